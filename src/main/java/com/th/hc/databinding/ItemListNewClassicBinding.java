/*
 * Exposes the six id'd views of item_list_new_classic as final fields: a title ConstraintLayout
 * with an icon, a name TextView and a second image, a LinearLayout and a NestFullListView. The
 * binding is built either by inflating that layout or by wrapping its already inflated root.
 * Overloads without a component forward to their component-taking versions, passing
 * DataBindingUtil's default component. Those versions give the layout id to ViewDataBinding, which
 * creates ItemListNewClassicBindingImpl to look the views up. Since no variable is declared,
 * callers set every view's content and visibility themselves.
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
 * Abstract data binding for the item_list_new_classic layout (generated shape). It declares no variables;
 * ItemListNewClassicBindingImpl maps the views.
 */
public abstract class ItemListNewClassicBinding extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clTitle;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivExpand;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivTitleIcon;

    @NonNull
    public final android.widget.LinearLayout layoutSubEffects;

    @NonNull
    public final com.th.common.widget.nestlistview.NestFullListView nestListView;

    @NonNull
    public final android.widget.TextView tvTitleName;

    /**
     * Parameters come in alphabetical field order. The Impl casts bindings slots to fit that
     * order; for example ivExpand receives slot 4, even though it appears after the title name in
     * the layout.
     */
    public ItemListNewClassicBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout clTitle, androidx.appcompat.widget.AppCompatImageView ivExpand, androidx.appcompat.widget.AppCompatImageView ivTitleIcon, android.widget.LinearLayout layoutSubEffects, com.th.common.widget.nestlistview.NestFullListView nestListView, android.widget.TextView tvTitleName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clTitle = clTitle;
        this.ivExpand = ivExpand;
        this.ivTitleIcon = ivTitleIcon;
        this.layoutSubEffects = layoutSubEffects;
        this.nestListView = nestListView;
        this.tvTitleName = tvTitleName;
    }

    @NonNull
    public static ItemListNewClassicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemListNewClassicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // The layout id chooses the binding class. root lends layout params to the inflated view
        // even when attachToRoot is false, and only a true flag attaches it.
        return ViewDataBinding.<ItemListNewClassicBinding>inflateInternal(inflater, R.layout.item_list_new_classic, root, attachToRoot, component);
    }

    @NonNull
    public static ItemListNewClassicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemListNewClassicBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Without a parent, the root has no parent layout params and stays detached until the
        // caller adds it.
        return ViewDataBinding.<ItemListNewClassicBinding>inflateInternal(inflater, R.layout.item_list_new_classic, null, false, component);
    }

    public static ItemListNewClassicBinding bind(@NonNull View view) {
        // Uses the default component, as the other overloads without a component argument do.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemListNewClassicBinding bind(@NonNull View view, @Nullable Object component) {
        // view must be the root of item_list_new_classic, because that layout id decides which
        // class is built for the cast.
        return (ItemListNewClassicBinding)bind(component, view, R.layout.item_list_new_classic);
    }
}
