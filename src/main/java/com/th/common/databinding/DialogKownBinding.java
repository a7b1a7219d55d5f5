/*
 * Wraps a RelativeLayout-rooted layout with a TextView and a GravityStartOrCenterTextView. inflate
 * builds the tree, and bind resolves both views by id. Either missing view stops binding with a
 * NullPointerException that names its id.
 */
package com.th.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.common.R;
import com.th.common.widget.GravityStartOrCenterTextView;

public final class DialogKownBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final GravityStartOrCenterTextView tvTipMsg;

  /**
   * Takes the views directly and stores them unchecked; bind is the route that ensures both were
   * found.
   */
  public DialogKownBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvSure,
      @NonNull GravityStartOrCenterTextView tvTipMsg) {
    this.rootView = rootView;
    this.tvSure = tvSure;
    this.tvTipMsg = tvTipMsg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogKownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogKownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching returns the layout root while still letting
    // parent supply LayoutParams; addView below attaches it when asked.
    View root = inflater.inflate(R.layout.dialog_kown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogKownBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tv_sure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      // This lookup runs only when tv_sure exists. Its declared type also requires the found view
      // to be a GravityStartOrCenterTextView.
      id = R.id.tv_tip_msg;
      GravityStartOrCenterTextView tvTipMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvTipMsg == null) {
        break missingId;
      }

      return new DialogKownBinding((RelativeLayout) rootView, tvSure, tvTipMsg);
    }
    // For example, a missing tv_tip_msg gives a message ending in that id's full resource name,
    // whose entry part is tv_tip_msg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
