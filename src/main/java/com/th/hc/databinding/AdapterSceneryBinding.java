/*
 * Abstract data binding for the adapter_scenery layout that exposes six views: two
 * AppCompatImageViews, a GifImageView, a HollowCircleView, a TextView and the root LinearLayout as
 * root. Every inflate and bind overload passes the adapter_scenery layout id to ViewDataBinding.
 * Where no component is supplied, the default binding component from DataBindingUtil is used.
 * AdapterSceneryBindingImpl supplies the six views from its mapped slot array through this
 * constructor.
 */
package com.th.hc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.th.common.widget.HollowCircleView;
import com.th.hc.R;

import pl.droidsonroids.gif.GifImageView;

public abstract class AdapterSceneryBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivEdit;

  @NonNull
  public final GifImageView ivGifType;

  @NonNull
  public final HollowCircleView ivSelect;

  @NonNull
  public final AppCompatImageView ivType;

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView typeText;

  /**
   * Constructor parameter order is alphabetical by field name, not layout order. The subclass
   * passes slots 4, 2, 3, 1, 0 and 5 in that order, so any new view must keep the two orders
   * aligned.
   */
  public AdapterSceneryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivEdit, GifImageView ivGifType, HollowCircleView ivSelect,
      AppCompatImageView ivType, LinearLayout root, TextView typeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivEdit = ivEdit;
    this.ivGifType = ivGifType;
    this.ivSelect = ivSelect;
    this.ivType = ivType;
    this.root = root;
    this.typeText = typeText;
  }

  @NonNull
  public static AdapterSceneryBinding inflate(@NonNull LayoutInflater inflater) {
    // Takes no parent and goes through the component overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdapterSceneryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the component form, with the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterSceneryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component is forwarded as given, null included, along with this class's layout id.
    return ViewDataBinding.<AdapterSceneryBinding>inflateInternal(inflater, R.layout.adapter_scenery, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static AdapterSceneryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null root and attachToRoot set to false.
    return ViewDataBinding.<AdapterSceneryBinding>inflateInternal(inflater, R.layout.adapter_scenery, null, false, component);
  }

  public static AdapterSceneryBinding bind(@NonNull View view) {
    // Uses the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterSceneryBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The inherited bind takes the component first and the layout id last; its result is cast to
    // this type.
    return (AdapterSceneryBinding)bind(component, view, R.layout.adapter_scenery);
  }
}
