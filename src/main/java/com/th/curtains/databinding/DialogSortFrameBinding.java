/*
 * Binds the dialog_sort_frame layout: a RecyclerView plus cancel and sure text views under a
 * ConstraintLayout root. bind resolves these three ids in order beneath a root that comes from
 * inflate or from the caller. It either returns a fully filled binding or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.th.curtains.databinding;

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

import com.th.curtains.R;

public final class DialogSortFrameBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Only located here. Adapter and layout manager setup are not done by this class.
   */
  @NonNull
  public final RecyclerView frameList;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView sureText;

  public DialogSortFrameBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView frameList, @NonNull TextView cancelText, @NonNull TextView sureText) {
    this.rootView = rootView;
    this.frameList = frameList;
    this.cancelText = cancelText;
    this.sureText = sureText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSortFrameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSortFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation does not attach, so the returned root is this layout's own top element. addView
    // attaches it only when requested, and then parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_sort_frame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSortFrameBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step records its id before searching, so a break carries the failing id to the throw.
    missingId: {
      id = R.id.rv_frame;
      RecyclerView frameList = ViewBindings.findChildViewById(rootView, id);
      if (frameList == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView sureText = ViewBindings.findChildViewById(rootView, id);
      if (sureText == null) {
        break missingId;
      }

      // Reached only with all three views found. A ClassCastException here means the root element
      // is not a ConstraintLayout.
      return new DialogSortFrameBinding((ConstraintLayout) rootView, frameList, cancelText,
          sureText);
    }
    // If rv_frame is missing, the message names rv_frame, and neither text view is looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
