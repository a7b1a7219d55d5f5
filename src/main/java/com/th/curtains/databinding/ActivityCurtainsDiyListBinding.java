/*
 * Gives the activity_curtains_diy_list layout final fields for its views, filled by bind after it
 * checks that each of eleven required children exists under the root. Unlike the other two
 * bindings, main_top here is taken directly as a RelativeLayout rather than wrapped in a nested
 * binding. Both inflate overloads end in bind, which throws naming the first absent id.
 */
package com.th.curtains.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.common.widget.TextTab2;
import com.th.curtains.R;

public final class ActivityCurtainsDiyListBinding implements ViewBinding {
  /**
   * This is the same object getRoot() returns: the view passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTitleBar;

  @NonNull
  public final FrameLayout flFragment;

  @NonNull
  public final ImageView ivHelp;

  @NonNull
  public final ImageView ivLeft;

  /**
   * Typed as AppCompatImageView, so the view with id iv_replay must be that class or a subclass.
   * Otherwise, assigning the lookup result in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatImageView ivReplay;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final RelativeLayout mainTop;

  @NonNull
  public final LinearLayout rlRight;

  /**
   * Kept as a plain View, so only View methods are available without a further cast.
   */
  @NonNull
  public final View statusView;

  @NonNull
  public final TextTab2 tabLayout;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores references without checking them; only bind guarantees that every field is a real view
   * from one tree.
   */
  public ActivityCurtainsDiyListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTitleBar, @NonNull FrameLayout flFragment,
      @NonNull ImageView ivHelp, @NonNull ImageView ivLeft, @NonNull AppCompatImageView ivReplay,
      @NonNull ImageView ivRight, @NonNull RelativeLayout mainTop,
      @NonNull LinearLayout rlRight, @NonNull View statusView, @NonNull TextTab2 tabLayout,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clTitleBar = clTitleBar;
    this.flFragment = flFragment;
    this.ivHelp = ivHelp;
    this.ivLeft = ivLeft;
    this.ivReplay = ivReplay;
    this.ivRight = ivRight;
    this.mainTop = mainTop;
    this.rlRight = rlRight;
    this.statusView = statusView;
    this.tabLayout = tabLayout;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCurtainsDiyListBinding inflate(@NonNull LayoutInflater inflater) {
    // The new tree stays detached; the caller adds getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCurtainsDiyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root, which bind then searches
    // and casts. parent, if given, only supplies layout params here, and it must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_curtains_diy_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCurtainsDiyListBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // The first null ends the block with id still naming that view. For example, if tabLayout is
    // missing, the nine earlier lookups succeed, id is R.id.tabLayout at the throw, and the
    // message carries that resource name.
    missingId: {
      id = R.id.cl_title_bar;
      ConstraintLayout clTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (clTitleBar == null) {
        break missingId;
      }

      id = R.id.fl_fragment;
      FrameLayout flFragment = ViewBindings.findChildViewById(rootView, id);
      if (flFragment == null) {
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

      id = R.id.iv_replay;
      AppCompatImageView ivReplay = ViewBindings.findChildViewById(rootView, id);
      if (ivReplay == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.main_top;
      // Taken directly as a RelativeLayout, with no nested binding around it.
      RelativeLayout mainTop = ViewBindings.findChildViewById(rootView, id);
      if (mainTop == null) {
        break missingId;
      }

      id = R.id.rl_right;
      LinearLayout rlRight = ViewBindings.findChildViewById(rootView, id);
      if (rlRight == null) {
        break missingId;
      }

      id = R.id.statusView;
      View statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TextTab2 tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed; the cast requires the layout root to be a
      // ConstraintLayout.
      return new ActivityCurtainsDiyListBinding((ConstraintLayout) rootView, clTitleBar, flFragment,
          ivHelp, ivLeft, ivReplay, ivRight, mainTop, rlRight, statusView, tabLayout, tvTitle);
    }
    // getResourceName makes the message name the view instead of showing its integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
