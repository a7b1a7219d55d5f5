/*
 * Binds the equipment-list fragment layout, whose root is a SmartRefreshLayout holding a
 * LinearLayout, a RecyclerView and a search TextView. inflate builds the tree and hands it to
 * bind, which resolves the three children in order and throws, naming the first absent id. The
 * root is stored twice, as rootView and as refreshLayout, so both fields point at the same object.
 */
package com.project.huancaiapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.project.huancaiapp.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentEquipmentBinding implements ViewBinding {
  @NonNull
  public final SmartRefreshLayout rootView;

  @NonNull
  public final LinearLayout nullLayout;

  @NonNull
  public final RecyclerView equipmentRecycler;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvSearch;

  /**
   * Parameters named after layout ids land in differently named fields: llNulllayout goes to
   * nullLayout and mEquipmentRecycleView to equipmentRecycler.
   */
  public FragmentEquipmentBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull LinearLayout llNulllayout, @NonNull RecyclerView mEquipmentRecycleView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView tvSearch) {
    this.rootView = rootView;
    this.nullLayout = llNulllayout;
    this.equipmentRecycler = mEquipmentRecycleView;
    this.refreshLayout = refreshLayout;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEquipmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEquipmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view the layout root. Attaching, when asked,
    // is done by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_equipment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEquipmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.ll_nulllayout;
      LinearLayout llNulllayout = ViewBindings.findChildViewById(rootView, id);
      if (llNulllayout == null) {
        break missingId;
      }

      id = R.id.mEquipment_RecycleView;
      RecyclerView mEquipmentRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (mEquipmentRecycleView == null) {
        break missingId;
      }

      // No lookup is needed because the refresh layout is the root itself. The cast sits between
      // lookups, so a wrong root type raises ClassCastException only after the first two children
      // were found.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      id = R.id.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      return new FragmentEquipmentBinding((SmartRefreshLayout) rootView, llNulllayout,
          mEquipmentRecycleView, refreshLayout, tvSearch);
    }
    // getResourceName turns the stored id into its full resource name for the message; for
    // example, when only the search text is absent, that id is R.id.tv_search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
