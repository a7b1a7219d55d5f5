/*
 * Gives typed access to the views of the activity_qc_device_info layout, whose root is a
 * LinearLayout. The inflate overloads inflate that layout and hand its root to bind. bind resolves
 * thirty child ids in a fixed order and stops at the first one it cannot find. One of them,
 * layout_toolbar, is found as a plain View and wrapped in a LayoutTitleBarBinding, so the
 * layoutToolbar field holds a nested binding instead of a view. Only bind checks that every
 * reference is present; the constructor stores whatever it receives.
 */
package com.th.qc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.common.databinding.LayoutTitleBarBinding;
import com.th.common.widget.AlexaGoogleBindView;
import com.th.qc.R;

public final class ActivityQcDeviceInfoBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot; bind casts it to LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AlexaGoogleBindView alexaGoogleView;

  @NonNull
  public final CheckBox cbMajorModeOnOff;

  @NonNull
  public final ConstraintLayout clBulbNewUI;

  /**
   * A ConstraintLayout Group helper, which in that library controls the visibility of its
   * referenced views as one unit; here it is only resolved and stored.
   */
  @NonNull
  public final Group groupCover;

  @NonNull
  public final AppCompatImageView ivJiantou;

  @NonNull
  public final ImageView ivNewVerTip;

  @NonNull
  public final AppCompatImageView ivSunriseSunset;

  @NonNull
  public final AppCompatImageView ivVacationMode;

  @NonNull
  public final ImageView ivWifiInfoState;

  /**
   * A nested binding for the included title bar, not a View. The included layout's root is reached
   * through this binding's getRoot, as the ViewBinding interface requires.
   */
  @NonNull
  public final LayoutTitleBarBinding layoutToolbar;

  @NonNull
  public final LinearLayout llOver;

  /**
   * Bound from the id name, a different view from tvName, which is bound from tv_name.
   */
  @NonNull
  public final TextView name;

  @NonNull
  public final RelativeLayout rlFirmwareVersion;

  @NonNull
  public final RelativeLayout rlMajorMode;

  @NonNull
  public final RelativeLayout rlMoreDevInfo;

  @NonNull
  public final RelativeLayout rlProductManual;

  @NonNull
  public final RelativeLayout rlRightname;

  @NonNull
  public final RelativeLayout rlSunriseSunset;

  @NonNull
  public final RelativeLayout rlVacationMode;

  /**
   * Bound from the id rlWiFiInfo, whose capitalization differs from this field's name.
   */
  @NonNull
  public final RelativeLayout rlWifiInfo;

  @NonNull
  public final RelativeLayout rlWifiSetting;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvFirmwareVersion;

  @NonNull
  public final TextView tvFunctionSet;

  @NonNull
  public final TextView tvMajorModeHint;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final TextView tvVacationModeHint;

  @NonNull
  public final TextView tvWifiSetting;

  @NonNull
  public final TextView tvWifiState;

  @NonNull
  public final View vCover;

  /**
   * Stores every reference as given, without null or type checks. Building the binding through
   * bind is what ensures that all thirty children were found and that layoutToolbar wraps the
   * included title bar.
   */
  public ActivityQcDeviceInfoBinding(@NonNull LinearLayout rootView,
      @NonNull AlexaGoogleBindView alexaGoogleView, @NonNull CheckBox cbMajorModeOnOff,
      @NonNull ConstraintLayout clBulbNewUI, @NonNull Group groupCover,
      @NonNull AppCompatImageView ivJiantou, @NonNull ImageView ivNewVerTip,
      @NonNull AppCompatImageView ivSunriseSunset, @NonNull AppCompatImageView ivVacationMode,
      @NonNull ImageView ivWifiInfoState, @NonNull LayoutTitleBarBinding layoutToolbar,
      @NonNull LinearLayout llOver, @NonNull TextView name,
      @NonNull RelativeLayout rlFirmwareVersion, @NonNull RelativeLayout rlMajorMode,
      @NonNull RelativeLayout rlMoreDevInfo, @NonNull RelativeLayout rlProductManual,
      @NonNull RelativeLayout rlRightname, @NonNull RelativeLayout rlSunriseSunset,
      @NonNull RelativeLayout rlVacationMode, @NonNull RelativeLayout rlWifiInfo,
      @NonNull RelativeLayout rlWifiSetting, @NonNull TextView tvDelete,
      @NonNull TextView tvFirmwareVersion, @NonNull TextView tvFunctionSet,
      @NonNull TextView tvMajorModeHint, @NonNull AppCompatTextView tvName,
      @NonNull TextView tvVacationModeHint, @NonNull TextView tvWifiSetting,
      @NonNull TextView tvWifiState, @NonNull View vCover) {
    this.rootView = rootView;
    this.alexaGoogleView = alexaGoogleView;
    this.cbMajorModeOnOff = cbMajorModeOnOff;
    this.clBulbNewUI = clBulbNewUI;
    this.groupCover = groupCover;
    this.ivJiantou = ivJiantou;
    this.ivNewVerTip = ivNewVerTip;
    this.ivSunriseSunset = ivSunriseSunset;
    this.ivVacationMode = ivVacationMode;
    this.ivWifiInfoState = ivWifiInfoState;
    this.layoutToolbar = layoutToolbar;
    this.llOver = llOver;
    this.name = name;
    this.rlFirmwareVersion = rlFirmwareVersion;
    this.rlMajorMode = rlMajorMode;
    this.rlMoreDevInfo = rlMoreDevInfo;
    this.rlProductManual = rlProductManual;
    this.rlRightname = rlRightname;
    this.rlSunriseSunset = rlSunriseSunset;
    this.rlVacationMode = rlVacationMode;
    this.rlWifiInfo = rlWifiInfo;
    this.rlWifiSetting = rlWifiSetting;
    this.tvDelete = tvDelete;
    this.tvFirmwareVersion = tvFirmwareVersion;
    this.tvFunctionSet = tvFunctionSet;
    this.tvMajorModeHint = tvMajorModeHint;
    this.tvName = tvName;
    this.tvVacationModeHint = tvVacationModeHint;
    this.tvWifiSetting = tvWifiSetting;
    this.tvWifiState = tvWifiState;
    this.vCover = vCover;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQcDeviceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQcDeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that inflate returns the layout's own root rather than parent, which is what
    // bind needs for its LinearLayout cast; attaching happens separately below.
    View root = inflater.inflate(R.layout.activity_qc_device_info, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQcDeviceInfoBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so that after a failed lookup it still identifies the missing
    // view for the exception below.
    int id;
    // Every null result breaks out of this labeled block, past the constructor call, to the code
    // that reports id. The order of the lookups decides which missing view is named when several
    // are absent.
    missingId: {
      id = R.id.alexa_google_view;
      // findChildViewById searches the views beneath rootView and returns null if none has this
      // id. The result is cast to the variable's declared type, so a view of a different class
      // under this id throws ClassCastException instead of breaking out.
      AlexaGoogleBindView alexaGoogleView = ViewBindings.findChildViewById(rootView, id);
      if (alexaGoogleView == null) {
        break missingId;
      }

      id = R.id.cbMajorModeOnOff;
      CheckBox cbMajorModeOnOff = ViewBindings.findChildViewById(rootView, id);
      if (cbMajorModeOnOff == null) {
        break missingId;
      }

      id = R.id.clBulbNewUI;
      ConstraintLayout clBulbNewUI = ViewBindings.findChildViewById(rootView, id);
      if (clBulbNewUI == null) {
        break missingId;
      }

      id = R.id.groupCover;
      Group groupCover = ViewBindings.findChildViewById(rootView, id);
      if (groupCover == null) {
        break missingId;
      }

      id = R.id.ivJiantou;
      AppCompatImageView ivJiantou = ViewBindings.findChildViewById(rootView, id);
      if (ivJiantou == null) {
        break missingId;
      }

      id = R.id.iv_new_ver_tip;
      ImageView ivNewVerTip = ViewBindings.findChildViewById(rootView, id);
      if (ivNewVerTip == null) {
        break missingId;
      }

      id = R.id.iv_sunrise_sunset;
      AppCompatImageView ivSunriseSunset = ViewBindings.findChildViewById(rootView, id);
      if (ivSunriseSunset == null) {
        break missingId;
      }

      id = R.id.iv_vacation_mode;
      AppCompatImageView ivVacationMode = ViewBindings.findChildViewById(rootView, id);
      if (ivVacationMode == null) {
        break missingId;
      }

      id = R.id.ivWifiInfoState;
      ImageView ivWifiInfoState = ViewBindings.findChildViewById(rootView, id);
      if (ivWifiInfoState == null) {
        break missingId;
      }

      id = R.id.layout_toolbar;
      // Found as a plain View because only the included layout's root is needed here; its own
      // children are resolved by the nested binding.
      View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind always receives a real view. It
      // runs before the remaining ids here are checked. Example: if layout_toolbar is absent, id
      // holds R.id.layout_toolbar, this call never runs, and the message names layout_toolbar.
      LayoutTitleBarBinding binding_layoutToolbar = LayoutTitleBarBinding.bind(layoutToolbar);

      id = R.id.ll_over;
      LinearLayout llOver = ViewBindings.findChildViewById(rootView, id);
      if (llOver == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.rl_firmware_version;
      RelativeLayout rlFirmwareVersion = ViewBindings.findChildViewById(rootView, id);
      if (rlFirmwareVersion == null) {
        break missingId;
      }

      id = R.id.rlMajorMode;
      RelativeLayout rlMajorMode = ViewBindings.findChildViewById(rootView, id);
      if (rlMajorMode == null) {
        break missingId;
      }

      id = R.id.rlMoreDevInfo;
      RelativeLayout rlMoreDevInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlMoreDevInfo == null) {
        break missingId;
      }

      id = R.id.rlProductManual;
      RelativeLayout rlProductManual = ViewBindings.findChildViewById(rootView, id);
      if (rlProductManual == null) {
        break missingId;
      }

      id = R.id.rl_rightname;
      RelativeLayout rlRightname = ViewBindings.findChildViewById(rootView, id);
      if (rlRightname == null) {
        break missingId;
      }

      id = R.id.rl_sunrise_sunset;
      RelativeLayout rlSunriseSunset = ViewBindings.findChildViewById(rootView, id);
      if (rlSunriseSunset == null) {
        break missingId;
      }

      id = R.id.rl_vacation_mode;
      RelativeLayout rlVacationMode = ViewBindings.findChildViewById(rootView, id);
      if (rlVacationMode == null) {
        break missingId;
      }

      id = R.id.rlWiFiInfo;
      RelativeLayout rlWifiInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlWifiInfo == null) {
        break missingId;
      }

      id = R.id.rl_wifi_setting;
      RelativeLayout rlWifiSetting = ViewBindings.findChildViewById(rootView, id);
      if (rlWifiSetting == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_firmware_version;
      TextView tvFirmwareVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvFirmwareVersion == null) {
        break missingId;
      }

      id = R.id.tvFunctionSet;
      TextView tvFunctionSet = ViewBindings.findChildViewById(rootView, id);
      if (tvFunctionSet == null) {
        break missingId;
      }

      id = R.id.tvMajorModeHint;
      TextView tvMajorModeHint = ViewBindings.findChildViewById(rootView, id);
      if (tvMajorModeHint == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvVacationModeHint;
      TextView tvVacationModeHint = ViewBindings.findChildViewById(rootView, id);
      if (tvVacationModeHint == null) {
        break missingId;
      }

      id = R.id.tv_wifi_setting;
      TextView tvWifiSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiSetting == null) {
        break missingId;
      }

      id = R.id.tv_wifi_state;
      TextView tvWifiState = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiState == null) {
        break missingId;
      }

      id = R.id.vCover;
      View vCover = ViewBindings.findChildViewById(rootView, id);
      if (vCover == null) {
        break missingId;
      }

      // All thirty lookups have succeeded at this point. The nested binding, not the raw toolbar
      // view, is passed for layoutToolbar, and the cast requires the inflated root to be a
      // LinearLayout.
      return new ActivityQcDeviceInfoBinding((LinearLayout) rootView, alexaGoogleView,
          cbMajorModeOnOff, clBulbNewUI, groupCover, ivJiantou, ivNewVerTip, ivSunriseSunset,
          ivVacationMode, ivWifiInfoState, binding_layoutToolbar, llOver, name, rlFirmwareVersion,
          rlMajorMode, rlMoreDevInfo, rlProductManual, rlRightname, rlSunriseSunset, rlVacationMode,
          rlWifiInfo, rlWifiSetting, tvDelete, tvFirmwareVersion, tvFunctionSet, tvMajorModeHint,
          tvName, tvVacationModeHint, tvWifiSetting, tvWifiState, vCover);
    }
    // getResourceName expands the stored id to its full package:id/entry name. Example: a missing
    // tv_wifi_state, with every earlier lookup successful, produces a message ending in
    // id/tv_wifi_state.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view becomes a NullPointerException rather than a null return, so callers
    // never hold a binding with unset fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
