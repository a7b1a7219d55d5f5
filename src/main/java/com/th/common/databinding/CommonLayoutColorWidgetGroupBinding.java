/*
 * Binds a layout of five picker views of different types, five QcSelectView items and a
 * LinearLayout, under a ConstraintLayout root, to typed fields. inflate creates the view tree and
 * calls bind, which resolves all eleven children by id in a fixed order. It constructs the holder
 * only when every child is present. Callers then drive the pickers and selectors through the
 * public fields; this class keeps only the references found at bind time and does not wire them
 * together.
 */
package com.th.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.common.R;
import com.th.common.widget.ColorGridPicker;
import com.th.common.widget.ColorTargetWheel;
import com.th.common.widget.HSVRingColorView;
import com.th.common.widget.QcSelectView;
import com.th.common.widget.TempArcView;
import com.th.common.widget.sweepcolor.ColorWheelView;

public final class CommonLayoutColorWidgetGroupBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final QcSelectView ivPickerGrid;

  @NonNull
  public final QcSelectView ivPickerRing;

  @NonNull
  public final QcSelectView ivPickerRingWhite;

  @NonNull
  public final QcSelectView ivPickerSector;

  @NonNull
  public final QcSelectView ivPickerWheel;

  @NonNull
  public final LinearLayout llType;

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

  public CommonLayoutColorWidgetGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull QcSelectView ivPickerGrid, @NonNull QcSelectView ivPickerRing, @NonNull QcSelectView ivPickerRingWhite,
      @NonNull QcSelectView ivPickerSector, @NonNull QcSelectView ivPickerWheel, @NonNull LinearLayout llType,
      @NonNull ColorGridPicker pickerGrid, @NonNull HSVRingColorView pickerRing, @NonNull TempArcView pickerRingWhite,
      @NonNull ColorTargetWheel pickerSector, @NonNull ColorWheelView pickerWheel) {
    this.rootView = rootView;
    this.ivPickerGrid = ivPickerGrid;
    this.ivPickerRing = ivPickerRing;
    this.ivPickerRingWhite = ivPickerRingWhite;
    this.ivPickerSector = ivPickerSector;
    this.ivPickerWheel = ivPickerWheel;
    this.llType = llType;
    this.pickerGrid = pickerGrid;
    this.pickerRing = pickerRing;
    this.pickerRingWhite = pickerRingWhite;
    this.pickerSector = pickerSector;
    this.pickerWheel = pickerWheel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Resolves the five selector views, then llType, then the five pickers; reordering these steps
   * changes which id is reported when more than one child is absent, but not the success case.
   */
  @NonNull
  public static CommonLayoutColorWidgetGroupBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves this block with id set to the child just searched, skipping the constructor
    // call so no partly filled holder is ever returned.
    missingId: {
      id = R.id.iv_picker_grid;
      QcSelectView ivPickerGrid = ViewBindings.findChildViewById(rootView, id);
      if (ivPickerGrid == null) {
        break missingId;
      }

      id = R.id.iv_picker_ring;
      QcSelectView ivPickerRing = ViewBindings.findChildViewById(rootView, id);
      if (ivPickerRing == null) {
        break missingId;
      }

      id = R.id.iv_picker_ring_white;
      QcSelectView ivPickerRingWhite = ViewBindings.findChildViewById(rootView, id);
      if (ivPickerRingWhite == null) {
        break missingId;
      }

      id = R.id.iv_picker_sector;
      QcSelectView ivPickerSector = ViewBindings.findChildViewById(rootView, id);
      if (ivPickerSector == null) {
        break missingId;
      }

      id = R.id.iv_picker_wheel;
      QcSelectView ivPickerWheel = ViewBindings.findChildViewById(rootView, id);
      if (ivPickerWheel == null) {
        break missingId;
      }

      id = R.id.ll_type;
      LinearLayout llType = ViewBindings.findChildViewById(rootView, id);
      if (llType == null) {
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

      // Throws ClassCastException when the given root is not a ConstraintLayout, even after all
      // eleven lookups have succeeded.
      return new CommonLayoutColorWidgetGroupBinding((ConstraintLayout) rootView, ivPickerGrid, ivPickerRing,
          ivPickerRingWhite, ivPickerSector, ivPickerWheel, llType, pickerGrid, pickerRing,
          pickerRingWhite, pickerSector, pickerWheel);
    }
    // The id here is always the one whose lookup returned null, e.g. R.id.ll_type when only the
    // LinearLayout is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CommonLayoutColorWidgetGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root's layout_ attributes have no parent to resolve
    // against and the returned root is not attached to any view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonLayoutColorWidgetGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps root as the layout's own top view, which is what bind and
    // its cast expect.
    View root = inflater.inflate(R.layout.common_layout_color_widget_group, parent, false);
    // Attaching needs a non-null parent; with a null parent addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
