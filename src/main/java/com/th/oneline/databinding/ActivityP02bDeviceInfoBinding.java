/*
 * Gives typed, non-null access to the fourteen child views of the activity_p02b_device_info layout
 * and to its LinearLayout root. Both inflate overloads end in bind, which looks up each child by
 * id in a fixed order and passes the results to the private constructor. If any lookup comes back
 * empty, bind throws instead of returning, so a caller gets either a complete binding or an
 * exception. The fields are final, so they keep pointing at the views found at bind time.
 */
package com.th.oneline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.th.common.widget.AlexaGoogleBindView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.oneline.R;

public final class ActivityP02bDeviceInfoBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind casts the given view to LinearLayout, so a layout whose
   * root is another type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout layoutEditName;

  @NonNull
  public final TextView tvDeviceNameLabel;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final ConstraintLayout layoutFirmwareUpdate;

  @NonNull
  public final TextView tvFirmwareVersion;

  @NonNull
  public final AppCompatImageView newVersionTip;

  @NonNull
  public final ConstraintLayout layoutWifiSetting;

  @NonNull
  public final TextView tvWifiState;

  @NonNull
  public final ConstraintLayout layoutMoreInfo;

  @NonNull
  public final AlexaGoogleBindView thirdPartyBindView;

  @NonNull
  public final ConstraintLayout hiddenItem;

  @NonNull
  public final CheckBox cwSwitch;

  @NonNull
  public final ConstraintLayout layoutDeleteDevice;

  @NonNull
  public final TextView tvDeleteDevice;

  /**
   * Only bind calls this, after every lookup has succeeded, so no argument reaching it is null.
   */
  private ActivityP02bDeviceInfoBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout layoutEditName, @NonNull TextView tvDeviceNameLabel, @NonNull TextView tvDeviceName, @NonNull ConstraintLayout layoutFirmwareUpdate, @NonNull TextView tvFirmwareVersion, @NonNull AppCompatImageView newVersionTip, @NonNull ConstraintLayout layoutWifiSetting, @NonNull TextView tvWifiState, @NonNull ConstraintLayout layoutMoreInfo, @NonNull AlexaGoogleBindView thirdPartyBindView, @NonNull ConstraintLayout hiddenItem, @NonNull CheckBox cwSwitch, @NonNull ConstraintLayout layoutDeleteDevice, @NonNull TextView tvDeleteDevice) {
    this.rootView = rootView;
    this.layoutEditName = layoutEditName;
    this.tvDeviceNameLabel = tvDeviceNameLabel;
    this.tvDeviceName = tvDeviceName;
    this.layoutFirmwareUpdate = layoutFirmwareUpdate;
    this.tvFirmwareVersion = tvFirmwareVersion;
    this.newVersionTip = newVersionTip;
    this.layoutWifiSetting = layoutWifiSetting;
    this.tvWifiState = tvWifiState;
    this.layoutMoreInfo = layoutMoreInfo;
    this.thirdPartyBindView = thirdPartyBindView;
    this.hiddenItem = hiddenItem;
    this.cwSwitch = cwSwitch;
    this.layoutDeleteDevice = layoutDeleteDevice;
    this.tvDeleteDevice = tvDeleteDevice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityP02bDeviceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent, and the attach branch is never
    // taken.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityP02bDeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, whatever the caller asked; the parent is passed only so the
    // root's layout attributes become params, and attaching happens in the next step.
    View root = inflater.inflate(R.layout.activity_p02b_device_info, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityP02bDeviceInfoBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that, after a break, it still holds the id whose
    // lookup failed, for the message below.
    int id;
    // Each failed lookup breaks out of this block; the return inside it runs only if all fourteen
    // succeed. The order decides which id is reported: with both tv_wifi_state and cw_switch
    // missing, bind stops at tv_wifi_state, the earlier of the two.
    missingId: {
      id = R.id.layout_edit_name;
      // findChildViewById returns null when no descendant of rootView has the id, which is what
      // each null check tests.
      ConstraintLayout layoutEditName = ViewBindings.findChildViewById(rootView, id);
      if (layoutEditName == null) {
        break missingId;
      }

      id = R.id.tv_device_name_label;
      TextView tvDeviceNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceNameLabel == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.layout_firmware_update;
      ConstraintLayout layoutFirmwareUpdate = ViewBindings.findChildViewById(rootView, id);
      if (layoutFirmwareUpdate == null) {
        break missingId;
      }

      id = R.id.tv_firmware_version;
      TextView tvFirmwareVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvFirmwareVersion == null) {
        break missingId;
      }

      id = R.id.new_version_tip;
      AppCompatImageView newVersionTip = ViewBindings.findChildViewById(rootView, id);
      if (newVersionTip == null) {
        break missingId;
      }

      id = R.id.layout_wifi_setting;
      ConstraintLayout layoutWifiSetting = ViewBindings.findChildViewById(rootView, id);
      if (layoutWifiSetting == null) {
        break missingId;
      }

      id = R.id.tv_wifi_state;
      TextView tvWifiState = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiState == null) {
        break missingId;
      }

      id = R.id.layout_more_info;
      ConstraintLayout layoutMoreInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutMoreInfo == null) {
        break missingId;
      }

      id = R.id.third_party_bind_view;
      // The result is cast to the declared type on assignment, so a view with this id of another
      // class throws ClassCastException rather than breaking out.
      AlexaGoogleBindView thirdPartyBindView = ViewBindings.findChildViewById(rootView, id);
      if (thirdPartyBindView == null) {
        break missingId;
      }

      id = R.id.hidden_item;
      ConstraintLayout hiddenItem = ViewBindings.findChildViewById(rootView, id);
      if (hiddenItem == null) {
        break missingId;
      }

      id = R.id.cw_switch;
      CheckBox cwSwitch = ViewBindings.findChildViewById(rootView, id);
      if (cwSwitch == null) {
        break missingId;
      }

      id = R.id.layout_delete_device;
      ConstraintLayout layoutDeleteDevice = ViewBindings.findChildViewById(rootView, id);
      if (layoutDeleteDevice == null) {
        break missingId;
      }

      id = R.id.tv_delete_device;
      TextView tvDeleteDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteDevice == null) {
        break missingId;
      }

      return new ActivityP02bDeviceInfoBinding((LinearLayout) rootView, layoutEditName, tvDeviceNameLabel, tvDeviceName, layoutFirmwareUpdate, tvFirmwareVersion, newVersionTip, layoutWifiSetting, tvWifiState, layoutMoreInfo, thirdPartyBindView, hiddenItem, cwSwitch, layoutDeleteDevice, tvDeleteDevice);
    }
    // getResourceName gives the package:type/entry name of the failed id; an id with no resource
    // name makes it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

