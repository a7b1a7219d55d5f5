/*
 * Connects the Wi-Fi info screen's layout to typed fields. The inflate methods create the tree and
 * hand its root to bind. bind resolves each required child in a fixed order, binds the included
 * title bar separately, and builds a holder whose final fields all point into that tree. Three
 * fields carry names that differ from their ids and constructor parameters: nameEdit, pwdEdit and
 * inputTip.
 */
package com.project.huancaiapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.project.huancaiapp.R;
import com.th.common.databinding.LayoutTitleBarBinding;
import com.th.common.widget.ClearEditText;

/**
 * Each final field is set once by the constructor and refers to a view inside the single tree that
 * bind resolved.
 */
public final class AppActivityWifiInfoSetBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox cbSaveWifiInfo;

  /**
   * Filled from the et_name lookup through the etName parameter; the field name differs from the
   * id.
   */
  @NonNull
  public final ClearEditText nameEdit;

  /**
   * Filled from the et_pwd lookup through the etPwd parameter.
   */
  @NonNull
  public final ClearEditText pwdEdit;

  @NonNull
  public final AppCompatImageView ivChangeWifi;

  @NonNull
  public final AppCompatImageView ivPwdState;

  @NonNull
  public final LinearLayout llWifiName;

  @NonNull
  public final LinearLayout llWifiPwd;

  @NonNull
  public final RelativeLayout rlWifiType;

  /**
   * A nested binding for the included title bar, not a View.
   */
  @NonNull
  public final LayoutTitleBarBinding tabBar;

  /**
   * Filled from the tv_input_tip lookup through the tvInputTip parameter.
   */
  @NonNull
  public final AppCompatTextView inputTip;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvWifiType;

  /**
   * Parameter names follow the layout ids, while the fields are named differently, so matching is
   * by position. Swapping two same-typed arguments, such as etName and etPwd, would compile but
   * bind the wrong views.
   */
  public AppActivityWifiInfoSetBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox cbSaveWifiInfo, @NonNull ClearEditText etName,
      @NonNull ClearEditText etPwd, @NonNull AppCompatImageView ivChangeWifi,
      @NonNull AppCompatImageView ivPwdState, @NonNull LinearLayout llWifiName,
      @NonNull LinearLayout llWifiPwd, @NonNull RelativeLayout rlWifiType,
      @NonNull LayoutTitleBarBinding tabBar, @NonNull AppCompatTextView tvInputTip,
      @NonNull TextView tvSure, @NonNull TextView tvWifiType) {
    this.rootView = rootView;
    this.cbSaveWifiInfo = cbSaveWifiInfo;
    this.nameEdit = etName;
    this.pwdEdit = etPwd;
    this.ivChangeWifi = ivChangeWifi;
    this.ivPwdState = ivPwdState;
    this.llWifiName = llWifiName;
    this.llWifiPwd = llWifiPwd;
    this.rlWifiType = rlWifiType;
    this.tabBar = tabBar;
    this.inputTip = tvInputTip;
    this.tvSure = tvSure;
    this.tvWifiType = tvWifiType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Narrows the return type to ConstraintLayout, the root type that bind casts to.
    return rootView;
  }

  @NonNull
  public static AppActivityWifiInfoSetBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is left unattached and gets no parent-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppActivityWifiInfoSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here; attaching, if requested, happens in the next
    // step.
    View root = inflater.inflate(R.layout.app_activity_wifi_info_set, parent, false);
    // A true attachToParent requires a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppActivityWifiInfoSetBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      // The first null lookup leaves the block, so a layout missing both et_name and tv_sure
      // reports only et_name.
      id = R.id.cb_save_wifi_info;
      AppCompatCheckBox cbSaveWifiInfo = ViewBindings.findChildViewById(rootView, id);
      if (cbSaveWifiInfo == null) {
        break missingId;
      }

      id = R.id.et_name;
      ClearEditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_pwd;
      ClearEditText etPwd = ViewBindings.findChildViewById(rootView, id);
      if (etPwd == null) {
        break missingId;
      }

      id = R.id.iv_change_wifi;
      AppCompatImageView ivChangeWifi = ViewBindings.findChildViewById(rootView, id);
      if (ivChangeWifi == null) {
        break missingId;
      }

      id = R.id.iv_pwd_state;
      AppCompatImageView ivPwdState = ViewBindings.findChildViewById(rootView, id);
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
      // Looked up as a plain View because its concrete type comes from the included layout.
      View tabBar = ViewBindings.findChildViewById(rootView, id);
      if (tabBar == null) {
        break missingId;
      }
      LayoutTitleBarBinding binding_tabBar = LayoutTitleBarBinding.bind(tabBar);

      id = R.id.tv_input_tip;
      AppCompatTextView tvInputTip = ViewBindings.findChildViewById(rootView, id);
      if (tvInputTip == null) {
        break missingId;
      }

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

      // Runs only after all twelve lookups succeed. The root must be a ConstraintLayout, or the
      // cast throws ClassCastException.
      return new AppActivityWifiInfoSetBinding((ConstraintLayout) rootView, cbSaveWifiInfo, etName,
          etPwd, ivChangeWifi, ivPwdState, llWifiName, llWifiPwd, rlWifiType, binding_tabBar,
          tvInputTip, tvSure, tvWifiType);
    }
    // Only a break reaches this point, with id holding the lookup that failed. If tab_bar is
    // missing, for example, the message ends in ":id/tab_bar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
