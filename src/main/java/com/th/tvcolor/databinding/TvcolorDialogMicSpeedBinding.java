/*
 * Binds the tvcolor_dialog_mic_speed layout, whose ConstraintLayout root holds a title area, a
 * separator view, a RecyclerView and two text views. Callers inflate through either inflate
 * overload, or pass an inflated root to bind directly. bind fetches six required children in a
 * fixed order, returns a binding only when every one is present, and otherwise throws with the
 * first missing id.
 */
package com.th.tvcolor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.common.widget.GravityStartOrCenterTextView;
import com.th.tvcolor.R;

public final class TvcolorDialogMicSpeedBinding implements ViewBinding {
  /**
   * Held as ConstraintLayout; bind casts the given root to this type, so a different root type
   * fails there.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final View line;

  /**
   * Typed RecyclerView, so bind accepts only a RecyclerView or subclass under recycle_speed.
   */
  @NonNull
  public final RecyclerView recycleSpeed;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final GravityStartOrCenterTextView tvTitle;

  public TvcolorDialogMicSpeedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTitle, @NonNull View line,
      @NonNull RecyclerView recycleSpeed, @NonNull TextView tvCancel, @NonNull TextView tvSure,
      @NonNull GravityStartOrCenterTextView tvTitle) {
    this.rootView = rootView;
    this.clTitle = clTitle;
    this.line = line;
    this.recycleSpeed = recycleSpeed;
    this.tvCancel = tvCancel;
    this.tvSure = tvSure;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TvcolorDialogMicSpeedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TvcolorDialogMicSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in this call, so the returned view is the layout root and not the
    // parent. The parent, when given, only shapes the layout params.
    View root = inflater.inflate(R.layout.tvcolor_dialog_mic_speed, parent, false);
    // Requires a non-null parent when true, because addView is called on it with no check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TvcolorDialogMicSpeedBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id first and breaks out on null, so the code after the block always sees
    // the id of the first missing view. If line and tv_title are both absent, line is reported,
    // since it comes earlier.
    missingId: {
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

      id = R.id.recycle_speed;
      RecyclerView recycleSpeed = ViewBindings.findChildViewById(rootView, id);
      if (recycleSpeed == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tv_title;
      GravityStartOrCenterTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new TvcolorDialogMicSpeedBinding((ConstraintLayout) rootView, clTitle, line,
          recycleSpeed, tvCancel, tvSure, tvTitle);
    }
    // Only a break reaches here. The numeric id is turned into its resource name before the
    // exception is thrown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
