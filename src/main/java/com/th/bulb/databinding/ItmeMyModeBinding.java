/*
 * Binds one itme_my_mode layout: a RelativeLayout root holding a HollowCircleView, an ImageView
 * and a RoundView, each exposed as a final field. inflate builds the tree and bind looks up the
 * three children in that order, throwing a NullPointerException that names the first ID not found.
 * Unlike the dialog bindings, the root has no field besides rootView.
 */
package com.th.bulb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.bulb.R;
import com.th.common.widget.HollowCircleView;
import com.th.common.widget.RoundView;

public final class ItmeMyModeBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final HollowCircleView hollowCircleView;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final RoundView roundView;

  public ItmeMyModeBinding(@NonNull RelativeLayout rootView,
      @NonNull HollowCircleView hollowCircleView, @NonNull ImageView ivEdit,
      @NonNull RoundView roundView) {
    this.rootView = rootView;
    this.hollowCircleView = hollowCircleView;
    this.ivEdit = ivEdit;
    this.roundView = roundView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItmeMyModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A parent only shapes the root's layout params. With attachToParent true it must be non-null,
   * because addView is called on it.
   */
  @NonNull
  public static ItmeMyModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.itme_my_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItmeMyModeBinding bind(@NonNull View rootView) {
    int id;
    // Each ID is stored in id before its lookup, so a break leaves id pointing at the child that
    // was missing.
    missingId: {
      id = R.id.hollowCircleView;
      HollowCircleView hollowCircleView = ViewBindings.findChildViewById(rootView, id);
      if (hollowCircleView == null) {
        break missingId;
      }

      id = R.id.ivEdit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.roundView;
      RoundView roundView = ViewBindings.findChildViewById(rootView, id);
      if (roundView == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all three lookups succeed. A root of another
      // type yields ClassCastException here, never the missing-ID exception.
      return new ItmeMyModeBinding((RelativeLayout) rootView, hollowCircleView, ivEdit, roundView);
    }
    // Example: with hollowCircleView and ivEdit found but roundView absent, id still equals
    // R.id.roundView, and the message ends in id/roundView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
