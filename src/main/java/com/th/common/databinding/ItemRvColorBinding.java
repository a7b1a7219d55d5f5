/*
 * Binds the item_rv_color layout, a FrameLayout root with two image views, bg and iv_color, which
 * bind looks up in that order before building the binding. inflate creates the view, attaches it
 * to a parent only when asked, and delegates to bind.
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

public final class ItemRvColorBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView bg;

  @NonNull
  public final AppCompatImageView colorImage;

  public ItemRvColorBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView bg,
      @NonNull AppCompatImageView colorImage) {
    this.rootView = rootView;
    this.bg = bg;
    this.colorImage = colorImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and addView attaches it when requested, while a non-null
    // parent still shapes its layout params.
    View root = inflater.inflate(R.layout.item_rv_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvColorBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be named in the error.
    int id;
    missingId: {
      // id is overwritten before each lookup, so the error names the first absent view: with bg
      // present and iv_color absent, id equals R.id.iv_color at the break.
      id = R.id.bg;
      AppCompatImageView bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.iv_color;
      AppCompatImageView colorImage = ViewBindings.findChildViewById(rootView, id);
      if (colorImage == null) {
        break missingId;
      }

      // Reached only when both children were found, and a root that is not a FrameLayout fails
      // this cast with ClassCastException.
      return new ItemRvColorBinding((FrameLayout) rootView, bg, colorImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
