/*
 * Binds the item_text_tab layout, a ConstraintLayout root that also serves as the container, plus
 * a left indicator view and a text view found by ID. bind checks both children in order and throws
 * naming the first one missing, and inflate feeds it a freshly inflated tree.
 */
package com.th.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.common.R;

public final class ItemTextTabBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * This is the same object as rootView, so the layout's root is exposed under a second name.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final View leftIndicator;

  @NonNull
  public final TextView tabLeft;

  public ItemTextTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull View leftIndicator,
      @NonNull TextView tabLeft) {
    this.rootView = rootView;
    this.container = container;
    this.leftIndicator = leftIndicator;
    this.tabLeft = tabLeft;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTextTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTextTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the new root rather than the parent, which bind
    // needs, and addView attaches it separately when requested.
    View root = inflater.inflate(R.layout.item_text_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTextTabBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be named in the error.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException rather than a missing-ID error.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.left_indicator;
      View leftIndicator = ViewBindings.findChildViewById(rootView, id);
      if (leftIndicator == null) {
        break missingId;
      }

      // This is checked only after left_indicator was found, so when both are missing the message
      // names left_indicator.
      id = R.id.tab_left;
      TextView tabLeft = ViewBindings.findChildViewById(rootView, id);
      if (tabLeft == null) {
        break missingId;
      }

      return new ItemTextTabBinding((ConstraintLayout) rootView, container, leftIndicator, tabLeft);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
