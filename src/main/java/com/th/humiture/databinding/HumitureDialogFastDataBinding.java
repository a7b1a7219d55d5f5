/*
 * Gives typed references to the views of the humiture_dialog_fast_data layout, a RelativeLayout
 * root holding twenty-three required children. Callers get an instance from inflate, which creates
 * the layout and may attach it to a parent, or from bind when the root already exists. bind looks
 * up each child by id in a fixed order, throws on the first one not found, and otherwise passes
 * every reference to the constructor. The object keeps no state but these final references, so a
 * fresh inflate or bind is needed for each new view tree.
 */
package com.th.humiture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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

import com.th.humiture.R;

/**
 * Each field is filled exactly once by bind, and its declared class must match the class of the
 * view in the layout, or binding fails.
 */
public final class HumitureDialogFastDataBinding implements ViewBinding {
    /**
     * Top view of the layout; bind casts it to RelativeLayout, so a root of another type throws a
     * ClassCastException.
     */
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ConstraintLayout clFastData;

    @NonNull
    public final ConstraintLayout clHumidity;

    @NonNull
    public final ConstraintLayout clTemp;

    @NonNull
    public final AppCompatImageView ivBattery;

    @NonNull
    public final AppCompatImageView ivClose;

    @NonNull
    public final AppCompatImageView ivFail;

    @NonNull
    public final AppCompatImageView ivGifHumitureDev;

    @NonNull
    public final LinearLayout llBattery;

    @NonNull
    public final LinearLayout llFastDataState;

    /**
     * Declared as a ConstraintLayout, so the view carrying the ll_fast_result id must be a
     * ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout llFastResult;

    /**
     * Declared as the AndroidX LinearLayoutCompat, not the framework LinearLayout used for
     * llBattery and llFastDataState; the layout must use the same class.
     */
    @NonNull
    public final LinearLayoutCompat llTempHumidity;

    /**
     * Declared as a plain ProgressBar; any subclass of it placed in the layout still binds.
     */
    @NonNull
    public final ProgressBar loadingView;

    @NonNull
    public final RelativeLayout rlRetry;

    @NonNull
    public final TextView tvBattery;

    @NonNull
    public final AppCompatTextView tvDesc;

    @NonNull
    public final TextView tvHumidity;

    @NonNull
    public final TextView tvHumidityTitle;

    @NonNull
    public final TextView tvLowBatteryTip;

    @NonNull
    public final TextView tvSamplingTip;

    @NonNull
    public final TextView tvSure;

    @NonNull
    public final TextView tvTemperature;

    @NonNull
    public final TextView tvTemperatureTitle;

    @NonNull
    public final AppCompatTextView tvTitle;

    /**
     * Only stores the arguments; nothing checks them for null at run time, so code that builds an
     * instance directly instead of through bind takes on that duty.
     */
    public HumitureDialogFastDataBinding(@NonNull RelativeLayout rootView,
            @NonNull ConstraintLayout clFastData, @NonNull ConstraintLayout clHumidity,
            @NonNull ConstraintLayout clTemp, @NonNull AppCompatImageView ivBattery,
            @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivFail,
            @NonNull AppCompatImageView ivGifHumitureDev, @NonNull LinearLayout llBattery,
            @NonNull LinearLayout llFastDataState, @NonNull ConstraintLayout llFastResult,
            @NonNull LinearLayoutCompat llTempHumidity, @NonNull ProgressBar loadingView,
            @NonNull RelativeLayout rlRetry, @NonNull TextView tvBattery,
            @NonNull AppCompatTextView tvDesc, @NonNull TextView tvHumidity,
            @NonNull TextView tvHumidityTitle, @NonNull TextView tvLowBatteryTip,
            @NonNull TextView tvSamplingTip, @NonNull TextView tvSure,
            @NonNull TextView tvTemperature, @NonNull TextView tvTemperatureTitle,
            @NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.clFastData = clFastData;
        this.clHumidity = clHumidity;
        this.clTemp = clTemp;
        this.ivBattery = ivBattery;
        this.ivClose = ivClose;
        this.ivFail = ivFail;
        this.ivGifHumitureDev = ivGifHumitureDev;
        this.llBattery = llBattery;
        this.llFastDataState = llFastDataState;
        this.llFastResult = llFastResult;
        this.llTempHumidity = llTempHumidity;
        this.loadingView = loadingView;
        this.rlRetry = rlRetry;
        this.tvBattery = tvBattery;
        this.tvDesc = tvDesc;
        this.tvHumidity = tvHumidity;
        this.tvHumidityTitle = tvHumidityTitle;
        this.tvLowBatteryTip = tvLowBatteryTip;
        this.tvSamplingTip = tvSamplingTip;
        this.tvSure = tvSure;
        this.tvTemperature = tvTemperature;
        this.tvTemperatureTitle = tvTemperatureTitle;
        this.tvTitle = tvTitle;
    }

    /**
     * Returns the same RelativeLayout on every call, the view a dialog would use as its content.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Creates a root with no parent and nothing to attach to, so layout parameters in the root
     * element cannot be resolved against a parent.
     */
    @NonNull
    public static HumitureDialogFastDataBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent set, parent must be non-null, since it is used directly to add the
     * inflated view.
     */
    @NonNull
    public static HumitureDialogFastDataBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is always refused at this step; the parent, when given, only supplies layout
        // parameters, and the explicit addView below does the attaching.
        View root = inflater.inflate(R.layout.humiture_dialog_fast_data, parent, false);
        // Attaching here instead of in the inflater keeps the returned root equal to the inflated
        // view itself rather than to the parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HumitureDialogFastDataBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // id is reassigned before every lookup, so a break leaves the failing id in it; only the
        // first missing view is reported, and fixing it may reveal the next.
        missingId: {
            id = R.id.cl_fast_data;
            // The search covers the views under rootView; any child here that is absent or under
            // another id ends binding at once.
            ConstraintLayout clFastData = ViewBindings.findChildViewById(rootView, id);
            if (clFastData == null) {
                break missingId;
            }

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

            id = R.id.iv_close;
            AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.iv_fail;
            AppCompatImageView ivFail = ViewBindings.findChildViewById(rootView, id);
            if (ivFail == null) {
                break missingId;
            }

            id = R.id.iv_gif_humiture_dev;
            AppCompatImageView ivGifHumitureDev = ViewBindings.findChildViewById(rootView, id);
            if (ivGifHumitureDev == null) {
                break missingId;
            }

            id = R.id.ll_battery;
            LinearLayout llBattery = ViewBindings.findChildViewById(rootView, id);
            if (llBattery == null) {
                break missingId;
            }

            id = R.id.ll_fast_data_state;
            LinearLayout llFastDataState = ViewBindings.findChildViewById(rootView, id);
            if (llFastDataState == null) {
                break missingId;
            }

            id = R.id.ll_fast_result;
            // The lookup is generic, so a view of the wrong class under this id fails with a
            // ClassCastException at this assignment instead of a missing-view error.
            ConstraintLayout llFastResult = ViewBindings.findChildViewById(rootView, id);
            if (llFastResult == null) {
                break missingId;
            }

            id = R.id.ll_temp_humidity;
            LinearLayoutCompat llTempHumidity = ViewBindings.findChildViewById(rootView, id);
            if (llTempHumidity == null) {
                break missingId;
            }

            id = R.id.loading_view;
            ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            // Resource names are case-sensitive, so the layout must spell rl_Retry with the same
            // capital letter for the generated id to match.
            id = R.id.rl_Retry;
            RelativeLayout rlRetry = ViewBindings.findChildViewById(rootView, id);
            if (rlRetry == null) {
                break missingId;
            }

            id = R.id.tv_battery;
            TextView tvBattery = ViewBindings.findChildViewById(rootView, id);
            if (tvBattery == null) {
                break missingId;
            }

            // Unlike most ids here, this one and the ids for tvSamplingTip and tvTitle are written
            // without underscores, and the layout must use that exact spelling.
            id = R.id.tvDesc;
            AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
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

            id = R.id.tv_low_battery_tip;
            TextView tvLowBatteryTip = ViewBindings.findChildViewById(rootView, id);
            if (tvLowBatteryTip == null) {
                break missingId;
            }

            id = R.id.tvSamplingTip;
            TextView tvSamplingTip = ViewBindings.findChildViewById(rootView, id);
            if (tvSamplingTip == null) {
                break missingId;
            }

            id = R.id.tv_sure;
            TextView tvSure = ViewBindings.findChildViewById(rootView, id);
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

            id = R.id.tvTitle;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only after all twenty-three lookups succeed; the root is cast here, so a
            // root that is not a RelativeLayout fails at this point after every child has been
            // found.
            return new HumitureDialogFastDataBinding((RelativeLayout) rootView, clFastData,
                    clHumidity, clTemp, ivBattery, ivClose, ivFail, ivGifHumitureDev, llBattery,
                    llFastDataState, llFastResult, llTempHumidity, loadingView, rlRetry, tvBattery,
                    tvDesc, tvHumidity, tvHumidityTitle, tvLowBatteryTip, tvSamplingTip, tvSure,
                    tvTemperature, tvTemperatureTitle, tvTitle);
        }
        // Turns the numeric id into its full resource name; if only tv_sure were missing, the
        // message would end in com.th.humiture:id/tv_sure.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
