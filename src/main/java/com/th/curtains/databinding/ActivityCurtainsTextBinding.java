/*
 * Gives typed, final references to the twenty-one views of the activity_curtains_text layout, plus
 * its root. inflate loads the layout and hands the root to bind. bind looks each view up by ID and
 * constructs the holder only when every lookup succeeds; otherwise it throws a
 * NullPointerException naming the first absent ID. Unlike the sibling bindings, main_top here is
 * kept as a RelativeLayout, with no nested title bar binding.
 */
package com.th.curtains.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.common.widget.TitleSeekbar;
import com.th.curtains.R;

public final class ActivityCurtainsTextBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind requires it to be a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clOptions;

  @NonNull
  public final ConstraintLayout clTitleBar;

  @NonNull
  public final ImageView ivAddText;

  @NonNull
  public final ImageView ivHelp;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivPrevious;

  /**
   * Typed as AppCompatImageView, unlike the other image views, so the layout's iv_right must be
   * that class or a subclass for bind's assignment to succeed.
   */
  @NonNull
  public final AppCompatImageView ivRight;

  @NonNull
  public final LinearLayout llText;

  /**
   * Held as the RelativeLayout itself; bind builds no nested binding for main_top in this layout.
   */
  @NonNull
  public final RelativeLayout mainTop;

  @NonNull
  public final RelativeLayout rlDirection;

  @NonNull
  public final RelativeLayout rlRight;

  @NonNull
  public final RelativeLayout rlTextContainer;

  @NonNull
  public final RecyclerView rvTextHistory;

  @NonNull
  public final HorizontalScrollView scrollView;

  @NonNull
  public final View statusView;

  @NonNull
  public final TitleSeekbar tsbBright;

  @NonNull
  public final TitleSeekbar tsbSpeed;

  @NonNull
  public final TextView tvDirection;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewLayer;

  /**
   * Assigns every argument unchanged and runs no check, so the fields' non-null guarantee comes
   * from bind.
   */
  public ActivityCurtainsTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clOptions, @NonNull ConstraintLayout clTitleBar,
      @NonNull ImageView ivAddText, @NonNull ImageView ivHelp, @NonNull ImageView ivLeft,
      @NonNull ImageView ivNext, @NonNull ImageView ivPrevious, @NonNull AppCompatImageView ivRight,
      @NonNull LinearLayout llText, @NonNull RelativeLayout mainTop,
      @NonNull RelativeLayout rlDirection, @NonNull RelativeLayout rlRight,
      @NonNull RelativeLayout rlTextContainer, @NonNull RecyclerView rvTextHistory,
      @NonNull HorizontalScrollView scrollView, @NonNull View statusView,
      @NonNull TitleSeekbar tsbBright, @NonNull TitleSeekbar tsbSpeed, @NonNull TextView tvDirection,
      @NonNull TextView tvTitle, @NonNull View viewLayer) {
    this.rootView = rootView;
    this.clOptions = clOptions;
    this.clTitleBar = clTitleBar;
    this.ivAddText = ivAddText;
    this.ivHelp = ivHelp;
    this.ivLeft = ivLeft;
    this.ivNext = ivNext;
    this.ivPrevious = ivPrevious;
    this.ivRight = ivRight;
    this.llText = llText;
    this.mainTop = mainTop;
    this.rlDirection = rlDirection;
    this.rlRight = rlRight;
    this.rlTextContainer = rlTextContainer;
    this.rvTextHistory = rvTextHistory;
    this.scrollView = scrollView;
    this.statusView = statusView;
    this.tsbBright = tsbBright;
    this.tsbSpeed = tsbSpeed;
    this.tvDirection = tvDirection;
    this.tvTitle = tvTitle;
    this.viewLayer = viewLayer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCurtainsTextBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout parameters declared on the layout's root are not resolved and are
    // dropped by the inflater.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCurtainsTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the layout root even when a parent is
    // given; attachToRoot true would return the parent instead.
    View root = inflater.inflate(R.layout.activity_curtains_text, parent, false);
    // A true flag needs a non-null parent; with null, addView throws NullPointerException before
    // bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCurtainsTextBinding bind(@NonNull View rootView) {
    // Looks up each direct child; the first missing one breaks out to report its ID.
    int id;
    // id is overwritten before each lookup, so at any break it names exactly the view that was
    // absent; lookups after that one are never tried.
    missingId: {
      id = R.id.cl_options;
      // Returns null when no view under rootView carries this ID, which triggers the break; a view
      // of the wrong class fails instead with ClassCastException on assignment.
      ConstraintLayout clOptions = ViewBindings.findChildViewById(rootView, id);
      if (clOptions == null) {
        break missingId;
      }

      id = R.id.cl_title_bar;
      ConstraintLayout clTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (clTitleBar == null) {
        break missingId;
      }

      id = R.id.iv_add_text;
      ImageView ivAddText = ViewBindings.findChildViewById(rootView, id);
      if (ivAddText == null) {
        break missingId;
      }

      id = R.id.iv_help;
      ImageView ivHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivHelp == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_next;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.iv_previous;
      ImageView ivPrevious = ViewBindings.findChildViewById(rootView, id);
      if (ivPrevious == null) {
        break missingId;
      }

      id = R.id.iv_right;
      AppCompatImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.ll_text;
      LinearLayout llText = ViewBindings.findChildViewById(rootView, id);
      if (llText == null) {
        break missingId;
      }

      id = R.id.main_top;
      // Looked up with the same main_top ID used by the title bar bindings, but here the view is
      // used directly as a RelativeLayout.
      RelativeLayout mainTop = ViewBindings.findChildViewById(rootView, id);
      if (mainTop == null) {
        break missingId;
      }

      id = R.id.rl_direction;
      RelativeLayout rlDirection = ViewBindings.findChildViewById(rootView, id);
      if (rlDirection == null) {
        break missingId;
      }

      id = R.id.rl_right;
      RelativeLayout rlRight = ViewBindings.findChildViewById(rootView, id);
      if (rlRight == null) {
        break missingId;
      }

      id = R.id.rl_text_container;
      RelativeLayout rlTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlTextContainer == null) {
        break missingId;
      }

      id = R.id.rv_text_history;
      RecyclerView rvTextHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvTextHistory == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      HorizontalScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.statusView;
      // Declared as View, so any view class with this ID satisfies the lookup; viewLayer below is
      // handled the same way.
      View statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.tsb_bright;
      TitleSeekbar tsbBright = ViewBindings.findChildViewById(rootView, id);
      if (tsbBright == null) {
        break missingId;
      }

      id = R.id.tsb_speed;
      TitleSeekbar tsbSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tsbSpeed == null) {
        break missingId;
      }

      id = R.id.tv_direction;
      TextView tvDirection = ViewBindings.findChildViewById(rootView, id);
      if (tvDirection == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_layer;
      View viewLayer = ViewBindings.findChildViewById(rootView, id);
      if (viewLayer == null) {
        break missingId;
      }

      // Reached only after all twenty-one lookups succeed; the cast to ConstraintLayout throws
      // ClassCastException if the layout root is another class.
      return new ActivityCurtainsTextBinding((ConstraintLayout) rootView, clOptions, clTitleBar,
          ivAddText, ivHelp, ivLeft, ivNext, ivPrevious, ivRight, llText, mainTop, rlDirection,
          rlRight, rlTextContainer, rvTextHistory, scrollView, statusView, tsbBright, tsbSpeed,
          tvDirection, tvTitle, viewLayer);
    }
    // getResourceName gives the package:type/entry form, so, for example, a missing tsb_speed
    // yields a message ending in id/tsb_speed.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning a partial binding, so callers never receive a binding with a
    // null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
