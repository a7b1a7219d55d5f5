/*
 * Binds fragment_sub_model, a LinearLayout root with a speed row (image, RangeSeekBar, text), a
 * SmartRefreshLayout and a RecyclerView. bind resolves six child IDs in order. Unlike those
 * lookups, it fills ll from the root view itself, so ll and rootView are the same object. A
 * missing child ID ends the lookups and throws a NullPointerException naming that ID.
 */
package com.th.hc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.th.common.widget.RangeSeekBar;
import com.th.hc.R;

public final class FragmentSubModelBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivSpeed;

  /**
   * Refers to the same object as rootView, so changes made through either field affect one view.
   */
  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final LinearLayout llSpeed;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvModel;

  @NonNull
  public final RangeSeekBar sbSpeed;

  @NonNull
  public final TextView tvSpeed;

  public FragmentSubModelBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSpeed,
      @NonNull LinearLayout ll, @NonNull LinearLayout llSpeed,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvModel,
      @NonNull RangeSeekBar sbSpeed, @NonNull TextView tvSpeed) {
    this.rootView = rootView;
    this.ivSpeed = ivSpeed;
    this.ll = ll;
    this.llSpeed = llSpeed;
    this.refreshLayout = refreshLayout;
    this.rvModel = rvModel;
    this.sbSpeed = sbSpeed;
    this.tvSpeed = tvSpeed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubModelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false and the view is added below only when requested; parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_sub_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubModelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // iv_speed is checked first, so a layout missing it reports iv_speed even if later IDs are
      // also absent.
      id = R.id.iv_speed;
      ImageView ivSpeed = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeed == null) {
        break missingId;
      }

      // The root layout itself is also exposed as a bound view.
      LinearLayout ll = (LinearLayout) rootView;

      // The ll cast above has no null check because it reads the root directly. A root of another
      // type throws ClassCastException there, before ll_speed is looked up, rather than reaching
      // the missing-ID path.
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
      // RangeSeekBar is resolved like any other view; the generic lookup returns it as that type,
      // so an element of a different class under sb_speed would fail with ClassCastException here.
      RangeSeekBar sbSpeed = ViewBindings.findChildViewById(rootView, id);
      if (sbSpeed == null) {
        break missingId;
      }

      id = R.id.tv_speed;
      TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      // The first argument and ll are the same cast root. Arguments match the constructor by
      // position, so the two LinearLayouts must stay in this order.
      return new FragmentSubModelBinding((LinearLayout) rootView, ivSpeed, ll, llSpeed,
          refreshLayout, rvModel, sbSpeed, tvSpeed);
    }
    // Reached only through a break, so id holds the first absent ID in the order above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
