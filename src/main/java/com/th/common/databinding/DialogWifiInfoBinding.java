/*
 * Binds the views of the dialog_wifi_info layout to typed final fields, so callers reach its
 * checkbox, two text inputs, images, rows and labels without their own lookups. Either inflate
 * overload builds the view tree and hands its root to bind. bind looks up each child by ID in a
 * fixed order and builds the instance only when every one is found. Calling bind directly does the
 * same for a tree that was inflated elsewhere. The fields are set once in the constructor, so one
 * instance stays tied to one view tree.
 */
package com.th.common.databinding;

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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.common.R;

public final class DialogWifiInfoBinding implements ViewBinding {
  /**
   * The top of the inflated tree, returned by getRoot; bind casts the given root to
   * ConstraintLayout, so any other root type fails there.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox cbSaveWifiInfo;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPwd;

  @NonNull
  public final ImageView ivChangeWifi;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final ImageView ivPwdState;

  @NonNull
  public final LinearLayout llWifiName;

  @NonNull
  public final LinearLayout llWifiPwd;

  @NonNull
  public final RelativeLayout rlWifiType;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvWifiType;

  /**
   * Stores the views without checking them. bind only reaches this after every lookup returned
   * non-null, so direct callers must supply views from the same tree themselves.
   */
  public DialogWifiInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox cbSaveWifiInfo, @NonNull EditText etName, @NonNull EditText etPwd,
      @NonNull ImageView ivChangeWifi, @NonNull AppCompatImageView ivClose,
      @NonNull ImageView ivPwdState, @NonNull LinearLayout llWifiName,
      @NonNull LinearLayout llWifiPwd, @NonNull RelativeLayout rlWifiType,
      @NonNull TextView tvSure, @NonNull TextView tvWifiType) {
    this.rootView = rootView;
    this.cbSaveWifiInfo = cbSaveWifiInfo;
    this.etName = etName;
    this.etPwd = etPwd;
    this.ivChangeWifi = ivChangeWifi;
    this.ivClose = ivClose;
    this.ivPwdState = ivPwdState;
    this.llWifiName = llWifiName;
    this.llWifiPwd = llWifiPwd;
    this.rlWifiType = rlWifiType;
    this.tvSure = tvSure;
    this.tvWifiType = tvWifiType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWifiInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWifiInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent here only supplies layout params
    // for the root. Attaching is done below, so with attachToParent true and a null parent,
    // parent.addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_wifi_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWifiInfoBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID of the
    // lookup that failed.
    int id;
    // The first missing view breaks out of this block; the lookups after it are skipped and the
    // views already found are dropped.
    missingId: {
      id = R.id.cb_save_wifi_info;
      // findChildViewById searches the children of rootView, not rootView itself, and returns null
      // when no child matches.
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

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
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

      // Reached only when all eleven lookups succeeded; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new DialogWifiInfoBinding((ConstraintLayout) rootView, cbSaveWifiInfo, etName, etPwd,
          ivChangeWifi, ivClose, ivPwdState, llWifiName, llWifiPwd, rlWifiType, tvSure,
          tvWifiType);
    }
    // Turns the failed ID into its full resource name for the message. For example, if the et_pwd
    // lookup returns null, id still equals R.id.et_pwd and the exception names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
