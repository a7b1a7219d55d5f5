/*
 * Holds typed references to the eighteen views of the fragment_pir_pir layout, including the
 * custom RangeSeekBar, TempArcView and SwitchView widgets. Both inflate overloads end in bind,
 * which finds sixteen children by id in a fixed order and takes the root itself for the remaining
 * two fields. The holder is built only when all sixteen lookups succeed. Otherwise bind throws
 * with the name of the first id it did not find.
 */
package com.th.pir.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lihang.ShadowLayout;
import com.th.common.widget.RangeSeekBar;
import com.th.common.widget.TempArcView;
import com.th.pir.R;
import com.th.pir.widget.SwitchView;

public final class FragmentPirPirBinding implements ViewBinding {

    /**
     * Top view of the bound tree, returned by getRoot; bind requires it to be a ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView back;

    @NonNull
    public final ShadowLayout brightLayout;

    @NonNull
    public final ShadowLayout delayLayout;

    @NonNull
    public final ShadowLayout enableLayout;

    @NonNull
    public final AppCompatImageView ivTemperatureBg;

    /**
     * Same object as rootView; it is filled by a cast in bind, not by a lookup, so it can never be
     * missing.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatTextView save;

    @NonNull
    public final RangeSeekBar seekBrightness;

    @NonNull
    public final TempArcView seekTemperature;

    @NonNull
    public final ShadowLayout sensitivityLayout;

    @NonNull
    public final SwitchView svEnable;

    @NonNull
    public final ShadowLayout tempLayout;

    @NonNull
    public final ConstraintLayout titleLayout;

    @NonNull
    public final TextView tvBrightnessPos;

    @NonNull
    public final TextView tvDelayTime;

    @NonNull
    public final TextView tvEnableTime;

    @NonNull
    public final TextView tvSensitivity;

    /**
     * Keeps every reference exactly as passed; bind calls this only after all sixteen lookups
     * returned non-null views.
     */
    public FragmentPirPirBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView back,
            @NonNull ShadowLayout brightLayout, @NonNull ShadowLayout delayLayout,
            @NonNull ShadowLayout enableLayout, @NonNull AppCompatImageView ivTemperatureBg,
            @NonNull ConstraintLayout root, @NonNull AppCompatTextView save, @NonNull RangeSeekBar seekBrightness,
            @NonNull TempArcView seekTemperature, @NonNull ShadowLayout sensitivityLayout,
            @NonNull SwitchView svEnable, @NonNull ShadowLayout tempLayout, @NonNull ConstraintLayout titleLayout,
            @NonNull TextView tvBrightnessPos, @NonNull TextView tvDelayTime, @NonNull TextView tvEnableTime,
            @NonNull TextView tvSensitivity) {
        this.rootView = rootView;
        this.back = back;
        this.brightLayout = brightLayout;
        this.delayLayout = delayLayout;
        this.enableLayout = enableLayout;
        this.ivTemperatureBg = ivTemperatureBg;
        this.root = root;
        this.save = save;
        this.seekBrightness = seekBrightness;
        this.seekTemperature = seekTemperature;
        this.sensitivityLayout = sensitivityLayout;
        this.svEnable = svEnable;
        this.tempLayout = tempLayout;
        this.titleLayout = titleLayout;
        this.tvBrightnessPos = tvBrightnessPos;
        this.tvDelayTime = tvDelayTime;
        this.tvEnableTime = tvEnableTime;
        this.tvSensitivity = tvSensitivity;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for the three-argument overload with no parent and no attaching, so the root gets
     * no parent-derived layout params.
     */
    @NonNull
    public static FragmentPirPirBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is always inflated with attachToRoot false, so parent only shapes the layout
     * params. The root is then added by hand when attachToParent is true, which requires parent to
     * be non-null since addView is called on it.
     */
    @NonNull
    public static FragmentPirPirBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_pir_pir, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding right after inflating means a layout missing a required id fails at inflate
        // time.
        return bind(root);
    }

    /**
     * The lookup order below decides which id is reported when several are missing: back is
     * checked first and tv_sensitivity last.
     */
    @NonNull
    public static FragmentPirPirBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // id is assigned before each search, so a break leaves it holding the failing id. If only
        // seek_brightness were missing, the eight views before it would be found, and the message
        // would name seek_brightness.
        missingId: {
            id = R.id.back;
            AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            id = R.id.bright_layout;
            ShadowLayout brightLayout = ViewBindings.findChildViewById(rootView, id);
            if (brightLayout == null) {
                break missingId;
            }

            id = R.id.delay_layout;
            ShadowLayout delayLayout = ViewBindings.findChildViewById(rootView, id);
            if (delayLayout == null) {
                break missingId;
            }

            id = R.id.enable_layout;
            ShadowLayout enableLayout = ViewBindings.findChildViewById(rootView, id);
            if (enableLayout == null) {
                break missingId;
            }

            id = R.id.iv_temperature_bg;
            AppCompatImageView ivTemperatureBg = ViewBindings.findChildViewById(rootView, id);
            if (ivTemperatureBg == null) {
                break missingId;
            }

            // The root fills the root field directly; a root of another class throws
            // ClassCastException here rather than the missing-view error.
            ConstraintLayout root = (ConstraintLayout) rootView;

            id = R.id.save;
            AppCompatTextView save = ViewBindings.findChildViewById(rootView, id);
            if (save == null) {
                break missingId;
            }

            id = R.id.seek_brightness;
            // findChildViewById's result is cast to the declared type, so an id naming a view of
            // another class throws ClassCastException instead of being reported missing.
            RangeSeekBar seekBrightness = ViewBindings.findChildViewById(rootView, id);
            if (seekBrightness == null) {
                break missingId;
            }

            id = R.id.seek_temperature;
            TempArcView seekTemperature = ViewBindings.findChildViewById(rootView, id);
            if (seekTemperature == null) {
                break missingId;
            }

            id = R.id.sensitivity_layout;
            ShadowLayout sensitivityLayout = ViewBindings.findChildViewById(rootView, id);
            if (sensitivityLayout == null) {
                break missingId;
            }

            id = R.id.sv_enable;
            // Same cast rule as the other lookups: the view under sv_enable must be a SwitchView.
            SwitchView svEnable = ViewBindings.findChildViewById(rootView, id);
            if (svEnable == null) {
                break missingId;
            }

            id = R.id.temp_layout;
            ShadowLayout tempLayout = ViewBindings.findChildViewById(rootView, id);
            if (tempLayout == null) {
                break missingId;
            }

            id = R.id.title_layout;
            ConstraintLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleLayout == null) {
                break missingId;
            }

            id = R.id.tv_brightness_pos;
            TextView tvBrightnessPos = ViewBindings.findChildViewById(rootView, id);
            if (tvBrightnessPos == null) {
                break missingId;
            }

            id = R.id.tv_delay_time;
            TextView tvDelayTime = ViewBindings.findChildViewById(rootView, id);
            if (tvDelayTime == null) {
                break missingId;
            }

            id = R.id.tv_enable_time;
            TextView tvEnableTime = ViewBindings.findChildViewById(rootView, id);
            if (tvEnableTime == null) {
                break missingId;
            }

            id = R.id.tv_sensitivity;
            TextView tvSensitivity = ViewBindings.findChildViewById(rootView, id);
            if (tvSensitivity == null) {
                break missingId;
            }

            return new FragmentPirPirBinding((ConstraintLayout) rootView, back, brightLayout, delayLayout,
                    enableLayout, ivTemperatureBg, root, save, seekBrightness, seekTemperature, sensitivityLayout,
                    svEnable, tempLayout, titleLayout, tvBrightnessPos, tvDelayTime, tvEnableTime, tvSensitivity);
        }
        // Turns the numeric id into its package:type/name string so the exception names the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
