/*
 * Abstract data binding for the adapter_newdynamic layout that exposes an image view and a
 * LinearLayout held in the field root. All inflate and bind overloads hand the adapter_newdynamic
 * layout id to ViewDataBinding. Where the caller gives no component, the default binding component
 * from DataBindingUtil is used. AdapterNewdynamicBindingImpl calls this constructor with the root
 * LinearLayout as the root field.
 */
package com.th.hc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.th.hc.R;

public abstract class AdapterNewdynamicBinding extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout root;

  public AdapterNewdynamicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image, LinearLayout root) {
    // The _root parameter goes to the parent class, while the separate root parameter fills this
    // class's LinearLayout field; the subclass passes the layout root for both.
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.root = root;
  }

  @NonNull
  public static AdapterNewdynamicBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment through the component overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdapterNewdynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterNewdynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component is forwarded unchanged, null included, together with this class's layout id.
    return ViewDataBinding.<AdapterNewdynamicBinding>inflateInternal(inflater, R.layout.adapter_newdynamic, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static AdapterNewdynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AdapterNewdynamicBinding>inflateInternal(inflater, R.layout.adapter_newdynamic, null, false, component);
  }

  public static AdapterNewdynamicBinding bind(@NonNull View view) {
    // Uses the default component from DataBindingUtil.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterNewdynamicBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Reorders the arguments for the inherited bind, which takes the component first and the
    // layout id last, and casts the result.
    return (AdapterNewdynamicBinding)bind(component, view, R.layout.adapter_newdynamic);
  }
}
