/*
 * Binds the dialog_kown_with_title layout to typed fields: a RelativeLayout root plus the sure,
 * tipMessage and tipTitle views. Both inflate overloads create the view tree and pass it to bind.
 * bind finds each child by id in a fixed order and throws a NullPointerException naming the first
 * one that is absent. Callers then read the public final fields and show getRoot.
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

public final class DialogKownWithTitleBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView sure;

  @NonNull
  public final GravityStartOrCenterTextView tipMessage;

  @NonNull
  public final TextView tipTitle;

  public DialogKownWithTitleBinding(@NonNull RelativeLayout rootView, @NonNull TextView sure,
      @NonNull GravityStartOrCenterTextView tipMessage, @NonNull TextView tipTitle) {
    this.rootView = rootView;
    this.sure = sure;
    this.tipMessage = tipMessage;
    this.tipTitle = tipTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogKownWithTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root element's layout_* attributes are not turned into LayoutParams,
    // so whoever adds the view later sets its size.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogKownWithTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so parent only supplies LayoutParams. The next step does the
    // attaching, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_kown_with_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogKownWithTitleBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.tv_sure;
      TextView sure = ViewBindings.findChildViewById(rootView, id);
      if (sure == null) {
        break missingId;
      }

      id = R.id.tv_tip_msg;
      GravityStartOrCenterTextView tipMessage = ViewBindings.findChildViewById(rootView, id);
      if (tipMessage == null) {
        break missingId;
      }

      id = R.id.tv_tip_title;
      TextView tipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tipTitle == null) {
        break missingId;
      }

      // Throws ClassCastException, not the exception below, if the layout's root is not a
      // RelativeLayout.
      return new DialogKownWithTitleBinding((RelativeLayout) rootView, sure, tipMessage, tipTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
