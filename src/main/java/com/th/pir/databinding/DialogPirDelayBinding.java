/*
 * Binds dialog_pir_delay, a ConstraintLayout holding a minute picker, a second picker, cancel and
 * confirm texts, and a title text. inflate loads the layout unattached and hands it to bind. bind
 * fetches the five views by ID and returns them in one object. The binding sets no picker values
 * or listeners; callers do that through the public fields.
 */
package com.th.pir.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.th.pir.R;

public final class DialogPirDelayBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Bound from picker_delay_minute. Only the picker is exposed, so its range and current value are
   * whatever the layout or the caller sets.
   */
  @NonNull
  public final NumberPickerView delayMinutePicker;

  @NonNull
  public final NumberPickerView delaySecondPicker;

  /**
   * cancelText and sureText come from tvCancel and tvSure, which DialogPirEnableBinding also looks
   * up. Each bind searches only below its own root, so the shared IDs do not clash.
   */
  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView sureText;

  @NonNull
  public final TextView tipTitleText;

  public DialogPirDelayBinding(@NonNull ConstraintLayout rootView,
      @NonNull NumberPickerView delayMinutePicker,
      @NonNull NumberPickerView delaySecondPicker, @NonNull TextView cancelText,
      @NonNull TextView sureText, @NonNull TextView tipTitleText) {
    this.rootView = rootView;
    this.delayMinutePicker = delayMinutePicker;
    this.delaySecondPicker = delaySecondPicker;
    this.cancelText = cancelText;
    this.sureText = sureText;
    this.tipTitleText = tipTitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPirDelayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPirDelayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters; attachToParent true requires a non-null
    // parent for the addView below.
    View root = inflater.inflate(R.layout.dialog_pir_delay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPirDelayBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its ID.
    int id;
    missingId: {
      id = R.id.picker_delay_minute;
      NumberPickerView delayMinutePicker = ViewBindings.findChildViewById(rootView, id);
      if (delayMinutePicker == null) {
        break missingId;
      }

      id = R.id.picker_delay_second;
      NumberPickerView delaySecondPicker = ViewBindings.findChildViewById(rootView, id);
      if (delaySecondPicker == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.tvSure;
      TextView sureText = ViewBindings.findChildViewById(rootView, id);
      if (sureText == null) {
        break missingId;
      }

      id = R.id.tv_tip_title;
      TextView tipTitleText = ViewBindings.findChildViewById(rootView, id);
      if (tipTitleText == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root, and the argument order must match the
      // constructor: minute picker, second picker, cancel, confirm, title.
      return new DialogPirDelayBinding((ConstraintLayout) rootView, delayMinutePicker,
          delaySecondPicker, cancelText, sureText, tipTitleText);
    }
    // Example: in a layout without picker_delay_second, the minute picker is found, the next
    // lookup breaks out, and the message names picker_delay_second.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
