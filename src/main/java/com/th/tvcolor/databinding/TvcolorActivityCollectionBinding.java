/*
 * Binds the tvcolor_activity_collection layout. bind finds the title bar, the tab strip and the
 * pager under the root, wraps the title bar in its own binding, and casts the root to
 * ConstraintLayout. The inflate overloads inflate the layout and delegate to bind. A missing id
 * ends binding with a NullPointerException that names that id.
 */
package com.th.tvcolor.databinding;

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
import com.th.tvcolor.R;

/**
 * Binding类，对应tvcolor_activity_collection.xml布局
 */
public final class TvcolorActivityCollectionBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    
    // 标题栏
    @NonNull
    public final LayoutTitleBarBinding layoutToolbar;
    
    // 内容区域
    @NonNull
    public final ViewPager viewPager;
    @NonNull
    public final TabLayout tabLayout;
    
    /**
     * The constructor takes tabLayout before viewPager, although the fields declare them in the
     * opposite order. bind follows the parameter order.
     */
    public TvcolorActivityCollectionBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull LayoutTitleBarBinding layoutToolbar,
            @NonNull TabLayout tabLayout,
            @NonNull ViewPager viewPager) {
        this.rootLayout = rootLayout;
        this.layoutToolbar = layoutToolbar;
        this.viewPager = viewPager;
        this.tabLayout = tabLayout;
    }
    
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
    
    @NonNull
    public static TvcolorActivityCollectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    @NonNull
    public static TvcolorActivityCollectionBinding inflate(
            @NonNull LayoutInflater inflater, 
            @Nullable ViewGroup parent, 
            boolean attachToParent) {
        // parent is used only for layout params. Attaching happens by hand below and then needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.tvcolor_activity_collection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    @NonNull
    public static TvcolorActivityCollectionBinding bind(@NonNull View rootView) {
        int id;
        
        // 标题栏
        id = R.id.layout_toolbar;
        View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
        if (layoutToolbar == null) {
            throw missingId(rootView, id);
        }
        // The title bar's inner views are reached through this nested binding, not through fields
        // here.
        LayoutTitleBarBinding layoutToolbarBinding = LayoutTitleBarBinding.bind(layoutToolbar);
        
        // 内容区域
        id = R.id.tabLayout;
        TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
        if (tabLayout == null) {
            throw missingId(rootView, id);
        }
        
        // The field viewPager comes from the id viewpager, so renaming either one in the layout
        // means changing this lookup.
        id = R.id.viewpager;
        // A view under this id that is not a ViewPager throws ClassCastException at this
        // assignment.
        ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
        if (viewPager == null) {
            throw missingId(rootView, id);
        }
        
        // The cast fails with ClassCastException if the layout root is not a ConstraintLayout.
        return new TvcolorActivityCollectionBinding(
                (ConstraintLayout) rootView,
                layoutToolbarBinding,
                tabLayout,
                viewPager);
    }
    
    /**
     * This method returns the exception for the caller to throw. The message gives the full
     * resource name of the missing id.
     */
    private static NullPointerException missingId(View rootView, int id) {
        String resourceName = rootView.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
