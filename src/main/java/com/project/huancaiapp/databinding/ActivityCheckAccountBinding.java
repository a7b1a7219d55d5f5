/*
 * Declares the data-binding holder for activity_check_account, exposing the layout's views as
 * final fields that a concrete subclass fills through this constructor. The inflate and bind
 * overloads without a component argument pass DataBindingUtil's default component on to the
 * deprecated overloads. Those overloads call ViewDataBinding.inflateInternal or bind with
 * R.layout.activity_check_account.
 */
package com.project.huancaiapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.project.huancaiapp.R;
import com.th.common.databinding.LayoutTitleBarBinding;
import com.th.common.widget.ClearEditText;

public abstract class ActivityCheckAccountBinding extends ViewDataBinding {
  @NonNull
  public final ClearEditText etCode;

  @NonNull
  public final ClearEditText etUser;

  @NonNull
  public final ImageView ivPwd2;

  @NonNull
  public final ImageView ivUser;

  @NonNull
  public final LinearLayout llInputUser;

  @NonNull
  public final RelativeLayout rlInputCode;

  @NonNull
  public final LayoutTitleBarBinding topBar;

  @NonNull
  public final TextView tvCheckUserTip;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvSend;

  public ActivityCheckAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ClearEditText etCode, ClearEditText etUser, ImageView ivPwd2, ImageView ivUser,
      LinearLayout llInputUser, RelativeLayout rlInputCode, LayoutTitleBarBinding topBar,
      TextView tvCheckUserTip, TextView tvNext, TextView tvSend) {
    // The third argument is the count of observable local fields this binding tracks, handed on to
    // ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
    this.etCode = etCode;
    this.etUser = etUser;
    this.ivPwd2 = ivPwd2;
    this.ivUser = ivUser;
    this.llInputUser = llInputUser;
    this.rlInputCode = rlInputCode;
    // topBar wraps the included title bar's views in their own binding.
    this.topBar = topBar;
    this.tvCheckUserTip = tvCheckUserTip;
    this.tvNext = tvNext;
    this.tvSend = tvSend;
  }

  @NonNull
  public static ActivityCheckAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses whatever default component DataBindingUtil currently holds.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCheckAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCheckAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by its id and returns the binding tied to it, typed here
    // by the explicit type argument.
    return ViewDataBinding.<ActivityCheckAccountBinding>inflateInternal(inflater, R.layout.activity_check_account, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityCheckAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCheckAccountBinding>inflateInternal(inflater, R.layout.activity_check_account, null, false, component);
  }

  public static ActivityCheckAccountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCheckAccountBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind looks up the binding for this layout id and returns the general
    // ViewDataBinding type, hence the cast.
    return (ActivityCheckAccountBinding)bind(component, view, R.layout.activity_check_account);
  }
}
