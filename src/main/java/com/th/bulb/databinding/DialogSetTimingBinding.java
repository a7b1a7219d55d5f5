/*
 * Binds the dialog_set_timing layout. Its ConstraintLayout root contains three included
 * sub-layouts plus a close ImageView and a title TextView. bind finds each include's root by ID
 * and passes it to that layout's own binding class, so the result nests CloseLightLayoutBinding,
 * OpenLightLayoutBinding and LayoutTimerTipBinding alongside plain views. An absent ID ends in a
 * NullPointerException naming it, and the root is held as both rootView and setTimingLayout.
 */
package com.th.bulb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.bulb.R;
import com.th.common.databinding.CloseLightLayoutBinding;
import com.th.common.databinding.LayoutTimerTipBinding;
import com.th.common.databinding.OpenLightLayoutBinding;

public final class DialogSetTimingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Wraps the include found under R.id.close_light; its inner views are reached through this
   * nested binding, not through fields of this class.
   */
  @NonNull
  public final CloseLightLayoutBinding closeLightBinding;

  @NonNull
  public final OpenLightLayoutBinding openLightBinding;

  @NonNull
  public final ImageView ivClose;

  /**
   * Same object as rootView, assigned by casting the root in bind.
   */
  @NonNull
  public final ConstraintLayout setTimingLayout;

  /**
   * Wraps the include found under R.id.timing_tip.
   */
  @NonNull
  public final LayoutTimerTipBinding timerTipBinding;

  @NonNull
  public final TextView tvTitle;

  public DialogSetTimingBinding(@NonNull ConstraintLayout rootView,
      @NonNull CloseLightLayoutBinding closeLightBinding,
      @NonNull OpenLightLayoutBinding openLightBinding, @NonNull ImageView ivClose,
      @NonNull ConstraintLayout setTimingLayout, @NonNull LayoutTimerTipBinding timerTipBinding,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.closeLightBinding = closeLightBinding;
    this.openLightBinding = openLightBinding;
    this.ivClose = ivClose;
    this.setTimingLayout = setTimingLayout;
    this.timerTipBinding = timerTipBinding;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSetTimingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A parent only supplies layout params during inflation. With attachToParent true it must be
   * non-null, since addView is called on it.
   */
  @NonNull
  public static DialogSetTimingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_set_timing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSetTimingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.close_light;
      View closeLight = ViewBindings.findChildViewById(rootView, id);
      if (closeLight == null) {
        break missingId;
      }
      // The nested bind runs as soon as its include is found, before in_open_light is looked up.
      // Anything it raises therefore happens ahead of the remaining checks here.
      CloseLightLayoutBinding closeLightBinding = CloseLightLayoutBinding.bind(closeLight);

      // Field names do not follow these IDs: in_open_light feeds openLightBinding and timing_tip
      // feeds timerTipBinding. A missing-view message names the ID, for example id/in_open_light.
      id = R.id.in_open_light;
      View inOpenLight = ViewBindings.findChildViewById(rootView, id);
      if (inOpenLight == null) {
        break missingId;
      }
      OpenLightLayoutBinding openLightBinding = OpenLightLayoutBinding.bind(inOpenLight);

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // The root carries this ID and is not searched among its own children, so it is cast instead
      // of looked up.
      ConstraintLayout setTimingLayout = (ConstraintLayout) rootView;

      id = R.id.timing_tip;
      View timingTip = ViewBindings.findChildViewById(rootView, id);
      if (timingTip == null) {
        break missingId;
      }
      LayoutTimerTipBinding timerTipBinding = LayoutTimerTipBinding.bind(timingTip);

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogSetTimingBinding((ConstraintLayout) rootView, closeLightBinding,
          openLightBinding, ivClose, setTimingLayout, timerTipBinding, tvTitle);
    }
    // id is the lookup that last ran. With close_light, in_open_light and ivClose found but
    // timing_tip absent, id is R.id.timing_tip and the message ends in id/timing_tip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
