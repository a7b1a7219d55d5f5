/*
 * Finds the three required child views of item_mode_effect and stores them, together with the
 * ConstraintLayout root, in final fields. Both inflate overloads end in bind. bind looks up each
 * view in turn and throws a message naming the first id it cannot find, so a binding is only built
 * when all three views exist.
 */
package com.th.curtains.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.th.curtains.R;

/** Holds the views of R.layout.item_mode_effect. */
public final class ItemModeEffectBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final AppCompatImageView iv;

  @NonNull
  public final View viewSelected;

  private ItemModeEffectBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout layout, @NonNull AppCompatImageView iv, @NonNull View viewSelected) {
    this.rootView = rootView;
    this.layout = layout;
    this.iv = iv;
    this.viewSelected = viewSelected;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemModeEffectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemModeEffectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching, then adding the view by hand, keeps parent's layout params on
    // root. When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_mode_effect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemModeEffectBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block works like a goto: a failed lookup breaks out with id still holding that
    // lookup's id, which skips the constructor call.
    missingId: {
      id = R.id.layout;
      // findChildViewById searches rootView's children, so rootView itself is not matched even if
      // it carries this id.
      ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.iv;
      AppCompatImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.view_selected;
      View viewSelected = ViewBindings.findChildViewById(rootView, id);
      if (viewSelected == null) {
        break missingId;
      }

      // The cast requires rootView to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ItemModeEffectBinding((ConstraintLayout) rootView, layout, iv, viewSelected);
    }
    // For example, if iv is absent, the break leaves id at R.id.iv and the message names that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
