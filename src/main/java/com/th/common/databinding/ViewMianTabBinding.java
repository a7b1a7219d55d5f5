/*
 * Holds typed references to the view_mian_tab layout: a ConstraintLayout root, also exposed as
 * container, and four TabItem children. inflate creates the tree and passes it to bind. bind casts
 * the root, then looks up tab_light, tab_mode, tab_music and tab_time in that order, stopping at
 * the first one absent. A binding therefore exists only when all four tabs are present.
 */
package com.th.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.common.R;
import com.th.common.widget.TabItem;

public final class ViewMianTabBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TabItem tabLight;

  @NonNull
  public final TabItem tabMode;

  @NonNull
  public final TabItem tabMusic;

  @NonNull
  public final TabItem tabTime;

  public ViewMianTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull TabItem tabLight, @NonNull TabItem tabMode,
      @NonNull TabItem tabMusic, @NonNull TabItem tabTime) {
    this.rootView = rootView;
    this.container = container;
    this.tabLight = tabLight;
    this.tabMode = tabMode;
    this.tabMusic = tabMusic;
    this.tabTime = tabTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMianTabBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMianTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params here. The flag check below does the adding and
    // needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.view_mian_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMianTabBinding bind(@NonNull View rootView) {
    // A missing child view ends in an exception naming its resource ID.
    int id;
    missingId: {
      // container is the root itself, taken by cast before any lookup. A non-ConstraintLayout root
      // throws ClassCastException before any tab is checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.tab_light;
      // findChildViewById searches below rootView and returns null when no descendant has the ID.
      TabItem tabLight = ViewBindings.findChildViewById(rootView, id);
      if (tabLight == null) {
        break missingId;
      }

      id = R.id.tab_mode;
      TabItem tabMode = ViewBindings.findChildViewById(rootView, id);
      if (tabMode == null) {
        break missingId;
      }

      id = R.id.tab_music;
      TabItem tabMusic = ViewBindings.findChildViewById(rootView, id);
      if (tabMusic == null) {
        break missingId;
      }

      // For example, with the first three tabs present and tab_time absent, id holds R.id.tab_time
      // at the break and the message ends in id/tab_time.
      id = R.id.tab_time;
      TabItem tabTime = ViewBindings.findChildViewById(rootView, id);
      if (tabTime == null) {
        break missingId;
      }

      // rootView and container refer to the same view.
      return new ViewMianTabBinding((ConstraintLayout) rootView, container, tabLight, tabMode,
          tabMusic, tabTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
