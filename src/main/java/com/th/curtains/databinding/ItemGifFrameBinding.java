/*
 * Declares the item_gif_frame binding type with four final view fields, plus static factories that
 * create a binding for that layout or attach one to it. Each factory that omits a component fills
 * in DataBindingUtil's default and forwards to a deprecated overload that takes one. Those
 * overloads call ViewDataBinding's inflateInternal or bind with R.layout.item_gif_frame, and the
 * layout id chooses the concrete class returned under this type.
 */
package com.th.curtains.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.th.curtains.R;

/**
 * Abstract data binding for the item_gif_frame layout (generated shape). It declares no variables;
 * ItemGifFrameBindingImpl maps the views.
 */
public abstract class ItemGifFrameBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.FrameLayout flEdit;

    @NonNull
    public final android.widget.ImageView ivEdit;

    @NonNull
    public final android.widget.ImageView ivFrame;

    @NonNull
    public final android.widget.ImageView ivSelectFrame;

    /**
     * _localFieldCount tells ViewDataBinding how many observed fields to track, and the subclass
     * passes 0. The view arguments arrive in field order, not in the order in which the layout ids
     * are mapped.
     */
    public ItemGifFrameBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout flEdit, android.widget.ImageView ivEdit, android.widget.ImageView ivFrame, android.widget.ImageView ivSelectFrame) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flEdit = flEdit;
        this.ivEdit = ivEdit;
        this.ivFrame = ivFrame;
        this.ivSelectFrame = ivSelectFrame;
    }

    @NonNull
    public static ItemGifFrameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // The default component is whatever was set app-wide through DataBindingUtil and may be
        // null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemGifFrameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, the new tree is added to root, which then must be non-null.
        return ViewDataBinding.<ItemGifFrameBinding>inflateInternal(inflater, R.layout.item_gif_frame, root, attachToRoot, component);
    }

    @NonNull
    public static ItemGifFrameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemGifFrameBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the root's layout_ attributes from the XML are not turned into layout
        // params until a container adds the view.
        return ViewDataBinding.<ItemGifFrameBinding>inflateInternal(inflater, R.layout.item_gif_frame, null, false, component);
    }

    public static ItemGifFrameBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemGifFrameBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view is the root of an item_gif_frame tree, because the layout id
        // decides which binding class is built.
        return (ItemGifFrameBinding)bind(component, view, R.layout.item_gif_frame);
    }
}
