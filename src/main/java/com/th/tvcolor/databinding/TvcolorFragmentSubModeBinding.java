/*
 * Gives typed access to the tvcolor_fragment_sub_mode layout: inflate builds it and hands the root
 * to bind. bind looks up six children by id in order and returns a binding only if all are found.
 * The first missing one aborts with a NullPointerException carrying its resource name. The root
 * also fills scrollView by a cast, so rootView and scrollView are the same view.
 */
package com.th.tvcolor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.th.common.widget.RangeSeekBar;
import com.th.tvcolor.R;

public final class TvcolorFragmentSubModeBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final ImageView ivSpeed;

  @NonNull
  public final LinearLayout llSpeed;

  /**
   * Comes from the id refreshLayout, whose view must be a SmartRefreshLayout or bind's assignment
   * throws ClassCastException.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvModel;

  /**
   * The project's own RangeSeekBar, not the platform SeekBar; the layout's view for sb_speed must
   * be of this class.
   */
  @NonNull
  public final RangeSeekBar sbSpeed;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final NestedScrollView scrollView;

  public TvcolorFragmentSubModeBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView ivSpeed, @NonNull LinearLayout llSpeed,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvModel,
      @NonNull RangeSeekBar sbSpeed, @NonNull TextView tvSpeed,
      @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.ivSpeed = ivSpeed;
    this.llSpeed = llSpeed;
    this.refreshLayout = refreshLayout;
    this.rvModel = rvModel;
    this.sbSpeed = sbSpeed;
    this.tvSpeed = tvSpeed;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static TvcolorFragmentSubModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the layout without a parent, so it has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TvcolorFragmentSubModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached even with a parent, so bind receives the layout root and not the parent.
    View root = inflater.inflate(R.layout.tvcolor_fragment_sub_mode, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TvcolorFragmentSubModeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each constant is stored in id before its lookup, so a break reports this view.
      id = R.id.iv_speed;
      ImageView ivSpeed = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeed == null) {
        break missingId;
      }

      id = R.id.ll_speed;
      LinearLayout llSpeed = ViewBindings.findChildViewById(rootView, id);
      if (llSpeed == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_model;
      RecyclerView rvModel = ViewBindings.findChildViewById(rootView, id);
      if (rvModel == null) {
        break missingId;
      }

      id = R.id.sb_speed;
      RangeSeekBar sbSpeed = ViewBindings.findChildViewById(rootView, id);
      if (sbSpeed == null) {
        break missingId;
      }

      id = R.id.tv_speed;
      TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      // Cast after all six lookups; a root of another type only fails once every child was found.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      // The argument order must match the constructor's parameters, with scrollView last.
      return new TvcolorFragmentSubModeBinding((NestedScrollView) rootView, ivSpeed, llSpeed,
          refreshLayout, rvModel, sbSpeed, tvSpeed, scrollView);
    }
    // The break leaves id on the missing view; getResourceName gives its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
