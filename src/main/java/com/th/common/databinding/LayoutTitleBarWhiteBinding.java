/*
 * Holds typed references to the views of the layout_title_bar_white resource, built the same way
 * as the plain title bar binding: inflate creates the tree and hands its root to bind, or bind is
 * called on an existing tree. Unlike that binding, this one has no loading view, and its left and
 * right icons are typed AppCompatImageView. bind fails fast on the first required child it cannot
 * find and reports that child's resource name.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.common.R;

public final class LayoutTitleBarWhiteBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout clTitleBar;

  /**
   * Typed AppCompatImageView, so the layout must use that class or a subclass here, or bind fails
   * with ClassCastException.
   */
  @NonNull
  public final AppCompatImageView ivLeft;

  @NonNull
  public final ImageView ivNewFirmwareVersionTip;

  @NonNull
  public final AppCompatImageView ivRight;

  @NonNull
  public final LinearLayoutCompat rlLeft;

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
   * Assigns the eleven child references and the root without checking them; bind is the path that
   * guarantees none is null.
   */
  public LayoutTitleBarWhiteBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clTitleBar, @NonNull AppCompatImageView ivLeft,
      @NonNull ImageView ivNewFirmwareVersionTip, @NonNull AppCompatImageView ivRight,
      @NonNull LinearLayoutCompat rlLeft, @NonNull LinearLayout rlRight,
      @NonNull RelativeLayout rlWarning, @NonNull View statusView, @NonNull TextView tvLeft,
      @NonNull TextView tvRight, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clTitleBar = clTitleBar;
    this.ivLeft = ivLeft;
    this.ivNewFirmwareVersionTip = ivNewFirmwareVersionTip;
    this.ivRight = ivRight;
    this.rlLeft = rlLeft;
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
   * Builds the tree without a parent, so the caller must add getRoot() to a container itself.
   */
  @NonNull
  public static LayoutTitleBarWhiteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTitleBarWhiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; when attachToParent is true, parent is only used for
    // layout params until the explicit addView, and a null parent with true throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.layout_title_bar_white, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so if a view is missing the exception is thrown while the
    // root already sits in the parent.
    return bind(root);
  }

  @NonNull
  public static LayoutTitleBarWhiteBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up, so the code after the labeled block can report the exact view
    // that broke out of it.
    int id;
    missingId: {
      id = R.id.cl_title_bar;
      ConstraintLayout clTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (clTitleBar == null) {
        break missingId;
      }

      id = R.id.iv_left;
      // The result of findChildViewById is cast to AppCompatImageView on assignment; a plain
      // ImageView with this ID would fail here with ClassCastException.
      AppCompatImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.ivNewFirmwareVersionTip;
      ImageView ivNewFirmwareVersionTip = ViewBindings.findChildViewById(rootView, id);
      if (ivNewFirmwareVersionTip == null) {
        break missingId;
      }

      id = R.id.iv_right;
      AppCompatImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.rl_left;
      LinearLayoutCompat rlLeft = ViewBindings.findChildViewById(rootView, id);
      if (rlLeft == null) {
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

      // Reached only after all eleven lookups succeed; the cast of rootView to RelativeLayout is
      // the last check.
      return new LayoutTitleBarWhiteBinding((RelativeLayout) rootView, clTitleBar, ivLeft,
          ivNewFirmwareVersionTip, ivRight, rlLeft, rlRight, rlWarning, statusView, tvLeft, tvRight,
          tvTitle);
    }
    // Converts the failing ID to a name of the form package:id/entry; an ID unknown to these
    // resources makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
