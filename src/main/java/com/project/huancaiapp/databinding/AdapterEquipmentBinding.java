/*
 * Abstract data-binding holder for the adapter_equipment row. It keeps twenty view references
 * (connection-state icons, device and mold names, temperature, humidity and power readouts, switch
 * labels, a share tag and several layouts) plus two bindable variables, selected and title.
 * AdapterEquipmentBindingImpl implements the setters for these variables, while the getters here
 * read the public mSelected and mTitle fields directly. Static bind and inflate overloads fill in
 * DataBindingUtil's default component when none is given and cast the base class's result to this
 * type.
 */
package com.project.huancaiapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.project.huancaiapp.R;
import com.th.common.widget.ConnectStateImageView;
import com.th.common.widget.UnderLineTextView;

public abstract class AdapterEquipmentBinding extends ViewDataBinding {
  /**
   * AdapterEquipmentBindingImpl binds this to the view with id iv_ble_connect_state through slot
   * 2. Several fields here carry names that differ from their view ids in this way, for example
   * deviceImage is iv_device and equipLayout is ll_equip.
   */
  @NonNull
  public final ConnectStateImageView bleConnectState;

  @NonNull
  public final AppCompatImageView deviceImage;

  @NonNull
  public final AppCompatImageView moreImage;

  @NonNull
  public final AppCompatImageView newTagImage;

  @NonNull
  public final AppCompatImageView refreshImage;

  @NonNull
  public final AppCompatImageView selectStateImage;

  @NonNull
  public final ConnectStateImageView wifiOnlineStateImage;

  @NonNull
  public final LinearLayout dayBetterLayout;

  @NonNull
  public final ConstraintLayout equipLayout;

  @NonNull
  public final LinearLayout humitureLayout;

  @NonNull
  public final LinearLayout llSwitch;

  @NonNull
  public final RelativeLayout rlDevice;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final AppCompatTextView tvHumidity;

  @NonNull
  public final TextView tvMoldName;

  @NonNull
  public final AppCompatTextView tvPower;

  @NonNull
  public final UnderLineTextView tvShareTag;

  @NonNull
  public final TextView tvSwitchOFF;

  @NonNull
  public final TextView tvSwitchON;

  @NonNull
  public final AppCompatTextView tvTemperature;

  /**
   * False until setSelected runs, and isSelected returns it unchanged.
   */
  @Bindable
  public boolean mSelected;

  /**
   * Null until setTitle is called, and getTitle returns it as is.
   */
  @Bindable
  public String mTitle;

  /**
   * AdapterEquipmentBindingImpl passes binding slots here by position (slot 2 first, then 5, 8, 19
   * and so on). Moving a parameter without changing that call would point a field at a different
   * view, and the cast there could fail.
   */
  public AdapterEquipmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConnectStateImageView bleConnectState, AppCompatImageView deviceImage,
      AppCompatImageView moreImage, AppCompatImageView newTagImage, AppCompatImageView refreshImage,
      AppCompatImageView selectStateImage, ConnectStateImageView wifiOnlineStateImage,
      LinearLayout dayBetterLayout, ConstraintLayout equipLayout, LinearLayout humitureLayout,
      LinearLayout llSwitch, RelativeLayout rlDevice, TextView tvDeviceName,
      AppCompatTextView tvHumidity, TextView tvMoldName, AppCompatTextView tvPower,
      UnderLineTextView tvShareTag, TextView tvSwitchOFF, TextView tvSwitchON,
      AppCompatTextView tvTemperature) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bleConnectState = bleConnectState;
    this.deviceImage = deviceImage;
    this.moreImage = moreImage;
    this.newTagImage = newTagImage;
    this.refreshImage = refreshImage;
    this.selectStateImage = selectStateImage;
    this.wifiOnlineStateImage = wifiOnlineStateImage;
    this.dayBetterLayout = dayBetterLayout;
    this.equipLayout = equipLayout;
    this.humitureLayout = humitureLayout;
    this.llSwitch = llSwitch;
    this.rlDevice = rlDevice;
    this.tvDeviceName = tvDeviceName;
    this.tvHumidity = tvHumidity;
    this.tvMoldName = tvMoldName;
    this.tvPower = tvPower;
    this.tvShareTag = tvShareTag;
    this.tvSwitchOFF = tvSwitchOFF;
    this.tvSwitchON = tvSwitchON;
    this.tvTemperature = tvTemperature;
  }

  /**
   * Implemented in AdapterEquipmentBindingImpl, where it only stores the value in mSelected.
   */
  public abstract void setSelected(boolean selected);

  public boolean isSelected() {
    return mSelected;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  /**
   * Uses DataBindingUtil's default component, and the overload below casts whatever the base class
   * returns for adapter_equipment.
   */
  public static AdapterEquipmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterEquipmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (AdapterEquipmentBinding)bind(component, view, R.layout.adapter_equipment);
  }

  @NonNull
  public static AdapterEquipmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Forwards root and attachToRoot unchanged and adds the default component.
   */
  @NonNull
  public static AdapterEquipmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdapterEquipmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (AdapterEquipmentBinding)inflateInternal(inflater, R.layout.adapter_equipment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static AdapterEquipmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return (AdapterEquipmentBinding)inflateInternal(inflater, R.layout.adapter_equipment, null, false, component);
  }
}
