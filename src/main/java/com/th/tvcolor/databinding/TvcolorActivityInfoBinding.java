/*
 * Wraps the inflated tvcolor_activity_info layout and exposes each of its id-tagged views as a
 * typed final field, so callers read views directly instead of looking them up again. Creation
 * runs one way: the one-argument inflate delegates to the three-argument inflate, which inflates
 * the layout, optionally attaches it, and hands the root to bind. bind resolves every child,
 * builds the nested title-bar binding, and only then calls the constructor. An instance keeps no
 * state beyond these references, and once it is built every field is set. A layout edit that drops
 * or renames any of these ids makes bind throw instead of returning a partial binding.
 */
package com.th.tvcolor.databinding;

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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.common.databinding.LayoutTitleBarBinding;
import com.th.common.widget.AlexaGoogleBindView;
import com.th.tvcolor.R;

/**
 * Implements ViewBinding so generic code can get the outer view through getRoot; the class is
 * final and every field is assigned once in the constructor, so each instance is a fixed snapshot
 * of one inflated view tree.
 */
public final class TvcolorActivityInfoBinding implements ViewBinding {
  /**
   * The outermost view of the layout; bind casts the passed root to LinearLayout, so the XML root
   * element has to be a LinearLayout or a subclass.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AlexaGoogleBindView alexaGoogleView;

  @NonNull
  public final CheckBox cbEcoMode;

  @NonNull
  public final CheckBox cbLowVoltage;

  @NonNull
  public final ConstraintLayout clPowerReactionUI;

  @NonNull
  public final AppCompatImageView ivEcoMode;

  @NonNull
  public final ImageView ivHardwareNewVerTip;

  @NonNull
  public final AppCompatImageView ivJiantou;

  @NonNull
  public final AppCompatImageView ivLowVoltage;

  @NonNull
  public final ImageView ivNewVerTip;

  @NonNull
  public final ImageView ivWifiInfoState;

  /**
   * A nested binding, not a view: it wraps the view found under R.id.layout_toolbar, and the title
   * bar's own children are reached through its fields.
   */
  @NonNull
  public final LayoutTitleBarBinding layoutToolbar;

  @NonNull
  public final LinearLayout llOver;

  /**
   * Distinct from tvName below: this one comes from R.id.name and is typed as a plain TextView,
   * while tvName comes from R.id.tv_name as an AppCompatTextView.
   */
  @NonNull
  public final TextView name;

  @NonNull
  public final RelativeLayout rlCameraCalibration;

  @NonNull
  public final RelativeLayout rlEcoMode;

  @NonNull
  public final RelativeLayout rlFirmwareVersion;

  @NonNull
  public final RelativeLayout rlHardwareFirmwareVersion;

  @NonNull
  public final RelativeLayout rlLightInstallDirection;

  /**
   * Typed ConstraintLayout even though its name starts with rl like the RelativeLayout fields; the
   * type has to match the element in the XML, and the same holds for rlPowerReaction below.
   */
  @NonNull
  public final ConstraintLayout rlLightnum;

  @NonNull
  public final RelativeLayout rlLowVoltage;

  @NonNull
  public final RelativeLayout rlMoreDevInfo;

  @NonNull
  public final ConstraintLayout rlPowerReaction;

  @NonNull
  public final RelativeLayout rlProductManual;

  @NonNull
  public final RelativeLayout rlRgbSet;

  @NonNull
  public final RelativeLayout rlRightname;

  @NonNull
  public final RelativeLayout rlSetScreenSize;

  @NonNull
  public final RelativeLayout rlStartNumber;

  @NonNull
  public final RelativeLayout rlWiFiInfo;

  @NonNull
  public final RelativeLayout rlWifiSetting;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvEcoMode;

  @NonNull
  public final TextView tvFirmwareVersion;

  @NonNull
  public final TextView tvFunctionSet;

  @NonNull
  public final TextView tvHardwareFirmwareVersion;

  @NonNull
  public final TextView tvLowVoltage;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvPowerReaction;

  @NonNull
  public final TextView tvPowerReactionHint;

  @NonNull
  public final TextView tvRgbInfo;

  @NonNull
  public final TextView tvStartNumber;

  @NonNull
  public final TextView tvWifiSetting;

  @NonNull
  public final TextView tvWifiState;

  public TvcolorActivityInfoBinding(@NonNull LinearLayout rootView,
      @NonNull AlexaGoogleBindView alexaGoogleView, @NonNull CheckBox cbEcoMode,
      @NonNull CheckBox cbLowVoltage, @NonNull ConstraintLayout clPowerReactionUI,
      @NonNull AppCompatImageView ivEcoMode, @NonNull ImageView ivHardwareNewVerTip,
      @NonNull AppCompatImageView ivJiantou, @NonNull AppCompatImageView ivLowVoltage,
      @NonNull ImageView ivNewVerTip, @NonNull ImageView ivWifiInfoState,
      @NonNull LayoutTitleBarBinding layoutToolbar, @NonNull LinearLayout llOver,
      @NonNull TextView name, @NonNull RelativeLayout rlCameraCalibration,
      @NonNull RelativeLayout rlEcoMode, @NonNull RelativeLayout rlFirmwareVersion,
      @NonNull RelativeLayout rlHardwareFirmwareVersion,
      @NonNull RelativeLayout rlLightInstallDirection, @NonNull ConstraintLayout rlLightnum,
      @NonNull RelativeLayout rlLowVoltage, @NonNull RelativeLayout rlMoreDevInfo,
      @NonNull ConstraintLayout rlPowerReaction, @NonNull RelativeLayout rlProductManual,
      @NonNull RelativeLayout rlRgbSet, @NonNull RelativeLayout rlRightname,
      @NonNull RelativeLayout rlSetScreenSize, @NonNull RelativeLayout rlStartNumber,
      @NonNull RelativeLayout rlWiFiInfo, @NonNull RelativeLayout rlWifiSetting,
      @NonNull TextView tvDelete, @NonNull TextView tvEcoMode, @NonNull TextView tvFirmwareVersion,
      @NonNull TextView tvFunctionSet, @NonNull TextView tvHardwareFirmwareVersion,
      @NonNull TextView tvLowVoltage, @NonNull AppCompatTextView tvName, @NonNull TextView tvNumber,
      @NonNull TextView tvPowerReaction, @NonNull TextView tvPowerReactionHint,
      @NonNull TextView tvRgbInfo, @NonNull TextView tvStartNumber,
      @NonNull TextView tvWifiSetting, @NonNull TextView tvWifiState) {
    // Fields are public final, so callers can read every view but can never swap one out after
    // construction.
    this.rootView = rootView;
    this.alexaGoogleView = alexaGoogleView;
    this.cbEcoMode = cbEcoMode;
    this.cbLowVoltage = cbLowVoltage;
    this.clPowerReactionUI = clPowerReactionUI;
    this.ivEcoMode = ivEcoMode;
    this.ivHardwareNewVerTip = ivHardwareNewVerTip;
    this.ivJiantou = ivJiantou;
    this.ivLowVoltage = ivLowVoltage;
    this.ivNewVerTip = ivNewVerTip;
    this.ivWifiInfoState = ivWifiInfoState;
    this.layoutToolbar = layoutToolbar;
    this.llOver = llOver;
    this.name = name;
    this.rlCameraCalibration = rlCameraCalibration;
    this.rlEcoMode = rlEcoMode;
    this.rlFirmwareVersion = rlFirmwareVersion;
    this.rlHardwareFirmwareVersion = rlHardwareFirmwareVersion;
    this.rlLightInstallDirection = rlLightInstallDirection;
    this.rlLightnum = rlLightnum;
    this.rlLowVoltage = rlLowVoltage;
    this.rlMoreDevInfo = rlMoreDevInfo;
    this.rlPowerReaction = rlPowerReaction;
    this.rlProductManual = rlProductManual;
    this.rlRgbSet = rlRgbSet;
    this.rlRightname = rlRightname;
    this.rlSetScreenSize = rlSetScreenSize;
    this.rlStartNumber = rlStartNumber;
    this.rlWiFiInfo = rlWiFiInfo;
    this.rlWifiSetting = rlWifiSetting;
    this.tvDelete = tvDelete;
    this.tvEcoMode = tvEcoMode;
    this.tvFirmwareVersion = tvFirmwareVersion;
    this.tvFunctionSet = tvFunctionSet;
    this.tvHardwareFirmwareVersion = tvHardwareFirmwareVersion;
    this.tvLowVoltage = tvLowVoltage;
    this.tvName = tvName;
    this.tvNumber = tvNumber;
    this.tvPowerReaction = tvPowerReaction;
    this.tvPowerReactionHint = tvPowerReactionHint;
    this.tvRgbInfo = tvRgbInfo;
    this.tvStartNumber = tvStartNumber;
    this.tvWifiSetting = tvWifiSetting;
    this.tvWifiState = tvWifiState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout passed at construction, ready for setContentView or for adding
    // to another container.
    return rootView;
  }

  @NonNull
  public static TvcolorActivityInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root element's layout_width, layout_height and other layout_
    // attributes have no parent to build LayoutParams from and are dropped by LayoutInflater.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TvcolorActivityInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so inflate returns the layout root
    // itself rather than the parent; a given parent still lets the root's layout attributes become
    // LayoutParams.
    View root = inflater.inflate(R.layout.tvcolor_activity_info, parent, false);
    // Precondition: attachToParent true needs a non-null parent, since addView is called on it
    // without a check. Attaching here, after inflation, keeps the root returned above as the value
    // passed to bind.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind checks the tree; if any id is absent it throws, and in the attach case the root has by
    // then already been added to parent.
    return bind(root);
  }

  /**
   * Works on any view tree that holds these ids, not only one produced by inflate, such as a
   * layout already set on an activity. All lookups run before the LinearLayout cast, so a root of
   * another type that has every id fails with ClassCastException rather than the message below.
   */
  @NonNull
  public static TvcolorActivityInfoBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing one is reported by its resource name.
    int id;
    // A labelled block instead of a flag: each failed lookup breaks out past the return, and id
    // still holds the last id assigned, which is the one not found. Example: with cb_eco_mode
    // absent, the break at the second check leaves id equal to R.id.cb_eco_mode, so that name is
    // reported. When several ids are missing, only the first in this order is named.
    missingId: {
      id = R.id.alexa_google_view;
      // findChildViewById is generic, so its result is cast to the declared local type; a view of
      // another type under this id throws ClassCastException here rather than breaking out.
      AlexaGoogleBindView alexaGoogleView = ViewBindings.findChildViewById(rootView, id);
      if (alexaGoogleView == null) {
        break missingId;
      }

      id = R.id.cb_eco_mode;
      CheckBox cbEcoMode = ViewBindings.findChildViewById(rootView, id);
      if (cbEcoMode == null) {
        break missingId;
      }

      id = R.id.cb_low_voltage;
      CheckBox cbLowVoltage = ViewBindings.findChildViewById(rootView, id);
      if (cbLowVoltage == null) {
        break missingId;
      }

      id = R.id.clPowerReactionUI;
      ConstraintLayout clPowerReactionUI = ViewBindings.findChildViewById(rootView, id);
      if (clPowerReactionUI == null) {
        break missingId;
      }

      id = R.id.iv_eco_mode;
      AppCompatImageView ivEcoMode = ViewBindings.findChildViewById(rootView, id);
      if (ivEcoMode == null) {
        break missingId;
      }

      id = R.id.iv_hardware_new_ver_tip;
      ImageView ivHardwareNewVerTip = ViewBindings.findChildViewById(rootView, id);
      if (ivHardwareNewVerTip == null) {
        break missingId;
      }

      id = R.id.ivJiantou;
      AppCompatImageView ivJiantou = ViewBindings.findChildViewById(rootView, id);
      if (ivJiantou == null) {
        break missingId;
      }

      id = R.id.iv_low_voltage;
      AppCompatImageView ivLowVoltage = ViewBindings.findChildViewById(rootView, id);
      if (ivLowVoltage == null) {
        break missingId;
      }

      id = R.id.iv_new_ver_tip;
      ImageView ivNewVerTip = ViewBindings.findChildViewById(rootView, id);
      if (ivNewVerTip == null) {
        break missingId;
      }

      id = R.id.ivWifiInfoState;
      ImageView ivWifiInfoState = ViewBindings.findChildViewById(rootView, id);
      if (ivWifiInfoState == null) {
        break missingId;
      }

      id = R.id.layout_toolbar;
      // Looked up as a plain View because only the included layout's root is checked here; its
      // inner views are resolved by LayoutTitleBarBinding.bind in the next step.
      View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so this nested bind has already run even if a later id
      // turns out to be missing.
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

      id = R.id.rl_camera_calibration;
      RelativeLayout rlCameraCalibration = ViewBindings.findChildViewById(rootView, id);
      if (rlCameraCalibration == null) {
        break missingId;
      }

      id = R.id.rl_eco_mode;
      RelativeLayout rlEcoMode = ViewBindings.findChildViewById(rootView, id);
      if (rlEcoMode == null) {
        break missingId;
      }

      id = R.id.rl_firmware_version;
      RelativeLayout rlFirmwareVersion = ViewBindings.findChildViewById(rootView, id);
      if (rlFirmwareVersion == null) {
        break missingId;
      }

      id = R.id.rl_hardware_firmware_version;
      RelativeLayout rlHardwareFirmwareVersion = ViewBindings.findChildViewById(rootView, id);
      if (rlHardwareFirmwareVersion == null) {
        break missingId;
      }

      id = R.id.rl_light_install_direction;
      RelativeLayout rlLightInstallDirection = ViewBindings.findChildViewById(rootView, id);
      if (rlLightInstallDirection == null) {
        break missingId;
      }

      id = R.id.rl_lightnum;
      ConstraintLayout rlLightnum = ViewBindings.findChildViewById(rootView, id);
      if (rlLightnum == null) {
        break missingId;
      }

      id = R.id.rl_low_voltage;
      RelativeLayout rlLowVoltage = ViewBindings.findChildViewById(rootView, id);
      if (rlLowVoltage == null) {
        break missingId;
      }

      id = R.id.rlMoreDevInfo;
      RelativeLayout rlMoreDevInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlMoreDevInfo == null) {
        break missingId;
      }

      id = R.id.rlPowerReaction;
      ConstraintLayout rlPowerReaction = ViewBindings.findChildViewById(rootView, id);
      if (rlPowerReaction == null) {
        break missingId;
      }

      id = R.id.rlProductManual;
      RelativeLayout rlProductManual = ViewBindings.findChildViewById(rootView, id);
      if (rlProductManual == null) {
        break missingId;
      }

      id = R.id.rl_rgb_set;
      RelativeLayout rlRgbSet = ViewBindings.findChildViewById(rootView, id);
      if (rlRgbSet == null) {
        break missingId;
      }

      id = R.id.rl_rightname;
      RelativeLayout rlRightname = ViewBindings.findChildViewById(rootView, id);
      if (rlRightname == null) {
        break missingId;
      }

      id = R.id.rl_set_screen_size;
      RelativeLayout rlSetScreenSize = ViewBindings.findChildViewById(rootView, id);
      if (rlSetScreenSize == null) {
        break missingId;
      }

      id = R.id.rl_start_number;
      RelativeLayout rlStartNumber = ViewBindings.findChildViewById(rootView, id);
      if (rlStartNumber == null) {
        break missingId;
      }

      id = R.id.rlWiFiInfo;
      RelativeLayout rlWiFiInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlWiFiInfo == null) {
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

      id = R.id.tv_eco_mode;
      TextView tvEcoMode = ViewBindings.findChildViewById(rootView, id);
      if (tvEcoMode == null) {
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

      id = R.id.tv_hardware_firmware_version;
      TextView tvHardwareFirmwareVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvHardwareFirmwareVersion == null) {
        break missingId;
      }

      id = R.id.tv_low_voltage;
      TextView tvLowVoltage = ViewBindings.findChildViewById(rootView, id);
      if (tvLowVoltage == null) {
        break missingId;
      }

      id = R.id.tv_name;
      // The only view looked up as AppCompatTextView; as with the other typed locals, the layout
      // element must be that class or a subclass for the cast to pass.
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tvPowerReaction;
      TextView tvPowerReaction = ViewBindings.findChildViewById(rootView, id);
      if (tvPowerReaction == null) {
        break missingId;
      }

      id = R.id.tvPowerReactionHint;
      TextView tvPowerReactionHint = ViewBindings.findChildViewById(rootView, id);
      if (tvPowerReactionHint == null) {
        break missingId;
      }

      id = R.id.tv_rgb_info;
      TextView tvRgbInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvRgbInfo == null) {
        break missingId;
      }

      id = R.id.tv_start_number;
      TextView tvStartNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvStartNumber == null) {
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

      // Reached only when every lookup above returned a view, so every argument is non-null; the
      // cast of rootView is the one check still left.
      return new TvcolorActivityInfoBinding((LinearLayout) rootView, alexaGoogleView, cbEcoMode,
          cbLowVoltage, clPowerReactionUI, ivEcoMode, ivHardwareNewVerTip, ivJiantou, ivLowVoltage,
          ivNewVerTip, ivWifiInfoState, binding_layoutToolbar, llOver, name, rlCameraCalibration,
          rlEcoMode, rlFirmwareVersion, rlHardwareFirmwareVersion, rlLightInstallDirection,
          rlLightnum, rlLowVoltage, rlMoreDevInfo, rlPowerReaction, rlProductManual, rlRgbSet,
          rlRightname, rlSetScreenSize, rlStartNumber, rlWiFiInfo, rlWifiSetting, tvDelete,
          tvEcoMode, tvFirmwareVersion, tvFunctionSet, tvHardwareFirmwareVersion, tvLowVoltage,
          tvName, tvNumber, tvPowerReaction, tvPowerReactionHint, tvRgbInfo, tvStartNumber,
          tvWifiSetting, tvWifiState);
    }
    // getResourceName gives the full name in package:type/entry form, so the message ends with the
    // app package followed by :id/cb_eco_mode in the example above.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is signalled with NullPointerException, an unchecked exception, so callers are not
    // forced to handle it and a screen built on a mismatched layout fails at bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
