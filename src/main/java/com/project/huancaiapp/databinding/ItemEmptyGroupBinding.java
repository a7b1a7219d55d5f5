/*
 * Defines the data-binding entry points for the item_empty_group layout. Every inflate and bind
 * overload ends in ViewDataBinding's own inflateInternal or bind with R.layout.item_empty_group.
 * Each uses the default DataBindingComponent unless one is passed, and the calls return
 * ItemEmptyGroupBindingImpl instances.
 */
package com.project.huancaiapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.project.huancaiapp.R;

public abstract class ItemEmptyGroupBinding extends ViewDataBinding {
  /**
   * Passes the component, root view and count of locally observed fields on to ViewDataBinding.
   */
  public ItemEmptyGroupBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemEmptyGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component held by DataBindingUtil, with no parent and no attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemEmptyGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemEmptyGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates the layout and maps it to this binding type. Unlike the view
    // binding classes, attaching is handled inside that call.
    return ViewDataBinding.<ItemEmptyGroupBinding>inflateInternal(inflater, R.layout.item_empty_group, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static ItemEmptyGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemEmptyGroupBinding>inflateInternal(inflater, R.layout.item_empty_group, null, false, component);
  }

  /**
   * Binds an already inflated view, using the default component.
   */
  public static ItemEmptyGroupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemEmptyGroupBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because ViewDataBinding.bind returns the general binding type.
    return (ItemEmptyGroupBinding)bind(component, view, R.layout.item_empty_group);
  }
}
