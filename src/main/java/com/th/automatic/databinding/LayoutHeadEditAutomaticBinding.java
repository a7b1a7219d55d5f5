package com.th.automatic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.automatic.R;

/**
 * Typed references for layout_head_edit_automatic. Once bind returns, every field is non-null.
 */
public final class LayoutHeadEditAutomaticBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final RelativeLayout rlAddTimeAction;

  @NonNull
  public final RelativeLayout rlAutomaticName;

  @NonNull
  public final TextView tvAutomaticName;

  public LayoutHeadEditAutomaticBinding(@NonNull LinearLayout root,
      @NonNull RelativeLayout rlAddTimeAction, @NonNull RelativeLayout rlAutomaticName,
      @NonNull TextView tvAutomaticName) {
    this.root = root;
    this.rlAddTimeAction = rlAddTimeAction;
    this.rlAutomaticName = rlAutomaticName;
    this.tvAutomaticName = tvAutomaticName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutHeadEditAutomaticBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHeadEditAutomaticBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so that inflate returns the layout root itself, which bind
    // casts. If attaching is wanted, it is done by hand below.
    View root = inflater.inflate(R.layout.layout_head_edit_automatic, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHeadEditAutomaticBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // Ids are checked in order of their names, so only the first absent one is reported.
    missingId: {
      id = R.id.rl_add_time_action;
      RelativeLayout rlAddTimeAction = ViewBindings.findChildViewById(rootView, id);
      if (rlAddTimeAction == null) {
        break missingId;
      }

      id = R.id.rl_automatic_name;
      RelativeLayout rlAutomaticName = ViewBindings.findChildViewById(rootView, id);
      if (rlAutomaticName == null) {
        break missingId;
      }

      id = R.id.tv_automatic_name;
      TextView tvAutomaticName = ViewBindings.findChildViewById(rootView, id);
      if (tvAutomaticName == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, or this cast throws a ClassCastException.
      return new LayoutHeadEditAutomaticBinding((LinearLayout) rootView, rlAddTimeAction,
          rlAutomaticName, tvAutomaticName);
    }
    // getResourceName turns the int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
