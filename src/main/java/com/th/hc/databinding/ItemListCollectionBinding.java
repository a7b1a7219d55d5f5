/*
 * Exposes the seven id'd views of item_list_collection as final fields, among them a
 * LineSegmentSeekBar, a constraint Group and two text views. The binding is built either by
 * inflating that layout or by wrapping its already inflated root. The overloads without a
 * component forward to their component-taking versions, passing DataBindingUtil's default
 * component. Those versions pass the layout id to ViewDataBinding, which picks
 * ItemListCollectionBindingImpl to look the views up. No variable is declared, so callers fill the
 * text, images and seek bar themselves.
 */
package com.th.hc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.th.hc.R;

/**
 * Abstract data binding for the item_list_collection layout (generated shape). It declares no variables;
 * ItemListCollectionBindingImpl maps the views.
 */
public abstract class ItemListCollectionBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivCollect;

    @NonNull
    public final android.widget.ImageView ivSelectFrame;

    @NonNull
    public final android.widget.ImageView ivType;

    /**
     * A ConstraintLayout Group changes the visibility of all the views it references at once.
     * Setting percentGroup's visibility therefore shows or hides its members together, instead of
     * each one being set separately.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Group percentGroup;

    @NonNull
    public final com.th.common.widget.LineSegmentSeekBar sbSpeed;

    @NonNull
    public final android.widget.TextView tvEffectName;

    @NonNull
    public final android.widget.TextView tvPercent;

    /**
     * The parameters arrive in alphabetical field order, not layout order. The Impl casts each
     * bindings slot to fit this order, so changing the order here needs the matching change there.
     */
    public ItemListCollectionBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.AppCompatImageView ivCollect, android.widget.ImageView ivSelectFrame, android.widget.ImageView ivType, androidx.constraintlayout.widget.Group percentGroup, com.th.common.widget.LineSegmentSeekBar sbSpeed, android.widget.TextView tvEffectName, android.widget.TextView tvPercent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCollect = ivCollect;
        this.ivSelectFrame = ivSelectFrame;
        this.ivType = ivType;
        this.percentGroup = percentGroup;
        this.sbSpeed = sbSpeed;
        this.tvEffectName = tvEffectName;
        this.tvPercent = tvPercent;
    }

    @NonNull
    public static ItemListCollectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemListCollectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // The layout id selects the binding class. root supplies layout params even when
        // attachToRoot is false, and only a true flag adds the view to root.
        return ViewDataBinding.<ItemListCollectionBinding>inflateInternal(inflater, R.layout.item_list_collection, root, attachToRoot, component);
    }

    @NonNull
    public static ItemListCollectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemListCollectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The result is a detached root without parent layout params, left for the caller to add
        // to a container.
        return ViewDataBinding.<ItemListCollectionBinding>inflateInternal(inflater, R.layout.item_list_collection, null, false, component);
    }

    public static ItemListCollectionBinding bind(@NonNull View view) {
        // Uses the default component, the same as the inflate overloads without a component
        // argument.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemListCollectionBinding bind(@NonNull View view, @Nullable Object component) {
        // view must be the root of item_list_collection, because that layout id picks the class
        // the cast expects.
        return (ItemListCollectionBinding)bind(component, view, R.layout.item_list_collection);
    }
}
