/*
 * Wraps the inflated tvcolor_fragment_video layout, whose root must be a NestedScrollView, in one
 * object that holds a typed, non-null reference to each view it needs. Callers either inflate the
 * layout through one of the two inflate overloads, which both end in bind, or call bind on a view
 * tree they already have. bind resolves 31 child ids one after another and then calls the
 * constructor, which only stores the references; getRoot hands back the scroll view. A missing id
 * stops binding with a NullPointerException naming that id, so bind never returns a partly filled
 * binding.
 */
package com.th.tvcolor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.tvcolor.R;
import com.th.tvcolor.widget.TVColorBrightnessView;

/**
 * Every field is final and set once in the constructor, so each inflated view tree needs its own
 * binding instance.
 */
public final class TvcolorFragmentVideoBinding implements ViewBinding {
  /**
   * Root of the bound tree; when built by bind, the same object is also stored in rootScrollView.
   */
  @NonNull
  public final NestedScrollView rootView;

  /**
   * Each field's declared class matters: if the layout's view with this id is of another class,
   * the implicit cast of the generic lookup result in bind throws ClassCastException instead of
   * the missing-id NullPointerException.
   */
  @NonNull
  public final TVColorBrightnessView brightnessView;

  @NonNull
  public final AppCompatCheckBox cbSoundEffects;

  @NonNull
  public final ConstraintLayout clSoftness;

  @NonNull
  public final AppCompatImageView ivArrow0;

  @NonNull
  public final AppCompatImageView ivArrow1;

  @NonNull
  public final AppCompatImageView ivArrow2;

  @NonNull
  public final AppCompatImageView ivArrow3;

  @NonNull
  public final AppCompatImageView ivArrow4;

  @NonNull
  public final AppCompatImageView ivEmptyScreenSetHelp;

  @NonNull
  public final AppCompatImageView ivSoundEffectsHelp;

  @NonNull
  public final LinearLayout llSoundEffects;

  /**
   * bind only checks that each radio button id exists somewhere under the root; it does not check
   * which radio group holds it.
   */
  @NonNull
  public final AppCompatRadioButton rbFluency0;

  @NonNull
  public final AppCompatRadioButton rbFluency1;

  @NonNull
  public final AppCompatRadioButton rbFluency2;

  @NonNull
  public final AppCompatRadioButton rbScene0;

  @NonNull
  public final AppCompatRadioButton rbScene1;

  @NonNull
  public final RadioGroup rgFluency;

  @NonNull
  public final RadioGroup rgScene;

  @NonNull
  public final ConstraintLayout rlCameraCalibration;

  @NonNull
  public final ConstraintLayout rlColorCalibration;

  @NonNull
  public final RelativeLayout rlEmptyScreenSet;

  @NonNull
  public final ConstraintLayout rlRelativeBrightness;

  @NonNull
  public final ConstraintLayout rlRemoveBlackBorder;

  /**
   * Not looked up by id: bind casts the root itself, so this is the same NestedScrollView as
   * rootView.
   */
  @NonNull
  public final NestedScrollView rootScrollView;

  @NonNull
  public final SeekBar softnessSeekbar;

  @NonNull
  public final TextView tvCameraCalibration;

  @NonNull
  public final TextView tvColorCalibration;

  @NonNull
  public final TextView tvEmptyScreenSet;

  @NonNull
  public final TextView tvRelativeBrightness;

  @NonNull
  public final TextView tvRemoveBlackBorder;

  @NonNull
  public final TextView tvSoftness;

  @NonNull
  public final TextView tvSoundEffects;

  public TvcolorFragmentVideoBinding(@NonNull NestedScrollView rootView,
      @NonNull TVColorBrightnessView brightnessView, @NonNull AppCompatCheckBox cbSoundEffects,
      @NonNull ConstraintLayout clSoftness, @NonNull AppCompatImageView ivArrow0,
      @NonNull AppCompatImageView ivArrow1, @NonNull AppCompatImageView ivArrow2,
      @NonNull AppCompatImageView ivArrow3, @NonNull AppCompatImageView ivArrow4,
      @NonNull AppCompatImageView ivEmptyScreenSetHelp,
      @NonNull AppCompatImageView ivSoundEffectsHelp, @NonNull LinearLayout llSoundEffects,
      @NonNull AppCompatRadioButton rbFluency0, @NonNull AppCompatRadioButton rbFluency1,
      @NonNull AppCompatRadioButton rbFluency2, @NonNull AppCompatRadioButton rbScene0,
      @NonNull AppCompatRadioButton rbScene1, @NonNull RadioGroup rgFluency,
      @NonNull RadioGroup rgScene, @NonNull ConstraintLayout rlCameraCalibration,
      @NonNull ConstraintLayout rlColorCalibration, @NonNull RelativeLayout rlEmptyScreenSet,
      @NonNull ConstraintLayout rlRelativeBrightness, @NonNull ConstraintLayout rlRemoveBlackBorder,
      @NonNull NestedScrollView rootScrollView, @NonNull SeekBar softnessSeekbar,
      @NonNull TextView tvCameraCalibration, @NonNull TextView tvColorCalibration,
      @NonNull TextView tvEmptyScreenSet, @NonNull TextView tvRelativeBrightness,
      @NonNull TextView tvRemoveBlackBorder, @NonNull TextView tvSoftness,
      @NonNull TextView tvSoundEffects) {
    this.rootView = rootView;
    this.brightnessView = brightnessView;
    this.cbSoundEffects = cbSoundEffects;
    this.clSoftness = clSoftness;
    this.ivArrow0 = ivArrow0;
    this.ivArrow1 = ivArrow1;
    this.ivArrow2 = ivArrow2;
    this.ivArrow3 = ivArrow3;
    this.ivArrow4 = ivArrow4;
    this.ivEmptyScreenSetHelp = ivEmptyScreenSetHelp;
    this.ivSoundEffectsHelp = ivSoundEffectsHelp;
    this.llSoundEffects = llSoundEffects;
    this.rbFluency0 = rbFluency0;
    this.rbFluency1 = rbFluency1;
    this.rbFluency2 = rbFluency2;
    this.rbScene0 = rbScene0;
    this.rbScene1 = rbScene1;
    this.rgFluency = rgFluency;
    this.rgScene = rgScene;
    this.rlCameraCalibration = rlCameraCalibration;
    this.rlColorCalibration = rlColorCalibration;
    this.rlEmptyScreenSet = rlEmptyScreenSet;
    this.rlRelativeBrightness = rlRelativeBrightness;
    this.rlRemoveBlackBorder = rlRemoveBlackBorder;
    this.rootScrollView = rootScrollView;
    this.softnessSeekbar = softnessSeekbar;
    this.tvCameraCalibration = tvCameraCalibration;
    this.tvColorCalibration = tvColorCalibration;
    this.tvEmptyScreenSet = tvEmptyScreenSet;
    this.tvRelativeBrightness = tvRelativeBrightness;
    this.tvRemoveBlackBorder = tvRemoveBlackBorder;
    this.tvSoftness = tvSoftness;
    this.tvSoundEffects = tvSoundEffects;
  }

  /**
   * The return type is narrowed from ViewBinding's View to NestedScrollView, so callers can use
   * scroll methods without a cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater builds no LayoutParams for the root and attaches it nowhere; the
   * caller must add the returned root to a hierarchy to show it.
   */
  @NonNull
  public static TvcolorFragmentVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TvcolorFragmentVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build fitting LayoutParams for the root.
    // Attaching is left to the explicit addView below, so that bind receives the inflated root
    // itself rather than the parent, which inflate returns when it attaches.
    View root = inflater.inflate(R.layout.tvcolor_fragment_video, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already-inflated tree whose root is a NestedScrollView holding all the ids below,
   * not only on one produced by inflate.
   */
  @NonNull
  public static TvcolorFragmentVideoBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported below.
    int id;
    // Any failed lookup breaks out of the labeled block and skips the constructor call, reaching
    // the throw at the end with id still holding the id that failed.
    missingId: {
      // Lookup order only decides which id is reported when several are absent: if both iv_arrow1
      // and tv_softness are missing, the break at iv_arrow1 comes first and tv_softness is never
      // searched.
      id = R.id.brightnessView;
      TVColorBrightnessView brightnessView = ViewBindings.findChildViewById(rootView, id);
      if (brightnessView == null) {
        break missingId;
      }

      id = R.id.cb_sound_effects;
      AppCompatCheckBox cbSoundEffects = ViewBindings.findChildViewById(rootView, id);
      if (cbSoundEffects == null) {
        break missingId;
      }

      id = R.id.cl_softness;
      ConstraintLayout clSoftness = ViewBindings.findChildViewById(rootView, id);
      if (clSoftness == null) {
        break missingId;
      }

      id = R.id.iv_arrow0;
      AppCompatImageView ivArrow0 = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow0 == null) {
        break missingId;
      }

      id = R.id.iv_arrow1;
      AppCompatImageView ivArrow1 = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow1 == null) {
        break missingId;
      }

      id = R.id.iv_arrow2;
      AppCompatImageView ivArrow2 = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow2 == null) {
        break missingId;
      }

      id = R.id.iv_arrow3;
      AppCompatImageView ivArrow3 = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow3 == null) {
        break missingId;
      }

      id = R.id.iv_arrow4;
      AppCompatImageView ivArrow4 = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow4 == null) {
        break missingId;
      }

      id = R.id.iv_empty_screen_set_help;
      AppCompatImageView ivEmptyScreenSetHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyScreenSetHelp == null) {
        break missingId;
      }

      id = R.id.iv_sound_effects_help;
      AppCompatImageView ivSoundEffectsHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivSoundEffectsHelp == null) {
        break missingId;
      }

      id = R.id.ll_sound_effects;
      LinearLayout llSoundEffects = ViewBindings.findChildViewById(rootView, id);
      if (llSoundEffects == null) {
        break missingId;
      }

      id = R.id.rb_fluency0;
      AppCompatRadioButton rbFluency0 = ViewBindings.findChildViewById(rootView, id);
      if (rbFluency0 == null) {
        break missingId;
      }

      id = R.id.rb_fluency1;
      AppCompatRadioButton rbFluency1 = ViewBindings.findChildViewById(rootView, id);
      if (rbFluency1 == null) {
        break missingId;
      }

      id = R.id.rb_fluency2;
      AppCompatRadioButton rbFluency2 = ViewBindings.findChildViewById(rootView, id);
      if (rbFluency2 == null) {
        break missingId;
      }

      id = R.id.rb_scene0;
      AppCompatRadioButton rbScene0 = ViewBindings.findChildViewById(rootView, id);
      if (rbScene0 == null) {
        break missingId;
      }

      id = R.id.rb_scene1;
      AppCompatRadioButton rbScene1 = ViewBindings.findChildViewById(rootView, id);
      if (rbScene1 == null) {
        break missingId;
      }

      id = R.id.rg_fluency;
      RadioGroup rgFluency = ViewBindings.findChildViewById(rootView, id);
      if (rgFluency == null) {
        break missingId;
      }

      id = R.id.rg_scene;
      RadioGroup rgScene = ViewBindings.findChildViewById(rootView, id);
      if (rgScene == null) {
        break missingId;
      }

      id = R.id.rl_camera_calibration;
      ConstraintLayout rlCameraCalibration = ViewBindings.findChildViewById(rootView, id);
      if (rlCameraCalibration == null) {
        break missingId;
      }

      id = R.id.rl_color_calibration;
      ConstraintLayout rlColorCalibration = ViewBindings.findChildViewById(rootView, id);
      if (rlColorCalibration == null) {
        break missingId;
      }

      id = R.id.rl_empty_screen_set;
      RelativeLayout rlEmptyScreenSet = ViewBindings.findChildViewById(rootView, id);
      if (rlEmptyScreenSet == null) {
        break missingId;
      }

      id = R.id.rl_relative_brightness;
      ConstraintLayout rlRelativeBrightness = ViewBindings.findChildViewById(rootView, id);
      if (rlRelativeBrightness == null) {
        break missingId;
      }

      id = R.id.rl_remove_black_border;
      ConstraintLayout rlRemoveBlackBorder = ViewBindings.findChildViewById(rootView, id);
      if (rlRemoveBlackBorder == null) {
        break missingId;
      }

      // The root is cast here, between lookups, so a root of another class causes a
      // ClassCastException only after the 23 ids above have all been found; a missing id among
      // them is reported first.
      NestedScrollView rootScrollView = (NestedScrollView) rootView;

      id = R.id.softness_seekbar;
      SeekBar softnessSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (softnessSeekbar == null) {
        break missingId;
      }

      id = R.id.tv_camera_calibration;
      TextView tvCameraCalibration = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraCalibration == null) {
        break missingId;
      }

      id = R.id.tv_color_calibration;
      TextView tvColorCalibration = ViewBindings.findChildViewById(rootView, id);
      if (tvColorCalibration == null) {
        break missingId;
      }

      id = R.id.tv_empty_screen_set;
      TextView tvEmptyScreenSet = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyScreenSet == null) {
        break missingId;
      }

      id = R.id.tv_relative_brightness;
      TextView tvRelativeBrightness = ViewBindings.findChildViewById(rootView, id);
      if (tvRelativeBrightness == null) {
        break missingId;
      }

      id = R.id.tv_remove_black_border;
      TextView tvRemoveBlackBorder = ViewBindings.findChildViewById(rootView, id);
      if (tvRemoveBlackBorder == null) {
        break missingId;
      }

      id = R.id.tv_softness;
      TextView tvSoftness = ViewBindings.findChildViewById(rootView, id);
      if (tvSoftness == null) {
        break missingId;
      }

      id = R.id.tv_sound_effects;
      TextView tvSoundEffects = ViewBindings.findChildViewById(rootView, id);
      if (tvSoundEffects == null) {
        break missingId;
      }

      // Reached only when all 31 lookups succeeded; this cast repeats the one made for
      // rootScrollView, so both constructor arguments are the same object.
      return new TvcolorFragmentVideoBinding((NestedScrollView) rootView, brightnessView,
          cbSoundEffects, clSoftness, ivArrow0, ivArrow1, ivArrow2, ivArrow3, ivArrow4,
          ivEmptyScreenSetHelp, ivSoundEffectsHelp, llSoundEffects, rbFluency0, rbFluency1,
          rbFluency2, rbScene0, rbScene1, rgFluency, rgScene, rlCameraCalibration,
          rlColorCalibration, rlEmptyScreenSet, rlRelativeBrightness, rlRemoveBlackBorder,
          rootScrollView, softnessSeekbar, tvCameraCalibration, tvColorCalibration,
          tvEmptyScreenSet, tvRelativeBrightness, tvRemoveBlackBorder, tvSoftness, tvSoundEffects);
    }
    // getResourceName turns the numeric id into its full package:type/entry resource name, so the
    // message shows the entry, such as cl_softness, rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing here catches this exception; it leaves bind and, through it, both inflate overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
