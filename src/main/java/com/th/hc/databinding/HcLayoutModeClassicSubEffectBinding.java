/*
 * Declares the typed view fields of the sub-effect layout (a ConstraintLayout root, two image
 * views, a LineSegmentSeekBar and two text views) and the static entry points that create a
 * binding for it. Each inflate and bind overload funnels into the library's inflateInternal or
 * bind with this layout's id, using the default binding component unless one is passed. The class
 * is abstract, so the instance returned is a concrete subclass whose constructor fills these
 * fields from the mapped view tree.
 */
package com.th.hc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.th.hc.R;

public abstract class HcLayoutModeClassicSubEffectBinding extends ViewDataBinding {
    /**
     * The layout's root view itself, not a child of it.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout root;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivCollect;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivSpeed;

    @NonNull
    public final com.th.common.widget.LineSegmentSeekBar sbSpeed;

    @NonNull
    public final android.widget.TextView tvEffectName;

    @NonNull
    public final android.widget.TextView tvPercent;

    public HcLayoutModeClassicSubEffectBinding(Object _bindingComponent, View _root,
        int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout root,
        androidx.appcompat.widget.AppCompatImageView ivCollect,
        androidx.appcompat.widget.AppCompatImageView ivSpeed,
        com.th.common.widget.LineSegmentSeekBar sbSpeed, android.widget.TextView tvEffectName,
        android.widget.TextView tvPercent) {
        // _localFieldCount is how many observable fields the binding tracks; the concrete subclass
        // passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.ivCollect = ivCollect;
        this.ivSpeed = ivSpeed;
        this.sbSpeed = sbSpeed;
        this.tvEffectName = tvEffectName;
        this.tvPercent = tvPercent;
    }

    @NonNull
    public static HcLayoutModeClassicSubEffectBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Fetches the default component, then the two-argument overload inflates with no parent
        // and no attachment.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HcLayoutModeClassicSubEffectBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Same as the four-argument overload with the default binding component filled in.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static HcLayoutModeClassicSubEffectBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable android.view.ViewGroup root,
            boolean attachToRoot,
            @Nullable Object bindingComponent) {
        // inflateInternal inflates this layout and returns the binding the library creates for it;
        // with attachToRoot true the new tree is added to root.
        return androidx.databinding.ViewDataBinding.<HcLayoutModeClassicSubEffectBinding>inflateInternal(
                inflater, R.layout.hc_layout_mode_classic_sub_effect, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static HcLayoutModeClassicSubEffectBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        return androidx.databinding.ViewDataBinding.<HcLayoutModeClassicSubEffectBinding>inflateInternal(
                inflater, R.layout.hc_layout_mode_classic_sub_effect, null, false, bindingComponent);
    }

    /**
     * Binds a view already inflated from this layout, using the default component.
     */
    public static HcLayoutModeClassicSubEffectBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HcLayoutModeClassicSubEffectBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // Passing this layout id lets the library choose the binding class to build; the cast
        // narrows the general ViewDataBinding it returns.
        return (HcLayoutModeClassicSubEffectBinding)bind(bindingComponent, view, R.layout.hc_layout_mode_classic_sub_effect);
    }
}
