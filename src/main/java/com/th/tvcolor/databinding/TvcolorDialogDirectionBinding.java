/*
 * Holds typed references to the six views with IDs in the direction dialog layout: a title bar and
 * title, a divider, a RecyclerView, and cancel and confirm texts. inflate builds the tree
 * detached, optionally adds it to a parent, then calls bind. bind looks up each view in order and
 * throws on the first one that is absent.
 */
package com.th.tvcolor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.common.widget.GravityStartOrCenterTextView;
import com.th.tvcolor.R;

public final class TvcolorDialogDirectionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final View line;

  @NonNull
  public final RecyclerView recycleDirection;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final GravityStartOrCenterTextView tvTitle;

  public TvcolorDialogDirectionBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout clTitle, @NonNull View line,
      @NonNull RecyclerView recycleDirection, @NonNull TextView tvCancel, @NonNull TextView tvSure,
      @NonNull GravityStartOrCenterTextView tvTitle) {
    this.root = root;
    this.clTitle = clTitle;
    this.line = line;
    this.recycleDirection = recycleDirection;
    this.tvCancel = tvCancel;
    this.tvSure = tvSure;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static TvcolorDialogDirectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TvcolorDialogDirectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; if attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.tvcolor_dialog_direction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TvcolorDialogDirectionBinding bind(@NonNull View rootView) {
    // Tracks the ID of the current lookup so the error path can report which view was missing.
    int id;
    missingId: {
      id = R.id.cl_title;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.recycle_direction;
      // Each typed local is a cast from the generic lookup, so a view of the wrong class under
      // this ID throws ClassCastException instead of taking the missing-view path.
      RecyclerView recycleDirection = ViewBindings.findChildViewById(rootView, id);
      if (recycleDirection == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tv_title;
      GravityStartOrCenterTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout; it is stored as root and returned by getRoot.
      return new TvcolorDialogDirectionBinding((ConstraintLayout) rootView, clTitle, line,
          recycleDirection, tvCancel, tvSure, tvTitle);
    }
    // Example: with cl_title and line present but recycle_direction absent, id holds
    // R.id.recycle_direction, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
