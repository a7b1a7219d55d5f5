/*
 * Binds dialog_pir_enable, a ConstraintLayout with a PirRadioGroup mode tab and two time
 * selectors, start and end. Each selector has three NumberPickerView wheels for hour, minute and
 * AM/PM, and the layout also has cancel and confirm texts. inflate loads the layout unattached and
 * passes it to bind, which looks up nine views by ID and stores them in final fields. The binding
 * sets no picker ranges, values or listeners; the caller fills and reads them through these
 * fields.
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
import com.th.pir.widget.PirRadioGroup;

public final class DialogPirEnableBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Looked up under ll_mode_tab and cast to the module's PirRadioGroup, so the layout must declare
   * that class at that ID.
   */
  @NonNull
  public final PirRadioGroup modeTabGroup;

  /**
   * The pickers are declared end before start, the same order in which bind searches for them: end
   * AM/PM, hour and minute, then start AM/PM, hour and minute.
   */
  @NonNull
  public final NumberPickerView endAmPmPicker;

  @NonNull
  public final NumberPickerView endHourPicker;

  @NonNull
  public final NumberPickerView endMinutePicker;

  @NonNull
  public final NumberPickerView startAmPmPicker;

  @NonNull
  public final NumberPickerView startHourPicker;

  @NonNull
  public final NumberPickerView startMinutePicker;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView sureText;

  /**
   * The parameters follow the same end-then-start order as the fields. Swapping two
   * NumberPickerView arguments would still compile but would store start and end pickers in the
   * wrong fields.
   */
  public DialogPirEnableBinding(@NonNull ConstraintLayout rootView,
      @NonNull PirRadioGroup modeTabGroup, @NonNull NumberPickerView endAmPmPicker,
      @NonNull NumberPickerView endHourPicker, @NonNull NumberPickerView endMinutePicker,
      @NonNull NumberPickerView startAmPmPicker, @NonNull NumberPickerView startHourPicker,
      @NonNull NumberPickerView startMinutePicker, @NonNull TextView cancelText,
      @NonNull TextView sureText) {
    this.rootView = rootView;
    this.modeTabGroup = modeTabGroup;
    this.endAmPmPicker = endAmPmPicker;
    this.endHourPicker = endHourPicker;
    this.endMinutePicker = endMinutePicker;
    this.startAmPmPicker = startAmPmPicker;
    this.startHourPicker = startHourPicker;
    this.startMinutePicker = startMinutePicker;
    this.cancelText = cancelText;
    this.sureText = sureText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPirEnableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPirEnableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attachToParent true requires a non-null parent
    // for the addView below.
    View root = inflater.inflate(R.layout.dialog_pir_enable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPirEnableBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its ID.
    int id;
    missingId: {
      id = R.id.ll_mode_tab;
      PirRadioGroup modeTabGroup = ViewBindings.findChildViewById(rootView, id);
      if (modeTabGroup == null) {
        break missingId;
      }

      id = R.id.picker_end_am_pm;
      NumberPickerView endAmPmPicker = ViewBindings.findChildViewById(rootView, id);
      if (endAmPmPicker == null) {
        break missingId;
      }

      id = R.id.picker_end_hour;
      NumberPickerView endHourPicker = ViewBindings.findChildViewById(rootView, id);
      if (endHourPicker == null) {
        break missingId;
      }

      id = R.id.picker_end_minute;
      NumberPickerView endMinutePicker = ViewBindings.findChildViewById(rootView, id);
      if (endMinutePicker == null) {
        break missingId;
      }

      id = R.id.picker_start_am_pm;
      NumberPickerView startAmPmPicker = ViewBindings.findChildViewById(rootView, id);
      if (startAmPmPicker == null) {
        break missingId;
      }

      id = R.id.picker_start_hour;
      NumberPickerView startHourPicker = ViewBindings.findChildViewById(rootView, id);
      if (startHourPicker == null) {
        break missingId;
      }

      id = R.id.picker_start_minute;
      NumberPickerView startMinutePicker = ViewBindings.findChildViewById(rootView, id);
      if (startMinutePicker == null) {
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

      // Reached only once all nine views are found; the root cast requires a ConstraintLayout top
      // element.
      return new DialogPirEnableBinding((ConstraintLayout) rootView, modeTabGroup, endAmPmPicker,
          endHourPicker, endMinutePicker, startAmPmPicker, startHourPicker, startMinutePicker,
          cancelText, sureText);
    }
    // For example, if picker_start_hour is absent, the three end pickers and the start AM/PM
    // picker are found first, and the message names picker_start_hour.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
