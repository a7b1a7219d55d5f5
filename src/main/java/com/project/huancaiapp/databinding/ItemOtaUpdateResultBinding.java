/*
 * Binds the item_ota_update_result layout, a RelativeLayout that holds an ivState image, a
 * progressBar, a tvState text view and a viewYd view. Each inflate overload ends in bind, which
 * looks the four children up in the fixed order ivState, progressBar, tvState, view_yd and stops
 * at the first one not found. The resulting object only hands out these views and keeps no other
 * state.
 */
package com.project.huancaiapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.project.huancaiapp.R;

public final class ItemOtaUpdateResultBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivState;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView tvState;

  @NonNull
  public final View viewYd;

  public ItemOtaUpdateResultBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivState, @NonNull ProgressBar progressBar,
      @NonNull AppCompatTextView tvState, @NonNull View viewYd) {
    this.rootView = rootView;
    this.ivState = ivState;
    this.progressBar = progressBar;
    this.tvState = tvState;
    this.viewYd = viewYd;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOtaUpdateResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOtaUpdateResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached so the parent can still supply its layout params; attaching
    // happens below, and a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_ota_update_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOtaUpdateResultBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out to the error below, reporting its id.
    int id;
    // Because id is overwritten before each lookup, the error always names the first missing view
    // in order; a layout lacking both progressBar and tvState reports progressBar.
    missingId: {
      id = R.id.ivState;
      AppCompatImageView ivState = ViewBindings.findChildViewById(rootView, id);
      if (ivState == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvState;
      AppCompatTextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.view_yd;
      View viewYd = ViewBindings.findChildViewById(rootView, id);
      if (viewYd == null) {
        break missingId;
      }

      // Runs only after all four lookups succeed; the root must be a RelativeLayout or the cast
      // throws.
      return new ItemOtaUpdateResultBinding((RelativeLayout) rootView, ivState, progressBar,
          tvState, viewYd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
