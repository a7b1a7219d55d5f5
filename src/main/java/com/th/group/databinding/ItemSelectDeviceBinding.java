/*
 * Connects a selectable device item layout to typed fields: a state image, a name text and the
 * ConstraintLayout root. The root is also exposed as containerLayout. inflate creates the root and
 * passes it to bind. bind looks up the two children by id and throws with the first missing id's
 * name.
 */
package com.th.group.databinding;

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

import com.th.group.R;

public final class ItemSelectDeviceBinding implements ViewBinding {
  @NonNull 
  public final ConstraintLayout rootLayout;

  @NonNull 
  public final AppCompatImageView ivState;

  /**
   * Refers to the same ConstraintLayout as rootLayout rather than to a separate child.
   */
  @NonNull 
  public final ConstraintLayout containerLayout;

  @NonNull 
  public final TextView tvName;

  public ItemSelectDeviceBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatImageView ivState, @NonNull ConstraintLayout containerLayout,
      @NonNull TextView tvName) {
    this.rootLayout = rootLayout;
    this.ivState = ivState;
    this.containerLayout = containerLayout;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemSelectDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching by hand means root is always the inflated item, which bind expects. attachToParent
    // set to true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.item_select_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectDeviceBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first records its id in id, so after a break the id of the absent view is still
    // known.
    missingId: {
      id = R.id.iv_state;
      AppCompatImageView ivState = ViewBindings.findChildViewById(rootView, id);
      if (ivState == null) {
        break missingId;
      }

      // The root itself serves as the container, so this step performs no lookup and cannot fail
      // as a missing view. The root must still be a ConstraintLayout.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemSelectDeviceBinding((ConstraintLayout) rootView, ivState, containerLayout,
          tvName);
    }
    // The id of the first view not found is turned into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
