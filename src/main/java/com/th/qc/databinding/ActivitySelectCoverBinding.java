/*
 * Wraps a layout whose root is a ConstraintLayout and exposes nine of its children as typed final
 * fields, one of them the nested binding for an included title bar. Both inflate methods end in
 * bind, which checks each id in a fixed order and builds the instance only when all are present.
 * Otherwise it throws a NullPointerException carrying the resource name of the first missing view.
 */
package com.th.qc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.common.databinding.LayoutTitleBarBinding;
import com.th.qc.R;

/**
 * The fields are final references captured once by bind; getRoot returns the ConstraintLayout root
 * without a cast.
 */
public final class ActivitySelectCoverBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivCover;

  @NonNull
  public final AppCompatImageView ivCoverStroke;

  @NonNull
  public final AppCompatImageView ivSelectCover;

  @NonNull
  public final RelativeLayout rlCover;

  @NonNull
  public final RelativeLayout rlCoverList;

  @NonNull
  public final RecyclerView rvCover;

  /**
   * This is the title bar's own binding, built from the view found under R.id.title_bar, not the
   * raw view.
   */
  @NonNull
  public final LayoutTitleBarBinding titleBar;

  @NonNull
  public final AppCompatTextView tvSave;

  @NonNull
  public final AppCompatTextView tvSelectCover;

  public ActivitySelectCoverBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivCover, @NonNull AppCompatImageView ivCoverStroke,
      @NonNull AppCompatImageView ivSelectCover, @NonNull RelativeLayout rlCover,
      @NonNull RelativeLayout rlCoverList, @NonNull RecyclerView rvCover,
      @NonNull LayoutTitleBarBinding titleBar, @NonNull AppCompatTextView tvSave,
      @NonNull AppCompatTextView tvSelectCover) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivCoverStroke = ivCoverStroke;
    this.ivSelectCover = ivSelectCover;
    this.rlCover = rlCover;
    this.rlCoverList = rlCoverList;
    this.rvCover = rvCover;
    this.titleBar = titleBar;
    this.tvSave = tvSave;
    this.tvSelectCover = tvSelectCover;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectCoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching is done separately below and requires a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_select_cover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectCoverBinding bind(@NonNull View rootView) {
    // id is overwritten before each lookup, so after a break it identifies the view that was not
    // found.
    int id;
    // A null result at any step breaks to the error path below, so later views are never searched
    // once one is missing.
    missingId: {
      id = R.id.iv_cover;
      AppCompatImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_cover_stroke;
      AppCompatImageView ivCoverStroke = ViewBindings.findChildViewById(rootView, id);
      if (ivCoverStroke == null) {
        break missingId;
      }

      id = R.id.iv_select_cover;
      AppCompatImageView ivSelectCover = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectCover == null) {
        break missingId;
      }

      id = R.id.rl_cover;
      RelativeLayout rlCover = ViewBindings.findChildViewById(rootView, id);
      if (rlCover == null) {
        break missingId;
      }

      id = R.id.rl_cover_list;
      RelativeLayout rlCoverList = ViewBindings.findChildViewById(rootView, id);
      if (rlCoverList == null) {
        break missingId;
      }

      id = R.id.rv_cover;
      RecyclerView rvCover = ViewBindings.findChildViewById(rootView, id);
      if (rvCover == null) {
        break missingId;
      }

      // The title bar is kept as a plain View only long enough to wrap it in its binding on the
      // next step.
      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      LayoutTitleBarBinding binding_titleBar = LayoutTitleBarBinding.bind(titleBar);

      id = R.id.tv_save;
      AppCompatTextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_select_cover;
      AppCompatTextView tvSelectCover = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectCover == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout with a different root type fails here
      // with a ClassCastException, not the missing-view error.
      return new ActivitySelectCoverBinding((ConstraintLayout) rootView, ivCover, ivCoverStroke,
          ivSelectCover, rlCover, rlCoverList, rvCover, binding_titleBar, tvSave, tvSelectCover);
    }
    // The numeric id is converted to its resource name so the message identifies the missing view
    // readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
