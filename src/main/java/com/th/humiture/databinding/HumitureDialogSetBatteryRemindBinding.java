/*
 * Gives typed access to the views of the battery-reminder dialog layout. inflate builds the tree
 * from R.layout.humiture_dialog_set_battery_remind, optionally adds it to a parent, and hands the
 * root to bind. bind looks up each required child id in a fixed order. It either returns a binding
 * holding the root plus seventeen child views, or throws an exception naming the first id it could
 * not find. The binding keeps no state beyond these final view references, which callers read
 * through its public fields.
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

/**
 * Get instances through inflate or bind, because those paths check that each view exists and the
 * constructor does not.
 */
public final class HumitureDialogSetBatteryRemindBinding implements ViewBinding {
    /**
     * bind fills this by casting the view it is given, so the layout's top element must be a
     * ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CustomDoubleSeekBar batteryProgress;

    @NonNull
    public final CheckBox cbBatteryReminder;

    @NonNull
    public final ConstraintLayout clTitle;

    /**
     * A ConstraintLayout Group draws nothing itself; it sets the visibility of the views it
     * references, so changing its visibility changes all of them together.
     */
    @NonNull
    public final Group groupCover1;

    @NonNull
    public final AppCompatImageView ivBatteryAdd;

    @NonNull
    public final AppCompatImageView ivBatteryMinus;

    @NonNull
    public final View line1;

    @NonNull
    public final View line2;

    @NonNull
    public final LinearLayout llBatteryReminder;

    @NonNull
    public final ConstraintLayout rlBatteryReminder;

    @NonNull
    public final RelativeLayout rlBatteryReminderSwitch;

    @NonNull
    public final TextView tvBatteryReminder;

    @NonNull
    public final TextView tvBatteryReminderSubTitle;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvSure;

    @NonNull
    public final GravityStartOrCenterTextView tvTitle;

    @NonNull
    public final View vCover1;

    public HumitureDialogSetBatteryRemindBinding(@NonNull ConstraintLayout rootView,
            @NonNull CustomDoubleSeekBar batteryProgress, @NonNull CheckBox cbBatteryReminder,
            @NonNull ConstraintLayout clTitle, @NonNull Group groupCover1,
            @NonNull AppCompatImageView ivBatteryAdd, @NonNull AppCompatImageView ivBatteryMinus,
            @NonNull View line1, @NonNull View line2, @NonNull LinearLayout llBatteryReminder,
            @NonNull ConstraintLayout rlBatteryReminder,
            @NonNull RelativeLayout rlBatteryReminderSwitch, @NonNull TextView tvBatteryReminder,
            @NonNull TextView tvBatteryReminderSubTitle, @NonNull TextView tvCancel,
            @NonNull TextView tvSure, @NonNull GravityStartOrCenterTextView tvTitle,
            @NonNull View vCover1) {
        this.rootView = rootView;
        this.batteryProgress = batteryProgress;
        this.cbBatteryReminder = cbBatteryReminder;
        this.clTitle = clTitle;
        this.groupCover1 = groupCover1;
        this.ivBatteryAdd = ivBatteryAdd;
        this.ivBatteryMinus = ivBatteryMinus;
        this.line1 = line1;
        this.line2 = line2;
        this.llBatteryReminder = llBatteryReminder;
        this.rlBatteryReminder = rlBatteryReminder;
        this.rlBatteryReminderSwitch = rlBatteryReminderSwitch;
        this.tvBatteryReminder = tvBatteryReminder;
        this.tvBatteryReminderSubTitle = tvBatteryReminderSubTitle;
        this.tvCancel = tvCancel;
        this.tvSure = tvSure;
        this.tvTitle = tvTitle;
        this.vCover1 = vCover1;
    }

    /**
     * Returns the top of the bound tree; every child field sits below this view.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the inflater cannot turn the root's layout_* attributes into
     * layout params; the caller must supply params when it adds the view.
     */
    @NonNull
    public static HumitureDialogSetBatteryRemindBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HumitureDialogSetBatteryRemindBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false makes the inflater build layout params from
        // parent, while still returning the new root rather than parent, which bind needs.
        View root = inflater.inflate(R.layout.humiture_dialog_set_battery_remind, parent, false);
        // With attachToParent true, parent must not be null or addView throws. The view is added
        // before bind runs, so a bind failure still leaves it in the parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any tree, not only one made by inflate. Lookups search the views below rootView,
     * not rootView itself, and one missing view ends the bind with an exception rather than a
     * partly filled binding.
     */
    @NonNull
    public static HumitureDialogSetBatteryRemindBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is not found.
        int id;
missingId: {
            // Lookups run in field order, so only the first missing view is reported; with both
            // tv_cancel and tv_sure absent, the message names tv_cancel.
            id = R.id.battery_progress;
            CustomDoubleSeekBar batteryProgress = ViewBindings.findChildViewById(rootView, id);
            if (batteryProgress == null) {
                break missingId;
            }

            id = R.id.cb_battery_reminder;
            CheckBox cbBatteryReminder = ViewBindings.findChildViewById(rootView, id);
            if (cbBatteryReminder == null) {
                break missingId;
            }

            id = R.id.cl_title;
            ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
            if (clTitle == null) {
                break missingId;
            }

            id = R.id.groupCover1;
            Group groupCover1 = ViewBindings.findChildViewById(rootView, id);
            if (groupCover1 == null) {
                break missingId;
            }

            // Resource id names are case-sensitive, so this constant keeps the capital letter of
            // the layout id.
            id = R.id.iv_battery_Add;
            AppCompatImageView ivBatteryAdd = ViewBindings.findChildViewById(rootView, id);
            if (ivBatteryAdd == null) {
                break missingId;
            }

            id = R.id.iv_battery_minus;
            AppCompatImageView ivBatteryMinus = ViewBindings.findChildViewById(rootView, id);
            if (ivBatteryMinus == null) {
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

            id = R.id.ll_battery_reminder;
            LinearLayout llBatteryReminder = ViewBindings.findChildViewById(rootView, id);
            if (llBatteryReminder == null) {
                break missingId;
            }

            id = R.id.rl_battery_reminder;
            ConstraintLayout rlBatteryReminder = ViewBindings.findChildViewById(rootView, id);
            if (rlBatteryReminder == null) {
                break missingId;
            }

            id = R.id.rl_battery_reminder_switch;
            RelativeLayout rlBatteryReminderSwitch = ViewBindings.findChildViewById(rootView, id);
            if (rlBatteryReminderSwitch == null) {
                break missingId;
            }

            id = R.id.tv_battery_reminder;
            TextView tvBatteryReminder = ViewBindings.findChildViewById(rootView, id);
            if (tvBatteryReminder == null) {
                break missingId;
            }

            id = R.id.tv_battery_reminder_sub_title;
            TextView tvBatteryReminderSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvBatteryReminderSubTitle == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_sure;
            TextView tvSure = ViewBindings.findChildViewById(rootView, id);
            if (tvSure == null) {
                break missingId;
            }

            id = R.id.tv_title;
            GravityStartOrCenterTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.vCover1;
            View vCover1 = ViewBindings.findChildViewById(rootView, id);
            if (vCover1 == null) {
                break missingId;
            }

            // Reached only when all seventeen lookups succeeded; the cast throws
            // ClassCastException if the root is not a ConstraintLayout.
            return new HumitureDialogSetBatteryRemindBinding((ConstraintLayout) rootView,
                    batteryProgress, cbBatteryReminder, clTitle, groupCover1, ivBatteryAdd,
                    ivBatteryMinus, line1, line2, llBatteryReminder, rlBatteryReminder,
                    rlBatteryReminderSwitch, tvBatteryReminder, tvBatteryReminderSubTitle, tvCancel,
                    tvSure, tvTitle, vCover1);
        }
        // id still holds the id of the failed lookup; getResourceName turns it into
        // package:type/entry form so the message shows a name rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
