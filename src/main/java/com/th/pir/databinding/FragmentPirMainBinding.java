/*
 * Connects the fragment_pir_main layout to typed view references: a back icon, a guideline, a
 * settings icon, four PirMode views and a title layout. inflate creates the tree and passes it to
 * bind. bind looks up eight children by id in a fixed order and throws on the first one missing.
 * The root is exposed twice, as rootView and as contentLayout, and both refer to the same object.
 */
package com.th.pir.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.pir.R;
import com.th.pir.widget.PirMode;

/**
 * View binding for the main PIR screen.
 * Provides access to the PIR modes: manual, PIR detection, photodiode, and combined.
 */
public final class FragmentPirMainBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind fills both this and contentLayout from the same root view.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatImageView ivSettings;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final PirMode modeCombined;

  @NonNull
  public final PirMode modeManual;

  @NonNull
  public final PirMode modePhotodiode;

  @NonNull
  public final PirMode modePir;

  @NonNull
  public final ConstraintLayout titleLayout;

  /**
   * Stores the arguments without checking them; only bind guarantees every lookup succeeded.
   */
  public FragmentPirMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView back, @NonNull Guideline guideline,
      @NonNull AppCompatImageView ivSettings, @NonNull ConstraintLayout contentLayout,
      @NonNull PirMode modeCombined,
      @NonNull PirMode modeManual, @NonNull PirMode modePhotodiode, @NonNull PirMode modePir,
      @NonNull ConstraintLayout titleLayout) {
    this.rootView = rootView;
    this.back = back;
    this.guideline = guideline;
    this.ivSettings = ivSettings;
    this.contentLayout = contentLayout;
    this.modeCombined = modeCombined;
    this.modeManual = modeManual;
    this.modePhotodiode = modePhotodiode;
    this.modePir = modePir;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching the root.
   */
  @NonNull
  public static FragmentPirMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates unattached, then calls addView itself when attachToParent is true; in that
   * case parent must be non-null. A given parent still supplies layout params during inflation.
   */
  @NonNull
  public static FragmentPirMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_pir_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The search order is back, guideline, iv_settings, then the four modes and title_layout. id
   * always holds the id currently being searched, so if guideline is absent the exception names
   * guideline even if later views are also missing.
   */
  @NonNull
  public static FragmentPirMainBinding bind(@NonNull View rootView) {
    // Looks up each required child view and reports the first id that is missing.
    int id;
    missingId: {
      id = R.id.back;
      AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.iv_settings;
      AppCompatImageView ivSettings = ViewBindings.findChildViewById(rootView, id);
      if (ivSettings == null) {
        break missingId;
      }

      // Taken from the root by casting, not by lookup, and id is not updated. A root that is not a
      // ConstraintLayout throws ClassCastException here, after the first three lookups.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.mode_combined;
      PirMode modeCombined = ViewBindings.findChildViewById(rootView, id);
      if (modeCombined == null) {
        break missingId;
      }

      id = R.id.mode_manual;
      PirMode modeManual = ViewBindings.findChildViewById(rootView, id);
      if (modeManual == null) {
        break missingId;
      }

      id = R.id.mode_photodiode;
      PirMode modePhotodiode = ViewBindings.findChildViewById(rootView, id);
      if (modePhotodiode == null) {
        break missingId;
      }

      id = R.id.mode_pir;
      PirMode modePir = ViewBindings.findChildViewById(rootView, id);
      if (modePir == null) {
        break missingId;
      }

      id = R.id.title_layout;
      ConstraintLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      return new FragmentPirMainBinding((ConstraintLayout) rootView, back, guideline, ivSettings,
          contentLayout, modeCombined, modeManual, modePhotodiode, modePir, titleLayout);
    }
    // Builds the message from the last id stored before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
