/*
 * Holds typed references to the eleven required views of the activity_config_wifi layout: name and
 * password fields, a save check box, two icons, row containers, a type label, a confirm text and
 * the title bar. inflate builds the layout and gives its root to bind. bind checks each child by
 * id in the order written, wraps the tab_bar include in LayoutTitleBarBinding, and constructs the
 * holder once every lookup succeeds. The first missing id stops the search and is thrown as a
 * NullPointerException naming that resource.
 */
package com.project.huancaiapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.project.huancaiapp.R;
import com.th.common.databinding.LayoutTitleBarBinding;

public final class ActivityConfigWifiBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as AppCompatCheckBox, so the element with id cb_save_wifi_info must be one or a subclass
   * of it, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatCheckBox cbSaveWifiInfo;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPwd;

  @NonNull
  public final ImageView ivChangeWifi;

  @NonNull
  public final ImageView ivPwdState;

  @NonNull
  public final LinearLayout llWifiName;

  @NonNull
  public final LinearLayout llWifiPwd;

  @NonNull
  public final RelativeLayout rlWifiType;

  /**
   * Binding for the include found under id tab_bar, not layout_top as on the bind-email and
   * common-settings screens.
   */
  @NonNull
  public final LayoutTitleBarBinding titleBar;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvWifiType;

  /**
   * Only stores references; bind is where each view's presence is checked.
   */
  public ActivityConfigWifiBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox cbSaveWifiInfo, @NonNull EditText etName, @NonNull EditText etPwd,
      @NonNull ImageView ivChangeWifi, @NonNull ImageView ivPwdState,
      @NonNull LinearLayout llWifiName, @NonNull LinearLayout llWifiPwd,
      @NonNull RelativeLayout rlWifiType, @NonNull LayoutTitleBarBinding titleBar,
      @NonNull TextView tvSure, @NonNull TextView tvWifiType) {
    this.rootView = rootView;
    this.cbSaveWifiInfo = cbSaveWifiInfo;
    this.etName = etName;
    this.etPwd = etPwd;
    this.ivChangeWifi = ivChangeWifi;
    this.ivPwdState = ivPwdState;
    this.llWifiName = llWifiName;
    this.llWifiPwd = llWifiPwd;
    this.rlWifiType = rlWifiType;
    this.titleBar = titleBar;
    this.tvSure = tvSure;
    this.tvWifiType = tvWifiType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConfigWifiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConfigWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root rather than the parent; the parent only
    // lends layout params.
    View root = inflater.inflate(R.layout.activity_config_wifi, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConfigWifiBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each failed lookup leaves id at the missing view's id and breaks out, skipping the return.
    missingId: {
      id = R.id.cb_save_wifi_info;
      AppCompatCheckBox cbSaveWifiInfo = ViewBindings.findChildViewById(rootView, id);
      if (cbSaveWifiInfo == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_pwd;
      EditText etPwd = ViewBindings.findChildViewById(rootView, id);
      if (etPwd == null) {
        break missingId;
      }

      id = R.id.iv_change_wifi;
      ImageView ivChangeWifi = ViewBindings.findChildViewById(rootView, id);
      if (ivChangeWifi == null) {
        break missingId;
      }

      id = R.id.iv_pwd_state;
      ImageView ivPwdState = ViewBindings.findChildViewById(rootView, id);
      if (ivPwdState == null) {
        break missingId;
      }

      id = R.id.ll_wifi_name;
      LinearLayout llWifiName = ViewBindings.findChildViewById(rootView, id);
      if (llWifiName == null) {
        break missingId;
      }

      id = R.id.ll_wifi_pwd;
      LinearLayout llWifiPwd = ViewBindings.findChildViewById(rootView, id);
      if (llWifiPwd == null) {
        break missingId;
      }

      id = R.id.rl_wifi_type;
      RelativeLayout rlWifiType = ViewBindings.findChildViewById(rootView, id);
      if (rlWifiType == null) {
        break missingId;
      }

      id = R.id.tab_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // The title bar's inner views are bound by LayoutTitleBarBinding.bind on the view found
      // under tab_bar.
      LayoutTitleBarBinding binding_titleBar = LayoutTitleBarBinding.bind(titleBar);

      id = R.id.tv_sure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tv_wifi_type;
      TextView tvWifiType = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiType == null) {
        break missingId;
      }

      // Casting requires the layout's root to be a ConstraintLayout.
      return new ActivityConfigWifiBinding((ConstraintLayout) rootView, cbSaveWifiInfo, etName,
          etPwd, ivChangeWifi, ivPwdState, llWifiName, llWifiPwd, rlWifiType, binding_titleBar,
          tvSure, tvWifiType);
    }
    // Worked case: if et_pwd is absent, the two lookups before it succeed, id holds R.id.et_pwd,
    // and the message ends with the resource name for id/et_pwd.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
