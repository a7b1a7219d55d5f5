/*
 * Gives typed access to the RecyclerView of the item_list_curtains_text_history_parent layout and
 * builds the binding either by inflating that layout or by wrapping its already inflated root. The
 * overloads without a component forward to their component-taking versions, passing
 * DataBindingUtil's default component. Those versions pass the layout id to ViewDataBinding, which
 * creates ItemListCurtainsTextHistoryParentBindingImpl to find the view. The caller supplies the
 * RecyclerView's adapter and layout manager, because nothing here sets them.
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
 * Abstract data binding for the item_list_curtains_text_history_parent layout (generated shape). It declares no variables;
 * ItemListCurtainsTextHistoryParentBindingImpl maps the views.
 */
public abstract class ItemListCurtainsTextHistoryParentBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    /**
     * _localFieldCount sizes ViewDataBinding's observed-field table; the Impl passes 0.
     */
    public ItemListCurtainsTextHistoryParentBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static ItemListCurtainsTextHistoryParentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemListCurtainsTextHistoryParentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // root lends its layout params to the inflated view even when attachToRoot is false; only
        // a true flag adds the view to root.
        return ViewDataBinding.<ItemListCurtainsTextHistoryParentBinding>inflateInternal(inflater, R.layout.item_list_curtains_text_history_parent, root, attachToRoot, component);
    }

    @NonNull
    public static ItemListCurtainsTextHistoryParentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemListCurtainsTextHistoryParentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Returns a detached root with no parent layout params; the caller adds it to a container
        // later.
        return ViewDataBinding.<ItemListCurtainsTextHistoryParentBinding>inflateInternal(inflater, R.layout.item_list_curtains_text_history_parent, null, false, component);
    }

    public static ItemListCurtainsTextHistoryParentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemListCurtainsTextHistoryParentBinding bind(@NonNull View view, @Nullable Object component) {
        // view must be the root inflated from item_list_curtains_text_history_parent, since that
        // layout id picks the binding class the cast expects.
        return (ItemListCurtainsTextHistoryParentBinding)bind(component, view, R.layout.item_list_curtains_text_history_parent);
    }
}
