/*
 * Binds the common_dialog_humiture_remind layout: it holds final references to its
 * ConstraintLayout root and to the named containers, images and text views below it. The inflate
 * overloads inflate the layout, optionally add it to a parent, and then pass the root to bind.
 * bind looks up every child by ID in a fixed order and fails on the first one that is absent.
 * Because each lookup is cast to the declared field type, the layout's views must be exactly these
 * classes or their subclasses.
 */
package com.th.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.common.R;
import com.th.common.widget.GravityStartOrCenterTextView;

public final class CommonDialogHumitureRemindBinding implements ViewBinding {
    /**
     * Root of the bound tree; no other field refers to it, unlike the child containers below.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * clHumidity and clTemp are nested ConstraintLayouts found by ID, distinct objects from
     * rootView.
     */
    @NonNull
    public final ConstraintLayout clHumidity;

    @NonNull
    public final ConstraintLayout clTemp;

    @NonNull
    public final AppCompatImageView ivBattery;

    @NonNull
    public final AppCompatImageView ivHumi;

    @NonNull
    public final AppCompatImageView ivTemp;

    @NonNull
    public final LinearLayout llBattery;

    @NonNull
    public final LinearLayoutCompat llTempHumidity;

    @NonNull
    public final RelativeLayout rlDeviceName;

    /**
     * tvBattery, tvHumidity and their title views are declared as plain TextView, while
     * tvPushDeviceName and tvSure must be AppCompatTextView or subclasses of it.
     */
    @NonNull
    public final TextView tvBattery;

    @NonNull
    public final TextView tvHumidity;

    @NonNull
    public final TextView tvHumidityTitle;

    @NonNull
    public final AppCompatTextView tvPushDeviceName;

    @NonNull
    public final AppCompatTextView tvSure;

    @NonNull
    public final TextView tvTemperature;

    @NonNull
    public final TextView tvTemperatureTitle;

    /**
     * Its ID is written tvTitle rather than in the underscored form of the other IDs, and the
     * layout must use that exact spelling.
     */
    @NonNull
    public final GravityStartOrCenterTextView tvTitle;

    public CommonDialogHumitureRemindBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clHumidity, @NonNull ConstraintLayout clTemp,
            @NonNull AppCompatImageView ivBattery, @NonNull AppCompatImageView ivHumi,
            @NonNull AppCompatImageView ivTemp, @NonNull LinearLayout llBattery,
            @NonNull LinearLayoutCompat llTempHumidity, @NonNull RelativeLayout rlDeviceName,
            @NonNull TextView tvBattery, @NonNull TextView tvHumidity,
            @NonNull TextView tvHumidityTitle, @NonNull AppCompatTextView tvPushDeviceName,
            @NonNull AppCompatTextView tvSure, @NonNull TextView tvTemperature,
            @NonNull TextView tvTemperatureTitle, @NonNull GravityStartOrCenterTextView tvTitle) {
        this.rootView = rootView;
        this.clHumidity = clHumidity;
        this.clTemp = clTemp;
        this.ivBattery = ivBattery;
        this.ivHumi = ivHumi;
        this.ivTemp = ivTemp;
        this.llBattery = llBattery;
        this.llTempHumidity = llTempHumidity;
        this.rlDeviceName = rlDeviceName;
        this.tvBattery = tvBattery;
        this.tvHumidity = tvHumidity;
        this.tvHumidityTitle = tvHumidityTitle;
        this.tvPushDeviceName = tvPushDeviceName;
        this.tvSure = tvSure;
        this.tvTemperature = tvTemperature;
        this.tvTemperatureTitle = tvTemperatureTitle;
        this.tvTitle = tvTitle;
    }

    /**
     * Returns the ConstraintLayout root that was passed to the constructor.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with no parent and no attach, so the root is returned detached and its layout_
     * attributes are not applied as layout params.
     */
    @NonNull
    public static CommonDialogHumitureRemindBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent is applied through addView after inflation, never by the inflater; a true
     * flag with a null parent throws from addView.
     */
    @NonNull
    public static CommonDialogHumitureRemindBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.common_dialog_humiture_remind, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so a failed lookup leaves the root already added to parent.
        return bind(root);
    }

    /**
     * rootView must be the root of this layout and a ConstraintLayout; lookups cover only the
     * views under it.
     */
    @NonNull
    public static CommonDialogHumitureRemindBinding bind(@NonNull View rootView) {
        // The first required child that is missing breaks out and its ID is reported below.
        int id;
        // Lookups stop at the first null. If iv_humi is absent, for example, id ends as
        // R.id.iv_humi and the lookups from iv_temp onward never run.
        missingId: {
            id = R.id.cl_humidity;
            ConstraintLayout clHumidity = ViewBindings.findChildViewById(rootView, id);
            if (clHumidity == null) {
                break missingId;
            }

            id = R.id.cl_temp;
            ConstraintLayout clTemp = ViewBindings.findChildViewById(rootView, id);
            if (clTemp == null) {
                break missingId;
            }

            id = R.id.iv_battery;
            AppCompatImageView ivBattery = ViewBindings.findChildViewById(rootView, id);
            if (ivBattery == null) {
                break missingId;
            }

            id = R.id.iv_humi;
            AppCompatImageView ivHumi = ViewBindings.findChildViewById(rootView, id);
            if (ivHumi == null) {
                break missingId;
            }

            id = R.id.iv_temp;
            AppCompatImageView ivTemp = ViewBindings.findChildViewById(rootView, id);
            if (ivTemp == null) {
                break missingId;
            }

            id = R.id.ll_battery;
            LinearLayout llBattery = ViewBindings.findChildViewById(rootView, id);
            if (llBattery == null) {
                break missingId;
            }

            id = R.id.ll_temp_humidity;
            LinearLayoutCompat llTempHumidity = ViewBindings.findChildViewById(rootView, id);
            if (llTempHumidity == null) {
                break missingId;
            }

            id = R.id.rl_device_name;
            RelativeLayout rlDeviceName = ViewBindings.findChildViewById(rootView, id);
            if (rlDeviceName == null) {
                break missingId;
            }

            id = R.id.tv_battery;
            TextView tvBattery = ViewBindings.findChildViewById(rootView, id);
            if (tvBattery == null) {
                break missingId;
            }

            id = R.id.tv_humidity;
            TextView tvHumidity = ViewBindings.findChildViewById(rootView, id);
            if (tvHumidity == null) {
                break missingId;
            }

            id = R.id.tv_humidity_title;
            TextView tvHumidityTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvHumidityTitle == null) {
                break missingId;
            }

            id = R.id.tv_push_device_name;
            AppCompatTextView tvPushDeviceName = ViewBindings.findChildViewById(rootView, id);
            if (tvPushDeviceName == null) {
                break missingId;
            }

            id = R.id.tv_sure;
            AppCompatTextView tvSure = ViewBindings.findChildViewById(rootView, id);
            if (tvSure == null) {
                break missingId;
            }

            id = R.id.tv_temperature;
            TextView tvTemperature = ViewBindings.findChildViewById(rootView, id);
            if (tvTemperature == null) {
                break missingId;
            }

            id = R.id.tv_temperature_title;
            TextView tvTemperatureTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTemperatureTitle == null) {
                break missingId;
            }

            // A view of another class under tvTitle makes this assignment throw ClassCastException
            // instead of the missing-view error.
            id = R.id.tvTitle;
            GravityStartOrCenterTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast of rootView runs only after every lookup has succeeded, so a root of the
            // wrong type surfaces as ClassCastException at this point.
            return new CommonDialogHumitureRemindBinding((ConstraintLayout) rootView, clHumidity,
                    clTemp, ivBattery, ivHumi, ivTemp, llBattery, llTempHumidity, rlDeviceName,
                    tvBattery, tvHumidity, tvHumidityTitle, tvPushDeviceName, tvSure, tvTemperature,
                    tvTemperatureTitle, tvTitle);
        }
        // The full resource name of the failed ID is appended to the message, in
        // "package:type/entry" form.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
