/*
 * Wraps the item_common_reduction layout: a FrameLayout root with an image view with id bg below
 * it. Either inflate overload builds the tree and hands it to bind, which returns the binding when
 * bg is present and throws a NullPointerException naming that id when it is not.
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

public final class ItemCommonReductionBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView bg;

  @NonNull
  public final FrameLayout container;

  public ItemCommonReductionBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView bg,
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
  public static ItemCommonReductionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommonReductionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns this layout's root, which bind requires;
    // the parent only shapes its layout params.
    View root = inflater.inflate(R.layout.item_common_reduction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommonReductionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bg;
      AppCompatImageView bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      // The root itself serves as container, so the two fields point at one object and no id is
      // checked for it.
      FrameLayout container = (FrameLayout) rootView;

      return new ItemCommonReductionBinding((FrameLayout) rootView, bg, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
