/*
 * Binds the dialog_new_firmware layout: a ConstraintLayout root with two plain Views, line1 and
 * line2, the cancel and update TextViews, and newFirmware, a GravityStartOrCenterTextView. inflate
 * creates the tree and optionally attaches it. bind then resolves the five children by id and
 * either returns a complete binding or throws for the first absent one.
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

public final class DialogNewFirmwareBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed only as View, so any widget with id line1 is accepted. The same id is also bound in
   * DialogNewSingleBtnPromptBinding.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final GravityStartOrCenterTextView newFirmware;

  @NonNull
  public final TextView update;

  public DialogNewFirmwareBinding(@NonNull ConstraintLayout rootView, @NonNull View line1,
      @NonNull View line2, @NonNull TextView cancel,
      @NonNull GravityStartOrCenterTextView newFirmware, @NonNull TextView update) {
    this.rootView = rootView;
    this.line1 = line1;
    this.line2 = line2;
    this.cancel = cancel;
    this.newFirmware = newFirmware;
    this.update = update;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewFirmwareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewFirmwareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a non-null parent the LayoutParams are resolved even when attachToParent is false, so
    // the root keeps the layout_width and layout_height from the XML.
    View root = inflater.inflate(R.layout.dialog_new_firmware, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewFirmwareBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      // Five lookups run in field order: line1, line2, tv_cancel, tv_new_firmware, tv_update. For
      // example, with only tv_update missing, four succeed and the message names tv_update.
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
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.tv_new_firmware;
      GravityStartOrCenterTextView newFirmware = ViewBindings.findChildViewById(rootView, id);
      if (newFirmware == null) {
        break missingId;
      }

      id = R.id.tv_update;
      TextView update = ViewBindings.findChildViewById(rootView, id);
      if (update == null) {
        break missingId;
      }

      return new DialogNewFirmwareBinding((ConstraintLayout) rootView, line1, line2, cancel,
          newFirmware, update);
    }
    // getResourceName turns the numeric id kept from the last attempted lookup into its readable
    // resource name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
