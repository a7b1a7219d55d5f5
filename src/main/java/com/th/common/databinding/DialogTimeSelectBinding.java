/*
 * Holds typed references to the views of the dialog_time_select layout: a top ConstraintLayout,
 * three WheelView pickers for hour, AM/PM and minute, and cancel and confirm text views. The
 * inflate methods build the view tree from that layout and pass its root to bind. bind looks up
 * each child by ID and either returns a binding with every field filled or throws when one is
 * absent. Callers then work with the views only through the public final fields and getRoot().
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

import com.github.gzuliyujiang.wheelview.widget.WheelView;
import com.th.common.R;

public final class DialogTimeSelectBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layoutTop;

  @NonNull
  public final WheelView pickerHour;

  @NonNull
  public final WheelView pickerHourAmPm;

  @NonNull
  public final WheelView pickerMinute;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  public DialogTimeSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutTop, @NonNull WheelView pickerHour,
      @NonNull WheelView pickerHourAmPm, @NonNull WheelView pickerMinute,
      @NonNull TextView tvCancel, @NonNull TextView tvConfirm) {
    // Each field is assigned once here and is final, so a binding keeps pointing at the same view
    // instances for its whole life.
    this.rootView = rootView;
    this.layoutTop = layoutTop;
    this.pickerHour = pickerHour;
    this.pickerHourAmPm = pickerHourAmPm;
    this.pickerMinute = pickerMinute;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTimeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the layout's root gets no layout params from a parent, and the caller
    // must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTimeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, because attaching there would make inflate return
    // the parent rather than the layout root that bind needs. Passing parent still lets the
    // inflater build the root's layout params from the parent's type.
    View root = inflater.inflate(R.layout.dialog_time_select, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTimeSelectBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID in id before the lookup, so a break out of this labelled block
    // leaves id holding the first view not found. Lookups run in the order below: if both
    // picker_hour and tv_confirm are missing, the exception names picker_hour.
    missingId: {
      id = R.id.layout_top;
      ConstraintLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.picker_hour;
      WheelView pickerHour = ViewBindings.findChildViewById(rootView, id);
      if (pickerHour == null) {
        break missingId;
      }

      id = R.id.picker_hour_am_pm;
      WheelView pickerHourAmPm = ViewBindings.findChildViewById(rootView, id);
      if (pickerHourAmPm == null) {
        break missingId;
      }

      id = R.id.picker_minute;
      WheelView pickerMinute = ViewBindings.findChildViewById(rootView, id);
      if (pickerMinute == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. The cast expects the layout root to be a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new DialogTimeSelectBinding((ConstraintLayout) rootView, layoutTop, pickerHour,
          pickerHourAmPm, pickerMinute, tvCancel, tvConfirm);
    }
    // Turns the numeric ID left by the break into its resource name, so the message identifies the
    // view that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
