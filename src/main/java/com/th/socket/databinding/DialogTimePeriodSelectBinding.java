/*
 * Builds the view tree for dialog_time_period_select and exposes a minute WheelView with cancel
 * and confirm text views. Its fields and lookups match the on/off interval dialog binding; only
 * the layout resource differs. bind finds picker_minute, tv_cancel and tv_confirm in that order
 * before constructing, and rootView and contentLayout hold the same ConstraintLayout.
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

public final class DialogTimePeriodSelectBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final WheelView pickerMinute;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  public DialogTimePeriodSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull WheelView pickerMinute,
      @NonNull TextView tvCancel, @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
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
  public static DialogTimePeriodSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is inflated detached, and its container-dependent layout
    // attributes produce no layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTimePeriodSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params here; the root joins it through addView, and only when
    // attachToParent is true. A null parent in that case throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_time_period_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTimePeriodSelectBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so the error can name the missing one.
    int id;
    missingId: {
      // The root is cast in place to serve as contentLayout. A non-ConstraintLayout root throws
      // ClassCastException here, ahead of the lookups.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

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

      return new DialogTimePeriodSelectBinding((ConstraintLayout) rootView, contentLayout,
          pickerMinute, tvCancel, tvConfirm);
    }
    // id still names the lookup that broke out. For example, if tv_cancel is absent, the message
    // names it and tv_confirm was never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
