/*
 * Inflates or wraps the activity_log_list layout and keeps typed references to its
 * ConstraintLayout root, a back image, a RecyclerView and a clear text view. Both inflate
 * overloads finish in bind. bind finds the three views once and stops at the first absent one,
 * otherwise building the binding through the private constructor. The RecyclerView is returned as
 * found, and nothing here sets its adapter or layout manager.
 */
package com.th.logger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.logger.R;

public final class ActivityLogListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvClear;

  /**
   * Reached only from bind with all three views found, so none of the final fields is null.
   */
  private ActivityLogListBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivBack, @NonNull RecyclerView recyclerView, @NonNull TextView tvClear) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.recyclerView = recyclerView;
    this.tvClear = tvClear;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLogListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses the parent only to build layout params. The addView below attaches the
    // root when requested, and a null parent with a true flag throws there.
    View root = inflater.inflate(R.layout.activity_log_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLogListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is reassigned before each lookup; after a break it names the missing view: iv_back,
      // then recycler_view, then tv_clear in that order.
      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_clear;
      TextView tvClear = ViewBindings.findChildViewById(rootView, id);
      if (tvClear == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityLogListBinding((ConstraintLayout) rootView, ivBack, recyclerView, tvClear);
    }
    // The resource name of the failed id is used in the exception text so the missing view can be
    // located in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
