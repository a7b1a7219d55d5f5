/*
 * Holds typed references to the views of the activity_curtains_color layout, including a grid,
 * ring, sector and wheel picker widget, each with a QcSelectView of matching name, plus an RGB
 * group, a seekbar and a common-colour list. The inflate overloads inflate that layout and
 * delegate to bind, and bind can also be called on a root inflated elsewhere. bind looks up each
 * id below the root, turns the included title bar into a LayoutTitleBarBinding, and constructs the
 * binding only after all lookups pass. The first absent id ends the lookups and is reported
 * through a NullPointerException.
 */
package com.th.curtains.databinding;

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

import com.th.common.databinding.LayoutTitleBarBinding;
import com.th.common.widget.ColorGridPicker;
import com.th.common.widget.ColorTargetWheel;
import com.th.common.widget.HSVRingColorView;
import com.th.common.widget.QcSelectView;
import com.th.common.widget.RGBGroup;
import com.th.common.widget.TitleSeekbar;
import com.th.common.widget.sweepcolor.ColorWheelView;
import com.th.curtains.R;

/**
 * Every field is final and set once by the constructor, so a binding always refers to the same
 * views for its whole life.
 */
public final class ActivityCurtainsColorBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the incoming root to that type; getRoot hands
   * back this reference.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clType;

  @NonNull
  public final QcSelectView ivPickerGrid;

  @NonNull
  public final QcSelectView ivPickerRing;

  @NonNull
  public final QcSelectView ivPickerSector;

  @NonNull
  public final QcSelectView ivPickerWheel;

  @NonNull
  public final ConstraintLayout layoutColorCommon;

  @NonNull
  public final ConstraintLayout layoutColorPicker;

  @NonNull
  public final RecyclerView listCommonColor;

  /**
   * The title bar is held as its own binding object, so its inner views are reached as mainTop's
   * fields rather than through this class.
   */
  @NonNull
  public final LayoutTitleBarBinding mainTop;

  @NonNull
  public final ColorGridPicker pickerGrid;

  @NonNull
  public final HSVRingColorView pickerRing;

  @NonNull
  public final ColorTargetWheel pickerSector;

  @NonNull
  public final ColorWheelView pickerWheel;

  @NonNull
  public final RGBGroup rgbGroup;

  @NonNull
  public final TitleSeekbar tsbBright;

  @NonNull
  public final TextView tv2;

  /**
   * Performs no validation; bind is the only shown caller and supplies views it has already
   * checked to be present.
   */
  public ActivityCurtainsColorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clType, @NonNull QcSelectView ivPickerGrid,
      @NonNull QcSelectView ivPickerRing, @NonNull QcSelectView ivPickerSector,
      @NonNull QcSelectView ivPickerWheel, @NonNull ConstraintLayout layoutColorCommon,
      @NonNull ConstraintLayout layoutColorPicker, @NonNull RecyclerView listCommonColor,
      @NonNull LayoutTitleBarBinding mainTop, @NonNull ColorGridPicker pickerGrid,
      @NonNull HSVRingColorView pickerRing, @NonNull ColorTargetWheel pickerSector,
      @NonNull ColorWheelView pickerWheel, @NonNull RGBGroup rgbGroup,
      @NonNull TitleSeekbar tsbBright, @NonNull TextView tv2) {
    this.rootView = rootView;
    this.clType = clType;
    this.ivPickerGrid = ivPickerGrid;
    this.ivPickerRing = ivPickerRing;
    this.ivPickerSector = ivPickerSector;
    this.ivPickerWheel = ivPickerWheel;
    this.layoutColorCommon = layoutColorCommon;
    this.layoutColorPicker = layoutColorPicker;
    this.listCommonColor = listCommonColor;
    this.mainTop = mainTop;
    this.pickerGrid = pickerGrid;
    this.pickerRing = pickerRing;
    this.pickerSector = pickerSector;
    this.pickerWheel = pickerWheel;
    this.rgbGroup = rgbGroup;
    this.tsbBright = tsbBright;
    this.tv2 = tv2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The return type is narrowed to ConstraintLayout, which saves callers a cast.
    return rootView;
  }

  @NonNull
  public static ActivityCurtainsColorBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root has no layout params from a
    // parent until it is placed somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCurtainsColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: parent, when given, only supplies layout params.
    // Attaching manually below means the value returned is the layout root, not the parent.
    View root = inflater.inflate(R.layout.activity_curtains_color, parent, false);
    if (attachToParent) {
      // Precondition: attachToParent true needs a non-null parent, otherwise this line throws a
      // NullPointerException.
      parent.addView(root);
    }
    // Because attaching happens first, a bind failure leaves the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityCurtainsColorBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // Order matters only for error reporting. If both cl_type and tv2 were missing, the message
      // would name cl_type, since the block exits at the first failure.
      id = R.id.cl_type;
      // The search covers the children of rootView and their descendants, not rootView itself.
      ConstraintLayout clType = ViewBindings.findChildViewById(rootView, id);
      if (clType == null) {
        break missingId;
      }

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

      id = R.id.main_top;
      // Looked up as a plain View; LayoutTitleBarBinding.bind on the next line produces the typed
      // object stored in mainTop.
      View mainTop = ViewBindings.findChildViewById(rootView, id);
      if (mainTop == null) {
        break missingId;
      }
      LayoutTitleBarBinding binding_mainTop = LayoutTitleBarBinding.bind(mainTop);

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

      id = R.id.tsb_bright;
      TitleSeekbar tsbBright = ViewBindings.findChildViewById(rootView, id);
      if (tsbBright == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      // Only reached after all lookups succeed. The cast throws ClassCastException when bind is
      // passed a root that is not a ConstraintLayout.
      return new ActivityCurtainsColorBinding((ConstraintLayout) rootView, clType, ivPickerGrid,
          ivPickerRing, ivPickerSector, ivPickerWheel, layoutColorCommon, layoutColorPicker,
          listCommonColor, binding_mainTop, pickerGrid, pickerRing, pickerSector, pickerWheel,
          rgbGroup, tsbBright, tv2);
    }
    // id holds the value assigned just before the failed lookup. getResourceName gives
    // package:type/entry, so a missing rgb_group produces a message ending in id/rgb_group.
    String missingId = rootView.getResources().getResourceName(id);
    // Failures are signalled as NullPointerException, so callers that recover from a missing view
    // must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
