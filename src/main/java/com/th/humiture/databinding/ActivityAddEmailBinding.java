/*
 * Holds typed references to the views of the add-email activity layout. inflate builds the view
 * tree without attaching it, adds it to a parent only on request, and hands it to bind. bind looks
 * up each required child by id, wraps the included title bar in its own binding and passes
 * everything to the constructor. A missing child stops binding with a NullPointerException naming
 * its resource.
 */
package com.th.humiture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.common.databinding.LayoutTitleBarBinding;
import com.th.common.widget.ClearEditText;
import com.th.humiture.R;

public final class ActivityAddEmailBinding implements ViewBinding {
  /**
   * Top view of the inflated layout, returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ClearEditText etEmail;

  @NonNull
  public final AppCompatImageView ivLogo;

  /**
   * Binding for the included title bar, built in bind from the view with id layout_top rather than
   * from an id of this name.
   */
  @NonNull
  public final LayoutTitleBarBinding layoutTitleBar;

  @NonNull
  public final LinearLayout llEmail;

  @NonNull
  public final LinearLayout llNext;

  @NonNull
  public final RelativeLayout rlAddEmail;

  @NonNull
  public final RelativeLayout rlLogo;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvTip;

  /**
   * Only stores its arguments; bind is the usual way to obtain an instance with the views already
   * located.
   */
  public ActivityAddEmailBinding(@NonNull ConstraintLayout root, @NonNull ClearEditText etEmail,
      @NonNull AppCompatImageView ivLogo, @NonNull LayoutTitleBarBinding layoutTitleBar,
      @NonNull LinearLayout llEmail, @NonNull LinearLayout llNext,
      @NonNull RelativeLayout rlAddEmail, @NonNull RelativeLayout rlLogo,
      @NonNull TextView tvAppName, @NonNull TextView tvNext, @NonNull TextView tvTip) {
    this.root = root;
    this.etEmail = etEmail;
    this.ivLogo = ivLogo;
    this.layoutTitleBar = layoutTitleBar;
    this.llEmail = llEmail;
    this.llNext = llNext;
    this.rlAddEmail = rlAddEmail;
    this.rlLogo = rlLogo;
    this.tvAppName = tvAppName;
    this.tvNext = tvNext;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityAddEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the call return the layout's own root rather than the parent, so it can
    // be bound and added by hand; a non-null parent still supplies its layout params.
    View root = inflater.inflate(R.layout.activity_add_email, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddEmailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.etEmail;
      // Lookup order decides which id is reported: if both etEmail and tv_tip are missing, the
      // error names etEmail because it is checked first.
      ClearEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      AppCompatImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.layout_top;
      View layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }
      // The title bar's children are resolved by its own binding, relative to layoutTop rather
      // than rootView.
      LayoutTitleBarBinding binding_layoutTitleBar = LayoutTitleBarBinding.bind(layoutTop);

      id = R.id.llEmail;
      LinearLayout llEmail = ViewBindings.findChildViewById(rootView, id);
      if (llEmail == null) {
        break missingId;
      }

      id = R.id.ll_next;
      LinearLayout llNext = ViewBindings.findChildViewById(rootView, id);
      if (llNext == null) {
        break missingId;
      }

      id = R.id.rl_add_email;
      RelativeLayout rlAddEmail = ViewBindings.findChildViewById(rootView, id);
      if (rlAddEmail == null) {
        break missingId;
      }

      id = R.id.rl_logo;
      RelativeLayout rlLogo = ViewBindings.findChildViewById(rootView, id);
      if (rlLogo == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tvNext;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a ConstraintLayout; any other type fails here
      // with a ClassCastException.
      return new ActivityAddEmailBinding((ConstraintLayout) rootView, etEmail, ivLogo,
          binding_layoutTitleBar, llEmail, llNext, rlAddEmail, rlLogo, tvAppName, tvNext, tvTip);
    }
    // Reached only through a break, so id still holds the id whose lookup failed; getResourceName
    // turns it into a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
