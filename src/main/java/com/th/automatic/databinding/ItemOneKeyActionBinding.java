package com.th.automatic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.automatic.R;

/**
 * Typed references for item_one_key_action. Once bind returns, every field is non-null.
 */
public final class ItemOneKeyActionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView ivMove;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView tvActionContent;

  @NonNull
  public final TextView tvActionName;

  @NonNull
  public final TextView tvActionSingle;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final View viewField;

  public ItemOneKeyActionBinding(@NonNull ConstraintLayout root, @NonNull AppCompatImageView ivMove,
      @NonNull ConstraintLayout layout, @NonNull TextView tvActionContent,
      @NonNull TextView tvActionName, @NonNull TextView tvActionSingle, @NonNull TextView tvDelete,
      @NonNull View viewField) {
    this.root = root;
    this.ivMove = ivMove;
    this.layout = layout;
    this.tvActionContent = tvActionContent;
    this.tvActionName = tvActionName;
    this.tvActionSingle = tvActionSingle;
    this.tvDelete = tvDelete;
    this.viewField = viewField;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemOneKeyActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOneKeyActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so that inflate returns the layout root itself, which bind
    // casts. If attaching is wanted, it is done by hand below.
    View root = inflater.inflate(R.layout.item_one_key_action, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOneKeyActionBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // Ids are checked in order of their names, so only the first absent one is reported.
    missingId: {
      id = R.id.iv_move;
      AppCompatImageView ivMove = ViewBindings.findChildViewById(rootView, id);
      if (ivMove == null) {
        break missingId;
      }

      id = R.id.layout;
      ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.tv_action_content;
      TextView tvActionContent = ViewBindings.findChildViewById(rootView, id);
      if (tvActionContent == null) {
        break missingId;
      }

      id = R.id.tv_action_name;
      TextView tvActionName = ViewBindings.findChildViewById(rootView, id);
      if (tvActionName == null) {
        break missingId;
      }

      id = R.id.tv_action_single;
      TextView tvActionSingle = ViewBindings.findChildViewById(rootView, id);
      if (tvActionSingle == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.view_field;
      View viewField = ViewBindings.findChildViewById(rootView, id);
      if (viewField == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout, or this cast throws a ClassCastException.
      return new ItemOneKeyActionBinding((ConstraintLayout) rootView, ivMove, layout,
          tvActionContent, tvActionName, tvActionSingle, tvDelete, viewField);
    }
    // getResourceName turns the int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
