/*
 * Binds the item_device_list_sort layout: a ConstraintLayout root and six required children. These
 * are two AppCompat image views, a nested ConstraintLayout, two TextViews and an UnderLineTextView
 * from the common library. inflate produces the layout and hands its root to bind. bind looks the
 * children up in a fixed order and builds the binding only when all six are present; the root
 * field and getRoot then expose the top view.
 */
package com.project.huancaiapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.project.huancaiapp.R;
import com.th.common.widget.UnderLineTextView;

/**
 * {@link androidx.viewbinding.ViewBinding} for {@code R.layout.item_device_list_sort}
 */
public final class ItemDeviceListSortBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatImageView ivDevice;

  @NonNull
  public final AppCompatImageView ivMove;

  /**
   * Typed ConstraintLayout despite the ll prefix. The layout must declare a ConstraintLayout at
   * R.id.ll_equip, or bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout llEquip;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvMoldName;

  /**
   * UnderLineTextView comes from the shared common widgets, so the layout must use that class at
   * R.id.tv_share_tag.
   */
  @NonNull
  public final UnderLineTextView tvShareTag;

  /**
   * Stores the views without checks; bind guarantees they are non-null before calling it.
   */
  public ItemDeviceListSortBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivDevice, @NonNull AppCompatImageView ivMove,
      @NonNull ConstraintLayout llEquip, @NonNull TextView tvDeviceName,
      @NonNull TextView tvMoldName, @NonNull UnderLineTextView tvShareTag) {
    this.rootLayout = rootView;
    this.ivDevice = ivDevice;
    this.ivMove = ivMove;
    this.llEquip = llEquip;
    this.tvDeviceName = tvDeviceName;
    this.tvMoldName = tvMoldName;
    this.tvShareTag = tvShareTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemDeviceListSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceListSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout root is returned; a given parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.item_device_list_sort, parent, false);
    // When true, parent must not be null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceListSortBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookup order is iv_device, iv_move, ll_equip, tv_device_name, tvMoldName, tv_share_tag. For
    // example, if tvMoldName is missing, four views are found first and the exception names
    // R.id.tvMoldName.
    missingId: {
      id = R.id.iv_device;
      AppCompatImageView ivDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivDevice == null) {
        break missingId;
      }

      id = R.id.iv_move;
      AppCompatImageView ivMove = ViewBindings.findChildViewById(rootView, id);
      if (ivMove == null) {
        break missingId;
      }

      id = R.id.ll_equip;
      // Found by id among rootView's descendants. A non-null view of another class fails the cast
      // here rather than the null check.
      ConstraintLayout llEquip = ViewBindings.findChildViewById(rootView, id);
      if (llEquip == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tvMoldName;
      TextView tvMoldName = ViewBindings.findChildViewById(rootView, id);
      if (tvMoldName == null) {
        break missingId;
      }

      id = R.id.tv_share_tag;
      UnderLineTextView tvShareTag = ViewBindings.findChildViewById(rootView, id);
      if (tvShareTag == null) {
        break missingId;
      }

      // The cast requires the row's root to be a ConstraintLayout.
      return new ItemDeviceListSortBinding((ConstraintLayout) rootView, ivDevice, ivMove, llEquip,
          tvDeviceName, tvMoldName, tvShareTag);
    }
    // getResourceName gives the package-qualified name of the id that stopped the lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
