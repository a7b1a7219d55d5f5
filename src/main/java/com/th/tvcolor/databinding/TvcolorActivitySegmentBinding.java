/*
 * Binds the segment list screen: a RecyclerView and an included title bar wrapped in its own
 * binding. inflate builds the layout and bind checks the two ids in order, then returns a new
 * instance. If either id is missing, bind throws with that id's name.
 */
package com.th.tvcolor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.common.databinding.LayoutTitleBarBinding;
import com.th.tvcolor.R;

public final class TvcolorActivitySegmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvSegment;

  /**
   * Nested binding for the included layout found under the titleBar id.
   */
  @NonNull
  public final LayoutTitleBarBinding titleBar;

  public TvcolorActivitySegmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvSegment, @NonNull LayoutTitleBarBinding titleBar) {
    this.rootView = rootView;
    this.rvSegment = rvSegment;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TvcolorActivitySegmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TvcolorActivitySegmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params only; attaching, when asked, happens in the next
    // step and needs a non-null parent.
    View root = inflater.inflate(R.layout.tvcolor_activity_segment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TvcolorActivitySegmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.rv_segment;
      RecyclerView rvSegment = ViewBindings.findChildViewById(rootView, id);
      if (rvSegment == null) {
        break missingId;
      }

      id = R.id.titleBar;
      // Found as a plain View and typed by the nested binding's own bind.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      LayoutTitleBarBinding binding_titleBar = LayoutTitleBarBinding.bind(titleBar);

      // Casts the root, so a root of any type other than ConstraintLayout throws
      // ClassCastException.
      return new TvcolorActivitySegmentBinding((ConstraintLayout) rootView, rvSegment,
          binding_titleBar);
    }
    // Names the missing id in the form package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
