/*
 * Holds references for the item_mode_scene layout: a ConstraintLayout root, also exposed as
 * sceneLayout, with a scene image, a selection image and a scene text view beneath it. bind looks
 * up iv_scene, iv_select and tv_scene in that order and casts the root between the second and
 * third lookups. It throws a NullPointerException naming the first id it cannot find.
 */
package com.th.qc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.qc.R;

public final class ItemModeSceneBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivScene;

  @NonNull
  public final AppCompatImageView ivSelect;

  @NonNull
  public final ConstraintLayout sceneLayout;

  @NonNull
  public final TextView tvScene;

  public ItemModeSceneBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivScene, @NonNull AppCompatImageView ivSelect,
      @NonNull ConstraintLayout sceneLayout, @NonNull TextView tvScene) {
    this.rootView = rootView;
    this.ivScene = ivScene;
    this.ivSelect = ivSelect;
    this.sceneLayout = sceneLayout;
    this.tvScene = tvScene;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemModeSceneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemModeSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that it returns the inflated root instead of parent;
    // attachToParent is then carried out with addView.
    View root = inflater.inflate(R.layout.item_mode_scene, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemModeSceneBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_scene;
      AppCompatImageView ivScene = ViewBindings.findChildViewById(rootView, id);
      if (ivScene == null) {
        break missingId;
      }

      id = R.id.iv_select;
      AppCompatImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      // sceneLayout is the root cast to its layout type, so it needs no lookup and cannot trigger
      // the missing-id branch; rootView and sceneLayout are the same object.
      ConstraintLayout sceneLayout = (ConstraintLayout) rootView;

      id = R.id.tv_scene;
      // Example: with iv_scene and iv_select present but tv_scene absent, id is R.id.tv_scene at
      // the break and the message names it.
      TextView tvScene = ViewBindings.findChildViewById(rootView, id);
      if (tvScene == null) {
        break missingId;
      }

      return new ItemModeSceneBinding((ConstraintLayout) rootView, ivScene, ivSelect, sceneLayout,
          tvScene);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
