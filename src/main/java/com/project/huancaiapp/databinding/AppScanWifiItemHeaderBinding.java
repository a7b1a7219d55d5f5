/*
 * Declares the data-binding base for the Wi-Fi scan header layout app_scan_wifi_item_header,
 * exposing five bound views under names that differ from their layout ids. The constructor maps
 * its parameters onto those names: clRecommend becomes rootLayout, tvHelpTip becomes helpTipText,
 * tvSearching becomes searchingText, and tvWifiGroupType becomes groupTypeText. The inflate and
 * bind overloads without a component forward DataBindingUtil's default component to the deprecated
 * ones. Those call ViewDataBinding with the layout id and cast the result.
 */
package com.project.huancaiapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.project.huancaiapp.R;

public abstract class AppScanWifiItemHeaderBinding extends ViewDataBinding {
  /**
   * Filled from the clRecommend argument, not from the _root view given to super.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatImageView ivRefresh;

  @NonNull
  public final AppCompatTextView helpTipText;

  @NonNull
  public final AppCompatTextView searchingText;

  @NonNull
  public final AppCompatTextView groupTypeText;

  public AppScanWifiItemHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clRecommend, AppCompatImageView ivRefresh, AppCompatTextView tvHelpTip,
      AppCompatTextView tvSearching, AppCompatTextView tvWifiGroupType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = clRecommend;
    this.ivRefresh = ivRefresh;
    this.helpTipText = tvHelpTip;
    this.searchingText = tvSearching;
    this.groupTypeText = tvWifiGroupType;
  }

  @NonNull
  public static AppScanWifiItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AppScanWifiItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so the caller must add the view itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.app_scan_wifi_item_header, null, false, component);
  }

  @NonNull
  public static AppScanWifiItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AppScanWifiItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AppScanWifiItemHeaderBinding>inflateInternal(inflater, R.layout.app_scan_wifi_item_header, root, attachToRoot, component);
  }

  /**
   * Returns the binding for view through the default component, cast to this type.
   */
  public static AppScanWifiItemHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AppScanWifiItemHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    return (AppScanWifiItemHeaderBinding)bind(component, view, R.layout.app_scan_wifi_item_header);
  }
}
