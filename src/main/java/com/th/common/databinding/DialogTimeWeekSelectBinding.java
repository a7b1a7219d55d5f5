/*
 * Binds the dialog_time_week_select layout. It has the same top bar, hour, AM/PM and minute
 * WheelView pickers and cancel/confirm text views as the time select dialog. It adds a
 * RelativeLayout repeat row with a CheckBox, a LinearLayout llWeek, seven text views check1 to
 * check7 and a text view tv1. The inflate methods create the tree and hand its root to bind. bind
 * resolves all seventeen child views by ID in a fixed order and either returns a complete binding
 * or throws, naming the first absent ID.
 */
package com.th.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.gzuliyujiang.wheelview.widget.WheelView;
import com.th.common.R;

public final class DialogTimeWeekSelectBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The only view here with its own checked state. Whatever the repeat toggle means is read from
   * this CheckBox, not from rlRepeat.
   */
  @NonNull
  public final CheckBox cbRepeat;

  /**
   * check1 to check7 are typed as TextView rather than CheckBox, so through this binding they
   * expose no checked state of their own. Any selection among them has to be kept by the code that
   * uses the binding.
   */
  @NonNull
  public final TextView check1;

  @NonNull
  public final TextView check2;

  @NonNull
  public final TextView check3;

  @NonNull
  public final TextView check4;

  @NonNull
  public final TextView check5;

  @NonNull
  public final TextView check6;

  @NonNull
  public final TextView check7;

  @NonNull
  public final ConstraintLayout layoutTop;

  /**
   * Held as a separate field, and the check views are not reached through it. bind finds each
   * check view directly under the root by ID, wherever it sits in the tree.
   */
  @NonNull
  public final LinearLayout llWeek;

  @NonNull
  public final WheelView pickerHour;

  @NonNull
  public final WheelView pickerHourAmPm;

  @NonNull
  public final WheelView pickerMinute;

  @NonNull
  public final RelativeLayout rlRepeat;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  /**
   * Takes views that are already resolved. The NonNull annotations are not checked at runtime, so
   * bind is the path that ensures every argument is present.
   */
  public DialogTimeWeekSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbRepeat, @NonNull TextView check1, @NonNull TextView check2,
      @NonNull TextView check3, @NonNull TextView check4, @NonNull TextView check5,
      @NonNull TextView check6, @NonNull TextView check7, @NonNull ConstraintLayout layoutTop,
      @NonNull LinearLayout llWeek, @NonNull WheelView pickerHour,
      @NonNull WheelView pickerHourAmPm, @NonNull WheelView pickerMinute,
      @NonNull RelativeLayout rlRepeat, @NonNull TextView tv1, @NonNull TextView tvCancel,
      @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.cbRepeat = cbRepeat;
    this.check1 = check1;
    this.check2 = check2;
    this.check3 = check3;
    this.check4 = check4;
    this.check5 = check5;
    this.check6 = check6;
    this.check7 = check7;
    this.layoutTop = layoutTop;
    this.llWeek = llWeek;
    this.pickerHour = pickerHour;
    this.pickerHourAmPm = pickerHourAmPm;
    this.pickerMinute = pickerMinute;
    this.rlRepeat = rlRepeat;
    this.tv1 = tv1;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTimeWeekSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the caller adds
    // getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTimeWeekSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root itself. Attaching, when
    // asked, happens in the next step.
    View root = inflater.inflate(R.layout.dialog_time_week_select, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, since addView is called on it without a
      // check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTimeWeekSelectBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so when a break leaves this labelled block, id names the first
    // view not found. For example, if check3 and tv1 are both missing, the lookup stops at check3
    // and the message names check3, never tv1.
    missingId: {
      id = R.id.cb_repeat;
      CheckBox cbRepeat = ViewBindings.findChildViewById(rootView, id);
      if (cbRepeat == null) {
        break missingId;
      }

      id = R.id.check1;
      TextView check1 = ViewBindings.findChildViewById(rootView, id);
      if (check1 == null) {
        break missingId;
      }

      id = R.id.check2;
      TextView check2 = ViewBindings.findChildViewById(rootView, id);
      if (check2 == null) {
        break missingId;
      }

      id = R.id.check3;
      TextView check3 = ViewBindings.findChildViewById(rootView, id);
      if (check3 == null) {
        break missingId;
      }

      id = R.id.check4;
      TextView check4 = ViewBindings.findChildViewById(rootView, id);
      if (check4 == null) {
        break missingId;
      }

      id = R.id.check5;
      TextView check5 = ViewBindings.findChildViewById(rootView, id);
      if (check5 == null) {
        break missingId;
      }

      id = R.id.check6;
      TextView check6 = ViewBindings.findChildViewById(rootView, id);
      if (check6 == null) {
        break missingId;
      }

      id = R.id.check7;
      TextView check7 = ViewBindings.findChildViewById(rootView, id);
      if (check7 == null) {
        break missingId;
      }

      // The remaining IDs are resolved against the same root. Because each lookup is independent,
      // the order below only decides which missing ID is reported first.
      id = R.id.layout_top;
      ConstraintLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.ll_week;
      LinearLayout llWeek = ViewBindings.findChildViewById(rootView, id);
      if (llWeek == null) {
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

      id = R.id.rl_repeat;
      RelativeLayout rlRepeat = ViewBindings.findChildViewById(rootView, id);
      if (rlRepeat == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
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

      // Reached only after all seventeen lookups succeed. The cast throws ClassCastException if
      // the layout root is not a ConstraintLayout.
      return new DialogTimeWeekSelectBinding((ConstraintLayout) rootView, cbRepeat, check1, check2,
          check3, check4, check5, check6, check7, layoutTop, llWeek, pickerHour, pickerHourAmPm,
          pickerMinute, rlRepeat, tv1, tvCancel, tvConfirm);
    }
    // The error path maps the stored numeric ID to its resource name and throws a
    // NullPointerException carrying that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
