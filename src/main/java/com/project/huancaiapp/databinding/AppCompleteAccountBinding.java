/*
 * Connects the complete-account screen's layout to typed fields. The inflate methods create the
 * tree from the layout resource and pass its root to bind. bind resolves each required child in a
 * fixed order, wraps the included title bar in its own binding, and builds a holder of final
 * references into that tree. The first child it cannot find ends the lookup, and bind then throws
 * with that child's resource name.
 */
package com.project.huancaiapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.project.huancaiapp.R;
import com.th.common.databinding.LayoutTitleBarBinding;

/**
 * Every final field is assigned once in the constructor, so one instance always describes the same
 * tree.
 */
public final class AppCompleteAccountBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivShareDevice;

  @NonNull
  public final AppCompatImageView ivVoiceControl;

  @NonNull
  public final RelativeLayout rlCompleteAccount;

  /**
   * The screen's scrolling container. Views resolved below may lie inside it, because
   * findChildViewById searches the whole subtree under the root.
   */
  @NonNull
  public final NestedScrollView scrollContent;

  /**
   * A nested binding for the included title bar, reached through its own fields rather than as a
   * View.
   */
  @NonNull
  public final LayoutTitleBarBinding titleBar;

  @NonNull
  public final AppCompatTextView tvCompleteAccountDesc;

  @NonNull
  public final AppCompatTextView tvCompleteAccountTitle;

  @NonNull
  public final AppCompatTextView tvSafeTip;

  @NonNull
  public final AppCompatTextView tvShareDevice;

  @NonNull
  public final AppCompatTextView tvShareDeviceDesc;

  @NonNull
  public final AppCompatTextView tvThirdVoiceControl;

  @NonNull
  public final AppCompatTextView tvThirdVoiceControlDesc;

  public AppCompleteAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivShareDevice, @NonNull AppCompatImageView ivVoiceControl,
      @NonNull RelativeLayout rlCompleteAccount, @NonNull NestedScrollView scrollContent,
      @NonNull LayoutTitleBarBinding titleBar,
      @NonNull AppCompatTextView tvCompleteAccountDesc,
      @NonNull AppCompatTextView tvCompleteAccountTitle, @NonNull AppCompatTextView tvSafeTip,
      @NonNull AppCompatTextView tvShareDevice, @NonNull AppCompatTextView tvShareDeviceDesc,
      @NonNull AppCompatTextView tvThirdVoiceControl,
      @NonNull AppCompatTextView tvThirdVoiceControlDesc) {
    this.rootView = rootView;
    this.ivShareDevice = ivShareDevice;
    this.ivVoiceControl = ivVoiceControl;
    this.rlCompleteAccount = rlCompleteAccount;
    this.scrollContent = scrollContent;
    this.titleBar = titleBar;
    this.tvCompleteAccountDesc = tvCompleteAccountDesc;
    this.tvCompleteAccountTitle = tvCompleteAccountTitle;
    this.tvSafeTip = tvSafeTip;
    this.tvShareDevice = tvShareDevice;
    this.tvShareDeviceDesc = tvShareDeviceDesc;
    this.tvThirdVoiceControl = tvThirdVoiceControl;
    this.tvThirdVoiceControlDesc = tvThirdVoiceControlDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root as a ConstraintLayout, matching the cast that bind applies.
    return rootView;
  }

  @NonNull
  public static AppCompleteAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no LayoutParams from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppCompleteAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only lets the inflater build fitting LayoutParams; attaching is left
    // to the check that follows.
    View root = inflater.inflate(R.layout.app_complete_account, parent, false);
    // attachToParent set to true needs a non-null parent, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppCompleteAccountBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      // Lookups run in this fixed order, and the first null jumps past the constructor call, so
      // only that one id is reported.
      id = R.id.iv_share_device;
      AppCompatImageView ivShareDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivShareDevice == null) {
        break missingId;
      }

      id = R.id.iv_voice_control;
      AppCompatImageView ivVoiceControl = ViewBindings.findChildViewById(rootView, id);
      if (ivVoiceControl == null) {
        break missingId;
      }

      id = R.id.rl_complete_account;
      RelativeLayout rlCompleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (rlCompleteAccount == null) {
        break missingId;
      }

      id = R.id.scroll_content;
      NestedScrollView scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      // This id is camel-case, titleBar, unlike the snake-case ids around it. Renaming it in the
      // layout would change both the constant and the reported name.
      id = R.id.titleBar;
      // Fetched as a plain View because its type comes from the included layout; its binding is
      // created on the next line.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      LayoutTitleBarBinding binding_titleBar = LayoutTitleBarBinding.bind(titleBar);

      id = R.id.tv_complete_account_desc;
      AppCompatTextView tvCompleteAccountDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvCompleteAccountDesc == null) {
        break missingId;
      }

      id = R.id.tv_complete_account_title;
      AppCompatTextView tvCompleteAccountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCompleteAccountTitle == null) {
        break missingId;
      }

      id = R.id.tv_safe_tip;
      AppCompatTextView tvSafeTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSafeTip == null) {
        break missingId;
      }

      id = R.id.tv_share_device;
      AppCompatTextView tvShareDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvShareDevice == null) {
        break missingId;
      }

      id = R.id.tv_share_device_desc;
      AppCompatTextView tvShareDeviceDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvShareDeviceDesc == null) {
        break missingId;
      }

      id = R.id.tv_third_voice_control;
      AppCompatTextView tvThirdVoiceControl = ViewBindings.findChildViewById(rootView, id);
      if (tvThirdVoiceControl == null) {
        break missingId;
      }

      id = R.id.tv_third_voice_control_desc;
      AppCompatTextView tvThirdVoiceControlDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvThirdVoiceControlDesc == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed. The root must be a ConstraintLayout or the
      // cast throws ClassCastException.
      return new AppCompleteAccountBinding((ConstraintLayout) rootView, ivShareDevice, ivVoiceControl,
          rlCompleteAccount, scrollContent, binding_titleBar, tvCompleteAccountDesc,
          tvCompleteAccountTitle, tvSafeTip, tvShareDevice, tvShareDeviceDesc, tvThirdVoiceControl,
          tvThirdVoiceControlDesc);
    }
    // Reached only by a break, so id holds the lookup that came back null. If tv_safe_tip is
    // missing, for example, the message ends in ":id/tv_safe_tip".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
