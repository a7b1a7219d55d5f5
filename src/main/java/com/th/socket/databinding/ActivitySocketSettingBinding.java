/*
 * Holds direct references to the views of the activity_socket_setting layout, so callers read
 * fields instead of searching the view tree by ID. Either inflate method creates the layout and
 * hands its root to bind. bind looks up each required ID below that root in a fixed order, and if
 * all are found it passes them to the constructor. The included title bar is wrapped in its own
 * LayoutTitleBarBinding rather than stored as a raw view. If any lookup fails, bind stops at that
 * ID and throws with its resource name, so a half-filled binding is never returned.
 */
package com.th.socket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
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
import com.th.socket.R;

/**
 * Immutable after construction: every field is final and set once by the constructor, and bind
 * calls the constructor only after each view has been found non-null.
 */
public final class ActivitySocketSettingBinding implements ViewBinding {
  /**
   * The layout's top-level view, cast to ConstraintLayout in bind. getRoot returns this same
   * instance, so the layout's root must stay a ConstraintLayout or that cast fails with
   * ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AlexaGoogleBindView alexaGoogleView;

  @NonNull
  public final CheckBox cbChildLock;

  @NonNull
  public final CheckBox cbPilotLamp;

  @NonNull
  public final CheckBox cbWifiStatePilotLamp;

  @NonNull
  public final AppCompatImageView ivJiantou;

  @NonNull
  public final AppCompatImageView ivLogArrow;

  @NonNull
  public final ImageView ivNewVerTip;

  @NonNull
  public final ImageView ivWifiInfoState;

  /**
   * Not a plain view: the view found under R.id.layout_top is wrapped by
   * LayoutTitleBarBinding.bind, so the title bar's own children are reached through this nested
   * binding.
   */
  @NonNull
  public final LayoutTitleBarBinding layoutTop;

  @NonNull
  public final TextView name;

  @NonNull
  public final RelativeLayout rlChildLock;

  @NonNull
  public final RelativeLayout rlFirmwareVersion;

  @NonNull
  public final RelativeLayout rlInfo;

  @NonNull
  public final RelativeLayout rlLog;

  /**
   * Unlike the other rl_ rows, this one is typed ConstraintLayout. The view under rl_memory must
   * be one, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rlMemory;

  @NonNull
  public final RelativeLayout rlMoreInfo;

  @NonNull
  public final RelativeLayout rlPilotLamp;

  @NonNull
  public final RelativeLayout rlProductManual;

  @NonNull
  public final RelativeLayout rlRightname;

  @NonNull
  public final RelativeLayout rlShareManage;

  @NonNull
  public final RelativeLayout rlWiFiInfo;

  @NonNull
  public final RelativeLayout rlWifiSetting;

  @NonNull
  public final RelativeLayout rlWifiStatePilotLamp;

  @NonNull
  public final TextView tvChildLock;

  @NonNull
  public final TextView tvChildLockSubTitle;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvFirmwareVersion;

  @NonNull
  public final TextView tvFunction;

  @NonNull
  public final TextView tvLogSubTitle;

  @NonNull
  public final TextView tvLogTitle;

  @NonNull
  public final TextView tvMemory;

  @NonNull
  public final TextView tvMemorySubTitle;

  @NonNull
  public final AppCompatTextView tvMemoryType;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPilotLamp;

  @NonNull
  public final TextView tvPilotLampSubTitle;

  @NonNull
  public final TextView tvWifiSetting;

  @NonNull
  public final AppCompatTextView tvWifiState;

  @NonNull
  public final TextView tvWifiStatePilotLamp;

  @NonNull
  public final TextView tvWifiStatePilotLampSubTitle;

  public ActivitySocketSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AlexaGoogleBindView alexaGoogleView, @NonNull CheckBox cbChildLock,
      @NonNull CheckBox cbPilotLamp, @NonNull CheckBox cbWifiStatePilotLamp,
      @NonNull AppCompatImageView ivJiantou, @NonNull AppCompatImageView ivLogArrow,
      @NonNull ImageView ivNewVerTip, @NonNull ImageView ivWifiInfoState,
      @NonNull LayoutTitleBarBinding layoutTop, @NonNull TextView name,
      @NonNull RelativeLayout rlChildLock, @NonNull RelativeLayout rlFirmwareVersion,
      @NonNull RelativeLayout rlInfo, @NonNull RelativeLayout rlLog,
      @NonNull ConstraintLayout rlMemory, @NonNull RelativeLayout rlMoreInfo,
      @NonNull RelativeLayout rlPilotLamp, @NonNull RelativeLayout rlProductManual,
      @NonNull RelativeLayout rlRightname, @NonNull RelativeLayout rlShareManage,
      @NonNull RelativeLayout rlWiFiInfo, @NonNull RelativeLayout rlWifiSetting,
      @NonNull RelativeLayout rlWifiStatePilotLamp, @NonNull TextView tvChildLock,
      @NonNull TextView tvChildLockSubTitle, @NonNull TextView tvDelete,
      @NonNull TextView tvFirmwareVersion, @NonNull TextView tvFunction,
      @NonNull TextView tvLogSubTitle, @NonNull TextView tvLogTitle, @NonNull TextView tvMemory,
      @NonNull TextView tvMemorySubTitle, @NonNull AppCompatTextView tvMemoryType,
      @NonNull TextView tvName, @NonNull TextView tvPilotLamp,
      @NonNull TextView tvPilotLampSubTitle, @NonNull TextView tvWifiSetting,
      @NonNull AppCompatTextView tvWifiState, @NonNull TextView tvWifiStatePilotLamp,
      @NonNull TextView tvWifiStatePilotLampSubTitle) {
    this.rootView = rootView;
    this.alexaGoogleView = alexaGoogleView;
    this.cbChildLock = cbChildLock;
    this.cbPilotLamp = cbPilotLamp;
    this.cbWifiStatePilotLamp = cbWifiStatePilotLamp;
    this.ivJiantou = ivJiantou;
    this.ivLogArrow = ivLogArrow;
    this.ivNewVerTip = ivNewVerTip;
    this.ivWifiInfoState = ivWifiInfoState;
    this.layoutTop = layoutTop;
    this.name = name;
    this.rlChildLock = rlChildLock;
    this.rlFirmwareVersion = rlFirmwareVersion;
    this.rlInfo = rlInfo;
    this.rlLog = rlLog;
    this.rlMemory = rlMemory;
    this.rlMoreInfo = rlMoreInfo;
    this.rlPilotLamp = rlPilotLamp;
    this.rlProductManual = rlProductManual;
    this.rlRightname = rlRightname;
    this.rlShareManage = rlShareManage;
    this.rlWiFiInfo = rlWiFiInfo;
    this.rlWifiSetting = rlWifiSetting;
    this.rlWifiStatePilotLamp = rlWifiStatePilotLamp;
    this.tvChildLock = tvChildLock;
    this.tvChildLockSubTitle = tvChildLockSubTitle;
    this.tvDelete = tvDelete;
    this.tvFirmwareVersion = tvFirmwareVersion;
    this.tvFunction = tvFunction;
    this.tvLogSubTitle = tvLogSubTitle;
    this.tvLogTitle = tvLogTitle;
    this.tvMemory = tvMemory;
    this.tvMemorySubTitle = tvMemorySubTitle;
    this.tvMemoryType = tvMemoryType;
    this.tvName = tvName;
    this.tvPilotLamp = tvPilotLamp;
    this.tvPilotLampSubTitle = tvPilotLampSubTitle;
    this.tvWifiSetting = tvWifiSetting;
    this.tvWifiState = tvWifiState;
    this.tvWifiStatePilotLamp = tvWifiStatePilotLamp;
    this.tvWifiStatePilotLampSubTitle = tvWifiStatePilotLampSubTitle;
  }

  /**
   * Returns the root held since construction rather than doing a fresh lookup, so repeated calls
   * give the same view.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no container-specific layout
   * parameters until something adds it to a parent.
   */
  @NonNull
  public static ActivitySocketSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. When attachToParent is true,
   * parent.addView is called on it directly, and a null parent throws NullPointerException.
   */
  @NonNull
  public static ActivitySocketSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attaching is requested. Passing parent
    // still lets LayoutInflater build layout params suited to that parent, and inflate then
    // returns the layout's own root rather than the parent, which is what bind needs as its
    // starting point.
    View root = inflater.inflate(R.layout.activity_socket_setting, parent, false);
    // Attaching is done by hand after inflation so the returned root stays the layout root.
    // Because the view is added before bind runs, a bind failure can leave it already inside
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Turns an already inflated tree into a binding by searching for each required ID below rootView
   * in the order listed. For example, if cb_child_lock exists but cb_pilot_lamp does not, id holds
   * R.id.cb_pilot_lamp at the break. The exception then names that entry even if later views are
   * also missing.
   */
  @NonNull
  public static ActivitySocketSettingBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is the single failure exit: every null check breaks out of it with id
    // still set to the ID that failed. Only a complete set of views reaches the return inside it.
    missingId: {
      // id is reassigned before each lookup, so at any break it identifies the view that was just
      // searched for.
      id = R.id.alexa_google_view;
      AlexaGoogleBindView alexaGoogleView = ViewBindings.findChildViewById(rootView, id);
      if (alexaGoogleView == null) {
        break missingId;
      }

      id = R.id.cb_child_lock;
      CheckBox cbChildLock = ViewBindings.findChildViewById(rootView, id);
      if (cbChildLock == null) {
        break missingId;
      }

      id = R.id.cb_pilot_lamp;
      CheckBox cbPilotLamp = ViewBindings.findChildViewById(rootView, id);
      if (cbPilotLamp == null) {
        break missingId;
      }

      id = R.id.cb_wifi_state_pilot_lamp;
      CheckBox cbWifiStatePilotLamp = ViewBindings.findChildViewById(rootView, id);
      if (cbWifiStatePilotLamp == null) {
        break missingId;
      }

      id = R.id.ivJiantou;
      AppCompatImageView ivJiantou = ViewBindings.findChildViewById(rootView, id);
      if (ivJiantou == null) {
        break missingId;
      }

      id = R.id.iv_log_arrow;
      AppCompatImageView ivLogArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivLogArrow == null) {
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

      id = R.id.layout_top;
      View layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }
      // Runs only after the null check above, so LayoutTitleBarBinding.bind is never given null.
      // The constructor receives this nested binding rather than the raw view.
      LayoutTitleBarBinding binding_layoutTop = LayoutTitleBarBinding.bind(layoutTop);

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.rl_child_lock;
      RelativeLayout rlChildLock = ViewBindings.findChildViewById(rootView, id);
      if (rlChildLock == null) {
        break missingId;
      }

      id = R.id.rl_firmware_version;
      RelativeLayout rlFirmwareVersion = ViewBindings.findChildViewById(rootView, id);
      if (rlFirmwareVersion == null) {
        break missingId;
      }

      id = R.id.rl_info;
      RelativeLayout rlInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlInfo == null) {
        break missingId;
      }

      id = R.id.rl_log;
      RelativeLayout rlLog = ViewBindings.findChildViewById(rootView, id);
      if (rlLog == null) {
        break missingId;
      }

      id = R.id.rl_memory;
      ConstraintLayout rlMemory = ViewBindings.findChildViewById(rootView, id);
      if (rlMemory == null) {
        break missingId;
      }

      id = R.id.rl_more_info;
      RelativeLayout rlMoreInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlMoreInfo == null) {
        break missingId;
      }

      id = R.id.rl_pilot_lamp;
      RelativeLayout rlPilotLamp = ViewBindings.findChildViewById(rootView, id);
      if (rlPilotLamp == null) {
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

      id = R.id.rl_share_manage;
      RelativeLayout rlShareManage = ViewBindings.findChildViewById(rootView, id);
      if (rlShareManage == null) {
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

      id = R.id.rl_wifi_state_pilot_lamp;
      RelativeLayout rlWifiStatePilotLamp = ViewBindings.findChildViewById(rootView, id);
      if (rlWifiStatePilotLamp == null) {
        break missingId;
      }

      id = R.id.tv_child_lock;
      TextView tvChildLock = ViewBindings.findChildViewById(rootView, id);
      if (tvChildLock == null) {
        break missingId;
      }

      id = R.id.tv_child_lock_sub_title;
      TextView tvChildLockSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChildLockSubTitle == null) {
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

      id = R.id.tv_function;
      TextView tvFunction = ViewBindings.findChildViewById(rootView, id);
      if (tvFunction == null) {
        break missingId;
      }

      id = R.id.tv_log_sub_title;
      TextView tvLogSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLogSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_log_title;
      TextView tvLogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLogTitle == null) {
        break missingId;
      }

      id = R.id.tv_memory;
      TextView tvMemory = ViewBindings.findChildViewById(rootView, id);
      if (tvMemory == null) {
        break missingId;
      }

      id = R.id.tv_memory_sub_title;
      TextView tvMemorySubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMemorySubTitle == null) {
        break missingId;
      }

      id = R.id.tv_memory_type;
      AppCompatTextView tvMemoryType = ViewBindings.findChildViewById(rootView, id);
      if (tvMemoryType == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_pilot_lamp;
      TextView tvPilotLamp = ViewBindings.findChildViewById(rootView, id);
      if (tvPilotLamp == null) {
        break missingId;
      }

      id = R.id.tv_pilot_lamp_sub_title;
      TextView tvPilotLampSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPilotLampSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_wifi_setting;
      TextView tvWifiSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiSetting == null) {
        break missingId;
      }

      id = R.id.tv_wifi_state;
      AppCompatTextView tvWifiState = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiState == null) {
        break missingId;
      }

      id = R.id.tv_wifi_state_pilot_lamp;
      TextView tvWifiStatePilotLamp = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiStatePilotLamp == null) {
        break missingId;
      }

      id = R.id.tv_wifi_state_pilot_lamp_sub_title;
      TextView tvWifiStatePilotLampSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiStatePilotLampSubTitle == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a ConstraintLayout. The argument order must match
      // the constructor's parameter order exactly, because many neighbouring parameters share a
      // type and a swap would still compile.
      return new ActivitySocketSettingBinding((ConstraintLayout) rootView, alexaGoogleView,
          cbChildLock, cbPilotLamp, cbWifiStatePilotLamp, ivJiantou, ivLogArrow, ivNewVerTip,
          ivWifiInfoState, binding_layoutTop, name, rlChildLock, rlFirmwareVersion, rlInfo, rlLog,
          rlMemory, rlMoreInfo, rlPilotLamp, rlProductManual, rlRightname, rlShareManage, rlWiFiInfo,
          rlWifiSetting, rlWifiStatePilotLamp, tvChildLock, tvChildLockSubTitle, tvDelete,
          tvFirmwareVersion, tvFunction, tvLogSubTitle, tvLogTitle, tvMemory, tvMemorySubTitle,
          tvMemoryType, tvName, tvPilotLamp, tvPilotLampSubTitle, tvWifiSetting, tvWifiState,
          tvWifiStatePilotLamp, tvWifiStatePilotLampSubTitle);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its full resource
    // name, so the message identifies which view was not found.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null keeps bind's @NonNull return true. The concatenated
    // message carries the resource name found above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
