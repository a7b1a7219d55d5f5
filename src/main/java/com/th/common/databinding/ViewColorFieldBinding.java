/*
 * Holds typed references to the views of the view_color_field layout: a FrameLayout root and two
 * image children. The inflate overloads build the tree and route it through bind. bind checks the
 * children in the order bg, then iv, and fails on the first one absent.
 */
package com.th.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.common.R;

public final class ViewColorFieldBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView bg;

  @NonNull
  public final AppCompatImageView iv;

  @NonNull
  public final FrameLayout laCircle;

  public ViewColorFieldBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView bg,
      @NonNull AppCompatImageView iv, @NonNull FrameLayout laCircle) {
    this.rootView = rootView;
    this.bg = bg;
    this.iv = iv;
    this.laCircle = laCircle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewColorFieldBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewColorFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params here. Adding is done by the flag check below,
    // which needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.view_color_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewColorFieldBinding bind(@NonNull View rootView) {
    // A missing child view ends in an exception naming its resource ID.
    int id;
    missingId: {
      id = R.id.bg;
      // findChildViewById searches below rootView, not rootView itself, and returns null when
      // nothing there has the ID.
      AppCompatImageView bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      // This is reached only after bg was found, so if both views are absent the error names bg.
      id = R.id.iv;
      AppCompatImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      // laCircle and rootView are the same object. The cast throws ClassCastException when the
      // root is not a FrameLayout.
      FrameLayout laCircle = (FrameLayout) rootView;

      return new ViewColorFieldBinding((FrameLayout) rootView, bg, iv, laCircle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
