/*
 * Inflates the activity_vacation_mode layout and holds a typed reference to each view that code
 * needs from it, so callers use fields instead of repeated findViewById calls. Both inflate
 * overloads end in bind, and bind ends in the constructor. bind looks up 30 required views by
 * resource ID in a fixed order. If any lookup returns null, it stops and throws an exception
 * naming that ID, so a binding is never built half-filled. The title bar is held as its own nested
 * binding rather than as a plain view.
 */
package com.th.socket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.common.databinding.LayoutTitleBarBinding;
import com.th.socket.R;

/**
 * Immutable holder: every field is final and set once in the constructor, and all instances made
 * here come from bind after every lookup has succeeded.
 */
public final class ActivityVacationModeBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to ConstraintLayout; getRoot returns it, so it is the view to
     * hand to setContentView or to add to a parent.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final CheckBox repeatStateCheckBox;

    @NonNull
    public final View closeCover;

    @NonNull
    public final View closeCover2;

    @NonNull
    public final View closeCover3;

    /**
     * A ConstraintLayout Group: visibility and elevation set on it are applied to every view it
     * references in the layout, so those views can be toggled together through this one field.
     */
    @NonNull
    public final Group coverGroup;

    @NonNull
    public final RelativeLayout endTime1Layout;

    @NonNull
    public final RelativeLayout endTime2Layout;

    @NonNull
    public final RelativeLayout maxIntervalLayout;

    @NonNull
    public final RelativeLayout minIntervalLayout;

    @NonNull
    public final RelativeLayout modeLayout;

    @NonNull
    public final RelativeLayout modeTypeLayout;

    @NonNull
    public final RelativeLayout randomTimesLayout;

    @NonNull
    public final RelativeLayout startTime1Layout;

    @NonNull
    public final RelativeLayout startTime2Layout;

    @NonNull
    public final RelativeLayout timeSlot1Layout;

    @NonNull
    public final RelativeLayout timeSlot2Layout;

    @NonNull
    public final RelativeLayout vacationModeLayout;

    /**
     * A nested binding rather than a view: bind finds the included title bar's root by ID and
     * wraps it, so its own child views are reached through this object.
     */
    @NonNull
    public final LayoutTitleBarBinding titleBar;

    @NonNull
    public final TextView endTime1Text;

    @NonNull
    public final TextView endTime2Text;

    @NonNull
    public final TextView maxIntervalText;

    @NonNull
    public final TextView maxIntervalTipText;

    @NonNull
    public final TextView minIntervalText;

    @NonNull
    public final TextView minIntervalTipText;

    @NonNull
    public final TextView modeTypeText;

    @NonNull
    public final TextView randomTimesText;

    @NonNull
    public final TextView repeatStateText;

    @NonNull
    public final TextView startTime1Text;

    @NonNull
    public final TextView startTime2Text;

    @NonNull
    public final TextView vacationModeStateTipText;

    public ActivityVacationModeBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull CheckBox repeatStateCheckBox, @NonNull View closeCover,
            @NonNull View closeCover2, @NonNull View closeCover3,
            @NonNull Group coverGroup, @NonNull RelativeLayout endTime1Layout,
            @NonNull RelativeLayout endTime2Layout, @NonNull RelativeLayout maxIntervalLayout,
            @NonNull RelativeLayout minIntervalLayout, @NonNull RelativeLayout modeLayout,
            @NonNull RelativeLayout modeTypeLayout, @NonNull RelativeLayout randomTimesLayout,
            @NonNull RelativeLayout startTime1Layout, @NonNull RelativeLayout startTime2Layout,
            @NonNull RelativeLayout timeSlot1Layout, @NonNull RelativeLayout timeSlot2Layout,
            @NonNull RelativeLayout vacationModeLayout, @NonNull LayoutTitleBarBinding titleBar,
            @NonNull TextView endTime1Text, @NonNull TextView endTime2Text,
            @NonNull TextView maxIntervalText, @NonNull TextView maxIntervalTipText,
            @NonNull TextView minIntervalText, @NonNull TextView minIntervalTipText,
            @NonNull TextView modeTypeText, @NonNull TextView randomTimesText,
            @NonNull TextView repeatStateText, @NonNull TextView startTime1Text,
            @NonNull TextView startTime2Text, @NonNull TextView vacationModeStateTipText) {
        // Arguments are assigned by position, and many share a type (16 RelativeLayouts, 12
        // TextViews), so reordering parameters or bind's arguments would still compile but wire
        // views to the wrong fields.
        this.rootLayout = rootLayout;
        this.repeatStateCheckBox = repeatStateCheckBox;
        this.closeCover = closeCover;
        this.closeCover2 = closeCover2;
        this.closeCover3 = closeCover3;
        this.coverGroup = coverGroup;
        this.endTime1Layout = endTime1Layout;
        this.endTime2Layout = endTime2Layout;
        this.maxIntervalLayout = maxIntervalLayout;
        this.minIntervalLayout = minIntervalLayout;
        this.modeLayout = modeLayout;
        this.modeTypeLayout = modeTypeLayout;
        this.randomTimesLayout = randomTimesLayout;
        this.startTime1Layout = startTime1Layout;
        this.startTime2Layout = startTime2Layout;
        this.timeSlot1Layout = timeSlot1Layout;
        this.timeSlot2Layout = timeSlot2Layout;
        this.vacationModeLayout = vacationModeLayout;
        this.titleBar = titleBar;
        this.endTime1Text = endTime1Text;
        this.endTime2Text = endTime2Text;
        this.maxIntervalText = maxIntervalText;
        this.maxIntervalTipText = maxIntervalTipText;
        this.minIntervalText = minIntervalText;
        this.minIntervalTipText = minIntervalTipText;
        this.modeTypeText = modeTypeText;
        this.randomTimesText = randomTimesText;
        this.repeatStateText = repeatStateText;
        this.startTime1Text = startTime1Text;
        this.startTime2Text = startTime2Text;
        this.vacationModeStateTipText = vacationModeStateTipText;
    }

    /**
     * Satisfies ViewBinding; returns the stored root rather than looking anything up again, so
     * repeated calls give the same instance.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Inflates with no parent and no attachment, so the root's layout_* attributes get no parent
     * to produce layout params from; use the three-argument form when a parent is known.
     */
    @NonNull
    public static ActivityVacationModeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because addView is called on it
     * directly; when false, parent only supplies layout params for the root.
     */
    @NonNull
    public static ActivityVacationModeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false to the inflater and attaches by hand afterwards. With true,
        // LayoutInflater returns the parent instead of the inflated root, and bind would then
        // search and cast the wrong view.
        View root = inflater.inflate(R.layout.activity_vacation_mode, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be the inflated layout's root and a ConstraintLayout; any other view type
     * fails at the cast in the final return with a ClassCastException, after all lookups have
     * passed.
     */
    @NonNull
    public static ActivityVacationModeBinding bind(@NonNull View rootView) {
        // Declared outside the labelled block and reassigned before each lookup, so after a break
        // it still holds the ID of the lookup that failed, which the error message needs.
        int id;
        // Each failed lookup breaks out of this block, skipping the return and falling through to
        // the throw below; the block is only left normally by that return.
        missingId: {
            // Lookups run in a fixed order, so when several views are absent only the first one in
            // this sequence is reported. ViewBindings.findChildViewById searches below rootView
            // and casts the result to the assigned type, so a view of another class under this ID
            // fails with ClassCastException rather than null.
            id = R.id.cbRepeatState;
            CheckBox repeatStateCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (repeatStateCheckBox == null) {
                break missingId;
            }

            id = R.id.close_cover;
            View closeCover = ViewBindings.findChildViewById(rootView, id);
            if (closeCover == null) {
                break missingId;
            }

            id = R.id.close_cover2;
            View closeCover2 = ViewBindings.findChildViewById(rootView, id);
            if (closeCover2 == null) {
                break missingId;
            }

            id = R.id.close_cover3;
            View closeCover3 = ViewBindings.findChildViewById(rootView, id);
            if (closeCover3 == null) {
                break missingId;
            }

            id = R.id.group_cover;
            Group groupCover = ViewBindings.findChildViewById(rootView, id);
            if (groupCover == null) {
                break missingId;
            }

            id = R.id.rl_end_time1;
            RelativeLayout rlEndTime1 = ViewBindings.findChildViewById(rootView, id);
            if (rlEndTime1 == null) {
                break missingId;
            }

            id = R.id.rl_end_time2;
            RelativeLayout rlEndTime2 = ViewBindings.findChildViewById(rootView, id);
            if (rlEndTime2 == null) {
                break missingId;
            }

            id = R.id.rlMaxInterval;
            RelativeLayout rlMaxInterval = ViewBindings.findChildViewById(rootView, id);
            if (rlMaxInterval == null) {
                break missingId;
            }

            id = R.id.rlMinInterval;
            RelativeLayout rlMinInterval = ViewBindings.findChildViewById(rootView, id);
            if (rlMinInterval == null) {
                break missingId;
            }

            id = R.id.rl_mode;
            RelativeLayout rlMode = ViewBindings.findChildViewById(rootView, id);
            if (rlMode == null) {
                break missingId;
            }

            id = R.id.rlModeType;
            RelativeLayout rlModeType = ViewBindings.findChildViewById(rootView, id);
            if (rlModeType == null) {
                break missingId;
            }

            id = R.id.rl_random_times;
            RelativeLayout rlRandomTimes = ViewBindings.findChildViewById(rootView, id);
            if (rlRandomTimes == null) {
                break missingId;
            }

            id = R.id.rl_start_time1;
            RelativeLayout rlStartTime1 = ViewBindings.findChildViewById(rootView, id);
            if (rlStartTime1 == null) {
                break missingId;
            }

            id = R.id.rl_start_time2;
            RelativeLayout rlStartTime2 = ViewBindings.findChildViewById(rootView, id);
            if (rlStartTime2 == null) {
                break missingId;
            }

            id = R.id.rl_time_slot1;
            RelativeLayout rlTimeSlot1 = ViewBindings.findChildViewById(rootView, id);
            if (rlTimeSlot1 == null) {
                break missingId;
            }

            id = R.id.rl_time_slot2;
            RelativeLayout rlTimeSlot2 = ViewBindings.findChildViewById(rootView, id);
            if (rlTimeSlot2 == null) {
                break missingId;
            }

            id = R.id.rl_vacation_mode;
            RelativeLayout rlVacationMode = ViewBindings.findChildViewById(rootView, id);
            if (rlVacationMode == null) {
                break missingId;
            }

            // Found as a plain View because the ID marks an included layout's root; it is checked
            // for null before it is wrapped in the nested binding.
            id = R.id.titleBar;
            View titleBarView = ViewBindings.findChildViewById(rootView, id);
            if (titleBarView == null) {
                break missingId;
            }
            // The nested binding is made only after the include root is known to exist, so a
            // missing title bar is reported here under R.id.titleBar.
            LayoutTitleBarBinding titleBar = LayoutTitleBarBinding.bind(titleBarView);

            id = R.id.tv_end_time1;
            TextView tvEndTime1 = ViewBindings.findChildViewById(rootView, id);
            if (tvEndTime1 == null) {
                break missingId;
            }

            id = R.id.tv_end_time2;
            TextView tvEndTime2 = ViewBindings.findChildViewById(rootView, id);
            if (tvEndTime2 == null) {
                break missingId;
            }

            id = R.id.tvMaxInterval;
            TextView tvMaxInterval = ViewBindings.findChildViewById(rootView, id);
            if (tvMaxInterval == null) {
                break missingId;
            }

            id = R.id.tvMaxIntervalTip;
            TextView tvMaxIntervalTip = ViewBindings.findChildViewById(rootView, id);
            if (tvMaxIntervalTip == null) {
                break missingId;
            }

            id = R.id.tvMinInterval;
            TextView tvMinInterval = ViewBindings.findChildViewById(rootView, id);
            if (tvMinInterval == null) {
                break missingId;
            }

            id = R.id.tvMinIntervalTip;
            TextView tvMinIntervalTip = ViewBindings.findChildViewById(rootView, id);
            if (tvMinIntervalTip == null) {
                break missingId;
            }

            id = R.id.tvModeType;
            TextView tvModeType = ViewBindings.findChildViewById(rootView, id);
            if (tvModeType == null) {
                break missingId;
            }

            id = R.id.tvRandomTimes;
            TextView tvRandomTimes = ViewBindings.findChildViewById(rootView, id);
            if (tvRandomTimes == null) {
                break missingId;
            }

            id = R.id.tv_repeat_state;
            TextView tvRepeatState = ViewBindings.findChildViewById(rootView, id);
            if (tvRepeatState == null) {
                break missingId;
            }

            id = R.id.tv_start_time1;
            TextView tvStartTime1 = ViewBindings.findChildViewById(rootView, id);
            if (tvStartTime1 == null) {
                break missingId;
            }

            id = R.id.tv_start_time2;
            TextView tvStartTime2 = ViewBindings.findChildViewById(rootView, id);
            if (tvStartTime2 == null) {
                break missingId;
            }

            // Last of the 30 lookups; reaching the return below means every required view exists.
            id = R.id.tv_vacation_mode_state_tip;
            TextView tvVacationModeStateTip = ViewBindings.findChildViewById(rootView, id);
            if (tvVacationModeStateTip == null) {
                break missingId;
            }

            // Arguments follow the constructor's positional order exactly. rootView itself is
            // never searched for, only cast, so the root's own ID is not checked.
            return new ActivityVacationModeBinding((ConstraintLayout) rootView, repeatStateCheckBox,
                    closeCover, closeCover2, closeCover3, groupCover, rlEndTime1, rlEndTime2,
                    rlMaxInterval, rlMinInterval, rlMode, rlModeType, rlRandomTimes, rlStartTime1,
                    rlStartTime2, rlTimeSlot1, rlTimeSlot2, rlVacationMode, titleBar, tvEndTime1,
                    tvEndTime2, tvMaxInterval, tvMaxIntervalTip, tvMinInterval, tvMinIntervalTip,
                    tvModeType, tvRandomTimes, tvRepeatState, tvStartTime1, tvStartTime2,
                    tvVacationModeStateTip);
        }
        // getResourceName turns the numeric ID into its package:type/name form. For example, if
        // rl_mode is absent, id was last set to R.id.rl_mode, and the message ends with
        // "id/rl_mode", naming the view to restore in the layout.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws instead of returning null because callers treat the result and every field as
        // non-null; the failure surfaces at bind time, not later at first use of a field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
