/*
 * Wraps a layout whose root is a ConstraintLayout and exposes 20 typed final fields, including two
 * TabLayouts, two seek bars, a RecyclerView and two custom color views. The layout field is not
 * searched for: bind reuses the root itself, so layout and rootView are the same object. The other
 * 19 ids are looked up in a fixed order, and the first missing one ends bind with a
 * NullPointerException naming its resource. Both inflate methods create the tree, optionally
 * attach it to a parent, and then hand it to bind.
 */
package com.th.qc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.th.common.widget.LineSegmentSeekBar;
import com.th.common.widget.LinearColorView;
import com.th.common.widget.LinearWhiteView;
import com.th.qc.R;

/**
 * An instance exists only after bind has found every looked-up view, so none of the fields can
 * hold null when built through bind or inflate.
 */
public final class DialogCustomSceneBinding implements ViewBinding {
  /**
   * This is the view handed to bind, cast to ConstraintLayout; getRoot returns it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * This refers to the same view as rootView, because bind fills it by casting the root instead of
   * searching among children; changes made through either field affect one view.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ConstraintLayout layoutBright;

  @NonNull
  public final ConstraintLayout layoutColor;

  @NonNull
  public final ConstraintLayout layoutSpeed;

  @NonNull
  public final LinearColorView linearColorView;

  @NonNull
  public final LinearWhiteView linearWhiteView;

  @NonNull
  public final RecyclerView listColor;

  @NonNull
  public final LineSegmentSeekBar sbBright;

  @NonNull
  public final LineSegmentSeekBar sbSpeed;

  @NonNull
  public final TabLayout tabEffect;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ImageView tv1;

  @NonNull
  public final ImageView tv2;

  @NonNull
  public final TextView tvBright;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvReset;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final TextView tvTitle;

  /**
   * The constructor only assigns fields and does not check that layout equals rootView or that any
   * view belongs to the tree; bind is what ensures both.
   */
  public DialogCustomSceneBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout layout,
      @NonNull ConstraintLayout layoutBright, @NonNull ConstraintLayout layoutColor,
      @NonNull ConstraintLayout layoutSpeed, @NonNull LinearColorView linearColorView,
      @NonNull LinearWhiteView linearWhiteView, @NonNull RecyclerView listColor,
      @NonNull LineSegmentSeekBar sbBright, @NonNull LineSegmentSeekBar sbSpeed,
      @NonNull TabLayout tabEffect, @NonNull TabLayout tabLayout, @NonNull ImageView tv1,
      @NonNull ImageView tv2, @NonNull TextView tvBright, @NonNull TextView tvClose,
      @NonNull TextView tvConfirm, @NonNull TextView tvReset, @NonNull TextView tvSpeed,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.layout = layout;
    this.layoutBright = layoutBright;
    this.layoutColor = layoutColor;
    this.layoutSpeed = layoutSpeed;
    this.linearColorView = linearColorView;
    this.linearWhiteView = linearWhiteView;
    this.listColor = listColor;
    this.sbBright = sbBright;
    this.sbSpeed = sbSpeed;
    this.tabEffect = tabEffect;
    this.tabLayout = tabLayout;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvBright = tvBright;
    this.tvClose = tvClose;
    this.tvConfirm = tvConfirm;
    this.tvReset = tvReset;
    this.tvSpeed = tvSpeed;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomSceneBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the same as inflate(inflater, null, false): no parent supplies layout params and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater so attaching happens explicitly below. parent, when
    // given, still supplies layout params for the new root.
    View root = inflater.inflate(R.layout.dialog_custom_scene, parent, false);
    // attachToParent true with a null parent fails at addView, since parent is used without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional attach, so a missing view is reported with the root already
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static DialogCustomSceneBinding bind(@NonNull View rootView) {
    // id tracks the latest lookup so that the error path can name whichever view was missing.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first absence, so with several views missing,
      // only the earliest one here is reported.
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      // The root is reused as this view without a lookup or null check. If the root is not a
      // ConstraintLayout, this cast throws a ClassCastException before any later lookup runs.
      ConstraintLayout layout = (ConstraintLayout) rootView;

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

      id = R.id.linear_color_view;
      LinearColorView linearColorView = ViewBindings.findChildViewById(rootView, id);
      if (linearColorView == null) {
        break missingId;
      }

      id = R.id.linear_white_view;
      LinearWhiteView linearWhiteView = ViewBindings.findChildViewById(rootView, id);
      if (linearWhiteView == null) {
        break missingId;
      }

      id = R.id.list_color;
      RecyclerView listColor = ViewBindings.findChildViewById(rootView, id);
      if (listColor == null) {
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

      // tabLayout and tabEffect use different ids, so they are separate TabLayout instances, and
      // both must exist for bind to succeed.
      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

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

      id = R.id.tv_close;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_reset;
      TextView tvReset = ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      id = R.id.tv_speed;
      TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is cast again for the first argument, and layout, which is that same view, is
      // passed alongside it, so both fields receive one object.
      return new DialogCustomSceneBinding((ConstraintLayout) rootView, constraintLayout, layout,
          layoutBright, layoutColor, layoutSpeed, linearColorView, linearWhiteView, listColor,
          sbBright, sbSpeed, tabEffect, tabLayout, tv1, tv2, tvBright, tvClose, tvConfirm, tvReset,
          tvSpeed, tvTitle);
    }
    // The numeric id is turned into its resource name, so the message identifies the missing view
    // readably.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding escapes: the exception leaves bind and both inflate methods, so callers
    // either get every field or nothing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
