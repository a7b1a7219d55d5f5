/*
 * Declares the data-binding class for the dialog_deitname layout, exposing its ClearEditText, two
 * LinearLayouts and title TextView. The concrete object is created by data binding inside
 * inflateInternal and the static bind, which pick the class mapped to the layout id. The
 * non-deprecated overloads fill in the default component from DataBindingUtil. They then delegate
 * to the deprecated overloads that take a component explicitly.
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

public abstract class DialogDeitnameBinding extends ViewDataBinding {
  @NonNull
  public final ClearEditText etName;

  @NonNull
  public final LinearLayout llClose;

  @NonNull
  public final LinearLayout llSure;

  @NonNull
  public final TextView tvTitle;

  /**
   * _localFieldCount is passed straight to ViewDataBinding, which sizes its observable-field
   * tracking from it.
   */
  public DialogDeitnameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ClearEditText etName, LinearLayout llClose, LinearLayout llSure, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etName = etName;
    this.llClose = llClose;
    this.llSure = llSure;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogDeitnameBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the inflated root is not attached and gets no layout params
    // from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogDeitnameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogDeitnameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.dialog_deitname and returns the binding that data binding
    // maps to that layout. The type argument casts it to this class.
    return ViewDataBinding.<DialogDeitnameBinding>inflateInternal(inflater, R.layout.dialog_deitname, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogDeitnameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogDeitnameBinding>inflateInternal(inflater, R.layout.dialog_deitname, null, false, component);
  }

  public static DialogDeitnameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogDeitnameBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding class is created. The cast therefore holds only for a
    // view inflated from dialog_deitname.
    return (DialogDeitnameBinding)bind(component, view, R.layout.dialog_deitname);
  }
}
