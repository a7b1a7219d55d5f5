/*
 * Binds the two required children of the tvcolor_dialog_light layout, ivZhishi and llSure, to
 * final fields under a LinearLayout root. inflate builds the tree and passes its root to bind,
 * which finds both children or throws with the first missing id.
 */
package com.th.tvcolor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.tvcolor.R;

public final class TvcolorDialogLightBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivZhishi;

  @NonNull
  public final LinearLayout llSure;

  public TvcolorDialogLightBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivZhishi,
      @NonNull LinearLayout llSure) {
    this.rootView = rootView;
    this.ivZhishi = ivZhishi;
    this.llSure = llSure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TvcolorDialogLightBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TvcolorDialogLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching separately keeps the returned view the layout root, which bind casts to
    // LinearLayout.
    View root = inflater.inflate(R.layout.tvcolor_dialog_light, parent, false);
    // A true attachToParent with a null parent ends in a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TvcolorDialogLightBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // iv_zhishi is checked before ll_sure, so if both are absent the exception names iv_zhishi.
      id = R.id.iv_zhishi;
      ImageView ivZhishi = ViewBindings.findChildViewById(rootView, id);
      if (ivZhishi == null) {
        break missingId;
      }

      id = R.id.ll_sure;
      LinearLayout llSure = ViewBindings.findChildViewById(rootView, id);
      if (llSure == null) {
        break missingId;
      }

      return new TvcolorDialogLightBinding((LinearLayout) rootView, ivZhishi, llSure);
    }
    // Names the id that triggered the break, resolved through the root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
