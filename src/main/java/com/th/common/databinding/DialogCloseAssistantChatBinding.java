/*
 * Binds a layout with an AppCompatImageView and two TextView items under a RelativeLayout root.
 * inflate creates the tree and calls bind, which finds the three children by id and builds the
 * holder. Callers attach their own handlers through the fields, and a missing child raises a
 * NullPointerException naming its id.
 */
package com.th.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.common.R;

public final class DialogCloseAssistantChatBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final TextView tvFeedback;

  @NonNull
  public final TextView tvSolve;

  public DialogCloseAssistantChatBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivClose, @NonNull TextView tvFeedback, @NonNull TextView tvSolve) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvFeedback = tvFeedback;
    this.tvSolve = tvSolve;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Checks ivClose, tvFeedback and tvSolve in that order; each null result breaks out with id
   * naming that child.
   */
  @NonNull
  public static DialogCloseAssistantChatBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_feedback;
      TextView tvFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedback == null) {
        break missingId;
      }

      id = R.id.tv_solve;
      TextView tvSolve = ViewBindings.findChildViewById(rootView, id);
      if (tvSolve == null) {
        break missingId;
      }

      // Fails with ClassCastException unless the root is the RelativeLayout the rootView field
      // expects.
      return new DialogCloseAssistantChatBinding((RelativeLayout) rootView, ivClose, tvFeedback, tvSolve);
    }
    // E.g. a layout lacking tv_solve yields a message ending in ":id/tv_solve".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogCloseAssistantChatBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCloseAssistantChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, if any, only supplies layout params here; adding happens in the next step.
    View root = inflater.inflate(R.layout.dialog_close_assistant_chat, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
