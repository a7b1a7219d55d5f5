/*
 * Binds the layout_group_header layout: a RelativeLayout root holding three ImageViews, found
 * under iv_add, iv_group_type and iv_help, and a TextView found under tv_group_type. bind resolves
 * them in that order and builds the object only when all four are found. On failure the labelled
 * block is left and the id of the view that failed is reported.
 */
package com.project.huancaiapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.project.huancaiapp.R;

public final class LayoutGroupHeaderBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivGroupType;

  @NonNull
  public final ImageView ivHelp;

  @NonNull
  public final TextView tvGroupType;

  public LayoutGroupHeaderBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivAdd,
      @NonNull ImageView ivGroupType, @NonNull ImageView ivHelp, @NonNull TextView tvGroupType) {
    this.rootView = rootView;
    this.ivAdd = ivAdd;
    this.ivGroupType = ivGroupType;
    this.ivHelp = ivHelp;
    this.tvGroupType = tvGroupType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGroupHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGroupHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached so the parent's layout params still apply; it is added below
    // only when requested, and a null parent at that point throws.
    View root = inflater.inflate(R.layout.layout_group_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGroupHeaderBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out to the error below, reporting its id.
    int id;
    missingId: {
      // Lookups run in field order; if iv_group_type and iv_help were both absent, the error names
      // iv_group_type, because the block is left at the first miss.
      id = R.id.iv_add;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_group_type;
      ImageView ivGroupType = ViewBindings.findChildViewById(rootView, id);
      if (ivGroupType == null) {
        break missingId;
      }

      id = R.id.iv_help;
      ImageView ivHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivHelp == null) {
        break missingId;
      }

      id = R.id.tv_group_type;
      TextView tvGroupType = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupType == null) {
        break missingId;
      }

      // All four views were found at this point; the root must be a RelativeLayout or the cast
      // throws.
      return new LayoutGroupHeaderBinding((RelativeLayout) rootView, ivAdd, ivGroupType, ivHelp,
          tvGroupType);
    }
    // getResourceName gives the full resource name of the failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
