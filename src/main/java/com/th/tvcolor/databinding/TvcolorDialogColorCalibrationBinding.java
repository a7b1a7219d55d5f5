/*
 * Holds typed references to every view with an ID in the colour calibration dialog layout:
 * saturation and white-balance sections with seekbars and labels, a title bar, and cancel and
 * confirm texts. inflate builds the view tree detached, optionally adds it to a parent, and hands
 * it to bind. bind looks up each view by ID in a fixed order. It either builds the binding from
 * all of them or throws for the first one it cannot find.
 */
package com.th.tvcolor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.common.widget.GravityStartOrCenterTextView;
import com.th.tvcolor.R;

public final class TvcolorDialogColorCalibrationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout clSaturation;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final ConstraintLayout clWhiteBalance;

  @NonNull
  public final View line;

  @NonNull
  public final SeekBar saturationSeekbar;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSaturation;

  @NonNull
  public final TextView tvSaturationValue;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final GravityStartOrCenterTextView tvTitle;

  @NonNull
  public final TextView tvWhiteBalance;

  @NonNull
  public final TextView tvWhiteBalanceReset;

  @NonNull
  public final SeekBar whiteBalanceSeekbar;

  /**
   * Stores the views as given; the bind method below has already checked that none of them is
   * null.
   */
  public TvcolorDialogColorCalibrationBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout clSaturation, @NonNull ConstraintLayout clTitle,
      @NonNull ConstraintLayout clWhiteBalance, @NonNull View line,
      @NonNull SeekBar saturationSeekbar, @NonNull TextView tvCancel,
      @NonNull TextView tvSaturation, @NonNull TextView tvSaturationValue, @NonNull TextView tvSure,
      @NonNull GravityStartOrCenterTextView tvTitle, @NonNull TextView tvWhiteBalance,
      @NonNull TextView tvWhiteBalanceReset, @NonNull SeekBar whiteBalanceSeekbar) {
    this.root = root;
    this.clSaturation = clSaturation;
    this.clTitle = clTitle;
    this.clWhiteBalance = clWhiteBalance;
    this.line = line;
    this.saturationSeekbar = saturationSeekbar;
    this.tvCancel = tvCancel;
    this.tvSaturation = tvSaturation;
    this.tvSaturationValue = tvSaturationValue;
    this.tvSure = tvSure;
    this.tvTitle = tvTitle;
    this.tvWhiteBalance = tvWhiteBalance;
    this.tvWhiteBalanceReset = tvWhiteBalanceReset;
    this.whiteBalanceSeekbar = whiteBalanceSeekbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root passed to the constructor, which, when built through bind, is the view
    // bind was given.
    return root;
  }

  @NonNull
  public static TvcolorDialogColorCalibrationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the result's root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TvcolorDialogColorCalibrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent supply layout params and leaves attaching
    // to the next step; parent must be non-null whenever attachToParent is true, or addView fails.
    View root = inflater.inflate(R.layout.tvcolor_dialog_color_calibration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TvcolorDialogColorCalibrationBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up at each step, so after a break it names the view that was
    // missing.
    int id;
    // Every failed lookup breaks out of this labeled block to the error path; only the final
    // return leaves it normally.
    missingId: {
      id = R.id.cl_saturation;
      // findChildViewById searches the root's descendants. The assignment to the declared type is
      // a cast, so a view of another class under this ID fails with ClassCastException.
      ConstraintLayout clSaturation = ViewBindings.findChildViewById(rootView, id);
      if (clSaturation == null) {
        break missingId;
      }

      id = R.id.cl_title;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.cl_white_balance;
      ConstraintLayout clWhiteBalance = ViewBindings.findChildViewById(rootView, id);
      if (clWhiteBalance == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.saturation_seekbar;
      SeekBar saturationSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (saturationSeekbar == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_saturation;
      TextView tvSaturation = ViewBindings.findChildViewById(rootView, id);
      if (tvSaturation == null) {
        break missingId;
      }

      id = R.id.tv_saturation_value;
      TextView tvSaturationValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSaturationValue == null) {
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

      id = R.id.tv_white_balance;
      TextView tvWhiteBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvWhiteBalance == null) {
        break missingId;
      }

      id = R.id.tv_white_balance_reset;
      TextView tvWhiteBalanceReset = ViewBindings.findChildViewById(rootView, id);
      if (tvWhiteBalanceReset == null) {
        break missingId;
      }

      id = R.id.white_balance_seekbar;
      SeekBar whiteBalanceSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (whiteBalanceSeekbar == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout for this cast to succeed.
      return new TvcolorDialogColorCalibrationBinding((ConstraintLayout) rootView, clSaturation,
          clTitle, clWhiteBalance, line, saturationSeekbar, tvCancel, tvSaturation,
          tvSaturationValue, tvSure, tvTitle, tvWhiteBalance, tvWhiteBalanceReset,
          whiteBalanceSeekbar);
    }
    // Example: if every view up to tv_saturation_value is found but tv_sure is not, id still holds
    // R.id.tv_sure here, so the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
