/*
 * Binds the layout_warning_tip resource, whose root is a ConstraintLayout, to typed references for
 * two icons and an UnderLineTextView. inflate builds the tree and passes its root to bind; bind
 * looks up the three children in order and throws on the first one missing, naming its resource.
 */
package com.th.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.common.R;
import com.th.common.widget.UnderLineTextView;

public final class LayoutWarningTipBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivWarning;

  @NonNull
  public final AppCompatImageView ivWarningClose;

  @NonNull
  public final UnderLineTextView tvWarning;

  /**
   * Takes the references as given; only bind checks that they exist.
   */
  public LayoutWarningTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivWarning, @NonNull AppCompatImageView ivWarningClose,
      @NonNull UnderLineTextView tvWarning) {
    this.rootView = rootView;
    this.ivWarning = ivWarning;
    this.ivWarningClose = ivWarningClose;
    this.tvWarning = tvWarning;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWarningTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWarningTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching even when asked to, so that the parent shapes the root's layout
    // params, then attaches with the addView below.
    View root = inflater.inflate(R.layout.layout_warning_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWarningTipBinding bind(@NonNull View rootView) {
    // Always set before any break, so the failure path can name the lookup that came back empty.
    int id;
    missingId: {
      id = R.id.iv_warning;
      AppCompatImageView ivWarning = ViewBindings.findChildViewById(rootView, id);
      if (ivWarning == null) {
        break missingId;
      }

      id = R.id.iv_warning_close;
      AppCompatImageView ivWarningClose = ViewBindings.findChildViewById(rootView, id);
      if (ivWarningClose == null) {
        break missingId;
      }

      id = R.id.tv_warning;
      // The assignment casts the child to UnderLineTextView, so the layout must declare that class
      // or a subclass for this ID.
      UnderLineTextView tvWarning = ViewBindings.findChildViewById(rootView, id);
      if (tvWarning == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all three lookups succeed.
      return new LayoutWarningTipBinding((ConstraintLayout) rootView, ivWarning, ivWarningClose,
          tvWarning);
    }
    // If iv_warning_close is the first view missing, the message ends in id/iv_warning_close and
    // the tv_warning lookup never runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
