/*
 * Holds typed references to the views of the good-morning and good-night layout, so callers need
 * no repeated lookups by id. Both inflate overloads build the view tree from
 * R.layout.layout_morning_night and pass its root to bind. bind looks up eleven child views under
 * that root and builds the binding only when all of them are found; otherwise it throws a
 * NullPointerException naming the first absent id. Every field is final and set once in the
 * constructor, so a binding always points at the same views for its whole life.
 */
package com.th.automatic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.automatic.R;

/**
 * Typed references for layout_morning_night, the good-morning and good-night rows. Once bind
 * returns, every field is non-null.
 */
public final class LayoutMorningNightBinding implements ViewBinding {
  /**
   * This is the same object as the rootView passed to bind, cast to LinearLayout, and getRoot
   * returns it.
   */
  @NonNull
  public final LinearLayout root;

  /**
   * The fields hold view references only, so the checked state of cb_morning and cb_night lives in
   * the views and not in this binding.
   */
  @NonNull
  public final CheckBox cbMorning;

  @NonNull
  public final CheckBox cbNight;

  @NonNull
  public final AppCompatImageView ivAddScene;

  @NonNull
  public final AppCompatImageView ivDayNightTip;

  @NonNull
  public final LinearLayout llDayNight;

  @NonNull
  public final RelativeLayout rlGoodMorning;

  @NonNull
  public final RelativeLayout rlGoodNight;

  @NonNull
  public final TextView tvMorningRepeat;

  @NonNull
  public final TextView tvMorningTime;

  @NonNull
  public final TextView tvNightRepeat;

  @NonNull
  public final TextView tvNightTime;

  public LayoutMorningNightBinding(@NonNull LinearLayout root, @NonNull CheckBox cbMorning,
      @NonNull CheckBox cbNight, @NonNull AppCompatImageView ivAddScene,
      @NonNull AppCompatImageView ivDayNightTip, @NonNull LinearLayout llDayNight,
      @NonNull RelativeLayout rlGoodMorning, @NonNull RelativeLayout rlGoodNight,
      @NonNull TextView tvMorningRepeat, @NonNull TextView tvMorningTime,
      @NonNull TextView tvNightRepeat, @NonNull TextView tvNightTime) {
    this.root = root;
    this.cbMorning = cbMorning;
    this.cbNight = cbNight;
    this.ivAddScene = ivAddScene;
    this.ivDayNightTip = ivDayNightTip;
    this.llDayNight = llDayNight;
    this.rlGoodMorning = rlGoodMorning;
    this.rlGoodNight = rlGoodNight;
    this.tvMorningRepeat = tvMorningRepeat;
    this.tvMorningTime = tvMorningTime;
    this.tvNightRepeat = tvNightRepeat;
    this.tvNightTime = tvNightTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutMorningNightBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root gets no layout params from a parent, and false means
    // the two-argument overload never reaches addView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMorningNightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so that inflate returns the layout root itself, which bind
    // casts. If attaching is wanted, it is done by hand below.
    View root = inflater.inflate(R.layout.layout_morning_night, parent, false);
    // When attachToParent is true, parent must be non-null despite @Nullable, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMorningNightBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // Ids are checked in order of their names, so only the first absent one is reported.
    missingId: {
      // Each step first stores its id in the shared variable, so after a break id still holds the
      // lookup that failed. For example, if cb_morning is found but cb_night is not, id equals
      // R.id.cb_night at the throw.
      id = R.id.cb_morning;
      CheckBox cbMorning = ViewBindings.findChildViewById(rootView, id);
      if (cbMorning == null) {
        break missingId;
      }

      id = R.id.cb_night;
      CheckBox cbNight = ViewBindings.findChildViewById(rootView, id);
      if (cbNight == null) {
        break missingId;
      }

      id = R.id.iv_add_scene;
      AppCompatImageView ivAddScene = ViewBindings.findChildViewById(rootView, id);
      if (ivAddScene == null) {
        break missingId;
      }

      id = R.id.iv_day_night_tip;
      AppCompatImageView ivDayNightTip = ViewBindings.findChildViewById(rootView, id);
      if (ivDayNightTip == null) {
        break missingId;
      }

      // ll_day_night is a LinearLayout below the root, kept as a field of its own, separate from
      // root.
      id = R.id.ll_day_night;
      LinearLayout llDayNight = ViewBindings.findChildViewById(rootView, id);
      if (llDayNight == null) {
        break missingId;
      }

      id = R.id.rl_good_morning;
      RelativeLayout rlGoodMorning = ViewBindings.findChildViewById(rootView, id);
      if (rlGoodMorning == null) {
        break missingId;
      }

      id = R.id.rl_good_night;
      RelativeLayout rlGoodNight = ViewBindings.findChildViewById(rootView, id);
      if (rlGoodNight == null) {
        break missingId;
      }

      id = R.id.tv_morning_repeat;
      TextView tvMorningRepeat = ViewBindings.findChildViewById(rootView, id);
      if (tvMorningRepeat == null) {
        break missingId;
      }

      id = R.id.tv_morning_time;
      TextView tvMorningTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMorningTime == null) {
        break missingId;
      }

      id = R.id.tv_night_repeat;
      TextView tvNightRepeat = ViewBindings.findChildViewById(rootView, id);
      if (tvNightRepeat == null) {
        break missingId;
      }

      // This is the last lookup. Only when all eleven views are non-null does control fall through
      // to the constructor call.
      id = R.id.tv_night_time;
      TextView tvNightTime = ViewBindings.findChildViewById(rootView, id);
      if (tvNightTime == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, or this cast throws a ClassCastException.
      return new LayoutMorningNightBinding((LinearLayout) rootView, cbMorning, cbNight, ivAddScene,
          ivDayNightTip, llDayNight, rlGoodMorning, rlGoodNight, tvMorningRepeat, tvMorningTime,
          tvNightRepeat, tvNightTime);
    }
    // getResourceName turns the int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // This line is reached only through a break, so id is always the id that was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
