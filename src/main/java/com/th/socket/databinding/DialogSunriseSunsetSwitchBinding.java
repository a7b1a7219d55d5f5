/*
 * Builds the view tree for dialog_sunrise_sunset_switch and exposes its views as final fields.
 * These are two arrow ImageViews, the RelativeLayouts llClose and llOpen, the text views tv1 and
 * tv2, and the cancel and confirm text views. inflate passes the new tree to bind. bind looks up
 * the eight children in declaration order and constructs only after all are found. The root
 * ConstraintLayout is stored both as rootView and as contentLayout.
 */
package com.th.socket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.socket.R;

public final class DialogSunriseSunsetSwitchBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivArrow1;

  @NonNull
  public final ImageView ivArrow2;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RelativeLayout llClose;

  @NonNull
  public final RelativeLayout llOpen;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  public DialogSunriseSunsetSwitchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivArrow1, @NonNull ImageView ivArrow2,
      @NonNull ConstraintLayout contentLayout, @NonNull RelativeLayout llClose,
      @NonNull RelativeLayout llOpen, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tvCancel, @NonNull TextView tvConfirm) {
    // Stores the ten references without checks. A null passed here directly is kept despite the
    // @NonNull marks.
    this.rootView = rootView;
    this.ivArrow1 = ivArrow1;
    this.ivArrow2 = ivArrow2;
    this.contentLayout = contentLayout;
    this.llClose = llClose;
    this.llOpen = llOpen;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSunriseSunsetSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSunriseSunsetSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root parent's layout params but leaves it
    // detached until the addView below. That call throws NullPointerException when attachToParent
    // is true and parent is null.
    View root = inflater.inflate(R.layout.dialog_sunrise_sunset_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSunriseSunsetSwitchBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so the error can name the missing one.
    int id;
    // id is set before each lookup, and a null result breaks out of the labeled block, skipping
    // the rest. Only the first missing view in this order is reported, even if others are also
    // absent.
    missingId: {
      id = R.id.ivArrow1;
      ImageView ivArrow1 = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow1 == null) {
        break missingId;
      }

      id = R.id.ivArrow2;
      ImageView ivArrow2 = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow2 == null) {
        break missingId;
      }

      // The root cast runs only after both arrows are found. A missing arrow is reported as a
      // missing view before a root of the wrong type raises ClassCastException.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.llClose;
      RelativeLayout llClose = ViewBindings.findChildViewById(rootView, id);
      if (llClose == null) {
        break missingId;
      }

      id = R.id.llOpen;
      RelativeLayout llOpen = ViewBindings.findChildViewById(rootView, id);
      if (llOpen == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      return new DialogSunriseSunsetSwitchBinding((ConstraintLayout) rootView, ivArrow1, ivArrow2,
          contentLayout, llClose, llOpen, tv1, tv2, tvCancel, tvConfirm);
    }
    // Reached only through a break, with id naming the failed lookup. For example, if llOpen is
    // absent, the message ends in package:id/llOpen form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
