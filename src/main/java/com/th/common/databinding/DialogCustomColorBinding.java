/*
 * Binds the dialog_custom_color layout to typed fields for its color wheel, preview image, tab
 * row, per-channel containers, seek bars and text views. inflate builds the view tree and passes
 * the root to bind. bind looks up the 21 children in order of their id names and hands them to the
 * constructor. Because every lookup is required, a layout that drops any one of these ids makes
 * bind throw with that id's resource name. The binding only exposes the views and sets no
 * listeners or values on them.
 */
package com.th.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.th.common.R;
import com.th.common.widget.sweepcolor.ColorWheelView;

public final class DialogCustomColorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Each of red, green and blue gets the same four fields: a cl container, a seek bar, a tv label
   * and a tv value text.
   */
  @NonNull
  public final AppCompatSeekBar blueSeekBar;

  @NonNull
  public final ConstraintLayout clBlue;

  @NonNull
  public final ConstraintLayout clColor;

  @NonNull
  public final ConstraintLayout clGreen;

  @NonNull
  public final ConstraintLayout clRed;

  @NonNull
  public final ConstraintLayout clRgb;

  /**
   * Filled from R.id.colorView, not an id named after this field. Renaming either the id or the
   * field means changing the lookup in bind to match.
   */
  @NonNull
  public final ColorWheelView colorWheel;

  @NonNull
  public final AppCompatSeekBar greenSeekBar;

  @NonNull
  public final LinearLayout llColorTab;

  @NonNull
  public final AppCompatSeekBar redSeekBar;

  /**
   * Typed as the Material ShapeableImageView, so the view under siv_color_preview must be that
   * class or a subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final ShapeableImageView sivColorPreview;

  @NonNull
  public final TextView tvBlue;

  @NonNull
  public final TextView tvBlueValue;

  @NonNull
  public final TextView tvGreen;

  @NonNull
  public final TextView tvGreenValue;

  @NonNull
  public final TextView tvRed;

  @NonNull
  public final TextView tvRedValue;

  @NonNull
  public final TextView tvReset;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTabColorful;

  @NonNull
  public final TextView tvTabRgb;

  /**
   * Stores the root plus the 21 looked-up views. Many parameters share a type, such as the three
   * seek bars and eleven TextViews. A swapped argument in the call at the end of bind would still
   * compile and silently bind the wrong view.
   */
  public DialogCustomColorBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatSeekBar blueSeekBar, @NonNull ConstraintLayout clBlue,
      @NonNull ConstraintLayout clColor, @NonNull ConstraintLayout clGreen,
      @NonNull ConstraintLayout clRed, @NonNull ConstraintLayout clRgb,
      @NonNull ColorWheelView colorWheel, @NonNull AppCompatSeekBar greenSeekBar,
      @NonNull LinearLayout llColorTab, @NonNull AppCompatSeekBar redSeekBar,
      @NonNull ShapeableImageView sivColorPreview, @NonNull TextView tvBlue,
      @NonNull TextView tvBlueValue, @NonNull TextView tvGreen, @NonNull TextView tvGreenValue,
      @NonNull TextView tvRed, @NonNull TextView tvRedValue, @NonNull TextView tvReset,
      @NonNull TextView tvSure, @NonNull TextView tvTabColorful, @NonNull TextView tvTabRgb) {
    this.rootView = rootView;
    this.blueSeekBar = blueSeekBar;
    this.clBlue = clBlue;
    this.clColor = clColor;
    this.clGreen = clGreen;
    this.clRed = clRed;
    this.clRgb = clRgb;
    this.colorWheel = colorWheel;
    this.greenSeekBar = greenSeekBar;
    this.llColorTab = llColorTab;
    this.redSeekBar = redSeekBar;
    this.sivColorPreview = sivColorPreview;
    this.tvBlue = tvBlue;
    this.tvBlueValue = tvBlueValue;
    this.tvGreen = tvGreen;
    this.tvGreenValue = tvGreenValue;
    this.tvRed = tvRed;
    this.tvRedValue = tvRedValue;
    this.tvReset = tvReset;
    this.tvSure = tvSure;
    this.tvTabColorful = tvTabColorful;
    this.tvTabRgb = tvTabRgb;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomColorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. The root is attached below, and only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_custom_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomColorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in alphabetical order of id name, from blue_seekBar through tv_tab_rgb. The
      // first null ends the block, so later ids are never searched, and the message names only
      // that first gap. For example, a layout lacking both cl_red and tv_reset reports cl_red.
      id = R.id.blue_seekBar;
      AppCompatSeekBar blueSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (blueSeekBar == null) {
        break missingId;
      }

      id = R.id.cl_blue;
      ConstraintLayout clBlue = ViewBindings.findChildViewById(rootView, id);
      if (clBlue == null) {
        break missingId;
      }

      id = R.id.cl_color;
      ConstraintLayout clColor = ViewBindings.findChildViewById(rootView, id);
      if (clColor == null) {
        break missingId;
      }

      id = R.id.cl_green;
      ConstraintLayout clGreen = ViewBindings.findChildViewById(rootView, id);
      if (clGreen == null) {
        break missingId;
      }

      id = R.id.cl_red;
      ConstraintLayout clRed = ViewBindings.findChildViewById(rootView, id);
      if (clRed == null) {
        break missingId;
      }

      id = R.id.cl_rgb;
      ConstraintLayout clRgb = ViewBindings.findChildViewById(rootView, id);
      if (clRgb == null) {
        break missingId;
      }

      // The local is named colorWheel but the id searched is colorView. A message for this step
      // therefore names colorView.
      id = R.id.colorView;
      ColorWheelView colorWheel = ViewBindings.findChildViewById(rootView, id);
      if (colorWheel == null) {
        break missingId;
      }

      id = R.id.green_seekBar;
      AppCompatSeekBar greenSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (greenSeekBar == null) {
        break missingId;
      }

      id = R.id.ll_color_tab;
      LinearLayout llColorTab = ViewBindings.findChildViewById(rootView, id);
      if (llColorTab == null) {
        break missingId;
      }

      // Read in id-name order, so the red seek bar comes after ll_color_tab even though the
      // constructor groups the channels by type.
      id = R.id.red_seekBar;
      AppCompatSeekBar redSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (redSeekBar == null) {
        break missingId;
      }

      id = R.id.siv_color_preview;
      ShapeableImageView sivColorPreview = ViewBindings.findChildViewById(rootView, id);
      if (sivColorPreview == null) {
        break missingId;
      }

      id = R.id.tv_blue;
      TextView tvBlue = ViewBindings.findChildViewById(rootView, id);
      if (tvBlue == null) {
        break missingId;
      }

      id = R.id.tv_blue_value;
      TextView tvBlueValue = ViewBindings.findChildViewById(rootView, id);
      if (tvBlueValue == null) {
        break missingId;
      }

      id = R.id.tv_green;
      TextView tvGreen = ViewBindings.findChildViewById(rootView, id);
      if (tvGreen == null) {
        break missingId;
      }

      id = R.id.tv_green_value;
      TextView tvGreenValue = ViewBindings.findChildViewById(rootView, id);
      if (tvGreenValue == null) {
        break missingId;
      }

      id = R.id.tv_red;
      TextView tvRed = ViewBindings.findChildViewById(rootView, id);
      if (tvRed == null) {
        break missingId;
      }

      id = R.id.tv_red_value;
      TextView tvRedValue = ViewBindings.findChildViewById(rootView, id);
      if (tvRedValue == null) {
        break missingId;
      }

      id = R.id.tv_reset;
      TextView tvReset = ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tv_tab_colorful;
      TextView tvTabColorful = ViewBindings.findChildViewById(rootView, id);
      if (tvTabColorful == null) {
        break missingId;
      }

      id = R.id.tv_tab_rgb;
      TextView tvTabRgb = ViewBindings.findChildViewById(rootView, id);
      if (tvTabRgb == null) {
        break missingId;
      }

      // Reached only when all 21 lookups returned a view. The root is cast, not looked up, so it
      // must be a ConstraintLayout.
      return new DialogCustomColorBinding((ConstraintLayout) rootView, blueSeekBar, clBlue, clColor,
          clGreen, clRed, clRgb, colorWheel, greenSeekBar, llColorTab, redSeekBar, sivColorPreview,
          tvBlue, tvBlueValue, tvGreen, tvGreenValue, tvRed, tvRedValue, tvReset, tvSure,
          tvTabColorful, tvTabRgb);
    }
    // Reached only through a break, with id still holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
