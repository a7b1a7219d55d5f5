/*
 * Connects the fragment_pir_manual layout to typed view references, including a RecyclerView, a
 * RangeSeekBar and a TempArcView. inflate creates the view tree and passes it to bind. bind looks
 * up thirteen children by id in a fixed order and stops at the first one missing, throwing with
 * its resource name. The root is stored twice, as rootView and contentLayout, and both refer to
 * one object. Views are only referenced here; adapters, listeners and values are not set.
 */
package com.th.pir.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lihang.ShadowLayout;
import com.th.common.widget.RangeSeekBar;
import com.th.common.widget.TempArcView;
import com.th.pir.R;

/**
 * View binding for the manual PIR control screen.
 * Holds the brightness and temperature controls and the classic list.
 */
public final class FragmentPirManualBinding implements ViewBinding {
  /**
   * The bound tree's root, returned by getRoot and shared with contentLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final ShadowLayout brightLayout;

  @NonNull
  public final ImageView ivNewFirmwareVersionTip;

  @NonNull
  public final AppCompatImageView ivSettings;

  @NonNull
  public final AppCompatImageView ivSwitch;

  @NonNull
  public final AppCompatImageView ivTemperatureBg;

  /**
   * Filled by casting the root rather than by an id lookup, so it is the same view as rootView.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RecyclerView rvClassic;

  @NonNull
  public final RangeSeekBar seekBrightness;

  @NonNull
  public final TempArcView seekTemperature;

  @NonNull
  public final ShadowLayout tempLayout;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final TextView tvBrightnessPos;

  @NonNull
  public final TextView tvTemperature;

  /**
   * Assigns every argument unchecked; bind is where presence and non-null values are ensured.
   */
  public FragmentPirManualBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView back, @NonNull ShadowLayout brightLayout,
      @NonNull ImageView ivNewFirmwareVersionTip, @NonNull AppCompatImageView ivSettings,
      @NonNull AppCompatImageView ivSwitch, @NonNull AppCompatImageView ivTemperatureBg,
      @NonNull ConstraintLayout contentLayout,
      @NonNull RecyclerView rvClassic, @NonNull RangeSeekBar seekBrightness,
      @NonNull TempArcView seekTemperature, @NonNull ShadowLayout tempLayout,
      @NonNull ConstraintLayout titleLayout, @NonNull TextView tvBrightnessPos,
      @NonNull TextView tvTemperature) {
    this.rootView = rootView;
    this.back = back;
    this.brightLayout = brightLayout;
    this.ivNewFirmwareVersionTip = ivNewFirmwareVersionTip;
    this.ivSettings = ivSettings;
    this.ivSwitch = ivSwitch;
    this.ivTemperatureBg = ivTemperatureBg;
    this.contentLayout = contentLayout;
    this.rvClassic = rvClassic;
    this.seekBrightness = seekBrightness;
    this.seekTemperature = seekTemperature;
    this.tempLayout = tempLayout;
    this.titleLayout = titleLayout;
    this.tvBrightnessPos = tvBrightnessPos;
    this.tvTemperature = tvTemperature;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, so the root gets no container layout params.
   */
  @NonNull
  public static FragmentPirManualBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches the view; when attachToParent is true this method adds it to
   * parent itself, and a null parent then makes addView throw a NullPointerException. A non-null
   * parent lets the inflater build layout params either way.
   */
  @NonNull
  public static FragmentPirManualBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_pir_manual, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup records its id first, so a break leaves id naming the failed view. Example: with
   * ivNewFirmwareVersionTip absent, back and bright_layout are found, the third lookup returns
   * null, and the message names ivNewFirmwareVersionTip. A matching id on a view of another class
   * throws ClassCastException at the assignment instead.
   */
  @NonNull
  public static FragmentPirManualBinding bind(@NonNull View rootView) {
    // Looks up each required child view and reports the first id that is missing.
    int id;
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

      id = R.id.ivNewFirmwareVersionTip;
      ImageView ivNewFirmwareVersionTip = ViewBindings.findChildViewById(rootView, id);
      if (ivNewFirmwareVersionTip == null) {
        break missingId;
      }

      id = R.id.iv_settings;
      AppCompatImageView ivSettings = ViewBindings.findChildViewById(rootView, id);
      if (ivSettings == null) {
        break missingId;
      }

      id = R.id.iv_switch;
      AppCompatImageView ivSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitch == null) {
        break missingId;
      }

      id = R.id.iv_temperature_bg;
      AppCompatImageView ivTemperatureBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTemperatureBg == null) {
        break missingId;
      }

      // The root is cast here without updating id. If the root is not a ConstraintLayout, this
      // throws ClassCastException after the six lookups above succeed, before rv_classic is
      // searched.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.rv_classic;
      RecyclerView rvClassic = ViewBindings.findChildViewById(rootView, id);
      if (rvClassic == null) {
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

      id = R.id.tv_temperature;
      TextView tvTemperature = ViewBindings.findChildViewById(rootView, id);
      if (tvTemperature == null) {
        break missingId;
      }

      // The root is passed twice here, as rootView and, through its earlier cast, as
      // contentLayout.
      return new FragmentPirManualBinding((ConstraintLayout) rootView, back, brightLayout,
          ivNewFirmwareVersionTip, ivSettings, ivSwitch, ivTemperatureBg, contentLayout, rvClassic,
          seekBrightness, seekTemperature, tempLayout, titleLayout, tvBrightnessPos, tvTemperature);
    }
    // Names the last id stored before the break; getResourceName throws
    // Resources.NotFoundException for an id with no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
