/*
 * Holds a typed reference to the single image view of the layout_empty_curtain_device layout.
 * inflate creates the view tree and passes its root to bind. bind finds the image by R.id.iv, and
 * wraps it with the ConstraintLayout root or throws naming the missing id.
 */
package com.th.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.group.R;

public final class LayoutEmptyCurtainDeviceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView ivImage;

  public LayoutEmptyCurtainDeviceBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatImageView ivImage) {
    this.root = root;
    this.ivImage = ivImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutEmptyCurtainDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmptyCurtainDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind receives the layout root itself; the parent is attached
    // afterwards only on request, and a null parent then fails in addView.
    View root = inflater.inflate(R.layout.layout_empty_curtain_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmptyCurtainDeviceBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives the lookup one exit to the error path, with id left at R.id.iv so
    // the exception message can name it.
    missingId: {
      id = R.id.iv;
      AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, otherwise the cast throws ClassCastException.
      return new LayoutEmptyCurtainDeviceBinding((ConstraintLayout) rootView, ivImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
