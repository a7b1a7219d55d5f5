/*
 * Binds the device-sorting screen's layout. inflate creates the view tree and hands it to bind,
 * which finds the device list and the included title bar by id and stores them. A missing id stops
 * binding with an exception naming that id, so both fields can be used without null checks.
 */
package com.project.huancaiapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.project.huancaiapp.R;
import com.th.common.databinding.LayoutTitleBarBinding;

public final class ActivitySortDeviceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvDevice;

  @NonNull
  public final LayoutTitleBarBinding titleBarBinding;

  public ActivitySortDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView deviceList, @NonNull LayoutTitleBarBinding titleBarBinding) {
    this.rootView = rootView;
    // The list found under R.id.rv_device is exposed as rvDevice.
    this.rvDevice = deviceList;
    this.titleBarBinding = titleBarBinding;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySortDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySortDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the new root rather than the parent. A true
    // attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_sort_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySortDeviceBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Any break skips the return, leaving id on the first id not found; rv_device is checked
    // before title_bar.
    missingId: {
      id = R.id.rv_device;
      RecyclerView deviceList = ViewBindings.findChildViewById(rootView, R.id.rv_device);
      if (deviceList == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, R.id.title_bar);
      if (titleBar == null) {
        break missingId;
      }
      // Wraps the bare included view in its own binding, so its children are reached through
      // titleBarBinding.
      LayoutTitleBarBinding binding_titleBar = LayoutTitleBarBinding.bind(titleBar);

      return new ActivitySortDeviceBinding((ConstraintLayout) rootView, deviceList,
          binding_titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
