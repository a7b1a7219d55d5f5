/*
 * Builds the view tree for dialog_mode_type and exposes its views as final fields. These are four
 * arrow ImageViews, LinearLayouts and TextViews for all-day, single time period, dual time periods
 * and sunrise/sunset, and the cancel and confirm text views. inflate creates the tree and passes
 * it to bind. bind looks up all fourteen children in a fixed order and builds the instance only
 * after every lookup succeeds, so every field is non-null when construction goes through bind. The
 * root ConstraintLayout serves as both rootView and contentLayout.
 */
package com.th.socket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.socket.R;

public final class DialogModeTypeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivArrow1;

  @NonNull
  public final ImageView ivArrow2;

  @NonNull
  public final ImageView ivArrow3;

  @NonNull
  public final ImageView ivArrow4;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final LinearLayout llAllDay;

  @NonNull
  public final LinearLayout llDualTimePeriods;

  @NonNull
  public final LinearLayout llSingleTimePeriod;

  @NonNull
  public final LinearLayout llSunriseSunset;

  @NonNull
  public final TextView tvAllDay;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvDualTimePeriods;

  @NonNull
  public final TextView tvSingleTimePeriod;

  @NonNull
  public final TextView tvSunriseSunset;

  public DialogModeTypeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivArrow1,
      @NonNull ImageView ivArrow2, @NonNull ImageView ivArrow3, @NonNull ImageView ivArrow4,
      @NonNull ConstraintLayout contentLayout, @NonNull LinearLayout llAllDay,
      @NonNull LinearLayout llDualTimePeriods, @NonNull LinearLayout llSingleTimePeriod,
      @NonNull LinearLayout llSunriseSunset, @NonNull TextView tvAllDay,
      @NonNull TextView tvCancel, @NonNull TextView tvConfirm,
      @NonNull TextView tvDualTimePeriods, @NonNull TextView tvSingleTimePeriod,
      @NonNull TextView tvSunriseSunset) {
    // Assigns each of the sixteen arguments to its field with no checks. The @NonNull marks are
    // annotations only, so a null passed to this constructor directly is stored as is.
    this.rootView = rootView;
    this.ivArrow1 = ivArrow1;
    this.ivArrow2 = ivArrow2;
    this.ivArrow3 = ivArrow3;
    this.ivArrow4 = ivArrow4;
    this.contentLayout = contentLayout;
    this.llAllDay = llAllDay;
    this.llDualTimePeriods = llDualTimePeriods;
    this.llSingleTimePeriod = llSingleTimePeriod;
    this.llSunriseSunset = llSunriseSunset;
    this.tvAllDay = tvAllDay;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvDualTimePeriods = tvDualTimePeriods;
    this.tvSingleTimePeriod = tvSingleTimePeriod;
    this.tvSunriseSunset = tvSunriseSunset;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogModeTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is inflated detached and its container-dependent
    // layout attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogModeTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params from parent while
    // keeping it detached; the explicit addView then attaches it. A true attachToParent with a
    // null parent fails at addView with NullPointerException.
    View root = inflater.inflate(R.layout.dialog_mode_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogModeTypeBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so the error can name the missing one.
    int id;
    // Each lookup sets id first, then breaks out of this labeled block on null, which skips every
    // later lookup. The block otherwise ends in return, so the throw below is reached only through
    // a break. The first absent view in this order is the one reported, even if several are
    // missing.
    missingId: {
      id = R.id.ivArrow1;
      ImageView ivArrow1 = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow1 == null) {
        break missingId;
      }

      id = R.id.ivArrow2;
      ImageView ivArrow2 = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow2 == null) {
        break missingId;
      }

      id = R.id.ivArrow3;
      ImageView ivArrow3 = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow3 == null) {
        break missingId;
      }

      id = R.id.ivArrow4;
      ImageView ivArrow4 = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow4 == null) {
        break missingId;
      }

      // Here the root cast comes after the four arrow lookups. A missing arrow is therefore
      // reported as a missing view before a root that is not a ConstraintLayout can raise
      // ClassCastException.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.llAllDay;
      LinearLayout llAllDay = ViewBindings.findChildViewById(rootView, id);
      if (llAllDay == null) {
        break missingId;
      }

      id = R.id.llDualTimePeriods;
      LinearLayout llDualTimePeriods = ViewBindings.findChildViewById(rootView, id);
      if (llDualTimePeriods == null) {
        break missingId;
      }

      id = R.id.llSingleTimePeriod;
      LinearLayout llSingleTimePeriod = ViewBindings.findChildViewById(rootView, id);
      if (llSingleTimePeriod == null) {
        break missingId;
      }

      id = R.id.llSunriseSunset;
      LinearLayout llSunriseSunset = ViewBindings.findChildViewById(rootView, id);
      if (llSunriseSunset == null) {
        break missingId;
      }

      id = R.id.tvAllDay;
      TextView tvAllDay = ViewBindings.findChildViewById(rootView, id);
      if (tvAllDay == null) {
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

      id = R.id.tvDualTimePeriods;
      TextView tvDualTimePeriods = ViewBindings.findChildViewById(rootView, id);
      if (tvDualTimePeriods == null) {
        break missingId;
      }

      id = R.id.tvSingleTimePeriod;
      TextView tvSingleTimePeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvSingleTimePeriod == null) {
        break missingId;
      }

      id = R.id.tvSunriseSunset;
      TextView tvSunriseSunset = ViewBindings.findChildViewById(rootView, id);
      if (tvSunriseSunset == null) {
        break missingId;
      }

      // Argument order must match the constructor exactly. Many parameters share a type, so a
      // swapped pair still compiles but wires the wrong view to a field.
      return new DialogModeTypeBinding((ConstraintLayout) rootView, ivArrow1, ivArrow2, ivArrow3,
          ivArrow4, contentLayout, llAllDay, llDualTimePeriods, llSingleTimePeriod,
          llSunriseSunset, tvAllDay, tvCancel, tvConfirm, tvDualTimePeriods, tvSingleTimePeriod,
          tvSunriseSunset);
    }
    // id holds the lookup that failed. For example, if llSunriseSunset is absent, the message ends
    // with its resource name in package:id/llSunriseSunset form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
