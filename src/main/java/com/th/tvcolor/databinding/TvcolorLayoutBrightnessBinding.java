package com.th.tvcolor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.tvcolor.R;

/**
 * This class holds all view bindings for the corresponding layout file.
 * <p>
 * You can create its instance using one of the following:
 * <ul>
 *   <li>{@link #inflate(LayoutInflater, ViewGroup, boolean)}</li>
 *   <li>{@link #inflate(LayoutInflater)}</li>
 *   <li>{@link #bind(View)}</li>
 * </ul>
 * Alternatively, you can manually use constructor {@link #TvcolorLayoutBrightnessBinding(ConstraintLayout, ConstraintLayout, AppCompatImageView, AppCompatImageView, SeekBar, TextView, TextView, ConstraintLayout)}.
 * The root view of the layout is stored to the {@link #root} field.
 */
public final class TvcolorLayoutBrightnessBinding implements ViewBinding {

  /**
   * {@link ConstraintLayout} which is the root of the layout.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout brightSeekbarLayout;

  @NonNull
  public final AppCompatImageView ivLight;

  @NonNull
  public final AppCompatImageView ivLightEmit;

  @NonNull
  public final SeekBar luminanceSeekBar;

  @NonNull
  public final TextView luminanceLabel;

  @NonNull
  public final TextView luminanceValue;

  /**
   * Holds the same view as root, because bind passes rootView for both.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  /**
   * Arguments are stored unchecked. bind is the path that guarantees each view exists.
   */
  public TvcolorLayoutBrightnessBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout brightSeekbarLayout, @NonNull AppCompatImageView ivLight,
      @NonNull AppCompatImageView ivLightEmit, @NonNull SeekBar luminanceSeekBar,
      @NonNull TextView luminanceLabel, @NonNull TextView luminanceValue,
      @NonNull ConstraintLayout rootContainer) {
    this.root = rootView;
    this.brightSeekbarLayout = brightSeekbarLayout;
    this.ivLight = ivLight;
    this.ivLightEmit = ivLightEmit;
    this.luminanceSeekBar = luminanceSeekBar;
    this.luminanceLabel = luminanceLabel;
    this.luminanceValue = luminanceValue;
    this.rootContainer = rootContainer;
  }

  /**
   * Root view defined in a layout file
   *
   * @return root view of this ViewBinding.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Inflates the layout specified in {@link R.layout#tvcolor_layout_brightness} and returns a bound
   * instance of it.
   *
   * @param inflater Inflater used to instantiate the layout.
   * @return bound instance of the layout.
   */
  @NonNull
  public static TvcolorLayoutBrightnessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout specified in {@link R.layout#tvcolor_layout_brightness} and attach it to
   * {@code parent}.
   *
   * @param inflater Inflater object that is used to instantiate layout specified in
   *     {@link R.layout#tvcolor_layout_brightness}.
   * @param parent   The parent that the binding should be attached to.
   * @param attachToParent {@code true} to attach and inflated layout to the {@code parent.}, {@code false} otherwise.
   * @return bound instance of the layout.
   */
  @NonNull
  public static TvcolorLayoutBrightnessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still takes layout params from parent, but the view is
    // only added by the explicit addView below.
    View root = inflater.inflate(R.layout.tvcolor_layout_brightness, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the root view specified in the layout file {@link R.layout#tvcolor_layout_brightness}.
   *
   * @param rootView Root view in layout file to bind fields from.
   * @return binding of the layout.
   */
  @NonNull
  public static TvcolorLayoutBrightnessBinding bind(@NonNull View rootView) {

      // id of the view currently looked up, reported when it is missing
      int id = R.id.cl_bright_seekbar;
      // Lookups are nested in this order: cl_bright_seekbar, iv_light, iv_light_emit,
      // luminance_seekbar, tv_luminance, tv_luminance_value. Only the first missing one is
      // reported.
      ConstraintLayout brightSeekbarLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (brightSeekbarLayout != null) {
          id = R.id.iv_light;
          AppCompatImageView ivLight = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
          if (ivLight != null) {
              id = R.id.iv_light_emit;
              AppCompatImageView ivLightEmit = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
              if (ivLightEmit != null) {
                  id = R.id.luminance_seekbar;
                  SeekBar luminanceSeekBar = (SeekBar) ViewBindings.findChildViewById(rootView, id);
                  if (luminanceSeekBar != null) {
                      id = R.id.tv_luminance;
                      TextView luminanceLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
                      if (luminanceLabel != null) {
                          id = R.id.tv_luminance_value;
                          TextView luminanceValue = (TextView) ViewBindings.findChildViewById(rootView, id);
                          if (luminanceValue != null) {
                              // The root is cast only after all six children are found. A missing
                              // child therefore throws NullPointerException before a wrong root
                              // type could throw ClassCastException.
                              ConstraintLayout rootContainer = (ConstraintLayout) rootView;
                              return new TvcolorLayoutBrightnessBinding(rootContainer, brightSeekbarLayout,
                                      ivLight, ivLightEmit, luminanceSeekBar, luminanceLabel, luminanceValue,
                                      rootContainer);
                          }
                      }
                  }
              }
          }
      }
      // id still holds the first id not found. Its resource name goes into the message.
      String missingId = rootView.getResources().getResourceName(id);
      // All fields are non-null, so a missing view fails here instead of returning a partly filled
      // binding.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
