/*
 * Inflates or wraps the item_log layout and keeps typed references to its ConstraintLayout root,
 * an inner ConstraintLayout and a name text view. Both inflate overloads end in bind. bind
 * resolves the two children once and throws naming the first missing id.
 */
package com.th.logger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.logger.R;

public final class ItemLogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layoutItem;

  @NonNull
  public final TextView tvName;

  /**
   * rootView and layoutItem have the same type, so passing them in swapped order would compile.
   * bind keeps them apart.
   */
  private ItemLogBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout layoutItem, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.layoutItem = layoutItem;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater only takes layout params from the parent. The item is
    // attached by addView when the flag is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_item;
      // ViewBindings.findChildViewById skips the root itself, so layout_item must be a descendant,
      // even if the root carries the same id.
      ConstraintLayout layoutItem = ViewBindings.findChildViewById(rootView, id);
      if (layoutItem == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast requires the item layout's root to be a ConstraintLayout.
      return new ItemLogBinding((ConstraintLayout) rootView, layoutItem, tvName);
    }
    // id holds the lookup that failed, and its resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
