/*
 * Declares final typed fields for the views of tvcolor_item_list_new_classic, plus static inflate
 * and bind entry points. Each entry point hands R.layout.tvcolor_item_list_new_classic to
 * ViewDataBinding, which asks the mapper for the binding object and casts it to this type. The
 * fields are filled once, through the constructor.
 */
package com.th.tvcolor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.th.tvcolor.R;

/**
 * Abstract data binding for the tvcolor_item_list_new_classic layout (generated shape). It declares no variables;
 * TvcolorItemListNewClassicBindingImpl maps the views.
 */
public abstract class TvcolorItemListNewClassicBinding extends ViewDataBinding {
    /**
     * Every field is set once in the constructor and never changes afterwards.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clTitle;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivExpand;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivTitleIcon;

    @NonNull
    public final android.widget.LinearLayout layoutSubEffect;

    /**
     * Typed as the common module's NestFullListView; the mapped view must be of that class.
     */
    @NonNull
    public final com.th.common.widget.nestlistview.NestFullListView nestListView;

    @NonNull
    public final android.widget.TextView tvTitle;

    /**
     * _localFieldCount is how many observable fields the binding tracks.
     */
    public TvcolorItemListNewClassicBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout clTitle, androidx.appcompat.widget.AppCompatImageView ivExpand, androidx.appcompat.widget.AppCompatImageView ivTitleIcon, android.widget.LinearLayout layoutSubEffect, com.th.common.widget.nestlistview.NestFullListView nestListView, android.widget.TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clTitle = clTitle;
        this.ivExpand = ivExpand;
        this.ivTitleIcon = ivTitleIcon;
        this.layoutSubEffect = layoutSubEffect;
        this.nestListView = nestListView;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static TvcolorItemListNewClassicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Uses the default component from DataBindingUtil, which is null unless one has been set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TvcolorItemListNewClassicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and creates its binding in one step.
        return ViewDataBinding.<TvcolorItemListNewClassicBinding>inflateInternal(inflater, R.layout.tvcolor_item_list_new_classic, root, attachToRoot, component);
    }

    @NonNull
    public static TvcolorItemListNewClassicBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and not attached, again with the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TvcolorItemListNewClassicBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same layout, with a null root and attachToRoot false.
        return ViewDataBinding.<TvcolorItemListNewClassicBinding>inflateInternal(inflater, R.layout.tvcolor_item_list_new_classic, null, false, component);
    }

    public static TvcolorItemListNewClassicBinding bind(@NonNull View view) {
        // Binds a view that was already inflated, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TvcolorItemListNewClassicBinding bind(@NonNull View view, @Nullable Object component) {
        // The framework's bind looks the binding up by layout id; the cast narrows it to this
        // class.
        return (TvcolorItemListNewClassicBinding)bind(component, view, R.layout.tvcolor_item_list_new_classic);
    }
}
