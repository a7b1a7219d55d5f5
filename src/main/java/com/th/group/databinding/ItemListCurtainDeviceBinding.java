/*
 * Connects a curtain device list item to typed fields: a device name text and an index text inside
 * a RelativeLayout root. inflate creates the root and hands it to bind, which looks both children
 * up by id. If either is absent, bind throws naming the first one missing.
 */
package com.th.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.group.R;

public final class ItemListCurtainDeviceBinding implements ViewBinding {
  @NonNull 
  public final RelativeLayout rootLayout;

  @NonNull 
  public final TextView tvDeviceName;

  @NonNull 
  public final TextView tvIndex;

  public ItemListCurtainDeviceBinding(@NonNull RelativeLayout rootLayout,
      @NonNull TextView tvDeviceName, @NonNull TextView tvIndex) {
    this.rootLayout = rootLayout;
    this.tvDeviceName = tvDeviceName;
    this.tvIndex = tvIndex;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemListCurtainDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no parent layout params are applied and the root stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListCurtainDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching by hand keeps root as the inflated
    // item, which bind needs, and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_list_curtain_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListCurtainDeviceBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the absent view.
    missingId: {
      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_index;
      TextView tvIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvIndex == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ItemListCurtainDeviceBinding((RelativeLayout) rootView, tvDeviceName, tvIndex);
    }
    // Resolves the missing id to its resource name; only the first absent view is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
