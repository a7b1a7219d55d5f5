/*
 * Binds a layout with a ConstraintLayout root, an ImageView and an ExoPlayer StyledPlayerView, and
 * exposes each view as a final field. Both inflate overloads end in bind. bind looks the two
 * children up by id and either builds the binding or throws for the first one that is absent.
 */
package com.th.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.th.common.R;

public final class DialogDevAndLinkAlexaVideoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final StyledPlayerView styledPlayerView;

  public DialogDevAndLinkAlexaVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull StyledPlayerView styledPlayerView) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.styledPlayerView = styledPlayerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDevAndLinkAlexaVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build LayoutParams from, so the root's own
    // layout size attributes are dropped and the view comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDevAndLinkAlexaVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params. Attaching, if
    // requested, happens through addView below, which means attachToParent true with a null parent
    // throws NullPointerException there.
    View root = inflater.inflate(R.layout.dialog_dev_and_link_alexa_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDevAndLinkAlexaVideoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.styledPlayerView;
      StyledPlayerView styledPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (styledPlayerView == null) {
        break missingId;
      }

      // The cast holds only if bind was handed this layout's ConstraintLayout root; a root of any
      // other type fails with ClassCastException.
      return new DialogDevAndLinkAlexaVideoBinding((ConstraintLayout) rootView, ivClose,
          styledPlayerView);
    }
    // For example, if ivClose is found but styledPlayerView is not, id still holds
    // R.id.styledPlayerView here, and the message ends with that entry's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
