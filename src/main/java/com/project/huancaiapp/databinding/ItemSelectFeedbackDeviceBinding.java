/*
 * Declares the data-binding form of the item_select_feedback_device layout and exposes its ivCheck
 * image and tvDeviceName text view as fields. Every inflate and bind overload funnels into
 * ViewDataBinding with this layout id, using DataBindingUtil's default component when none is
 * given. The library then builds the concrete subclass registered for the layout and the result is
 * cast back to this abstract type.
 */
package com.project.huancaiapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.project.huancaiapp.R;

public abstract class ItemSelectFeedbackDeviceBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivCheck;

  @NonNull
  public final TextView tvDeviceName;

  /**
   * Subclasses pass the binding component, the root and how many observable fields they watch up
   * to ViewDataBinding, followed by the two child views they already located.
   */
  public ItemSelectFeedbackDeviceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView ivCheck, TextView tvDeviceName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCheck = ivCheck;
    this.tvDeviceName = tvDeviceName;
  }

  @NonNull
  public static ItemSelectFeedbackDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view is inflated detached and carries no parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSelectFeedbackDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSelectFeedbackDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Both parent-taking inflate paths end here; the library inflates
    // R.layout.item_select_feedback_device and returns the binding it creates for that layout.
    return ViewDataBinding.<ItemSelectFeedbackDeviceBinding>inflateInternal(inflater, R.layout.item_select_feedback_device, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static ItemSelectFeedbackDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemSelectFeedbackDeviceBinding>inflateInternal(inflater, R.layout.item_select_feedback_device, null, false, component);
  }

  public static ItemSelectFeedbackDeviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSelectFeedbackDeviceBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the library mapping this layout id to a subclass of this type.
    return (ItemSelectFeedbackDeviceBinding)bind(component, view, R.layout.item_select_feedback_device);
  }
}
