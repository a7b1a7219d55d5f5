/*
 * Binds fragment_new_classics, a ConstraintLayout root containing a SmartRefreshLayout and a
 * RecyclerView identified by refreshLayout and rv_classic. The one-argument inflate delegates to
 * the three-argument form with no parent, and that form delegates to bind. All entry points
 * therefore end in the same ID checks and the same exception when a view is missing.
 */
package com.th.hc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.th.hc.R;

public final class FragmentNewClassicsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvClassic;

  public FragmentNewClassicsBinding(@NonNull ConstraintLayout rootView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvClassic) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.rvClassic = rvClassic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewClassicsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewClassicsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false still lets the inflater generate layout
    // params for the root from parent, without attaching it.
    View root = inflater.inflate(R.layout.fragment_new_classics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewClassicsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.refreshLayout;
      // findChildViewById searches the root's children and their descendants, not the root view
      // itself.
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_classic;
      RecyclerView rvClassic = ViewBindings.findChildViewById(rootView, id);
      if (rvClassic == null) {
        break missingId;
      }

      // The cast requires the top view to be a ConstraintLayout; a different root type throws
      // ClassCastException.
      return new FragmentNewClassicsBinding((ConstraintLayout) rootView, refreshLayout, rvClassic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
