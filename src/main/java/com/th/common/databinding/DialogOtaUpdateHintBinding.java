/*
 * Binds the dialog_ota_update_hint layout: a ConstraintLayout root holding a RelativeLayout topBg,
 * an AppCompatImageView closeIcon and five TextViews (desc, findVersion, notUpdate, otaHint,
 * update). The two inflate overloads differ only in how the root is parented. Both end in bind,
 * which checks seven ids in order and throws for the first missing one.
 */
package com.th.common.databinding;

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

import com.th.common.R;

public final class DialogOtaUpdateHintBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Bound from id clTopBg but typed as RelativeLayout. The view with that id must be a
   * RelativeLayout, or bind throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout topBg;

  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView findVersion;

  @NonNull
  public final TextView notUpdate;

  @NonNull
  public final TextView otaHint;

  /**
   * Uses the same tv_update id as the update field of DialogNewFirmwareBinding, but each binding
   * resolves it only inside its own root.
   */
  @NonNull
  public final TextView update;

  public DialogOtaUpdateHintBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout topBg, @NonNull AppCompatImageView closeIcon,
      @NonNull TextView desc, @NonNull TextView findVersion, @NonNull TextView notUpdate,
      @NonNull TextView otaHint, @NonNull TextView update) {
    this.rootView = rootView;
    this.topBg = topBg;
    this.closeIcon = closeIcon;
    this.desc = desc;
    this.findVersion = findVersion;
    this.notUpdate = notUpdate;
    this.otaHint = otaHint;
    this.update = update;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOtaUpdateHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOtaUpdateHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false whatever attachToParent says, so that bind always receives the
    // inflated root itself rather than the parent.
    View root = inflater.inflate(R.layout.dialog_ota_update_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOtaUpdateHintBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.clTopBg;
      RelativeLayout topBg = ViewBindings.findChildViewById(rootView, id);
      if (topBg == null) {
        break missingId;
      }

      // There are seven lookups in all. For example, if tvFindVersion and tv_update are both
      // absent, the first three succeed and the message names tvFindVersion.
      id = R.id.ivClose;
      AppCompatImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.tvFindVersion;
      TextView findVersion = ViewBindings.findChildViewById(rootView, id);
      if (findVersion == null) {
        break missingId;
      }

      id = R.id.tv_not_update;
      TextView notUpdate = ViewBindings.findChildViewById(rootView, id);
      if (notUpdate == null) {
        break missingId;
      }

      id = R.id.tvOtaHint;
      TextView otaHint = ViewBindings.findChildViewById(rootView, id);
      if (otaHint == null) {
        break missingId;
      }

      id = R.id.tv_update;
      TextView update = ViewBindings.findChildViewById(rootView, id);
      if (update == null) {
        break missingId;
      }

      // Every argument is non-null at this point, matching the @NonNull fields. The root cast
      // requires a ConstraintLayout root element.
      return new DialogOtaUpdateHintBinding((ConstraintLayout) rootView, topBg, closeIcon, desc,
          findVersion, notUpdate, otaHint, update);
    }
    // id holds the lookup that broke out of the block, so the message names exactly one missing
    // view.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
