/*
 * Inflates or attaches the item_list_sub_model layout and returns it as this binding type, which
 * adds no view fields. The inflate and bind overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to their deprecated twins. Those twins hand
 * R.layout.item_list_sub_model to ViewDataBinding, so the layout id is repeated in each of them.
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
 * Abstract data binding for the item_list_sub_model layout (generated shape). It declares no variables;
 * ItemListSubModelBindingImpl maps the views.
 */
public abstract class ItemListSubModelBinding extends ViewDataBinding {
    /**
     * Receives the local field count chosen by the subclass; this class adds no fields, so it only
     * forwards to ViewDataBinding.
     */
    public ItemListSubModelBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ItemListSubModelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemListSubModelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemListSubModelBinding>inflateInternal(inflater, R.layout.item_list_sub_model, root, attachToRoot, component);
    }

    @NonNull
    public static ItemListSubModelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemListSubModelBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the root's layout_ attributes are not
        // turned into LayoutParams.
        return ViewDataBinding.<ItemListSubModelBinding>inflateInternal(inflater, R.layout.item_list_sub_model, null, false, component);
    }

    public static ItemListSubModelBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemListSubModelBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the result to this type; the view is expected to come from an inflation of
        // item_list_sub_model.
        return (ItemListSubModelBinding)bind(component, view, R.layout.item_list_sub_model);
    }
}
