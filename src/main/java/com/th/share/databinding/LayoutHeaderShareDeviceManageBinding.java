/*
 * Binds the share-device-management header layout. Each inflate overload builds the view tree from
 * R.layout.layout_header_share_device_manage, optionally adds it to a parent, and passes the root
 * to bind. bind looks up five child views by ID and wraps them, together with the root, in a
 * holder whose fields are all final. Every lookup must succeed: the first missing ID stops the
 * search and raises a NullPointerException naming that resource. Callers then reach the views
 * through the public fields or getRoot.
 */
package com.th.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.share.R;

public final class LayoutHeaderShareDeviceManageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final AppCompatImageView ivShare;

  @NonNull
  public final RelativeLayout rlDaybetterAccount;

  @NonNull
  public final RelativeLayout rlShareManage;

  @NonNull
  public final TextView tvLastContact;

  public LayoutHeaderShareDeviceManageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivLogo, @NonNull AppCompatImageView ivShare,
      @NonNull RelativeLayout rlDaybetterAccount, @NonNull RelativeLayout rlShareManage,
      @NonNull TextView tvLastContact) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.ivShare = ivShare;
    this.rlDaybetterAccount = rlDaybetterAccount;
    this.rlShareManage = rlShareManage;
    this.tvLastContact = tvLastContact;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHeaderShareDeviceManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHeaderShareDeviceManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params; attachToRoot is false so
    // the inflated root, not the parent, is returned and handed to bind. Passing attachToParent as
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_header_share_device_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHeaderShareDeviceManageBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so breaking out of the labelled block leaves
    // id holding the first view not found; the lookups run in field order.
    missingId: {
      id = R.id.iv_logo;
      AppCompatImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_share;
      AppCompatImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.rl_daybetter_account;
      RelativeLayout rlDaybetterAccount = ViewBindings.findChildViewById(rootView, id);
      if (rlDaybetterAccount == null) {
        break missingId;
      }

      id = R.id.rl_share_manage;
      RelativeLayout rlShareManage = ViewBindings.findChildViewById(rootView, id);
      if (rlShareManage == null) {
        break missingId;
      }

      id = R.id.tv_last_contact;
      TextView tvLastContact = ViewBindings.findChildViewById(rootView, id);
      if (tvLastContact == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so binding a tree whose root is another view type
      // throws ClassCastException.
      return new LayoutHeaderShareDeviceManageBinding((ConstraintLayout) rootView, ivLogo, ivShare,
          rlDaybetterAccount, rlShareManage, tvLastContact);
    }
    // getResourceName yields the full name in package:type/entry form, which makes the missing
    // view identifiable in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
