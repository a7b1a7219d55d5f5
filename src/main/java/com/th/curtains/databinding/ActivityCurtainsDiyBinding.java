/*
 * Maps the views of the activity_curtains_diy layout to final fields so the screen can use them
 * without id lookups. Every inflation path ends in bind. bind checks each required child in a
 * fixed order, wraps the main_top include in a LayoutTitleBarWhiteBinding, and throws naming the
 * first missing id. Compared with the anim layout's binding, this one adds a second GridPathView,
 * pathPreview, and an rlPreview layout, and has no ivPlay or rvFrame. All references are fixed at
 * construction and tied to one inflated tree.
 */
package com.th.curtains.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.common.databinding.LayoutTitleBarWhiteBinding;
import com.th.common.widget.ColorRecyclerView;
import com.th.common.widget.GridPathView;
import com.th.curtains.R;

public final class ActivityCurtainsDiyBinding implements ViewBinding {
  /**
   * This is the same object getRoot() returns: the view handed to bind, cast to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clOptions;

  @NonNull
  public final HorizontalScrollView gridParent;

  @NonNull
  public final GridPathView gridPathView;

  @NonNull
  public final ImageView ivChooseImg;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivRestore;

  @NonNull
  public final ImageView ivRevoke;

  /**
   * Holds the nested binding for the included title bar, built from the view found under main_top.
   */
  @NonNull
  public final LayoutTitleBarWhiteBinding mainTop;

  /**
   * This is a separate GridPathView from gridPathView, resolved from its own id, path_preview.
   */
  @NonNull
  public final GridPathView pathPreview;

  @NonNull
  public final RadioButton rbBucket;

  @NonNull
  public final RadioButton rbEraser;

  @NonNull
  public final RadioButton rbPen;

  @NonNull
  public final RadioButton rbScaleMove;

  @NonNull
  public final RadioGroup rgOptions;

  @NonNull
  public final RelativeLayout rlPreview;

  @NonNull
  public final ColorRecyclerView rvCustomColor;

  /**
   * Performs no lookups or checks. A binding made directly here holds whatever views the caller
   * passes, while bind supplies views already found in one tree.
   */
  public ActivityCurtainsDiyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clOptions, @NonNull HorizontalScrollView gridParent,
      @NonNull GridPathView gridPathView, @NonNull ImageView ivChooseImg,
      @NonNull ImageView ivClear, @NonNull ImageView ivRestore, @NonNull ImageView ivRevoke,
      @NonNull LayoutTitleBarWhiteBinding mainTop, @NonNull GridPathView pathPreview,
      @NonNull RadioButton rbBucket, @NonNull RadioButton rbEraser, @NonNull RadioButton rbPen,
      @NonNull RadioButton rbScaleMove, @NonNull RadioGroup rgOptions,
      @NonNull RelativeLayout rlPreview, @NonNull ColorRecyclerView rvCustomColor) {
    this.rootView = rootView;
    this.clOptions = clOptions;
    this.gridParent = gridParent;
    this.gridPathView = gridPathView;
    this.ivChooseImg = ivChooseImg;
    this.ivClear = ivClear;
    this.ivRestore = ivRestore;
    this.ivRevoke = ivRevoke;
    this.mainTop = mainTop;
    this.pathPreview = pathPreview;
    this.rbBucket = rbBucket;
    this.rbEraser = rbEraser;
    this.rbPen = rbPen;
    this.rbScaleMove = rbScaleMove;
    this.rgOptions = rgOptions;
    this.rlPreview = rlPreview;
    this.rvCustomColor = rvCustomColor;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCurtainsDiyBinding inflate(@NonNull LayoutInflater inflater) {
    // The new tree stays detached; add getRoot() to a container before it is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCurtainsDiyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the layout's own root rather than parent.
    // With true it would return parent, and bind would then search for ids from the wrong view and
    // cast the wrong object.
    View root = inflater.inflate(R.layout.activity_curtains_diy, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCurtainsDiyBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Lookups run top to bottom in field order, and the block is left at the first null, so views
    // after that point are never looked up. If rl_preview is missing, for instance, id equals
    // R.id.rl_preview when the block ends, and that name goes into the message.
    missingId: {
      id = R.id.cl_options;
      ConstraintLayout clOptions = ViewBindings.findChildViewById(rootView, id);
      if (clOptions == null) {
        break missingId;
      }

      id = R.id.grid_parent;
      HorizontalScrollView gridParent = ViewBindings.findChildViewById(rootView, id);
      if (gridParent == null) {
        break missingId;
      }

      id = R.id.grid_path_view;
      GridPathView gridPathView = ViewBindings.findChildViewById(rootView, id);
      if (gridPathView == null) {
        break missingId;
      }

      id = R.id.iv_choose_img;
      ImageView ivChooseImg = ViewBindings.findChildViewById(rootView, id);
      if (ivChooseImg == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.iv_restore;
      ImageView ivRestore = ViewBindings.findChildViewById(rootView, id);
      if (ivRestore == null) {
        break missingId;
      }

      id = R.id.iv_revoke;
      ImageView ivRevoke = ViewBindings.findChildViewById(rootView, id);
      if (ivRevoke == null) {
        break missingId;
      }

      id = R.id.main_top;
      View mainTop = ViewBindings.findChildViewById(rootView, id);
      if (mainTop == null) {
        break missingId;
      }
      // The nested binding is built as soon as main_top is found, before the later lookups. Its
      // bind therefore runs even when a later view turns out to be missing and the whole call
      // throws.
      LayoutTitleBarWhiteBinding binding_mainTop = LayoutTitleBarWhiteBinding.bind(mainTop);

      id = R.id.path_preview;
      GridPathView pathPreview = ViewBindings.findChildViewById(rootView, id);
      if (pathPreview == null) {
        break missingId;
      }

      id = R.id.rb_bucket;
      RadioButton rbBucket = ViewBindings.findChildViewById(rootView, id);
      if (rbBucket == null) {
        break missingId;
      }

      id = R.id.rb_eraser;
      RadioButton rbEraser = ViewBindings.findChildViewById(rootView, id);
      if (rbEraser == null) {
        break missingId;
      }

      id = R.id.rb_pen;
      RadioButton rbPen = ViewBindings.findChildViewById(rootView, id);
      if (rbPen == null) {
        break missingId;
      }

      id = R.id.rb_scale_move;
      RadioButton rbScaleMove = ViewBindings.findChildViewById(rootView, id);
      if (rbScaleMove == null) {
        break missingId;
      }

      id = R.id.rg_options;
      RadioGroup rgOptions = ViewBindings.findChildViewById(rootView, id);
      if (rgOptions == null) {
        break missingId;
      }

      id = R.id.rl_preview;
      RelativeLayout rlPreview = ViewBindings.findChildViewById(rootView, id);
      if (rlPreview == null) {
        break missingId;
      }

      id = R.id.rv_custom_color;
      ColorRecyclerView rvCustomColor = ViewBindings.findChildViewById(rootView, id);
      if (rvCustomColor == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeed. The cast requires the layout root to be a
      // ConstraintLayout, otherwise a ClassCastException is thrown here.
      return new ActivityCurtainsDiyBinding((ConstraintLayout) rootView, clOptions, gridParent,
          gridPathView, ivChooseImg, ivClear, ivRestore, ivRevoke, binding_mainTop, pathPreview,
          rbBucket, rbEraser, rbPen, rbScaleMove, rgOptions, rlPreview, rvCustomColor);
    }
    // The missing view is reported as a NullPointerException whose message carries the resource
    // name rather than the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
