/*
 * Wraps the dialog_modify_name_devlist layout, keeping final references to its ConstraintLayout
 * root, an ImageView, a RecyclerView and two text views. An instance is built either through
 * inflate, which inflates and then binds, or through bind on an existing view. bind checks four
 * ids in order and throws a NullPointerException naming the first one absent.
 */
package com.project.huancaiapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.project.huancaiapp.R;

public final class DialogModifyNameDevlistBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as a plain ImageView, unlike the AppCompatImageView fields in the other bindings shown,
   * so callers get only ImageView methods without a cast.
   */
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView recyclerViewDev;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvDesc;

  public DialogModifyNameDevlistBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull RecyclerView recyclerViewDev, @NonNull TextView tvAction,
      @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.recyclerViewDev = recyclerViewDev;
    this.tvAction = tvAction;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogModifyNameDevlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogModifyNameDevlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the addView below rather than the inflater, so parent only lends
    // layout params unless attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_modify_name_devlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogModifyNameDevlistBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // Checks run ivClose, recyclerViewDev, tv_action, tv_desc; for example, a layout lacking
    // tv_desc passes the first three and breaks with id equal to R.id.tv_desc.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.recyclerViewDev;
      RecyclerView recyclerViewDev = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewDev == null) {
        break missingId;
      }

      id = R.id.tv_action;
      TextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout top view; the views found above are passed in
      // constructor order.
      return new DialogModifyNameDevlistBinding((ConstraintLayout) rootView, ivClose,
          recyclerViewDev, tvAction, tvDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
