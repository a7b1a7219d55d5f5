/*
 * Binds the views of the activity_equipmentmanag layout to 40 typed fields: a LinearLayout root,
 * 38 child views and a nested LayoutTitleBarBinding for the included title bar. inflate builds the
 * tree from that layout, optionally attaches it to a parent, and passes the root to bind. bind
 * looks up each child by resource id in a fixed order. It then either builds the binding through
 * the constructor or throws a NullPointerException naming the first id it could not find. Every
 * field is final, so the binding keeps the views found when bind ran.
 */
package com.th.hc.databinding;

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
import com.th.hc.R;

public final class ActivityEquipmentmanagBinding implements ViewBinding {
  /**
   * This is the same View that was passed to bind, cast to LinearLayout, and getRoot returns it.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed as AlexaGoogleBindView, so the view under alexa_google_view must be that class or a
   * subclass, or the lookup in bind throws ClassCastException.
   */
  @NonNull
  public final AlexaGoogleBindView alexaGoogleView;

  @NonNull
  public final CheckBox cbEcoMode;

  @NonNull
  public final CheckBox cbLowVoltage;

  /**
   * clPowerReactionUI and rlPowerReaction are two distinct ConstraintLayout views found under
   * separate ids.
   */
  @NonNull
  public final ConstraintLayout clPowerReactionUI;

  @NonNull
  public final AppCompatImageView ivEcoMode;

  @NonNull
  public final AppCompatImageView ivJiantou;

  @NonNull
  public final AppCompatImageView ivLowVoltage;

  @NonNull
  public final ImageView ivNewVerTip;

  @NonNull
  public final ImageView ivWifiInfoState;

  /**
   * Holds the nested binding for the included title bar, not the View that bind found.
   */
  @NonNull
  public final LayoutTitleBarBinding layoutToolbar;

  @NonNull
  public final LinearLayout llOver;

  /**
   * name and tvName are separate views with the ids name and tv_name. They also differ in type: a
   * plain TextView here and an AppCompatTextView for tvName.
   */
  @NonNull
  public final TextView name;

  @NonNull
  public final RelativeLayout rlEcoMode;

  @NonNull
  public final RelativeLayout rlFirmwareVersion;

  /**
   * Typed ConstraintLayout despite the rl prefix it shares with the RelativeLayout fields. The
   * view under rl_lightnum must match this type.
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
  public final RelativeLayout rlStartNumber;

  @NonNull
  public final RelativeLayout rlTouchButtonSet;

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
  public final TextView tvTouchButtonSet;

  @NonNull
  public final TextView tvWifiSetting;

  @NonNull
  public final TextView tvWifiState;

  /**
   * Takes every view positionally, in the same order bind passes them. Many parameters share a
   * type, so swapping two TextView arguments would still compile but attach fields to the wrong
   * views. The constructor only stores references and does no lookup.
   */
  public ActivityEquipmentmanagBinding(@NonNull LinearLayout rootView,
      @NonNull AlexaGoogleBindView alexaGoogleView, @NonNull CheckBox cbEcoMode,
      @NonNull CheckBox cbLowVoltage, @NonNull ConstraintLayout clPowerReactionUI,
      @NonNull AppCompatImageView ivEcoMode, @NonNull AppCompatImageView ivJiantou,
      @NonNull AppCompatImageView ivLowVoltage, @NonNull ImageView ivNewVerTip,
      @NonNull ImageView ivWifiInfoState, @NonNull LayoutTitleBarBinding layoutToolbar,
      @NonNull LinearLayout llOver, @NonNull TextView name, @NonNull RelativeLayout rlEcoMode,
      @NonNull RelativeLayout rlFirmwareVersion, @NonNull ConstraintLayout rlLightnum,
      @NonNull RelativeLayout rlLowVoltage, @NonNull RelativeLayout rlMoreDevInfo,
      @NonNull ConstraintLayout rlPowerReaction, @NonNull RelativeLayout rlProductManual,
      @NonNull RelativeLayout rlRgbSet, @NonNull RelativeLayout rlRightname,
      @NonNull RelativeLayout rlStartNumber, @NonNull RelativeLayout rlTouchButtonSet,
      @NonNull RelativeLayout rlWiFiInfo, @NonNull RelativeLayout rlWifiSetting,
      @NonNull TextView tvDelete, @NonNull TextView tvEcoMode, @NonNull TextView tvFirmwareVersion,
      @NonNull TextView tvFunctionSet, @NonNull TextView tvLowVoltage,
      @NonNull AppCompatTextView tvName, @NonNull TextView tvNumber,
      @NonNull TextView tvPowerReaction, @NonNull TextView tvPowerReactionHint,
      @NonNull TextView tvRgbInfo, @NonNull TextView tvStartNumber, @NonNull TextView tvTouchButtonSet,
      @NonNull TextView tvWifiSetting, @NonNull TextView tvWifiState) {
    this.rootView = rootView;
    this.alexaGoogleView = alexaGoogleView;
    this.cbEcoMode = cbEcoMode;
    this.cbLowVoltage = cbLowVoltage;
    this.clPowerReactionUI = clPowerReactionUI;
    this.ivEcoMode = ivEcoMode;
    this.ivJiantou = ivJiantou;
    this.ivLowVoltage = ivLowVoltage;
    this.ivNewVerTip = ivNewVerTip;
    this.ivWifiInfoState = ivWifiInfoState;
    this.layoutToolbar = layoutToolbar;
    this.llOver = llOver;
    this.name = name;
    this.rlEcoMode = rlEcoMode;
    this.rlFirmwareVersion = rlFirmwareVersion;
    this.rlLightnum = rlLightnum;
    this.rlLowVoltage = rlLowVoltage;
    this.rlMoreDevInfo = rlMoreDevInfo;
    this.rlPowerReaction = rlPowerReaction;
    this.rlProductManual = rlProductManual;
    this.rlRgbSet = rlRgbSet;
    this.rlRightname = rlRightname;
    this.rlStartNumber = rlStartNumber;
    this.rlTouchButtonSet = rlTouchButtonSet;
    this.rlWiFiInfo = rlWiFiInfo;
    this.rlWifiSetting = rlWifiSetting;
    this.tvDelete = tvDelete;
    this.tvEcoMode = tvEcoMode;
    this.tvFirmwareVersion = tvFirmwareVersion;
    this.tvFunctionSet = tvFunctionSet;
    this.tvLowVoltage = tvLowVoltage;
    this.tvName = tvName;
    this.tvNumber = tvNumber;
    this.tvPowerReaction = tvPowerReaction;
    this.tvPowerReactionHint = tvPowerReactionHint;
    this.tvRgbInfo = tvRgbInfo;
    this.tvStartNumber = tvStartNumber;
    this.tvTouchButtonSet = tvTouchButtonSet;
    this.tvWifiSetting = tvWifiSetting;
    this.tvWifiState = tvWifiState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Narrows ViewBinding's View return type to LinearLayout, so callers can use the root as a
    // LinearLayout without a cast.
    return rootView;
  }

  @NonNull
  public static ActivityEquipmentmanagBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root gets no layout params derived from a container and
    // is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEquipmentmanagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the new root itself rather than the parent, while a
    // non-null parent still shapes its layout params. Attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_equipmentmanag, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true, since addView is called on
      // it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEquipmentmanagBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its resource id.
    int id;
    // Labeled block: each failed lookup breaks out with id set to the view it wanted, skipping the
    // constructor. The code after the block runs only through such a break, because the success
    // path returns inside it.
    missingId: {
      id = R.id.alexa_google_view;
      // findChildViewById is generic, so its result is cast to the local's declared type. A view
      // under this id of a different class throws ClassCastException here rather than the
      // missing-view error.
      AlexaGoogleBindView alexaGoogleView = ViewBindings.findChildViewById(rootView, id);
      if (alexaGoogleView == null) {
        break missingId;
      }

      // Lookups run in the same order as the fields, so when several views are missing, the
      // earliest in that order is reported. With both cb_eco_mode and tv_delete absent, the
      // message names cb_eco_mode.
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
      // Fetched as a plain View because it is only handed to LayoutTitleBarBinding.bind, not
      // stored.
      View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }
      // The include is bound before the remaining lookups, so anything thrown by
      // LayoutTitleBarBinding.bind surfaces before later ids are checked.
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

      id = R.id.rl_start_number;
      RelativeLayout rlStartNumber = ViewBindings.findChildViewById(rootView, id);
      if (rlStartNumber == null) {
        break missingId;
      }

      id = R.id.rlTouchButtonSet;
      RelativeLayout rlTouchButtonSet = ViewBindings.findChildViewById(rootView, id);
      if (rlTouchButtonSet == null) {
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

      id = R.id.tv_low_voltage;
      TextView tvLowVoltage = ViewBindings.findChildViewById(rootView, id);
      if (tvLowVoltage == null) {
        break missingId;
      }

      // tv_name must resolve to an AppCompatTextView. A plain TextView under this id would throw
      // ClassCastException at this assignment.
      id = R.id.tv_name;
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

      id = R.id.tvTouchButtonSet;
      TextView tvTouchButtonSet = ViewBindings.findChildViewById(rootView, id);
      if (tvTouchButtonSet == null) {
        break missingId;
      }

      id = R.id.tv_wifi_setting;
      TextView tvWifiSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiSetting == null) {
        break missingId;
      }

      // This is the last of the 39 child lookups. Getting past it means every required view was
      // found.
      id = R.id.tv_wifi_state;
      TextView tvWifiState = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiState == null) {
        break missingId;
      }

      // Only the root is cast explicitly here. A layout whose root is not a LinearLayout throws
      // ClassCastException even after every child is found.
      return new ActivityEquipmentmanagBinding((LinearLayout) rootView, alexaGoogleView, cbEcoMode,
          cbLowVoltage, clPowerReactionUI, ivEcoMode, ivJiantou, ivLowVoltage, ivNewVerTip,
          ivWifiInfoState, binding_layoutToolbar, llOver, name, rlEcoMode, rlFirmwareVersion,
          rlLightnum, rlLowVoltage, rlMoreDevInfo, rlPowerReaction, rlProductManual, rlRgbSet,
          rlRightname, rlStartNumber, rlTouchButtonSet, rlWiFiInfo, rlWifiSetting, tvDelete,
          tvEcoMode, tvFirmwareVersion, tvFunctionSet, tvLowVoltage, tvName, tvNumber,
          tvPowerReaction, tvPowerReactionHint, tvRgbInfo, tvStartNumber, tvTouchButtonSet,
          tvWifiSetting, tvWifiState);
    }
    // getResourceName gives the package:type/entry form. For example, if tv_delete is absent, id
    // equals R.id.tv_delete and the message ends with id/tv_delete.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing an unchecked exception means bind never returns a binding with a null field, and
    // callers of bind and inflate need no checked-exception handling.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
