/*
 * Inflates the humiture_dialog_set_temp_remind layout and collects 30 of its views into one holder
 * of final fields, among them four check boxes, several plus and minus icons, a
 * CustomDoubleSeekBar, a ConstraintLayout Group and the footer text views. Callers either use one
 * of the inflate overloads, which inflate without attaching and then pass the root to bind, or
 * call bind directly on a root they already have. bind looks up each view by id in a fixed order
 * and either builds the holder or throws a NullPointerException naming the first missing id. The
 * holder keeps only these references, and getRoot returns the ConstraintLayout root.
 */
package com.th.humiture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.common.widget.GravityStartOrCenterTextView;
import com.th.humiture.R;
import com.th.humiture.widget.CustomDoubleSeekBar;

public final class HumitureDialogSetTempRemindBinding implements ViewBinding {
  /**
   * Top-level view; bind casts the view it receives to ConstraintLayout, so a layout with any
   * other root type fails there.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The four check boxes of the layout; their checked state lives in the views themselves, and
   * this holder neither reads nor changes it.
   */
  @NonNull
  public final CheckBox tempHighCheck;

  @NonNull
  public final CheckBox tempLowCheck;

  @NonNull
  public final CheckBox tempRangeCheck;

  @NonNull
  public final CheckBox tempReminderCheck;

  @NonNull
  public final ConstraintLayout titleLayout;

  /**
   * A ConstraintLayout Group applies its visibility to the views it references, so one call on it
   * can show or hide several views; which views it covers is set in the layout, not here.
   */
  @NonNull
  public final Group coverGroup;

  /**
   * Plus and minus icons; each is looked up under its own id, and any absent one makes bind throw.
   */
  @NonNull
  public final AppCompatImageView tempAddIcon;

  @NonNull
  public final AppCompatImageView tempHighAddIcon;

  @NonNull
  public final AppCompatImageView tempHighMinusIcon;

  @NonNull
  public final AppCompatImageView tempLowAddIcon;

  @NonNull
  public final AppCompatImageView tempLowMinusIcon;

  @NonNull
  public final AppCompatImageView tempMinusIcon;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final LinearLayout tempReminderLayout;

  @NonNull
  public final RelativeLayout tempHighRemindRow;

  @NonNull
  public final RelativeLayout tempLowRemindRow;

  /**
   * Typed as LinearLayout whatever its id prefix suggests, so the layout's view with this id must
   * be a LinearLayout or a subclass of it.
   */
  @NonNull
  public final LinearLayout tempProgressControl;

  @NonNull
  public final RelativeLayout tempRangeRow;

  /**
   * Typed as ConstraintLayout, so the view behind rl_temp_reminder must be a ConstraintLayout or a
   * subclass of it.
   */
  @NonNull
  public final ConstraintLayout tempReminderRow;

  @NonNull
  public final RelativeLayout tempReminderSwitchRow;

  /**
   * Declared with the app's own widget type, so the layout must place exactly that class, or a
   * subclass, under the temp_progress id.
   */
  @NonNull
  public final CustomDoubleSeekBar tempProgressSeekBar;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView sureButton;

  @NonNull
  public final TextView tempHighRemindText;

  @NonNull
  public final TextView tempLowRemindText;

  @NonNull
  public final TextView tempReminderText;

  @NonNull
  public final TextView tempReminderSubtitle;

  @NonNull
  public final GravityStartOrCenterTextView titleView;

  @NonNull
  public final View coverView;

  /**
   * Stores all 31 references, root included, without checks; only bind guarantees that they are
   * non-null and come from the matching layout.
   */
  public HumitureDialogSetTempRemindBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox tempHighCheck, @NonNull CheckBox tempLowCheck,
      @NonNull CheckBox tempRangeCheck, @NonNull CheckBox tempReminderCheck,
      @NonNull ConstraintLayout titleLayout, @NonNull Group coverGroup,
      @NonNull AppCompatImageView tempAddIcon, @NonNull AppCompatImageView tempHighAddIcon,
      @NonNull AppCompatImageView tempHighMinusIcon, @NonNull AppCompatImageView tempLowAddIcon,
      @NonNull AppCompatImageView tempLowMinusIcon, @NonNull AppCompatImageView tempMinusIcon,
      @NonNull View line1, @NonNull View line2, @NonNull LinearLayout tempReminderLayout,
      @NonNull RelativeLayout tempHighRemindRow, @NonNull RelativeLayout tempLowRemindRow,
      @NonNull LinearLayout tempProgressControl, @NonNull RelativeLayout tempRangeRow,
      @NonNull ConstraintLayout tempReminderRow,
      @NonNull RelativeLayout tempReminderSwitchRow,
      @NonNull CustomDoubleSeekBar tempProgressSeekBar, @NonNull TextView cancelButton,
      @NonNull TextView sureButton, @NonNull TextView tempHighRemindText,
      @NonNull TextView tempLowRemindText, @NonNull TextView tempReminderText,
      @NonNull TextView tempReminderSubtitle, @NonNull GravityStartOrCenterTextView titleView,
      @NonNull View coverView) {
    this.rootView = rootView;
    this.tempHighCheck = tempHighCheck;
    this.tempLowCheck = tempLowCheck;
    this.tempRangeCheck = tempRangeCheck;
    this.tempReminderCheck = tempReminderCheck;
    this.titleLayout = titleLayout;
    this.coverGroup = coverGroup;
    this.tempAddIcon = tempAddIcon;
    this.tempHighAddIcon = tempHighAddIcon;
    this.tempHighMinusIcon = tempHighMinusIcon;
    this.tempLowAddIcon = tempLowAddIcon;
    this.tempLowMinusIcon = tempLowMinusIcon;
    this.tempMinusIcon = tempMinusIcon;
    this.line1 = line1;
    this.line2 = line2;
    this.tempReminderLayout = tempReminderLayout;
    this.tempHighRemindRow = tempHighRemindRow;
    this.tempLowRemindRow = tempLowRemindRow;
    this.tempProgressControl = tempProgressControl;
    this.tempRangeRow = tempRangeRow;
    this.tempReminderRow = tempReminderRow;
    this.tempReminderSwitchRow = tempReminderSwitchRow;
    this.tempProgressSeekBar = tempProgressSeekBar;
    this.cancelButton = cancelButton;
    this.sureButton = sureButton;
    this.tempHighRemindText = tempHighRemindText;
    this.tempLowRemindText = tempLowRemindText;
    this.tempReminderText = tempReminderText;
    this.tempReminderSubtitle = tempReminderSubtitle;
    this.titleView = titleView;
    this.coverView = coverView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root instance on every call, the one that inflate or bind received.
    return rootView;
  }

  @NonNull
  public static HumitureDialogSetTempRemindBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HumitureDialogSetTempRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachToRoot so that root stays the inflated layout; with true,
    // inflate would return the parent instead, and bind would then search from the wrong view.
    View root = inflater.inflate(R.layout.humiture_dialog_set_temp_remind, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HumitureDialogSetTempRemindBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so when a break happens it holds the id that failed, and the
    // resource name in the message comes from it.
    int id;
    // Every failed lookup jumps past the return to the throw below; reaching the end of this block
    // without a break means all 30 views were found.
    missingId: {
      id = R.id.cb_temp_high;
      // findChildViewById's result is assigned to a typed local, so a view of an unrelated class
      // under this id throws ClassCastException rather than returning null.
      CheckBox tempHighCheck = ViewBindings.findChildViewById(rootView, id);
      if (tempHighCheck == null) {
        break missingId;
      }

      id = R.id.cb_temp_low;
      CheckBox tempLowCheck = ViewBindings.findChildViewById(rootView, id);
      if (tempLowCheck == null) {
        break missingId;
      }

      id = R.id.cb_temp_range;
      CheckBox tempRangeCheck = ViewBindings.findChildViewById(rootView, id);
      if (tempRangeCheck == null) {
        break missingId;
      }

      id = R.id.cb_temp_reminder;
      CheckBox tempReminderCheck = ViewBindings.findChildViewById(rootView, id);
      if (tempReminderCheck == null) {
        break missingId;
      }

      id = R.id.cl_title;
      ConstraintLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.groupCover1;
      // Group is itself a View, which is why the same child lookup can find it like the other
      // views.
      Group coverGroup = ViewBindings.findChildViewById(rootView, id);
      if (coverGroup == null) {
        break missingId;
      }

      id = R.id.iv_temp_Add;
      AppCompatImageView tempAddIcon = ViewBindings.findChildViewById(rootView, id);
      if (tempAddIcon == null) {
        break missingId;
      }

      id = R.id.iv_temp_high_threshold_add;
      AppCompatImageView tempHighAddIcon = ViewBindings.findChildViewById(rootView, id);
      if (tempHighAddIcon == null) {
        break missingId;
      }

      id = R.id.iv_temp_high_threshold_minus;
      AppCompatImageView tempHighMinusIcon = ViewBindings.findChildViewById(rootView, id);
      if (tempHighMinusIcon == null) {
        break missingId;
      }

      id = R.id.iv_temp_low_threshold_add;
      AppCompatImageView tempLowAddIcon = ViewBindings.findChildViewById(rootView, id);
      if (tempLowAddIcon == null) {
        break missingId;
      }

      id = R.id.iv_temp_low_threshold_minus;
      AppCompatImageView tempLowMinusIcon = ViewBindings.findChildViewById(rootView, id);
      if (tempLowMinusIcon == null) {
        break missingId;
      }

      id = R.id.iv_temp_minus;
      AppCompatImageView tempMinusIcon = ViewBindings.findChildViewById(rootView, id);
      if (tempMinusIcon == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.ll_temp_reminder;
      LinearLayout tempReminderLayout = ViewBindings.findChildViewById(rootView, id);
      if (tempReminderLayout == null) {
        break missingId;
      }

      id = R.id.rl_temp_high_remind;
      RelativeLayout tempHighRemindRow = ViewBindings.findChildViewById(rootView, id);
      if (tempHighRemindRow == null) {
        break missingId;
      }

      id = R.id.rl_temp_low_remind;
      RelativeLayout tempLowRemindRow = ViewBindings.findChildViewById(rootView, id);
      if (tempLowRemindRow == null) {
        break missingId;
      }

      id = R.id.rl_temp_progress_control;
      // If rl_temp_progress_control is absent, bind stops here, and the later views are never
      // looked up or reported.
      LinearLayout tempProgressControl = ViewBindings.findChildViewById(rootView, id);
      if (tempProgressControl == null) {
        break missingId;
      }

      id = R.id.rl_temp_range;
      RelativeLayout tempRangeRow = ViewBindings.findChildViewById(rootView, id);
      if (tempRangeRow == null) {
        break missingId;
      }

      id = R.id.rl_temp_reminder;
      ConstraintLayout tempReminderRow = ViewBindings.findChildViewById(rootView, id);
      if (tempReminderRow == null) {
        break missingId;
      }

      id = R.id.rl_temp_reminder_switch;
      RelativeLayout tempReminderSwitchRow = ViewBindings.findChildViewById(rootView, id);
      if (tempReminderSwitchRow == null) {
        break missingId;
      }

      id = R.id.temp_progress;
      // Looked up after the row containers; a missing seek bar is reported only when every earlier
      // id in this order was found.
      CustomDoubleSeekBar tempProgressSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (tempProgressSeekBar == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView sureButton = ViewBindings.findChildViewById(rootView, id);
      if (sureButton == null) {
        break missingId;
      }

      id = R.id.tv_temp_high_remind;
      TextView tempHighRemindText = ViewBindings.findChildViewById(rootView, id);
      if (tempHighRemindText == null) {
        break missingId;
      }

      id = R.id.tv_temp_low_remind;
      TextView tempLowRemindText = ViewBindings.findChildViewById(rootView, id);
      if (tempLowRemindText == null) {
        break missingId;
      }

      id = R.id.tv_temp_reminder;
      TextView tempReminderText = ViewBindings.findChildViewById(rootView, id);
      if (tempReminderText == null) {
        break missingId;
      }

      id = R.id.tv_temp_reminder_sub_title;
      TextView tempReminderSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tempReminderSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      GravityStartOrCenterTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.vCover1;
      View coverView = ViewBindings.findChildViewById(rootView, id);
      if (coverView == null) {
        break missingId;
      }

      // Reached only after all 30 lookups succeed; the cast of rootView can still throw if the
      // layout's root is not a ConstraintLayout.
      return new HumitureDialogSetTempRemindBinding((ConstraintLayout) rootView, tempHighCheck,
          tempLowCheck, tempRangeCheck, tempReminderCheck, titleLayout, coverGroup, tempAddIcon,
          tempHighAddIcon, tempHighMinusIcon, tempLowAddIcon, tempLowMinusIcon, tempMinusIcon, line1,
          line2, tempReminderLayout, tempHighRemindRow, tempLowRemindRow, tempProgressControl,
          tempRangeRow, tempReminderRow, tempReminderSwitchRow, tempProgressSeekBar, cancelButton,
          sureButton, tempHighRemindText, tempLowRemindText, tempReminderText, tempReminderSubtitle,
          titleView, coverView);
    }
    // Example: if cb_temp_high through temp_progress are found but tv_cancel is absent, id equals
    // R.id.tv_cancel, and the message reads "Missing required view with ID: " followed by a name
    // of the form package:id/tv_cancel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
