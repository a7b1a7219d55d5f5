/*
 * Holds typed references to the views of the activity_curtains_diy_anim layout, so callers reach
 * them as fields instead of by id lookups. Both inflate overloads build the view tree and pass it
 * to bind. bind looks up each required child in a fixed order, then either builds the binding or
 * throws, naming the first id it could not find. The title bar under main_top is wrapped in its
 * own LayoutTitleBarWhiteBinding rather than kept as a plain view. Every field is final and set
 * once, so a binding describes one inflated tree for its whole life.
 */
package com.th.curtains.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.common.databinding.LayoutTitleBarWhiteBinding;
import com.th.common.widget.ColorRecyclerView;
import com.th.common.widget.GridPathView;
import com.th.curtains.R;

public final class ActivityCurtainsDiyAnimBinding implements ViewBinding {
  /**
   * This is the layout's top-level view and the object getRoot returns. bind casts the view it
   * receives to ConstraintLayout and stores it here.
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
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivRestore;

  @NonNull
  public final ImageView ivRevoke;

  /**
   * This is a nested binding over the included title bar, not a View, so the bar's own children
   * are reached through its fields.
   */
  @NonNull
  public final LayoutTitleBarWhiteBinding mainTop;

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
  public final ColorRecyclerView rvCustomColor;

  @NonNull
  public final RecyclerView rvFrame;

  public ActivityCurtainsDiyAnimBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clOptions, @NonNull HorizontalScrollView gridParent,
      @NonNull GridPathView gridPathView, @NonNull ImageView ivChooseImg,
      @NonNull ImageView ivClear, @NonNull ImageView ivPlay, @NonNull ImageView ivRestore,
      @NonNull ImageView ivRevoke, @NonNull LayoutTitleBarWhiteBinding mainTop,
      @NonNull RadioButton rbBucket, @NonNull RadioButton rbEraser, @NonNull RadioButton rbPen,
      @NonNull RadioButton rbScaleMove, @NonNull RadioGroup rgOptions,
      @NonNull ColorRecyclerView rvCustomColor, @NonNull RecyclerView rvFrame) {
    this.rootView = rootView;
    this.clOptions = clOptions;
    this.gridParent = gridParent;
    this.gridPathView = gridPathView;
    this.ivChooseImg = ivChooseImg;
    this.ivClear = ivClear;
    this.ivPlay = ivPlay;
    this.ivRestore = ivRestore;
    this.ivRevoke = ivRevoke;
    this.mainTop = mainTop;
    this.rbBucket = rbBucket;
    this.rbEraser = rbEraser;
    this.rbPen = rbPen;
    this.rbScaleMove = rbScaleMove;
    this.rgOptions = rgOptions;
    this.rvCustomColor = rvCustomColor;
    this.rvFrame = rvFrame;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCurtainsDiyAnimBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCurtainsDiyAnimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so parent only supplies layout params and the add
    // happens separately below. parent must be non-null when attachToParent is true, because
    // addView is called on it.
    View root = inflater.inflate(R.layout.activity_curtains_diy_anim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the add, so if a view is missing the exception is thrown with root
    // already attached to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityCurtainsDiyAnimBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Each successful lookup falls through toward the return at the end of the block. A break
    // skips that return and lands on the throw, where id still holds the failed id. For example,
    // if iv_play is absent, the five earlier lookups succeed, id is set to R.id.iv_play, and the
    // exception names that resource.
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

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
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
      // Looked up as a plain View and then handed to LayoutTitleBarWhiteBinding.bind, which builds
      // the nested binding from that sub-tree.
      View mainTop = ViewBindings.findChildViewById(rootView, id);
      if (mainTop == null) {
        break missingId;
      }
      LayoutTitleBarWhiteBinding binding_mainTop = LayoutTitleBarWhiteBinding.bind(mainTop);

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

      id = R.id.rv_custom_color;
      ColorRecyclerView rvCustomColor = ViewBindings.findChildViewById(rootView, id);
      if (rvCustomColor == null) {
        break missingId;
      }

      id = R.id.rv_frame;
      RecyclerView rvFrame = ViewBindings.findChildViewById(rootView, id);
      if (rvFrame == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeed. The cast requires the layout root to be a
      // ConstraintLayout; any other root type fails here with ClassCastException.
      return new ActivityCurtainsDiyAnimBinding((ConstraintLayout) rootView, clOptions, gridParent,
          gridPathView, ivChooseImg, ivClear, ivPlay, ivRestore, ivRevoke, binding_mainTop, rbBucket,
          rbEraser, rbPen, rbScaleMove, rgOptions, rvCustomColor, rvFrame);
    }
    // getResourceName turns the numeric id into its resource name, so the message identifies the
    // view rather than printing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
