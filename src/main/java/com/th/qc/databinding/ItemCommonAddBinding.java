/*
 * Binds the item_common_add layout, whose root FrameLayout holds an image view with id bg. bind
 * finds bg among the root's descendants and throws a NullPointerException naming that id if it is
 * absent; both inflate overloads end in bind.
 */
package com.th.qc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.qc.R;

public final class ItemCommonAddBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView bg;

  @NonNull
  public final FrameLayout container;

  public ItemCommonAddBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView bg,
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
  public static ItemCommonAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommonAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; attaching is done separately because inflating
    // with attachment would return the parent instead of this root.
    View root = inflater.inflate(R.layout.item_common_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommonAddBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bg;
      AppCompatImageView bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      // container is not looked up: it is the root view itself, so container and rootView refer to
      // the same FrameLayout.
      FrameLayout container = (FrameLayout) rootView;

      return new ItemCommonAddBinding((FrameLayout) rootView, bg, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
