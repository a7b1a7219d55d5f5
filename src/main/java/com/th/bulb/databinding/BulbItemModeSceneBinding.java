/*
 * Holds typed references to the root and the four children of bulb_item_mode_scene. inflate builds
 * the view tree detached, optionally adds it to a parent, and then hands it to bind. bind looks up
 * each child by id and either builds the binding or throws, naming the first id it could not find.
 */
package com.th.bulb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.bulb.R;

public final class BulbItemModeSceneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layoutScene;

  @NonNull
  public final AppCompatImageView ivSceneIcon;

  @NonNull
  public final TextView tvSceneName;

  @NonNull
  public final View vSelected;

  /**
   * Private, so instances come only from bind, which checks every child for null before calling
   * it.
   */
  private BulbItemModeSceneBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout layoutScene, @NonNull AppCompatImageView ivSceneIcon, @NonNull TextView tvSceneName, @NonNull View vSelected) {
    this.rootView = rootView;
    this.layoutScene = layoutScene;
    this.ivSceneIcon = ivSceneIcon;
    this.tvSceneName = tvSceneName;
    this.vSelected = vSelected;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BulbItemModeSceneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BulbItemModeSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so that inflate returns the layout's own root rather than the parent,
    // because bind casts that root. Attaching happens through addView below, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.bulb_item_mode_scene, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BulbItemModeSceneBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block with id still holding the absent view's id,
    // and the code after the block reports it. Lookups run in the order listed, so only the first
    // missing view is named.
    missingId: {
      id = R.id.layout_scene;
      ConstraintLayout layoutScene = ViewBindings.findChildViewById(rootView, id);
      if (layoutScene == null) {
        break missingId;
      }

      id = R.id.iv_scene_icon;
      AppCompatImageView ivSceneIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSceneIcon == null) {
        break missingId;
      }

      id = R.id.tv_scene_name;
      TextView tvSceneName = ViewBindings.findChildViewById(rootView, id);
      if (tvSceneName == null) {
        break missingId;
      }

      id = R.id.v_selected;
      View vSelected = ViewBindings.findChildViewById(rootView, id);
      if (vSelected == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new BulbItemModeSceneBinding((ConstraintLayout) rootView, layoutScene, ivSceneIcon, tvSceneName, vSelected);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

