/*
 * Holds typed references to the thirteen required views of the activity_common_set layout: check
 * boxes, icons, titles and row containers under a second-style title bar. inflate builds the
 * layout and passes its root to bind. bind looks up each child by id in a fixed order, wraps the
 * layout_top include in LayoutTitleBar2Binding, and builds the holder only when all children are
 * present. The first absent id ends the search and becomes the text of a NullPointerException.
 */
package com.project.huancaiapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.project.huancaiapp.R;
import com.th.common.databinding.LayoutTitleBar2Binding;

public final class ActivityCommonSetBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbAudio;

  @NonNull
  public final CheckBox cbFindNewDevice;

  @NonNull
  public final AppCompatImageView ivFindDevice;

  @NonNull
  public final AppCompatImageView ivFireworks;

  /**
   * Uses LayoutTitleBar2Binding, not the LayoutTitleBarBinding of the sibling screens, although
   * the include sits under the same layout_top id as on the bind-email screen.
   */
  @NonNull
  public final LayoutTitleBar2Binding titleBar;

  @NonNull
  public final LinearLayout llHelp;

  /**
   * Declared as ConstraintLayout, as is rlFindNewDevice, so the elements with ids rl_audio and
   * rl_find_new_device must be ConstraintLayouts or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rlAudio;

  @NonNull
  public final RelativeLayout rlDeleteUser;

  @NonNull
  public final ConstraintLayout rlFindNewDevice;

  @NonNull
  public final RelativeLayout rlLog;

  @NonNull
  public final RelativeLayout rlPassword;

  @NonNull
  public final TextView tvFindDeviceTitle;

  @NonNull
  public final TextView tvFireworkTitle;

  /**
   * Stores references only; presence of each view is checked in bind, not here.
   */
  public ActivityCommonSetBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbAudio,
      @NonNull CheckBox cbFindNewDevice, @NonNull AppCompatImageView ivFindDevice,
      @NonNull AppCompatImageView ivFireworks, @NonNull LayoutTitleBar2Binding titleBar,
      @NonNull LinearLayout llHelp, @NonNull ConstraintLayout rlAudio,
      @NonNull RelativeLayout rlDeleteUser, @NonNull ConstraintLayout rlFindNewDevice,
      @NonNull RelativeLayout rlLog, @NonNull RelativeLayout rlPassword,
      @NonNull TextView tvFindDeviceTitle, @NonNull TextView tvFireworkTitle) {
    this.rootView = rootView;
    this.cbAudio = cbAudio;
    this.cbFindNewDevice = cbFindNewDevice;
    this.ivFindDevice = ivFindDevice;
    this.ivFireworks = ivFireworks;
    this.titleBar = titleBar;
    this.llHelp = llHelp;
    this.rlAudio = rlAudio;
    this.rlDeleteUser = rlDeleteUser;
    this.rlFindNewDevice = rlFindNewDevice;
    this.rlLog = rlLog;
    this.rlPassword = rlPassword;
    this.tvFindDeviceTitle = tvFindDeviceTitle;
    this.tvFireworkTitle = tvFireworkTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommonSetBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is built without parent layout params and left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommonSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root that bind expects; adding it
    // afterwards keeps the parent's layout params applied.
    View root = inflater.inflate(R.layout.activity_common_set, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommonSetBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block with id still set to the missing view's id, and
    // lookups after it are skipped.
    missingId: {
      id = R.id.cb_audio;
      CheckBox cbAudio = ViewBindings.findChildViewById(rootView, id);
      if (cbAudio == null) {
        break missingId;
      }

      id = R.id.cb_find_new_device;
      CheckBox cbFindNewDevice = ViewBindings.findChildViewById(rootView, id);
      if (cbFindNewDevice == null) {
        break missingId;
      }

      id = R.id.iv_find_device;
      AppCompatImageView ivFindDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivFindDevice == null) {
        break missingId;
      }

      id = R.id.iv_fireworks;
      AppCompatImageView ivFireworks = ViewBindings.findChildViewById(rootView, id);
      if (ivFireworks == null) {
        break missingId;
      }

      id = R.id.layout_top;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // The inner title bar views are resolved by LayoutTitleBar2Binding.bind on the included
      // view.
      LayoutTitleBar2Binding binding_titleBar = LayoutTitleBar2Binding.bind(titleBar);

      id = R.id.ll_help;
      LinearLayout llHelp = ViewBindings.findChildViewById(rootView, id);
      if (llHelp == null) {
        break missingId;
      }

      id = R.id.rl_audio;
      ConstraintLayout rlAudio = ViewBindings.findChildViewById(rootView, id);
      if (rlAudio == null) {
        break missingId;
      }

      id = R.id.rl_delete_user;
      RelativeLayout rlDeleteUser = ViewBindings.findChildViewById(rootView, id);
      if (rlDeleteUser == null) {
        break missingId;
      }

      id = R.id.rl_find_new_device;
      ConstraintLayout rlFindNewDevice = ViewBindings.findChildViewById(rootView, id);
      if (rlFindNewDevice == null) {
        break missingId;
      }

      id = R.id.rl_log;
      RelativeLayout rlLog = ViewBindings.findChildViewById(rootView, id);
      if (rlLog == null) {
        break missingId;
      }

      id = R.id.rl_password;
      RelativeLayout rlPassword = ViewBindings.findChildViewById(rootView, id);
      if (rlPassword == null) {
        break missingId;
      }

      id = R.id.tv_find_device_title;
      TextView tvFindDeviceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFindDeviceTitle == null) {
        break missingId;
      }

      id = R.id.tv_firework_title;
      TextView tvFireworkTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFireworkTitle == null) {
        break missingId;
      }

      // The root view must itself be a ConstraintLayout for this cast.
      return new ActivityCommonSetBinding((ConstraintLayout) rootView, cbAudio, cbFindNewDevice,
          ivFindDevice, ivFireworks, binding_titleBar, llHelp, rlAudio, rlDeleteUser,
          rlFindNewDevice, rlLog, rlPassword, tvFindDeviceTitle, tvFireworkTitle);
    }
    // Worked case: if rl_log is missing, the nine lookups before it succeed, id still holds
    // R.id.rl_log at the break, and the message ends with the resource name for id/rl_log.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
