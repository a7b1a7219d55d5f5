/*
 * Gives typed access to the GridPathView inside the item_list_curtains_text_history layout, and
 * builds the binding in one of two ways: by inflating that layout or by wrapping a view that is
 * already inflated. Each overload without a component argument forwards to its component-taking
 * twin, passing DataBindingUtil's default component. Those twins hand the layout id to
 * ViewDataBinding, which uses it to create the concrete ItemListCurtainsTextHistoryBindingImpl
 * that looks the view up.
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
 * Abstract data binding for the item_list_curtains_text_history layout (generated shape). It declares no variables;
 * ItemListCurtainsTextHistoryBindingImpl maps the views.
 */
public abstract class ItemListCurtainsTextHistoryBinding extends ViewDataBinding {
    @NonNull
    public final com.th.common.widget.GridPathView pathView;

    /**
     * _localFieldCount goes straight to ViewDataBinding, which sizes its table of observed fields
     * with it; the Impl passes 0 because nothing is observed.
     */
    public ItemListCurtainsTextHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount, com.th.common.widget.GridPathView pathView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pathView = pathView;
    }

    @NonNull
    public static ItemListCurtainsTextHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemListCurtainsTextHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // The layout id decides which binding class is built. root also supplies the inflated
        // view's layout params even when attachToRoot is false.
        return ViewDataBinding.<ItemListCurtainsTextHistoryBinding>inflateInternal(inflater, R.layout.item_list_curtains_text_history, root, attachToRoot, component);
    }

    @NonNull
    public static ItemListCurtainsTextHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemListCurtainsTextHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent the inflated root gets no parent layout params and stays detached, so the
        // caller must add it to a container itself.
        return ViewDataBinding.<ItemListCurtainsTextHistoryBinding>inflateInternal(inflater, R.layout.item_list_curtains_text_history, null, false, component);
    }

    public static ItemListCurtainsTextHistoryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemListCurtainsTextHistoryBinding bind(@NonNull View view, @Nullable Object component) {
        // view must be the root of this layout, since the layout id passed here selects the
        // binding class that the cast expects.
        return (ItemListCurtainsTextHistoryBinding)bind(component, view, R.layout.item_list_curtains_text_history);
    }
}
