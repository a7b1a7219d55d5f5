/*
 * Declares the six views of the scenery adapter row layout as final fields of a data-binding
 * class, and a concrete subclass fills them in. The static inflate overloads all lead to
 * inflateInternal with the same layout resource. The bind overloads lead to the library's bind for
 * a view that is already inflated. The overloads without a component argument supply
 * DataBindingUtil's default component.
 */
package com.th.tvcolor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.th.tvcolor.R;

public abstract class TvcolorAdapterSceneryBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkScenery;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final RelativeLayout llEquip;

  @NonNull
  public final RelativeLayout rlLayout;

  @NonNull
  public final LinearLayout shoppingtrolleryDelete;

  @NonNull
  public final TextView tvType;

  /**
   * Receives views the subclass has already located and stores them unchanged; the local field
   * count is passed straight to ViewDataBinding.
   */
  public TvcolorAdapterSceneryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkScenery, ImageView ivType, RelativeLayout llEquip, RelativeLayout rlLayout,
      LinearLayout shoppingtrolleryDelete, TextView tvType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkScenery = checkScenery;
    this.ivType = ivType;
    this.llEquip = llEquip;
    this.rlLayout = rlLayout;
    this.shoppingtrolleryDelete = shoppingtrolleryDelete;
    this.tvType = tvType;
  }

  @NonNull
  public static TvcolorAdapterSceneryBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the overload that takes a component, which passes a null parent and false for
    // attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TvcolorAdapterSceneryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TvcolorAdapterSceneryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TvcolorAdapterSceneryBinding>inflateInternal(inflater, R.layout.tvcolor_adapter_scenery, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static TvcolorAdapterSceneryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the inflated root stays detached from any view group.
    return inflateInternal(inflater, R.layout.tvcolor_adapter_scenery, null, false, component);
  }

  public static TvcolorAdapterSceneryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TvcolorAdapterSceneryBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the layout ID so the library can match the view to this binding type; the result is
    // cast to this class.
    return (TvcolorAdapterSceneryBinding)bind(component, view, R.layout.tvcolor_adapter_scenery);
  }
}
