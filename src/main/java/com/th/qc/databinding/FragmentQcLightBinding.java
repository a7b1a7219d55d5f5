/*
 * Gives typed access to the 24 required child views of the fragment_qc_light layout, whose root
 * must be a LinearLayout. The inflate overloads create the view tree and pass it to bind, which
 * resolves each child by resource ID in a fixed order. bind stops at the first child it cannot
 * find and throws a NullPointerException that names it. Several color picker widgets of different
 * classes are held side by side with five QcSelectView views and the brightness controls, so one
 * instance reaches every view of the screen.
 */
package com.th.qc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.common.widget.ColorGridPicker;
import com.th.common.widget.ColorTargetWheel;
import com.th.common.widget.HSVRingColorView;
import com.th.common.widget.LineSegmentSeekBar;
import com.th.common.widget.QcSelectView;
import com.th.common.widget.RGBGroup;
import com.th.common.widget.TempArcView;
import com.th.common.widget.sweepcolor.ColorWheelView;
import com.th.qc.R;
import com.th.qc.weight.LightEditView;

public final class FragmentQcLightBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Bound to R.id.clRemind and typed LinearLayout; the lookup casts to this type, so a view of
   * another class under that ID throws ClassCastException in bind.
   */
  @NonNull
  public final LinearLayout layoutRemind;

  /**
   * Bound to R.id.cl_type, an ID that does not follow the field name.
   */
  @NonNull
  public final ConstraintLayout layoutType;

  /**
   * One of five QcSelectView fields, bound to iv_picker_grid, iv_picker_ring,
   * iv_picker_ring_white, iv_picker_sector and iv_picker_wheel, in that lookup order.
   */
  @NonNull
  public final QcSelectView ivPickerGrid;

  @NonNull
  public final QcSelectView pickerRingIcon;

  @NonNull
  public final QcSelectView pickerRingWhiteIcon;

  @NonNull
  public final QcSelectView ivPickerSector;

  @NonNull
  public final QcSelectView pickerWheelIcon;

  /**
   * Bound to R.id.ivRemind through the constructor argument remindIcon.
   */
  @NonNull
  public final ImageView ivRemind;

  @NonNull
  public final ConstraintLayout layoutBright;

  @NonNull
  public final ConstraintLayout layoutColorCommon;

  @NonNull
  public final RelativeLayout layoutColorPicker;

  /**
   * Only the reference to the list_common_color RecyclerView is held; no adapter or layout manager
   * is set in this class.
   */
  @NonNull
  public final RecyclerView listCommonColor;

  /**
   * pickerGrid, pickerRing, pickerRingWhite, pickerSector and pickerWheel each have their own
   * widget class; each field type must match the class of the view under its ID, or the cast in
   * bind fails.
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

  @NonNull
  public final LineSegmentSeekBar sbBright;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvBright;

  /**
   * Bound to R.id.tv_edit and typed as LightEditView from com.th.qc.weight, so the view under that
   * ID must be of that class.
   */
  @NonNull
  public final LightEditView tvEdit;

  @NonNull
  public final TextView tvRemind;

  public FragmentQcLightBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutRemind, @NonNull ConstraintLayout layoutType,
      @NonNull QcSelectView pickerGridIcon, @NonNull QcSelectView pickerRingIcon,
      @NonNull QcSelectView pickerRingWhiteIcon, @NonNull QcSelectView pickerSectorIcon,
      @NonNull QcSelectView pickerWheelIcon, @NonNull ImageView remindIcon,
      @NonNull ConstraintLayout layoutBright, @NonNull ConstraintLayout layoutColorCommon,
      @NonNull RelativeLayout layoutColorPicker, @NonNull RecyclerView listCommonColor,
      @NonNull ColorGridPicker pickerGrid, @NonNull HSVRingColorView pickerRing,
      @NonNull TempArcView pickerRingWhite, @NonNull ColorTargetWheel pickerSector,
      @NonNull ColorWheelView pickerWheel, @NonNull RGBGroup rgbGroup,
      @NonNull LineSegmentSeekBar sbBright, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tvBright, @NonNull LightEditView tvEdit, @NonNull TextView tvRemind) {
    this.rootView = rootView;
    this.layoutRemind = layoutRemind;
    this.layoutType = layoutType;
    // Parameter and field names differ here and for ivPickerSector and ivRemind, so match them by
    // argument position when editing.
    this.ivPickerGrid = pickerGridIcon;
    this.pickerRingIcon = pickerRingIcon;
    this.pickerRingWhiteIcon = pickerRingWhiteIcon;
    this.ivPickerSector = pickerSectorIcon;
    this.pickerWheelIcon = pickerWheelIcon;
    this.ivRemind = remindIcon;
    this.layoutBright = layoutBright;
    this.layoutColorCommon = layoutColorCommon;
    this.layoutColorPicker = layoutColorPicker;
    this.listCommonColor = listCommonColor;
    this.pickerGrid = pickerGrid;
    this.pickerRing = pickerRing;
    this.pickerRingWhite = pickerRingWhite;
    this.pickerSector = pickerSector;
    this.pickerWheel = pickerWheel;
    this.rgbGroup = rgbGroup;
    this.sbBright = sbBright;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvBright = tvBright;
    this.tvEdit = tvEdit;
    this.tvRemind = tvRemind;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQcLightBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no LayoutParams from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQcLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed to the inflater, so it only uses parent to derive LayoutParams; the addView
    // below attaches the view and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_qc_light, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQcLightBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up; after a break out of the labeled block it names the
    // view that was not found.
    int id;
    missingId: {
      // Lookups run in the order of the constructor's parameters; if both clRemind and tv_edit are
      // absent, the exception names clRemind because it is checked first.
      id = R.id.clRemind;
      LinearLayout layoutRemind = ViewBindings.findChildViewById(rootView, id);
      if (layoutRemind == null) {
        break missingId;
      }

      id = R.id.cl_type;
      ConstraintLayout layoutType = ViewBindings.findChildViewById(rootView, id);
      if (layoutType == null) {
        break missingId;
      }

      id = R.id.iv_picker_grid;
      QcSelectView pickerGridIcon = ViewBindings.findChildViewById(rootView, id);
      if (pickerGridIcon == null) {
        break missingId;
      }

      id = R.id.iv_picker_ring;
      QcSelectView pickerRingIcon = ViewBindings.findChildViewById(rootView, id);
      if (pickerRingIcon == null) {
        break missingId;
      }

      id = R.id.iv_picker_ring_white;
      QcSelectView pickerRingWhiteIcon = ViewBindings.findChildViewById(rootView, id);
      if (pickerRingWhiteIcon == null) {
        break missingId;
      }

      id = R.id.iv_picker_sector;
      QcSelectView pickerSectorIcon = ViewBindings.findChildViewById(rootView, id);
      if (pickerSectorIcon == null) {
        break missingId;
      }

      id = R.id.iv_picker_wheel;
      QcSelectView pickerWheelIcon = ViewBindings.findChildViewById(rootView, id);
      if (pickerWheelIcon == null) {
        break missingId;
      }

      id = R.id.ivRemind;
      ImageView remindIcon = ViewBindings.findChildViewById(rootView, id);
      if (remindIcon == null) {
        break missingId;
      }

      id = R.id.layout_bright;
      ConstraintLayout layoutBright = ViewBindings.findChildViewById(rootView, id);
      if (layoutBright == null) {
        break missingId;
      }

      id = R.id.layout_color_common;
      ConstraintLayout layoutColorCommon = ViewBindings.findChildViewById(rootView, id);
      if (layoutColorCommon == null) {
        break missingId;
      }

      id = R.id.layout_color_picker;
      RelativeLayout layoutColorPicker = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.sb_bright;
      LineSegmentSeekBar sbBright = ViewBindings.findChildViewById(rootView, id);
      if (sbBright == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv_bright;
      TextView tvBright = ViewBindings.findChildViewById(rootView, id);
      if (tvBright == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      LightEditView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tvRemind;
      TextView tvRemind = ViewBindings.findChildViewById(rootView, id);
      if (tvRemind == null) {
        break missingId;
      }

      // Reached only when all 24 lookups succeeded; the root cast throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new FragmentQcLightBinding((LinearLayout) rootView, layoutRemind, layoutType,
          pickerGridIcon, pickerRingIcon, pickerRingWhiteIcon, pickerSectorIcon, pickerWheelIcon,
          remindIcon, layoutBright, layoutColorCommon, layoutColorPicker, listCommonColor,
          pickerGrid, pickerRing, pickerRingWhite, pickerSector, pickerWheel, rgbGroup, sbBright,
          tv1, tv2, tvBright, tvEdit, tvRemind);
    }
    // getResourceName turns the numeric ID into its full resource name for the message, for
    // example a name ending in id/layout_bright when that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
