/*
 * Gives typed access to the views of the calibration preparation screen: picture area, scroll
 * container, four text blocks, a start action and an included title bar. inflate builds the layout
 * and hands the root to bind. bind checks each required id in order and returns a new binding only
 * when all of them exist. The included toolbar is found first as a plain view and then wrapped in
 * LayoutTitleBarBinding. The first missing id ends the search with an exception.
 */
package com.th.tvcolor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.common.databinding.LayoutTitleBarBinding;
import com.th.tvcolor.R;

public final class TvcolorActivityPreparationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clPic;

  @NonNull
  public final AppCompatImageView ivPic;

  /**
   * Holds a nested binding for the included title bar rather than a single view.
   */
  @NonNull
  public final LayoutTitleBarBinding layoutToolbar;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final TextView tvCalibrationPrep;

  @NonNull
  public final TextView tvCalibrationPrepTip;

  @NonNull
  public final TextView tvCalibrationProcess;

  @NonNull
  public final TextView tvCalibrationProcessTip;

  @NonNull
  public final TextView tvcolorStartCalibration;

  public TvcolorActivityPreparationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clPic, @NonNull AppCompatImageView ivPic,
      @NonNull LayoutTitleBarBinding layoutToolbar, @NonNull NestedScrollView scroll,
      @NonNull TextView tvCalibrationPrep, @NonNull TextView tvCalibrationPrepTip,
      @NonNull TextView tvCalibrationProcess, @NonNull TextView tvCalibrationProcessTip,
      @NonNull TextView tvcolorStartCalibration) {
    this.rootView = rootView;
    this.clPic = clPic;
    this.ivPic = ivPic;
    this.layoutToolbar = layoutToolbar;
    this.scroll = scroll;
    this.tvCalibrationPrep = tvCalibrationPrep;
    this.tvCalibrationPrepTip = tvCalibrationPrepTip;
    this.tvCalibrationProcess = tvCalibrationProcess;
    this.tvCalibrationProcessTip = tvCalibrationProcessTip;
    this.tvcolorStartCalibration = tvcolorStartCalibration;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TvcolorActivityPreparationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TvcolorActivityPreparationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here. false keeps the inflater from attaching, so
    // root is the inflated layout itself.
    View root = inflater.inflate(R.layout.tvcolor_activity_preparation, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TvcolorActivityPreparationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.cl_pic;
      ConstraintLayout clPic = ViewBindings.findChildViewById(rootView, id);
      if (clPic == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      AppCompatImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.layout_toolbar;
      // Found as a plain View because the nested binding below does its own typing of the included
      // layout.
      View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind never receives null from here. Errors
      // inside it come from that binding, not from this labeled block.
      LayoutTitleBarBinding binding_layoutToolbar = LayoutTitleBarBinding.bind(layoutToolbar);

      id = R.id.scroll;
      NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.tv_calibration_prep;
      TextView tvCalibrationPrep = ViewBindings.findChildViewById(rootView, id);
      if (tvCalibrationPrep == null) {
        break missingId;
      }

      id = R.id.tv_calibration_prep_tip;
      TextView tvCalibrationPrepTip = ViewBindings.findChildViewById(rootView, id);
      if (tvCalibrationPrepTip == null) {
        break missingId;
      }

      id = R.id.tv_calibration_process;
      TextView tvCalibrationProcess = ViewBindings.findChildViewById(rootView, id);
      if (tvCalibrationProcess == null) {
        break missingId;
      }

      id = R.id.tv_calibration_process_tip;
      TextView tvCalibrationProcessTip = ViewBindings.findChildViewById(rootView, id);
      if (tvCalibrationProcessTip == null) {
        break missingId;
      }

      id = R.id.tvcolor_start_calibration;
      TextView tvcolorStartCalibration = ViewBindings.findChildViewById(rootView, id);
      if (tvcolorStartCalibration == null) {
        break missingId;
      }

      // Arguments are positional, and four TextViews sit next to each other here. Reordering them
      // would compile but mix up the prep and process texts. A non-ConstraintLayout root fails at
      // the cast.
      return new TvcolorActivityPreparationBinding((ConstraintLayout) rootView, clPic, ivPic,
          binding_layoutToolbar, scroll, tvCalibrationPrep, tvCalibrationPrepTip,
          tvCalibrationProcess, tvCalibrationProcessTip, tvcolorStartCalibration);
    }
    // Reports the resource name of the id whose lookup failed, in the form package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
