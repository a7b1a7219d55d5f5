/*
 * Wraps the fragment_qc_mode_secen layout, whose root is a NestedScrollView, and exposes its
 * single RecyclerView, list_scene. inflate builds the tree, and bind looks up list_scene, either
 * returning the binding or throwing a NullPointerException that names the absent id.
 */
package com.th.qc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.qc.R;

public final class FragmentQcModeSecenBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final RecyclerView listScene;

  public FragmentQcModeSecenBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView listScene) {
    this.rootView = rootView;
    this.listScene = listScene;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQcModeSecenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQcModeSecenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_qc_mode_secen, parent, false);
    // A true flag needs a non-null parent; the inflater itself never attaches because attachToRoot
    // is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQcModeSecenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.list_scene;
      // A view under this id that is not a RecyclerView fails the implicit generic cast with a
      // ClassCastException.
      RecyclerView listScene = ViewBindings.findChildViewById(rootView, id);
      if (listScene == null) {
        break missingId;
      }

      // The root cast assumes the layout's top view is a NestedScrollView.
      return new FragmentQcModeSecenBinding((NestedScrollView) rootView, listScene);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
