/*
 * Binds the item_common_color layout, a ColorField and an image view inside a ConstraintLayout
 * root, to final fields. The inflate overloads build the tree and call bind, which looks up the
 * two children by ID and throws a NullPointerException naming the first one missing. The root is
 * exposed twice, as rootView and as llContent.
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
import com.th.common.widget.ColorField;

public final class ItemCommonColorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ColorField colorField;

  @NonNull
  public final AppCompatImageView ivBgWhite;

  /**
   * The same object as rootView, because the layout's content element is the root itself.
   */
  @NonNull
  public final ConstraintLayout llContent;

  public ItemCommonColorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ColorField colorField, @NonNull AppCompatImageView ivBgWhite,
      @NonNull ConstraintLayout llContent) {
    this.rootView = rootView;
    this.colorField = colorField;
    this.ivBgWhite = ivBgWhite;
    this.llContent = llContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommonColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommonColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, since the addView below does the
    // attaching.
    View root = inflater.inflate(R.layout.item_common_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommonColorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.color_field;
      ColorField colorField = ViewBindings.findChildViewById(rootView, id);
      if (colorField == null) {
        break missingId;
      }

      id = R.id.iv_bg_white;
      AppCompatImageView ivBgWhite = ViewBindings.findChildViewById(rootView, id);
      if (ivBgWhite == null) {
        break missingId;
      }

      // Taken by cast rather than looked up, since findChildViewById searches only the descendants
      // of rootView and would not return the root.
      ConstraintLayout llContent = (ConstraintLayout) rootView;

      // Only reached when both lookups found their views; a root that is not a ConstraintLayout
      // throws ClassCastException at these casts.
      return new ItemCommonColorBinding((ConstraintLayout) rootView, colorField, ivBgWhite,
          llContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
