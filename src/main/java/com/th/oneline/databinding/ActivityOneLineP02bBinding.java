/*
 * Binds the views of the activity_one_line_p02b layout to typed, final fields so callers reach
 * each view without their own lookups. Control enters through one of the inflate overloads, which
 * inflate the layout and hand its root to bind, or directly through bind when a view tree already
 * exists. bind looks up each required id beneath the root in a fixed order and wraps the three
 * included sub-layouts in their own binding classes. Only when every lookup succeeds does it call
 * the constructor; the first id not found ends the search and raises an exception naming that id.
 */
package com.th.oneline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.common.databinding.CloseLightLayoutBinding;
import com.th.common.databinding.LayoutTimerTipBinding;
import com.th.common.databinding.OpenLightLayoutBinding;
import com.th.common.widget.IVCheckBox;
import com.th.common.widget.RangeSeekBar;
import com.th.oneline.R;
import com.th.oneline.weight.ConnectStateView;

/**
 * Instances are immutable holders: every field is final and set once by the constructor, so a
 * binding stays tied to the view tree it was built from, and a newly inflated tree needs a new
 * instance.
 */
public final class ActivityOneLineP02bBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts the view it receives to CoordinatorLayout, so a tree
   * with a different root type fails there with ClassCastException.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final ConstraintLayout clTitleBar;

  /**
   * Holds the binding of the included close_light layout, not the View found for that id; the
   * included layout's own views are reached through this object.
   */
  @NonNull
  public final CloseLightLayoutBinding closeLight;

  /**
   * Like closeLight, a nested binding built from the view found at in_open_light rather than the
   * view itself.
   */
  @NonNull
  public final OpenLightLayoutBinding inOpenLight;

  @NonNull
  public final ImageView ivDisconnectTip;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivLightShadow;

  @NonNull
  public final ImageView ivNewFirmwareVersionTip;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final LinearLayoutCompat layoutConnectState;

  @NonNull
  public final ConstraintLayout layoutDisconnect;

  @NonNull
  public final ConstraintLayout layoutSeek;

  @NonNull
  public final NestedScrollView layoutSheet;

  @NonNull
  public final ConstraintLayout layoutTitle;

  @NonNull
  public final ImageView lightBox;

  @NonNull
  public final AppCompatImageView lightLine;

  @NonNull
  public final IVCheckBox lightSwitch;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llReconnection;

  @NonNull
  public final LinearLayout rlRight;

  @NonNull
  public final RelativeLayout rlWarning;

  @NonNull
  public final RangeSeekBar seekBright;

  @NonNull
  public final ImageView sheetArrow;

  @NonNull
  public final View statusView;

  /**
   * Nested binding built from the view found at timing_tip; the found View is not stored
   * separately.
   */
  @NonNull
  public final LayoutTimerTipBinding timingTip;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView tvBright;

  @NonNull
  public final ConnectStateView tvBtState;

  @NonNull
  public final TextView tvDisconnectTip;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ConnectStateView tvWifiState;

  public ActivityOneLineP02bBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout clTitleBar, @NonNull CloseLightLayoutBinding closeLight,
      @NonNull OpenLightLayoutBinding inOpenLight, @NonNull ImageView ivDisconnectTip,
      @NonNull ImageView ivLeft, @NonNull ImageView ivLightShadow,
      @NonNull ImageView ivNewFirmwareVersionTip, @NonNull ImageView ivRight,
      @NonNull LinearLayoutCompat layoutConnectState, @NonNull ConstraintLayout layoutDisconnect,
      @NonNull ConstraintLayout layoutSeek, @NonNull NestedScrollView layoutSheet,
      @NonNull ConstraintLayout layoutTitle, @NonNull ImageView lightBox,
      @NonNull AppCompatImageView lightLine, @NonNull IVCheckBox lightSwitch, @NonNull View line,
      @NonNull LinearLayout llReconnection, @NonNull LinearLayout rlRight,
      @NonNull RelativeLayout rlWarning, @NonNull RangeSeekBar seekBright,
      @NonNull ImageView sheetArrow, @NonNull View statusView, @NonNull LayoutTimerTipBinding timingTip,
      @NonNull RelativeLayout titleLayout, @NonNull TextView tvBright,
      @NonNull ConnectStateView tvBtState, @NonNull TextView tvDisconnectTip, @NonNull TextView tvName,
      @NonNull TextView tvRight, @NonNull TextView tvTitle, @NonNull ConnectStateView tvWifiState) {
    this.rootView = rootView;
    this.clTitleBar = clTitleBar;
    this.closeLight = closeLight;
    this.inOpenLight = inOpenLight;
    this.ivDisconnectTip = ivDisconnectTip;
    this.ivLeft = ivLeft;
    this.ivLightShadow = ivLightShadow;
    this.ivNewFirmwareVersionTip = ivNewFirmwareVersionTip;
    this.ivRight = ivRight;
    this.layoutConnectState = layoutConnectState;
    this.layoutDisconnect = layoutDisconnect;
    this.layoutSeek = layoutSeek;
    this.layoutSheet = layoutSheet;
    this.layoutTitle = layoutTitle;
    this.lightBox = lightBox;
    this.lightLine = lightLine;
    this.lightSwitch = lightSwitch;
    this.line = line;
    this.llReconnection = llReconnection;
    this.rlRight = rlRight;
    this.rlWarning = rlWarning;
    this.seekBright = seekBright;
    this.sheetArrow = sheetArrow;
    this.statusView = statusView;
    this.timingTip = timingTip;
    this.titleLayout = titleLayout;
    this.tvBright = tvBright;
    this.tvBtState = tvBtState;
    this.tvDisconnectTip = tvDisconnectTip;
    this.tvName = tvName;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
    this.tvWifiState = tvWifiState;
  }

  /**
   * Narrows the View return type of ViewBinding to CoordinatorLayout, returning the same root that
   * was passed to the constructor.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityOneLineP02bBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOneLineP02bBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here even when attachToParent is true; parent is still given so the
    // root's layout params are generated for that container, and attaching is done one step later
    // by hand.
    View root = inflater.inflate(R.layout.activity_one_line_p02b, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly; the null parent from the one-argument overload works only because that overload
    // passes false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already-inflated tree whose ids match this layout; ViewBindings.findChildViewById
   * searches among the descendants of rootView rather than matching rootView itself.
   */
  @NonNull
  public static ActivityOneLineP02bBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below.
    int id;
    // The labeled block lets each failed lookup jump past the return straight to the error code,
    // leaving id pointing at the view that was not found.
    missingId: {
      // id is reassigned before every lookup, which is what keeps the error message exact.
      // Example: if cl_title_bar is found but close_light is not, id still holds R.id.close_light
      // when the break runs, so the message names close_light and no later id is checked.
      id = R.id.cl_title_bar;
      ConstraintLayout clTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (clTitleBar == null) {
        break missingId;
      }

      id = R.id.close_light;
      View closeLight = ViewBindings.findChildViewById(rootView, id);
      if (closeLight == null) {
        break missingId;
      }
      // The included layout is bound as soon as it is found, before the remaining lookups; if a
      // later id is missing, this nested binding is discarded along with everything else.
      CloseLightLayoutBinding binding_closeLight = CloseLightLayoutBinding.bind(closeLight);

      id = R.id.in_open_light;
      View inOpenLight = ViewBindings.findChildViewById(rootView, id);
      if (inOpenLight == null) {
        break missingId;
      }
      OpenLightLayoutBinding binding_inOpenLight = OpenLightLayoutBinding.bind(inOpenLight);

      id = R.id.iv_disconnect_tip;
      ImageView ivDisconnectTip = ViewBindings.findChildViewById(rootView, id);
      if (ivDisconnectTip == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_light_shadow;
      ImageView ivLightShadow = ViewBindings.findChildViewById(rootView, id);
      if (ivLightShadow == null) {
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

      id = R.id.layout_connect_state;
      LinearLayoutCompat layoutConnectState = ViewBindings.findChildViewById(rootView, id);
      if (layoutConnectState == null) {
        break missingId;
      }

      id = R.id.layout_disconnect;
      ConstraintLayout layoutDisconnect = ViewBindings.findChildViewById(rootView, id);
      if (layoutDisconnect == null) {
        break missingId;
      }

      id = R.id.layout_seek;
      ConstraintLayout layoutSeek = ViewBindings.findChildViewById(rootView, id);
      if (layoutSeek == null) {
        break missingId;
      }

      id = R.id.layout_sheet;
      NestedScrollView layoutSheet = ViewBindings.findChildViewById(rootView, id);
      if (layoutSheet == null) {
        break missingId;
      }

      id = R.id.layout_title;
      ConstraintLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.light_box;
      ImageView lightBox = ViewBindings.findChildViewById(rootView, id);
      if (lightBox == null) {
        break missingId;
      }

      id = R.id.light_line;
      AppCompatImageView lightLine = ViewBindings.findChildViewById(rootView, id);
      if (lightLine == null) {
        break missingId;
      }

      id = R.id.light_switch;
      IVCheckBox lightSwitch = ViewBindings.findChildViewById(rootView, id);
      if (lightSwitch == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ll_reconnection;
      LinearLayout llReconnection = ViewBindings.findChildViewById(rootView, id);
      if (llReconnection == null) {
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

      id = R.id.seek_bright;
      RangeSeekBar seekBright = ViewBindings.findChildViewById(rootView, id);
      if (seekBright == null) {
        break missingId;
      }

      id = R.id.sheet_arrow;
      ImageView sheetArrow = ViewBindings.findChildViewById(rootView, id);
      if (sheetArrow == null) {
        break missingId;
      }

      id = R.id.statusView;
      View statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.timing_tip;
      View timingTip = ViewBindings.findChildViewById(rootView, id);
      if (timingTip == null) {
        break missingId;
      }
      // Same pattern as close_light: the found View is only used to build LayoutTimerTipBinding,
      // and that binding is what the constructor receives.
      LayoutTimerTipBinding binding_timingTip = LayoutTimerTipBinding.bind(timingTip);

      id = R.id.title_layout;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_bright;
      TextView tvBright = ViewBindings.findChildViewById(rootView, id);
      if (tvBright == null) {
        break missingId;
      }

      id = R.id.tv_bt_state;
      ConnectStateView tvBtState = ViewBindings.findChildViewById(rootView, id);
      if (tvBtState == null) {
        break missingId;
      }

      id = R.id.tv_disconnect_tip;
      TextView tvDisconnectTip = ViewBindings.findChildViewById(rootView, id);
      if (tvDisconnectTip == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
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

      id = R.id.tv_wifi_state;
      ConnectStateView tvWifiState = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiState == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null; the cast of rootView is the one
      // check made on the root's own type.
      return new ActivityOneLineP02bBinding((CoordinatorLayout) rootView, clTitleBar,
          binding_closeLight, binding_inOpenLight, ivDisconnectTip, ivLeft, ivLightShadow,
          ivNewFirmwareVersionTip, ivRight, layoutConnectState, layoutDisconnect, layoutSeek,
          layoutSheet, layoutTitle, lightBox, lightLine, lightSwitch, line, llReconnection,
          rlRight, rlWarning, seekBright, sheetArrow, statusView, binding_timingTip, titleLayout,
          tvBright, tvBtState, tvDisconnectTip, tvName, tvRight, tvTitle, tvWifiState);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message, and
    // throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as NullPointerException, so callers that catch only other exception
    // types will not intercept it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
