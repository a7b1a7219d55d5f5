/*
 * Abstract data binding for the classic sub-effect layout that holds a root ConstraintLayout and
 * five child views, set once by a subclass constructor. Its static factories inflate or bind that
 * layout. Overloads without a component fetch DataBindingUtil's default component and delegate to
 * the deprecated overloads. Those call ViewDataBinding's inflateInternal or bind with the fixed
 * layout id and cast the result to this type.
 */
package com.th.tvcolor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.th.tvcolor.R;

public abstract class TvcolorLayoutClassicSubEffectBinding extends ViewDataBinding {
  /**
   * Kept as its own field alongside the root view the base class holds; the subclass fills it from
   * slot 0 of the mapped bindings.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView collectIcon;

  @NonNull
  public final AppCompatImageView speedIcon;

  @NonNull
  public final AppCompatSeekBar speedSeekBar;

  @NonNull
  public final TextView effectName;

  @NonNull
  public final TextView percentText;

  /**
   * Stores each view unchanged with no null check; every field is final, so the views stay fixed
   * for the binding's lifetime.
   */
  public TvcolorLayoutClassicSubEffectBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout root, AppCompatImageView collectIcon,
      AppCompatImageView speedIcon, AppCompatSeekBar speedSeekBar, TextView effectName,
      TextView percentText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.collectIcon = collectIcon;
    this.speedIcon = speedIcon;
    this.speedSeekBar = speedSeekBar;
    this.effectName = effectName;
    this.percentText = percentText;
  }

  @NonNull
  public static TvcolorLayoutClassicSubEffectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static TvcolorLayoutClassicSubEffectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // inflateInternal gets no parent and attachToParent false, so the inflated view is returned
    // detached.
    return ViewDataBinding.<TvcolorLayoutClassicSubEffectBinding>inflateInternal(inflater, R.layout.tvcolor_layout_classic_sub_effect, null, false, component);
  }

  @NonNull
  public static TvcolorLayoutClassicSubEffectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Same default-component lookup as the single-argument inflate, with the caller's parent and
    // attach choice kept.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static TvcolorLayoutClassicSubEffectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<TvcolorLayoutClassicSubEffectBinding>inflateInternal(inflater, R.layout.tvcolor_layout_classic_sub_effect, parent, attachToParent, component);
  }

  public static TvcolorLayoutClassicSubEffectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static TvcolorLayoutClassicSubEffectBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The component comes first in the base bind call, so the view and component arguments are
    // swapped here.
    return (TvcolorLayoutClassicSubEffectBinding)bind(component, view, R.layout.tvcolor_layout_classic_sub_effect);
  }
}
