/*
 * Binds the dialog_new_single_btn_prompt layout: a ConstraintLayout root, a nested
 * ConstraintLayout titleLayout, a plain View line1, the ok and tip TextViews, and a
 * GravityStartOrCenterTextView title. bind resolves all five children before constructing the
 * object, so every field of a returned binding is non-null.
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
import com.th.common.widget.GravityStartOrCenterTextView;

public final class DialogNewSingleBtnPromptBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Both the root and titleLayout are ConstraintLayouts; getRoot returns the outer one, rootView,
   * not this nested one.
   */
  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final View line1;

  @NonNull
  public final TextView ok;

  @NonNull
  public final TextView tip;

  @NonNull
  public final GravityStartOrCenterTextView title;

  public DialogNewSingleBtnPromptBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout titleLayout, @NonNull View line1, @NonNull TextView ok,
      @NonNull TextView tip, @NonNull GravityStartOrCenterTextView title) {
    this.rootView = rootView;
    this.titleLayout = titleLayout;
    this.line1 = line1;
    this.ok = ok;
    this.tip = tip;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewSingleBtnPromptBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached view, so the caller must add getRoot to a container or dialog itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewSingleBtnPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the possibly null parent lets inflation build matching LayoutParams; with a null
    // parent, none are built for the root.
    View root = inflater.inflate(R.layout.dialog_new_single_btn_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewSingleBtnPromptBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      // cl_title is checked first. If it is missing, no other lookup runs and the message names
      // cl_title even when later ids are absent too.
      id = R.id.cl_title;
      ConstraintLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      GravityStartOrCenterTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // title is found by id anywhere under rootView, so this binding does not record whether it
      // sits inside titleLayout.
      return new DialogNewSingleBtnPromptBinding((ConstraintLayout) rootView, titleLayout, line1, ok,
          tip, title);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
