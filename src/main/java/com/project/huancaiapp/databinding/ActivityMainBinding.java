/*
 * Holds typed references to the views of the activity_main layout, so callers can reach them
 * without repeated lookups. Both inflate methods end in bind, and bind can also be called directly
 * on a root that is already inflated. bind finds each required child by ID and builds the binding
 * only when none is absent. An absent view aborts with an exception that names it. All fields are
 * final, so the references never change after construction.
 */
package com.project.huancaiapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.project.huancaiapp.R;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the inflated root to that class; getRoot returns
   * this same object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ConstraintLayout clMall;

  @NonNull
  public final ConstraintLayout clMy;

  @NonNull
  public final FrameLayout flFragment;

  @NonNull
  public final AppCompatImageView ivMallSup;

  @NonNull
  public final AppCompatImageView ivRedTip;

  @NonNull
  public final AppCompatImageView ivTabMain;

  @NonNull
  public final AppCompatImageView ivTabMall;

  @NonNull
  public final AppCompatImageView ivTabUser;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llLongClickMenu;

  @NonNull
  public final RelativeLayout rlDeleteDevice;

  @NonNull
  public final RelativeLayout rlEditName;

  @NonNull
  public final RelativeLayout rlSort;

  @NonNull
  public final TextView tvTabMain;

  @NonNull
  public final TextView tvTabMall;

  @NonNull
  public final TextView tvTabUser;

  /**
   * Only stores the given references and checks nothing. A caller building the binding directly
   * must pass views from one activity_main tree, which bind ensures by finding each one beneath
   * the root it casts.
   */
  public ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clMain,
      @NonNull ConstraintLayout clMall, @NonNull ConstraintLayout clMy,
      @NonNull FrameLayout flFragment, @NonNull AppCompatImageView ivMallSup,
      @NonNull AppCompatImageView ivRedTip, @NonNull AppCompatImageView ivTabMain,
      @NonNull AppCompatImageView ivTabMall, @NonNull AppCompatImageView ivTabUser,
      @NonNull LinearLayout llBottom, @NonNull LinearLayout llLongClickMenu,
      @NonNull RelativeLayout rlDeleteDevice, @NonNull RelativeLayout rlEditName,
      @NonNull RelativeLayout rlSort, @NonNull TextView tvTabMain, @NonNull TextView tvTabMall,
      @NonNull TextView tvTabUser) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.clMall = clMall;
    this.clMy = clMy;
    this.flFragment = flFragment;
    this.ivMallSup = ivMallSup;
    this.ivRedTip = ivRedTip;
    this.ivTabMain = ivTabMain;
    this.ivTabMall = ivTabMall;
    this.ivTabUser = ivTabUser;
    this.llBottom = llBottom;
    this.llLongClickMenu = llLongClickMenu;
    this.rlDeleteDevice = rlDeleteDevice;
    this.rlEditName = rlEditName;
    this.rlSort = rlSort;
    this.tvTabMain = tvTabMain;
    this.tvTabMall = tvTabMall;
    this.tvTabUser = tvTabUser;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent with no attach, so the root's layout_ attributes have no parent to be
   * resolved against and the caller must place the root itself.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false still lets the inflater build the root's layout
    // params from parent, while the actual add is left to the next step.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it; the
    // one-argument inflate passes null with false and so never reaches addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // and its resource name is reported.
    int id;
    // The labeled block lets any failed lookup jump past the return to the reporting code below.
    // id is declared before it so it still holds the ID that failed.
    missingId: {
      // Lookup order decides which ID is reported when several views are absent. If cl_main and
      // ll_bottom are both missing, only cl_main is named, because the first null breaks out at
      // once.
      id = R.id.cl_main;
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      id = R.id.cl_mall;
      ConstraintLayout clMall = ViewBindings.findChildViewById(rootView, id);
      if (clMall == null) {
        break missingId;
      }

      id = R.id.cl_my;
      ConstraintLayout clMy = ViewBindings.findChildViewById(rootView, id);
      if (clMy == null) {
        break missingId;
      }

      id = R.id.fl_fragment;
      FrameLayout flFragment = ViewBindings.findChildViewById(rootView, id);
      if (flFragment == null) {
        break missingId;
      }

      id = R.id.ivMallSup;
      AppCompatImageView ivMallSup = ViewBindings.findChildViewById(rootView, id);
      if (ivMallSup == null) {
        break missingId;
      }

      id = R.id.iv_red_tip;
      AppCompatImageView ivRedTip = ViewBindings.findChildViewById(rootView, id);
      if (ivRedTip == null) {
        break missingId;
      }

      id = R.id.iv_tab_main;
      AppCompatImageView ivTabMain = ViewBindings.findChildViewById(rootView, id);
      if (ivTabMain == null) {
        break missingId;
      }

      id = R.id.iv_tab_mall;
      AppCompatImageView ivTabMall = ViewBindings.findChildViewById(rootView, id);
      if (ivTabMall == null) {
        break missingId;
      }

      id = R.id.iv_tab_user;
      AppCompatImageView ivTabUser = ViewBindings.findChildViewById(rootView, id);
      if (ivTabUser == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_long_click_menu;
      LinearLayout llLongClickMenu = ViewBindings.findChildViewById(rootView, id);
      if (llLongClickMenu == null) {
        break missingId;
      }

      id = R.id.rl_delete_device;
      RelativeLayout rlDeleteDevice = ViewBindings.findChildViewById(rootView, id);
      if (rlDeleteDevice == null) {
        break missingId;
      }

      id = R.id.rl_edit_name;
      RelativeLayout rlEditName = ViewBindings.findChildViewById(rootView, id);
      if (rlEditName == null) {
        break missingId;
      }

      id = R.id.rl_sort;
      RelativeLayout rlSort = ViewBindings.findChildViewById(rootView, id);
      if (rlSort == null) {
        break missingId;
      }

      id = R.id.tv_tab_main;
      TextView tvTabMain = ViewBindings.findChildViewById(rootView, id);
      if (tvTabMain == null) {
        break missingId;
      }

      id = R.id.tv_tab_mall;
      TextView tvTabMall = ViewBindings.findChildViewById(rootView, id);
      if (tvTabMall == null) {
        break missingId;
      }

      id = R.id.tv_tab_user;
      TextView tvTabUser = ViewBindings.findChildViewById(rootView, id);
      if (tvTabUser == null) {
        break missingId;
      }

      // Reached only when every lookup found its view. The cast requires the root itself to be a
      // ConstraintLayout, otherwise a ClassCastException is thrown here instead of the
      // missing-view error.
      return new ActivityMainBinding((ConstraintLayout) rootView, clMain, clMall, clMy, flFragment,
          ivMallSup, ivRedTip, ivTabMain, ivTabMall, ivTabUser, llBottom, llLongClickMenu,
          rlDeleteDevice, rlEditName, rlSort, tvTabMain, tvTabMall, tvTabUser);
    }
    // getResourceName turns the integer ID into its full package:type/entry name; if only rl_sort
    // is absent, the message ends in id/rl_sort.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals that a view the non-null fields promise is not in the tree; no partial binding is
    // ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
