/*
 * Gives typed access to the views of the same_mode_function_1_2_line layout under a
 * ConstraintLayout root. The layout holds two ConstraintLayout groups, a RangeSeekBar, two
 * TitleSeekbar controls, five TabItem tabs and two AppCompatTextView labels. Both inflate
 * overloads build the tree and pass its root to bind. bind looks up all twelve children in a fixed
 * order and either returns an instance holding them or throws naming the first missing id. Fields
 * are final and set once in the constructor.
 */
package com.th.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.common.R;
import com.th.common.widget.RangeSeekBar;
import com.th.common.widget.TabItem;
import com.th.common.widget.TitleSeekbar;

public final class SameModeFunction12LineBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * actions and cwPanel are bound from the ids cl_actions and cl_cw.
   */
  @NonNull
  public final ConstraintLayout actions;

  @NonNull
  public final ConstraintLayout cwPanel;

  @NonNull
  public final RangeSeekBar seekTemp;

  @NonNull
  public final TitleSeekbar brightSeekbar;

  @NonNull
  public final TitleSeekbar speedSeekbar;

  /**
   * The five mode tabs are TabItem views even though their ids carry a tv_ prefix; the field type,
   * not the id, sets the class each lookup expects.
   */
  @NonNull
  public final TabItem alwaysOn;

  @NonNull
  public final TabItem breath;

  @NonNull
  public final TabItem flash;

  @NonNull
  public final TabItem gradient;

  @NonNull
  public final TabItem jump;

  @NonNull
  public final AppCompatTextView temp;

  @NonNull
  public final AppCompatTextView tempTitle;

  public SameModeFunction12LineBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout actions, @NonNull ConstraintLayout cwPanel,
      @NonNull RangeSeekBar seekTemp, @NonNull TitleSeekbar brightSeekbar,
      @NonNull TitleSeekbar speedSeekbar, @NonNull TabItem alwaysOn, @NonNull TabItem breath,
      @NonNull TabItem flash, @NonNull TabItem gradient, @NonNull TabItem jump,
      @NonNull AppCompatTextView temp, @NonNull AppCompatTextView tempTitle) {
    this.rootView = rootView;
    this.actions = actions;
    this.cwPanel = cwPanel;
    this.seekTemp = seekTemp;
    this.brightSeekbar = brightSeekbar;
    this.speedSeekbar = speedSeekbar;
    this.alwaysOn = alwaysOn;
    this.breath = breath;
    this.flash = flash;
    this.gradient = gradient;
    this.jump = jump;
    this.temp = temp;
    this.tempTitle = tempTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SameModeFunction12LineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SameModeFunction12LineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses the parent only for the root's layout params; the addView below does the
    // attaching, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.same_mode_function_1_2_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SameModeFunction12LineBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups follow cl_actions, cl_cw, seek_temp, tsb_bright, tsb_speed, then tv_always_on,
    // tv_breath, tv_flash, tv_gradient, tv_jump, then tv_temp and tv_temp_title. A break leaves at
    // the first miss, so a layout lacking both tsb_speed and tv_temp is reported as missing
    // tsb_speed.
    missingId: {
      id = R.id.cl_actions;
      ConstraintLayout actions = ViewBindings.findChildViewById(rootView, id);
      if (actions == null) {
        break missingId;
      }

      id = R.id.cl_cw;
      ConstraintLayout cwPanel = ViewBindings.findChildViewById(rootView, id);
      if (cwPanel == null) {
        break missingId;
      }

      id = R.id.seek_temp;
      RangeSeekBar seekTemp = ViewBindings.findChildViewById(rootView, id);
      if (seekTemp == null) {
        break missingId;
      }

      id = R.id.tsb_bright;
      TitleSeekbar brightSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (brightSeekbar == null) {
        break missingId;
      }

      id = R.id.tsb_speed;
      TitleSeekbar speedSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (speedSeekbar == null) {
        break missingId;
      }

      id = R.id.tv_always_on;
      // The lookup's result type is taken from the variable it is assigned to. A view of another
      // class under tv_always_on therefore fails here with ClassCastException rather than the
      // missing-view message.
      TabItem alwaysOn = ViewBindings.findChildViewById(rootView, id);
      if (alwaysOn == null) {
        break missingId;
      }

      id = R.id.tv_breath;
      TabItem breath = ViewBindings.findChildViewById(rootView, id);
      if (breath == null) {
        break missingId;
      }

      id = R.id.tv_flash;
      TabItem flash = ViewBindings.findChildViewById(rootView, id);
      if (flash == null) {
        break missingId;
      }

      id = R.id.tv_gradient;
      TabItem gradient = ViewBindings.findChildViewById(rootView, id);
      if (gradient == null) {
        break missingId;
      }

      id = R.id.tv_jump;
      TabItem jump = ViewBindings.findChildViewById(rootView, id);
      if (jump == null) {
        break missingId;
      }

      id = R.id.tv_temp;
      AppCompatTextView temp = ViewBindings.findChildViewById(rootView, id);
      if (temp == null) {
        break missingId;
      }

      id = R.id.tv_temp_title;
      AppCompatTextView tempTitle = ViewBindings.findChildViewById(rootView, id);
      if (tempTitle == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException
      // after all twelve children were found.
      return new SameModeFunction12LineBinding((ConstraintLayout) rootView, actions, cwPanel,
          seekTemp, brightSeekbar, speedSeekbar, alwaysOn, breath, flash, gradient, jump, temp,
          tempTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
