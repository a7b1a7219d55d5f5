/*
 * Binds the views of the tvcolor_dialog_letterbox_auto_detect layout to typed final fields, with a
 * ConstraintLayout as root. Callers either inflate the layout through one of the two inflate
 * methods or pass an existing root to bind. bind finds nine required children one after another
 * under that root, then builds the binding with the root cast to ConstraintLayout. If any child is
 * missing, binding stops at that point and throws with the name of the missing id, so no partly
 * filled binding is ever returned.
 */
package com.th.tvcolor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.common.widget.GravityStartOrCenterTextView;
import com.th.tvcolor.R;

public final class TvcolorDialogLetterboxAutoDetectBinding implements ViewBinding {
  /**
   * Root of the inflated layout, typed as ConstraintLayout because bind casts to that type.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbEtterboxAutoDetectSet;

  @NonNull
  public final ConstraintLayout clTitle;

  /**
   * Held as a plain View, so any view type carrying the line id satisfies the lookup.
   */
  @NonNull
  public final View line;

  @NonNull
  public final RelativeLayout rlEtterboxAutoDetectSet;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvEtterboxAutoDetectSet;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTip;

  /**
   * Uses a custom TextView subclass, so bind requires the view under tv_title to be of that type,
   * or the assignment from the generic lookup fails with ClassCastException.
   */
  @NonNull
  public final GravityStartOrCenterTextView tvTitle;

  public TvcolorDialogLetterboxAutoDetectBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbEtterboxAutoDetectSet, @NonNull ConstraintLayout clTitle,
      @NonNull View line, @NonNull RelativeLayout rlEtterboxAutoDetectSet,
      @NonNull TextView tvCancel, @NonNull TextView tvEtterboxAutoDetectSet,
      @NonNull TextView tvSure, @NonNull TextView tvTip,
      @NonNull GravityStartOrCenterTextView tvTitle) {
    this.rootView = rootView;
    this.cbEtterboxAutoDetectSet = cbEtterboxAutoDetectSet;
    this.clTitle = clTitle;
    this.line = line;
    this.rlEtterboxAutoDetectSet = rlEtterboxAutoDetectSet;
    this.tvCancel = tvCancel;
    this.tvEtterboxAutoDetectSet = tvEtterboxAutoDetectSet;
    this.tvSure = tvSure;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TvcolorDialogLetterboxAutoDetectBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TvcolorDialogLetterboxAutoDetectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view the layout root even when a
    // parent is given. The parent still supplies its layout params.
    View root = inflater.inflate(R.layout.tvcolor_dialog_letterbox_auto_detect, parent, false);
    // Needs a non-null parent whenever attachToParent is true, since parent.addView runs
    // unguarded.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TvcolorDialogLetterboxAutoDetectBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this labelled block early skips the constructor and falls through to the throw
    // below. The id assigned last before the break identifies the missing view.
    missingId: {
      // The order of these lookups only decides which id is reported when several are absent. If
      // both cb_etterbox_auto_detect_set and tv_tip are missing, cb_etterbox_auto_detect_set is
      // reported.
      id = R.id.cb_etterbox_auto_detect_set;
      CheckBox cbEtterboxAutoDetectSet = ViewBindings.findChildViewById(rootView, id);
      if (cbEtterboxAutoDetectSet == null) {
        break missingId;
      }

      id = R.id.cl_title;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.rl_etterbox_auto_detect_set;
      RelativeLayout rlEtterboxAutoDetectSet = ViewBindings.findChildViewById(rootView, id);
      if (rlEtterboxAutoDetectSet == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_etterbox_auto_detect_set;
      TextView tvEtterboxAutoDetectSet = ViewBindings.findChildViewById(rootView, id);
      if (tvEtterboxAutoDetectSet == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      GravityStartOrCenterTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new TvcolorDialogLetterboxAutoDetectBinding((ConstraintLayout) rootView,
          cbEtterboxAutoDetectSet, clTitle, line, rlEtterboxAutoDetectSet, tvCancel,
          tvEtterboxAutoDetectSet, tvSure, tvTip, tvTitle);
    }
    // Reached only from a break. getResourceName gives the full resource name of the id that was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
