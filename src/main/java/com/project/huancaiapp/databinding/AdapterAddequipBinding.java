/*
 * Holds direct references to the three text views of the adapter_addequip row and provides static
 * bind and inflate entry points on top of ViewDataBinding. Each overload without a component
 * argument fills in DataBindingUtil's default component and delegates to its deprecated twin. That
 * twin hands the adapter_addequip layout id to the base class and casts the result to this type.
 * AdapterAddequipBindingImpl supplies the views through the constructor, so the fields and the
 * constructor order must stay in step with it.
 */
package com.project.huancaiapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class AdapterAddequipBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView bleNameText;

  @NonNull
  public final TextView macText;

  /**
   * Arguments are taken in the order add, name, mac, and AdapterAddequipBindingImpl passes binding
   * slots 3, 1 and 2 here. Reordering these parameters would silently change which view each field
   * points to.
   */
  public AdapterAddequipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView addText, TextView bleNameText, TextView macText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAdd = addText;
    this.bleNameText = bleNameText;
    this.macText = macText;
  }

  public static AdapterAddequipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterAddequipBinding bind(@NonNull View view, @Nullable Object component) {
    return (AdapterAddequipBinding)bind(component, view, com.project.huancaiapp.R.layout.adapter_addequip);
  }

  @NonNull
  public static AdapterAddequipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdapterAddequipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdapterAddequipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (AdapterAddequipBinding)inflateInternal(inflater, com.project.huancaiapp.R.layout.adapter_addequip, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static AdapterAddequipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return (AdapterAddequipBinding)inflateInternal(inflater, com.project.huancaiapp.R.layout.adapter_addequip, null, false, component);
  }
}
