/*
 * Holds typed references to the view_mic_record layout: a ConstraintLayout root, also exposed as
 * laCircle, and one image child. inflate builds the tree and passes it to bind, which requires the
 * iv child and fails when it is absent.
 */
package com.th.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.common.R;

public final class ViewMicRecordBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView iv;

  @NonNull
  public final ConstraintLayout laCircle;

  public ViewMicRecordBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView iv,
      @NonNull ConstraintLayout laCircle) {
    this.rootView = rootView;
    this.iv = iv;
    this.laCircle = laCircle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMicRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMicRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies layout params only. The flag check below attaches the view and
    // needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.view_mic_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMicRecordBinding bind(@NonNull View rootView) {
    // A missing child view ends in an exception naming its resource ID.
    int id;
    missingId: {
      // This is the only lookup, so a missing-view error from this method always names iv.
      id = R.id.iv;
      AppCompatImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      // laCircle is the root view itself, by cast. A root other than ConstraintLayout throws
      // ClassCastException here, after iv was found.
      ConstraintLayout laCircle = (ConstraintLayout) rootView;

      return new ViewMicRecordBinding((ConstraintLayout) rootView, iv, laCircle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
