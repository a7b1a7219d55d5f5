/*
 * Holds direct references to the views of the activity_socket_timer layout, built either by
 * inflating that layout or by binding an existing tree. Inflation hands the new root to bind,
 * which checks nine required IDs in a fixed order and wraps the title bar in its own
 * LayoutTitleBarBinding. It then either builds the binding or throws with the first ID it could
 * not find.
 */
package com.th.socket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.common.databinding.LayoutTitleBarBinding;
import com.th.socket.R;

public final class ActivitySocketTimerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivTimer;

  @NonNull
  public final ConstraintLayout layoutAddTimer;

  @NonNull
  public final ConstraintLayout layoutEmpty;

  @NonNull
  public final ConstraintLayout layoutList;

  @NonNull
  public final RecyclerView listTimer;

  @NonNull
  public final LayoutTitleBarBinding titleBar;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final AppCompatTextView tvDelete;

  /**
   * Typed AppCompatImageView, so the view under R.id.tv_state must be one, or the assignment in
   * bind fails with ClassCastException.
   */
  @NonNull
  public final AppCompatImageView tvState;

  public ActivitySocketTimerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivTimer, @NonNull ConstraintLayout layoutAddTimer,
      @NonNull ConstraintLayout layoutEmpty, @NonNull ConstraintLayout layoutList,
      @NonNull RecyclerView listTimer, @NonNull LayoutTitleBarBinding titleBar,
      @NonNull TextView tv1, @NonNull AppCompatTextView tvDelete,
      @NonNull AppCompatImageView tvState) {
    this.rootView = rootView;
    this.ivTimer = ivTimer;
    this.layoutAddTimer = layoutAddTimer;
    this.layoutEmpty = layoutEmpty;
    this.layoutList = layoutList;
    this.listTimer = listTimer;
    this.titleBar = titleBar;
    this.tv1 = tv1;
    this.tvDelete = tvDelete;
    this.tvState = tvState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySocketTimerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySocketTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the return value is this layout's root, which bind needs. If
    // parent is given it only shapes the layout params, and attaching with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_socket_timer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySocketTimerBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this block with id naming that view. Control reaches the
    // return inside it only when all nine views are found.
    missingId: {
      id = R.id.iv_timer;
      AppCompatImageView ivTimer = ViewBindings.findChildViewById(rootView, id);
      if (ivTimer == null) {
        break missingId;
      }

      id = R.id.layout_add_timer;
      ConstraintLayout layoutAddTimer = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddTimer == null) {
        break missingId;
      }

      id = R.id.layout_empty;
      ConstraintLayout layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.layout_list;
      ConstraintLayout layoutList = ViewBindings.findChildViewById(rootView, id);
      if (layoutList == null) {
        break missingId;
      }

      id = R.id.list_timer;
      RecyclerView listTimer = ViewBindings.findChildViewById(rootView, id);
      if (listTimer == null) {
        break missingId;
      }

      id = R.id.titleBar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // Built only after the null check above, so the nested title bar binding is never given
      // null.
      LayoutTitleBarBinding binding_titleBar = LayoutTitleBarBinding.bind(titleBar);

      id = R.id.tv_1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      AppCompatTextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_state;
      AppCompatImageView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout root is not a ConstraintLayout.
      return new ActivitySocketTimerBinding((ConstraintLayout) rootView, ivTimer, layoutAddTimer,
          layoutEmpty, layoutList, listTimer, binding_titleBar, tv1, tvDelete, tvState);
    }
    // For example, if list_timer is absent, id still holds R.id.list_timer here and its resource
    // name goes into the message, even if tv_1 or later views are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
