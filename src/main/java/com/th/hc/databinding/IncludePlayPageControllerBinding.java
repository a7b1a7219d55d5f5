/*
 * Maps the controls of a LinearLayout-rooted layout to typed fields: two LinearLayouts, an
 * ImageView, a SeekBar and two TextViews, plus the root itself as both rootView and rootLayout.
 * inflate creates the tree from include_play_page_controller and calls bind; bind can also be
 * called directly on a tree inflated elsewhere. Every lookup must succeed or bind throws a
 * NullPointerException naming the first missing id.
 */
package com.th.hc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.hc.R;

public final class IncludePlayPageControllerBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout rootLayout;

    /**
     * Typed LinearLayout, so the view with iv_next must be a LinearLayout or the assignment in
     * bind throws ClassCastException; ivPrev follows the same rule.
     */
    @NonNull
    public final LinearLayout ivNext;

    @NonNull
    public final ImageView ivPlay;

    @NonNull
    public final LinearLayout ivPrev;

    @NonNull
    public final SeekBar sbProgress;

    @NonNull
    public final TextView tvCurrentTime;

    @NonNull
    public final TextView tvTotalTime;

    public IncludePlayPageControllerBinding(
            @NonNull LinearLayout rootView,
            @NonNull LinearLayout rootLayout,
            @NonNull LinearLayout ivNext,
            @NonNull ImageView ivPlay,
            @NonNull LinearLayout ivPrev,
            @NonNull SeekBar sbProgress,
            @NonNull TextView tvCurrentTime,
            @NonNull TextView tvTotalTime
    ) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.ivNext = ivNext;
        this.ivPlay = ivPlay;
        this.ivPrev = ivPrev;
        this.sbProgress = sbProgress;
        this.tvCurrentTime = tvCurrentTime;
        this.tvTotalTime = tvTotalTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludePlayPageControllerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludePlayPageControllerBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflated with parent for layout params but not attached; attachToParent true requires a
        // non-null parent for addView.
        View root = inflater.inflate(R.layout.include_play_page_controller, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludePlayPageControllerBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The root is cast first and reused as rootLayout; it needs no lookup.
            LinearLayout rootLayout = (LinearLayout) rootView;

            // Lookups run next, play, prev, progress, current time, total time; if both iv_play
            // and tv_total_time are missing, id stops at iv_play and only that name is reported.
            id = R.id.iv_next;
            LinearLayout ivNext = ViewBindings.findChildViewById(rootView, id);
            if (ivNext == null) {
                break missingId;
            }

            id = R.id.iv_play;
            ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
            if (ivPlay == null) {
                break missingId;
            }

            id = R.id.iv_prev;
            LinearLayout ivPrev = ViewBindings.findChildViewById(rootView, id);
            if (ivPrev == null) {
                break missingId;
            }

            id = R.id.sb_progress;
            SeekBar sbProgress = ViewBindings.findChildViewById(rootView, id);
            if (sbProgress == null) {
                break missingId;
            }

            id = R.id.tv_current_time;
            TextView tvCurrentTime = ViewBindings.findChildViewById(rootView, id);
            if (tvCurrentTime == null) {
                break missingId;
            }

            id = R.id.tv_total_time;
            TextView tvTotalTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalTime == null) {
                break missingId;
            }

            // Reached only when all six children were found.
            return new IncludePlayPageControllerBinding((LinearLayout) rootView, rootLayout, ivNext,
                    ivPlay, ivPrev, sbProgress, tvCurrentTime, tvTotalTime);
        }
        // getResourceName turns the failed id into a readable resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
