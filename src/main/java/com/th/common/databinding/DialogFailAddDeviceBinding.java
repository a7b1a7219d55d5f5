/*
 * Gives typed access to a ConstraintLayout-rooted layout holding an AppCompatImageView, a
 * RecyclerView and two AppCompatTextViews. inflate produces the tree, and bind resolves the four
 * children by id in declaration order. The resulting binding keeps them in final fields for the
 * caller to use.
 */
package com.th.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.common.R;

public final class DialogFailAddDeviceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  /**
   * Only the RecyclerView reference is held. No adapter or layout manager is configured here, so
   * whatever the layout or the caller sets applies.
   */
  @NonNull
  public final RecyclerView rvFailDevice;

  @NonNull
  public final AppCompatTextView tvRetryAll;

  @NonNull
  public final AppCompatTextView tvTitle;

  public DialogFailAddDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivClose, @NonNull RecyclerView rvFailDevice,
      @NonNull AppCompatTextView tvRetryAll, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rvFailDevice = rvFailDevice;
    this.tvRetryAll = tvRetryAll;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFailAddDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, which leaves placement of getRoot() to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFailAddDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned view is the layout root and not
    // parent; that root is what bind casts to ConstraintLayout.
    View root = inflater.inflate(R.layout.dialog_fail_add_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFailAddDeviceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The lookups search below rootView, and the first id that returns null is the one reported.
      // For example, with tv_retry_all and tv_title both absent, the message names tv_retry_all.
      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rv_fail_device;
      RecyclerView rvFailDevice = ViewBindings.findChildViewById(rootView, id);
      if (rvFailDevice == null) {
        break missingId;
      }

      id = R.id.tv_retry_all;
      AppCompatTextView tvRetryAll = ViewBindings.findChildViewById(rootView, id);
      if (tvRetryAll == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogFailAddDeviceBinding((ConstraintLayout) rootView, ivClose, rvFailDevice,
          tvRetryAll, tvTitle);
    }
    // The resource name gives a readable id, in package:type/entry form, for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
