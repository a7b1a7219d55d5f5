/*
 * Binds the views of the bulb activity layout into one object of public, final references, so
 * callers reach each widget through a field instead of repeated id lookups. Creation goes through
 * inflate, which inflates the layout resource, optionally adds it to a parent, and hands the
 * resulting root to bind. bind resolves each child id under that root, wraps the title bar view in
 * its own nested binding, and passes everything to the constructor in field order. If any
 * looked-up id is absent, bind throws instead of returning, so an instance that bind returns has
 * every looked-up field non-null. Apart from these references the class keeps no state and does no
 * work after construction.
 */
package com.th.bulb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.bulb.R;
import com.th.common.databinding.LayoutTitleBarBinding;
import com.th.common.widget.CircleView;
import com.th.common.widget.ColorGridPicker;
import com.th.common.widget.ColorTargetWheel;
import com.th.common.widget.DrawableCenterRadioButton;
import com.th.common.widget.colorpicker.ColorPicker;
import com.th.common.widget.temppicker.TempPicker;

/**
 * Implementing ViewBinding obliges the class to provide only getRoot; every other member is
 * specific to this layout. The fields are final, so they cannot be re-pointed to other views once
 * the binding exists.
 */
public final class ActivityBulbBinding implements ViewBinding {
  /**
   * The outermost view of the inflated layout. bind casts the root it is given to
   * ConstraintLayout, so a layout whose top element is another class fails with ClassCastException
   * rather than producing a binding.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Bound from R.id.cl_bright_seekbar, the first id bind checks. A layout without it fails on this
   * id before the root cast is even tried.
   */
  @NonNull
  public final ConstraintLayout clBrightSeekbar;

  /**
   * Not found by id: bind assigns it the same root object it passes as rootView, so both fields
   * name one view and a change made through either affects the same layout.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ConstraintLayout clColorTempeSet;

  @NonNull
  public final ConstraintLayout clLuminanceSet;

  @NonNull
  public final ConstraintLayout clMyModeSet;

  @NonNull
  public final ConstraintLayout clSceneModeSet;

  @NonNull
  public final ConstraintLayout clShadowPickerView;

  /**
   * Typed RelativeLayout although the neighbouring cl fields are ConstraintLayouts. bind looks it
   * up under this type, so changing the element's class in the layout means changing this field,
   * its constructor parameter and its local in bind, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final RelativeLayout clSunriseSunset;

  @NonNull
  public final ConstraintLayout clTimingSet;

  /**
   * colorGridPicker, colorPicker, magnifierView, targetWheelPicker and tempPicker are custom
   * widget classes from the common widget package. This binding only locates them and sets none of
   * their state.
   */
  @NonNull
  public final ColorGridPicker colorGridPicker;

  @NonNull
  public final ColorPicker colorPicker;

  @NonNull
  public final CheckBox delaySwitch;

  /**
   * groupCover, groupCover0 and groupCover2 are ConstraintLayout Group helpers. A Group sets the
   * visibility of every view it references in the layout, so changing the visibility of one of
   * these fields affects several views at once.
   */
  @NonNull
  public final Group groupCover;

  @NonNull
  public final Group groupCover0;

  @NonNull
  public final Group groupCover2;

  @NonNull
  public final ImageView ivBigLightBulbOff;

  @NonNull
  public final ImageView ivDelay;

  @NonNull
  public final ImageView ivLightBulbOff;

  @NonNull
  public final ImageView ivMajorMode;

  /**
   * ivNotConnected, ivShadowPicker and ivVacation are typed AppCompatImageView rather than
   * ImageView. The lookup result is cast to the declared type, so the inflated view must be of
   * that class or a subclass of it.
   */
  @NonNull
  public final AppCompatImageView ivNotConnected;

  @NonNull
  public final AppCompatImageView ivShadowPicker;

  @NonNull
  public final ImageView ivSunriseSunset;

  @NonNull
  public final ImageView ivSwitch;

  @NonNull
  public final ImageView ivTiming;

  @NonNull
  public final AppCompatImageView ivVacation;

  @NonNull
  public final LinearLayout lLRGB;

  @NonNull
  public final LinearLayout llDelaySet;

  @NonNull
  public final LinearLayout llMajorMode;

  @NonNull
  public final LinearLayout llVacationMode;

  @NonNull
  public final SeekBar luminanceSeekBar;

  @NonNull
  public final CircleView magnifierView;

  /**
   * The RadioGroup and the four DrawableCenterRadioButton fields are found independently by id.
   * Whether the buttons sit inside this group is decided by the layout hierarchy, not by anything
   * in this class.
   */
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
  public final RelativeLayout rlDelaySet;

  @NonNull
  public final RelativeLayout rlDelayTimeSet;

  @NonNull
  public final RelativeLayout rlDevOffline;

  @NonNull
  public final RelativeLayout rlMajorMode;

  @NonNull
  public final RelativeLayout rlSwitch;

  @NonNull
  public final RelativeLayout rlVacationMode;

  /**
   * bind finds rvMyMode and rvSceneMode but attaches no adapter. Their items appear only once an
   * adapter is set on them after binding.
   */
  @NonNull
  public final RecyclerView rvMyMode;

  @NonNull
  public final RecyclerView rvSceneMode;

  @NonNull
  public final HorizontalScrollView scrollTab;

  @NonNull
  public final ColorTargetWheel targetWheelPicker;

  @NonNull
  public final TempPicker tempPicker;

  /**
   * A nested binding rather than a view. bind finds the included layout's root under R.id.titleBar
   * and passes it to LayoutTitleBarBinding.bind, so the title bar's own children are reached
   * through this object.
   */
  @NonNull
  public final LayoutTitleBarBinding titleBar;

  @NonNull
  public final TextView tvB;

  @NonNull
  public final TextView tvColorTempe;

  @NonNull
  public final TextView tvColorTempeValue;

  @NonNull
  public final TextView tvDelay;

  @NonNull
  public final TextView tvDelayTime;

  @NonNull
  public final TextView tvDelayTimeSet;

  @NonNull
  public final TextView tvG;

  @NonNull
  public final TextView tvLuminance;

  @NonNull
  public final TextView tvLuminanceValue;

  @NonNull
  public final TextView tvMajorMode;

  @NonNull
  public final TextView tvMajorModeNext;

  @NonNull
  public final TextView tvMajorModeTips;

  @NonNull
  public final TextView tvMyMode;

  @NonNull
  public final TextView tvR;

  @NonNull
  public final TextView tvSceneMode;

  @NonNull
  public final TextView tvSunriseSunset;

  @NonNull
  public final TextView tvSunriseSunsetNext;

  @NonNull
  public final TextView tvSwitch;

  /**
   * Typed AppCompatTextView and bound from R.id.tv_switch_tip. Like scrollTab (scroll_tab) and
   * clBrightSeekbar (cl_bright_seekbar), the field name is not spelled like its id, so when
   * renaming, find the id in bind rather than deriving it from the field name.
   */
  @NonNull
  public final AppCompatTextView tvSwitchTip;

  @NonNull
  public final TextView tvTiming;

  @NonNull
  public final TextView tvTimingTime;

  @NonNull
  public final TextView tvVacationMode;

  @NonNull
  public final TextView tvVacationModeNext;

  @NonNull
  public final TextView tvVacationModeTips;

  /**
   * vCover0 through vCover8, vEmptyArea and vRGB are held as plain View, so only View methods such
   * as visibility and click listeners are available without a cast.
   */
  @NonNull
  public final View vCover0;

  @NonNull
  public final View vCover1;

  @NonNull
  public final View vCover2;

  @NonNull
  public final View vCover3;

  @NonNull
  public final View vCover4;

  @NonNull
  public final View vCover5;

  @NonNull
  public final View vCover6;

  @NonNull
  public final View vCover7;

  @NonNull
  public final View vCover8;

  @NonNull
  public final View vEmptyArea;

  @NonNull
  public final View vRGB;

  /**
   * Stores each argument in the field of the same name, unchanged. Many parameters share a type,
   * dozens of TextViews and plain Views among them, so the compiler cannot catch two arguments
   * swapped in the call from bind. Such a swap would silently point a field at the wrong widget.
   * Adding a field means adding a parameter here, an assignment below, and a matching lookup and
   * argument in bind.
   */
  public ActivityBulbBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBrightSeekbar, @NonNull ConstraintLayout clRoot,
      @NonNull ConstraintLayout clColorTempeSet,
      @NonNull ConstraintLayout clLuminanceSet, @NonNull ConstraintLayout clMyModeSet,
      @NonNull ConstraintLayout clSceneModeSet, @NonNull ConstraintLayout clShadowPickerView,
      @NonNull RelativeLayout clSunriseSunset, @NonNull ConstraintLayout clTimingSet,
      @NonNull ColorGridPicker colorGridPicker, @NonNull ColorPicker colorPicker,
      @NonNull CheckBox delaySwitch, @NonNull Group groupCover, @NonNull Group groupCover0,
      @NonNull Group groupCover2, @NonNull ImageView ivBigLightBulbOff, @NonNull ImageView ivDelay,
      @NonNull ImageView ivLightBulbOff, @NonNull ImageView ivMajorMode,
      @NonNull AppCompatImageView ivNotConnected, @NonNull AppCompatImageView ivShadowPicker,
      @NonNull ImageView ivSunriseSunset, @NonNull ImageView ivSwitch, @NonNull ImageView ivTiming,
      @NonNull AppCompatImageView ivVacation, @NonNull LinearLayout lLRGB,
      @NonNull LinearLayout llDelaySet, @NonNull LinearLayout llMajorMode,
      @NonNull LinearLayout llVacationMode, @NonNull SeekBar luminanceSeekBar,
      @NonNull CircleView magnifierView, @NonNull RadioGroup radioGroupColorTempe,
      @NonNull DrawableCenterRadioButton rbColor, @NonNull DrawableCenterRadioButton rbColorGrid,
      @NonNull DrawableCenterRadioButton rbColorTarget,
      @NonNull DrawableCenterRadioButton rbColorTempe, @NonNull RelativeLayout rlColorTempeSeekBar,
      @NonNull RelativeLayout rlDelaySet, @NonNull RelativeLayout rlDelayTimeSet,
      @NonNull RelativeLayout rlDevOffline, @NonNull RelativeLayout rlMajorMode,
      @NonNull RelativeLayout rlSwitch, @NonNull RelativeLayout rlVacationMode,
      @NonNull RecyclerView rvMyMode, @NonNull RecyclerView rvSceneMode,
      @NonNull HorizontalScrollView scrollTab, @NonNull ColorTargetWheel targetWheelPicker,
      @NonNull TempPicker tempPicker, @NonNull LayoutTitleBarBinding titleBar, @NonNull TextView tvB,
      @NonNull TextView tvColorTempe, @NonNull TextView tvColorTempeValue,
      @NonNull TextView tvDelay, @NonNull TextView tvDelayTime, @NonNull TextView tvDelayTimeSet,
      @NonNull TextView tvG, @NonNull TextView tvLuminance, @NonNull TextView tvLuminanceValue,
      @NonNull TextView tvMajorMode, @NonNull TextView tvMajorModeNext,
      @NonNull TextView tvMajorModeTips, @NonNull TextView tvMyMode, @NonNull TextView tvR,
      @NonNull TextView tvSceneMode, @NonNull TextView tvSunriseSunset,
      @NonNull TextView tvSunriseSunsetNext, @NonNull TextView tvSwitch,
      @NonNull AppCompatTextView tvSwitchTip, @NonNull TextView tvTiming,
      @NonNull TextView tvTimingTime, @NonNull TextView tvVacationMode,
      @NonNull TextView tvVacationModeNext, @NonNull TextView tvVacationModeTips,
      @NonNull View vCover0, @NonNull View vCover1, @NonNull View vCover2, @NonNull View vCover3,
      @NonNull View vCover4, @NonNull View vCover5, @NonNull View vCover6, @NonNull View vCover7,
      @NonNull View vCover8, @NonNull View vEmptyArea, @NonNull View vRGB) {
    // The assignments do not depend on one another; their order only mirrors the parameter list.
    this.rootView = rootView;
    this.clBrightSeekbar = clBrightSeekbar;
    this.clRoot = clRoot;
    this.clColorTempeSet = clColorTempeSet;
    this.clLuminanceSet = clLuminanceSet;
    this.clMyModeSet = clMyModeSet;
    this.clSceneModeSet = clSceneModeSet;
    this.clShadowPickerView = clShadowPickerView;
    this.clSunriseSunset = clSunriseSunset;
    this.clTimingSet = clTimingSet;
    this.colorGridPicker = colorGridPicker;
    this.colorPicker = colorPicker;
    this.delaySwitch = delaySwitch;
    this.groupCover = groupCover;
    this.groupCover0 = groupCover0;
    this.groupCover2 = groupCover2;
    this.ivBigLightBulbOff = ivBigLightBulbOff;
    this.ivDelay = ivDelay;
    this.ivLightBulbOff = ivLightBulbOff;
    this.ivMajorMode = ivMajorMode;
    this.ivNotConnected = ivNotConnected;
    this.ivShadowPicker = ivShadowPicker;
    this.ivSunriseSunset = ivSunriseSunset;
    this.ivSwitch = ivSwitch;
    this.ivTiming = ivTiming;
    this.ivVacation = ivVacation;
    this.lLRGB = lLRGB;
    this.llDelaySet = llDelaySet;
    this.llMajorMode = llMajorMode;
    this.llVacationMode = llVacationMode;
    this.luminanceSeekBar = luminanceSeekBar;
    this.magnifierView = magnifierView;
    this.radioGroupColorTempe = radioGroupColorTempe;
    this.rbColor = rbColor;
    this.rbColorGrid = rbColorGrid;
    this.rbColorTarget = rbColorTarget;
    this.rbColorTempe = rbColorTempe;
    this.rlColorTempeSeekBar = rlColorTempeSeekBar;
    this.rlDelaySet = rlDelaySet;
    this.rlDelayTimeSet = rlDelayTimeSet;
    this.rlDevOffline = rlDevOffline;
    this.rlMajorMode = rlMajorMode;
    this.rlSwitch = rlSwitch;
    this.rlVacationMode = rlVacationMode;
    this.rvMyMode = rvMyMode;
    this.rvSceneMode = rvSceneMode;
    this.scrollTab = scrollTab;
    this.targetWheelPicker = targetWheelPicker;
    this.tempPicker = tempPicker;
    // Stores the nested binding object for the title bar, not a View.
    this.titleBar = titleBar;
    this.tvB = tvB;
    this.tvColorTempe = tvColorTempe;
    this.tvColorTempeValue = tvColorTempeValue;
    this.tvDelay = tvDelay;
    this.tvDelayTime = tvDelayTime;
    this.tvDelayTimeSet = tvDelayTimeSet;
    this.tvG = tvG;
    this.tvLuminance = tvLuminance;
    this.tvLuminanceValue = tvLuminanceValue;
    this.tvMajorMode = tvMajorMode;
    this.tvMajorModeNext = tvMajorModeNext;
    this.tvMajorModeTips = tvMajorModeTips;
    this.tvMyMode = tvMyMode;
    this.tvR = tvR;
    this.tvSceneMode = tvSceneMode;
    this.tvSunriseSunset = tvSunriseSunset;
    this.tvSunriseSunsetNext = tvSunriseSunsetNext;
    this.tvSwitch = tvSwitch;
    this.tvSwitchTip = tvSwitchTip;
    this.tvTiming = tvTiming;
    this.tvTimingTime = tvTimingTime;
    this.tvVacationMode = tvVacationMode;
    this.tvVacationModeNext = tvVacationModeNext;
    this.tvVacationModeTips = tvVacationModeTips;
    this.vCover0 = vCover0;
    this.vCover1 = vCover1;
    this.vCover2 = vCover2;
    this.vCover3 = vCover3;
    this.vCover4 = vCover4;
    this.vCover5 = vCover5;
    this.vCover6 = vCover6;
    this.vCover7 = vCover7;
    this.vCover8 = vCover8;
    this.vEmptyArea = vEmptyArea;
    this.vRGB = vRGB;
  }

  /**
   * Fulfils the ViewBinding contract.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object as rootView. When the binding comes from bind, this is also the
    // object held in clRoot. Every other field refers to a view found under this root, titleBar
    // through its own binding.
    return rootView;
  }

  /**
   * Convenience overload with no parent.
   */
  @NonNull
  public static ActivityBulbBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's own layout attributes get no parent-specific layout
    // parameters and nothing is attached. The caller must add getRoot() to a view hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout, optionally attaches it, then binds. Precondition: when attachToParent is
   * true, parent must be non-null, because addView is called on it directly. A null parent with
   * true throws NullPointerException after the inflation has already happened.
   */
  @NonNull
  public static ActivityBulbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed here even when attachToParent is true. With false, inflate returns the
    // layout's own root rather than the parent, and bind needs that root both to search for ids
    // and to cast to ConstraintLayout. Passing parent still lets the root's layout attributes
    // become layout parameters of the parent's type.
    View root = inflater.inflate(R.layout.activity_bulb, parent, false);
    // Attachment is done by hand so the returned value stays the layout root whatever the flag.
    if (attachToParent) {
      // The view keeps the layout parameters produced during inflation and is appended after the
      // parent's existing children.
      parent.addView(root);
    }
    // Binding runs after attachment. When attachToParent is true and an id is missing, the
    // inflated view is already in the parent when bind throws.
    return bind(root);
  }

  /**
   * Accepts an already inflated view, for example one produced by inflate, and resolves every
   * required child under it. Each lookup follows the same pattern: set id, find the view, break
   * out on null. The first id not found is turned into an exception, and a binding is built only
   * when every lookup succeeds.
   */
  @NonNull
  public static ActivityBulbBinding bind(@NonNull View rootView) {
    // Each required view is looked up in order; the first missing id is reported below.
    int id;
    // The labeled block gives all failures a single exit. The success path returns from inside the
    // block, so the code after the block runs only after a break, with id holding the value that
    // failed.
    missingId: {
      // id is assigned before each lookup, not after it, so the value left in id at a break is
      // exactly the id that was not found.
      id = R.id.cl_bright_seekbar;
      // findChildViewById searches the views below rootView. The result is cast to the declared
      // type of the local variable, so a view that exists under this id but has an incompatible
      // class throws ClassCastException here instead of the missing-id error.
      ConstraintLayout clBrightSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (clBrightSeekbar == null) {
        break missingId;
      }

      // The root itself is cast rather than looked up, so a root that is not a ConstraintLayout
      // throws ClassCastException here. Because this follows the first lookup, a layout missing
      // cl_bright_seekbar reports the missing id instead.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      // Lookups stop at the first failure. A layout missing several views reports only the
      // earliest one in this order, and the next is reported only after that one is restored.
      id = R.id.clColorTempeSet;
      ConstraintLayout clColorTempeSet = ViewBindings.findChildViewById(rootView, id);
      if (clColorTempeSet == null) {
        break missingId;
      }

      id = R.id.clLuminanceSet;
      ConstraintLayout clLuminanceSet = ViewBindings.findChildViewById(rootView, id);
      if (clLuminanceSet == null) {
        break missingId;
      }

      id = R.id.clMyModeSet;
      ConstraintLayout clMyModeSet = ViewBindings.findChildViewById(rootView, id);
      if (clMyModeSet == null) {
        break missingId;
      }

      id = R.id.clSceneModeSet;
      ConstraintLayout clSceneModeSet = ViewBindings.findChildViewById(rootView, id);
      if (clSceneModeSet == null) {
        break missingId;
      }

      id = R.id.clShadowPickerView;
      ConstraintLayout clShadowPickerView = ViewBindings.findChildViewById(rootView, id);
      if (clShadowPickerView == null) {
        break missingId;
      }

      id = R.id.clSunriseSunset;
      // Looked up as RelativeLayout to match the field's type.
      RelativeLayout clSunriseSunset = ViewBindings.findChildViewById(rootView, id);
      if (clSunriseSunset == null) {
        break missingId;
      }

      id = R.id.clTimingSet;
      ConstraintLayout clTimingSet = ViewBindings.findChildViewById(rootView, id);
      if (clTimingSet == null) {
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

      id = R.id.delaySwitch;
      CheckBox delaySwitch = ViewBindings.findChildViewById(rootView, id);
      if (delaySwitch == null) {
        break missingId;
      }

      id = R.id.groupCover;
      Group groupCover = ViewBindings.findChildViewById(rootView, id);
      if (groupCover == null) {
        break missingId;
      }

      id = R.id.groupCover0;
      Group groupCover0 = ViewBindings.findChildViewById(rootView, id);
      if (groupCover0 == null) {
        break missingId;
      }

      id = R.id.groupCover2;
      Group groupCover2 = ViewBindings.findChildViewById(rootView, id);
      if (groupCover2 == null) {
        break missingId;
      }

      id = R.id.ivBigLightBulbOff;
      ImageView ivBigLightBulbOff = ViewBindings.findChildViewById(rootView, id);
      if (ivBigLightBulbOff == null) {
        break missingId;
      }

      id = R.id.ivDelay;
      ImageView ivDelay = ViewBindings.findChildViewById(rootView, id);
      if (ivDelay == null) {
        break missingId;
      }

      id = R.id.ivLightBulbOff;
      ImageView ivLightBulbOff = ViewBindings.findChildViewById(rootView, id);
      if (ivLightBulbOff == null) {
        break missingId;
      }

      id = R.id.ivMajorMode;
      ImageView ivMajorMode = ViewBindings.findChildViewById(rootView, id);
      if (ivMajorMode == null) {
        break missingId;
      }

      id = R.id.ivNotConnected;
      AppCompatImageView ivNotConnected = ViewBindings.findChildViewById(rootView, id);
      if (ivNotConnected == null) {
        break missingId;
      }

      id = R.id.ivShadowPicker;
      AppCompatImageView ivShadowPicker = ViewBindings.findChildViewById(rootView, id);
      if (ivShadowPicker == null) {
        break missingId;
      }

      id = R.id.ivSunriseSunset;
      ImageView ivSunriseSunset = ViewBindings.findChildViewById(rootView, id);
      if (ivSunriseSunset == null) {
        break missingId;
      }

      id = R.id.ivSwitch;
      ImageView ivSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitch == null) {
        break missingId;
      }

      id = R.id.ivTiming;
      ImageView ivTiming = ViewBindings.findChildViewById(rootView, id);
      if (ivTiming == null) {
        break missingId;
      }

      id = R.id.ivVacation;
      AppCompatImageView ivVacation = ViewBindings.findChildViewById(rootView, id);
      if (ivVacation == null) {
        break missingId;
      }

      id = R.id.lLRGB;
      LinearLayout lLRGB = ViewBindings.findChildViewById(rootView, id);
      if (lLRGB == null) {
        break missingId;
      }

      id = R.id.llDelaySet;
      LinearLayout llDelaySet = ViewBindings.findChildViewById(rootView, id);
      if (llDelaySet == null) {
        break missingId;
      }

      id = R.id.llMajorMode;
      LinearLayout llMajorMode = ViewBindings.findChildViewById(rootView, id);
      if (llMajorMode == null) {
        break missingId;
      }

      id = R.id.llVacationMode;
      LinearLayout llVacationMode = ViewBindings.findChildViewById(rootView, id);
      if (llVacationMode == null) {
        break missingId;
      }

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

      id = R.id.rlDelaySet;
      RelativeLayout rlDelaySet = ViewBindings.findChildViewById(rootView, id);
      if (rlDelaySet == null) {
        break missingId;
      }

      id = R.id.rlDelayTimeSet;
      RelativeLayout rlDelayTimeSet = ViewBindings.findChildViewById(rootView, id);
      if (rlDelayTimeSet == null) {
        break missingId;
      }

      id = R.id.rlDevOffline;
      RelativeLayout rlDevOffline = ViewBindings.findChildViewById(rootView, id);
      if (rlDevOffline == null) {
        break missingId;
      }

      id = R.id.rlMajorMode;
      RelativeLayout rlMajorMode = ViewBindings.findChildViewById(rootView, id);
      if (rlMajorMode == null) {
        break missingId;
      }

      id = R.id.rlSwitch;
      RelativeLayout rlSwitch = ViewBindings.findChildViewById(rootView, id);
      if (rlSwitch == null) {
        break missingId;
      }

      id = R.id.rlVacationMode;
      RelativeLayout rlVacationMode = ViewBindings.findChildViewById(rootView, id);
      if (rlVacationMode == null) {
        break missingId;
      }

      id = R.id.rvMyMode;
      RecyclerView rvMyMode = ViewBindings.findChildViewById(rootView, id);
      if (rvMyMode == null) {
        break missingId;
      }

      id = R.id.rvSceneMode;
      RecyclerView rvSceneMode = ViewBindings.findChildViewById(rootView, id);
      if (rvSceneMode == null) {
        break missingId;
      }

      // Field scrollTab is bound from the id spelled scroll_tab.
      id = R.id.scroll_tab;
      HorizontalScrollView scrollTab = ViewBindings.findChildViewById(rootView, id);
      if (scrollTab == null) {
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

      id = R.id.titleBar;
      // Found as a plain View because the title bar is the root of an included layout whose own
      // binding handles its type.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // The nested bind runs only after the null check and uses the found view as its own root.
      // Nothing here catches exceptions, so anything it throws propagates out of this method
      // unchanged.
      LayoutTitleBarBinding binding_titleBar = LayoutTitleBarBinding.bind(titleBar);

      id = R.id.tvB;
      TextView tvB = ViewBindings.findChildViewById(rootView, id);
      if (tvB == null) {
        break missingId;
      }

      id = R.id.tvColorTempe;
      TextView tvColorTempe = ViewBindings.findChildViewById(rootView, id);
      if (tvColorTempe == null) {
        break missingId;
      }

      id = R.id.tvColorTempeValue;
      TextView tvColorTempeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvColorTempeValue == null) {
        break missingId;
      }

      id = R.id.tvDelay;
      TextView tvDelay = ViewBindings.findChildViewById(rootView, id);
      if (tvDelay == null) {
        break missingId;
      }

      id = R.id.tvDelayTime;
      TextView tvDelayTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDelayTime == null) {
        break missingId;
      }

      id = R.id.tvDelayTimeSet;
      TextView tvDelayTimeSet = ViewBindings.findChildViewById(rootView, id);
      if (tvDelayTimeSet == null) {
        break missingId;
      }

      id = R.id.tvG;
      TextView tvG = ViewBindings.findChildViewById(rootView, id);
      if (tvG == null) {
        break missingId;
      }

      id = R.id.tvLuminance;
      TextView tvLuminance = ViewBindings.findChildViewById(rootView, id);
      if (tvLuminance == null) {
        break missingId;
      }

      id = R.id.tvLuminanceValue;
      TextView tvLuminanceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvLuminanceValue == null) {
        break missingId;
      }

      id = R.id.tvMajorMode;
      TextView tvMajorMode = ViewBindings.findChildViewById(rootView, id);
      if (tvMajorMode == null) {
        break missingId;
      }

      id = R.id.tvMajorModeNext;
      TextView tvMajorModeNext = ViewBindings.findChildViewById(rootView, id);
      if (tvMajorModeNext == null) {
        break missingId;
      }

      id = R.id.tvMajorModeTips;
      TextView tvMajorModeTips = ViewBindings.findChildViewById(rootView, id);
      if (tvMajorModeTips == null) {
        break missingId;
      }

      id = R.id.tvMyMode;
      TextView tvMyMode = ViewBindings.findChildViewById(rootView, id);
      if (tvMyMode == null) {
        break missingId;
      }

      // Worked case: if the layout contains every required view except tvR, all lookups up to
      // tvMyMode succeed, id becomes R.id.tvR, the lookup returns null, and the break leaves id
      // equal to R.id.tvR. The message then names the resource whose entry part is tvR.
      id = R.id.tvR;
      TextView tvR = ViewBindings.findChildViewById(rootView, id);
      if (tvR == null) {
        break missingId;
      }

      id = R.id.tvSceneMode;
      TextView tvSceneMode = ViewBindings.findChildViewById(rootView, id);
      if (tvSceneMode == null) {
        break missingId;
      }

      id = R.id.tvSunriseSunset;
      TextView tvSunriseSunset = ViewBindings.findChildViewById(rootView, id);
      if (tvSunriseSunset == null) {
        break missingId;
      }

      id = R.id.tvSunriseSunsetNext;
      TextView tvSunriseSunsetNext = ViewBindings.findChildViewById(rootView, id);
      if (tvSunriseSunsetNext == null) {
        break missingId;
      }

      id = R.id.tvSwitch;
      TextView tvSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitch == null) {
        break missingId;
      }

      // Field tvSwitchTip is bound from the id spelled tv_switch_tip.
      id = R.id.tv_switch_tip;
      AppCompatTextView tvSwitchTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchTip == null) {
        break missingId;
      }

      id = R.id.tvTiming;
      TextView tvTiming = ViewBindings.findChildViewById(rootView, id);
      if (tvTiming == null) {
        break missingId;
      }

      id = R.id.tvTimingTime;
      TextView tvTimingTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTimingTime == null) {
        break missingId;
      }

      id = R.id.tvVacationMode;
      TextView tvVacationMode = ViewBindings.findChildViewById(rootView, id);
      if (tvVacationMode == null) {
        break missingId;
      }

      id = R.id.tvVacationModeNext;
      TextView tvVacationModeNext = ViewBindings.findChildViewById(rootView, id);
      if (tvVacationModeNext == null) {
        break missingId;
      }

      id = R.id.tvVacationModeTips;
      TextView tvVacationModeTips = ViewBindings.findChildViewById(rootView, id);
      if (tvVacationModeTips == null) {
        break missingId;
      }

      // The cover views are each required individually even though they are plain Views. Removing
      // any one of them from the layout makes bind throw.
      id = R.id.vCover0;
      View vCover0 = ViewBindings.findChildViewById(rootView, id);
      if (vCover0 == null) {
        break missingId;
      }

      id = R.id.vCover1;
      View vCover1 = ViewBindings.findChildViewById(rootView, id);
      if (vCover1 == null) {
        break missingId;
      }

      id = R.id.vCover2;
      View vCover2 = ViewBindings.findChildViewById(rootView, id);
      if (vCover2 == null) {
        break missingId;
      }

      id = R.id.vCover3;
      View vCover3 = ViewBindings.findChildViewById(rootView, id);
      if (vCover3 == null) {
        break missingId;
      }

      id = R.id.vCover4;
      View vCover4 = ViewBindings.findChildViewById(rootView, id);
      if (vCover4 == null) {
        break missingId;
      }

      id = R.id.vCover5;
      View vCover5 = ViewBindings.findChildViewById(rootView, id);
      if (vCover5 == null) {
        break missingId;
      }

      id = R.id.vCover6;
      View vCover6 = ViewBindings.findChildViewById(rootView, id);
      if (vCover6 == null) {
        break missingId;
      }

      id = R.id.vCover7;
      View vCover7 = ViewBindings.findChildViewById(rootView, id);
      if (vCover7 == null) {
        break missingId;
      }

      id = R.id.vCover8;
      View vCover8 = ViewBindings.findChildViewById(rootView, id);
      if (vCover8 == null) {
        break missingId;
      }

      id = R.id.vEmptyArea;
      View vEmptyArea = ViewBindings.findChildViewById(rootView, id);
      if (vEmptyArea == null) {
        break missingId;
      }

      // The last lookup. Passing its null check means every required id was found.
      id = R.id.vRGB;
      View vRGB = ViewBindings.findChildViewById(rootView, id);
      if (vRGB == null) {
        break missingId;
      }

      // Every local is non-null at this point. The first argument casts rootView again, which
      // cannot fail because the same cast already succeeded for clRoot. Arguments must follow the
      // constructor's parameter order exactly, including binding_titleBar in titleBar's slot.
      return new ActivityBulbBinding((ConstraintLayout) rootView, clBrightSeekbar, clRoot,
          clColorTempeSet,
          clLuminanceSet, clMyModeSet, clSceneModeSet, clShadowPickerView, clSunriseSunset,
          clTimingSet, colorGridPicker, colorPicker, delaySwitch, groupCover, groupCover0,
          groupCover2, ivBigLightBulbOff, ivDelay, ivLightBulbOff, ivMajorMode, ivNotConnected,
          ivShadowPicker, ivSunriseSunset, ivSwitch, ivTiming, ivVacation, lLRGB, llDelaySet,
          llMajorMode, llVacationMode, luminanceSeekBar, magnifierView, radioGroupColorTempe,
          rbColor, rbColorGrid, rbColorTarget, rbColorTempe, rlColorTempeSeekBar, rlDelaySet,
          rlDelayTimeSet, rlDevOffline, rlMajorMode, rlSwitch, rlVacationMode, rvMyMode, rvSceneMode,
          scrollTab, targetWheelPicker, tempPicker, binding_titleBar, tvB, tvColorTempe,
          tvColorTempeValue, tvDelay, tvDelayTime, tvDelayTimeSet, tvG, tvLuminance,
          tvLuminanceValue, tvMajorMode, tvMajorModeNext, tvMajorModeTips, tvMyMode, tvR,
          tvSceneMode, tvSunriseSunset, tvSunriseSunsetNext, tvSwitch, tvSwitchTip, tvTiming,
          tvTimingTime, tvVacationMode, tvVacationModeNext, tvVacationModeTips, vCover0, vCover1,
          vCover2, vCover3, vCover4, vCover5, vCover6, vCover7, vCover8, vEmptyArea, vRGB);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name, of the form package:id/entry, so the message names the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, in keeping with the fields' non-null guarantee. No partly
    // built binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
