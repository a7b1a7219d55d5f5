/*
 * Abstract data binding for the adapter_direction layout that exposes its rlGround container and
 * its tvLvdong text. Every inflate and bind overload ends in ViewDataBinding with the
 * adapter_direction layout id. Where the caller gives no component, the default binding component
 * from DataBindingUtil is used. AdapterDirectionBindingImpl calls this constructor to fill the two
 * fields.
 */
package com.th.hc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.th.hc.R;

public abstract class AdapterDirectionBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rlGround;

  @NonNull
  public final TextView tvLvdong;

  /**
   * _localFieldCount is the number of observable fields the binding watches; the subclass in this
   * document passes 0.
   */
  public AdapterDirectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rlGround, TextView tvLvdong) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlGround = rlGround;
    this.tvLvdong = tvLvdong;
  }

  @NonNull
  public static AdapterDirectionBinding inflate(@NonNull LayoutInflater inflater) {
    // The shortest form routes through the component overload, which inflates with a null root and
    // attachToRoot set to false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdapterDirectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterDirectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation and binding both happen inside ViewDataBinding using this class's layout id. The
    // component argument is passed through exactly as given, including null.
    return ViewDataBinding.<AdapterDirectionBinding>inflateInternal(inflater, R.layout.adapter_direction, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static AdapterDirectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AdapterDirectionBinding>inflateInternal(inflater, R.layout.adapter_direction, null, false, component);
  }

  public static AdapterDirectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterDirectionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The inherited static bind takes the component first and the layout id last, unlike this
    // method's order. Its result is cast to this type.
    return (AdapterDirectionBinding)bind(component, view, R.layout.adapter_direction);
  }
}
