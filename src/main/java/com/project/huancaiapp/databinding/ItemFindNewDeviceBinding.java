/*
 * Holds typed references to the child views of the item_find_new_device layout, so callers can
 * reach each one without repeated lookups. An instance comes from inflate, which builds the layout
 * and hands its root to bind, or from bind called directly on an existing root. bind finds every
 * required child in a fixed order and throws as soon as one is absent, so a returned binding
 * always has all eight children set. The fields are final, which ties each instance to a single
 * view tree.
 */
package com.project.huancaiapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.project.huancaiapp.R;

public final class ItemFindNewDeviceBinding implements ViewBinding {
  /**
   * This is the layout root itself; bind casts the passed view to RelativeLayout, so any other
   * root type fails there with ClassCastException.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flMoreDevice;

  @NonNull
  public final AppCompatImageView ivAddDevice;

  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final ImageView ivDeviceType;

  /**
   * Bound to the id named ll, not to an id matching this field name.
   */
  @NonNull
  public final LinearLayout llLayout;

  @NonNull
  public final LinearLayout llDeviceInfo;

  @NonNull
  public final AppCompatTextView tvDeviceName;

  @NonNull
  public final AppCompatTextView tvMoldName;

  public ItemFindNewDeviceBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flMoreDevice, @NonNull AppCompatImageView ivAddDevice,
      @NonNull ImageView ivDevice, @NonNull ImageView ivDeviceType, @NonNull LinearLayout llLayout,
      @NonNull LinearLayout llDeviceInfo, @NonNull AppCompatTextView tvDeviceName,
      @NonNull AppCompatTextView tvMoldName) {
    // Stores the views as given with no checks; only bind guarantees that they are present.
    this.rootView = rootView;
    this.flMoreDevice = flMoreDevice;
    this.ivAddDevice = ivAddDevice;
    this.ivDevice = ivDevice;
    this.ivDeviceType = ivDeviceType;
    this.llLayout = llLayout;
    this.llDeviceInfo = llDeviceInfo;
    this.tvDeviceName = tvDeviceName;
    this.tvMoldName = tvMoldName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFindNewDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFindNewDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params, and attaching is always left to the explicit
    // addView below; attachToParent true with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.item_find_new_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFindNewDeviceBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported in the exception below.
    int id;
    // Lookups run in field order, so if several children are absent, only the first in this
    // sequence is reported.
    missingId: {
      id = R.id.fl_more_device;
      FrameLayout flMoreDevice = ViewBindings.findChildViewById(rootView, id);
      if (flMoreDevice == null) {
        break missingId;
      }

      id = R.id.iv_add_device;
      AppCompatImageView ivAddDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivAddDevice == null) {
        break missingId;
      }

      id = R.id.iv_device;
      ImageView ivDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivDevice == null) {
        break missingId;
      }

      id = R.id.iv_device_type;
      ImageView ivDeviceType = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceType == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout llLayout = ViewBindings.findChildViewById(rootView, id);
      if (llLayout == null) {
        break missingId;
      }

      id = R.id.ll_device_info;
      LinearLayout llDeviceInfo = ViewBindings.findChildViewById(rootView, id);
      if (llDeviceInfo == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      AppCompatTextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tvMoldName;
      AppCompatTextView tvMoldName = ViewBindings.findChildViewById(rootView, id);
      if (tvMoldName == null) {
        break missingId;
      }

      return new ItemFindNewDeviceBinding((RelativeLayout) rootView, flMoreDevice, ivAddDevice,
          ivDevice, ivDeviceType, llLayout, llDeviceInfo, tvDeviceName, tvMoldName);
    }
    // id still holds the failed lookup's id: with iv_device absent, the checks for fl_more_device
    // and iv_add_device pass, id is left at iv_device, and its full resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
