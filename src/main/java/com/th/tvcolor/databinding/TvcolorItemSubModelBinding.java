/*
 * Abstract data binding for the sub-model item layout that holds eight view references handed in
 * by a subclass constructor. Its static factories inflate or bind that layout. The two-argument
 * inflate and one-argument bind fill in DataBindingUtil's default component and delegate to the
 * deprecated overloads. Those overloads pass the fixed layout id to ViewDataBinding's
 * inflateInternal or bind and cast the result to this type.
 */
package com.th.tvcolor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.th.tvcolor.R;

public abstract class TvcolorItemSubModelBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView collectIcon;

  @NonNull
  public final ImageView selectFrame;

  @NonNull
  public final ImageView typeIcon;

  @NonNull
  public final RelativeLayout equipLayout;

  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final SeekBar speedSeekBar;

  @NonNull
  public final TextView baibiText;

  @NonNull
  public final TextView typeText;

  /**
   * Stores each view as given, with no null check; the fields are final, so the view each one
   * refers to is fixed for the binding's lifetime.
   */
  public TvcolorItemSubModelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView collectIcon, ImageView selectFrame, ImageView typeIcon,
      RelativeLayout equipLayout, RelativeLayout layout, SeekBar speedSeekBar, TextView baibiText,
      TextView typeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.collectIcon = collectIcon;
    this.selectFrame = selectFrame;
    this.typeIcon = typeIcon;
    this.equipLayout = equipLayout;
    this.layout = layout;
    this.speedSeekBar = speedSeekBar;
    this.baibiText = baibiText;
    this.typeText = typeText;
  }

  @NonNull
  public static TvcolorItemSubModelBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component set on DataBindingUtil, which is null when none was set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static TvcolorItemSubModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToParent false leaves the inflated root unattached, so the caller
    // must add it to a parent.
    return ViewDataBinding.<TvcolorItemSubModelBinding>inflateInternal(inflater, R.layout.tvcolor_item_sub_model, null, false, component);
  }

  @NonNull
  public static TvcolorItemSubModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static TvcolorItemSubModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The layout id is fixed here, while parent and attachToParent are passed through unchanged.
    return ViewDataBinding.<TvcolorItemSubModelBinding>inflateInternal(inflater, R.layout.tvcolor_item_sub_model, parent, attachToParent, component);
  }

  public static TvcolorItemSubModelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static TvcolorItemSubModelBinding bind(@NonNull View view, @Nullable Object component) {
    // The component comes first in the base bind call, so the two arguments are swapped relative
    // to this method's signature.
    return (TvcolorItemSubModelBinding)bind(component, view, R.layout.tvcolor_item_sub_model);
  }
}
