/*
 * Binds the dialog_item_long_click_menu layout: two views typed as plain View and three text views
 * under a ConstraintLayout root. The inflate overloads create the tree and call bind. bind
 * resolves five ids in order and returns the binding only if all of them are found. Otherwise it
 * throws a NullPointerException with the first missing id's resource name.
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

/**
 * The fields match the frame menu binding's without line3, tv_copy and tv_sort, plus tv_edit. Ids
 * are resolved against this layout's own root, so the shared names do not interfere.
 */
public final class DialogItemLongClickMenuBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView deleteText;

  @NonNull
  public final TextView editText;

  /**
   * Assigns the arguments unchecked. Only bind verifies that each of them was found.
   */
  public DialogItemLongClickMenuBinding(@NonNull ConstraintLayout rootView, @NonNull View line1,
      @NonNull View line2, @NonNull TextView cancelText, @NonNull TextView deleteText,
      @NonNull TextView editText) {
    this.rootView = rootView;
    this.line1 = line1;
    this.line2 = line2;
    this.cancelText = cancelText;
    this.deleteText = deleteText;
    this.editText = editText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogItemLongClickMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogItemLongClickMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and then calling addView keeps the returned view as the layout's
    // own root, because an attaching inflate would return parent instead.
    View root = inflater.inflate(R.layout.dialog_item_long_click_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogItemLongClickMenuBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // A failed lookup leaves id set to the id just tried and jumps past the return to the throw.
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

      id = R.id.tv_cancel;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView deleteText = ViewBindings.findChildViewById(rootView, id);
      if (deleteText == null) {
        break missingId;
      }

      // tv_edit is checked last, so it appears in the exception only when the four earlier ids
      // were all found.
      id = R.id.tv_edit;
      TextView editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout, or a
      // ClassCastException is thrown.
      return new DialogItemLongClickMenuBinding((ConstraintLayout) rootView, line1, line2,
          cancelText, deleteText, editText);
    }
    // The resource name, not the raw number, goes into the message, so the missing view can be
    // read off directly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
