/*
 * Wraps fragment_rhythm_inlay_img: a ConstraintLayout root holding a SmartRefreshLayout, a
 * RecyclerView, a FrameLayout and a NetErrorView, each exposed as a final field. Inflating goes
 * through bind, which finds the four views by id in order and builds the holder. If any view is
 * absent, bind throws NullPointerException naming the first absent one, so no holder is ever made
 * from a partial tree. The refresh widget and the error view are looked up like any other view, by
 * id under the root.
 */
package com.th.curtains.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.th.common.widget.NetErrorView;
import com.th.curtains.R;

/** Holds the views of R.layout.fragment_rhythm_inlay_img. */
public final class FragmentRhythmInlayImgBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvImg;

  @NonNull
  public final FrameLayout layoutError;

  @NonNull
  public final NetErrorView errorView;

  private FragmentRhythmInlayImgBinding(@NonNull ConstraintLayout rootView, @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvImg, @NonNull FrameLayout layoutError, @NonNull NetErrorView errorView) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.rvImg = rvImg;
    this.layoutError = layoutError;
    this.errorView = errorView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRhythmInlayImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRhythmInlayImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so that it returns the inflated root, whereas true would make it
    // return parent. Passing parent still lets the root's layout attributes become params, and
    // attaching by hand needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_rhythm_inlay_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRhythmInlayImgBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run refresh_layout, rv_img, layout_error, then error_view. Because findChildViewById
    // searches every descendant of the root, the list is found whether or not it sits inside the
    // refresh layout.
    missingId: {
      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_img;
      RecyclerView rvImg = ViewBindings.findChildViewById(rootView, id);
      if (rvImg == null) {
        break missingId;
      }

      id = R.id.layout_error;
      FrameLayout layoutError = ViewBindings.findChildViewById(rootView, id);
      if (layoutError == null) {
        break missingId;
      }

      id = R.id.error_view;
      NetErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      // The unchecked cast needs a ConstraintLayout root, otherwise ClassCastException is thrown.
      return new FragmentRhythmInlayImgBinding((ConstraintLayout) rootView, refreshLayout, rvImg, layoutError, errorView);
    }
    // Reached only through a break, so id still holds the view that was not found; for example it
    // names error_view when the first three were present.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
