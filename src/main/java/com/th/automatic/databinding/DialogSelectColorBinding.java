/*
 * Holds typed references to the views of the dialog_select_color layout. These are a
 * ConstraintLayout root, several containers, five QcSelectView options, five color picker widgets,
 * an RGBGroup, a RecyclerView, and three text views. inflate builds the view tree and forwards its
 * root to bind. bind resolves nineteen child ids in a fixed order and either passes all of them to
 * the constructor or throws NullPointerException naming the first id not found. Unlike the other
 * layouts, this one has no nested bindings, so every field is a direct view.
 */
package com.th.automatic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.automatic.R;
import com.th.common.widget.ColorGridPicker;
import com.th.common.widget.ColorTargetWheel;
import com.th.common.widget.HSVRingColorView;
import com.th.common.widget.QcSelectView;
import com.th.common.widget.RGBGroup;
import com.th.common.widget.TempArcView;
import com.th.common.widget.sweepcolor.ColorWheelView;

public final class DialogSelectColorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout clType;

  @NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * The five fields ending in Option are QcSelectView instances found by the iv_picker_* ids. They
   * are separate from the picker widgets found by the picker_* ids further down.
   */
  @NonNull
  public final QcSelectView pickerGridOption;

  @NonNull
  public final QcSelectView pickerRingOption;

  @NonNull
  public final QcSelectView pickerRingWhiteOption;

  @NonNull
  public final QcSelectView pickerSectorOption;

  @NonNull
  public final QcSelectView pickerWheelOption;

  @NonNull
  public final ConstraintLayout layoutColorCommon;

  @NonNull
  public final ConstraintLayout layoutColorPicker;

  @NonNull
  public final RecyclerView listCommonColor;

  /**
   * The five picker fields each have their own widget type, so a view under the same id with a
   * different class throws ClassCastException in bind when it is assigned.
   */
  @NonNull
  public final ColorGridPicker pickerGrid;

  @NonNull
  public final HSVRingColorView pickerRing;

  @NonNull
  public final TempArcView pickerRingWhite;

  @NonNull
  public final ColorTargetWheel pickerSector;

  @NonNull
  public final ColorWheelView pickerWheel;

  @NonNull
  public final RGBGroup rgbGroup;

  /**
   * Bound to the id tv2 as it stands in the layout.
   */
  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  /**
   * The root comes first, followed by the nineteen children in the same order bind looks them up.
   * A different order would not compile only where the parameter types differ. Several types
   * repeat, such as the five QcSelectView and four ConstraintLayout parameters, so a swap among
   * those would go unnoticed.
   */
  public DialogSelectColorBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout clType, @NonNull ConstraintLayout constraintLayout,
      @NonNull QcSelectView pickerGridOption, @NonNull QcSelectView pickerRingOption,
      @NonNull QcSelectView pickerRingWhiteOption, @NonNull QcSelectView pickerSectorOption,
      @NonNull QcSelectView pickerWheelOption, @NonNull ConstraintLayout layoutColorCommon,
      @NonNull ConstraintLayout layoutColorPicker, @NonNull RecyclerView listCommonColor,
      @NonNull ColorGridPicker pickerGrid, @NonNull HSVRingColorView pickerRing,
      @NonNull TempArcView pickerRingWhite, @NonNull ColorTargetWheel pickerSector,
      @NonNull ColorWheelView pickerWheel, @NonNull RGBGroup rgbGroup, @NonNull TextView tv2,
      @NonNull TextView tvCancel, @NonNull TextView tvConfirm) {
    this.root = root;
    this.clType = clType;
    this.constraintLayout = constraintLayout;
    this.pickerGridOption = pickerGridOption;
    this.pickerRingOption = pickerRingOption;
    this.pickerRingWhiteOption = pickerRingWhiteOption;
    this.pickerSectorOption = pickerSectorOption;
    this.pickerWheelOption = pickerWheelOption;
    this.layoutColorCommon = layoutColorCommon;
    this.layoutColorPicker = layoutColorPicker;
    this.listCommonColor = listCommonColor;
    this.pickerGrid = pickerGrid;
    this.pickerRing = pickerRing;
    this.pickerRingWhite = pickerRingWhite;
    this.pickerSector = pickerSector;
    this.pickerWheel = pickerWheel;
    this.rgbGroup = rgbGroup;
    this.tv2 = tv2;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogSelectColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root layout params from it. A true
    // attachToParent then calls addView on parent, which must not be null.
    View root = inflater.inflate(R.layout.dialog_select_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectColorBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // Each step writes its id before the lookup, so after a break, id names the first view absent.
    // For example, if everything up to picker_ring exists but picker_ring_white does not, the
    // message names picker_ring_white, and the later lookups never run.
    missingId: {
      id = R.id.cl_type;
      ConstraintLayout clType = ViewBindings.findChildViewById(rootView, id);
      if (clType == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      // The option views are found by iv_picker_* ids rather than ids that match their field
      // names, so a rename in the layout must be mirrored here.
      id = R.id.iv_picker_grid;
      QcSelectView pickerGridOption = ViewBindings.findChildViewById(rootView, id);
      if (pickerGridOption == null) {
        break missingId;
      }

      id = R.id.iv_picker_ring;
      QcSelectView pickerRingOption = ViewBindings.findChildViewById(rootView, id);
      if (pickerRingOption == null) {
        break missingId;
      }

      id = R.id.iv_picker_ring_white;
      QcSelectView pickerRingWhiteOption = ViewBindings.findChildViewById(rootView, id);
      if (pickerRingWhiteOption == null) {
        break missingId;
      }

      id = R.id.iv_picker_sector;
      QcSelectView pickerSectorOption = ViewBindings.findChildViewById(rootView, id);
      if (pickerSectorOption == null) {
        break missingId;
      }

      id = R.id.iv_picker_wheel;
      QcSelectView pickerWheelOption = ViewBindings.findChildViewById(rootView, id);
      if (pickerWheelOption == null) {
        break missingId;
      }

      id = R.id.layout_color_common;
      ConstraintLayout layoutColorCommon = ViewBindings.findChildViewById(rootView, id);
      if (layoutColorCommon == null) {
        break missingId;
      }

      id = R.id.layout_color_picker;
      ConstraintLayout layoutColorPicker = ViewBindings.findChildViewById(rootView, id);
      if (layoutColorPicker == null) {
        break missingId;
      }

      id = R.id.list_common_color;
      RecyclerView listCommonColor = ViewBindings.findChildViewById(rootView, id);
      if (listCommonColor == null) {
        break missingId;
      }

      id = R.id.picker_grid;
      ColorGridPicker pickerGrid = ViewBindings.findChildViewById(rootView, id);
      if (pickerGrid == null) {
        break missingId;
      }

      id = R.id.picker_ring;
      HSVRingColorView pickerRing = ViewBindings.findChildViewById(rootView, id);
      if (pickerRing == null) {
        break missingId;
      }

      id = R.id.picker_ring_white;
      TempArcView pickerRingWhite = ViewBindings.findChildViewById(rootView, id);
      if (pickerRingWhite == null) {
        break missingId;
      }

      id = R.id.picker_sector;
      ColorTargetWheel pickerSector = ViewBindings.findChildViewById(rootView, id);
      if (pickerSector == null) {
        break missingId;
      }

      id = R.id.picker_wheel;
      ColorWheelView pickerWheel = ViewBindings.findChildViewById(rootView, id);
      if (pickerWheel == null) {
        break missingId;
      }

      id = R.id.rgb_group;
      RGBGroup rgbGroup = ViewBindings.findChildViewById(rootView, id);
      if (rgbGroup == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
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

      // The cast requires a ConstraintLayout root, or it throws ClassCastException. The remaining
      // arguments follow the constructor's parameter order exactly.
      return new DialogSelectColorBinding((ConstraintLayout) rootView, clType, constraintLayout,
          pickerGridOption, pickerRingOption, pickerRingWhiteOption, pickerSectorOption,
          pickerWheelOption, layoutColorCommon, layoutColorPicker, listCommonColor, pickerGrid,
          pickerRing, pickerRingWhite, pickerSector, pickerWheel, rgbGroup, tv2, tvCancel,
          tvConfirm);
    }
    // Reached only through a break. getResourceName turns the stored id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
