/*
 * Wraps the tvcolor_fragment_scene layout in typed fields: inflate builds the layout, and bind
 * finds four children by id and stores them with the root. A missing child stops bind at once with
 * a NullPointerException naming its id. scrollView holds the root itself, cast to
 * NestedScrollView.
 */
package com.th.tvcolor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.th.common.widget.NoScrollViewPager;
import com.th.tvcolor.R;

public final class TvcolorFragmentSceneBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final LinearLayout llLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvCollect;

  /**
   * Declared with the NoScrollViewPager type, so the view under id viewpager must be that class
   * for bind's assignment to succeed.
   */
  @NonNull
  public final NoScrollViewPager viewpager;

  public TvcolorFragmentSceneBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout llLayout, @NonNull NestedScrollView scrollView,
      @NonNull TabLayout tabLayout, @NonNull TextView tvCollect,
      @NonNull NoScrollViewPager viewpager) {
    this.rootView = rootView;
    this.llLayout = llLayout;
    this.scrollView = scrollView;
    this.tabLayout = tabLayout;
    this.tvCollect = tvCollect;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static TvcolorFragmentSceneBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the layout with no parent and leaves it detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TvcolorFragmentSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params; attaching happens below, so bind gets the layout root.
    View root = inflater.inflate(R.layout.tvcolor_fragment_scene, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TvcolorFragmentSceneBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ll_layout;
      LinearLayout llLayout = ViewBindings.findChildViewById(rootView, id);
      if (llLayout == null) {
        break missingId;
      }

      // Cast after only the first lookup, so a root that is not a NestedScrollView throws
      // ClassCastException before tabLayout, tv_collect or viewpager are checked.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_collect;
      TextView tvCollect = ViewBindings.findChildViewById(rootView, id);
      if (tvCollect == null) {
        break missingId;
      }

      id = R.id.viewpager;
      NoScrollViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // Reached only when all four lookups found a view; rootView and scrollView receive the same
      // object.
      return new TvcolorFragmentSceneBinding((NestedScrollView) rootView, llLayout, scrollView,
          tabLayout, tvCollect, viewpager);
    }
    // Turns the id left by the break into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
