/*
 * Binds the views of the dialog_remind_type layout to typed final fields, so dialog code can reach
 * them without repeated id lookups. Both inflate overloads end in bind. bind looks up eleven child
 * views by id in a fixed order and builds the binding only when all of them are found; otherwise
 * it throws, naming the first absent id. The layout's root must be a ConstraintLayout, because
 * bind casts it once the lookups succeed. An instance holds only these references, and none of
 * them is reassigned after construction.
 */
package com.th.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.common.R;

public final class DialogRemindTypeBinding implements ViewBinding {
  /**
   * The inflated layout root; getRoot returns this same object, and the view fields below all sit
   * beneath it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView ivSelectHigher;

  @NonNull
  public final AppCompatImageView ivSelectLower;

  @NonNull
  public final AppCompatImageView ivSelectNotRemind;

  @NonNull
  public final RelativeLayout rlHigher;

  @NonNull
  public final RelativeLayout rlLower;

  @NonNull
  public final RelativeLayout rlNotRemind;

  @NonNull
  public final TextView tvHigherDesc;

  @NonNull
  public final TextView tvLowerDesc;

  @NonNull
  public final TextView tvNotRemindDesc;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the given views as they are, with no lookup or check of its own, so callers that bypass
   * bind must pass views taken from the same inflated layout.
   */
  public DialogRemindTypeBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull AppCompatImageView ivSelectHigher, @NonNull AppCompatImageView ivSelectLower,
      @NonNull AppCompatImageView ivSelectNotRemind, @NonNull RelativeLayout rlHigher,
      @NonNull RelativeLayout rlLower, @NonNull RelativeLayout rlNotRemind,
      @NonNull TextView tvHigherDesc, @NonNull TextView tvLowerDesc,
      @NonNull TextView tvNotRemindDesc, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.ivSelectHigher = ivSelectHigher;
    this.ivSelectLower = ivSelectLower;
    this.ivSelectNotRemind = ivSelectNotRemind;
    this.rlHigher = rlHigher;
    this.rlLower = rlLower;
    this.rlNotRemind = rlNotRemind;
    this.tvHigherDesc = tvHigherDesc;
    this.tvLowerDesc = tvLowerDesc;
    this.tvNotRemindDesc = tvNotRemindDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRemindTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is not attached
    // to any view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRemindTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching lets the inflater build the root's layout params from
    // it. Attaching separately below keeps the returned view as the layout's own root, not the
    // parent, which bind needs.
    View root = inflater.inflate(R.layout.dialog_remind_type, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRemindTypeBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id.
    int id;
    missingId: {
      // The order of these lookups decides which id is reported: if divider is found but
      // iv_select_higher is not, the exception names iv_select_higher even when later views are
      // also absent.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_select_higher;
      AppCompatImageView ivSelectHigher = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectHigher == null) {
        break missingId;
      }

      id = R.id.iv_select_lower;
      AppCompatImageView ivSelectLower = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectLower == null) {
        break missingId;
      }

      id = R.id.iv_select_not_remind;
      AppCompatImageView ivSelectNotRemind = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectNotRemind == null) {
        break missingId;
      }

      id = R.id.rl_higher;
      RelativeLayout rlHigher = ViewBindings.findChildViewById(rootView, id);
      if (rlHigher == null) {
        break missingId;
      }

      id = R.id.rl_lower;
      RelativeLayout rlLower = ViewBindings.findChildViewById(rootView, id);
      if (rlLower == null) {
        break missingId;
      }

      id = R.id.rl_not_remind;
      RelativeLayout rlNotRemind = ViewBindings.findChildViewById(rootView, id);
      if (rlNotRemind == null) {
        break missingId;
      }

      id = R.id.tv_higher_desc;
      TextView tvHigherDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvHigherDesc == null) {
        break missingId;
      }

      id = R.id.tv_lower_desc;
      TextView tvLowerDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvLowerDesc == null) {
        break missingId;
      }

      id = R.id.tv_not_remind_desc;
      TextView tvNotRemindDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvNotRemindDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast runs only after every child has been found, so a root of another type fails here
      // with a ClassCastException rather than the missing-view message.
      return new DialogRemindTypeBinding((ConstraintLayout) rootView, divider, ivSelectHigher,
          ivSelectLower, ivSelectNotRemind, rlHigher, rlLower, rlNotRemind, tvHigherDesc, tvLowerDesc,
          tvNotRemindDesc, tvTitle);
    }
    // Reached only through a break, so id still holds the last id tried, which is the one not
    // found; getResourceName turns it into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
