/*
 * Builds the view tree for dialog_countdown_time_select and exposes its hour and minute WheelView
 * pickers and its cancel and confirm text views as final fields. Both inflate overloads end in
 * bind, which looks up every child before constructing, so an instance made through bind has all
 * four children. The root ConstraintLayout is stored twice, as rootView and as contentLayout.
 */
package com.th.socket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.common.widget.time.WheelView;
import com.th.socket.R;

public final class DialogCountdownTimeSelectBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final WheelView pickerHour;

  @NonNull
  public final WheelView pickerMinute;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  public DialogCountdownTimeSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull WheelView pickerHour,
      @NonNull WheelView pickerMinute, @NonNull TextView tvCancel, @NonNull TextView tvConfirm) {
    // Only assigns. Unlike bind, nothing here checks the views, so whatever is passed, null
    // included, is kept as given.
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.pickerHour = pickerHour;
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
  public static DialogCountdownTimeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCountdownTimeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachToRoot false lets the root take its layout params from
    // parent without joining it; the addView below attaches it. If attachToParent is true and
    // parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_countdown_time_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCountdownTimeSelectBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so the error can name the missing one.
    int id;
    missingId: {
      // contentLayout is the root itself, not a child. The cast throws ClassCastException before
      // any lookup when the root is not a ConstraintLayout.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.picker_hour;
      WheelView pickerHour = ViewBindings.findChildViewById(rootView, id);
      if (pickerHour == null) {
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

      return new DialogCountdownTimeSelectBinding((ConstraintLayout) rootView, contentLayout,
          pickerHour, pickerMinute, tvCancel, tvConfirm);
    }
    // Runs only after a break, and id still holds the failed lookup. For example, a missing
    // tv_confirm gives a message ending in its full resource name, in package:id/tv_confirm form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
