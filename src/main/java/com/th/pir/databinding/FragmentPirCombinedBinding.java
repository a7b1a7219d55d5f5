/*
 * Connects the fragment_pir_combined layout to typed view references. inflate creates the view
 * tree and hands it to bind, which finds nineteen children by id in a fixed order and passes them
 * to the constructor. It builds the binding only if every lookup succeeds, and otherwise throws
 * with the name of the first missing id. Two fields, rootView and contentLayout, both refer to the
 * root view, so changes made through either affect the same object. The binding holds references
 * only; it sets no listeners and reads no values.
 */
package com.th.pir.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lihang.ShadowLayout;
import com.th.common.widget.RangeSeekBar;
import com.th.common.widget.TempArcView;
import com.th.pir.R;
import com.th.pir.widget.PirRefresh;
import com.th.pir.widget.PirSwitch;
import com.th.pir.widget.SwitchView;

/**
 * View binding for the combined PIR settings screen.
 * Includes controls for brightness, delay, enable time, temperature, and sensitivity.
 */
public final class FragmentPirCombinedBinding implements ViewBinding {
  /**
   * The root of the bound tree. getRoot returns it, and it is the same object as contentLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final ShadowLayout brightLayout;

  @NonNull
  public final ShadowLayout delayLayout;

  @NonNull
  public final ShadowLayout enableLayout;

  @NonNull
  public final AppCompatImageView ivTemperatureBg;

  /**
   * Not found by id: bind fills it by casting the root, so it is identical to rootView rather than
   * a separate child container.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ShadowLayout openLayout;

  @NonNull
  public final PirRefresh refreshOpen;

  @NonNull
  public final AppCompatTextView save;

  @NonNull
  public final RangeSeekBar seekBrightness;

  @NonNull
  public final TempArcView seekTemperature;

  @NonNull
  public final ShadowLayout sensitivityLayout;

  @NonNull
  public final SwitchView svEnable;

  @NonNull
  public final PirSwitch svOpen;

  @NonNull
  public final ShadowLayout tempLayout;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final TextView tvBrightnessPos;

  @NonNull
  public final TextView tvDelayTime;

  @NonNull
  public final TextView tvEnableTime;

  @NonNull
  public final TextView tvSensitivity;

  /**
   * Assigns each argument as given, with no checks; bind is the path that guarantees every view is
   * present and non-null.
   */
  public FragmentPirCombinedBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView back, @NonNull ShadowLayout brightLayout,
      @NonNull ShadowLayout delayLayout, @NonNull ShadowLayout enableLayout,
      @NonNull AppCompatImageView ivTemperatureBg, @NonNull ConstraintLayout contentLayout,
      @NonNull ShadowLayout openLayout,
      @NonNull PirRefresh refreshOpen, @NonNull AppCompatTextView save,
      @NonNull RangeSeekBar seekBrightness, @NonNull TempArcView seekTemperature,
      @NonNull ShadowLayout sensitivityLayout, @NonNull SwitchView svEnable,
      @NonNull PirSwitch svOpen, @NonNull ShadowLayout tempLayout,
      @NonNull ConstraintLayout titleLayout, @NonNull TextView tvBrightnessPos,
      @NonNull TextView tvDelayTime, @NonNull TextView tvEnableTime,
      @NonNull TextView tvSensitivity) {
    this.rootView = rootView;
    this.back = back;
    this.brightLayout = brightLayout;
    this.delayLayout = delayLayout;
    this.enableLayout = enableLayout;
    this.ivTemperatureBg = ivTemperatureBg;
    this.contentLayout = contentLayout;
    this.openLayout = openLayout;
    this.refreshOpen = refreshOpen;
    this.save = save;
    this.seekBrightness = seekBrightness;
    this.seekTemperature = seekTemperature;
    this.sensitivityLayout = sensitivityLayout;
    this.svEnable = svEnable;
    this.svOpen = svOpen;
    this.tempLayout = tempLayout;
    this.titleLayout = titleLayout;
    this.tvBrightnessPos = tvBrightnessPos;
    this.tvDelayTime = tvDelayTime;
    this.tvEnableTime = tvEnableTime;
    this.tvSensitivity = tvSensitivity;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and no attaching, so the root gets no layout params from a container.
   */
  @NonNull
  public static FragmentPirCombinedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated unattached and then added by hand when attachToParent is true. A
   * non-null parent still lets the inflater create matching layout params. attachToParent true
   * with a null parent makes addView throw a NullPointerException.
   */
  @NonNull
  public static FragmentPirCombinedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_pir_combined, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is set before each search, so when a lookup returns null and the block is left, id still
   * names that view. Example: if back is present but bright_layout is absent, the loop stops at
   * the second lookup and the message names bright_layout. A view whose id matches but whose class
   * differs fails with ClassCastException at its assignment.
   */
  @NonNull
  public static FragmentPirCombinedBinding bind(@NonNull View rootView) {
    // Looks up each required child view and reports the first id that is missing.
    int id;
    // Returning inside the block is the only way to skip the exception that follows it; every
    // failed lookup breaks out to it.
    missingId: {
      id = R.id.back;
      AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bright_layout;
      ShadowLayout brightLayout = ViewBindings.findChildViewById(rootView, id);
      if (brightLayout == null) {
        break missingId;
      }

      id = R.id.delay_layout;
      ShadowLayout delayLayout = ViewBindings.findChildViewById(rootView, id);
      if (delayLayout == null) {
        break missingId;
      }

      id = R.id.enable_layout;
      ShadowLayout enableLayout = ViewBindings.findChildViewById(rootView, id);
      if (enableLayout == null) {
        break missingId;
      }

      id = R.id.iv_temperature_bg;
      AppCompatImageView ivTemperatureBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTemperatureBg == null) {
        break missingId;
      }

      // The root is cast here, before open_layout is searched, and id is left unchanged. If the
      // root is not a ConstraintLayout, the cast throws ClassCastException as soon as the first
      // five lookups succeed, and no missing-id message is produced.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.open_layout;
      ShadowLayout openLayout = ViewBindings.findChildViewById(rootView, id);
      if (openLayout == null) {
        break missingId;
      }

      id = R.id.refresh_open;
      PirRefresh refreshOpen = ViewBindings.findChildViewById(rootView, id);
      if (refreshOpen == null) {
        break missingId;
      }

      id = R.id.save;
      AppCompatTextView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.seek_brightness;
      RangeSeekBar seekBrightness = ViewBindings.findChildViewById(rootView, id);
      if (seekBrightness == null) {
        break missingId;
      }

      id = R.id.seek_temperature;
      TempArcView seekTemperature = ViewBindings.findChildViewById(rootView, id);
      if (seekTemperature == null) {
        break missingId;
      }

      id = R.id.sensitivity_layout;
      ShadowLayout sensitivityLayout = ViewBindings.findChildViewById(rootView, id);
      if (sensitivityLayout == null) {
        break missingId;
      }

      id = R.id.sv_enable;
      SwitchView svEnable = ViewBindings.findChildViewById(rootView, id);
      if (svEnable == null) {
        break missingId;
      }

      id = R.id.sv_open;
      PirSwitch svOpen = ViewBindings.findChildViewById(rootView, id);
      if (svOpen == null) {
        break missingId;
      }

      id = R.id.temp_layout;
      ShadowLayout tempLayout = ViewBindings.findChildViewById(rootView, id);
      if (tempLayout == null) {
        break missingId;
      }

      id = R.id.title_layout;
      ConstraintLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_brightness_pos;
      TextView tvBrightnessPos = ViewBindings.findChildViewById(rootView, id);
      if (tvBrightnessPos == null) {
        break missingId;
      }

      id = R.id.tv_delay_time;
      TextView tvDelayTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDelayTime == null) {
        break missingId;
      }

      id = R.id.tv_enable_time;
      TextView tvEnableTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEnableTime == null) {
        break missingId;
      }

      id = R.id.tv_sensitivity;
      TextView tvSensitivity = ViewBindings.findChildViewById(rootView, id);
      if (tvSensitivity == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as contentLayout through its earlier
      // cast.
      return new FragmentPirCombinedBinding((ConstraintLayout) rootView, back, brightLayout,
          delayLayout, enableLayout, ivTemperatureBg, contentLayout, openLayout, refreshOpen, save,
          seekBrightness, seekTemperature, sensitivityLayout, svEnable, svOpen, tempLayout,
          titleLayout, tvBrightnessPos, tvDelayTime, tvEnableTime, tvSensitivity);
    }
    // The name comes from whichever id was last stored before the break. getResourceName throws
    // Resources.NotFoundException if that id has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
