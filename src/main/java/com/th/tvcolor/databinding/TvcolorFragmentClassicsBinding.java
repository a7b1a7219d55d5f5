/*
 * Binds the tvcolor_fragment_classics layout, whose root is a NestedScrollView holding a refresh
 * layout and a RecyclerView, to typed fields. inflate builds the tree and passes its root to bind,
 * which looks up the two children by id and throws, naming the first one that is absent.
 */
package com.th.tvcolor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.th.tvcolor.R;

public final class TvcolorFragmentClassicsBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvClassic;

  /**
   * The same object as rootView; both fields are set from one root reference in bind.
   */
  @NonNull
  public final NestedScrollView scrollView;

  public TvcolorFragmentClassicsBinding(@NonNull NestedScrollView rootView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvClassic,
      @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.rvClassic = rvClassic;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static TvcolorFragmentClassicsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TvcolorFragmentClassicsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root, not parent, comes back for bind; attaching, if
    // asked, is done by hand next and needs a non-null parent.
    View root = inflater.inflate(R.layout.tvcolor_fragment_classics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TvcolorFragmentClassicsBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_classic;
      RecyclerView rvClassic = ViewBindings.findChildViewById(rootView, id);
      if (rvClassic == null) {
        break missingId;
      }

      // The root itself is this view, and findChildViewById never matches the root, so it is taken
      // by cast instead of lookup; a root that is not a NestedScrollView throws ClassCastException
      // here.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      return new TvcolorFragmentClassicsBinding((NestedScrollView) rootView, refreshLayout,
          rvClassic, scrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
