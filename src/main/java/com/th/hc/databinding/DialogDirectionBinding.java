/*
 * Holds typed references to the views of the dialog_direction layout: a LinearLayout named llSure,
 * a RecyclerView and two TextViews. inflate inflates the layout and, if asked, attaches it to a
 * parent, then calls bind. bind requires every child to be present and throws, naming the missing
 * id, at the first one it cannot find.
 */
package com.th.hc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.hc.R;

public final class DialogDirectionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout llSure;

  @NonNull
  public final RecyclerView recycleDirection;

  @NonNull
  public final TextView closeText;

  @NonNull
  public final TextView nameText;

  public DialogDirectionBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llSure,
      @NonNull RecyclerView recycleDirection, @NonNull TextView closeText,
      @NonNull TextView nameText) {
    this.rootView = rootView;
    this.llSure = llSure;
    this.recycleDirection = recycleDirection;
    this.closeText = closeText;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDirectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is inflated without container layout params and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDirectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and then calling addView lets the parent supply layout params while
    // bind always gets the layout root. attachToParent set to true requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_direction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDirectionBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error message.
    int id;
    // Labeled block: each failed lookup breaks out with id set to the view that was not found, and
    // the lookups run in the order ll_sure, recycle_direction, tv_close, tv_name. If two views are
    // missing, the one earlier in that order is reported.
    missingId: {
      id = R.id.ll_sure;
      LinearLayout llSure = ViewBindings.findChildViewById(rootView, id);
      if (llSure == null) {
        break missingId;
      }

      id = R.id.recycle_direction;
      RecyclerView recycleDirection = ViewBindings.findChildViewById(rootView, id);
      if (recycleDirection == null) {
        break missingId;
      }

      id = R.id.tv_close;
      TextView closeText = ViewBindings.findChildViewById(rootView, id);
      if (closeText == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException, even though every
      // child was found.
      return new DialogDirectionBinding((LinearLayout) rootView, llSure, recycleDirection,
          closeText, nameText);
    }
    // Converts the failing id into its resource name for the exception message, so the error names
    // the layout entry instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
