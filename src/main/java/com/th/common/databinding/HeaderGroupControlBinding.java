/*
 * Binds the views of the header_group_control layout, a GroupSwitch, two image views and a name
 * label, to final fields on a ConstraintLayout root. The inflate overloads build the tree and call
 * bind, which looks up the four children in a fixed order and builds the instance only if all are
 * found. A missing child ends the lookup with a NullPointerException naming its resource.
 */
package com.th.common.databinding;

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

import com.th.common.R;
import com.th.common.widget.GroupSwitch;

public final class HeaderGroupControlBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as the custom GroupSwitch widget, so the lookup result must be that class for the
   * assignment in bind to succeed.
   */
  @NonNull
  public final GroupSwitch groupSwitch;

  @NonNull
  public final AppCompatImageView ivEditName;

  @NonNull
  public final AppCompatImageView ivTopBg;

  @NonNull
  public final TextView tvName;

  public HeaderGroupControlBinding(@NonNull ConstraintLayout rootView,
      @NonNull GroupSwitch groupSwitch, @NonNull AppCompatImageView ivEditName,
      @NonNull AppCompatImageView ivTopBg, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.groupSwitch = groupSwitch;
    this.ivEditName = ivEditName;
    this.ivTopBg = ivTopBg;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderGroupControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderGroupControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; with attachToParent true, parent must be
    // non-null or the addView below throws.
    View root = inflater.inflate(R.layout.header_group_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderGroupControlBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves this block with id set to the lookup that failed; any views found before
    // it are discarded.
    missingId: {
      id = R.id.group_switch;
      GroupSwitch groupSwitch = ViewBindings.findChildViewById(rootView, id);
      if (groupSwitch == null) {
        break missingId;
      }

      id = R.id.iv_edit_name;
      AppCompatImageView ivEditName = ViewBindings.findChildViewById(rootView, id);
      if (ivEditName == null) {
        break missingId;
      }

      id = R.id.iv_top_bg;
      AppCompatImageView ivTopBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBg == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Runs only after all four lookups returned views; the root is cast to ConstraintLayout and
      // throws ClassCastException otherwise.
      return new HeaderGroupControlBinding((ConstraintLayout) rootView, groupSwitch, ivEditName,
          ivTopBg, tvName);
    }
    // For example, a missing iv_top_bg makes the message name that entry, since id was set to it
    // just before the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
