/*
 * Binds the main tab bar layout. inflate builds the tree from R.layout.tvcolor_layout_main_tab,
 * and bind looks up five radio buttons and their RadioGroup under the ConstraintLayout root. The
 * root is exposed twice, as rootView and as layout, and both refer to the same object. A missing
 * id stops binding with a NullPointerException that names the first absent view.
 */
package com.th.tvcolor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.tvcolor.R;

/**
 * 主页面标签栏
 */
public final class TvcolorLayoutMainTabBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Same object as rootView, because bind assigns both from the one root view.
     */
    @NonNull
    public final ConstraintLayout layout;

    @NonNull
    public final AppCompatRadioButton rbMainTab0;

    @NonNull
    public final AppCompatRadioButton rbMainTab1;

    @NonNull
    public final AppCompatRadioButton rbMainTab2;

    @NonNull
    public final AppCompatRadioButton rbMainTab3;

    @NonNull
    public final AppCompatRadioButton rbMainTab4;

    @NonNull
    public final RadioGroup rgMainTab;

    public TvcolorLayoutMainTabBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout layout, @NonNull AppCompatRadioButton rbMainTab0,
            @NonNull AppCompatRadioButton rbMainTab1, @NonNull AppCompatRadioButton rbMainTab2,
            @NonNull AppCompatRadioButton rbMainTab3, @NonNull AppCompatRadioButton rbMainTab4,
            @NonNull RadioGroup rgMainTab) {
        this.rootView = rootView;
        this.layout = layout;
        this.rbMainTab0 = rbMainTab0;
        this.rbMainTab1 = rbMainTab1;
        this.rbMainTab2 = rbMainTab2;
        this.rbMainTab3 = rbMainTab3;
        this.rbMainTab4 = rbMainTab4;
        this.rgMainTab = rgMainTab;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TvcolorLayoutMainTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TvcolorLayoutMainTabBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; attaching is done by addView below, which needs
        // a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.tvcolor_layout_main_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TvcolorLayoutMainTabBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Cast before any lookup, so a root that is not a ConstraintLayout fails with
            // ClassCastException before any missing id could be reported.
            ConstraintLayout layout = (ConstraintLayout) rootView;

            // Each button is found by id under the root rather than through the RadioGroup, so it
            // binds wherever it sits below the root.
            id = R.id.rb_main_tab0;
            AppCompatRadioButton rbMainTab0 = ViewBindings.findChildViewById(rootView, id);
            if (rbMainTab0 == null) {
                break missingId;
            }

            id = R.id.rb_main_tab1;
            AppCompatRadioButton rbMainTab1 = ViewBindings.findChildViewById(rootView, id);
            if (rbMainTab1 == null) {
                break missingId;
            }

            id = R.id.rb_main_tab2;
            AppCompatRadioButton rbMainTab2 = ViewBindings.findChildViewById(rootView, id);
            if (rbMainTab2 == null) {
                break missingId;
            }

            id = R.id.rb_main_tab3;
            AppCompatRadioButton rbMainTab3 = ViewBindings.findChildViewById(rootView, id);
            if (rbMainTab3 == null) {
                break missingId;
            }

            id = R.id.rb_main_tab4;
            AppCompatRadioButton rbMainTab4 = ViewBindings.findChildViewById(rootView, id);
            if (rbMainTab4 == null) {
                break missingId;
            }

            id = R.id.rg_main_tab;
            RadioGroup rgMainTab = ViewBindings.findChildViewById(rootView, id);
            if (rgMainTab == null) {
                break missingId;
            }

            return new TvcolorLayoutMainTabBinding((ConstraintLayout) rootView, layout, rbMainTab0,
                    rbMainTab1, rbMainTab2, rbMainTab3, rbMainTab4, rgMainTab);
        }
        // id still holds the last id tried, which is the one whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
