/*
 * Finds and holds every id'd view of the humiture settings screen, so callers use typed fields
 * instead of repeated findViewById calls. inflate creates the tree from
 * R.layout.activity_humiture_settings, optionally adds it to a parent, and passes it to bind. bind
 * looks up each id below the root in a fixed order and wraps the title bar view in its own
 * LayoutTitleBarBinding. Only when every lookup succeeds does it call the private constructor. A
 * missing view stops the lookups at that id and throws, so an instance never holds a null field.
 */
package com.th.humiture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.th.common.databinding.LayoutTitleBarBinding;
import com.th.common.widget.AlexaGoogleBindView;
import com.th.humiture.R;

/**
 * View binding for activity_humiture_settings.xml.
 */
public final class ActivityHumitureSettingsBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to NestedScrollView; it is private and exposed through getRoot.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final CheckBox cbCentigrade;

  @NonNull
  public final CheckBox cbShowAtMain;

  @NonNull
  public final ConstraintLayout clCalibration;

  @NonNull
  public final AppCompatImageView ivFirmwareNew;

  /**
   * Typed as a plain View, so a widget of any class carrying the ota_tip id satisfies the lookup.
   */
  @NonNull
  public final View otaTip;

  @NonNull
  public final RadioButton rbC;

  @NonNull
  public final RadioButton rbF;

  @NonNull
  public final RelativeLayout rlAcquisitionMode;

  @NonNull
  public final RelativeLayout rlBatteryReminder;

  @NonNull
  public final RelativeLayout rlExportData;

  @NonNull
  public final RelativeLayout rlFirmwareVersion;

  @NonNull
  public final RelativeLayout rlHistoryData;

  @NonNull
  public final RelativeLayout rlHumiReminder;

  @NonNull
  public final RelativeLayout rlMoreInfo;

  @NonNull
  public final RelativeLayout rlOwnerSetting;

  @NonNull
  public final RelativeLayout rlOwnerSettingMore;

  @NonNull
  public final RelativeLayout rlRightname;

  @NonNull
  public final RelativeLayout rlShareManage;

  @NonNull
  public final RelativeLayout rlTempReminder;

  @NonNull
  public final RelativeLayout rlWifiState;

  /**
   * A widget from the com.th.common.widget package, found by id like the platform widgets; a view
   * of another class under that id fails the cast in bind.
   */
  @NonNull
  public final AlexaGoogleBindView thirdPartyBind;

  /**
   * This is not a View but the binding of the title bar's own layout, created in bind from the
   * view with id title_bar; its views and its getRoot are reached through this object.
   */
  @NonNull
  public final LayoutTitleBarBinding titleBar;

  @NonNull
  public final TextView tvAcquisitionMode;

  @NonNull
  public final TextView tvBatteryReminder;

  @NonNull
  public final TextView tvCalibration;

  @NonNull
  public final TextView tvCalibrationHumi;

  @NonNull
  public final TextView tvCalibrationTemp;

  @NonNull
  public final TextView tvCurrentHumi;

  @NonNull
  public final TextView tvCurrentTemp;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvExportTime;

  @NonNull
  public final TextView tvFirmwareVersion;

  @NonNull
  public final TextView tvHumiReminder;

  @NonNull
  public final TextView tvTempReminder;

  @NonNull
  public final TextView tvWifiState;

  /**
   * Private, so bind is the only caller and every argument has already passed its null check.
   * There are thirteen RelativeLayout and fourteen TextView parameters, so swapping two arguments
   * of the same type still compiles but puts the wrong view in a field. The argument order in the
   * call at the end of bind must match this parameter list.
   */
  private ActivityHumitureSettingsBinding(@NonNull NestedScrollView rootView, @NonNull CheckBox cbCentigrade, @NonNull CheckBox cbShowAtMain, @NonNull ConstraintLayout clCalibration, @NonNull AppCompatImageView ivFirmwareNew, @NonNull View otaTip, @NonNull RadioButton rbC, @NonNull RadioButton rbF, @NonNull RelativeLayout rlAcquisitionMode, @NonNull RelativeLayout rlBatteryReminder, @NonNull RelativeLayout rlExportData, @NonNull RelativeLayout rlFirmwareVersion, @NonNull RelativeLayout rlHistoryData, @NonNull RelativeLayout rlHumiReminder, @NonNull RelativeLayout rlMoreInfo, @NonNull RelativeLayout rlOwnerSetting, @NonNull RelativeLayout rlOwnerSettingMore, @NonNull RelativeLayout rlRightname, @NonNull RelativeLayout rlShareManage, @NonNull RelativeLayout rlTempReminder, @NonNull RelativeLayout rlWifiState, @NonNull AlexaGoogleBindView thirdPartyBind, @NonNull LayoutTitleBarBinding titleBar, @NonNull TextView tvAcquisitionMode, @NonNull TextView tvBatteryReminder, @NonNull TextView tvCalibration, @NonNull TextView tvCalibrationHumi, @NonNull TextView tvCalibrationTemp, @NonNull TextView tvCurrentHumi, @NonNull TextView tvCurrentTemp, @NonNull TextView tvDelete, @NonNull TextView tvDeviceName, @NonNull TextView tvExportTime, @NonNull TextView tvFirmwareVersion, @NonNull TextView tvHumiReminder, @NonNull TextView tvTempReminder, @NonNull TextView tvWifiState) {
    this.rootView = rootView;
    this.cbCentigrade = cbCentigrade;
    this.cbShowAtMain = cbShowAtMain;
    this.clCalibration = clCalibration;
    this.ivFirmwareNew = ivFirmwareNew;
    this.otaTip = otaTip;
    this.rbC = rbC;
    this.rbF = rbF;
    this.rlAcquisitionMode = rlAcquisitionMode;
    this.rlBatteryReminder = rlBatteryReminder;
    this.rlExportData = rlExportData;
    this.rlFirmwareVersion = rlFirmwareVersion;
    this.rlHistoryData = rlHistoryData;
    this.rlHumiReminder = rlHumiReminder;
    this.rlMoreInfo = rlMoreInfo;
    this.rlOwnerSetting = rlOwnerSetting;
    this.rlOwnerSettingMore = rlOwnerSettingMore;
    this.rlRightname = rlRightname;
    this.rlShareManage = rlShareManage;
    this.rlTempReminder = rlTempReminder;
    this.rlWifiState = rlWifiState;
    this.thirdPartyBind = thirdPartyBind;
    this.titleBar = titleBar;
    this.tvAcquisitionMode = tvAcquisitionMode;
    this.tvBatteryReminder = tvBatteryReminder;
    this.tvCalibration = tvCalibration;
    this.tvCalibrationHumi = tvCalibrationHumi;
    this.tvCalibrationTemp = tvCalibrationTemp;
    this.tvCurrentHumi = tvCurrentHumi;
    this.tvCurrentTemp = tvCurrentTemp;
    this.tvDelete = tvDelete;
    this.tvDeviceName = tvDeviceName;
    this.tvExportTime = tvExportTime;
    this.tvFirmwareVersion = tvFirmwareVersion;
    this.tvHumiReminder = tvHumiReminder;
    this.tvTempReminder = tvTempReminder;
    this.tvWifiState = tvWifiState;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Narrows ViewBinding.getRoot's View return type to NestedScrollView; it returns the same
    // instance for the lifetime of the binding.
    return rootView;
  }

  @NonNull
  public static ActivityHumitureSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the tree is inflated standalone and the root's layout_ attributes are not
    // turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHumitureSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the parent is used only to build the root's
    // LayoutParams, and the call returns the new tree instead of the parent.
    View root = inflater.inflate(R.layout.activity_humiture_settings, parent, false);
    if (attachToParent) {
      // Attaching is done by hand so that bind still receives the inflated root; passing
      // attachToParent true with a null parent throws NullPointerException at this call.
      parent.addView(root);
    }
    // bind runs on the root in both cases, after any attaching, so the same id checks apply
    // whichever path created the tree.
    return bind(root);
  }

  /**
   * Works on any tree already inflated from this layout; nothing is cached, so each call repeats
   * all the lookups and returns a new object.
   */
  @NonNull
  public static ActivityHumitureSettingsBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the code after it still knows which id failed.
    int id;
    // Each lookup breaks out of this block on the first null. Only a run in which all 36 views are
    // found reaches the return inside it; any break falls through to the exception below.
    missingId: {
      id = R.id.cb_centigrade;
      // findChildViewById searches the root's children and their descendants but not the root
      // itself, and returns null when the root is not a ViewGroup. Its result is cast to the
      // declared type, so a view of another class with this id throws ClassCastException here.
      CheckBox cbCentigrade = ViewBindings.findChildViewById(rootView, id);
      if (cbCentigrade == null) {
        break missingId;
      }

      id = R.id.cb_show_at_main;
      CheckBox cbShowAtMain = ViewBindings.findChildViewById(rootView, id);
      if (cbShowAtMain == null) {
        break missingId;
      }

      id = R.id.cl_calibration;
      ConstraintLayout clCalibration = ViewBindings.findChildViewById(rootView, id);
      if (clCalibration == null) {
        break missingId;
      }

      id = R.id.iv_firmware_new;
      AppCompatImageView ivFirmwareNew = ViewBindings.findChildViewById(rootView, id);
      if (ivFirmwareNew == null) {
        break missingId;
      }

      id = R.id.ota_tip;
      View otaTip = ViewBindings.findChildViewById(rootView, id);
      if (otaTip == null) {
        break missingId;
      }

      id = R.id.rb_c;
      RadioButton rbC = ViewBindings.findChildViewById(rootView, id);
      if (rbC == null) {
        break missingId;
      }

      id = R.id.rb_f;
      RadioButton rbF = ViewBindings.findChildViewById(rootView, id);
      if (rbF == null) {
        break missingId;
      }

      id = R.id.rl_acquisition_mode;
      RelativeLayout rlAcquisitionMode = ViewBindings.findChildViewById(rootView, id);
      if (rlAcquisitionMode == null) {
        break missingId;
      }

      id = R.id.rl_battery_reminder;
      RelativeLayout rlBatteryReminder = ViewBindings.findChildViewById(rootView, id);
      if (rlBatteryReminder == null) {
        break missingId;
      }

      id = R.id.rl_export_data;
      RelativeLayout rlExportData = ViewBindings.findChildViewById(rootView, id);
      if (rlExportData == null) {
        break missingId;
      }

      id = R.id.rl_firmware_version;
      RelativeLayout rlFirmwareVersion = ViewBindings.findChildViewById(rootView, id);
      if (rlFirmwareVersion == null) {
        break missingId;
      }

      id = R.id.rl_history_data;
      RelativeLayout rlHistoryData = ViewBindings.findChildViewById(rootView, id);
      if (rlHistoryData == null) {
        break missingId;
      }

      id = R.id.rl_humi_reminder;
      RelativeLayout rlHumiReminder = ViewBindings.findChildViewById(rootView, id);
      if (rlHumiReminder == null) {
        break missingId;
      }

      id = R.id.rl_more_info;
      RelativeLayout rlMoreInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlMoreInfo == null) {
        break missingId;
      }

      id = R.id.rl_owner_setting;
      RelativeLayout rlOwnerSetting = ViewBindings.findChildViewById(rootView, id);
      if (rlOwnerSetting == null) {
        break missingId;
      }

      id = R.id.rl_owner_setting_more;
      RelativeLayout rlOwnerSettingMore = ViewBindings.findChildViewById(rootView, id);
      if (rlOwnerSettingMore == null) {
        break missingId;
      }

      id = R.id.rl_rightname;
      RelativeLayout rlRightname = ViewBindings.findChildViewById(rootView, id);
      if (rlRightname == null) {
        break missingId;
      }

      id = R.id.rl_share_manage;
      RelativeLayout rlShareManage = ViewBindings.findChildViewById(rootView, id);
      if (rlShareManage == null) {
        break missingId;
      }

      id = R.id.rl_temp_reminder;
      RelativeLayout rlTempReminder = ViewBindings.findChildViewById(rootView, id);
      if (rlTempReminder == null) {
        break missingId;
      }

      id = R.id.rl_wifi_state;
      RelativeLayout rlWifiState = ViewBindings.findChildViewById(rootView, id);
      if (rlWifiState == null) {
        break missingId;
      }

      id = R.id.third_party_bind;
      AlexaGoogleBindView thirdPartyBind = ViewBindings.findChildViewById(rootView, id);
      if (thirdPartyBind == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // Looked up as a plain View and then wrapped; the typed field holds the wrapper, not this
      // view.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // Created before the remaining text views are checked, so if one of them is missing, this
      // title bar binding is simply dropped.
      LayoutTitleBarBinding binding_titleBar = LayoutTitleBarBinding.bind(titleBar);

      id = R.id.tv_acquisition_mode;
      TextView tvAcquisitionMode = ViewBindings.findChildViewById(rootView, id);
      if (tvAcquisitionMode == null) {
        break missingId;
      }

      id = R.id.tv_battery_reminder;
      TextView tvBatteryReminder = ViewBindings.findChildViewById(rootView, id);
      if (tvBatteryReminder == null) {
        break missingId;
      }

      id = R.id.tv_calibration;
      TextView tvCalibration = ViewBindings.findChildViewById(rootView, id);
      if (tvCalibration == null) {
        break missingId;
      }

      id = R.id.tv_calibration_humi;
      TextView tvCalibrationHumi = ViewBindings.findChildViewById(rootView, id);
      if (tvCalibrationHumi == null) {
        break missingId;
      }

      id = R.id.tv_calibration_temp;
      TextView tvCalibrationTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvCalibrationTemp == null) {
        break missingId;
      }

      id = R.id.tv_current_humi;
      TextView tvCurrentHumi = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentHumi == null) {
        break missingId;
      }

      id = R.id.tv_current_temp;
      TextView tvCurrentTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentTemp == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_export_time;
      TextView tvExportTime = ViewBindings.findChildViewById(rootView, id);
      if (tvExportTime == null) {
        break missingId;
      }

      id = R.id.tv_firmware_version;
      TextView tvFirmwareVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvFirmwareVersion == null) {
        break missingId;
      }

      id = R.id.tv_humi_reminder;
      TextView tvHumiReminder = ViewBindings.findChildViewById(rootView, id);
      if (tvHumiReminder == null) {
        break missingId;
      }

      id = R.id.tv_temp_reminder;
      TextView tvTempReminder = ViewBindings.findChildViewById(rootView, id);
      if (tvTempReminder == null) {
        break missingId;
      }

      id = R.id.tv_wifi_state;
      TextView tvWifiState = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiState == null) {
        break missingId;
      }

      // The cast assumes the root of the given tree is a NestedScrollView; a root of another class
      // throws ClassCastException here, after every child lookup has passed.
      return new ActivityHumitureSettingsBinding((NestedScrollView) rootView, cbCentigrade, cbShowAtMain, clCalibration, ivFirmwareNew, otaTip, rbC, rbF, rlAcquisitionMode, rlBatteryReminder, rlExportData, rlFirmwareVersion, rlHistoryData, rlHumiReminder, rlMoreInfo, rlOwnerSetting, rlOwnerSettingMore, rlRightname, rlShareManage, rlTempReminder, rlWifiState, thirdPartyBind, binding_titleBar, tvAcquisitionMode, tvBatteryReminder, tvCalibration, tvCalibrationHumi, tvCalibrationTemp, tvCurrentHumi, tvCurrentTemp, tvDelete, tvDeviceName, tvExportTime, tvFirmwareVersion, tvHumiReminder, tvTempReminder, tvWifiState);
    }
    // Turns the numeric id of the failed lookup into its resource name; for example, a missing
    // show-at-main check box ends the message with id/cb_show_at_main. If both check boxes are
    // missing, only cb_centigrade is reported, because the lookups stop at the first miss.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException that names the id, rather than returning null, so callers
    // never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
