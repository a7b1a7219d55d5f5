/*
 * Binds the item_common_edit_color layout, a ColorField and an edit image inside a
 * ConstraintLayout root, to final fields. The inflate overloads build the tree and call bind,
 * which finds the two children by ID and throws a NullPointerException naming the first missing
 * one. The root is exposed both as rootView and as llContent.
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

public final class ItemCommonEditColorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ColorField colorField;

  @NonNull
  public final AppCompatImageView ivEdit;

  /**
   * Refers to the same view as rootView, since the layout's content element is its root.
   */
  @NonNull
  public final ConstraintLayout llContent;

  public ItemCommonEditColorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ColorField colorField, @NonNull AppCompatImageView ivEdit,
      @NonNull ConstraintLayout llContent) {
    this.rootView = rootView;
    this.colorField = colorField;
    this.ivEdit = ivEdit;
    this.llContent = llContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommonEditColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommonEditColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must not be null, because the addView below does the
    // attaching.
    View root = inflater.inflate(R.layout.item_common_edit_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommonEditColorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.color_field;
      ColorField colorField = ViewBindings.findChildViewById(rootView, id);
      if (colorField == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      AppCompatImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      // Cast rather than looked up, because findChildViewById looks only below rootView and never
      // matches the root itself.
      ConstraintLayout llContent = (ConstraintLayout) rootView;

      // Reached only after both lookups succeed; if the root is not a ConstraintLayout, these
      // casts throw ClassCastException.
      return new ItemCommonEditColorBinding((ConstraintLayout) rootView, colorField, ivEdit,
          llContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
