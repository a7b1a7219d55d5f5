/*
 * Binds the row layout app_item_list_single_add_device to typed view references under a
 * ConstraintLayout root. inflate builds the view tree and passes it to bind, which looks up ten
 * child views by id in a fixed order and packs them into one object with final fields. The first
 * lookup that finds nothing stops the bind and throws an exception naming that id. A caller
 * therefore gets either an object with every field filled or no object at all, and nothing else is
 * kept once the object exists.
 */
package com.project.huancaiapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.project.huancaiapp.R;

public final class AppItemListSingleAddDeviceBinding implements ViewBinding {
  /**
   * Root of the inflated row, returned by getRoot; bind casts the given view to ConstraintLayout,
   * so a root of any other type fails with a ClassCastException after all lookups pass.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivAddState;

  @NonNull
  public final AppCompatImageView ivAlexaState;

  @NonNull
  public final AppCompatImageView ivDeviceIcon;

  @NonNull
  public final AppCompatImageView ivDeviceType;

  @NonNull
  public final AppCompatImageView ivGoogleState;

  @NonNull
  public final LinearLayout llName;

  /**
   * Typed only as View, so any widget class placed under the split id binds here.
   */
  @NonNull
  public final View split;

  @NonNull
  public final AppCompatTextView tvDeviceMac;

  @NonNull
  public final AppCompatTextView tvDeviceName;

  @NonNull
  public final AppCompatTextView tvDeviceType;

  public AppItemListSingleAddDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivAddState, @NonNull AppCompatImageView ivAlexaState,
      @NonNull AppCompatImageView ivDeviceIcon, @NonNull AppCompatImageView ivDeviceType,
      @NonNull AppCompatImageView ivGoogleState, @NonNull LinearLayout llName,
      @NonNull View split, @NonNull AppCompatTextView tvDeviceMac,
      @NonNull AppCompatTextView tvDeviceName, @NonNull AppCompatTextView tvDeviceType) {
    this.rootView = rootView;
    this.ivAddState = ivAddState;
    this.ivAlexaState = ivAlexaState;
    this.ivDeviceIcon = ivDeviceIcon;
    this.ivDeviceType = ivDeviceType;
    this.ivGoogleState = ivGoogleState;
    this.llName = llName;
    this.split = split;
    this.tvDeviceMac = tvDeviceMac;
    this.tvDeviceName = tvDeviceName;
    this.tvDeviceType = tvDeviceType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppItemListSingleAddDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not resolved against any container and the view
    // is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppItemListSingleAddDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the view below, so the inflater can still build
    // layout params from parent; attachToParent true with a null parent throws on addView.
    View root = inflater.inflate(R.layout.app_item_list_single_add_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind works the same whether or not the root was attached, since every lookup searches only
    // under root.
    return bind(root);
  }

  @NonNull
  public static AppItemListSingleAddDeviceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path after it; only a
    // run where every lookup succeeds reaches the return.
    missingId: {
      id = R.id.iv_add_state;
      AppCompatImageView ivAddState = ViewBindings.findChildViewById(rootView, id);
      if (ivAddState == null) {
        break missingId;
      }

      id = R.id.iv_alexa_state;
      AppCompatImageView ivAlexaState = ViewBindings.findChildViewById(rootView, id);
      if (ivAlexaState == null) {
        break missingId;
      }

      id = R.id.iv_device_icon;
      AppCompatImageView ivDeviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceIcon == null) {
        break missingId;
      }

      id = R.id.iv_device_type;
      AppCompatImageView ivDeviceType = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceType == null) {
        break missingId;
      }

      id = R.id.iv_google_state;
      AppCompatImageView ivGoogleState = ViewBindings.findChildViewById(rootView, id);
      if (ivGoogleState == null) {
        break missingId;
      }

      id = R.id.ll_name;
      LinearLayout llName = ViewBindings.findChildViewById(rootView, id);
      if (llName == null) {
        break missingId;
      }

      id = R.id.split;
      View split = ViewBindings.findChildViewById(rootView, id);
      if (split == null) {
        break missingId;
      }

      id = R.id.tv_device_mac;
      AppCompatTextView tvDeviceMac = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceMac == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      AppCompatTextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_device_type;
      AppCompatTextView tvDeviceType = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceType == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null views.
      return new AppItemListSingleAddDeviceBinding((ConstraintLayout) rootView, ivAddState,
          ivAlexaState, ivDeviceIcon, ivDeviceType, ivGoogleState, llName, split, tvDeviceMac,
          tvDeviceName, tvDeviceType);
    }
    // id still holds the first id that failed; for example, if iv_google_state is absent, the four
    // lookups before it succeed, the fifth breaks, and the message ends with that id's resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
