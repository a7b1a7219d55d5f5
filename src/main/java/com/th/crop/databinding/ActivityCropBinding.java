/*
 * Holds typed references to the crop layout's root, its CropImageView and its title bar. inflate
 * builds the view tree and passes the root to bind. bind looks up each required child by id and
 * throws on the first one missing, so a built instance has every field set. The title bar is found
 * as the view with id main_top and wrapped in its own LayoutTitleBarWhiteBinding.
 */
package com.th.crop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.canhub.cropper.CropImageView;
import com.th.common.databinding.LayoutTitleBarWhiteBinding;
import com.th.crop.R;

public final class ActivityCropBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CropImageView cropImageView;

  @NonNull
  public final LayoutTitleBarWhiteBinding titleBar;

  public ActivityCropBinding(@NonNull ConstraintLayout rootView,
      @NonNull CropImageView cropImageView, @NonNull LayoutTitleBarWhiteBinding titleBar) {
    this.rootView = rootView;
    this.cropImageView = cropImageView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCropBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater has no parent to build layout params from, so the root's
    // layout_ attributes from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate's return value as the layout root rather than the parent. The
    // parent still supplies the layout params. attachToParent set to true with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.activity_crop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCropBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.cropImageView;
      CropImageView cropImageView = ViewBindings.findChildViewById(rootView, id);
      if (cropImageView == null) {
        break missingId;
      }

      id = R.id.main_top;
      View mainTop = ViewBindings.findChildViewById(rootView, id);
      if (mainTop == null) {
        break missingId;
      }
      // Only main_top itself is checked here. Its contents are bound by
      // LayoutTitleBarWhiteBinding.bind.
      LayoutTitleBarWhiteBinding binding_mainTop = LayoutTitleBarWhiteBinding.bind(mainTop);

      // The cast needs the layout root to be a ConstraintLayout, otherwise it throws
      // ClassCastException.
      return new ActivityCropBinding((ConstraintLayout) rootView, cropImageView, binding_mainTop);
    }
    // id still holds the lookup that failed, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
