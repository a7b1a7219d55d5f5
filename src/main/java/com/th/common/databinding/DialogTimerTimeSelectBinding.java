/*
 * Binds the dialog_timer_time_select layout: hour and minute pickers of type
 * com.th.common.widget.time.WheelView, with no AM/PM picker, plus cancel and confirm text views.
 * inflate creates the tree and bind resolves the four children by ID, throwing with the name of
 * the first one missing. The root is exposed twice, as rootView and as rootContainer, and both
 * refer to the same object.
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
import com.th.common.widget.time.WheelView;

public final class DialogTimerTimeSelectBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Not looked up by ID: bind stores the cast root here, so this field and rootView are always the
   * same instance.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  /**
   * This WheelView comes from com.th.common.widget.time, not from the wheelview library used by
   * the other time dialogs, so code written against one picker type does not carry over to this
   * one.
   */
  @NonNull
  public final WheelView pickerHour;

  @NonNull
  public final WheelView pickerMinute;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  public DialogTimerTimeSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootContainer, @NonNull WheelView pickerHour,
      @NonNull WheelView pickerMinute, @NonNull TextView tvCancel, @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.rootContainer = rootContainer;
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
  public static DialogTimerTimeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTimerTimeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root and not the parent.
    // Attaching is done afterwards, only when attachToParent is true, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_timer_time_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTimerTimeSelectBinding bind(@NonNull View rootView) {
    int id;
    // The cast to ConstraintLayout runs before any lookup, so a root of another type fails with
    // ClassCastException before any missing ID is checked.
    missingId: {
      // The root view doubles as the container field.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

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

      // Looks up the resource ID tvCancel, which is not the tv_cancel used by the other time
      // layouts. This layout must declare exactly this name.
      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      return new DialogTimerTimeSelectBinding((ConstraintLayout) rootView, rootContainer,
          pickerHour, pickerMinute, tvCancel, tvConfirm);
    }
    // id still holds the lookup that failed. The message gives its resource name rather than the
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
