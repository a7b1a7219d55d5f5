/*
 * Holds typed references to the views of the view_circle_color layout so callers reach them
 * without repeated lookups. The inflate overloads build the view tree and pass it to bind, which
 * finds the required child and builds the holder. bind can also be called alone on a tree inflated
 * elsewhere.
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

public final class ViewCircleColorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivColor;

  @NonNull
  public final ConstraintLayout laCircle;

  public ViewCircleColorBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivColor, @NonNull ConstraintLayout laCircle) {
    this.rootView = rootView;
    this.ivColor = ivColor;
    this.laCircle = laCircle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCircleColorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCircleColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here still lets a given parent supply layout params. Attaching is done
    // separately below, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.view_circle_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCircleColorBinding bind(@NonNull View rootView) {
    // A missing child view ends in an exception naming its resource ID.
    int id;
    // id is set before each lookup, so a break leaves it holding the ID of the child that was not
    // found.
    missingId: {
      id = R.id.iv_color;
      AppCompatImageView ivColor = ViewBindings.findChildViewById(rootView, id);
      if (ivColor == null) {
        break missingId;
      }

      // laCircle is the root view itself, taken by cast rather than by lookup. A root that is not
      // a ConstraintLayout throws ClassCastException here.
      ConstraintLayout laCircle = (ConstraintLayout) rootView;

      return new ViewCircleColorBinding((ConstraintLayout) rootView, ivColor, laCircle);
    }
    // getResourceName gives a name in package:id/entry form, so a missing iv_color yields a
    // message ending in id/iv_color.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
