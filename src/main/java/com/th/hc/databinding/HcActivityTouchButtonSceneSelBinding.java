/*
 * Connects the views of the hc_activity_touch_button_scene_sel layout to typed final fields, so
 * callers reach each child without calling findViewById again. A caller either inflates the layout
 * through one of the two inflate methods, which both end in bind, or passes an already inflated
 * root straight to bind. bind looks up twenty-eight children in a fixed order and stops at the
 * first one that is absent, throwing with that id's resource name. When all are present it passes
 * them to the constructor, with the root cast to LinearLayout. The title bar is held as its own
 * nested binding rather than as a plain view.
 */
package com.th.hc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.th.common.databinding.LayoutTitleBarBinding;
import com.th.common.widget.ColorGridPicker;
import com.th.common.widget.ColorTargetWheel;
import com.th.common.widget.HSVRingColorView;
import com.th.common.widget.ModeTypeTabView;
import com.th.common.widget.NoScrollViewPager;
import com.th.common.widget.QcSelectView;
import com.th.common.widget.RGBGroup;
import com.th.common.widget.TempArcView;
import com.th.common.widget.sweepcolor.ColorWheelView;
import com.th.hc.R;

public final class HcActivityTouchButtonSceneSelBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. bind fills it by casting the view it was
   * given, so the layout's top element must be a LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clColorfulContainer;

  @NonNull
  public final ConstraintLayout clType;

  @NonNull
  public final ModeTypeTabView colorTypeTab;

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
  public final ConstraintLayout layoutColorCommon;

  @NonNull
  public final LinearLayout llDiscWhiteLight;

  @NonNull
  public final LinearLayout llMode;

  @NonNull
  public final NoScrollViewPager modeViewpager;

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
  public final RelativeLayout rlColor;

  @NonNull
  public final ConstraintLayout rlColorWidgets;

  @NonNull
  public final RelativeLayout rlModel;

  @NonNull
  public final RecyclerView rvCommonColor;

  @NonNull
  public final RecyclerView rvDIY;

  @NonNull
  public final NestedScrollView scrollview;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Nested binding that LayoutTitleBarBinding.bind builds from the view found under R.id.titleBar.
   * Callers reach the bar's own children through this object, not through a View field.
   */
  @NonNull
  public final LayoutTitleBarBinding titleBar;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvSave;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View vDiscWhiteLight;

  /**
   * Only stores references and does no lookup or null check itself. A caller that bypasses bind
   * must supply every view itself, all non-null as annotated.
   */
  public HcActivityTouchButtonSceneSelBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clColorfulContainer, @NonNull ConstraintLayout clType,
      @NonNull ModeTypeTabView colorTypeTab, @NonNull HSVRingColorView colorView,
      @NonNull QcSelectView ivPickerGrid, @NonNull QcSelectView ivPickerRing,
      @NonNull QcSelectView ivPickerSector, @NonNull QcSelectView ivPickerWheel,
      @NonNull ConstraintLayout layoutColorCommon, @NonNull LinearLayout llDiscWhiteLight,
      @NonNull LinearLayout llMode, @NonNull NoScrollViewPager modeViewpager,
      @NonNull ColorGridPicker pickerGrid, @NonNull TempArcView pickerRingCold,
      @NonNull ColorTargetWheel pickerSector, @NonNull ColorWheelView pickerWheel,
      @NonNull RGBGroup rgbGroup, @NonNull RelativeLayout rlColor,
      @NonNull ConstraintLayout rlColorWidgets, @NonNull RelativeLayout rlModel,
      @NonNull RecyclerView rvCommonColor, @NonNull RecyclerView rvDIY,
      @NonNull NestedScrollView scrollview, @NonNull TabLayout tabLayout,
      @NonNull LayoutTitleBarBinding titleBar, @NonNull TextView tv2, @NonNull TextView tvSave,
      @NonNull View vDiscWhiteLight) {
    this.rootView = rootView;
    this.clColorfulContainer = clColorfulContainer;
    this.clType = clType;
    this.colorTypeTab = colorTypeTab;
    this.colorView = colorView;
    this.ivPickerGrid = ivPickerGrid;
    this.ivPickerRing = ivPickerRing;
    this.ivPickerSector = ivPickerSector;
    this.ivPickerWheel = ivPickerWheel;
    this.layoutColorCommon = layoutColorCommon;
    this.llDiscWhiteLight = llDiscWhiteLight;
    this.llMode = llMode;
    this.modeViewpager = modeViewpager;
    this.pickerGrid = pickerGrid;
    this.pickerRingCold = pickerRingCold;
    this.pickerSector = pickerSector;
    this.pickerWheel = pickerWheel;
    this.rgbGroup = rgbGroup;
    this.rlColor = rlColor;
    this.rlColorWidgets = rlColorWidgets;
    this.rlModel = rlModel;
    this.rvCommonColor = rvCommonColor;
    this.rvDIY = rvDIY;
    this.scrollview = scrollview;
    this.tabLayout = tabLayout;
    this.titleBar = titleBar;
    this.tv2 = tv2;
    this.tvSave = tvSave;
    this.vDiscWhiteLight = vDiscWhiteLight;
  }

  /**
   * Returns the same root stored at construction, typed as LinearLayout so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root's layout params are not resolved
   * against any parent.
   */
  @NonNull
  public static HcActivityTouchButtonSceneSelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is handed to the inflater only so that the root's layout attributes are resolved,
   * and the inflater is always told not to attach. Attaching is done here with addView, so
   * attachToParent true needs a non-null parent, or addView is called on null. The returned
   * binding wraps the new root whether or not it was attached.
   */
  @NonNull
  public static HcActivityTouchButtonSceneSelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hc_activity_touch_button_scene_sel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects a view already inflated from this layout. Children are searched beneath rootView, and
   * a root of any other type fails the final cast with a ClassCastException.
   */
  @NonNull
  public static HcActivityTouchButtonSceneSelBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    // Each step sets id before its lookup, so when a break leaves this block the variable still
    // holds the id that failed. For example, if tabLayout is absent, id equals R.id.tabLayout and
    // the children after it are never searched.
    missingId: {
      id = R.id.cl_colorful_container;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when nothing matches. The check below turns that null into a break.
      ConstraintLayout clColorfulContainer = ViewBindings.findChildViewById(rootView, id);
      if (clColorfulContainer == null) {
        break missingId;
      }

      id = R.id.cl_type;
      ConstraintLayout clType = ViewBindings.findChildViewById(rootView, id);
      if (clType == null) {
        break missingId;
      }

      id = R.id.colorTypeTab;
      ModeTypeTabView colorTypeTab = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.layout_color_common;
      ConstraintLayout layoutColorCommon = ViewBindings.findChildViewById(rootView, id);
      if (layoutColorCommon == null) {
        break missingId;
      }

      id = R.id.llDiscWhiteLight;
      LinearLayout llDiscWhiteLight = ViewBindings.findChildViewById(rootView, id);
      if (llDiscWhiteLight == null) {
        break missingId;
      }

      id = R.id.llMode;
      LinearLayout llMode = ViewBindings.findChildViewById(rootView, id);
      if (llMode == null) {
        break missingId;
      }

      id = R.id.modeViewpager;
      NoScrollViewPager modeViewpager = ViewBindings.findChildViewById(rootView, id);
      if (modeViewpager == null) {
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

      id = R.id.rlColor;
      RelativeLayout rlColor = ViewBindings.findChildViewById(rootView, id);
      if (rlColor == null) {
        break missingId;
      }

      id = R.id.rl_color_widgets;
      ConstraintLayout rlColorWidgets = ViewBindings.findChildViewById(rootView, id);
      if (rlColorWidgets == null) {
        break missingId;
      }

      id = R.id.rlModel;
      RelativeLayout rlModel = ViewBindings.findChildViewById(rootView, id);
      if (rlModel == null) {
        break missingId;
      }

      id = R.id.rv_common_color;
      RecyclerView rvCommonColor = ViewBindings.findChildViewById(rootView, id);
      if (rvCommonColor == null) {
        break missingId;
      }

      id = R.id.rvDIY;
      RecyclerView rvDIY = ViewBindings.findChildViewById(rootView, id);
      if (rvDIY == null) {
        break missingId;
      }

      id = R.id.scrollview;
      NestedScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.titleBar;
      // Looked up as a plain View because only the binding wrapped around it is kept.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // LayoutTitleBarBinding.bind runs here, ahead of the lookups for tv2, tvSave and
      // vDiscWhiteLight, so whatever it does with the title bar view happens before those three
      // are checked.
      LayoutTitleBarBinding binding_titleBar = LayoutTitleBarBinding.bind(titleBar);

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tvSave;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.vDiscWhiteLight;
      View vDiscWhiteLight = ViewBindings.findChildViewById(rootView, id);
      if (vDiscWhiteLight == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null. binding_titleBar is passed in
      // place of the raw title bar view.
      return new HcActivityTouchButtonSceneSelBinding((LinearLayout) rootView, clColorfulContainer,
          clType, colorTypeTab, colorView, ivPickerGrid, ivPickerRing, ivPickerSector,
          ivPickerWheel, layoutColorCommon, llDiscWhiteLight, llMode, modeViewpager, pickerGrid,
          pickerRingCold, pickerSector, pickerWheel, rgbGroup, rlColor, rlColorWidgets, rlModel,
          rvCommonColor, rvDIY, scrollview, tabLayout, binding_titleBar, tv2, tvSave,
          vDiscWhiteLight);
    }
    // Turns the failing id into its full resource name for the message. getResourceName throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing child surfaces as a NullPointerException rather than a null return, so bind never
    // yields a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
