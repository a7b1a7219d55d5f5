/*
 * Holds typed references to the root and eighteen views with IDs in the empty-screen settings
 * dialog: a checkbox row, a radio group with two buttons, a timing row with a WheelView picker,
 * three cover views with a constraint Group, a tip, a title bar, and cancel and confirm texts.
 * inflate builds the tree detached, optionally adds it to a parent, and calls bind. bind checks
 * all eighteen IDs in a fixed order and builds the binding only when every one is found. Otherwise
 * it throws, naming the first missing ID.
 */
package com.th.tvcolor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.common.widget.GravityStartOrCenterTextView;
import com.th.common.widget.time.WheelView;
import com.th.tvcolor.R;

/**
 * Every field is final and is set once by the constructor.
 */
public final class TvcolorDialogEmptyScreenSetBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final CheckBox cbEmptyScreenSet;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final Group groupCover2;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llTiming;

  @NonNull
  public final WheelView pickerSecond;

  @NonNull
  public final AppCompatRadioButton rbBlackScreenset0;

  @NonNull
  public final AppCompatRadioButton rbBlackScreenset1;

  @NonNull
  public final RadioGroup rgBlackScreenset;

  @NonNull
  public final RelativeLayout rlEmptyScreenSet;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvEmptyScreenSet;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final GravityStartOrCenterTextView tvTitle;

  @NonNull
  public final View vCover0;

  @NonNull
  public final View vCover1;

  @NonNull
  public final View vCover2;

  /**
   * Argument order must match the call at the end of bind, where the views arrive in the same
   * order as their lookups.
   */
  public TvcolorDialogEmptyScreenSetBinding(@NonNull ConstraintLayout root,
      @NonNull CheckBox cbEmptyScreenSet, @NonNull ConstraintLayout clTitle,
      @NonNull Group groupCover2, @NonNull View line, @NonNull LinearLayout llTiming,
      @NonNull WheelView pickerSecond, @NonNull AppCompatRadioButton rbBlackScreenset0,
      @NonNull AppCompatRadioButton rbBlackScreenset1, @NonNull RadioGroup rgBlackScreenset,
      @NonNull RelativeLayout rlEmptyScreenSet, @NonNull TextView tvCancel,
      @NonNull TextView tvEmptyScreenSet, @NonNull TextView tvSure, @NonNull TextView tvTip,
      @NonNull GravityStartOrCenterTextView tvTitle, @NonNull View vCover0, @NonNull View vCover1,
      @NonNull View vCover2) {
    this.root = root;
    this.cbEmptyScreenSet = cbEmptyScreenSet;
    this.clTitle = clTitle;
    this.groupCover2 = groupCover2;
    this.line = line;
    this.llTiming = llTiming;
    this.pickerSecond = pickerSecond;
    this.rbBlackScreenset0 = rbBlackScreenset0;
    this.rbBlackScreenset1 = rbBlackScreenset1;
    this.rgBlackScreenset = rgBlackScreenset;
    this.rlEmptyScreenSet = rlEmptyScreenSet;
    this.tvCancel = tvCancel;
    this.tvEmptyScreenSet = tvEmptyScreenSet;
    this.tvSure = tvSure;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
    this.vCover0 = vCover0;
    this.vCover1 = vCover1;
    this.vCover2 = vCover2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view bind received, cast to ConstraintLayout.
    return root;
  }

  @NonNull
  public static TvcolorDialogEmptyScreenSetBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached inflate with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TvcolorDialogEmptyScreenSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching is wanted, so addView below does the
    // attaching; a null parent with attachToParent true makes that call fail.
    View root = inflater.inflate(R.layout.tvcolor_dialog_empty_screen_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TvcolorDialogEmptyScreenSetBinding bind(@NonNull View rootView) {
    // Carries the ID of the lookup in progress; after a break it still names the view that was not
    // found.
    int id;
    // The labeled block gives a single exit for all eighteen checks; falling out of it means a
    // lookup returned null.
    missingId: {
      id = R.id.cb_empty_screen_set;
      CheckBox cbEmptyScreenSet = ViewBindings.findChildViewById(rootView, id);
      if (cbEmptyScreenSet == null) {
        break missingId;
      }

      id = R.id.cl_title;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.groupCover2;
      // A ConstraintLayout Group is itself a View, so the same lookup finds it.
      Group groupCover2 = ViewBindings.findChildViewById(rootView, id);
      if (groupCover2 == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ll_timing;
      LinearLayout llTiming = ViewBindings.findChildViewById(rootView, id);
      if (llTiming == null) {
        break missingId;
      }

      id = R.id.picker_second;
      // WheelView comes from the shared widget package. The generic lookup casts to it, so a
      // different view type under picker_second throws ClassCastException instead of reaching the
      // missing-ID path.
      WheelView pickerSecond = ViewBindings.findChildViewById(rootView, id);
      if (pickerSecond == null) {
        break missingId;
      }

      id = R.id.rb_black_screenset0;
      AppCompatRadioButton rbBlackScreenset0 = ViewBindings.findChildViewById(rootView, id);
      if (rbBlackScreenset0 == null) {
        break missingId;
      }

      id = R.id.rb_black_screenset1;
      AppCompatRadioButton rbBlackScreenset1 = ViewBindings.findChildViewById(rootView, id);
      if (rbBlackScreenset1 == null) {
        break missingId;
      }

      id = R.id.rg_black_screenset;
      // The radio group and its two buttons are each looked up from the root; nesting does not
      // matter because the search covers all descendants of the root.
      RadioGroup rgBlackScreenset = ViewBindings.findChildViewById(rootView, id);
      if (rgBlackScreenset == null) {
        break missingId;
      }

      id = R.id.rl_empty_screen_set;
      RelativeLayout rlEmptyScreenSet = ViewBindings.findChildViewById(rootView, id);
      if (rlEmptyScreenSet == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_empty_screen_set;
      TextView tvEmptyScreenSet = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyScreenSet == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      GravityStartOrCenterTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vCover0;
      View vCover0 = ViewBindings.findChildViewById(rootView, id);
      if (vCover0 == null) {
        break missingId;
      }

      id = R.id.vCover1;
      View vCover1 = ViewBindings.findChildViewById(rootView, id);
      if (vCover1 == null) {
        break missingId;
      }

      id = R.id.vCover2;
      View vCover2 = ViewBindings.findChildViewById(rootView, id);
      if (vCover2 == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded; the root must be a ConstraintLayout for
      // the cast to work.
      return new TvcolorDialogEmptyScreenSetBinding((ConstraintLayout) rootView, cbEmptyScreenSet,
          clTitle, groupCover2, line, llTiming, pickerSecond, rbBlackScreenset0, rbBlackScreenset1,
          rgBlackScreenset, rlEmptyScreenSet, tvCancel, tvEmptyScreenSet, tvSure, tvTip, tvTitle,
          vCover0, vCover1, vCover2);
    }
    // Example: if vCover1 is absent, the sixteen earlier checks pass, id holds R.id.vCover1, and
    // getResourceName supplies its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
