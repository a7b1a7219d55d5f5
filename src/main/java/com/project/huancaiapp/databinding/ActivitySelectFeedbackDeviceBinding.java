/*
 * Gives typed access to the three views of the feedback-device selection layout: an included title
 * bar, a RecyclerView and a TextView. inflate builds R.layout.activity_select_feedback_device
 * without attaching it, adds it to the parent if asked, and passes the root to bind. bind checks
 * each ID in turn and either returns the holder or throws with the name of the first missing ID.
 */
package com.project.huancaiapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.project.huancaiapp.R;
import com.th.common.databinding.LayoutTitleBar2Binding;

public final class ActivitySelectFeedbackDeviceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Uses LayoutTitleBar2Binding, not the LayoutTitleBarBinding that the other screens include.
   */
  @NonNull
  public final LayoutTitleBar2Binding topBar;

  @NonNull
  public final RecyclerView rvDevice;

  @NonNull
  public final TextView tvSure;

  public ActivitySelectFeedbackDeviceBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull LayoutTitleBar2Binding topBar, @NonNull RecyclerView rvDevice,
      @NonNull TextView tvSure) {
    this.rootLayout = rootLayout;
    this.topBar = topBar;
    this.rvDevice = rvDevice;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivitySelectFeedbackDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectFeedbackDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so root is the layout's own top view; attaching is done below only on
    // request.
    View root = inflater.inflate(R.layout.activity_select_feedback_device, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectFeedbackDeviceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_top;
      // Looked up under R.id.layout_top and null-checked before LayoutTitleBar2Binding.bind runs,
      // so a missing include is reported by this ID.
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      LayoutTitleBar2Binding binding_topBar = LayoutTitleBar2Binding.bind(topBar);

      id = R.id.rv_device;
      RecyclerView rvDevice = ViewBindings.findChildViewById(rootView, id);
      if (rvDevice == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the cast fails unless the layout's top
      // element is a ConstraintLayout.
      return new ActivitySelectFeedbackDeviceBinding((ConstraintLayout) rootView, binding_topBar,
          rvDevice, tvSure);
    }
    // id still holds the lookup that returned null, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
