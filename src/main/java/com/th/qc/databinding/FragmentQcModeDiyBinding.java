/*
 * Collects typed, final references to the seventeen child views of the fragment_qc_mode_diy
 * layout, under a NestedScrollView root. Either inflate overload builds that layout and hands its
 * root to bind. bind looks up each id in a fixed order and constructs the binding only when all
 * seventeen are present, so no field of a returned instance is null. The first absent id aborts
 * the search and is reported by name in a NullPointerException, and getRoot returns the scroll
 * view for the caller to display.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.th.common.widget.LineSegmentSeekBar;
import com.th.common.widget.LinearColorView;
import com.th.common.widget.LinearWhiteView;
import com.th.qc.R;

public final class FragmentQcModeDiyBinding implements ViewBinding {
  /**
   * Reached by casting the view given to bind; a root of another class raises a ClassCastException
   * there.
   */
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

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
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvReset;

  @NonNull
  public final TextView tvSpeed;

  /**
   * Assigns the eighteen arguments unchecked; the non-null guarantee comes from bind, not from
   * here.
   */
  public FragmentQcModeDiyBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout layoutBright,
      @NonNull ConstraintLayout layoutColor, @NonNull ConstraintLayout layoutSpeed,
      @NonNull LinearColorView linearColorView, @NonNull LinearWhiteView linearWhiteView,
      @NonNull RecyclerView listColor, @NonNull LineSegmentSeekBar sbBright,
      @NonNull LineSegmentSeekBar sbSpeed, @NonNull TabLayout tabEffect,
      @NonNull TabLayout tabLayout, @NonNull ImageView tv1, @NonNull ImageView tv2,
      @NonNull TextView tvBright, @NonNull TextView tvConfirm, @NonNull TextView tvReset,
      @NonNull TextView tvSpeed) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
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
    this.tvConfirm = tvConfirm;
    this.tvReset = tvReset;
    this.tvSpeed = tvSpeed;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQcModeDiyBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQcModeDiyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params suited to
    // parent while leaving the root unattached.
    View root = inflater.inflate(R.layout.fragment_qc_mode_diy, parent, false);
    // Only here is the root attached, and a null parent then fails at addView with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQcModeDiyBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so it always holds the id currently being searched; the error
    // path below reads it.
    int id;
    // Any break skips the return and falls through to the exception. Each lookup is scoped to
    // rootView, so ids such as layout_bright or tv1, which other layouts also use, resolve only
    // within this tree.
    missingId: {
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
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
      // tab_effect and tabLayout are both TabLayouts and are told apart only by id, so exchanging
      // the ids in the layout would exchange the fields without any error.
      TabLayout tabEffect = ViewBindings.findChildViewById(rootView, id);
      if (tabEffect == null) {
        break missingId;
      }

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

      // Reached only when all seventeen lookups returned a view; the argument order matches the
      // constructor's parameter list.
      return new FragmentQcModeDiyBinding((NestedScrollView) rootView, constraintLayout,
          layoutBright, layoutColor, layoutSpeed, linearColorView, linearWhiteView, listColor,
          sbBright, sbSpeed, tabEffect, tabLayout, tv1, tv2, tvBright, tvConfirm, tvReset, tvSpeed);
    }
    // Only the first absent view is named. If both tab_effect and tv_reset are missing, the search
    // stops at tab_effect and the message ends in id/tab_effect.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
