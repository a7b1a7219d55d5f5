/*
 * Gives typed access to the views of the main screen layout: the title bar, connection icons, tab
 * view, device state mask, switch and fragment container. inflate builds the layout and calls
 * bind. bind searches the root for 19 views by id in a fixed sequence and takes one more view
 * directly from the root. It then builds an instance that holds 21 final fields. If any id is not
 * found, bind throws an exception naming that id and returns no partial binding.
 */
package com.th.tvcolor.databinding;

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

import com.th.common.widget.ConnectStateView;
import com.th.common.widget.SwitchView;
import com.th.tvcolor.R;
import com.th.tvcolor.widget.TVColorDeviceState;
import com.th.tvcolor.widget.TvColorMainTabView;

public final class TvcolorActivityMainBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTitleBar;

  @NonNull
  public final ConnectStateView ivBleConnectState;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivNewFirmwareVersionTip;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final ConnectStateView ivWifiConnectState;

  @NonNull
  public final ConstraintLayout layoutSuper;

  @NonNull
  public final RelativeLayout layoutToolbar;

  @NonNull
  public final FrameLayout mainFragment;

  @NonNull
  public final TVColorDeviceState maskDeviceState;

  @NonNull
  public final LinearLayout rlRight;

  @NonNull
  public final RelativeLayout rlWarning;

  @NonNull
  public final NestedScrollView scroll;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View statusView;

  @NonNull
  public final TvColorMainTabView tabLayout;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ConstraintLayout tvcolorClInfo;

  @NonNull
  public final SwitchView tvcolorSwitch;

  public TvcolorActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTitleBar, @NonNull ConnectStateView ivBleConnectState,
      @NonNull ImageView ivLeft, @NonNull ImageView ivNewFirmwareVersionTip,
      @NonNull ImageView ivRight, @NonNull ConnectStateView ivWifiConnectState,
      @NonNull ConstraintLayout layoutSuper, @NonNull RelativeLayout layoutToolbar,
      @NonNull FrameLayout mainFragment, @NonNull TVColorDeviceState maskDeviceState,
      @NonNull LinearLayout rlRight, @NonNull RelativeLayout rlWarning, @NonNull NestedScrollView scroll,
      @NonNull View statusView, @NonNull TvColorMainTabView tabLayout,
      @NonNull TextView tvDeviceName, @NonNull TextView tvRight, @NonNull TextView tvTitle,
      @NonNull ConstraintLayout tvcolorClInfo, @NonNull SwitchView tvcolorSwitch) {
    this.rootView = rootView;
    this.clTitleBar = clTitleBar;
    this.ivBleConnectState = ivBleConnectState;
    this.ivLeft = ivLeft;
    this.ivNewFirmwareVersionTip = ivNewFirmwareVersionTip;
    this.ivRight = ivRight;
    this.ivWifiConnectState = ivWifiConnectState;
    this.layoutSuper = layoutSuper;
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
    this.tvcolorClInfo = tvcolorClInfo;
    this.tvcolorSwitch = tvcolorSwitch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object that layoutSuper holds.
    return rootView;
  }

  @NonNull
  public static TvcolorActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TvcolorActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, while false keeps the returned view as the layout root
    // instead of the parent.
    View root = inflater.inflate(R.layout.tvcolor_activity_main, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TvcolorActivityMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The lookup sequence decides which id is reported when several are missing. For example, if
    // both iv_left and tv_title are absent, the message names iv_left, because its check runs
    // first.
    missingId: {
      id = R.id.cl_title_bar;
      ConstraintLayout clTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (clTitleBar == null) {
        break missingId;
      }

      id = R.id.iv_ble_connect_state;
      ConnectStateView ivBleConnectState = ViewBindings.findChildViewById(rootView, id);
      if (ivBleConnectState == null) {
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

      id = R.id.iv_wifi_connect_state;
      ConnectStateView ivWifiConnectState = ViewBindings.findChildViewById(rootView, id);
      if (ivWifiConnectState == null) {
        break missingId;
      }

      // Taken from rootView by cast rather than searched for, so no null check guards it and it
      // can never be the reported missing view. A non-ConstraintLayout root throws
      // ClassCastException here.
      ConstraintLayout layoutSuper = (ConstraintLayout) rootView;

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
      TVColorDeviceState maskDeviceState = ViewBindings.findChildViewById(rootView, id);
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
      // Accepts any View subtype under this id, since the field is declared as plain View.
      View statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TvColorMainTabView tabLayout = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.tvcolor_cl_info;
      ConstraintLayout tvcolorClInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvcolorClInfo == null) {
        break missingId;
      }

      id = R.id.tvcolor_switch;
      SwitchView tvcolorSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tvcolorSwitch == null) {
        break missingId;
      }

      // Arguments are positional. Swapping two views of the same type, such as tvRight and
      // tvTitle, would still compile but bind each field to the wrong view. The root is passed
      // twice, as rootView and again as layoutSuper.
      return new TvcolorActivityMainBinding((ConstraintLayout) rootView, clTitleBar,
          ivBleConnectState, ivLeft, ivNewFirmwareVersionTip, ivRight, ivWifiConnectState,
          layoutSuper, layoutToolbar, mainFragment, maskDeviceState, rlRight, rlWarning, scroll,
          statusView, tabLayout, tvDeviceName, tvRight, tvTitle, tvcolorClInfo, tvcolorSwitch);
    }
    // Builds the failure message from the resource name of the id that caused the break, in the
    // form package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
