/*
 * Binds the views of the activity_collection layout to typed fields. inflate builds the tree from
 * that layout and passes its root to bind. bind looks up the title bar, tab layout and view pager
 * by resource id. It either returns a binding that holds all three or throws, naming the first id
 * it could not find.
 */
package com.th.hc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.th.common.databinding.LayoutTitleBarBinding;
import com.th.hc.R;

/**
 * Function: 收藏 View Binding
 *
 */
public final class ActivityCollectionBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final LayoutTitleBarBinding titleBar;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager viewPager;

    public ActivityCollectionBinding(@NonNull ConstraintLayout rootView,
            @NonNull LayoutTitleBarBinding titleBar, @NonNull TabLayout tabLayout,
            @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCollectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCollectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the new root rather than the parent, while a non-null
        // parent still supplies layout params. The root is then added by hand below.
        View root = inflater.inflate(R.layout.activity_collection, parent, false);
        if (attachToParent) {
            // A non-null parent is required whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCollectionBinding bind(@NonNull View rootView) {
        // On the first missing child view, break out and report its resource id.
        int id;
        missingId: {
            id = R.id.layout_toolbar;
            View titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            // The title bar is an included layout, so its view is wrapped in its own binding and
            // the field holds that binding, not the raw view.
            LayoutTitleBarBinding binding_titleBar = LayoutTitleBarBinding.bind(titleBar);

            id = R.id.tabLayout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.viewpager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The root is cast here, so a layout whose root is not a ConstraintLayout throws
            // ClassCastException.
            return new ActivityCollectionBinding((ConstraintLayout) rootView, binding_titleBar,
                    tabLayout, viewPager);
        }
        // id still holds the failed lookup. For example, if the tab layout is absent, the message
        // names R.id.tabLayout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
