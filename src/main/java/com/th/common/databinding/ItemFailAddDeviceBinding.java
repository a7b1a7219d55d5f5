/*
 * Binds the item_fail_add_device layout, an info container, two images and four text views on a
 * ConstraintLayout root, to final fields. The inflate overloads build the tree and pass its root
 * to bind. bind looks up the seven children in a fixed order and builds the instance only if every
 * lookup returns a view. Otherwise it throws a NullPointerException naming the first ID that was
 * missing. The fields are final and set once, so each instance stays tied to the tree it was bound
 * from.
 */
package com.th.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.common.R;

public final class ItemFailAddDeviceBinding implements ViewBinding {
  /**
   * The top of the inflated tree and the value getRoot returns; bind requires it to be a
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A second ConstraintLayout found among the children by cl_info, distinct from the root.
   */
  @NonNull
  public final ConstraintLayout clInfo;

  @NonNull
  public final AppCompatImageView ivAssistant;

  @NonNull
  public final AppCompatImageView ivDeviceIcon;

  @NonNull
  public final AppCompatTextView tvDeviceName;

  @NonNull
  public final AppCompatTextView tvDeviceType;

  @NonNull
  public final AppCompatTextView tvFailReason;

  @NonNull
  public final AppCompatTextView tvRetry;

  /**
   * Stores the views as given without checks. Through bind, every argument has already been found
   * non-null in the same tree.
   */
  public ItemFailAddDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clInfo, @NonNull AppCompatImageView ivAssistant,
      @NonNull AppCompatImageView ivDeviceIcon, @NonNull AppCompatTextView tvDeviceName,
      @NonNull AppCompatTextView tvDeviceType, @NonNull AppCompatTextView tvFailReason,
      @NonNull AppCompatTextView tvRetry) {
    this.rootView = rootView;
    this.clInfo = clInfo;
    this.ivAssistant = ivAssistant;
    this.ivDeviceIcon = ivDeviceIcon;
    this.tvDeviceName = tvDeviceName;
    this.tvDeviceType = tvDeviceType;
    this.tvFailReason = tvFailReason;
    this.tvRetry = tvRetry;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFailAddDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFailAddDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens below, so with attachToParent
    // true a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_fail_add_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFailAddDeviceBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break out of this block leaves the failed ID in id; lookups
    // after it are skipped and earlier views dropped.
    missingId: {
      id = R.id.cl_info;
      // findChildViewById searches the children of rootView, not the root itself, and returns null
      // when nothing matches.
      ConstraintLayout clInfo = ViewBindings.findChildViewById(rootView, id);
      if (clInfo == null) {
        break missingId;
      }

      id = R.id.iv_assistant;
      AppCompatImageView ivAssistant = ViewBindings.findChildViewById(rootView, id);
      if (ivAssistant == null) {
        break missingId;
      }

      id = R.id.iv_device_icon;
      AppCompatImageView ivDeviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceIcon == null) {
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

      id = R.id.tv_fail_reason;
      AppCompatTextView tvFailReason = ViewBindings.findChildViewById(rootView, id);
      if (tvFailReason == null) {
        break missingId;
      }

      id = R.id.tv_retry;
      AppCompatTextView tvRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvRetry == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; if the root is not a ConstraintLayout, the
      // cast throws ClassCastException.
      return new ItemFailAddDeviceBinding((ConstraintLayout) rootView, clInfo, ivAssistant,
          ivDeviceIcon, tvDeviceName, tvDeviceType, tvFailReason, tvRetry);
    }
    // For example, if tv_fail_reason is absent, the five earlier lookups succeed, id equals
    // R.id.tv_fail_reason, and the message carries that entry's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
