/*
 * Binds the dialog_confirm_with_title layout to its cancel and sure TextViews and its message and
 * title views. inflate creates the view tree from the layout and passes the root to bind. bind
 * looks up the four children in a fixed order and builds the binding only when all are present.
 * Otherwise it throws with the resource name of the first id that was missing.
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

public final class DialogConfirmWithTitleBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final GravityStartOrCenterTextView tvTipMsg;

  /**
   * Same custom type as tvTipMsg, so the view under tv_tip_title must also be a
   * GravityStartOrCenterTextView, or bind fails with ClassCastException.
   */
  @NonNull
  public final GravityStartOrCenterTextView tvTipTitle;

  public DialogConfirmWithTitleBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvCancel, @NonNull TextView tvSure,
      @NonNull GravityStartOrCenterTextView tvTipMsg,
      @NonNull GravityStartOrCenterTextView tvTipTitle) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvSure = tvSure;
    this.tvTipMsg = tvTipMsg;
    this.tvTipTitle = tvTipTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConfirmWithTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfirmWithTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the root is added to it below, and only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_confirm_with_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmWithTitleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tv_tip_msg;
      GravityStartOrCenterTextView tvTipMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvTipMsg == null) {
        break missingId;
      }

      // Looked up last, so a layout missing both the message and the title reports tv_tip_msg.
      id = R.id.tv_tip_title;
      GravityStartOrCenterTextView tvTipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTipTitle == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so it must be a RelativeLayout for this line to
      // succeed.
      return new DialogConfirmWithTitleBinding((RelativeLayout) rootView, tvCancel, tvSure, tvTipMsg,
          tvTipTitle);
    }
    // Reached only through a break, with id holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
