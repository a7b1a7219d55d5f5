/*
 * Gives typed access to the view_check_box layout: a FrameLayout root that also serves as the
 * container, plus a background image view. Either inflate overload builds the tree and passes its
 * root to bind. bind requires only the bg child, throwing with its id name when it is absent, and
 * otherwise builds an instance from the root.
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

public final class ViewCheckBoxBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView bg;

  @NonNull
  public final FrameLayout container;

  public ViewCheckBoxBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView bg,
      @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.bg = bg;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCheckBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCheckBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_check_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCheckBoxBinding bind(@NonNull View rootView) {
    // bg is the only child that bind requires; any other children of the root are not checked.
    int id = R.id.bg;
    AppCompatImageView bg = ViewBindings.findChildViewById(rootView, id);
    if (bg == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root frame doubles as the container.
    FrameLayout container = (FrameLayout) rootView;
    // The same object fills both rootView and container, so getRoot and container return one view;
    // the cast above needs the root to be a FrameLayout.
    return new ViewCheckBoxBinding(container, bg, container);
  }
}
