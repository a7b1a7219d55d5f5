/*
 * Binds the device-info screen layout. inflate loads activity_pir_device_info and hands its root
 * to bind. bind looks up nineteen child views by ID in a fixed order and builds one instance that
 * holds them under a LinearLayout root. The toolbar entry is an included layout, so its View is
 * turned into a LayoutTitleBarBinding before it is stored; every other entry is kept as the view
 * itself. All fields are set once in the constructor and are final, so each binding belongs to
 * exactly one inflated view tree.
 */
package com.th.pir.databinding;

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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.common.databinding.LayoutTitleBarBinding;
import com.th.pir.R;

public final class ActivityPirDeviceInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView arrow;

  @NonNull
  public final ImageView newVersionTip;

  @NonNull
  public final ImageView wifiInfoState;

  /**
   * Holds the binding for the included title bar rather than a View; the bar's own child views are
   * reached through it.
   */
  @NonNull
  public final LayoutTitleBarBinding toolbar;

  @NonNull
  public final LinearLayout overLayout;

  /**
   * Bound from ID name, which is separate from nameText; nameText comes from tv_name.
   */
  @NonNull
  public final TextView deviceName;

  @NonNull
  public final RelativeLayout firmwareVersionLayout;

  @NonNull
  public final RelativeLayout moreDeviceInfoLayout;

  @NonNull
  public final RelativeLayout productManualLayout;

  @NonNull
  public final RelativeLayout resetLayout;

  @NonNull
  public final RelativeLayout rightNameLayout;

  @NonNull
  public final RelativeLayout wifiInfoLayout;

  @NonNull
  public final RelativeLayout wifiSettingLayout;

  @NonNull
  public final TextView deleteText;

  @NonNull
  public final TextView firmwareVersionText;

  @NonNull
  public final TextView functionSetText;

  /**
   * The only AppCompatTextView among the text fields, matching the type the lookup in bind assigns
   * to it.
   */
  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final TextView wifiSettingText;

  @NonNull
  public final TextView wifiStateText;

  /**
   * Stores each argument as given, without checks; bind is the path that guarantees none of them
   * is null.
   */
  public ActivityPirDeviceInfoBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView arrow, @NonNull ImageView newVersionTip,
      @NonNull ImageView wifiInfoState, @NonNull LayoutTitleBarBinding toolbar,
      @NonNull LinearLayout overLayout, @NonNull TextView deviceName,
      @NonNull RelativeLayout firmwareVersionLayout,
      @NonNull RelativeLayout moreDeviceInfoLayout,
      @NonNull RelativeLayout productManualLayout, @NonNull RelativeLayout resetLayout,
      @NonNull RelativeLayout rightNameLayout, @NonNull RelativeLayout wifiInfoLayout,
      @NonNull RelativeLayout wifiSettingLayout, @NonNull TextView deleteText,
      @NonNull TextView firmwareVersionText, @NonNull TextView functionSetText,
      @NonNull AppCompatTextView nameText, @NonNull TextView wifiSettingText,
      @NonNull TextView wifiStateText) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.newVersionTip = newVersionTip;
    this.wifiInfoState = wifiInfoState;
    this.toolbar = toolbar;
    this.overLayout = overLayout;
    this.deviceName = deviceName;
    this.firmwareVersionLayout = firmwareVersionLayout;
    this.moreDeviceInfoLayout = moreDeviceInfoLayout;
    this.productManualLayout = productManualLayout;
    this.resetLayout = resetLayout;
    this.rightNameLayout = rightNameLayout;
    this.wifiInfoLayout = wifiInfoLayout;
    this.wifiSettingLayout = wifiSettingLayout;
    this.deleteText = deleteText;
    this.firmwareVersionText = firmwareVersionText;
    this.functionSetText = functionSetText;
    this.nameText = nameText;
    this.wifiSettingText = wifiSettingText;
    this.wifiStateText = wifiStateText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPirDeviceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPirDeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other inflate methods, the parent only supplies layout parameters here; the
    // addView below does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_pir_device_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPirDeviceInfoBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its ID.
    int id;
    missingId: {
      id = R.id.ivJiantou;
      AppCompatImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.iv_new_ver_tip;
      ImageView newVersionTip = ViewBindings.findChildViewById(rootView, id);
      if (newVersionTip == null) {
        break missingId;
      }

      id = R.id.ivWifiInfoState;
      ImageView wifiInfoState = ViewBindings.findChildViewById(rootView, id);
      if (wifiInfoState == null) {
        break missingId;
      }

      id = R.id.layout_toolbar;
      // Looked up as a plain View because only the included layout's binding is kept; this View is
      // not stored as a field.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Built before the remaining lookups run, so if the title bar's own bind throws, that
      // happens ahead of any later missing ID in this layout.
      LayoutTitleBarBinding binding_toolbar = LayoutTitleBarBinding.bind(toolbar);

      id = R.id.ll_over;
      LinearLayout overLayout = ViewBindings.findChildViewById(rootView, id);
      if (overLayout == null) {
        break missingId;
      }

      id = R.id.name;
      TextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.rl_firmware_version;
      RelativeLayout firmwareVersionLayout = ViewBindings.findChildViewById(rootView, id);
      if (firmwareVersionLayout == null) {
        break missingId;
      }

      id = R.id.rlMoreDevInfo;
      RelativeLayout moreDeviceInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (moreDeviceInfoLayout == null) {
        break missingId;
      }

      id = R.id.rlProductManual;
      RelativeLayout productManualLayout = ViewBindings.findChildViewById(rootView, id);
      if (productManualLayout == null) {
        break missingId;
      }

      id = R.id.rl_reset;
      RelativeLayout resetLayout = ViewBindings.findChildViewById(rootView, id);
      if (resetLayout == null) {
        break missingId;
      }

      id = R.id.rl_rightname;
      RelativeLayout rightNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightNameLayout == null) {
        break missingId;
      }

      id = R.id.rlWiFiInfo;
      RelativeLayout wifiInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (wifiInfoLayout == null) {
        break missingId;
      }

      id = R.id.rl_wifi_setting;
      RelativeLayout wifiSettingLayout = ViewBindings.findChildViewById(rootView, id);
      if (wifiSettingLayout == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView deleteText = ViewBindings.findChildViewById(rootView, id);
      if (deleteText == null) {
        break missingId;
      }

      id = R.id.tv_firmware_version;
      TextView firmwareVersionText = ViewBindings.findChildViewById(rootView, id);
      if (firmwareVersionText == null) {
        break missingId;
      }

      id = R.id.tvFunctionSet;
      TextView functionSetText = ViewBindings.findChildViewById(rootView, id);
      if (functionSetText == null) {
        break missingId;
      }

      id = R.id.tv_name;
      // The lookup casts to AppCompatTextView, so a plain TextView under tv_name would fail here
      // with ClassCastException instead of being reported as missing.
      AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tv_wifi_setting;
      TextView wifiSettingText = ViewBindings.findChildViewById(rootView, id);
      if (wifiSettingText == null) {
        break missingId;
      }

      id = R.id.tv_wifi_state;
      TextView wifiStateText = ViewBindings.findChildViewById(rootView, id);
      if (wifiStateText == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups have succeeded. The root cast requires a
      // LinearLayout top element, and the arguments must follow the constructor's parameter order
      // exactly.
      return new ActivityPirDeviceInfoBinding((LinearLayout) rootView, arrow, newVersionTip,
          wifiInfoState, binding_toolbar, overLayout, deviceName, firmwareVersionLayout,
          moreDeviceInfoLayout, productManualLayout, resetLayout, rightNameLayout, wifiInfoLayout,
          wifiSettingLayout, deleteText, firmwareVersionText, functionSetText, nameText,
          wifiSettingText, wifiStateText);
    }
    // id still holds the last ID tried, which is the first one that was not found. For example, a
    // layout lacking rl_reset passes the earlier lookups and reports the resource name for
    // rl_reset.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
