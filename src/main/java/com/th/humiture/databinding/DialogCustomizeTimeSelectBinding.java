/*
 * Inflates or wraps the dialog_customize_time_select layout and keeps typed references to its
 * seventeen views. Ten fields hold two kinds of view for each of five options: 5 minutes, 15
 * minutes, 1 hour, 12 hours and 24 hours. Each option also has a text view, and the dialog has
 * cancel and confirm buttons. Both inflate overloads finish in bind. bind checks every view once
 * and reports the first missing one, then passes them all, in a fixed order, to the private
 * constructor. Because the fields are final, callers can hold on to the binding and reuse the
 * references for the life of the view tree.
 */
package com.th.humiture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.th.humiture.R;

/**
 * View binding for dialog_customize_time_select.xml.
 */
public final class DialogCustomizeTimeSelectBinding implements ViewBinding {
  /**
   * The root of this layout is a LinearLayout, unlike the ConstraintLayout roots of the other
   * dialogs here; getRoot returns that type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The iv, ll and tv fields come in parallel sets keyed by the same suffix, for example
   * iv5Minutes, ll5Minutes and tv5Minutes. Code that handles one option usually needs all three
   * members of its set.
   */
  @NonNull
  public final AppCompatImageView iv12Hours;

  @NonNull
  public final AppCompatImageView iv15Minutes;

  @NonNull
  public final AppCompatImageView iv1Hours;

  @NonNull
  public final AppCompatImageView iv24Hours;

  @NonNull
  public final AppCompatImageView iv5Minutes;

  @NonNull
  public final LinearLayout ll12Hours;

  @NonNull
  public final LinearLayout ll15Minutes;

  @NonNull
  public final LinearLayout ll1Hours;

  @NonNull
  public final LinearLayout ll24Hours;

  @NonNull
  public final LinearLayout ll5Minutes;

  @NonNull
  public final TextView tv12Hours;

  @NonNull
  public final TextView tv15Minutes;

  @NonNull
  public final TextView tv1Hours;

  @NonNull
  public final TextView tv24Hours;

  @NonNull
  public final TextView tv5Minutes;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  /**
   * Eighteen parameters, with up to seven of the same type side by side. Their order must match
   * the call in bind exactly, because swapping two of the same type would compile and silently
   * mislabel options.
   */
  private DialogCustomizeTimeSelectBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView iv12Hours, @NonNull AppCompatImageView iv15Minutes, @NonNull AppCompatImageView iv1Hours, @NonNull AppCompatImageView iv24Hours, @NonNull AppCompatImageView iv5Minutes, @NonNull LinearLayout ll12Hours, @NonNull LinearLayout ll15Minutes, @NonNull LinearLayout ll1Hours, @NonNull LinearLayout ll24Hours, @NonNull LinearLayout ll5Minutes, @NonNull TextView tv12Hours, @NonNull TextView tv15Minutes, @NonNull TextView tv1Hours, @NonNull TextView tv24Hours, @NonNull TextView tv5Minutes, @NonNull TextView tvCancel, @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.iv12Hours = iv12Hours;
    this.iv15Minutes = iv15Minutes;
    this.iv1Hours = iv1Hours;
    this.iv24Hours = iv24Hours;
    this.iv5Minutes = iv5Minutes;
    this.ll12Hours = ll12Hours;
    this.ll15Minutes = ll15Minutes;
    this.ll1Hours = ll1Hours;
    this.ll24Hours = ll24Hours;
    this.ll5Minutes = ll5Minutes;
    this.tv12Hours = tv12Hours;
    this.tv15Minutes = tv15Minutes;
    this.tv1Hours = tv1Hours;
    this.tv24Hours = tv24Hours;
    this.tv5Minutes = tv5Minutes;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomizeTimeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomizeTimeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so that the explicit addView below decides attachment. A true
    // flag with a null parent fails at parent.addView.
    View root = inflater.inflate(R.layout.dialog_customize_time_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomizeTimeSelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups are grouped by view kind and, within a group, follow the id names (12, 15, 1, 24,
      // 5), not the option length. For example, if ll_1_hours and tv_cancel are both absent, the
      // loop breaks at ll_1_hours and only that id is reported.
      id = R.id.iv_12_hours;
      AppCompatImageView iv12Hours = ViewBindings.findChildViewById(rootView, id);
      if (iv12Hours == null) {
        break missingId;
      }

      id = R.id.iv_15_minutes;
      AppCompatImageView iv15Minutes = ViewBindings.findChildViewById(rootView, id);
      if (iv15Minutes == null) {
        break missingId;
      }

      id = R.id.iv_1_hours;
      AppCompatImageView iv1Hours = ViewBindings.findChildViewById(rootView, id);
      if (iv1Hours == null) {
        break missingId;
      }

      id = R.id.iv_24_hours;
      AppCompatImageView iv24Hours = ViewBindings.findChildViewById(rootView, id);
      if (iv24Hours == null) {
        break missingId;
      }

      id = R.id.iv_5_minutes;
      AppCompatImageView iv5Minutes = ViewBindings.findChildViewById(rootView, id);
      if (iv5Minutes == null) {
        break missingId;
      }

      // Second group: the five LinearLayout containers, checked in the same suffix order as the
      // images.
      id = R.id.ll_12_hours;
      LinearLayout ll12Hours = ViewBindings.findChildViewById(rootView, id);
      if (ll12Hours == null) {
        break missingId;
      }

      id = R.id.ll_15_minutes;
      LinearLayout ll15Minutes = ViewBindings.findChildViewById(rootView, id);
      if (ll15Minutes == null) {
        break missingId;
      }

      id = R.id.ll_1_hours;
      LinearLayout ll1Hours = ViewBindings.findChildViewById(rootView, id);
      if (ll1Hours == null) {
        break missingId;
      }

      id = R.id.ll_24_hours;
      LinearLayout ll24Hours = ViewBindings.findChildViewById(rootView, id);
      if (ll24Hours == null) {
        break missingId;
      }

      id = R.id.ll_5_minutes;
      LinearLayout ll5Minutes = ViewBindings.findChildViewById(rootView, id);
      if (ll5Minutes == null) {
        break missingId;
      }

      // Third group: the five option labels. The cancel and confirm buttons are checked after
      // them.
      id = R.id.tv_12_hours;
      TextView tv12Hours = ViewBindings.findChildViewById(rootView, id);
      if (tv12Hours == null) {
        break missingId;
      }

      id = R.id.tv_15_minutes;
      TextView tv15Minutes = ViewBindings.findChildViewById(rootView, id);
      if (tv15Minutes == null) {
        break missingId;
      }

      id = R.id.tv_1_hours;
      TextView tv1Hours = ViewBindings.findChildViewById(rootView, id);
      if (tv1Hours == null) {
        break missingId;
      }

      id = R.id.tv_24_hours;
      TextView tv24Hours = ViewBindings.findChildViewById(rootView, id);
      if (tv24Hours == null) {
        break missingId;
      }

      id = R.id.tv_5_minutes;
      TextView tv5Minutes = ViewBindings.findChildViewById(rootView, id);
      if (tv5Minutes == null) {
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

      // Argument order must follow the constructor's parameter list. The cast requires the layout
      // root to be a LinearLayout.
      return new DialogCustomizeTimeSelectBinding((LinearLayout) rootView, iv12Hours, iv15Minutes, iv1Hours, iv24Hours, iv5Minutes, ll12Hours, ll15Minutes, ll1Hours, ll24Hours, ll5Minutes, tv12Hours, tv15Minutes, tv1Hours, tv24Hours, tv5Minutes, tvCancel, tvConfirm);
    }
    // Only the first missing id reaches this line, so fixing one missing view can reveal another
    // on the next run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
