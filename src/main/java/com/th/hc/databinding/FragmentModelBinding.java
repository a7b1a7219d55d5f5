/*
 * Wraps the fragment_model layout: it inflates a view tree or takes one already built, looks up
 * four required child views by ID, and keeps them with the LinearLayout root in public final
 * fields. Both inflate overloads end in bind, the only place views are resolved. A layout missing
 * any of those IDs therefore fails when the binding is created, not when a field is used later.
 */
package com.th.hc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.th.common.widget.NoScrollViewPager;
import com.th.hc.R;

public final class FragmentModelBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivCollect;

  @NonNull
  public final LinearLayout llLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final NoScrollViewPager viewpager;

  public FragmentModelBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivCollect, @NonNull LinearLayout llLayout,
      @NonNull TabLayout tabLayout, @NonNull NoScrollViewPager viewpager) {
    this.rootView = rootView;
    this.ivCollect = ivCollect;
    this.llLayout = llLayout;
    this.tabLayout = tabLayout;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentModelBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflater has no container from which to build layout params for the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and adds the view by hand, so the returned binding
    // holds the layout's own top view in both cases; parent must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.fragment_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentModelBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block ends either in the return or, through break, at the error path below.
    // Because id holds the ID looked up last, the error names the first view that is missing in
    // this lookup order.
    missingId: {
      id = R.id.iv_collect;
      AppCompatImageView ivCollect = ViewBindings.findChildViewById(rootView, id);
      if (ivCollect == null) {
        break missingId;
      }

      id = R.id.ll_layout;
      LinearLayout llLayout = ViewBindings.findChildViewById(rootView, id);
      if (llLayout == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewpager;
      NoScrollViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The cast requires the top view of the given tree to be a LinearLayout; any other type
      // throws ClassCastException here instead of reaching the missing-ID path.
      return new FragmentModelBinding((LinearLayout) rootView, ivCollect, llLayout, tabLayout,
          viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
