/*
 * Binds the view_connect_state layout: inflate reads it, and bind finds the image and text
 * children by id. bind returns a holder of both children with the LinearLayout root, or throws if
 * either child is absent.
 */
package com.th.oneline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.oneline.R;

public final class ViewConnectStateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivState;

  @NonNull
  public final TextView tvState;

  private ViewConnectStateBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivState, @NonNull TextView tvState) {
    this.rootView = rootView;
    this.ivState = ivState;
    this.tvState = tvState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewConnectStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewConnectStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached in every case; the parent only supplies layout params. The addView below
    // attaches the root, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_connect_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewConnectStateBinding bind(@NonNull View rootView) {
    int id;
    // iv_state is checked before tv_state, so if both are missing the exception names iv_state.
    missingId: {
      id = R.id.iv_state;
      AppCompatImageView ivState = ViewBindings.findChildViewById(rootView, id);
      if (ivState == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      return new ViewConnectStateBinding((LinearLayout) rootView, ivState, tvState);
    }
    // id still holds the id that failed, because each break leaves the block right after that id
    // was set.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

