/*
 * Declares the data binding class for the new dynamic item layout, holding a preview image and a
 * content container. Inflation and binding are handed to ViewDataBinding, together with the layout
 * id and a binding component. Overloads without a component use DataBindingUtil's default one;
 * those taking a component explicitly are deprecated. The class is abstract, so every instance
 * comes from the library calls in the inflate and bind methods.
 */
package com.th.tvcolor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.th.tvcolor.R;

public abstract class TvcolorAdapterNewdynamicBinding extends ViewDataBinding {
  @NonNull
  public final ImageView previewImage;

  @NonNull
  public final LinearLayout contentLayout;

  public TvcolorAdapterNewdynamicBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView previewImage, LinearLayout contentLayout) {
    // The count goes to ViewDataBinding, which uses it to size its tracking of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.previewImage = previewImage;
    this.contentLayout = contentLayout;
  }

  @NonNull
  public static TvcolorAdapterNewdynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and delegates to the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TvcolorAdapterNewdynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The library inflates this layout id and attaches the result to root only when attachToRoot
    // is true.
    return ViewDataBinding.<TvcolorAdapterNewdynamicBinding>inflateInternal(inflater, R.layout.tvcolor_adapter_newdynamic, root, attachToRoot, component);
  }

  @NonNull
  public static TvcolorAdapterNewdynamicBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and passes no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TvcolorAdapterNewdynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the result has no container layout params.
    return ViewDataBinding.<TvcolorAdapterNewdynamicBinding>inflateInternal(inflater, R.layout.tvcolor_adapter_newdynamic, null, false, component);
  }

  public static TvcolorAdapterNewdynamicBinding bind(@NonNull View view) {
    // Binds an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TvcolorAdapterNewdynamicBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind returns the base type, so the result is cast. The layout id tells the
    // library which layout the view is expected to come from.
    return (TvcolorAdapterNewdynamicBinding)bind(component, view, R.layout.tvcolor_adapter_newdynamic);
  }
}
