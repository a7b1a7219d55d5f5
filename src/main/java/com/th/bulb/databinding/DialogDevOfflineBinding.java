/*
 * Wraps the dialog_dev_offline layout, a ConstraintLayout root holding a close ImageView and four
 * TextViews, in a binding with one final field per view. inflate creates the tree and hands it to
 * bind. bind looks up each child by ID and throws a NullPointerException naming the first one it
 * cannot find. The root is exposed twice, as rootView and as llDevOffline.
 */
package com.th.bulb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.bulb.R;

public final class DialogDevOfflineBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  /**
   * Same object as rootView. bind sets it by casting the root, because the root holds this ID and
   * the child lookup does not match the root itself.
   */
  @NonNull
  public final ConstraintLayout llDevOffline;

  @NonNull
  public final TextView tvFeedback;

  @NonNull
  public final TextView tvHelpCenter;

  @NonNull
  public final TextView tvOfflineHint;

  @NonNull
  public final TextView tvTitle;

  public DialogDevOfflineBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
      @NonNull ConstraintLayout llDevOffline, @NonNull TextView tvFeedback,
      @NonNull TextView tvHelpCenter, @NonNull TextView tvOfflineHint, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.llDevOffline = llDevOffline;
    this.tvFeedback = tvFeedback;
    this.tvHelpCenter = tvHelpCenter;
    this.tvOfflineHint = tvOfflineHint;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDevOfflineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A parent, when given, only shapes the root's layout params during inflation. A true
   * attachToParent needs a non-null parent, because addView is called on it.
   */
  @NonNull
  public static DialogDevOfflineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_dev_offline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDevOfflineBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id naming the view that
    // was not found.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // The cast runs after ivClose is found. A missing ivClose is therefore reported before a
      // root of the wrong type throws ClassCastException.
      ConstraintLayout llDevOffline = (ConstraintLayout) rootView;

      id = R.id.tvFeedback;
      TextView tvFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedback == null) {
        break missingId;
      }

      id = R.id.tvHelpCenter;
      TextView tvHelpCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvHelpCenter == null) {
        break missingId;
      }

      id = R.id.tvOfflineHint;
      TextView tvOfflineHint = ViewBindings.findChildViewById(rootView, id);
      if (tvOfflineHint == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogDevOfflineBinding((ConstraintLayout) rootView, ivClose, llDevOffline,
          tvFeedback, tvHelpCenter, tvOfflineHint, tvTitle);
    }
    // id holds the ID whose lookup returned null. For example, if ivClose and tvFeedback are found
    // but tvHelpCenter is not, id is R.id.tvHelpCenter and the message ends in id/tvHelpCenter.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
