/*
 * Binds the dialog_anim_frame_menu layout: three views typed as plain View (line1 to line3) and
 * four text views under a ConstraintLayout root. inflate builds the tree and calls bind. bind
 * checks seven ids in order and constructs the binding only if every one is found. Otherwise it
 * throws a NullPointerException that names the first missing id.
 */
package com.th.curtains.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.curtains.R;

public final class DialogAnimFrameMenuBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * line1 to line3 are bound as plain View, so their lookups accept any view class under those
   * ids.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView copyText;

  @NonNull
  public final TextView deleteText;

  @NonNull
  public final TextView sortText;

  /**
   * Plain field assignment. bind is the path that ensures the arguments were all found under one
   * root.
   */
  public DialogAnimFrameMenuBinding(@NonNull ConstraintLayout rootView, @NonNull View line1,
      @NonNull View line2, @NonNull View line3, @NonNull TextView cancelText,
      @NonNull TextView copyText, @NonNull TextView deleteText, @NonNull TextView sortText) {
    this.rootView = rootView;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.cancelText = cancelText;
    this.copyText = copyText;
    this.deleteText = deleteText;
    this.sortText = sortText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAnimFrameMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When parent is given, it supplies layout params during inflation. Attachment happens only
   * through addView, which needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static DialogAnimFrameMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_anim_frame_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAnimFrameMenuBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Breaking out skips the return, leaving the throw below as the only other exit.
    missingId: {
      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      View line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      // If tv_cancel and tv_sort were both missing, the block breaks here first, so the message
      // names tv_cancel.
      id = R.id.tv_cancel;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.tv_copy;
      TextView copyText = ViewBindings.findChildViewById(rootView, id);
      if (copyText == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView deleteText = ViewBindings.findChildViewById(rootView, id);
      if (deleteText == null) {
        break missingId;
      }

      id = R.id.tv_sort;
      TextView sortText = ViewBindings.findChildViewById(rootView, id);
      if (sortText == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout. Any other root type
      // throws ClassCastException here.
      return new DialogAnimFrameMenuBinding((ConstraintLayout) rootView, line1, line2, line3,
          cancelText, copyText, deleteText, sortText);
    }
    // Every break is preceded by an assignment to id, so this lookup names an id that this method
    // actually searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
