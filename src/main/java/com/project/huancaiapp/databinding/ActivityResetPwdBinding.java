/*
 * Declares the typed view fields of the reset-password layout on top of ViewDataBinding, and
 * leaves change tracking and rebinding to a concrete subclass. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.activity_reset_pwd. The bind overloads end in
 * ViewDataBinding.bind with the same layout, so the data-binding library builds the subclass
 * instance. Overloads without a component argument use DataBindingUtil.getDefaultComponent().
 */
package com.project.huancaiapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.project.huancaiapp.R;
import com.th.common.databinding.LayoutTitleBarBinding;
import com.th.common.widget.ClearEditText;

public abstract class ActivityResetPwdBinding extends ViewDataBinding {
  @NonNull
  public final ClearEditText etPwd;

  @NonNull
  public final ClearEditText etPwdConfirm;

  @NonNull
  public final ImageView ivPwdConfirmState;

  @NonNull
  public final ImageView ivPwdState;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llConfirm;

  @NonNull
  public final LinearLayout llNewPwd;

  /**
   * Unlike the other fields, this is a nested binding for the included title bar rather than a
   * View.
   */
  @NonNull
  public final LayoutTitleBarBinding topBar;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvPwdFormatTip;

  @NonNull
  public final TextView tvSkipSet;

  @NonNull
  public final TextView tvSure;

  /**
   * _localFieldCount goes to ViewDataBinding, which uses it to size its tracking of observable
   * fields. The views arrive already resolved by the subclass, which passes them in the order
   * declared here.
   */
  public ActivityResetPwdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ClearEditText etPwd, ClearEditText etPwdConfirm, ImageView ivPwdConfirmState,
      ImageView ivPwdState, View line, LinearLayout llConfirm, LinearLayout llNewPwd,
      LayoutTitleBarBinding topBar, TextView tvAppName, TextView tvDesc, TextView tvPwdFormatTip,
      TextView tvSkipSet, TextView tvSure) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etPwd = etPwd;
    this.etPwdConfirm = etPwdConfirm;
    this.ivPwdConfirmState = ivPwdConfirmState;
    this.ivPwdState = ivPwdState;
    this.line = line;
    this.llConfirm = llConfirm;
    this.llNewPwd = llNewPwd;
    this.topBar = topBar;
    this.tvAppName = tvAppName;
    this.tvDesc = tvDesc;
    this.tvPwdFormatTip = tvPwdFormatTip;
    this.tvSkipSet = tvSkipSet;
    this.tvSure = tvSure;
  }

  @NonNull
  public static ActivityResetPwdBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the deprecated component overload with the default component, which inflates with no
    // parent and does not attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityResetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityResetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflating, attaching and binding all happen inside inflateInternal, so root and attachToRoot
    // pass straight through.
    return ViewDataBinding.<ActivityResetPwdBinding>inflateInternal(inflater, R.layout.activity_reset_pwd, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityResetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityResetPwdBinding>inflateInternal(inflater, R.layout.activity_reset_pwd, null, false, component);
  }

  public static ActivityResetPwdBinding bind(@NonNull View view) {
    // Uses the default component, the same as the inflate overloads that take no component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityResetPwdBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a ViewDataBinding for R.layout.activity_reset_pwd; the cast narrows it
    // to this type.
    return (ActivityResetPwdBinding)bind(component, view, R.layout.activity_reset_pwd);
  }
}
