/*
 * View binding for the account-entry share layout, exposing a ClearEditText for the email, a
 * background image, the title bar binding and two text views. Both inflate overloads feed into
 * bind, which looks up each child in turn. It stops at the first absent child and throws a
 * NullPointerException carrying that view's resource name.
 */
package com.th.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.common.databinding.LayoutTitleBarBinding;
import com.th.common.widget.ClearEditText;
import com.th.share.R;

public final class ActivityShareInputAccountBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A custom input widget from the common module; the generic lookup in bind returns it already
   * typed as ClearEditText.
   */
  @NonNull
  public final ClearEditText etEmail;

  @NonNull
  public final AppCompatImageView ivShareBg;

  /**
   * Built by LayoutTitleBarBinding.bind over the included view found under the titleBar id.
   */
  @NonNull
  public final LayoutTitleBarBinding titleBar;

  @NonNull
  public final TextView tvShareTip;

  @NonNull
  public final TextView tvSure;

  public ActivityShareInputAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull ClearEditText etEmail, @NonNull AppCompatImageView ivShareBg,
      @NonNull LayoutTitleBarBinding titleBar, @NonNull TextView tvShareTip,
      @NonNull TextView tvSure) {
    this.rootView = rootView;
    this.etEmail = etEmail;
    this.ivShareBg = ivShareBg;
    this.titleBar = titleBar;
    this.tvShareTip = tvShareTip;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareInputAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the returned root is detached and has no parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareInputAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_share_input_account, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareInputAccountBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds the missing view's id.
    int id;
    missingId: {
      // The lookup order et_email, iv_share_bg, titleBar, tv_share_tip, tv_sure decides which id
      // the error reports when several views are missing.
      id = R.id.et_email;
      ClearEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.iv_share_bg;
      AppCompatImageView ivShareBg = ViewBindings.findChildViewById(rootView, id);
      if (ivShareBg == null) {
        break missingId;
      }

      id = R.id.titleBar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      LayoutTitleBarBinding binding_titleBar = LayoutTitleBarBinding.bind(titleBar);

      id = R.id.tv_share_tip;
      TextView tvShareTip = ViewBindings.findChildViewById(rootView, id);
      if (tvShareTip == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      return new ActivityShareInputAccountBinding((ConstraintLayout) rootView, etEmail, ivShareBg,
          binding_titleBar, tvShareTip, tvSure);
    }
    // Example: a layout lacking both tv_share_tip and tv_sure reports tv_share_tip, because the
    // block is left at that earlier lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
