/*
 * Builds and holds typed references to the views of the activity_device_action layout. The inflate
 * overloads inflate the layout unattached, optionally add it to a parent by hand, and pass the
 * root to bind. Bind looks up each required child id in name order, wraps the title bar include in
 * a LayoutTitleBarBinding, casts the root to NestedScrollView and hands all views to the
 * constructor, which only stores them in final fields. Nothing is reassigned after construction,
 * so one instance stays tied to the view tree it was bound to.
 */
package com.th.automatic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.automatic.R;
import com.th.automatic.weight.ColorPiece;
import com.th.common.databinding.LayoutTitleBarBinding;
import com.th.common.widget.RangeSeekBar;

/**
 * Typed references for activity_device_action. Every field is non-null once bind returns, so the
 * layout must keep all of its child ids, the four setting rows included, or bind fails.
 */
public final class ActivityDeviceActionBinding implements ViewBinding {
  /**
   * Same object getRoot returns, kept with its concrete NestedScrollView type so callers can use
   * its scroll methods without a cast.
   */
  @NonNull
  public final NestedScrollView root;

  /**
   * Fields are declared in name order, which is also the order the constructor takes them and the
   * order bind looks them up.
   */
  @NonNull
  public final TextView brightHint;

  @NonNull
  public final TextView brightTitle;

  @NonNull
  public final CheckBox cbBright;

  @NonNull
  public final CheckBox cbColor;

  @NonNull
  public final CheckBox cbMode;

  @NonNull
  public final CheckBox cbSwitchOff;

  @NonNull
  public final CheckBox cbSwitchOn;

  @NonNull
  public final CheckBox cbTemp;

  @NonNull
  public final TextView colorHint;

  @NonNull
  public final TextView colorLabel;

  /**
   * Declared with the module's own ColorPiece view class, so the color_piece id must resolve to
   * that class or a subclass when bind runs.
   */
  @NonNull
  public final ColorPiece colorPiece;

  @NonNull
  public final TextView colorTitle;

  @NonNull
  public final LinearLayout groupBrightValue;

  @NonNull
  public final LinearLayout groupColorValue;

  @NonNull
  public final LinearLayout groupModeValue;

  @NonNull
  public final LinearLayout groupTempValue;

  @NonNull
  public final ConstraintLayout layoutBright;

  @NonNull
  public final ConstraintLayout layoutColor;

  @NonNull
  public final LinearLayout layoutExtraSettings;

  @NonNull
  public final ConstraintLayout layoutMode;

  @NonNull
  public final ConstraintLayout layoutTemp;

  /**
   * Holds the include's own binding object rather than a View, so the title bar's children are
   * reached through it.
   */
  @NonNull
  public final LayoutTitleBarBinding layoutTop;

  @NonNull
  public final TextView modeHint;

  @NonNull
  public final TextView modeLabel;

  @NonNull
  public final TextView modeTitle;

  @NonNull
  public final RangeSeekBar seekBarBright;

  @NonNull
  public final RangeSeekBar seekBarTemp;

  @NonNull
  public final TextView tempHint;

  @NonNull
  public final TextView tempTitle;

  @NonNull
  public final TextView tvMode;

  /**
   * Many parameters share a type, such as the eleven TextViews, so swapping two of them in a call
   * still compiles but binds the wrong view; bind passes them in declared order. The NonNull
   * annotations are not checked here at run time.
   */
  public ActivityDeviceActionBinding(@NonNull NestedScrollView root, @NonNull TextView brightHint,
      @NonNull TextView brightTitle, @NonNull CheckBox cbBright, @NonNull CheckBox cbColor,
      @NonNull CheckBox cbMode, @NonNull CheckBox cbSwitchOff, @NonNull CheckBox cbSwitchOn,
      @NonNull CheckBox cbTemp, @NonNull TextView colorHint, @NonNull TextView colorLabel,
      @NonNull ColorPiece colorPiece, @NonNull TextView colorTitle,
      @NonNull LinearLayout groupBrightValue, @NonNull LinearLayout groupColorValue,
      @NonNull LinearLayout groupModeValue, @NonNull LinearLayout groupTempValue,
      @NonNull ConstraintLayout layoutBright, @NonNull ConstraintLayout layoutColor,
      @NonNull LinearLayout layoutExtraSettings, @NonNull ConstraintLayout layoutMode,
      @NonNull ConstraintLayout layoutTemp, @NonNull LayoutTitleBarBinding layoutTop,
      @NonNull TextView modeHint, @NonNull TextView modeLabel, @NonNull TextView modeTitle,
      @NonNull RangeSeekBar seekBarBright, @NonNull RangeSeekBar seekBarTemp,
      @NonNull TextView tempHint, @NonNull TextView tempTitle, @NonNull TextView tvMode) {
    // Plain field copies; no view is looked up, attached or modified here.
    this.root = root;
    this.brightHint = brightHint;
    this.brightTitle = brightTitle;
    this.cbBright = cbBright;
    this.cbColor = cbColor;
    this.cbMode = cbMode;
    this.cbSwitchOff = cbSwitchOff;
    this.cbSwitchOn = cbSwitchOn;
    this.cbTemp = cbTemp;
    this.colorHint = colorHint;
    this.colorLabel = colorLabel;
    this.colorPiece = colorPiece;
    this.colorTitle = colorTitle;
    this.groupBrightValue = groupBrightValue;
    this.groupColorValue = groupColorValue;
    this.groupModeValue = groupModeValue;
    this.groupTempValue = groupTempValue;
    this.layoutBright = layoutBright;
    this.layoutColor = layoutColor;
    this.layoutExtraSettings = layoutExtraSettings;
    this.layoutMode = layoutMode;
    this.layoutTemp = layoutTemp;
    this.layoutTop = layoutTop;
    this.modeHint = modeHint;
    this.modeLabel = modeLabel;
    this.modeTitle = modeTitle;
    this.seekBarBright = seekBarBright;
    this.seekBarTemp = seekBarTemp;
    this.tempHint = tempHint;
    this.tempTitle = tempTitle;
    this.tvMode = tvMode;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to NestedScrollView, which Java allows as
   * a covariant override.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return root;
  }

  @NonNull
  public static ActivityDeviceActionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build layout params from, so the root's own
    // layout_ attributes are not applied until it is added somewhere.
    return inflate(inflater, null, false);
  }

  /**
   * Passing a non-null parent with attachToParent false still lets the inflater build layout
   * params of the parent's type for the root, without adding it.
   */
  @NonNull
  public static ActivityDeviceActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so that inflate returns the layout root itself, which bind
    // casts. If attaching is wanted, it is done by hand below.
    View root = inflater.inflate(R.layout.activity_device_action, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      // This happens before bind, so if bind throws for a missing view, the root is left added to
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can also be used on a tree inflated elsewhere, as long as its root is a NestedScrollView
   * holding every id below; the lookups search below rootView, not rootView itself.
   */
  @NonNull
  public static ActivityDeviceActionBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // Ids are checked in order of their names, so only the first absent one is reported.
    missingId: {
      // Worked example: if bright_hint, bright_title and cb_bright are found but cb_color is
      // absent, id holds R.id.cb_color at the break, and the exception names cb_color even when
      // later ids are also missing.
      id = R.id.bright_hint;
      // findChildViewById is generic, so the cast to TextView is made at this assignment; a view
      // of another class under the id throws ClassCastException here, outside the missing-id path.
      TextView brightHint = ViewBindings.findChildViewById(rootView, id);
      if (brightHint == null) {
        break missingId;
      }

      id = R.id.bright_title;
      TextView brightTitle = ViewBindings.findChildViewById(rootView, id);
      if (brightTitle == null) {
        break missingId;
      }

      id = R.id.cb_bright;
      CheckBox cbBright = ViewBindings.findChildViewById(rootView, id);
      if (cbBright == null) {
        break missingId;
      }

      id = R.id.cb_color;
      CheckBox cbColor = ViewBindings.findChildViewById(rootView, id);
      if (cbColor == null) {
        break missingId;
      }

      id = R.id.cb_mode;
      CheckBox cbMode = ViewBindings.findChildViewById(rootView, id);
      if (cbMode == null) {
        break missingId;
      }

      id = R.id.cb_switch_off;
      CheckBox cbSwitchOff = ViewBindings.findChildViewById(rootView, id);
      if (cbSwitchOff == null) {
        break missingId;
      }

      id = R.id.cb_switch_on;
      CheckBox cbSwitchOn = ViewBindings.findChildViewById(rootView, id);
      if (cbSwitchOn == null) {
        break missingId;
      }

      id = R.id.cb_temp;
      CheckBox cbTemp = ViewBindings.findChildViewById(rootView, id);
      if (cbTemp == null) {
        break missingId;
      }

      id = R.id.color_hint;
      TextView colorHint = ViewBindings.findChildViewById(rootView, id);
      if (colorHint == null) {
        break missingId;
      }

      id = R.id.color_label;
      TextView colorLabel = ViewBindings.findChildViewById(rootView, id);
      if (colorLabel == null) {
        break missingId;
      }

      id = R.id.color_piece;
      ColorPiece colorPiece = ViewBindings.findChildViewById(rootView, id);
      if (colorPiece == null) {
        break missingId;
      }

      id = R.id.color_title;
      TextView colorTitle = ViewBindings.findChildViewById(rootView, id);
      if (colorTitle == null) {
        break missingId;
      }

      id = R.id.group_bright_value;
      LinearLayout groupBrightValue = ViewBindings.findChildViewById(rootView, id);
      if (groupBrightValue == null) {
        break missingId;
      }

      id = R.id.group_color_value;
      LinearLayout groupColorValue = ViewBindings.findChildViewById(rootView, id);
      if (groupColorValue == null) {
        break missingId;
      }

      id = R.id.group_mode_value;
      LinearLayout groupModeValue = ViewBindings.findChildViewById(rootView, id);
      if (groupModeValue == null) {
        break missingId;
      }

      id = R.id.group_temp_value;
      LinearLayout groupTempValue = ViewBindings.findChildViewById(rootView, id);
      if (groupTempValue == null) {
        break missingId;
      }

      id = R.id.layout_bright;
      ConstraintLayout layoutBright = ViewBindings.findChildViewById(rootView, id);
      if (layoutBright == null) {
        break missingId;
      }

      id = R.id.layout_color;
      ConstraintLayout layoutColor = ViewBindings.findChildViewById(rootView, id);
      if (layoutColor == null) {
        break missingId;
      }

      id = R.id.layout_extra_settings;
      LinearLayout layoutExtraSettings = ViewBindings.findChildViewById(rootView, id);
      if (layoutExtraSettings == null) {
        break missingId;
      }

      id = R.id.layout_mode;
      ConstraintLayout layoutMode = ViewBindings.findChildViewById(rootView, id);
      if (layoutMode == null) {
        break missingId;
      }

      id = R.id.layout_temp;
      ConstraintLayout layoutTemp = ViewBindings.findChildViewById(rootView, id);
      if (layoutTemp == null) {
        break missingId;
      }

      // The include at layout_top is fetched as a plain View and wrapped in its own
      // binding.
      id = R.id.layout_top;
      View layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }
      // An exception thrown inside LayoutTitleBarBinding.bind is not caught here and leaves this
      // method directly, skipping the missing-id message below.
      LayoutTitleBarBinding binding_layoutTop = LayoutTitleBarBinding.bind(layoutTop);

      id = R.id.mode_hint;
      TextView modeHint = ViewBindings.findChildViewById(rootView, id);
      if (modeHint == null) {
        break missingId;
      }

      id = R.id.mode_label;
      TextView modeLabel = ViewBindings.findChildViewById(rootView, id);
      if (modeLabel == null) {
        break missingId;
      }

      id = R.id.mode_title;
      TextView modeTitle = ViewBindings.findChildViewById(rootView, id);
      if (modeTitle == null) {
        break missingId;
      }

      id = R.id.seek_bar_bright;
      RangeSeekBar seekBarBright = ViewBindings.findChildViewById(rootView, id);
      if (seekBarBright == null) {
        break missingId;
      }

      id = R.id.seek_bar_temp;
      RangeSeekBar seekBarTemp = ViewBindings.findChildViewById(rootView, id);
      if (seekBarTemp == null) {
        break missingId;
      }

      id = R.id.temp_hint;
      TextView tempHint = ViewBindings.findChildViewById(rootView, id);
      if (tempHint == null) {
        break missingId;
      }

      id = R.id.temp_title;
      TextView tempTitle = ViewBindings.findChildViewById(rootView, id);
      if (tempTitle == null) {
        break missingId;
      }

      // Last of the 30 lookups; reaching the return below means each id was found, though the root
      // cast can still fail.
      id = R.id.tv_mode;
      TextView tvMode = ViewBindings.findChildViewById(rootView, id);
      if (tvMode == null) {
        break missingId;
      }

      // The layout root must be a NestedScrollView, or this cast throws a ClassCastException.
      return new ActivityDeviceActionBinding((NestedScrollView) rootView, brightHint, brightTitle,
          cbBright, cbColor, cbMode, cbSwitchOff, cbSwitchOn, cbTemp, colorHint, colorLabel,
          colorPiece, colorTitle, groupBrightValue, groupColorValue, groupModeValue, groupTempValue,
          layoutBright, layoutColor, layoutExtraSettings, layoutMode, layoutTemp, binding_layoutTop,
          modeHint, modeLabel, modeTitle, seekBarBright, seekBarTemp, tempHint, tempTitle, tvMode);
    }
    // getResourceName turns the int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers that want to handle an incomplete layout must catch NullPointerException; the
    // message ends with the resource name, for example one ending in id/cb_color in the case
    // traced above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
