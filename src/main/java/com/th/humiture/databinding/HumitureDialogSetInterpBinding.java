/*
 * Inflates the humiture_dialog_set_interp layout and gathers 17 of its child views into one holder
 * of final fields, so calling code reads fields instead of searching the view tree itself. Both
 * inflate overloads end in bind, which looks up each required view by id in a fixed order. It then
 * either builds the holder or throws, naming the first id it could not find. The root must be a
 * ConstraintLayout because bind casts it, and getRoot hands that same root back to whoever shows
 * or attaches it.
 */
package com.th.humiture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.common.widget.GravityStartOrCenterTextView;
import com.th.humiture.R;

public final class HumitureDialogSetInterpBinding implements ViewBinding {
  /**
   * Top-level view of the inflated layout; bind casts the view it was given to this type, and
   * getRoot returns this exact instance.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout calibrationLayout;

  @NonNull
  public final ConstraintLayout titleLayout;

  /**
   * Plus and minus icons for the two rows; like every field here, it is non-null when built
   * through bind, because bind throws before construction if any lookup fails.
   */
  @NonNull
  public final AppCompatImageView humidityAddButton;

  @NonNull
  public final AppCompatImageView humidityMinusButton;

  @NonNull
  public final AppCompatImageView tempAddButton;

  @NonNull
  public final AppCompatImageView tempMinusButton;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final RelativeLayout humidityRow;

  @NonNull
  public final RelativeLayout tempRow;

  @NonNull
  public final TextView humidityValue;

  @NonNull
  public final TextView humidityTag;

  @NonNull
  public final TextView tempValue;

  @NonNull
  public final TextView tempTag;

  /**
   * Footer text views; no click handling is attached in this class, so the holder only exposes
   * them.
   */
  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView sureButton;

  @NonNull
  public final GravityStartOrCenterTextView titleView;

  public HumitureDialogSetInterpBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout calibrationLayout, @NonNull ConstraintLayout titleLayout,
      @NonNull AppCompatImageView humidityAddButton,
      @NonNull AppCompatImageView humidityMinusButton, @NonNull AppCompatImageView tempAddButton,
      @NonNull AppCompatImageView tempMinusButton, @NonNull View line1, @NonNull View line2,
      @NonNull RelativeLayout humidityRow, @NonNull RelativeLayout tempRow,
      @NonNull TextView humidityValue, @NonNull TextView humidityTag, @NonNull TextView tempValue,
      @NonNull TextView tempTag, @NonNull TextView cancelButton, @NonNull TextView sureButton,
      @NonNull GravityStartOrCenterTextView titleView) {
    this.rootView = rootView;
    this.calibrationLayout = calibrationLayout;
    this.titleLayout = titleLayout;
    this.humidityAddButton = humidityAddButton;
    this.humidityMinusButton = humidityMinusButton;
    this.tempAddButton = tempAddButton;
    this.tempMinusButton = tempMinusButton;
    this.line1 = line1;
    this.line2 = line2;
    this.humidityRow = humidityRow;
    this.tempRow = tempRow;
    this.humidityValue = humidityValue;
    this.humidityTag = humidityTag;
    this.tempValue = tempValue;
    this.tempTag = tempTag;
    this.cancelButton = cancelButton;
    this.sureButton = sureButton;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HumitureDialogSetInterpBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container builds layout params from the root's layout_
    // attributes and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HumitureDialogSetInterpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachToRoot even when parent is given: the parent only supplies
    // layout params, and attaching is done by hand below so that root stays the inflated layout
    // rather than the parent, which inflate returns when it attaches.
    View root = inflater.inflate(R.layout.humiture_dialog_set_interp, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HumitureDialogSetInterpBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so after any break it still holds the id of the view that was
    // missing.
    int id;
    // Labeled block: each failed lookup breaks out to the throw below, and full success returns
    // from inside, so code after the block runs only on failure.
    missingId: {
      id = R.id.cl_calibration;
      // findChildViewById returns null when no view with this id is found under rootView; because
      // lookups run in this fixed order, only the first missing view is reported when several are
      // absent.
      ConstraintLayout calibrationLayout = ViewBindings.findChildViewById(rootView, id);
      if (calibrationLayout == null) {
        break missingId;
      }

      id = R.id.cl_title;
      ConstraintLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.ivCalibrationHumidityAdd;
      AppCompatImageView humidityAddButton = ViewBindings.findChildViewById(rootView, id);
      if (humidityAddButton == null) {
        break missingId;
      }

      id = R.id.ivCalibrationHumidityMinus;
      AppCompatImageView humidityMinusButton = ViewBindings.findChildViewById(rootView, id);
      if (humidityMinusButton == null) {
        break missingId;
      }

      id = R.id.ivCalibrationTempAdd;
      AppCompatImageView tempAddButton = ViewBindings.findChildViewById(rootView, id);
      if (tempAddButton == null) {
        break missingId;
      }

      id = R.id.ivTempCalibrationMinus;
      AppCompatImageView tempMinusButton = ViewBindings.findChildViewById(rootView, id);
      if (tempMinusButton == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.rlCalibrationHumidity;
      RelativeLayout humidityRow = ViewBindings.findChildViewById(rootView, id);
      if (humidityRow == null) {
        break missingId;
      }

      id = R.id.rlCalibrationTemp;
      RelativeLayout tempRow = ViewBindings.findChildViewById(rootView, id);
      if (tempRow == null) {
        break missingId;
      }

      id = R.id.tvCalibrationHumidity;
      TextView humidityValue = ViewBindings.findChildViewById(rootView, id);
      if (humidityValue == null) {
        break missingId;
      }

      id = R.id.tvCalibrationHumidityTag;
      TextView humidityTag = ViewBindings.findChildViewById(rootView, id);
      if (humidityTag == null) {
        break missingId;
      }

      id = R.id.tvCalibrationTemp;
      TextView tempValue = ViewBindings.findChildViewById(rootView, id);
      if (tempValue == null) {
        break missingId;
      }

      id = R.id.tvCalibrationTempTag;
      TextView tempTag = ViewBindings.findChildViewById(rootView, id);
      if (tempTag == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView sureButton = ViewBindings.findChildViewById(rootView, id);
      if (sureButton == null) {
        break missingId;
      }

      id = R.id.tv_title;
      GravityStartOrCenterTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, and this check
      // comes only after all 17 lookups succeed.
      return new HumitureDialogSetInterpBinding((ConstraintLayout) rootView, calibrationLayout,
          titleLayout, humidityAddButton, humidityMinusButton, tempAddButton, tempMinusButton,
          line1, line2, humidityRow, tempRow, humidityValue, humidityTag, tempValue, tempTag,
          cancelButton, sureButton, titleView);
    }
    // Example: if every lookup through tv_cancel succeeds but tv_sure is absent, id still equals
    // R.id.tv_sure, getResourceName gives a name of the form package:id/tv_sure, and the message
    // ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
