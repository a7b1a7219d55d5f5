/*
 * Holds the five views of the layout_classic_sub_effect layout: its ConstraintLayout root, an
 * image view, a LineSegmentSeekBar and two text views, each as a final field. Callers get an
 * instance through the inflate and bind overloads. The overloads without a component fetch
 * DataBindingUtil.getDefaultComponent() and defer to the deprecated ones, which pass
 * R.layout.layout_classic_sub_effect to ViewDataBinding. The subclass supplies the views once,
 * through the constructor.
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
 * Abstract data binding for the layout_classic_sub_effect layout (generated shape). It declares no variables;
 * LayoutClassicSubEffectBindingImpl maps the views.
 */
public abstract class LayoutClassicSubEffectBinding extends ViewDataBinding {
    /**
     * This is the same object as the binding's root view, since the subclass passes slot 0 here.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clRoot;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivCollect;

    @NonNull
    public final com.th.common.widget.LineSegmentSeekBar sbSpeed;

    @NonNull
    public final android.widget.TextView tvEffectName;

    @NonNull
    public final android.widget.TextView tvPercent;

    /**
     * Parameters come in field-name order rather than the layout's slot order, so each view must
     * be matched to its parameter by type and name.
     */
    public LayoutClassicSubEffectBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout clRoot, androidx.appcompat.widget.AppCompatImageView ivCollect, com.th.common.widget.LineSegmentSeekBar sbSpeed, android.widget.TextView tvEffectName, android.widget.TextView tvPercent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clRoot = clRoot;
        this.ivCollect = ivCollect;
        this.sbSpeed = sbSpeed;
        this.tvEffectName = tvEffectName;
        this.tvPercent = tvPercent;
    }

    @NonNull
    public static LayoutClassicSubEffectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutClassicSubEffectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LayoutClassicSubEffectBinding>inflateInternal(inflater, R.layout.layout_classic_sub_effect, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutClassicSubEffectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutClassicSubEffectBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent and never attaches; the caller adds the root to a container
        // itself.
        return ViewDataBinding.<LayoutClassicSubEffectBinding>inflateInternal(inflater, R.layout.layout_classic_sub_effect, null, false, component);
    }

    public static LayoutClassicSubEffectBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutClassicSubEffectBinding bind(@NonNull View view, @Nullable Object component) {
        // Resolves or creates the binding for a view already inflated from this layout, and casts
        // it to this type.
        return (LayoutClassicSubEffectBinding)bind(component, view, R.layout.layout_classic_sub_effect);
    }
}
