/*
 * Binds the registration layout's views to typed final fields: an input field, a CheckBox, a
 * RelativeLayout, several TextViews, a divider view and the included title bar. inflate builds
 * R.layout.activity_register without attaching it and hands the root to bind. bind looks up nine
 * IDs in order, stops at the first null and throws with that ID's resource name. If every lookup
 * succeeds, it returns a holder whose fields never change.
 */
package com.project.huancaiapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.project.huancaiapp.R;
import com.th.common.databinding.LayoutTitleBarBinding;
import com.th.common.widget.ClearEditText;

public final class ActivityRegisterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final CheckBox cbAgree;

  @NonNull
  public final ClearEditText etEmail;

  /**
   * Bound from the view found under R.id.layout_top rather than an ID matching this field's name.
   */
  @NonNull
  public final LayoutTitleBarBinding topBar;

  @NonNull
  public final View line;

  @NonNull
  public final RelativeLayout rlAgreement;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvGetCode;

  @NonNull
  public final TextView tvLoginAgree;

  /**
   * Stores views that bind has already found and null-checked; nothing here checks them again.
   */
  public ActivityRegisterBinding(@NonNull ConstraintLayout rootLayout, @NonNull CheckBox cbAgree,
      @NonNull ClearEditText etEmail, @NonNull LayoutTitleBarBinding topBar, @NonNull View line,
      @NonNull RelativeLayout rlAgreement, @NonNull TextView tvAppName, @NonNull TextView tvDesc,
      @NonNull TextView tvGetCode, @NonNull TextView tvLoginAgree) {
    this.rootLayout = rootLayout;
    this.cbAgree = cbAgree;
    this.etEmail = etEmail;
    this.topBar = topBar;
    this.line = line;
    this.rlAgreement = rlAgreement;
    this.tvAppName = tvAppName;
    this.tvDesc = tvDesc;
    this.tvGetCode = tvGetCode;
    this.tvLoginAgree = tvLoginAgree;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root view that bind cast to ConstraintLayout.
    return rootLayout;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent, not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself, so root is always the layout's own top view,
    // which bind needs. Attaching, if requested, is done separately below.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must not be null, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it still identifies the lookup that failed.
    int id;
    missingId: {
      id = R.id.cbAgree;
      // The first lookup; if this view is absent, none of the others are attempted.
      CheckBox cbAgree = ViewBindings.findChildViewById(rootView, id);
      if (cbAgree == null) {
        break missingId;
      }

      id = R.id.et_email;
      ClearEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.layout_top;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      // Reached only when the include exists, so LayoutTitleBarBinding.bind always receives a
      // non-null view.
      LayoutTitleBarBinding binding_topBar = LayoutTitleBarBinding.bind(topBar);

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.rl_agreement;
      RelativeLayout rlAgreement = ViewBindings.findChildViewById(rootView, id);
      if (rlAgreement == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_get_code;
      TextView tvGetCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetCode == null) {
        break missingId;
      }

      id = R.id.tv_login_agree;
      TextView tvLoginAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginAgree == null) {
        break missingId;
      }

      // Every one of the nine lookups returned a view; the root cast throws ClassCastException
      // unless the layout's top element is a ConstraintLayout.
      return new ActivityRegisterBinding((ConstraintLayout) rootView, cbAgree, etEmail,
          binding_topBar, line, rlAgreement, tvAppName, tvDesc, tvGetCode, tvLoginAgree);
    }
    // Reached only through a break; the resource name makes the error name the missing view
    // instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
