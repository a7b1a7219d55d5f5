/*
 * Holds typed references to the view_hc_mian_tab layout: a RelativeLayout root, also exposed as
 * container, and a RecyclerView. inflate builds the tree and passes it to bind, which requires
 * list_tab and fails when it is absent.
 */
package com.th.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.common.R;

public final class ViewHcMianTabBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final RecyclerView listTab;

  public ViewHcMianTabBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull RecyclerView listTab) {
    this.rootView = rootView;
    this.container = container;
    this.listTab = listTab;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHcMianTabBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHcMianTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params here. The flag check below does the adding and
    // needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.view_hc_mian_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHcMianTabBinding bind(@NonNull View rootView) {
    // A missing child view ends in an exception naming its resource ID.
    int id;
    missingId: {
      // container is the root itself, cast before any lookup. A root that is not a RelativeLayout
      // throws ClassCastException before list_tab is checked.
      RelativeLayout container = (RelativeLayout) rootView;

      // This is the only lookup, so any missing-view error from this method names list_tab.
      id = R.id.list_tab;
      RecyclerView listTab = ViewBindings.findChildViewById(rootView, id);
      if (listTab == null) {
        break missingId;
      }

      return new ViewHcMianTabBinding((RelativeLayout) rootView, container, listTab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
