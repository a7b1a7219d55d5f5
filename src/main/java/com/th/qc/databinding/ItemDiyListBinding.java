/*
 * Gives typed access to the item_diy_list layout: a RelativeLayout root with a HollowCircleView, a
 * cover image, an edit image, a nested RelativeLayout and a name text view. The inflate overloads
 * create the view tree and call bind. bind finds the five children by id one after another and
 * constructs the binding only when every one is found. The first id that yields no view is turned
 * into its resource name and reported in a NullPointerException.
 */
package com.th.qc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.common.widget.HollowCircleView;
import com.th.qc.R;

public final class ItemDiyListBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final HollowCircleView hollowCircleView;

  @NonNull
  public final AppCompatImageView ivCover;

  @NonNull
  public final AppCompatImageView ivEdit;

  @NonNull
  public final RelativeLayout rlCover;

  @NonNull
  public final AppCompatTextView tvDiyName;

  public ItemDiyListBinding(@NonNull RelativeLayout rootView,
      @NonNull HollowCircleView hollowCircleView, @NonNull AppCompatImageView ivCover,
      @NonNull AppCompatImageView ivEdit, @NonNull RelativeLayout rlCover,
      @NonNull AppCompatTextView tvDiyName) {
    this.rootView = rootView;
    this.hollowCircleView = hollowCircleView;
    this.ivCover = ivCover;
    this.ivEdit = ivEdit;
    this.rlCover = rlCover;
    this.tvDiyName = tvDiyName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot true would return parent instead of the new root, so attachment
    // is done with addView after inflation.
    View root = inflater.inflate(R.layout.item_diy_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiyListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Example: if hollowCircleView, iv_cover and iv_edit are found but rl_cover is not, id still
      // equals R.id.rl_cover at the break, tv_diy_name is skipped, and the message names rl_cover.
      id = R.id.hollowCircleView;
      HollowCircleView hollowCircleView = ViewBindings.findChildViewById(rootView, id);
      if (hollowCircleView == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      AppCompatImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      AppCompatImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.rl_cover;
      RelativeLayout rlCover = ViewBindings.findChildViewById(rootView, id);
      if (rlCover == null) {
        break missingId;
      }

      id = R.id.tv_diy_name;
      AppCompatTextView tvDiyName = ViewBindings.findChildViewById(rootView, id);
      if (tvDiyName == null) {
        break missingId;
      }

      return new ItemDiyListBinding((RelativeLayout) rootView, hollowCircleView, ivCover, ivEdit,
          rlCover, tvDiyName);
    }
    // getResourceName gives the id's full name, with package, type and entry, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
