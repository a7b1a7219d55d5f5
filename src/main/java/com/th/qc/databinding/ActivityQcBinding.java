/*
 * Gives typed access to the views of the activity_qc layout, so callers use fields instead of
 * repeated findViewById calls. Both inflate overloads inflate that layout and pass its root to
 * bind. bind looks up twenty child ids in a fixed order and builds the binding only when all of
 * them are found; otherwise it fails on the first missing id. The constructor stores its arguments
 * without checks, so bind is the path that makes every field non-null. getRoot returns the root
 * that bind cast to ConstraintLayout.
 */
package com.th.qc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.common.widget.ConnectStateImageView;
import com.th.common.widget.DeviceStateMask;
import com.th.common.widget.MainTab;
import com.th.qc.R;

public final class ActivityQcBinding implements ViewBinding {
  /**
   * The layout's root itself, kept apart from the child fields and returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clInfo;

  @NonNull
  public final ConstraintLayout clTitleBar;

  @NonNull
  public final ConnectStateImageView ivBleConnectState;

  @NonNull
  public final ImageView ivGifHd;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivNewFirmwareVersionTip;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final ImageView ivSwitch;

  @NonNull
  public final ConnectStateImageView ivWifiConnectState;

  @NonNull
  public final RelativeLayout layoutToolbar;

  @NonNull
  public final FrameLayout mainFragment;

  @NonNull
  public final DeviceStateMask maskDeviceState;

  @NonNull
  public final LinearLayout rlRight;

  @NonNull
  public final RelativeLayout rlWarning;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final View statusView;

  @NonNull
  public final MainTab tabLayout;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores each reference as given, without null or type checks; only bind ensures that all are
   * present and that rootView is the inflated root.
   */
  public ActivityQcBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clInfo,
      @NonNull ConstraintLayout clTitleBar, @NonNull ConnectStateImageView ivBleConnectState,
      @NonNull ImageView ivGifHd, @NonNull ImageView ivLeft, @NonNull ImageView ivNewFirmwareVersionTip,
      @NonNull ImageView ivRight, @NonNull ImageView ivSwitch,
      @NonNull ConnectStateImageView ivWifiConnectState, @NonNull RelativeLayout layoutToolbar,
      @NonNull FrameLayout mainFragment, @NonNull DeviceStateMask maskDeviceState,
      @NonNull LinearLayout rlRight, @NonNull RelativeLayout rlWarning,
      @NonNull NestedScrollView scroll, @NonNull View statusView, @NonNull MainTab tabLayout,
      @NonNull TextView tvDeviceName, @NonNull TextView tvRight, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clInfo = clInfo;
    this.clTitleBar = clTitleBar;
    this.ivBleConnectState = ivBleConnectState;
    this.ivGifHd = ivGifHd;
    this.ivLeft = ivLeft;
    this.ivNewFirmwareVersionTip = ivNewFirmwareVersionTip;
    this.ivRight = ivRight;
    this.ivSwitch = ivSwitch;
    this.ivWifiConnectState = ivWifiConnectState;
    this.layoutToolbar = layoutToolbar;
    this.mainFragment = mainFragment;
    this.maskDeviceState = maskDeviceState;
    this.rlRight = rlRight;
    this.rlWarning = rlWarning;
    this.scroll = scroll;
    this.statusView = statusView;
    this.tabLayout = tabLayout;
    this.tvDeviceName = tvDeviceName;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQcBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that inflate returns the layout's own root rather than parent, which is the
    // view bind expects; attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_qc, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQcBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so that after a break it names the view that was not
    // found.
    int id;
    // Each lookup breaks out of this labeled block on a null result, which skips the constructor
    // and falls through to the exception below; only the first missing id in this order is
    // reported.
    missingId: {
      id = R.id.cl_info;
      // findChildViewById searches below rootView and returns null when no view has the id; the
      // result is cast to the declared variable type, so a view of another class with this id
      // throws ClassCastException.
      ConstraintLayout clInfo = ViewBindings.findChildViewById(rootView, id);
      if (clInfo == null) {
        break missingId;
      }

      id = R.id.cl_title_bar;
      ConstraintLayout clTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (clTitleBar == null) {
        break missingId;
      }

      id = R.id.iv_ble_connect_state;
      ConnectStateImageView ivBleConnectState = ViewBindings.findChildViewById(rootView, id);
      if (ivBleConnectState == null) {
        break missingId;
      }

      id = R.id.ivGifHd;
      ImageView ivGifHd = ViewBindings.findChildViewById(rootView, id);
      if (ivGifHd == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.ivNewFirmwareVersionTip;
      ImageView ivNewFirmwareVersionTip = ViewBindings.findChildViewById(rootView, id);
      if (ivNewFirmwareVersionTip == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.iv_switch;
      ImageView ivSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitch == null) {
        break missingId;
      }

      id = R.id.iv_wifi_connect_state;
      ConnectStateImageView ivWifiConnectState = ViewBindings.findChildViewById(rootView, id);
      if (ivWifiConnectState == null) {
        break missingId;
      }

      id = R.id.layout_toolbar;
      RelativeLayout layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }

      id = R.id.main_fragment;
      FrameLayout mainFragment = ViewBindings.findChildViewById(rootView, id);
      if (mainFragment == null) {
        break missingId;
      }

      id = R.id.mask_device_state;
      DeviceStateMask maskDeviceState = ViewBindings.findChildViewById(rootView, id);
      if (maskDeviceState == null) {
        break missingId;
      }

      id = R.id.rl_right;
      LinearLayout rlRight = ViewBindings.findChildViewById(rootView, id);
      if (rlRight == null) {
        break missingId;
      }

      id = R.id.rl_warning;
      RelativeLayout rlWarning = ViewBindings.findChildViewById(rootView, id);
      if (rlWarning == null) {
        break missingId;
      }

      id = R.id.scroll;
      NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.statusView;
      View statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      MainTab tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All twenty lookups have succeeded by this point; the cast requires the inflated root to be
      // a ConstraintLayout.
      return new ActivityQcBinding((ConstraintLayout) rootView, clInfo, clTitleBar,
          ivBleConnectState, ivGifHd, ivLeft, ivNewFirmwareVersionTip, ivRight, ivSwitch,
          ivWifiConnectState, layoutToolbar, mainFragment, maskDeviceState, rlRight, rlWarning,
          scroll, statusView, tabLayout, tvDeviceName, tvRight, tvTitle);
    }
    // Example: if every lookup before rl_warning succeeds and rl_warning is absent, id still holds
    // R.id.rl_warning, and getResourceName expands it to its full package:id/rl_warning name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks a required view surfaces as a NullPointerException rather than a null
    // return, so no caller ever gets a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
