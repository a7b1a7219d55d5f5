/*
 * Binds the hc_item_button_scene layout, whose ConstraintLayout root also serves as the
 * clButtonSceneItem field. The inflate variants create the views and call bind. bind looks up five
 * children by id, reuses the root for clButtonSceneItem, and throws a NullPointerException naming
 * the first missing id.
 */
package com.th.hc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.th.common.widget.FillCircleView;
import com.th.hc.R;

public final class HcItemButtonSceneBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FillCircleView fcvButtonScene;

  /**
   * The same object as rootView, because bind assigns the root to both fields.
   */
  @NonNull
  public final ConstraintLayout clButtonSceneItem;

  @NonNull
  public final ShapeableImageView ivButtonScene;

  @NonNull
  public final AppCompatImageView ivMinus;

  @NonNull
  public final RelativeLayout rlButtonScene;

  @NonNull
  public final TextView tvSceneName;

  public HcItemButtonSceneBinding(@NonNull ConstraintLayout rootView,
      @NonNull FillCircleView fcvButtonScene, @NonNull ConstraintLayout clButtonSceneItem,
      @NonNull ShapeableImageView ivButtonScene, @NonNull AppCompatImageView ivMinus,
      @NonNull RelativeLayout rlButtonScene, @NonNull TextView tvSceneName) {
    this.rootView = rootView;
    this.fcvButtonScene = fcvButtonScene;
    this.clButtonSceneItem = clButtonSceneItem;
    this.ivButtonScene = ivButtonScene;
    this.ivMinus = ivMinus;
    this.rlButtonScene = rlButtonScene;
    this.tvSceneName = tvSceneName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HcItemButtonSceneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HcItemButtonSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only resolves layout attributes; attaching is done through addView below, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.hc_item_button_scene, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HcItemButtonSceneBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    // id is updated before each lookup that can fail, so a break reports exactly the id that was
    // not found.
    missingId: {
      id = R.id.fcvButtonScene;
      FillCircleView fcvButtonScene = ViewBindings.findChildViewById(rootView, id);
      if (fcvButtonScene == null) {
        break missingId;
      }

      // findChildViewById searches only below rootView, so the root cannot be found by its own id.
      // It is cast and used directly, with no null check. id is not updated because this step
      // never breaks, so it still holds R.id.fcvButtonScene until the next lookup.
      ConstraintLayout clButtonSceneItem = (ConstraintLayout) rootView;

      id = R.id.ivButtonScene;
      ShapeableImageView ivButtonScene = ViewBindings.findChildViewById(rootView, id);
      if (ivButtonScene == null) {
        break missingId;
      }

      id = R.id.ivMinus;
      AppCompatImageView ivMinus = ViewBindings.findChildViewById(rootView, id);
      if (ivMinus == null) {
        break missingId;
      }

      id = R.id.rlButtonScene;
      RelativeLayout rlButtonScene = ViewBindings.findChildViewById(rootView, id);
      if (rlButtonScene == null) {
        break missingId;
      }

      id = R.id.tvSceneName;
      TextView tvSceneName = ViewBindings.findChildViewById(rootView, id);
      if (tvSceneName == null) {
        break missingId;
      }

      // The root is cast again, and the same object is passed for both rootView and
      // clButtonSceneItem. A root that is not a ConstraintLayout already fails at the earlier
      // cast.
      return new HcItemButtonSceneBinding((ConstraintLayout) rootView, fcvButtonScene,
          clButtonSceneItem, ivButtonScene, ivMinus, rlButtonScene, tvSceneName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name of the first child that was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
