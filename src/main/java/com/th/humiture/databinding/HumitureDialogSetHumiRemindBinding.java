/*
 * Gives typed access to the views of the humidity-reminder dialog layout, following the same
 * inflate-then-bind path as the battery binding. inflate builds the tree from
 * R.layout.humiture_dialog_set_humi_remind, optionally adds it to a parent, and passes the root to
 * bind. bind looks up thirty required child ids one after another and stops at the first that is
 * absent, throwing with its resource name. On success it hands the root and every found view to
 * the constructor, which only stores them in final fields. The binding holds nothing else, and
 * nothing is looked up again after bind returns.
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
 * Get instances through inflate or bind, since only they check each view. cl_title, tv_title,
 * tv_cancel, tv_sure, line1, line2, groupCover1 and vCover1 use the same R.id constants as in
 * HumitureDialogSetBatteryRemindBinding. An id name maps to one constant in the module's R class,
 * so renaming one of these ids affects both bindings.
 */
public final class HumitureDialogSetHumiRemindBinding implements ViewBinding {
    /**
     * Set by casting the view passed to bind, so the layout's top element must be a
     * ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * The four CheckBox fields differ only by name and id; each one is bound to the view whose id
     * matches its field name.
     */
    @NonNull
    public final CheckBox cbHumiHigh;

    @NonNull
    public final CheckBox cbHumiLow;

    @NonNull
    public final CheckBox cbHumiRange;

    @NonNull
    public final CheckBox cbHumiReminder;

    @NonNull
    public final ConstraintLayout clTitle;

    /**
     * A ConstraintLayout Group draws nothing; it sets the visibility of the views it references as
     * one unit.
     */
    @NonNull
    public final Group groupCover1;

    @NonNull
    public final CustomDoubleSeekBar humiProgress;

    @NonNull
    public final AppCompatImageView ivHumiAdd;

    @NonNull
    public final AppCompatImageView ivHumiHighAdd;

    @NonNull
    public final AppCompatImageView ivHumiHighMinus;

    @NonNull
    public final AppCompatImageView ivHumiLowAdd;

    @NonNull
    public final AppCompatImageView ivHumiLowMinus;

    @NonNull
    public final AppCompatImageView ivHumiMinus;

    @NonNull
    public final View line1;

    @NonNull
    public final View line2;

    @NonNull
    public final LinearLayout llHumiReminder;

    @NonNull
    public final RelativeLayout rlHumiHighRemind;

    @NonNull
    public final RelativeLayout rlHumiLowRemind;

    /**
     * Typed as LinearLayout, the same type bind uses for its lookup; the field, the constructor
     * parameter and the lookup variable must change together.
     */
    @NonNull
    public final LinearLayout rlHumiProgressControl;

    @NonNull
    public final RelativeLayout rlHumiRange;

    @NonNull
    public final ConstraintLayout rlHumiReminder;

    @NonNull
    public final RelativeLayout rlHumiReminderSwitch;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvHumiHighRemind;

    @NonNull
    public final TextView tvHumiLowRemind;

    @NonNull
    public final TextView tvHumiReminder;

    @NonNull
    public final TextView tvHumiReminderSubTitle;

    @NonNull
    public final TextView tvSure;

    @NonNull
    public final GravityStartOrCenterTextView tvTitle;

    @NonNull
    public final View vCover1;

    public HumitureDialogSetHumiRemindBinding(@NonNull ConstraintLayout rootView,
            @NonNull CheckBox cbHumiHigh, @NonNull CheckBox cbHumiLow,
            @NonNull CheckBox cbHumiRange, @NonNull CheckBox cbHumiReminder,
            @NonNull ConstraintLayout clTitle, @NonNull Group groupCover1,
            @NonNull CustomDoubleSeekBar humiProgress, @NonNull AppCompatImageView ivHumiAdd,
            @NonNull AppCompatImageView ivHumiHighAdd, @NonNull AppCompatImageView ivHumiHighMinus,
            @NonNull AppCompatImageView ivHumiLowAdd, @NonNull AppCompatImageView ivHumiLowMinus,
            @NonNull AppCompatImageView ivHumiMinus, @NonNull View line1, @NonNull View line2,
            @NonNull LinearLayout llHumiReminder, @NonNull RelativeLayout rlHumiHighRemind,
            @NonNull RelativeLayout rlHumiLowRemind, @NonNull LinearLayout rlHumiProgressControl,
            @NonNull RelativeLayout rlHumiRange, @NonNull ConstraintLayout rlHumiReminder,
            @NonNull RelativeLayout rlHumiReminderSwitch, @NonNull TextView tvCancel,
            @NonNull TextView tvHumiHighRemind, @NonNull TextView tvHumiLowRemind,
            @NonNull TextView tvHumiReminder, @NonNull TextView tvHumiReminderSubTitle,
            @NonNull TextView tvSure, @NonNull GravityStartOrCenterTextView tvTitle,
            @NonNull View vCover1) {
        this.rootView = rootView;
        this.cbHumiHigh = cbHumiHigh;
        this.cbHumiLow = cbHumiLow;
        this.cbHumiRange = cbHumiRange;
        this.cbHumiReminder = cbHumiReminder;
        this.clTitle = clTitle;
        this.groupCover1 = groupCover1;
        this.humiProgress = humiProgress;
        this.ivHumiAdd = ivHumiAdd;
        this.ivHumiHighAdd = ivHumiHighAdd;
        this.ivHumiHighMinus = ivHumiHighMinus;
        this.ivHumiLowAdd = ivHumiLowAdd;
        this.ivHumiLowMinus = ivHumiLowMinus;
        this.ivHumiMinus = ivHumiMinus;
        this.line1 = line1;
        this.line2 = line2;
        this.llHumiReminder = llHumiReminder;
        this.rlHumiHighRemind = rlHumiHighRemind;
        this.rlHumiLowRemind = rlHumiLowRemind;
        this.rlHumiProgressControl = rlHumiProgressControl;
        this.rlHumiRange = rlHumiRange;
        this.rlHumiReminder = rlHumiReminder;
        this.rlHumiReminderSwitch = rlHumiReminderSwitch;
        this.tvCancel = tvCancel;
        this.tvHumiHighRemind = tvHumiHighRemind;
        this.tvHumiLowRemind = tvHumiLowRemind;
        this.tvHumiReminder = tvHumiReminder;
        this.tvHumiReminderSubTitle = tvHumiReminderSubTitle;
        this.tvSure = tvSure;
        this.tvTitle = tvTitle;
        this.vCover1 = vCover1;
    }

    /**
     * Returns the top of the bound tree; every child field lies below it.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root's layout_* attributes produce no layout params; the
     * caller must supply them when it adds the view.
     */
    @NonNull
    public static HumitureDialogSetHumiRemindBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HumitureDialogSetHumiRemindBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while attachToRoot is false lets the inflater build layout params from
        // parent. It also returns the new root instead of parent, which is the view bind must
        // receive.
        View root = inflater.inflate(R.layout.humiture_dialog_set_humi_remind, parent, false);
        // A true attachToParent requires a non-null parent, or addView throws. The view is
        // attached before bind, so it stays in parent even if bind then throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any view, not only one made by inflate. Each lookup searches the views below
     * rootView, not rootView itself. The first missing view ends the bind with an exception, so
     * callers never get a partly filled binding.
     */
    @NonNull
    public static HumitureDialogSetHumiRemindBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is not found.
        int id;
missingId: {
            // findChildViewById is generic, so the cast to CheckBox happens at this assignment. A
            // view with the right id but the wrong type throws ClassCastException here, not the
            // missing-view exception below.
            id = R.id.cb_humi_high;
            CheckBox cbHumiHigh = ViewBindings.findChildViewById(rootView, id);
            if (cbHumiHigh == null) {
                break missingId;
            }

            id = R.id.cb_humi_low;
            CheckBox cbHumiLow = ViewBindings.findChildViewById(rootView, id);
            if (cbHumiLow == null) {
                break missingId;
            }

            id = R.id.cb_humi_range;
            CheckBox cbHumiRange = ViewBindings.findChildViewById(rootView, id);
            if (cbHumiRange == null) {
                break missingId;
            }

            id = R.id.cb_humi_reminder;
            CheckBox cbHumiReminder = ViewBindings.findChildViewById(rootView, id);
            if (cbHumiReminder == null) {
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

            id = R.id.humi_progress;
            CustomDoubleSeekBar humiProgress = ViewBindings.findChildViewById(rootView, id);
            if (humiProgress == null) {
                break missingId;
            }

            // Resource id names are case-sensitive, so this constant keeps the capital letter of
            // the layout id.
            id = R.id.iv_humi_Add;
            AppCompatImageView ivHumiAdd = ViewBindings.findChildViewById(rootView, id);
            if (ivHumiAdd == null) {
                break missingId;
            }

            id = R.id.iv_humi_high_add;
            AppCompatImageView ivHumiHighAdd = ViewBindings.findChildViewById(rootView, id);
            if (ivHumiHighAdd == null) {
                break missingId;
            }

            id = R.id.iv_humi_high_minus;
            AppCompatImageView ivHumiHighMinus = ViewBindings.findChildViewById(rootView, id);
            if (ivHumiHighMinus == null) {
                break missingId;
            }

            id = R.id.iv_humi_low_add;
            AppCompatImageView ivHumiLowAdd = ViewBindings.findChildViewById(rootView, id);
            if (ivHumiLowAdd == null) {
                break missingId;
            }

            id = R.id.iv_humi_low_minus;
            AppCompatImageView ivHumiLowMinus = ViewBindings.findChildViewById(rootView, id);
            if (ivHumiLowMinus == null) {
                break missingId;
            }

            id = R.id.iv_humi_minus;
            AppCompatImageView ivHumiMinus = ViewBindings.findChildViewById(rootView, id);
            if (ivHumiMinus == null) {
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

            id = R.id.ll_humi_reminder;
            LinearLayout llHumiReminder = ViewBindings.findChildViewById(rootView, id);
            if (llHumiReminder == null) {
                break missingId;
            }

            id = R.id.rl_humi_high_remind;
            RelativeLayout rlHumiHighRemind = ViewBindings.findChildViewById(rootView, id);
            if (rlHumiHighRemind == null) {
                break missingId;
            }

            id = R.id.rl_humi_low_remind;
            RelativeLayout rlHumiLowRemind = ViewBindings.findChildViewById(rootView, id);
            if (rlHumiLowRemind == null) {
                break missingId;
            }

            // Looked up as LinearLayout; if the layout declares another type under this id, the
            // assignment throws ClassCastException.
            id = R.id.rl_humi_progress_control;
            LinearLayout rlHumiProgressControl = ViewBindings.findChildViewById(rootView, id);
            if (rlHumiProgressControl == null) {
                break missingId;
            }

            id = R.id.rl_humi_range;
            RelativeLayout rlHumiRange = ViewBindings.findChildViewById(rootView, id);
            if (rlHumiRange == null) {
                break missingId;
            }

            id = R.id.rl_humi_reminder;
            ConstraintLayout rlHumiReminder = ViewBindings.findChildViewById(rootView, id);
            if (rlHumiReminder == null) {
                break missingId;
            }

            id = R.id.rl_humi_reminder_switch;
            RelativeLayout rlHumiReminderSwitch = ViewBindings.findChildViewById(rootView, id);
            if (rlHumiReminderSwitch == null) {
                break missingId;
            }

            // The order of these checks decides which id the message names; with tv_cancel and
            // tv_sure both absent, tv_cancel is reported because it is checked first.
            id = R.id.tv_cancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_humi_high_remind;
            TextView tvHumiHighRemind = ViewBindings.findChildViewById(rootView, id);
            if (tvHumiHighRemind == null) {
                break missingId;
            }

            id = R.id.tv_humi_low_remind;
            TextView tvHumiLowRemind = ViewBindings.findChildViewById(rootView, id);
            if (tvHumiLowRemind == null) {
                break missingId;
            }

            id = R.id.tv_humi_reminder;
            TextView tvHumiReminder = ViewBindings.findChildViewById(rootView, id);
            if (tvHumiReminder == null) {
                break missingId;
            }

            id = R.id.tv_humi_reminder_sub_title;
            TextView tvHumiReminderSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvHumiReminderSubTitle == null) {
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

            // Reached only when all thirty lookups returned a view; the cast of rootView throws
            // ClassCastException if the layout's root is not a ConstraintLayout.
            return new HumitureDialogSetHumiRemindBinding((ConstraintLayout) rootView, cbHumiHigh,
                    cbHumiLow, cbHumiRange, cbHumiReminder, clTitle, groupCover1, humiProgress,
                    ivHumiAdd, ivHumiHighAdd, ivHumiHighMinus, ivHumiLowAdd, ivHumiLowMinus,
                    ivHumiMinus, line1, line2, llHumiReminder, rlHumiHighRemind, rlHumiLowRemind,
                    rlHumiProgressControl, rlHumiRange, rlHumiReminder, rlHumiReminderSwitch,
                    tvCancel, tvHumiHighRemind, tvHumiLowRemind, tvHumiReminder,
                    tvHumiReminderSubTitle, tvSure, tvTitle, vCover1);
        }
        // id still holds the id whose lookup returned null; getResourceName gives its
        // package:type/entry name, so the message names the missing view instead of printing a raw
        // number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
