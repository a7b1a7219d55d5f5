/*
 * Holds typed references to the views of the item_ota_update_note layout: a RelativeLayout root,
 * the tvNote text view and the viewYd view. Callers either inflate the layout, which then runs
 * bind, or hand an already inflated root straight to bind. Both paths end in one constructor call
 * that fills every final field, so an instance never exists with one of its views missing.
 */
package com.project.huancaiapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.project.huancaiapp.R;

public final class ItemOtaUpdateNoteBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView tvNote;

  @NonNull
  public final View viewYd;

  public ItemOtaUpdateNoteBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView tvNote, @NonNull View viewYd) {
    this.rootView = rootView;
    this.tvNote = tvNote;
    this.viewYd = viewYd;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOtaUpdateNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOtaUpdateNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets the parent supply layout params without adding the view;
    // the addView below does the attaching, so parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_ota_update_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOtaUpdateNoteBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out to the error below, reporting its id.
    int id;
    missingId: {
      id = R.id.tvNote;
      AppCompatTextView tvNote = ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.view_yd;
      View viewYd = ViewBindings.findChildViewById(rootView, id);
      if (viewYd == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the cast throws ClassCastException if the passed
      // root is not a RelativeLayout.
      return new ItemOtaUpdateNoteBinding((RelativeLayout) rootView, tvNote, viewYd);
    }
    // getResourceName turns the numeric id into its full resource name; with tvNote present but
    // view_yd absent, id still holds R.id.view_yd, so the message names view_yd.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
