/*
 * Binds the dialog_waiting_progress layout, a FrameLayout root holding a single AppCompatImageView
 * named iv_loading. inflate builds the tree and bind checks that one child. bind exposes the root
 * both as rootView and as rootContainer, which are the same object.
 */
package com.th.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.common.R;

public final class DialogWaitingProgressBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Filled by casting the root in bind rather than by lookup, so it is always the same instance as
   * rootView.
   */
  @NonNull
  public final FrameLayout rootContainer;

  @NonNull
  public final AppCompatImageView ivLoading;

  public DialogWaitingProgressBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout rootContainer, @NonNull AppCompatImageView ivLoading) {
    this.rootView = rootView;
    this.rootContainer = rootContainer;
    this.ivLoading = ivLoading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWaitingProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWaitingProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the layout root reaches bind. When attachToParent is true, parent must
    // be non-null for addView.
    View root = inflater.inflate(R.layout.dialog_waiting_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWaitingProgressBinding bind(@NonNull View rootView) {
    int id;
    // The FrameLayout cast runs before the lookup, so a root of another type throws
    // ClassCastException before iv_loading is checked.
    missingId: {
      // The root view doubles as the container field.
      FrameLayout rootContainer = (FrameLayout) rootView;

      // This is the only lookup, so the error path below can only ever report iv_loading.
      id = R.id.iv_loading;
      AppCompatImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      return new DialogWaitingProgressBinding((FrameLayout) rootView, rootContainer, ivLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
