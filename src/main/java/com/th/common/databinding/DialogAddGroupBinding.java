/*
 * Declares the data-binding holder for a layout with a ClearEditText, two LinearLayout controls
 * and a title TextView. Every bind and inflate overload ends in ViewDataBinding.bind or
 * inflateInternal with R.layout.dialog_add_group. The instance returned is cast to this type, and
 * the subclass supplies the binding logic.
 */
package com.th.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.th.common.R;
import com.th.common.widget.ClearEditText;

public abstract class DialogAddGroupBinding extends ViewDataBinding {
  @NonNull
  public final ClearEditText etName;

  @NonNull
  public final LinearLayout llClose;

  @NonNull
  public final LinearLayout llSure;

  @NonNull
  public final TextView title;

  /**
   * The subclass passes in the views it mapped; _localFieldCount is how many observable fields the
   * binding tracks, and the subclass passes 0.
   */
  public DialogAddGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ClearEditText etName, LinearLayout llClose, LinearLayout llSure, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etName = etName;
    this.llClose = llClose;
    this.llSure = llSure;
    this.title = title;
  }

  public static DialogAddGroupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogAddGroupBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding class is built; the result is cast, so it must be a
    // DialogAddGroupBinding.
    return (DialogAddGroupBinding)ViewDataBinding.bind(component, view, R.layout.dialog_add_group);
  }

  @NonNull
  public static DialogAddGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogAddGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogAddGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent, @Nullable Object component) {
    // Inflates R.layout.dialog_add_group with the given parent and attach flag, then binds the
    // result and casts it to this type.
    return (DialogAddGroupBinding)inflateInternal(inflater, R.layout.dialog_add_group, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static DialogAddGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent and without attaching.
    return (DialogAddGroupBinding)inflateInternal(inflater, R.layout.dialog_add_group, null, false, component);
  }
}
