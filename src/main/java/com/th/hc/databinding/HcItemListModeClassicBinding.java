/*
 * Declares the typed child fields of the hc_item_list_mode_classic data binding layout on top of
 * ViewDataBinding. The class is abstract, so its instances come from the library's inflateInternal
 * and bind routines rather than from a constructor call here. The non-deprecated inflate and bind
 * overloads supply DataBindingUtil.getDefaultComponent(). They then forward to the deprecated
 * overloads that take an explicit component.
 */
package com.th.hc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.th.common.widget.nestlistview.NestFullListView;
import com.th.hc.R;

public abstract class HcItemListModeClassicBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clType;

  @NonNull
  public final AppCompatImageView ivTypeLeft;

  @NonNull
  public final AppCompatImageView ivTypeRight;

  @NonNull
  public final LinearLayout llType;

  @NonNull
  public final NestFullListView nestedListView;

  @NonNull
  public final TextView tvType;

  /**
   * Passes the binding component, root and local field count to ViewDataBinding and stores the six
   * child views. Nothing here looks them up or checks them for null.
   */
  public HcItemListModeClassicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clType, AppCompatImageView ivTypeLeft, AppCompatImageView ivTypeRight,
      LinearLayout llType, NestFullListView nestedListView, TextView tvType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clType = clType;
    this.ivTypeLeft = ivTypeLeft;
    this.ivTypeRight = ivTypeRight;
    this.llType = llType;
    this.nestedListView = nestedListView;
    this.tvType = tvType;
  }

  @NonNull
  public static HcItemListModeClassicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HcItemListModeClassicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unlike the view bindings above, attachment is not done here: attachToParent is forwarded as
    // given.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HcItemListModeClassicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates R.layout.hc_item_list_mode_classic and returns the binding it
    // builds, typed by the explicit type argument.
    return ViewDataBinding.<HcItemListModeClassicBinding>inflateInternal(inflater, R.layout.hc_item_list_mode_classic, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static HcItemListModeClassicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument form with no parent and no attachment.
    return ViewDataBinding.<HcItemListModeClassicBinding>inflateInternal(inflater, R.layout.hc_item_list_mode_classic, null, false, component);
  }

  public static HcItemListModeClassicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HcItemListModeClassicBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind hands the component, the view and this layout id to the library, and
    // the result is cast to this abstract type. The view is expected to come from this layout.
    return (HcItemListModeClassicBinding)bind(component, view, R.layout.hc_item_list_mode_classic);
  }
}
