/*
 * Abstract data-binding holder for the adapter_equipment_group row. It keeps an add icon, an add
 * label, a device-count label, a LinearLayout named llDelect and the row's own RelativeLayout,
 * plus the bindable selected and title variables. AdapterEquipmentGroupBindingImpl implements the
 * setters, and the getters here read the fields directly. Static bind and inflate overloads
 * default the component through DataBindingUtil and cast the base class's result to this type.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.project.huancaiapp.R;

public abstract class AdapterEquipmentGroupBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivMyCommunityAdd;

  @NonNull
  public final LinearLayout llDelect;

  /**
   * Holds the layout's root view. AdapterEquipmentGroupBindingImpl passes binding slot 0 here and
   * clears its tag through this field.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView tvDeviceCount;

  @NonNull
  public final TextView tvMyCommunitAdd;

  /**
   * False until setSelected runs, and isSelected returns it unchanged.
   */
  @Bindable
  public boolean mSelected;

  @Bindable
  public String mTitle;

  /**
   * AdapterEquipmentGroupBindingImpl passes slots 2, 1, 0, 4 and 3 in this parameter order. These
   * match iv_myCommunityAdd, ll_delect, the root, tv_device_count and tv_myCommunitAdd.
   */
  public AdapterEquipmentGroupBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivMyCommunityAdd, LinearLayout llDelect,
      RelativeLayout rootView, TextView tvDeviceCount, TextView tvMyCommunitAdd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivMyCommunityAdd = ivMyCommunityAdd;
    this.llDelect = llDelect;
    this.rootView = rootView;
    this.tvDeviceCount = tvDeviceCount;
    this.tvMyCommunitAdd = tvMyCommunitAdd;
  }

  public abstract void setSelected(boolean selected);

  public boolean isSelected() {
    return mSelected;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  public static AdapterEquipmentGroupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterEquipmentGroupBinding bind(@NonNull View view, @Nullable Object component) {
    return (AdapterEquipmentGroupBinding)bind(component, view, R.layout.adapter_equipment_group);
  }

  @NonNull
  public static AdapterEquipmentGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdapterEquipmentGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdapterEquipmentGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Forwards attachToRoot unchanged and casts whatever inflateInternal returns for
    // adapter_equipment_group.
    return (AdapterEquipmentGroupBinding)inflateInternal(inflater, R.layout.adapter_equipment_group, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static AdapterEquipmentGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (AdapterEquipmentGroupBinding)inflateInternal(inflater, R.layout.adapter_equipment_group, null, false, component);
  }
}
