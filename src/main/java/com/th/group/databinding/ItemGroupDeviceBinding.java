/*
 * Connects a device list item layout to typed fields. Two children are looked up by id, and the
 * root is exposed twice, as rootLayout and as containerLayout. inflate produces the root and
 * passes it to bind. bind throws with the name of the first missing id.
 */
package com.th.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.group.R;

public final class ItemGroupDeviceBinding implements ViewBinding {
  @NonNull 
  public final LinearLayout rootLayout;

  @NonNull 
  public final AppCompatImageView ivState;

  /**
   * Always the same LinearLayout as rootLayout, not a separate child view.
   */
  @NonNull 
  public final LinearLayout containerLayout;

  @NonNull 
  public final AppCompatTextView tvName;

  public ItemGroupDeviceBinding(@NonNull LinearLayout rootLayout,
      @NonNull AppCompatImageView ivState, @NonNull LinearLayout containerLayout,
      @NonNull AppCompatTextView tvName) {
    this.rootLayout = rootLayout;
    this.ivState = ivState;
    this.containerLayout = containerLayout;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemGroupDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand so that bind always gets the inflated item root, not the parent.
    // parent must be non-null when attaching.
    View root = inflater.inflate(R.layout.item_group_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupDeviceBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id first, so a break leaves id naming the view that was missing.
    missingId: {
      id = R.id.iv_state;
      AppCompatImageView ivState = ViewBindings.findChildViewById(rootView, id);
      if (ivState == null) {
        break missingId;
      }

      // Taken from the root itself without a lookup, so it can never cause the missing-view path.
      // The cast requires a LinearLayout root.
      LinearLayout containerLayout = (LinearLayout) rootView;

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemGroupDeviceBinding((LinearLayout) rootView, ivState, containerLayout, tvName);
    }
    // Converts the recorded id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
