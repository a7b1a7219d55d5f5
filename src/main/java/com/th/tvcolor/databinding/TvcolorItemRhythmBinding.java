/*
 * Binds one row of the tvcolor_item_rhythm layout, a RelativeLayout holding a name TextView, to
 * typed fields. The inflate overloads without a component fill in DataBindingUtil's default
 * component and hand over to the deprecated overloads. Those pass the layout id to
 * ViewDataBinding.inflateInternal, and bind() resolves a ready view through ViewDataBinding.bind
 * with that same id. The fields are final and set once by the constructor, so a binding always
 * points at the views it was created with.
 */
package com.th.tvcolor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.th.tvcolor.R;

/**
 * Abstract data binding for the tvcolor_item_rhythm layout (generated shape): the root row and its
 * name text. It declares no variables.
 */
public abstract class TvcolorItemRhythmBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout itemLayout;

  @NonNull
  public final TextView nameText;

  /**
   * Stores the views it is given; the component, root and local field count go to ViewDataBinding
   * unchanged.
   */
  public TvcolorItemRhythmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout itemLayout, TextView nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemLayout = itemLayout;
    this.nameText = nameText;
  }

  @NonNull
  public static TvcolorItemRhythmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TvcolorItemRhythmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TvcolorItemRhythmBinding>inflateInternal(inflater, R.layout.tvcolor_item_rhythm, root, attachToRoot, component);
  }

  @NonNull
  public static TvcolorItemRhythmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TvcolorItemRhythmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the row gets no layout params from a container and stays unattached.
    return ViewDataBinding.<TvcolorItemRhythmBinding>inflateInternal(inflater, R.layout.tvcolor_item_rhythm, null, false, component);
  }

  public static TvcolorItemRhythmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TvcolorItemRhythmBinding bind(@NonNull View view, @Nullable Object component) {
    return (TvcolorItemRhythmBinding)bind(component, view, R.layout.tvcolor_item_rhythm);
  }
}
