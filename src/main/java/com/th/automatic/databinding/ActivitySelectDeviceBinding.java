/*
 * Holds typed references to the views of the activity_select_device layout: a RelativeLayout root,
 * a RecyclerView, an empty-tips text view, and a nested title bar binding. Both inflate overloads
 * build the view tree from the layout and pass its root to bind. bind looks up the required
 * children one by one, so the first missing id aborts the whole binding with a
 * NullPointerException.
 */
package com.th.automatic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.automatic.R;
import com.th.common.databinding.LayoutTitleBarBinding;

public final class ActivitySelectDeviceBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final RecyclerView rvDevice;

  @NonNull
  public final AppCompatTextView tvEmptyTips;

  /**
   * Wraps the view with id layout_top through LayoutTitleBarBinding.bind.
   */
  @NonNull
  public final LayoutTitleBarBinding titleBar;

  /**
   * Callers pass the title bar before the list and the tips view, matching the order bind uses
   * rather than the field order.
   */
  public ActivitySelectDeviceBinding(@NonNull RelativeLayout root,
      @NonNull LayoutTitleBarBinding titleBar, @NonNull RecyclerView rvDevice,
      @NonNull AppCompatTextView tvEmptyTips) {
    this.root = root;
    this.rvDevice = rvDevice;
    this.tvEmptyTips = tvEmptyTips;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivitySelectDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the parent only supplies layout params. With true, the addView
    // below also requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_select_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectDeviceBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // The ids are tried as layout_top, rv_device, then tv_empty_tips. id is overwritten before
    // each lookup, so the message after a break names the one that failed; for example,
    // tv_empty_tips if only the tips view is absent.
    missingId: {
      id = R.id.layout_top;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      LayoutTitleBarBinding binding_titleBar = LayoutTitleBarBinding.bind(titleBar);

      id = R.id.rv_device;
      RecyclerView rvDevice = ViewBindings.findChildViewById(rootView, id);
      if (rvDevice == null) {
        break missingId;
      }

      id = R.id.tv_empty_tips;
      AppCompatTextView tvEmptyTips = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyTips == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout makes this cast throw ClassCastException.
      return new ActivitySelectDeviceBinding((RelativeLayout) rootView, binding_titleBar, rvDevice,
          tvEmptyTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
