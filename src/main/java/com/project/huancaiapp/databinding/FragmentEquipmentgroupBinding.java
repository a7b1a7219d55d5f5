/*
 * Binds the equipment-group fragment layout: a SmartRefreshLayout root containing one
 * RecyclerView. inflate builds the tree and calls bind, which finds the RecyclerView by id or
 * throws naming that id. bind then stores the root both as rootView and as refreshLayout, so the
 * two fields hold the same object.
 */
package com.project.huancaiapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.project.huancaiapp.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentEquipmentgroupBinding implements ViewBinding {
  @NonNull
  public final SmartRefreshLayout rootView;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * The mEqugropRecycleView argument is kept in the recycleView field.
   */
  public FragmentEquipmentgroupBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull RecyclerView mEqugropRecycleView, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.recycleView = mEqugropRecycleView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEquipmentgroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEquipmentgroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the inflater build the root's layout params from it.
    // addView below attaches only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_equipmentgroup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEquipmentgroupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.mEqugrop_recycleView;
      RecyclerView mEqugropRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (mEqugropRecycleView == null) {
        break missingId;
      }

      // The refresh layout is the root, so it is cast rather than searched for. A root of another
      // type throws ClassCastException here, after the list was found.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      return new FragmentEquipmentgroupBinding((SmartRefreshLayout) rootView, mEqugropRecycleView,
          refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
