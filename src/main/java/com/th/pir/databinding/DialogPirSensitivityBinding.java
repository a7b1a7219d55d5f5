/*
 * Connects the dialog_pir_sensitivity layout to typed view references. inflate builds the view
 * tree and passes it to bind, which looks up eleven child views by id and hands them, with the
 * root, to the constructor. The binding only holds references and reads or changes no view state.
 * If any required id is absent, bind throws instead of returning a partly filled object, so a
 * binding built through bind has every field non-null.
 */
package com.th.pir.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.common.widget.RangeSeekBar;
import com.th.pir.R;

/**
 * View binding for the PIR sensitivity dialog.
 * Holds the radio group for mode selection and the seekbar for a custom sensitivity value.
 */
public final class DialogPirSensitivityBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout; getRoot returns this same object, and no id
   * lookup is done for it.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RadioGroup modeGroup;

  @NonNull
  public final RangeSeekBar seekSensitivity;

  @NonNull
  public final RadioButton sensitivityCustom;

  @NonNull
  public final RadioButton sensitivityHigh;

  @NonNull
  public final RadioButton sensitivityLow;

  @NonNull
  public final RadioButton sensitivityMiddle;

  @NonNull
  public final TextView tips;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final AppCompatTextView tvSeekProgress;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTipTitle;

  /**
   * Stores the given views as they are, with no null or type checks; callers other than bind must
   * supply valid views themselves.
   */
  public DialogPirSensitivityBinding(@NonNull ConstraintLayout root,
      @NonNull RadioGroup modeGroup, @NonNull RangeSeekBar seekSensitivity,
      @NonNull RadioButton sensitivityCustom, @NonNull RadioButton sensitivityHigh,
      @NonNull RadioButton sensitivityLow, @NonNull RadioButton sensitivityMiddle,
      @NonNull TextView tips, @NonNull TextView tvCancel,
      @NonNull AppCompatTextView tvSeekProgress, @NonNull TextView tvSure,
      @NonNull TextView tvTipTitle) {
    this.root = root;
    this.modeGroup = modeGroup;
    this.seekSensitivity = seekSensitivity;
    this.sensitivityCustom = sensitivityCustom;
    this.sensitivityHigh = sensitivityHigh;
    this.sensitivityLow = sensitivityLow;
    this.sensitivityMiddle = sensitivityMiddle;
    this.tips = tips;
    this.tvCancel = tvCancel;
    this.tvSeekProgress = tvSeekProgress;
    this.tvSure = tvSure;
    this.tvTipTitle = tvTipTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent, so the new tree gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static DialogPirSensitivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always called with attachToRoot false, and the view is added afterwards only
   * when attachToParent is true. Passing parent still lets the inflater build layout params for
   * the root. When attachToParent is true, parent must be non-null or addView throws a
   * NullPointerException.
   */
  @NonNull
  public static DialogPirSensitivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_pir_sensitivity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step stores its id in id before searching, so after a break id holds the lookup that
   * failed. Lookups run in a fixed order: with both mode_group and tips absent, the message names
   * mode_group. A view found with the wrong type fails its assignment with ClassCastException, not
   * with the missing-view message.
   */
  @NonNull
  public static DialogPirSensitivityBinding bind(@NonNull View rootView) {
    // Looks up each required child view and reports the first id that is missing.
    int id;
    // The success path returns inside this block, so control reaches the code after it only
    // through a break.
    missingId: {
      id = R.id.mode_group;
      RadioGroup modeGroup = ViewBindings.findChildViewById(rootView, id);
      if (modeGroup == null) {
        break missingId;
      }

      id = R.id.seek_sensitivity;
      RangeSeekBar seekSensitivity = ViewBindings.findChildViewById(rootView, id);
      if (seekSensitivity == null) {
        break missingId;
      }

      id = R.id.sensitivity_custom;
      RadioButton sensitivityCustom = ViewBindings.findChildViewById(rootView, id);
      if (sensitivityCustom == null) {
        break missingId;
      }

      id = R.id.sensitivity_high;
      RadioButton sensitivityHigh = ViewBindings.findChildViewById(rootView, id);
      if (sensitivityHigh == null) {
        break missingId;
      }

      id = R.id.sensitivity_low;
      RadioButton sensitivityLow = ViewBindings.findChildViewById(rootView, id);
      if (sensitivityLow == null) {
        break missingId;
      }

      id = R.id.sensitivity_middle;
      RadioButton sensitivityMiddle = ViewBindings.findChildViewById(rootView, id);
      if (sensitivityMiddle == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_seek_progress;
      AppCompatTextView tvSeekProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvSeekProgress == null) {
        break missingId;
      }

      id = R.id.tvSure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tv_tip_title;
      TextView tvTipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTipTitle == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout or this cast throws ClassCastException, even when
      // every child was found.
      return new DialogPirSensitivityBinding((ConstraintLayout) rootView, modeGroup,
          seekSensitivity, sensitivityCustom, sensitivityHigh, sensitivityLow, sensitivityMiddle,
          tips, tvCancel, tvSeekProgress, tvSure, tvTipTitle);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message;
    // it throws Resources.NotFoundException if the id has no resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
