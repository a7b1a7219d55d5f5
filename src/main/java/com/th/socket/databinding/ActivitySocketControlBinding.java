/*
 * Holds typed references to the views of the activity_socket_control layout, so screen code can
 * reach the socket icons, row layouts, status texts and title bar directly. The inflate methods
 * build the tree from that layout and pass its root to bind. bind finds every required child by id
 * and stops at the first absent one, throwing an exception that names it; otherwise it wraps all
 * of them in a new instance. Each field is final and set once, and getRoot returns the root the
 * children were found under.
 */
package com.th.socket.databinding;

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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.common.databinding.LayoutTitleBarBinding;
import com.th.socket.R;

public final class ActivitySocketControlBinding implements ViewBinding {
  /**
   * bind fills this by casting the view it receives, so the layout's top element has to be a
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView countdownIcon;

  @NonNull
  public final AppCompatImageView helpIcon;

  @NonNull
  public final AppCompatImageView repeatJobIcon;

  @NonNull
  public final AppCompatImageView socketIcon;

  @NonNull
  public final AppCompatImageView sunriseSunsetIcon;

  /**
   * This field is a plain ImageView, while the other icons are AppCompatImageView, so
   * AppCompat-specific calls on it need a cast.
   */
  @NonNull
  public final ImageView switchIcon;

  @NonNull
  public final AppCompatImageView timeSwitchIcon;

  @NonNull
  public final AppCompatImageView vacationModeIcon;

  @NonNull
  public final LinearLayout connectStateLayout;

  @NonNull
  public final RelativeLayout bleStateLayout;

  @NonNull
  public final RelativeLayout countdownLayout;

  @NonNull
  public final RelativeLayout repeatJobLayout;

  @NonNull
  public final RelativeLayout rlSunriseSunset;

  @NonNull
  public final RelativeLayout switchLayout;

  @NonNull
  public final RelativeLayout timeLayout;

  @NonNull
  public final RelativeLayout timeSwitchLayout;

  @NonNull
  public final RelativeLayout vacationLayout;

  @NonNull
  public final RelativeLayout vacationModeLayout;

  @NonNull
  public final RelativeLayout wifiStateLayout;

  /**
   * This holds the title bar's own binding object rather than the raw view; bind builds it from
   * the view found under R.id.titleBar.
   */
  @NonNull
  public final LayoutTitleBarBinding titleBar;

  @NonNull
  public final TextView tvHolidayModeTips;

  @NonNull
  public final TextView tvSwitch;

  @NonNull
  public final TextView tvUnknownState;

  public ActivitySocketControlBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView countdownIcon, @NonNull AppCompatImageView helpIcon,
      @NonNull AppCompatImageView repeatJobIcon, @NonNull AppCompatImageView socketIcon,
      @NonNull AppCompatImageView sunriseSunsetIcon, @NonNull ImageView switchIcon,
      @NonNull AppCompatImageView timeSwitchIcon, @NonNull AppCompatImageView vacationModeIcon,
      @NonNull LinearLayout connectStateLayout, @NonNull RelativeLayout bleStateLayout,
      @NonNull RelativeLayout countdownLayout, @NonNull RelativeLayout repeatJobLayout,
      @NonNull RelativeLayout rlSunriseSunset, @NonNull RelativeLayout switchLayout,
      @NonNull RelativeLayout timeLayout, @NonNull RelativeLayout timeSwitchLayout,
      @NonNull RelativeLayout vacationLayout, @NonNull RelativeLayout vacationModeLayout,
      @NonNull RelativeLayout wifiStateLayout, @NonNull LayoutTitleBarBinding titleBar,
      @NonNull TextView tvHolidayModeTips, @NonNull TextView tvSwitch,
      @NonNull TextView tvUnknownState) {
    this.rootView = rootView;
    this.countdownIcon = countdownIcon;
    this.helpIcon = helpIcon;
    this.repeatJobIcon = repeatJobIcon;
    this.socketIcon = socketIcon;
    this.sunriseSunsetIcon = sunriseSunsetIcon;
    this.switchIcon = switchIcon;
    this.timeSwitchIcon = timeSwitchIcon;
    this.vacationModeIcon = vacationModeIcon;
    this.connectStateLayout = connectStateLayout;
    this.bleStateLayout = bleStateLayout;
    this.countdownLayout = countdownLayout;
    this.repeatJobLayout = repeatJobLayout;
    this.rlSunriseSunset = rlSunriseSunset;
    this.switchLayout = switchLayout;
    this.timeLayout = timeLayout;
    this.timeSwitchLayout = timeSwitchLayout;
    this.vacationLayout = vacationLayout;
    this.vacationModeLayout = vacationModeLayout;
    this.wifiStateLayout = wifiStateLayout;
    this.titleBar = titleBar;
    this.tvHolidayModeTips = tvHolidayModeTips;
    this.tvSwitch = tvSwitch;
    this.tvUnknownState = tvUnknownState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySocketControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only so it can create layout params for the root. Attachment
   * there is always false and is done by addView instead, so attachToParent set to true needs a
   * non-null parent.
   */
  @NonNull
  public static ActivitySocketControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_socket_control, parent, false);
    // Because the root is added before bind runs, a missing child leaves it already attached to
    // the parent when the exception is thrown.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each child is looked up among rootView's descendants in the fixed order below. For example, if
   * iv_countdown and iv_help are found but iv_repeat_job is not, id still holds R.id.iv_repeat_job
   * when the block is left. The exception then names that id, and no later view is looked for.
   */
  @NonNull
  public static ActivitySocketControlBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      // Assigning id before every lookup keeps it equal to the last id tried, which is the one
      // that failed.
      id = R.id.iv_countdown;
      AppCompatImageView countdownIcon = ViewBindings.findChildViewById(rootView, id);
      if (countdownIcon == null) {
        break missingId;
      }

      id = R.id.iv_help;
      AppCompatImageView helpIcon = ViewBindings.findChildViewById(rootView, id);
      if (helpIcon == null) {
        break missingId;
      }

      id = R.id.iv_repeat_job;
      AppCompatImageView repeatJobIcon = ViewBindings.findChildViewById(rootView, id);
      if (repeatJobIcon == null) {
        break missingId;
      }

      id = R.id.iv_socket;
      AppCompatImageView socketIcon = ViewBindings.findChildViewById(rootView, id);
      if (socketIcon == null) {
        break missingId;
      }

      id = R.id.iv_sunrise_sunset;
      AppCompatImageView sunriseSunsetIcon = ViewBindings.findChildViewById(rootView, id);
      if (sunriseSunsetIcon == null) {
        break missingId;
      }

      id = R.id.iv_switch;
      // The lookup returns whatever type the declaration asks for, so a view of the wrong class at
      // this id fails with ClassCastException, not with the missing-view exception.
      ImageView switchIcon = ViewBindings.findChildViewById(rootView, id);
      if (switchIcon == null) {
        break missingId;
      }

      id = R.id.iv_time_switch;
      AppCompatImageView timeSwitchIcon = ViewBindings.findChildViewById(rootView, id);
      if (timeSwitchIcon == null) {
        break missingId;
      }

      id = R.id.iv_vacation_mode;
      AppCompatImageView vacationModeIcon = ViewBindings.findChildViewById(rootView, id);
      if (vacationModeIcon == null) {
        break missingId;
      }

      id = R.id.ll_connect_state;
      LinearLayout connectStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (connectStateLayout == null) {
        break missingId;
      }

      id = R.id.rl_ble_state;
      RelativeLayout bleStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (bleStateLayout == null) {
        break missingId;
      }

      id = R.id.rl_countdown;
      RelativeLayout countdownLayout = ViewBindings.findChildViewById(rootView, id);
      if (countdownLayout == null) {
        break missingId;
      }

      id = R.id.rl_repeat_job;
      RelativeLayout repeatJobLayout = ViewBindings.findChildViewById(rootView, id);
      if (repeatJobLayout == null) {
        break missingId;
      }

      id = R.id.rlSunriseSunset;
      RelativeLayout rlSunriseSunset = ViewBindings.findChildViewById(rootView, id);
      if (rlSunriseSunset == null) {
        break missingId;
      }

      id = R.id.rl_switch;
      RelativeLayout switchLayout = ViewBindings.findChildViewById(rootView, id);
      if (switchLayout == null) {
        break missingId;
      }

      id = R.id.rl_time;
      RelativeLayout timeLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeLayout == null) {
        break missingId;
      }

      id = R.id.rl_time_switch;
      RelativeLayout timeSwitchLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeSwitchLayout == null) {
        break missingId;
      }

      id = R.id.rl_vacation;
      RelativeLayout vacationLayout = ViewBindings.findChildViewById(rootView, id);
      if (vacationLayout == null) {
        break missingId;
      }

      id = R.id.rl_vacation_mode;
      RelativeLayout vacationModeLayout = ViewBindings.findChildViewById(rootView, id);
      if (vacationModeLayout == null) {
        break missingId;
      }

      id = R.id.rl_wifi_state;
      RelativeLayout wifiStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (wifiStateLayout == null) {
        break missingId;
      }

      id = R.id.titleBar;
      // This is looked up as a plain View because the next step wraps it in its own binding; only
      // its presence is checked here.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // This runs before the remaining lookups, so it executes even when a later view turns out to
      // be missing.
      LayoutTitleBarBinding binding_titleBar = LayoutTitleBarBinding.bind(titleBar);

      id = R.id.tvHolidayModeTips;
      TextView tvHolidayModeTips = ViewBindings.findChildViewById(rootView, id);
      if (tvHolidayModeTips == null) {
        break missingId;
      }

      id = R.id.tv_switch;
      TextView tvSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitch == null) {
        break missingId;
      }

      id = R.id.tv_unknown_state;
      TextView tvUnknownState = ViewBindings.findChildViewById(rootView, id);
      if (tvUnknownState == null) {
        break missingId;
      }

      // The cast runs only after all 23 children were found; a root of another type fails here
      // with ClassCastException.
      return new ActivitySocketControlBinding((ConstraintLayout) rootView, countdownIcon, helpIcon,
          repeatJobIcon, socketIcon, sunriseSunsetIcon, switchIcon, timeSwitchIcon, vacationModeIcon,
          connectStateLayout, bleStateLayout, countdownLayout, repeatJobLayout, rlSunriseSunset,
          switchLayout, timeLayout, timeSwitchLayout, vacationLayout, vacationModeLayout,
          wifiStateLayout, binding_titleBar, tvHolidayModeTips, tvSwitch, tvUnknownState);
    }
    // This is reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers catching NullPointerException get the resolved name of the view the layout lacked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
