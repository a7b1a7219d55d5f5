/*
 * Holds direct references to the views of a LinearLayout-rooted layout: three ConstraintLayouts,
 * three AppCompatImageViews and three TextViews. A caller either inflates, or passes an already
 * inflated root to bind. bind resolves all nine children by id in a fixed order before
 * constructing the binding. If any lookup fails, no binding is produced and a NullPointerException
 * names the failing id. The fields are final, so the binding never re-resolves views after
 * construction.
 */
package com.th.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.common.R;

public final class DialogDevBottomMoreActionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clDevDelete;

  @NonNull
  public final ConstraintLayout clDevShift;

  @NonNull
  public final ConstraintLayout clModifyName;

  @NonNull
  public final AppCompatImageView ivTabDevDelete;

  @NonNull
  public final AppCompatImageView ivTabDevShift;

  @NonNull
  public final AppCompatImageView ivTabModifyName;

  @NonNull
  public final TextView tvTabDevDelete;

  @NonNull
  public final TextView tvTabDevShift;

  @NonNull
  public final TextView tvTabModifyName;

  public DialogDevBottomMoreActionBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clDevDelete, @NonNull ConstraintLayout clDevShift,
      @NonNull ConstraintLayout clModifyName, @NonNull AppCompatImageView ivTabDevDelete,
      @NonNull AppCompatImageView ivTabDevShift, @NonNull AppCompatImageView ivTabModifyName,
      @NonNull TextView tvTabDevDelete, @NonNull TextView tvTabDevShift,
      @NonNull TextView tvTabModifyName) {
    this.rootView = rootView;
    this.clDevDelete = clDevDelete;
    this.clDevShift = clDevShift;
    this.clModifyName = clModifyName;
    this.ivTabDevDelete = ivTabDevDelete;
    this.ivTabDevShift = ivTabDevShift;
    this.ivTabModifyName = ivTabModifyName;
    this.tvTabDevDelete = tvTabDevDelete;
    this.tvTabDevShift = tvTabDevShift;
    this.tvTabModifyName = tvTabModifyName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDevBottomMoreActionBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and no attach: the caller gets a detached root and must place
    // getRoot() into a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDevBottomMoreActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, inflate returns the layout's own root rather than parent, and
    // that root is what bind expects and casts to LinearLayout.
    View root = inflater.inflate(R.layout.dialog_dev_bottom_more_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDevBottomMoreActionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are absent the message reports the
      // earliest. For example, with both cl_dev_shift and tv_tab_modify_name missing, only
      // cl_dev_shift is reported and the later ids are never checked.
      id = R.id.cl_dev_delete;
      ConstraintLayout clDevDelete = ViewBindings.findChildViewById(rootView, id);
      if (clDevDelete == null) {
        break missingId;
      }

      id = R.id.cl_dev_shift;
      ConstraintLayout clDevShift = ViewBindings.findChildViewById(rootView, id);
      if (clDevShift == null) {
        break missingId;
      }

      id = R.id.cl_modify_name;
      ConstraintLayout clModifyName = ViewBindings.findChildViewById(rootView, id);
      if (clModifyName == null) {
        break missingId;
      }

      id = R.id.iv_tab_dev_delete;
      AppCompatImageView ivTabDevDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivTabDevDelete == null) {
        break missingId;
      }

      id = R.id.iv_tab_dev_shift;
      AppCompatImageView ivTabDevShift = ViewBindings.findChildViewById(rootView, id);
      if (ivTabDevShift == null) {
        break missingId;
      }

      id = R.id.iv_tab_modify_name;
      AppCompatImageView ivTabModifyName = ViewBindings.findChildViewById(rootView, id);
      if (ivTabModifyName == null) {
        break missingId;
      }

      id = R.id.tv_tab_dev_delete;
      TextView tvTabDevDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvTabDevDelete == null) {
        break missingId;
      }

      id = R.id.tv_tab_dev_shift;
      TextView tvTabDevShift = ViewBindings.findChildViewById(rootView, id);
      if (tvTabDevShift == null) {
        break missingId;
      }

      id = R.id.tv_tab_modify_name;
      TextView tvTabModifyName = ViewBindings.findChildViewById(rootView, id);
      if (tvTabModifyName == null) {
        break missingId;
      }

      // Reached only after all nine lookups returned non-null. The LinearLayout cast throws
      // ClassCastException if bind was handed a view of another type.
      return new DialogDevBottomMoreActionBinding((LinearLayout) rootView, clDevDelete, clDevShift,
          clModifyName, ivTabDevDelete, ivTabDevShift, ivTabModifyName, tvTabDevDelete,
          tvTabDevShift, tvTabModifyName);
    }
    // getResourceName turns the numeric id into its name string, so the error identifies the view
    // rather than showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
