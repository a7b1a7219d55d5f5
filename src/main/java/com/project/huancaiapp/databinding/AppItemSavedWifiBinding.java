/*
 * Declares the data-binding base for the saved Wi-Fi item layout app_item_saved_wifi, holding its
 * two bound views as final fields. The inflate and bind overloads without a component argument
 * take DataBindingUtil's default component and forward it to the deprecated overloads. Those hand
 * the layout id to ViewDataBinding and cast the result to this type.
 */
package com.project.huancaiapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.project.huancaiapp.R;

public abstract class AppItemSavedWifiBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivSavedState;

  @NonNull
  public final AppCompatTextView tvSSID;

  /**
   * _localFieldCount goes straight to ViewDataBinding; the two view arguments are stored as given,
   * with no null check.
   */
  public AppItemSavedWifiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivSavedState, AppCompatTextView tvSSID) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSavedState = ivSavedState;
    this.tvSSID = tvSSID;
  }

  @NonNull
  public static AppItemSavedWifiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AppItemSavedWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and no attach, leaving the caller to place the view.
    return ViewDataBinding.inflateInternal(inflater, R.layout.app_item_saved_wifi, null, false, bindingComponent);
  }

  @NonNull
  public static AppItemSavedWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AppItemSavedWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<AppItemSavedWifiBinding>inflateInternal(inflater, R.layout.app_item_saved_wifi, root, attachToRoot, bindingComponent);
  }

  public static AppItemSavedWifiBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AppItemSavedWifiBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (AppItemSavedWifiBinding)bind(bindingComponent, view, R.layout.app_item_saved_wifi);
  }
}
