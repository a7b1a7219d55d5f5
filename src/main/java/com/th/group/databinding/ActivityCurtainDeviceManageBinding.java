/*
 * Gives typed access to the views of the activity_curtain_device_manage layout: a screen tip
 * image, a title bar, a device list and two text views. inflate builds the layout and passes its
 * root to bind. bind finds each child by id in order, wraps the title bar in a
 * LayoutTitleBarBinding and throws a NullPointerException naming the first id it cannot find.
 */
package com.th.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.common.databinding.LayoutTitleBarBinding;
import com.th.group.R;

public final class ActivityCurtainDeviceManageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivScreenTip;

  /**
   * Nested binding over the child with id main_top, not an id named after the field.
   */
  @NonNull
  public final LayoutTitleBarBinding titleBar;

  /**
   * From id rv_device.
   */
  @NonNull
  public final RecyclerView deviceList;

  @NonNull
  public final TextView tvAddDeviceTip;

  @NonNull
  public final TextView tvSure;

  /**
   * Stores the references as given; bind supplies them after checking each for null.
   */
  public ActivityCurtainDeviceManageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivScreenTip, @NonNull LayoutTitleBarBinding titleBar,
      @NonNull RecyclerView deviceList, @NonNull TextView tvAddDeviceTip,
      @NonNull TextView tvSure) {
    this.rootView = rootView;
    this.ivScreenTip = ivScreenTip;
    this.titleBar = titleBar;
    this.deviceList = deviceList;
    this.tvAddDeviceTip = tvAddDeviceTip;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCurtainDeviceManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCurtainDeviceManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout params. Attaching is done by hand next, and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_curtain_device_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCurtainDeviceManageBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // id holds the lookup in progress. If tv_add_device_tip is missing, the first three lookups
    // succeed and the break leaves id at R.id.tv_add_device_tip for the message.
    missingId: {
      id = R.id.iv_screen_tip;
      ImageView ivScreenTip = ViewBindings.findChildViewById(rootView, id);
      if (ivScreenTip == null) {
        break missingId;
      }

      id = R.id.main_top;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // Wraps the found view so its own children are reachable through titleBar.
      LayoutTitleBarBinding binding_titleBar = LayoutTitleBarBinding.bind(titleBar);

      id = R.id.rv_device;
      RecyclerView deviceList = ViewBindings.findChildViewById(rootView, id);
      if (deviceList == null) {
        break missingId;
      }

      id = R.id.tv_add_device_tip;
      TextView tvAddDeviceTip = ViewBindings.findChildViewById(rootView, id);
      if (tvAddDeviceTip == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ConstraintLayout, else it throws
      // ClassCastException.
      return new ActivityCurtainDeviceManageBinding((ConstraintLayout) rootView, ivScreenTip,
          binding_titleBar, deviceList, tvAddDeviceTip, tvSure);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
