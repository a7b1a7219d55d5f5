/*
 * Gives typed access to the views of the activity_equipmentmessage layout. Both inflate overloads
 * inflate that layout and pass the new root to bind. bind looks up each required child id in turn,
 * stops at the first one that is absent, and otherwise builds one instance through the
 * constructor. The root must be a ConstraintLayout, and the layout field holds that same root
 * object rather than a child found by id.
 */
package com.th.hc.databinding;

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
import com.th.common.widget.HCMainTab;
import com.th.hc.R;

/**
 * Every field is final and set once in the constructor, so an instance keeps the views of one
 * inflated tree and does not follow later changes to that tree.
 */
public final class ActivityEquipmentmessageBinding implements ViewBinding {
  /**
   * The top of the tree returned by getRoot; bind stores the same object here and in layout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clInfo;

  @NonNull
  public final ConstraintLayout clTitleBar;

  @NonNull
  public final ConnectStateImageView ivBleConnectState;

  /**
   * Typed only as View, so anything beyond View methods needs a cast by the caller; bind does not
   * check its concrete class.
   */
  @NonNull
  public final View ivGifHd;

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

  /**
   * Never looked up by id: bind assigns the root itself, so layout and rootView are one object and
   * changes through either affect the same view.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final RelativeLayout layoutToolbar;

  @NonNull
  public final LinearLayout llTabContainer;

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
  public final HCMainTab tabLayout;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTitle;

  public ActivityEquipmentmessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clInfo, @NonNull ConstraintLayout clTitleBar,
      @NonNull ConnectStateImageView ivBleConnectState, @NonNull View ivGifHd,
      @NonNull ImageView ivLeft, @NonNull ImageView ivNewFirmwareVersionTip,
      @NonNull ImageView ivRight, @NonNull ImageView ivSwitch,
      @NonNull ConnectStateImageView ivWifiConnectState, @NonNull ConstraintLayout layout,
      @NonNull RelativeLayout layoutToolbar, @NonNull LinearLayout llTabContainer,
      @NonNull FrameLayout mainFragment, @NonNull DeviceStateMask maskDeviceState,
      @NonNull LinearLayout rlRight, @NonNull RelativeLayout rlWarning,
      @NonNull NestedScrollView scroll, @NonNull View statusView, @NonNull HCMainTab tabLayout,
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
    this.layout = layout;
    this.layoutToolbar = layoutToolbar;
    this.llTabContainer = llTabContainer;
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

  /**
   * The return type is narrowed from View to ConstraintLayout, so callers can use ConstraintLayout
   * methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and stays detached.
   */
  @NonNull
  public static ActivityEquipmentmessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach; a non-null parent still lets it build the root's
   * layout params. When attachToParent is true, parent must not be null, because addView is called
   * on it.
   */
  @NonNull
  public static ActivityEquipmentmessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_equipmentmessage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing id throws while the root is already added to parent.
    return bind(root);
  }

  /**
   * Each step writes its id into id before the lookup, so when a lookup returns null and breaks
   * out, id still names that view. Lookups run in field order and stop at the first gap. For
   * example, if cl_info exists but cl_title_bar does not, the exception names cl_title_bar and no
   * later id is checked.
   */
  @NonNull
  public static ActivityEquipmentmessageBinding bind(@NonNull View rootView) {
    int id;
    // break missingId skips the return and goes straight to the throw below; the return runs only
    // when every lookup succeeds.
    missingId: {
      id = R.id.cl_info;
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
      View ivGifHd = ViewBindings.findChildViewById(rootView, id);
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

      // A root of another type fails here with ClassCastException, unless an earlier lookup has
      // already broken out with its own error.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.layout_toolbar;
      RelativeLayout layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }

      id = R.id.ll_tab_container;
      LinearLayout llTabContainer = ViewBindings.findChildViewById(rootView, id);
      if (llTabContainer == null) {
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
      HCMainTab tabLayout = ViewBindings.findChildViewById(rootView, id);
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

      return new ActivityEquipmentmessageBinding((ConstraintLayout) rootView, clInfo, clTitleBar,
          ivBleConnectState, ivGifHd, ivLeft, ivNewFirmwareVersionTip, ivRight, ivSwitch,
          ivWifiConnectState, layout, layoutToolbar, llTabContainer, mainFragment, maskDeviceState,
          rlRight, rlWarning, scroll, statusView, tabLayout, tvDeviceName, tvRight, tvTitle);
    }
    // getResourceName gives the full package:type/entry form, so the message reads like "Missing
    // required view with ID: <package>:id/cl_title_bar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
