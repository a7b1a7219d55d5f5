/*
 * Binds the item_diy_cover layout, a RelativeLayout root that holds two cover image views, one of
 * them a GifImageView, and a selection image view. bind checks the three ids in the order
 * iv_cover, iv_gif_cover, iv_selected and stops at the first one that is absent. It then throws a
 * NullPointerException whose message carries that id's resource name.
 */
package com.th.qc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.qc.R;

import pl.droidsonroids.gif.GifImageView;

public final class ItemDiyCoverBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivCover;

  @NonNull
  public final GifImageView ivGifCover;

  @NonNull
  public final AppCompatImageView ivSelected;

  public ItemDiyCoverBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageView ivCover,
      @NonNull GifImageView ivGifCover, @NonNull AppCompatImageView ivSelected) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivGifCover = ivGifCover;
    this.ivSelected = ivSelected;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiyCoverBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without layout params from any container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiyCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_diy_cover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiyCoverBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each id is written before its lookup, so after a break the variable names exactly the view
      // that was missing, and the ids after it are not searched.
      id = R.id.iv_cover;
      AppCompatImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_gif_cover;
      GifImageView ivGifCover = ViewBindings.findChildViewById(rootView, id);
      if (ivGifCover == null) {
        break missingId;
      }

      id = R.id.iv_selected;
      AppCompatImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other type would raise a
      // ClassCastException, not the missing-view error.
      return new ItemDiyCoverBinding((RelativeLayout) rootView, ivCover, ivGifCover, ivSelected);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
