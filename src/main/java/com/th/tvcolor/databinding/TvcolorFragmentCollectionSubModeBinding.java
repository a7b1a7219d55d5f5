/*
 * Binds the tvcolor_fragment_collection_sub_mode layout, a ConstraintLayout root with a refresh
 * layout and a RecyclerView, to typed fields. inflate produces the tree and passes its root to
 * bind, which finds both children by id and returns an instance only if each is present, otherwise
 * throwing with the first absent id's name.
 */
package com.th.tvcolor.databinding;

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
import com.th.tvcolor.R;

public final class TvcolorFragmentCollectionSubModeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvCollection;

  public TvcolorFragmentCollectionSubModeBinding(@NonNull ConstraintLayout rootView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvCollection) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.rvCollection = rvCollection;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TvcolorFragmentCollectionSubModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TvcolorFragmentCollectionSubModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and returned as itself; attachToParent true then adds it to
    // parent, which must be non-null, before bind checks its children.
    View root = inflater.inflate(R.layout.tvcolor_fragment_collection_sub_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TvcolorFragmentCollectionSubModeBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // refreshLayout is checked first, so when both views are absent the message names
      // refreshLayout.
      id = R.id.rv_collection;
      RecyclerView rvCollection = ViewBindings.findChildViewById(rootView, id);
      if (rvCollection == null) {
        break missingId;
      }

      return new TvcolorFragmentCollectionSubModeBinding((ConstraintLayout) rootView, refreshLayout,
          rvCollection);
    }
    // Reached only through a break; getResourceName maps the int in id to its full
    // package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
