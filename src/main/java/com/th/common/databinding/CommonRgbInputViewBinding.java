/*
 * Binds a layout of three AppCompatEditText fields, three label texts, a ShapeableImageView, a tip
 * text and a LinearLayout under a ConstraintLayout root. inflate builds the view tree and calls
 * bind, which finds all nine children by id and returns a holder only when each is present. Code
 * using the holder reads and writes the views through the final fields; no listeners or values are
 * set here.
 */
package com.th.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.th.common.R;

public final class CommonRgbInputViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText etBlue;

  @NonNull
  public final AppCompatEditText etGreen;

  @NonNull
  public final AppCompatEditText etRed;

  @NonNull
  public final ShapeableImageView ivShowColor;

  @NonNull
  public final LinearLayout llRgb;

  @NonNull
  public final AppCompatTextView tvLabelBlue;

  @NonNull
  public final AppCompatTextView tvLabelGreen;

  @NonNull
  public final AppCompatTextView tvLabelRed;

  @NonNull
  public final AppCompatTextView tvZeroColorTip;

  /**
   * Assigns each argument to its field in parameter order; the edit texts arrive blue, green, red,
   * the same order bind looks them up in.
   */
  public CommonRgbInputViewBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatEditText etBlue,
      @NonNull AppCompatEditText etGreen, @NonNull AppCompatEditText etRed, @NonNull ShapeableImageView ivShowColor,
      @NonNull LinearLayout llRgb, @NonNull AppCompatTextView tvLabelBlue, @NonNull AppCompatTextView tvLabelGreen,
      @NonNull AppCompatTextView tvLabelRed, @NonNull AppCompatTextView tvZeroColorTip) {
    this.rootView = rootView;
    this.etBlue = etBlue;
    this.etGreen = etGreen;
    this.etRed = etRed;
    this.ivShowColor = ivShowColor;
    this.llRgb = llRgb;
    this.tvLabelBlue = tvLabelBlue;
    this.tvLabelGreen = tvLabelGreen;
    this.tvLabelRed = tvLabelRed;
    this.tvZeroColorTip = tvZeroColorTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Searches etBlue, etGreen and etRed first, then the image, row and labels, ending with
   * tvZeroColorTip; the first lookup that yields null decides the reported id.
   */
  @NonNull
  public static CommonRgbInputViewBinding bind(@NonNull View rootView) {
    int id;
    // Leaving the block by break skips construction entirely, so either all nine fields are set or
    // an exception is thrown.
    missingId: {
      id = R.id.et_blue;
      AppCompatEditText etBlue = ViewBindings.findChildViewById(rootView, id);
      if (etBlue == null) {
        break missingId;
      }

      id = R.id.et_green;
      AppCompatEditText etGreen = ViewBindings.findChildViewById(rootView, id);
      if (etGreen == null) {
        break missingId;
      }

      id = R.id.et_red;
      AppCompatEditText etRed = ViewBindings.findChildViewById(rootView, id);
      if (etRed == null) {
        break missingId;
      }

      id = R.id.iv_show_color;
      ShapeableImageView ivShowColor = ViewBindings.findChildViewById(rootView, id);
      if (ivShowColor == null) {
        break missingId;
      }

      id = R.id.ll_rgb;
      LinearLayout llRgb = ViewBindings.findChildViewById(rootView, id);
      if (llRgb == null) {
        break missingId;
      }

      id = R.id.tv_label_blue;
      AppCompatTextView tvLabelBlue = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelBlue == null) {
        break missingId;
      }

      id = R.id.tv_label_green;
      AppCompatTextView tvLabelGreen = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelGreen == null) {
        break missingId;
      }

      id = R.id.tv_label_red;
      AppCompatTextView tvLabelRed = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelRed == null) {
        break missingId;
      }

      id = R.id.tv_zero_color_tip;
      AppCompatTextView tvZeroColorTip = ViewBindings.findChildViewById(rootView, id);
      if (tvZeroColorTip == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout; any other root type fails here with
      // ClassCastException.
      return new CommonRgbInputViewBinding((ConstraintLayout) rootView, etBlue, etGreen, etRed, ivShowColor,
          llRgb, tvLabelBlue, tvLabelGreen, tvLabelRed, tvZeroColorTip);
    }
    // Builds the message from the last id assigned before the break, e.g. only tv_zero_color_tip
    // missing gives a name ending in ":id/tv_zero_color_tip".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CommonRgbInputViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attaching, so the caller must place the root
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonRgbInputViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, so the root handed to bind is the layout's top ConstraintLayout
    // rather than parent.
    View root = inflater.inflate(R.layout.common_rgb_input_view, parent, false);
    // parent must be non-null when this is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
