/*
 * Binds the tvcolor_dialog_operation_tips layout to final fields: a ConstraintLayout root with a
 * plain View, an AppCompatTextView, a TextView and a GravityStartOrCenterTextView under it. The
 * two inflate methods create the tree and delegate to bind. bind looks up four required children
 * in a fixed order and returns the binding only when all are found, otherwise it throws naming the
 * first missing id.
 */
package com.th.tvcolor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.common.widget.GravityStartOrCenterTextView;
import com.th.tvcolor.R;

public final class TvcolorDialogOperationTipsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Held as a plain View, so whatever view type carries tvcolor_iv_tv_position satisfies the
   * lookup.
   */
  @NonNull
  public final View tvcolorIvTvPosition;

  @NonNull
  public final AppCompatTextView tvcolorTvDesc;

  @NonNull
  public final TextView tvcolorTvOk;

  /**
   * The custom TextView subclass must be the type under tvcolor_tv_title, or the typed assignment
   * in bind fails.
   */
  @NonNull
  public final GravityStartOrCenterTextView tvcolorTvTitle;

  public TvcolorDialogOperationTipsBinding(@NonNull ConstraintLayout rootView,
      @NonNull View tvcolorIvTvPosition, @NonNull AppCompatTextView tvcolorTvDesc,
      @NonNull TextView tvcolorTvOk, @NonNull GravityStartOrCenterTextView tvcolorTvTitle) {
    this.rootView = rootView;
    this.tvcolorIvTvPosition = tvcolorIvTvPosition;
    this.tvcolorTvDesc = tvcolorTvDesc;
    this.tvcolorTvOk = tvcolorTvOk;
    this.tvcolorTvTitle = tvcolorTvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TvcolorDialogOperationTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left detached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TvcolorDialogOperationTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, so inflate returns the layout root and not the parent. Attaching, when
    // asked for, happens below.
    View root = inflater.inflate(R.layout.tvcolor_dialog_operation_tips, parent, false);
    // Only valid with a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TvcolorDialogOperationTipsBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each lookup lets a break carry the missing id out of the block. If
    // tvcolor_tv_desc and tvcolor_tv_ok are both missing, tvcolor_tv_desc is reported, since it is
    // checked first.
    missingId: {
      id = R.id.tvcolor_iv_tv_position;
      View tvcolorIvTvPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvcolorIvTvPosition == null) {
        break missingId;
      }

      id = R.id.tvcolor_tv_desc;
      AppCompatTextView tvcolorTvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvcolorTvDesc == null) {
        break missingId;
      }

      id = R.id.tvcolor_tv_ok;
      TextView tvcolorTvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvcolorTvOk == null) {
        break missingId;
      }

      id = R.id.tvcolor_tv_title;
      GravityStartOrCenterTextView tvcolorTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvcolorTvTitle == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout, so a layout whose root is another type throws
      // ClassCastException here.
      return new TvcolorDialogOperationTipsBinding((ConstraintLayout) rootView,
          tvcolorIvTvPosition, tvcolorTvDesc, tvcolorTvOk, tvcolorTvTitle);
    }
    // Resolves the failing id into its resource name, which goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
