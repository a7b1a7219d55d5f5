/*
 * Exposes the seekbar-with-title layout as typed fields: an inner ConstraintLayout, four image
 * views, the RangeSeekBar and two text views, all under a ConstraintLayout root. Both inflate
 * overloads end in bind. bind looks up the eight children in a fixed order and stops at the first
 * missing one. The holder is built only after all eight are found, so every field of an instance
 * made by bind is non-null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.common.R;
import com.th.common.widget.RangeSeekBar;

public final class LayoutSeekbarWithTitleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * This view is found by the cl_seekbar id beneath the root, so it is a separate view from
   * rootView.
   */
  @NonNull
  public final ConstraintLayout clSeekbar;

  @NonNull
  public final AppCompatImageView ivLeft;

  @NonNull
  public final AppCompatImageView ivMaxProgress;

  @NonNull
  public final AppCompatImageView ivMinProgress;

  @NonNull
  public final AppCompatImageView ivRight;

  /**
   * The field is typed as the project's own RangeSeekBar. The view with the range_seekbar id must
   * be that class or a subclass, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final RangeSeekBar rangeSeekbar;

  @NonNull
  public final AppCompatTextView tvProgressText;

  @NonNull
  public final AppCompatTextView tvSeekbarTitle;

  public LayoutSeekbarWithTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSeekbar, @NonNull AppCompatImageView ivLeft,
      @NonNull AppCompatImageView ivMaxProgress, @NonNull AppCompatImageView ivMinProgress,
      @NonNull AppCompatImageView ivRight, @NonNull RangeSeekBar rangeSeekbar,
      @NonNull AppCompatTextView tvProgressText, @NonNull AppCompatTextView tvSeekbarTitle) {
    this.rootView = rootView;
    this.clSeekbar = clSeekbar;
    this.ivLeft = ivLeft;
    this.ivMaxProgress = ivMaxProgress;
    this.ivMinProgress = ivMinProgress;
    this.ivRight = ivRight;
    this.rangeSeekbar = rangeSeekbar;
    this.tvProgressText = tvProgressText;
    this.tvSeekbarTitle = tvSeekbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSeekbarWithTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSeekbarWithTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params to the root. Attachment is done by the addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_seekbar_with_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSeekbarWithTitleBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below.
    int id;
    // id tracks the current lookup. For example, if iv_max_progress and range_seekbar were both
    // missing, the break at iv_max_progress comes first, so the exception names iv_max_progress.
    missingId: {
      id = R.id.cl_seekbar;
      ConstraintLayout clSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (clSeekbar == null) {
        break missingId;
      }

      id = R.id.iv_left;
      AppCompatImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_max_progress;
      AppCompatImageView ivMaxProgress = ViewBindings.findChildViewById(rootView, id);
      if (ivMaxProgress == null) {
        break missingId;
      }

      id = R.id.iv_min_progress;
      AppCompatImageView ivMinProgress = ViewBindings.findChildViewById(rootView, id);
      if (ivMinProgress == null) {
        break missingId;
      }

      id = R.id.iv_right;
      AppCompatImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      // findChildViewById infers its return type from the assignment, so a view of the wrong class
      // under this id fails here rather than returning null.
      id = R.id.range_seekbar;
      RangeSeekBar rangeSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (rangeSeekbar == null) {
        break missingId;
      }

      id = R.id.tv_progress_text;
      AppCompatTextView tvProgressText = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressText == null) {
        break missingId;
      }

      id = R.id.tv_seekbar_title;
      AppCompatTextView tvSeekbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSeekbarTitle == null) {
        break missingId;
      }

      // This is reached only when all eight children are found. The root cast here throws
      // ClassCastException if the layout's root is not a ConstraintLayout.
      return new LayoutSeekbarWithTitleBinding((ConstraintLayout) rootView, clSeekbar, ivLeft,
          ivMaxProgress, ivMinProgress, ivRight, rangeSeekbar, tvProgressText, tvSeekbarTitle);
    }
    // The id left in id after the break is turned into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
