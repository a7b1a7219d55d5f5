/*
 * Binds a prompt-style layout rooted in a RelativeLayout. It holds a ConstraintLayout, a plain
 * View, three TextViews and a GravityStartOrCenterTextView from this project's widget package.
 * Inflation and binding are separate, so either a fresh inflate or an existing view tree can feed
 * bind. bind checks six ids in sequence and stops at the first absent one.
 */
package com.th.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.common.R;
import com.th.common.widget.GravityStartOrCenterTextView;

public final class DialogDualButtonPromptBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout clTitle;

  /**
   * Typed only as View, so code using this field gets no subclass methods without a cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView tvGotIt;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final GravityStartOrCenterTextView tvTitle;

  /**
   * Values are stored as received, with no null checks; bind is the path that guarantees non-null
   * views.
   */
  public DialogDualButtonPromptBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clTitle, @NonNull View line, @NonNull TextView tvGotIt,
      @NonNull TextView tvSure, @NonNull TextView tvTip,
      @NonNull GravityStartOrCenterTextView tvTitle) {
    this.rootView = rootView;
    this.clTitle = clTitle;
    this.line = line;
    this.tvGotIt = tvGotIt;
    this.tvSure = tvSure;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDualButtonPromptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDualButtonPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build LayoutParams suited to that container, even though
    // attaching is deferred to addView below.
    View root = inflater.inflate(R.layout.dialog_dual_button_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDualButtonPromptBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cl_title;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      // Any view type satisfies this lookup because the local is a plain View. For the typed
      // lookups, a view with the right id but the wrong class fails with ClassCastException at the
      // assignment instead of taking the missing-view path.
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_got_it;
      TextView tvGotIt = ViewBindings.findChildViewById(rootView, id);
      if (tvGotIt == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // tvTitle must be a GravityStartOrCenterTextView or a subclass; a plain TextView with this
      // id fails the cast at the assignment.
      id = R.id.tv_title;
      GravityStartOrCenterTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogDualButtonPromptBinding((RelativeLayout) rootView, clTitle, line, tvGotIt,
          tvSure, tvTip, tvTitle);
    }
    // Reached only through break, so id holds the value assigned just before the failing lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
