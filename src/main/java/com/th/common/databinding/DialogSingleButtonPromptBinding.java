/*
 * Binds the dialog_single_button_prompt layout, whose root is a RelativeLayout rather than a
 * ConstraintLayout, to final fields. inflate hands the root to bind. bind looks up four children
 * in order, including a title of a custom text view type, and throws, naming the first id it
 * cannot find.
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

public final class DialogSingleButtonPromptBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout, so getRoot returns that type and bind casts the root to it.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final TextView tvGotIt;

  @NonNull
  public final TextView tvTip;

  /**
   * Must be a GravityStartOrCenterTextView in the layout, since the lookup result is assigned to
   * that type.
   */
  @NonNull
  public final GravityStartOrCenterTextView tvTitle;

  public DialogSingleButtonPromptBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clTitle, @NonNull TextView tvGotIt, @NonNull TextView tvTip,
      @NonNull GravityStartOrCenterTextView tvTitle) {
    this.rootView = rootView;
    this.clTitle = clTitle;
    this.tvGotIt = tvGotIt;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSingleButtonPromptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSingleButtonPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params; attaching is done below, and a true attachToParent
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_single_button_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSingleButtonPromptBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id.
    int id;
    missingId: {
      // Checks run in this order: if cl_title exists but tv_got_it does not, tv_got_it is the id
      // reported, regardless of tv_tip and tv_title.
      id = R.id.cl_title;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.tv_got_it;
      TextView tvGotIt = ViewBindings.findChildViewById(rootView, id);
      if (tvGotIt == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      GravityStartOrCenterTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast to RelativeLayout comes last, so a root of another type raises ClassCastException
      // only after all four children have been found.
      return new DialogSingleButtonPromptBinding((RelativeLayout) rootView, clTitle, tvGotIt, tvTip,
          tvTitle);
    }
    // Only a break reaches this line, so id is the failed lookup, expanded to its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
