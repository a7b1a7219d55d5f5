/*
 * Binds a RelativeLayout-rooted layout made of a ConstraintLayout, three WheelView pickers from
 * the wheelview library and two TextViews. inflate creates the hierarchy, and bind resolves the
 * six children by id in a fixed order. Any absent view aborts with a NullPointerException naming
 * it, so a binding that bind returns has every field set. The pickers are only exposed here;
 * filling or reading their values is left to the code that holds the binding.
 */
package com.th.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.gzuliyujiang.wheelview.widget.WheelView;
import com.th.common.R;

public final class DialogHmsTimeSelectBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout layoutTop;

  @NonNull
  public final WheelView pickerHour;

  @NonNull
  public final WheelView pickerMinute;

  @NonNull
  public final WheelView pickerSeconds;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  /**
   * Callers may construct this directly. Unlike bind, no lookup or null check happens here, so the
   * fields hold exactly what is passed.
   */
  public DialogHmsTimeSelectBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout layoutTop, @NonNull WheelView pickerHour,
      @NonNull WheelView pickerMinute, @NonNull WheelView pickerSeconds,
      @NonNull TextView tvCancel, @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.layoutTop = layoutTop;
    this.pickerHour = pickerHour;
    this.pickerMinute = pickerMinute;
    this.pickerSeconds = pickerSeconds;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHmsTimeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with parent null and attachToParent false, so the attach branch is skipped and no
    // parent is dereferenced.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHmsTimeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the returned view is the layout's own root, which keeps the
    // RelativeLayout cast in bind valid.
    View root = inflater.inflate(R.layout.dialog_hms_time_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHmsTimeSelectBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.layout_top;
      ConstraintLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      // The pickers are checked hour, then minute, then seconds. If picker_minute and
      // picker_seconds are both missing, only picker_minute is reported.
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

      id = R.id.picker_seconds;
      WheelView pickerSeconds = ViewBindings.findChildViewById(rootView, id);
      if (pickerSeconds == null) {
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

      // All six lookups succeeded at this point. The cast of rootView fails with
      // ClassCastException if bind was given a view that is not a RelativeLayout.
      return new DialogHmsTimeSelectBinding((RelativeLayout) rootView, layoutTop, pickerHour,
          pickerMinute, pickerSeconds, tvCancel, tvConfirm);
    }
    // The name is resolved only on failure, so the success path makes no resource-name lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
