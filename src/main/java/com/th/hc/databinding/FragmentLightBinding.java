/*
 * Holds typed references to the views of the fragment_light layout so callers can reach them
 * without repeated lookups. A caller gets an instance from one of the inflate overloads, which
 * inflate the layout and hand its root to bind, or calls bind directly on a view tree that was
 * already inflated. bind resolves each required child by its resource ID in a fixed order and
 * stops at the first one that is absent, reporting it by resource name in a NullPointerException.
 * Only when all of them are found does it construct the binding. All fields are final and set once
 * in the constructor, so a binding keeps pointing at the views it was bound against even if the
 * tree changes later.
 */
package com.th.hc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.common.widget.ArcSeekBar;
import com.th.common.widget.ColorGridPicker;
import com.th.common.widget.ColorTargetWheel;
import com.th.common.widget.ColorTypeTabView;
import com.th.common.widget.GravityStartOrCenterTextView;
import com.th.common.widget.HSVRingColorView;
import com.th.common.widget.LineSegmentSeekBar;
import com.th.common.widget.QcSelectView;
import com.th.common.widget.RGBGroup;
import com.th.common.widget.TempArcView;
import com.th.common.widget.sweepcolor.ColorWheelView;
import com.th.hc.R;
import com.th.segment.SegmentView;

/**
 * Implements ViewBinding so generic code can call getRoot without knowing which layout it holds.
 */
public final class FragmentLightBinding implements ViewBinding {
  /**
   * Top of the inflated tree; bind requires it to be a NestedScrollView, and getRoot returns it.
   */
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final GravityStartOrCenterTextView allCheck;

  @NonNull
  public final ArcSeekBar asbWhite;

  @NonNull
  public final ConstraintLayout clColorfulContainer;

  @NonNull
  public final LinearLayout clRemind;

  @NonNull
  public final ConstraintLayout clType;

  @NonNull
  public final ColorTypeTabView colorTypeTab;

  @NonNull
  public final HSVRingColorView colorView;

  @NonNull
  public final QcSelectView ivPickerGrid;

  @NonNull
  public final QcSelectView ivPickerRing;

  @NonNull
  public final QcSelectView ivPickerSector;

  @NonNull
  public final QcSelectView ivPickerWheel;

  @NonNull
  public final ImageView ivRemind;

  @NonNull
  public final AppCompatImageView ivSegmentCollect;

  @NonNull
  public final AppCompatImageView ivSegmentList;

  @NonNull
  public final ConstraintLayout layoutColorCommon;

  @NonNull
  public final LinearLayout llAbsBright;

  @NonNull
  public final LinearLayout llDiscWhiteLight;

  @NonNull
  public final LinearLayout llSegment;

  @NonNull
  public final LinearLayout llXdLight;

  @NonNull
  public final ColorGridPicker pickerGrid;

  @NonNull
  public final TempArcView pickerRingCold;

  @NonNull
  public final ColorTargetWheel pickerSector;

  @NonNull
  public final ColorWheelView pickerWheel;

  @NonNull
  public final RGBGroup rgbGroup;

  @NonNull
  public final ConstraintLayout rlColorWidgets;

  @NonNull
  public final RelativeLayout rlSegmentCollect;

  @NonNull
  public final RecyclerView rvCommonColor;

  @NonNull
  public final LineSegmentSeekBar sbAbsBright;

  @NonNull
  public final LineSegmentSeekBar sbXdBright;

  /**
   * Same object as rootView: bind fills it by casting the root rather than by an ID lookup, so it
   * is never a separate child view.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final SegmentView segmentView;

  @NonNull
  public final AppCompatCheckBox switchCountdown;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvBaibi;

  @NonNull
  public final TextView tvGradient;

  /**
   * Bound from the view whose ID is tvRemind; the field name differs from the ID, so search the
   * layout for tvRemind when tracing this view.
   */
  @NonNull
  public final TextView tvRemindText;

  @NonNull
  public final TextView tvXdPercent;

  /**
   * Declared as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View vDiscWhiteLight;

  public FragmentLightBinding(@NonNull NestedScrollView rootView,
      @NonNull GravityStartOrCenterTextView allCheck, @NonNull ArcSeekBar asbWhite,
      @NonNull ConstraintLayout clColorfulContainer, @NonNull LinearLayout clRemind,
      @NonNull ConstraintLayout clType, @NonNull ColorTypeTabView colorTypeTab,
      @NonNull HSVRingColorView colorView, @NonNull QcSelectView ivPickerGrid,
      @NonNull QcSelectView ivPickerRing, @NonNull QcSelectView ivPickerSector,
      @NonNull QcSelectView ivPickerWheel, @NonNull ImageView ivRemind,
      @NonNull AppCompatImageView ivSegmentCollect, @NonNull AppCompatImageView ivSegmentList,
      @NonNull ConstraintLayout layoutColorCommon, @NonNull LinearLayout llAbsBright,
      @NonNull LinearLayout llDiscWhiteLight, @NonNull LinearLayout llSegment,
      @NonNull LinearLayout llXdLight, @NonNull ColorGridPicker pickerGrid,
      @NonNull TempArcView pickerRingCold, @NonNull ColorTargetWheel pickerSector,
      @NonNull ColorWheelView pickerWheel, @NonNull RGBGroup rgbGroup,
      @NonNull ConstraintLayout rlColorWidgets, @NonNull RelativeLayout rlSegmentCollect,
      @NonNull RecyclerView rvCommonColor, @NonNull LineSegmentSeekBar sbAbsBright,
      @NonNull LineSegmentSeekBar sbXdBright, @NonNull NestedScrollView scrollView,
      @NonNull SegmentView segmentView, @NonNull AppCompatCheckBox switchCountdown, @NonNull TextView tv2,
      @NonNull TextView tvBaibi, @NonNull TextView tvGradient, @NonNull TextView tvRemindText,
      @NonNull TextView tvXdPercent, @NonNull View vDiscWhiteLight) {
    this.rootView = rootView;
    this.allCheck = allCheck;
    this.asbWhite = asbWhite;
    this.clColorfulContainer = clColorfulContainer;
    this.clRemind = clRemind;
    this.clType = clType;
    this.colorTypeTab = colorTypeTab;
    this.colorView = colorView;
    this.ivPickerGrid = ivPickerGrid;
    this.ivPickerRing = ivPickerRing;
    this.ivPickerSector = ivPickerSector;
    this.ivPickerWheel = ivPickerWheel;
    this.ivRemind = ivRemind;
    this.ivSegmentCollect = ivSegmentCollect;
    this.ivSegmentList = ivSegmentList;
    this.layoutColorCommon = layoutColorCommon;
    this.llAbsBright = llAbsBright;
    this.llDiscWhiteLight = llDiscWhiteLight;
    this.llSegment = llSegment;
    this.llXdLight = llXdLight;
    this.pickerGrid = pickerGrid;
    this.pickerRingCold = pickerRingCold;
    this.pickerSector = pickerSector;
    this.pickerWheel = pickerWheel;
    this.rgbGroup = rgbGroup;
    this.rlColorWidgets = rlColorWidgets;
    this.rlSegmentCollect = rlSegmentCollect;
    this.rvCommonColor = rvCommonColor;
    this.sbAbsBright = sbAbsBright;
    this.sbXdBright = sbXdBright;
    this.scrollView = scrollView;
    this.segmentView = segmentView;
    this.switchCountdown = switchCountdown;
    this.tv2 = tv2;
    this.tvBaibi = tvBaibi;
    this.tvGradient = tvGradient;
    this.tvRemindText = tvRemindText;
    this.tvXdPercent = tvXdPercent;
    this.vDiscWhiteLight = vDiscWhiteLight;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the same instance that the scrollView field holds.
    return rootView;
  }

  @NonNull
  public static FragmentLightBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to resolve the root's layout attributes
    // against, so a caller that later adds the view must supply suitable layout parameters itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater and attaches afterwards, so the inflated root, not the
    // parent, is what gets bound; the parent is still used to build layout parameters for the
    // root. Example: with a parent and attachToParent true, the root receives the parent's layout
    // parameters, is added as the parent's last child, and is then bound.
    View root = inflater.inflate(R.layout.fragment_light, parent, false);
    // attachToParent true requires a non-null parent, because the root is added to it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLightBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the constructor call and falls through to the error path
    // below; finishing normally leaves the method through the return inside it.
    missingId: {
      id = R.id.all_check;
      // ViewBindings.findChildViewById searches the children of rootView, so the root itself never
      // matches. The generic result is cast to the declared type on assignment, so a view of
      // another type under this ID throws ClassCastException here instead of taking the
      // missing-view path.
      GravityStartOrCenterTextView allCheck = ViewBindings.findChildViewById(rootView, id);
      if (allCheck == null) {
        break missingId;
      }

      id = R.id.asb_white;
      ArcSeekBar asbWhite = ViewBindings.findChildViewById(rootView, id);
      if (asbWhite == null) {
        break missingId;
      }

      id = R.id.cl_colorful_container;
      ConstraintLayout clColorfulContainer = ViewBindings.findChildViewById(rootView, id);
      if (clColorfulContainer == null) {
        break missingId;
      }

      id = R.id.clRemind;
      LinearLayout clRemind = ViewBindings.findChildViewById(rootView, id);
      if (clRemind == null) {
        break missingId;
      }

      id = R.id.cl_type;
      ConstraintLayout clType = ViewBindings.findChildViewById(rootView, id);
      if (clType == null) {
        break missingId;
      }

      id = R.id.color_type_tab;
      ColorTypeTabView colorTypeTab = ViewBindings.findChildViewById(rootView, id);
      if (colorTypeTab == null) {
        break missingId;
      }

      id = R.id.color_view;
      HSVRingColorView colorView = ViewBindings.findChildViewById(rootView, id);
      if (colorView == null) {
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

      id = R.id.ivRemind;
      ImageView ivRemind = ViewBindings.findChildViewById(rootView, id);
      if (ivRemind == null) {
        break missingId;
      }

      id = R.id.iv_segment_collect;
      AppCompatImageView ivSegmentCollect = ViewBindings.findChildViewById(rootView, id);
      if (ivSegmentCollect == null) {
        break missingId;
      }

      id = R.id.iv_segment_list;
      AppCompatImageView ivSegmentList = ViewBindings.findChildViewById(rootView, id);
      if (ivSegmentList == null) {
        break missingId;
      }

      id = R.id.layout_color_common;
      ConstraintLayout layoutColorCommon = ViewBindings.findChildViewById(rootView, id);
      if (layoutColorCommon == null) {
        break missingId;
      }

      id = R.id.ll_abs_bright;
      LinearLayout llAbsBright = ViewBindings.findChildViewById(rootView, id);
      if (llAbsBright == null) {
        break missingId;
      }

      id = R.id.llDiscWhiteLight;
      LinearLayout llDiscWhiteLight = ViewBindings.findChildViewById(rootView, id);
      if (llDiscWhiteLight == null) {
        break missingId;
      }

      id = R.id.ll_segment;
      LinearLayout llSegment = ViewBindings.findChildViewById(rootView, id);
      if (llSegment == null) {
        break missingId;
      }

      id = R.id.ll_xd_light;
      LinearLayout llXdLight = ViewBindings.findChildViewById(rootView, id);
      if (llXdLight == null) {
        break missingId;
      }

      id = R.id.picker_grid;
      ColorGridPicker pickerGrid = ViewBindings.findChildViewById(rootView, id);
      if (pickerGrid == null) {
        break missingId;
      }

      id = R.id.picker_ring_cold;
      TempArcView pickerRingCold = ViewBindings.findChildViewById(rootView, id);
      if (pickerRingCold == null) {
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

      id = R.id.rl_color_widgets;
      ConstraintLayout rlColorWidgets = ViewBindings.findChildViewById(rootView, id);
      if (rlColorWidgets == null) {
        break missingId;
      }

      id = R.id.rl_segment_collect;
      RelativeLayout rlSegmentCollect = ViewBindings.findChildViewById(rootView, id);
      if (rlSegmentCollect == null) {
        break missingId;
      }

      id = R.id.rv_common_color;
      RecyclerView rvCommonColor = ViewBindings.findChildViewById(rootView, id);
      if (rvCommonColor == null) {
        break missingId;
      }

      id = R.id.sb_abs_bright;
      LineSegmentSeekBar sbAbsBright = ViewBindings.findChildViewById(rootView, id);
      if (sbAbsBright == null) {
        break missingId;
      }

      id = R.id.sb_xd_bright;
      LineSegmentSeekBar sbXdBright = ViewBindings.findChildViewById(rootView, id);
      if (sbXdBright == null) {
        break missingId;
      }

      // The root is used as scrollView directly rather than looked up, in line with the lookup
      // helper searching only children. This cast throws ClassCastException if the root is not a
      // NestedScrollView, before the remaining lookups run.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.segmentView;
      SegmentView segmentView = ViewBindings.findChildViewById(rootView, id);
      if (segmentView == null) {
        break missingId;
      }

      id = R.id.switch_countdown;
      AppCompatCheckBox switchCountdown = ViewBindings.findChildViewById(rootView, id);
      if (switchCountdown == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv_baibi;
      TextView tvBaibi = ViewBindings.findChildViewById(rootView, id);
      if (tvBaibi == null) {
        break missingId;
      }

      id = R.id.tv_gradient;
      TextView tvGradient = ViewBindings.findChildViewById(rootView, id);
      if (tvGradient == null) {
        break missingId;
      }

      id = R.id.tvRemind;
      TextView tvRemindText = ViewBindings.findChildViewById(rootView, id);
      if (tvRemindText == null) {
        break missingId;
      }

      id = R.id.tv_xd_percent;
      TextView tvXdPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvXdPercent == null) {
        break missingId;
      }

      id = R.id.vDiscWhiteLight;
      // Accepts any View type, so this lookup fails only when the ID is absent.
      View vDiscWhiteLight = ViewBindings.findChildViewById(rootView, id);
      if (vDiscWhiteLight == null) {
        break missingId;
      }

      // The same root object is passed twice, as rootView and as scrollView.
      return new FragmentLightBinding((NestedScrollView) rootView, allCheck, asbWhite,
          clColorfulContainer, clRemind, clType, colorTypeTab, colorView, ivPickerGrid, ivPickerRing,
          ivPickerSector, ivPickerWheel, ivRemind, ivSegmentCollect, ivSegmentList,
          layoutColorCommon, llAbsBright, llDiscWhiteLight, llSegment, llXdLight, pickerGrid,
          pickerRingCold, pickerSector, pickerWheel, rgbGroup, rlColorWidgets, rlSegmentCollect,
          rvCommonColor, sbAbsBright, sbXdBright, scrollView, segmentView, switchCountdown, tv2,
          tvBaibi, tvGradient, tvRemindText, tvXdPercent, vDiscWhiteLight);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its full resource
    // name; for example, if the first lookup failed, the message names the all_check entry in the
    // form package:id/all_check.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException carrying that name, so a layout change
    // that drops or renames any of these IDs makes every bind call for this layout fail at
    // runtime.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
