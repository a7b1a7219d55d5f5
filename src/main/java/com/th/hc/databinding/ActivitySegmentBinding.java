/*
 * Gives typed access to the activity_segment layout, which has two required children: a
 * RecyclerView and an included title bar wrapped in its own LayoutTitleBarBinding. inflate
 * inflates the layout and hands the root to bind. bind checks both ids in order and throws for the
 * first one that is absent.
 */
package com.th.hc.databinding;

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
import com.th.hc.R;

public final class ActivitySegmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvSegment;

  @NonNull
  public final LayoutTitleBarBinding titleBar;

  public ActivitySegmentBinding(@NonNull ConstraintLayout rootView,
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
  public static ActivitySegmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must not be null, because the root is attached with addView
   * after inflation.
   */
  @NonNull
  public static ActivitySegmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_segment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySegmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_segment;
      RecyclerView rvSegment = ViewBindings.findChildViewById(rootView, id);
      if (rvSegment == null) {
        break missingId;
      }

      id = R.id.titleBar;
      // The title bar is found as a plain View; its contents are reached through the
      // LayoutTitleBarBinding built on the next line.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      LayoutTitleBarBinding binding_titleBar = LayoutTitleBarBinding.bind(titleBar);

      // A root that is not a ConstraintLayout fails on this cast, but only once both children have
      // been found.
      return new ActivitySegmentBinding((ConstraintLayout) rootView, rvSegment, binding_titleBar);
    }
    // id still holds the failed lookup, so the message names either rv_segment or titleBar,
    // whichever was missing first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
