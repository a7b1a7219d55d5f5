/*
 * Declares the data-binding base for the dialog layout dialog_addequipment, keeping its three
 * LinearLayouts addequip, addequipGroup and close as final fields. The overloads without a
 * component pass DataBindingUtil's default component to the deprecated ones. Those give the layout
 * id to ViewDataBinding's inflate or bind and cast what comes back.
 */
package com.project.huancaiapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.project.huancaiapp.R;

public abstract class DialogAddequipmentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout addequip;

  @NonNull
  public final LinearLayout addequipGroup;

  @NonNull
  public final LinearLayout close;

  /**
   * Fields are assigned in parameter order; the Impl passes bindings 1, 2 and 3 here.
   */
  public DialogAddequipmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout addequip, LinearLayout addequipGroup, LinearLayout close) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addequip = addequip;
    this.addequipGroup = addequipGroup;
    this.close = close;
  }

  @NonNull
  public static DialogAddequipmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogAddequipmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller adds the root to a window or container.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_addequipment, null, false, component);
  }

  @NonNull
  public static DialogAddequipmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogAddequipmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogAddequipmentBinding>inflateInternal(inflater, R.layout.dialog_addequipment, root, attachToRoot, component);
  }

  public static DialogAddequipmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogAddequipmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was bound from dialog_addequipment, the layout id passed along
    // with it.
    return (DialogAddequipmentBinding)bind(component, view, R.layout.dialog_addequipment);
  }
}
