/*
 * Binds the tvcolor_item_common_colors layout, whose ConstraintLayout root holds a ColorField
 * bound from id circleView and an AppCompatImageView bound from iv_bg_white. inflate forwards to
 * bind, which looks up both ids, then casts the root, and throws a NullPointerException naming the
 * first missing id.
 */
package com.th.tvcolor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.common.widget.ColorField;
import com.th.tvcolor.R;

public final class TvcolorItemCommonColorsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The field name differs from its id: bind finds this view by R.id.circleView.
   */
  @NonNull
  public final ColorField colorCircleView;

  @NonNull
  public final AppCompatImageView ivBgWhite;

  /**
   * Not looked up by id: bind casts the root, so this is the same ConstraintLayout as rootView.
   */
  @NonNull
  public final ConstraintLayout rootConstraintLayout;

  public TvcolorItemCommonColorsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ColorField colorCircleView, @NonNull AppCompatImageView ivBgWhite,
      @NonNull ConstraintLayout rootConstraintLayout) {
    this.rootView = rootView;
    this.colorCircleView = colorCircleView;
    this.ivBgWhite = ivBgWhite;
    this.rootConstraintLayout = rootConstraintLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TvcolorItemCommonColorsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TvcolorItemCommonColorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides LayoutParams, and addView below does the attaching; a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.tvcolor_item_common_colors, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TvcolorItemCommonColorsBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported below.
    int id;
    missingId: {
      id = R.id.circleView;
      ColorField colorCircleView = ViewBindings.findChildViewById(rootView, id);
      if (colorCircleView == null) {
        break missingId;
      }

      id = R.id.iv_bg_white;
      AppCompatImageView ivBgWhite = ViewBindings.findChildViewById(rootView, id);
      if (ivBgWhite == null) {
        break missingId;
      }

      // The cast comes after the two lookups, so a missing id is reported before a root of the
      // wrong class would cause a ClassCastException.
      ConstraintLayout rootConstraintLayout = (ConstraintLayout) rootView;

      return new TvcolorItemCommonColorsBinding((ConstraintLayout) rootView, colorCircleView,
          ivBgWhite, rootConstraintLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
