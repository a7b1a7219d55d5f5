/*
 * Holds typed references to the views of the item_sort_device layout: a sort icon and two text
 * views. Both inflate overloads build the view tree from that layout and pass its root to bind.
 * bind looks up each child by id and either returns the binding or throws with the name of the
 * first id it could not find. getRoot returns the RelativeLayout the layout was inflated into.
 */
package com.th.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.group.R;

public final class ItemSortDeviceBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final ImageView ivSort;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvIndex;

  public ItemSortDeviceBinding(@NonNull RelativeLayout root, @NonNull ImageView ivSort,
      @NonNull TextView tvDeviceName, @NonNull TextView tvIndex) {
    this.root = root;
    this.ivSort = ivSort;
    this.tvDeviceName = tvDeviceName;
    this.tvIndex = tvIndex;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemSortDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSortDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and then calling addView keeps the returned view as the
    // layout's own root rather than the parent, so bind always searches the right tree;
    // attachToParent true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.item_sort_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSortDeviceBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block to the one shared error path, and id
    // still holds the id that failed: if tv_index is absent, id equals R.id.tv_index and the
    // message names that resource.
    missingId: {
      id = R.id.iv_sort;
      ImageView ivSort = ViewBindings.findChildViewById(rootView, id);
      if (ivSort == null) {
        break missingId;
      }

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

      // The cast requires the root view to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ItemSortDeviceBinding((RelativeLayout) rootView, ivSort, tvDeviceName, tvIndex);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
