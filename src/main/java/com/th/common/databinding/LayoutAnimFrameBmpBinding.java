/*
 * Binds the layout_anim_frame_bmp layout, a ConstraintLayout root that must contain a GridPathView
 * with ID grid_path_view. inflate builds the tree and passes it to bind, which looks up that view
 * and wraps both views.
 */
package com.th.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.common.R;
import com.th.common.widget.GridPathView;

public final class LayoutAnimFrameBmpBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * This is the one child the binding requires, and bind throws rather than build a binding
   * without it.
   */
  @NonNull
  public final GridPathView gridPathView;

  public LayoutAnimFrameBmpBinding(@NonNull ConstraintLayout rootView,
      @NonNull GridPathView gridPathView) {
    this.rootView = rootView;
    this.gridPathView = gridPathView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAnimFrameBmpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAnimFrameBmpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_anim_frame_bmp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAnimFrameBmpBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.grid_path_view;
      // The lookup is typed by its assignment target, so a view with this ID that is not a
      // GridPathView fails with ClassCastException.
      GridPathView gridPathView = ViewBindings.findChildViewById(rootView, id);
      if (gridPathView == null) {
        break missingId;
      }

      return new LayoutAnimFrameBmpBinding((ConstraintLayout) rootView, gridPathView);
    }
    // Resolves the failed ID to its resource name, ending in id/grid_path_view, for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
