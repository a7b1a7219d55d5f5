/*
 * Gives typed access to the activity_curtain_device_sort layout, which needs only a title bar and
 * a device list. inflate builds the layout and hands its root to bind. bind finds both children by
 * id, wraps the title bar in a LayoutTitleBarBinding and throws a NullPointerException naming the
 * first id it cannot find.
 */
package com.th.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.common.databinding.LayoutTitleBarBinding;
import com.th.group.R;

public final class ActivityCurtainDeviceSortBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Nested binding over the child with id main_top.
   */
  @NonNull
  public final LayoutTitleBarBinding titleBar;

  /**
   * From id rv_device.
   */
  @NonNull
  public final RecyclerView deviceList;

  public ActivityCurtainDeviceSortBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutTitleBarBinding titleBar, @NonNull RecyclerView deviceList) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.deviceList = deviceList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCurtainDeviceSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCurtainDeviceSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens next and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_curtain_device_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCurtainDeviceSortBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // With only two lookups, a missing main_top leaves id at R.id.main_top, and a missing
    // rv_device leaves it at R.id.rv_device, for the message.
    missingId: {
      id = R.id.main_top;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      LayoutTitleBarBinding binding_titleBar = LayoutTitleBarBinding.bind(titleBar);

      id = R.id.rv_device;
      RecyclerView deviceList = ViewBindings.findChildViewById(rootView, id);
      if (deviceList == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new ActivityCurtainDeviceSortBinding((ConstraintLayout) rootView, binding_titleBar,
          deviceList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
