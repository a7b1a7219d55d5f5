/*
 * Holds typed references to the views of the fragment_pir_photodiode_c layout so callers reach
 * them without repeated id lookups. A caller either inflates the layout through one of the two
 * inflate overloads, both of which end in bind, or passes an already inflated root straight to
 * bind. bind looks up each required child by id in a fixed order. It then either builds the holder
 * with all of them or throws, naming the first id it could not find. Every field is final and set
 * once in the constructor, so a holder keeps the references it was bound with.
 */
package com.th.pir.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lihang.ShadowLayout;
import com.th.common.widget.TempArcView;
import com.th.pir.R;

public final class FragmentPirPhotodiodeCBinding implements ViewBinding {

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
    public final AppCompatImageView ivTemperatureBg;

    /**
     * Same object as rootView; bind fills it by casting the root instead of searching, so it is
     * never the view reported as missing.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final LinearLayout rgBright;

    @NonNull
    public final AppCompatTextView save;

    @NonNull
    public final TempArcView seekTemperature;

    @NonNull
    public final ShadowLayout tempLayout;

    @NonNull
    public final ConstraintLayout titleLayout;

    @NonNull
    public final TextView tvHigh;

    @NonNull
    public final TextView tvLow;

    @NonNull
    public final TextView tvMiddle;

    /**
     * Stores each reference as given; bind only reaches this call once all eleven lookups have
     * succeeded.
     */
    public FragmentPirPhotodiodeCBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView back,
            @NonNull ShadowLayout brightLayout, @NonNull AppCompatImageView ivTemperatureBg,
            @NonNull ConstraintLayout root, @NonNull LinearLayout rgBright, @NonNull AppCompatTextView save,
            @NonNull TempArcView seekTemperature, @NonNull ShadowLayout tempLayout,
            @NonNull ConstraintLayout titleLayout, @NonNull TextView tvHigh, @NonNull TextView tvLow,
            @NonNull TextView tvMiddle) {
        this.rootView = rootView;
        this.back = back;
        this.brightLayout = brightLayout;
        this.ivTemperatureBg = ivTemperatureBg;
        this.root = root;
        this.rgBright = rgBright;
        this.save = save;
        this.seekTemperature = seekTemperature;
        this.tempLayout = tempLayout;
        this.titleLayout = titleLayout;
        this.tvHigh = tvHigh;
        this.tvLow = tvLow;
        this.tvMiddle = tvMiddle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the layout root gets no parent-derived layout params; equivalent
     * to the three-argument overload with null and false.
     */
    @NonNull
    public static FragmentPirPhotodiodeCBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false so that parent only supplies layout params, then adds the
     * root to parent itself when asked. attachToParent true therefore needs a non-null parent,
     * because parent.addView is called on it.
     */
    @NonNull
    public static FragmentPirPhotodiodeCBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_pir_photodiode_c, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs on the fresh root, so a layout lacking any required id fails here rather than
        // later.
        return bind(root);
    }

    /**
     * Fails fast: the first of the eleven searched ids with no matching view ends the lookups, and
     * the views after it are not searched.
     */
    @NonNull
    public static FragmentPirPhotodiodeCBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Each id is stored before its lookup, so after a break id still names the view that was
        // not found. For example, if back and save were both absent, the message would name back
        // because it is searched first.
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

            id = R.id.iv_temperature_bg;
            AppCompatImageView ivTemperatureBg = ViewBindings.findChildViewById(rootView, id);
            if (ivTemperatureBg == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout throws ClassCastException here instead of the
            // missing-view error.
            ConstraintLayout root = (ConstraintLayout) rootView;

            id = R.id.rg_bright;
            LinearLayout rgBright = ViewBindings.findChildViewById(rootView, id);
            if (rgBright == null) {
                break missingId;
            }

            id = R.id.save;
            AppCompatTextView save = ViewBindings.findChildViewById(rootView, id);
            if (save == null) {
                break missingId;
            }

            id = R.id.seek_temperature;
            TempArcView seekTemperature = ViewBindings.findChildViewById(rootView, id);
            if (seekTemperature == null) {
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

            id = R.id.tv_high;
            TextView tvHigh = ViewBindings.findChildViewById(rootView, id);
            if (tvHigh == null) {
                break missingId;
            }

            id = R.id.tv_low;
            TextView tvLow = ViewBindings.findChildViewById(rootView, id);
            if (tvLow == null) {
                break missingId;
            }

            id = R.id.tv_middle;
            TextView tvMiddle = ViewBindings.findChildViewById(rootView, id);
            if (tvMiddle == null) {
                break missingId;
            }

            return new FragmentPirPhotodiodeCBinding((ConstraintLayout) rootView, back, brightLayout,
                    ivTemperatureBg, root, rgBright, save, seekTemperature, tempLayout, titleLayout, tvHigh, tvLow,
                    tvMiddle);
        }
        // getResourceName turns the numeric id into its readable package:type/name form for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
