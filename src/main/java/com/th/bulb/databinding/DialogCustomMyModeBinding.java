/*
 * Inflates or wraps the dialog_custom_my_mode layout and exposes its views as final typed fields,
 * so callers reach each control without their own findViewById calls. Both inflate overloads end
 * in bind. bind looks up each required child by ID in a fixed order and builds the instance only
 * if every lookup succeeds; otherwise it throws, naming the first absent ID. The root
 * ConstraintLayout is kept twice, as rootView and as llAreaView, because the root carries that ID
 * itself and is cast rather than searched for. Instances hold no other state, and no field changes
 * after construction.
 */
package com.th.bulb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.bulb.R;
import com.th.common.widget.CircleView;
import com.th.common.widget.ColorGridPicker;
import com.th.common.widget.ColorTargetWheel;
import com.th.common.widget.DrawableCenterRadioButton;
import com.th.common.widget.colorpicker.ColorPicker;
import com.th.common.widget.temppicker.TempPicker;

public final class DialogCustomMyModeBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; llAreaView refers to this same object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBrightSeekbar;

  @NonNull
  public final ConstraintLayout clLightColor;

  @NonNull
  public final ConstraintLayout clShadowPickerView;

  @NonNull
  public final ColorGridPicker colorGridPicker;

  @NonNull
  public final ColorPicker colorPicker;

  @NonNull
  public final ImageView ivBigLightBulbOff;

  @NonNull
  public final ImageView ivLightBulbOff;

  @NonNull
  public final AppCompatImageView ivShadowPicker;

  @NonNull
  public final LinearLayout lLRGB;

  /**
   * Same object as rootView. bind assigns it by casting the root, not by an ID lookup, so anything
   * done to one is seen through the other.
   */
  @NonNull
  public final ConstraintLayout llAreaView;

  @NonNull
  public final SeekBar luminanceSeekBar;

  @NonNull
  public final CircleView magnifierView;

  @NonNull
  public final RadioGroup radioGroupColorTempe;

  @NonNull
  public final DrawableCenterRadioButton rbColor;

  @NonNull
  public final DrawableCenterRadioButton rbColorGrid;

  @NonNull
  public final DrawableCenterRadioButton rbColorTarget;

  @NonNull
  public final DrawableCenterRadioButton rbColorTempe;

  @NonNull
  public final RelativeLayout rlColorTempeSeekBar;

  @NonNull
  public final HorizontalScrollView scrollTab;

  @NonNull
  public final View split;

  @NonNull
  public final ColorTargetWheel targetWheelPicker;

  @NonNull
  public final TempPicker tempPicker;

  @NonNull
  public final TextView tvB;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvColor;

  @NonNull
  public final TextView tvColorTempe;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvG;

  @NonNull
  public final TextView tvLight;

  @NonNull
  public final TextView tvR;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vRGB;

  /**
   * Stores the views as given, without checks. Only bind guarantees that each one was actually
   * found in this layout.
   */
  public DialogCustomMyModeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBrightSeekbar, @NonNull ConstraintLayout clLightColor,
      @NonNull ConstraintLayout clShadowPickerView, @NonNull ColorGridPicker colorGridPicker,
      @NonNull ColorPicker colorPicker, @NonNull ImageView ivBigLightBulbOff,
      @NonNull ImageView ivLightBulbOff, @NonNull AppCompatImageView ivShadowPicker,
      @NonNull LinearLayout lLRGB, @NonNull ConstraintLayout llAreaView,
      @NonNull SeekBar luminanceSeekBar, @NonNull CircleView magnifierView,
      @NonNull RadioGroup radioGroupColorTempe, @NonNull DrawableCenterRadioButton rbColor,
      @NonNull DrawableCenterRadioButton rbColorGrid,
      @NonNull DrawableCenterRadioButton rbColorTarget,
      @NonNull DrawableCenterRadioButton rbColorTempe,
      @NonNull RelativeLayout rlColorTempeSeekBar, @NonNull HorizontalScrollView scrollTab,
      @NonNull View split, @NonNull ColorTargetWheel targetWheelPicker,
      @NonNull TempPicker tempPicker, @NonNull TextView tvB, @NonNull TextView tvCancel,
      @NonNull TextView tvColor, @NonNull TextView tvColorTempe, @NonNull TextView tvConfirm,
      @NonNull TextView tvG, @NonNull TextView tvLight, @NonNull TextView tvR,
      @NonNull TextView tvTitle, @NonNull View vRGB) {
    this.rootView = rootView;
    this.clBrightSeekbar = clBrightSeekbar;
    this.clLightColor = clLightColor;
    this.clShadowPickerView = clShadowPickerView;
    this.colorGridPicker = colorGridPicker;
    this.colorPicker = colorPicker;
    this.ivBigLightBulbOff = ivBigLightBulbOff;
    this.ivLightBulbOff = ivLightBulbOff;
    this.ivShadowPicker = ivShadowPicker;
    this.lLRGB = lLRGB;
    this.llAreaView = llAreaView;
    this.luminanceSeekBar = luminanceSeekBar;
    this.magnifierView = magnifierView;
    this.radioGroupColorTempe = radioGroupColorTempe;
    this.rbColor = rbColor;
    this.rbColorGrid = rbColorGrid;
    this.rbColorTarget = rbColorTarget;
    this.rbColorTempe = rbColorTempe;
    this.rlColorTempeSeekBar = rlColorTempeSeekBar;
    this.scrollTab = scrollTab;
    this.split = split;
    this.targetWheelPicker = targetWheelPicker;
    this.tempPicker = tempPicker;
    this.tvB = tvB;
    this.tvCancel = tvCancel;
    this.tvColor = tvColor;
    this.tvColorTempe = tvColorTempe;
    this.tvConfirm = tvConfirm;
    this.tvG = tvG;
    this.tvLight = tvLight;
    this.tvR = tvR;
    this.tvTitle = tvTitle;
    this.vRGB = vRGB;
  }

  /**
   * Returns the ConstraintLayout root so the binding can be used wherever a ViewBinding's root
   * view is expected.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflate(inflater, null, false). The root is created without a parent, so it gets
   * no layout params from a container and is not attached anywhere.
   */
  @NonNull
  public static DialogCustomMyModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When a parent is given, it is used during inflation only to build the root's layout params;
   * attaching happens separately below. A true attachToParent with a null parent fails at addView
   * with a NullPointerException, so pass a parent whenever attaching.
   */
  @NonNull
  public static DialogCustomMyModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always called with false so that the returned View is the layout root
    // itself. With true, LayoutInflater returns the parent instead, and bind would then cast and
    // search the wrong view.
    View root = inflater.inflate(R.layout.dialog_custom_my_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a view is missing, the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * Wraps an existing view tree whose root must be a ConstraintLayout. Each lookup assigns id
   * first, so when a result is null the labeled break leaves id holding the ID that failed, and
   * the code after the block reports it.
   */
  @NonNull
  public static DialogCustomMyModeBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this labeled block and skips the constructor call, while a
    // complete pass returns from inside it. Control reaches the throw below only when a view is
    // missing.
    missingId: {
      // Lookups run in field order, and the first null decides which ID is reported. A later
      // missing view stays unreported until the earlier ones are present.
      id = R.id.cl_bright_seekbar;
      // findChildViewById searches beneath rootView, and the result's type comes from the variable
      // it is assigned to. A view with this ID but another class fails here with
      // ClassCastException rather than producing the missing-ID message.
      ConstraintLayout clBrightSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (clBrightSeekbar == null) {
        break missingId;
      }

      id = R.id.clLightColor;
      ConstraintLayout clLightColor = ViewBindings.findChildViewById(rootView, id);
      if (clLightColor == null) {
        break missingId;
      }

      id = R.id.clShadowPickerView;
      ConstraintLayout clShadowPickerView = ViewBindings.findChildViewById(rootView, id);
      if (clShadowPickerView == null) {
        break missingId;
      }

      id = R.id.colorGridPicker;
      ColorGridPicker colorGridPicker = ViewBindings.findChildViewById(rootView, id);
      if (colorGridPicker == null) {
        break missingId;
      }

      id = R.id.colorPicker;
      ColorPicker colorPicker = ViewBindings.findChildViewById(rootView, id);
      if (colorPicker == null) {
        break missingId;
      }

      id = R.id.ivBigLightBulbOff;
      ImageView ivBigLightBulbOff = ViewBindings.findChildViewById(rootView, id);
      if (ivBigLightBulbOff == null) {
        break missingId;
      }

      id = R.id.ivLightBulbOff;
      ImageView ivLightBulbOff = ViewBindings.findChildViewById(rootView, id);
      if (ivLightBulbOff == null) {
        break missingId;
      }

      id = R.id.ivShadowPicker;
      AppCompatImageView ivShadowPicker = ViewBindings.findChildViewById(rootView, id);
      if (ivShadowPicker == null) {
        break missingId;
      }

      id = R.id.lLRGB;
      LinearLayout lLRGB = ViewBindings.findChildViewById(rootView, id);
      if (lLRGB == null) {
        break missingId;
      }

      // The root carries this ID itself and the child search only looks beneath the root, so the
      // field is filled by casting. A root that is not a ConstraintLayout throws
      // ClassCastException at this point, after the nine earlier lookups.
      ConstraintLayout llAreaView = (ConstraintLayout) rootView;

      id = R.id.luminanceSeekBar;
      SeekBar luminanceSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (luminanceSeekBar == null) {
        break missingId;
      }

      id = R.id.magnifierView;
      CircleView magnifierView = ViewBindings.findChildViewById(rootView, id);
      if (magnifierView == null) {
        break missingId;
      }

      id = R.id.radioGroupColorTempe;
      RadioGroup radioGroupColorTempe = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupColorTempe == null) {
        break missingId;
      }

      id = R.id.rbColor;
      DrawableCenterRadioButton rbColor = ViewBindings.findChildViewById(rootView, id);
      if (rbColor == null) {
        break missingId;
      }

      id = R.id.rbColorGrid;
      DrawableCenterRadioButton rbColorGrid = ViewBindings.findChildViewById(rootView, id);
      if (rbColorGrid == null) {
        break missingId;
      }

      id = R.id.rbColorTarget;
      DrawableCenterRadioButton rbColorTarget = ViewBindings.findChildViewById(rootView, id);
      if (rbColorTarget == null) {
        break missingId;
      }

      id = R.id.rbColorTempe;
      DrawableCenterRadioButton rbColorTempe = ViewBindings.findChildViewById(rootView, id);
      if (rbColorTempe == null) {
        break missingId;
      }

      id = R.id.rlColorTempeSeekBar;
      RelativeLayout rlColorTempeSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (rlColorTempeSeekBar == null) {
        break missingId;
      }

      // The message reports the resource entry, not the field name. With scroll_tab absent, the
      // message ends in id/scroll_tab rather than scrollTab; the same holds for cl_bright_seekbar,
      // tv_cancel and tv_confirm.
      id = R.id.scroll_tab;
      HorizontalScrollView scrollTab = ViewBindings.findChildViewById(rootView, id);
      if (scrollTab == null) {
        break missingId;
      }

      id = R.id.split;
      View split = ViewBindings.findChildViewById(rootView, id);
      if (split == null) {
        break missingId;
      }

      id = R.id.targetWheelPicker;
      ColorTargetWheel targetWheelPicker = ViewBindings.findChildViewById(rootView, id);
      if (targetWheelPicker == null) {
        break missingId;
      }

      id = R.id.tempPicker;
      TempPicker tempPicker = ViewBindings.findChildViewById(rootView, id);
      if (tempPicker == null) {
        break missingId;
      }

      id = R.id.tvB;
      TextView tvB = ViewBindings.findChildViewById(rootView, id);
      if (tvB == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvColor;
      TextView tvColor = ViewBindings.findChildViewById(rootView, id);
      if (tvColor == null) {
        break missingId;
      }

      id = R.id.tvColorTempe;
      TextView tvColorTempe = ViewBindings.findChildViewById(rootView, id);
      if (tvColorTempe == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvG;
      TextView tvG = ViewBindings.findChildViewById(rootView, id);
      if (tvG == null) {
        break missingId;
      }

      id = R.id.tvLight;
      TextView tvLight = ViewBindings.findChildViewById(rootView, id);
      if (tvLight == null) {
        break missingId;
      }

      id = R.id.tvR;
      TextView tvR = ViewBindings.findChildViewById(rootView, id);
      if (tvR == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vRGB;
      View vRGB = ViewBindings.findChildViewById(rootView, id);
      if (vRGB == null) {
        break missingId;
      }

      return new DialogCustomMyModeBinding((ConstraintLayout) rootView, clBrightSeekbar,
          clLightColor, clShadowPickerView, colorGridPicker, colorPicker, ivBigLightBulbOff,
          ivLightBulbOff, ivShadowPicker, lLRGB, llAreaView, luminanceSeekBar, magnifierView,
          radioGroupColorTempe, rbColor, rbColorGrid, rbColorTarget, rbColorTempe,
          rlColorTempeSeekBar, scrollTab, split, targetWheelPicker, tempPicker, tvB, tvCancel,
          tvColor, tvColorTempe, tvConfirm, tvG, tvLight, tvR, tvTitle, vRGB);
    }
    // Example: if every lookup before luminanceSeekBar succeeds and that one returns null, id
    // still equals R.id.luminanceSeekBar here. getResourceName turns it into a full name of the
    // form package:id/luminanceSeekBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
