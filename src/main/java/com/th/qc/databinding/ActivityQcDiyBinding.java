/*
 * Wraps the views of a layout whose root is a RelativeLayout and exposes 26 of its children as
 * typed final fields, one of which is the nested binding for an included title bar. Both inflate
 * methods create the view tree and pass it to bind, and code that already has a tree can call bind
 * directly. bind looks up every required id in a fixed order and builds the instance only when all
 * of them are found. The first absent view ends the search with a NullPointerException that names
 * that view's resource.
 */
package com.th.qc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.th.common.databinding.LayoutTitleBarBinding;
import com.th.common.widget.ColorWidgetGroupView;
import com.th.common.widget.LineSegmentSeekBar;
import com.th.qc.R;

/**
 * Every field is final and set once in the constructor, so an instance always points at the views
 * found when bind ran, even if the tree changes later.
 */
public final class ActivityQcDiyBinding implements ViewBinding {
  /**
   * This is the same object that was handed to bind, cast to RelativeLayout; getRoot returns it.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout clRemind;

  @NonNull
  public final ColorWidgetGroupView colorGroupView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final AppCompatImageView ivCover;

  @NonNull
  public final AppCompatImageView ivCoverArrow;

  @NonNull
  public final ImageView ivRemind;

  @NonNull
  public final ConstraintLayout layoutBright;

  @NonNull
  public final ConstraintLayout layoutColor;

  @NonNull
  public final ConstraintLayout layoutSpeed;

  @NonNull
  public final RecyclerView listColor;

  @NonNull
  public final TextView name;

  @NonNull
  public final RelativeLayout rlCover;

  @NonNull
  public final RelativeLayout rlName;

  @NonNull
  public final LineSegmentSeekBar sbBright;

  @NonNull
  public final LineSegmentSeekBar sbSpeed;

  @NonNull
  public final TabLayout tabEffect;

  /**
   * This holds the binding wrapped around the included title bar rather than a plain view, so the
   * title bar's inner views are reached through this object.
   */
  @NonNull
  public final LayoutTitleBarBinding titleBar;

  @NonNull
  public final ImageView tv1;

  @NonNull
  public final ImageView tv2;

  @NonNull
  public final TextView tvBright;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final AppCompatTextView tvDelete;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final TextView tvPreview;

  @NonNull
  public final TextView tvRemind;

  @NonNull
  public final TextView tvSpeed;

  /**
   * The constructor only stores references and performs no lookups or null checks, so bind is the
   * path that guarantees every view exists and belongs to the same tree.
   */
  public ActivityQcDiyBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout clRemind,
      @NonNull ColorWidgetGroupView colorGroupView, @NonNull ConstraintLayout constraintLayout,
      @NonNull AppCompatImageView ivCover, @NonNull AppCompatImageView ivCoverArrow,
      @NonNull ImageView ivRemind, @NonNull ConstraintLayout layoutBright,
      @NonNull ConstraintLayout layoutColor, @NonNull ConstraintLayout layoutSpeed,
      @NonNull RecyclerView listColor, @NonNull TextView name, @NonNull RelativeLayout rlCover,
      @NonNull RelativeLayout rlName, @NonNull LineSegmentSeekBar sbBright,
      @NonNull LineSegmentSeekBar sbSpeed, @NonNull TabLayout tabEffect,
      @NonNull LayoutTitleBarBinding titleBar, @NonNull ImageView tv1, @NonNull ImageView tv2,
      @NonNull TextView tvBright, @NonNull TextView tvConfirm, @NonNull AppCompatTextView tvDelete,
      @NonNull AppCompatTextView tvName, @NonNull TextView tvPreview, @NonNull TextView tvRemind,
      @NonNull TextView tvSpeed) {
    this.rootView = rootView;
    this.clRemind = clRemind;
    this.colorGroupView = colorGroupView;
    this.constraintLayout = constraintLayout;
    this.ivCover = ivCover;
    this.ivCoverArrow = ivCoverArrow;
    this.ivRemind = ivRemind;
    this.layoutBright = layoutBright;
    this.layoutColor = layoutColor;
    this.layoutSpeed = layoutSpeed;
    this.listColor = listColor;
    this.name = name;
    this.rlCover = rlCover;
    this.rlName = rlName;
    this.sbBright = sbBright;
    this.sbSpeed = sbSpeed;
    this.tabEffect = tabEffect;
    this.titleBar = titleBar;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvBright = tvBright;
    this.tvConfirm = tvConfirm;
    this.tvDelete = tvDelete;
    this.tvName = tvName;
    this.tvPreview = tvPreview;
    this.tvRemind = tvRemind;
    this.tvSpeed = tvSpeed;
  }

  /**
   * getRoot meets the ViewBinding contract with the narrower RelativeLayout return type, so
   * callers get the root without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * This is the same as calling inflate(inflater, null, false): the root is not attached and gets
   * no layout params from a container.
   */
  @NonNull
  public static ActivityQcDiyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false.
   */
  @NonNull
  public static ActivityQcDiyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so the inflater uses parent only to build layout params
    // and the add happens explicitly below.
    View root = inflater.inflate(R.layout.activity_qc_diy, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a required view is missing, the exception is thrown after
    // root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityQcDiyBinding bind(@NonNull View rootView) {
    // id always holds the id of the latest lookup, so after a break it names exactly the view that
    // was missing.
    int id;
    // Any failed lookup breaks out of this labeled block and skips the return. The label can share
    // its name with the String declared after the block because Java keeps labels and variables in
    // separate namespaces.
    missingId: {
      // Lookups stop at the first absence, so when several views are missing, only the first one
      // in this order is reported.
      id = R.id.clRemind;
      LinearLayout clRemind = ViewBindings.findChildViewById(rootView, id);
      if (clRemind == null) {
        break missingId;
      }

      id = R.id.colorGroupView;
      ColorWidgetGroupView colorGroupView = ViewBindings.findChildViewById(rootView, id);
      if (colorGroupView == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      AppCompatImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_cover_arrow;
      AppCompatImageView ivCoverArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivCoverArrow == null) {
        break missingId;
      }

      id = R.id.ivRemind;
      ImageView ivRemind = ViewBindings.findChildViewById(rootView, id);
      if (ivRemind == null) {
        break missingId;
      }

      id = R.id.layout_bright;
      ConstraintLayout layoutBright = ViewBindings.findChildViewById(rootView, id);
      if (layoutBright == null) {
        break missingId;
      }

      id = R.id.layout_color;
      ConstraintLayout layoutColor = ViewBindings.findChildViewById(rootView, id);
      if (layoutColor == null) {
        break missingId;
      }

      id = R.id.layout_speed;
      ConstraintLayout layoutSpeed = ViewBindings.findChildViewById(rootView, id);
      if (layoutSpeed == null) {
        break missingId;
      }

      id = R.id.list_color;
      RecyclerView listColor = ViewBindings.findChildViewById(rootView, id);
      if (listColor == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.rl_cover;
      RelativeLayout rlCover = ViewBindings.findChildViewById(rootView, id);
      if (rlCover == null) {
        break missingId;
      }

      id = R.id.rl_name;
      RelativeLayout rlName = ViewBindings.findChildViewById(rootView, id);
      if (rlName == null) {
        break missingId;
      }

      id = R.id.sb_bright;
      LineSegmentSeekBar sbBright = ViewBindings.findChildViewById(rootView, id);
      if (sbBright == null) {
        break missingId;
      }

      id = R.id.sb_speed;
      LineSegmentSeekBar sbSpeed = ViewBindings.findChildViewById(rootView, id);
      if (sbSpeed == null) {
        break missingId;
      }

      id = R.id.tab_effect;
      TabLayout tabEffect = ViewBindings.findChildViewById(rootView, id);
      if (tabEffect == null) {
        break missingId;
      }

      // The title bar is fetched as a plain View because it is wrapped in its own binding class
      // instead of being stored directly.
      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // The nested binding is built in the middle of the sequence, before tv1 and the views after
      // it are checked.
      LayoutTitleBarBinding binding_titleBar = LayoutTitleBarBinding.bind(titleBar);

      id = R.id.tv1;
      ImageView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      ImageView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv_bright;
      TextView tvBright = ViewBindings.findChildViewById(rootView, id);
      if (tvBright == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      AppCompatTextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_preview;
      TextView tvPreview = ViewBindings.findChildViewById(rootView, id);
      if (tvPreview == null) {
        break missingId;
      }

      id = R.id.tvRemind;
      TextView tvRemind = ViewBindings.findChildViewById(rootView, id);
      if (tvRemind == null) {
        break missingId;
      }

      id = R.id.tv_speed;
      TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      // This line is reached only when every lookup succeeded. The cast assumes the root element
      // is a RelativeLayout; any other root type fails here with a ClassCastException instead of
      // the missing-view error.
      return new ActivityQcDiyBinding((RelativeLayout) rootView, clRemind, colorGroupView,
          constraintLayout, ivCover, ivCoverArrow, ivRemind, layoutBright, layoutColor, layoutSpeed,
          listColor, name, rlCover, rlName, sbBright, sbSpeed, tabEffect, binding_titleBar, tv1,
          tv2, tvBright, tvConfirm, tvDelete, tvName, tvPreview, tvRemind, tvSpeed);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message shows
    // a readable resource name instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception propagates out of bind and through either inflate, so callers never receive an
    // instance with a missing field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
