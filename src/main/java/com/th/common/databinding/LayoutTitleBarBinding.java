/*
 * Gives typed, ready-made references to the views of the layout_title_bar resource, so callers can
 * reach them without repeated lookups. An instance comes either from inflate, which builds the
 * tree from that layout and passes its root to bind, or from bind called directly on a tree
 * inflated elsewhere. bind finds each required child by ID in a fixed order and stops at the first
 * one it cannot find, throwing with that ID's resource name. The binding only holds references; it
 * keeps no other state.
 */
package com.th.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.common.R;

/**
 * All fields are final and set only in the constructor, so an instance always points at the one
 * tree it was built from; inflating again needs a new binding.
 */
public final class LayoutTitleBarBinding implements ViewBinding {
  /**
   * Root of the tree, typed RelativeLayout because bind casts the view it receives to that class,
   * and it does so only after every child lookup has passed.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout clTitleBar;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivNewFirmwareVersionTip;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final LinearLayoutCompat rlLeft;

  @NonNull
  public final RelativeLayout rlLoading;

  @NonNull
  public final LinearLayout rlRight;

  @NonNull
  public final RelativeLayout rlWarning;

  @NonNull
  public final View statusView;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the references as given, with no check; only bind confirms that each view exists, so
   * code calling this directly must pass views from a matching tree.
   */
  public LayoutTitleBarBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clTitleBar, @NonNull ImageView ivLeft,
      @NonNull ImageView ivNewFirmwareVersionTip, @NonNull ImageView ivRight,
      @NonNull LinearLayoutCompat rlLeft, @NonNull RelativeLayout rlLoading,
      @NonNull LinearLayout rlRight, @NonNull RelativeLayout rlWarning, @NonNull View statusView,
      @NonNull TextView tvLeft, @NonNull TextView tvRight, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clTitleBar = clTitleBar;
    this.ivLeft = ivLeft;
    this.ivNewFirmwareVersionTip = ivNewFirmwareVersionTip;
    this.ivRight = ivRight;
    this.rlLeft = rlLeft;
    this.rlLoading = rlLoading;
    this.rlRight = rlRight;
    this.rlWarning = rlWarning;
    this.statusView = statusView;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout params from the XML are not resolved against any container,
   * and the view is left unattached for the caller to add.
   */
  @NonNull
  public static LayoutTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching, so the parent only supplies layout params for the root
    // and the inflater returns the root itself; the addView below does the attaching, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.layout_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTitleBarBinding bind(@NonNull View rootView) {
    // Holds the ID of the latest lookup, so after a failed lookup it names exactly the view that
    // was missing.
    int id;
    // Lookups run in the order below, and the first miss leaves the labeled block; if both iv_left
    // and tv_title were absent, the message would name iv_left and tv_title would never be
    // searched.
    missingId: {
      id = R.id.cl_title_bar;
      // findChildViewById searches the children of rootView, and the assignment casts the result,
      // so a child with this ID but another class fails with ClassCastException rather than the
      // missing-view error.
      ConstraintLayout clTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (clTitleBar == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.ivNewFirmwareVersionTip;
      ImageView ivNewFirmwareVersionTip = ViewBindings.findChildViewById(rootView, id);
      if (ivNewFirmwareVersionTip == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.rl_left;
      LinearLayoutCompat rlLeft = ViewBindings.findChildViewById(rootView, id);
      if (rlLeft == null) {
        break missingId;
      }

      id = R.id.rlLoading;
      RelativeLayout rlLoading = ViewBindings.findChildViewById(rootView, id);
      if (rlLoading == null) {
        break missingId;
      }

      id = R.id.rl_right;
      LinearLayout rlRight = ViewBindings.findChildViewById(rootView, id);
      if (rlRight == null) {
        break missingId;
      }

      id = R.id.rl_warning;
      RelativeLayout rlWarning = ViewBindings.findChildViewById(rootView, id);
      if (rlWarning == null) {
        break missingId;
      }

      id = R.id.statusView;
      View statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.tv_left;
      TextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all twelve lookups found a view.
      return new LayoutTitleBarBinding((RelativeLayout) rootView, clTitleBar, ivLeft,
          ivNewFirmwareVersionTip, ivRight, rlLeft, rlLoading, rlRight, rlWarning, statusView,
          tvLeft, tvRight, tvTitle);
    }
    // getResourceName turns the numeric ID into a name of the form package:id/entry for the
    // message, for example one ending in id/tv_title when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
