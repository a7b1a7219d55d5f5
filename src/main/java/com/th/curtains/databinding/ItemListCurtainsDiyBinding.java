/*
 * Declares the binding type for item_list_curtains_diy, exposing a GridPathView and a View as
 * final fields. The static methods are the way in: the short overloads supply DataBindingUtil's
 * default component and delegate to deprecated ones. Those deprecated overloads hand
 * R.layout.item_list_curtains_diy to ViewDataBinding's inflateInternal or bind and cast the result
 * to this type. The concrete class picked for that layout id fills both fields through the
 * constructor.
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
 * Abstract data binding for the item_list_curtains_diy layout (generated shape). It declares no variables;
 * ItemListCurtainsDiyBindingImpl maps the views.
 */
public abstract class ItemListCurtainsDiyBinding extends ViewDataBinding {
    @NonNull
    public final com.th.common.widget.GridPathView pathView;

    @NonNull
    public final android.view.View selectView;

    /**
     * The concrete class passes 0 for _localFieldCount, since nothing in this layout is observed.
     * pathView and selectView must match what the layout holds under path_view and select_view.
     */
    public ItemListCurtainsDiyBinding(Object _bindingComponent, View _root, int _localFieldCount, com.th.common.widget.GridPathView pathView, android.view.View selectView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pathView = pathView;
        this.selectView = selectView;
    }

    @NonNull
    public static ItemListCurtainsDiyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Goes through the default component, which may be null if none was ever set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemListCurtainsDiyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot set to true, the new tree is added to root, so root must be non-null
        // in that case.
        return ViewDataBinding.<ItemListCurtainsDiyBinding>inflateInternal(inflater, R.layout.item_list_curtains_diy, root, attachToRoot, component);
    }

    @NonNull
    public static ItemListCurtainsDiyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemListCurtainsDiyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the root's layout attributes in the XML yield no layout params until the
        // view is placed in a container.
        return ViewDataBinding.<ItemListCurtainsDiyBinding>inflateInternal(inflater, R.layout.item_list_curtains_diy, null, false, component);
    }

    public static ItemListCurtainsDiyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemListCurtainsDiyBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view that is the root of an item_list_curtains_diy tree.
        return (ItemListCurtainsDiyBinding)bind(component, view, R.layout.item_list_curtains_diy);
    }
}
