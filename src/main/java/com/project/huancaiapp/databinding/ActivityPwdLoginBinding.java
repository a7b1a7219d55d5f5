/*
 * Holds typed references to the views of the password-login layout, so callers do not repeat view
 * lookups. Either inflate overload builds R.layout.activity_pwd_login and passes its root to bind.
 * bind resolves each required child by ID in a fixed order, then either builds the holder or
 * throws with the name of the first ID it could not find. The included title bar is wrapped in its
 * own LayoutTitleBarBinding instead of being exposed as a plain view. All fields are final and set
 * once in the constructor.
 */
package com.project.huancaiapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.project.huancaiapp.R;
import com.th.common.databinding.LayoutTitleBarBinding;
import com.th.common.widget.ClearEditText;
import com.th.common.widget.UnderLineTextView;

public final class ActivityPwdLoginBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ClearEditText etPwd;

  @NonNull
  public final ImageView ivPwdState;

  /**
   * Resolved in bind from R.id.layout_top, so the field name and the layout ID differ.
   */
  @NonNull
  public final LayoutTitleBarBinding topBar;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llPwd;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final UnderLineTextView tvForgetPassword;

  @NonNull
  public final TextView tvPwdLogin;

  /**
   * Takes views that are already resolved; bind, the usual caller, has checked each one for null
   * before passing it in.
   */
  public ActivityPwdLoginBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ClearEditText etPwd, @NonNull ImageView ivPwdState,
      @NonNull LayoutTitleBarBinding topBar, @NonNull View line, @NonNull LinearLayout llPwd,
      @NonNull TextView tvAppName, @NonNull TextView tvDesc,
      @NonNull UnderLineTextView tvForgetPassword, @NonNull TextView tvPwdLogin) {
    this.rootLayout = rootLayout;
    this.etPwd = etPwd;
    this.ivPwdState = ivPwdState;
    this.topBar = topBar;
    this.line = line;
    this.llPwd = llPwd;
    this.tvAppName = tvAppName;
    this.tvDesc = tvDesc;
    this.tvForgetPassword = tvForgetPassword;
    this.tvPwdLogin = tvPwdLogin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // This is the same view that bind cast from its root, so the layout's top element must be a
    // ConstraintLayout.
    return rootLayout;
  }

  @NonNull
  public static ActivityPwdLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach the result.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPwdLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the returned view is the layout root; with true,
    // LayoutInflater would return the parent and bind would search the wrong tree. Passing parent
    // still lets the root's layout params be created from it.
    View root = inflater.inflate(R.layout.activity_pwd_login, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPwdLoginBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID here first, so after a break this variable holds the ID that came
    // back null and the message below can name it.
    int id;
    missingId: {
      id = R.id.et_pwd;
      ClearEditText etPwd = ViewBindings.findChildViewById(rootView, id);
      // A null result leaves the labelled block and skips every later lookup, so only the first
      // missing view in this order is reported.
      if (etPwd == null) {
        break missingId;
      }

      id = R.id.iv_pwd_state;
      ImageView ivPwdState = ViewBindings.findChildViewById(rootView, id);
      if (ivPwdState == null) {
        break missingId;
      }

      id = R.id.layout_top;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      // The include is checked for presence before it is bound, so a missing title bar is reported
      // by ID here instead of failing inside LayoutTitleBarBinding.bind.
      LayoutTitleBarBinding binding_topBar = LayoutTitleBarBinding.bind(topBar);

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ll_pwd;
      LinearLayout llPwd = ViewBindings.findChildViewById(rootView, id);
      if (llPwd == null) {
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

      id = R.id.tv_forget_password;
      UnderLineTextView tvForgetPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvForgetPassword == null) {
        break missingId;
      }

      id = R.id.tv_pwd_login;
      TextView tvPwdLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvPwdLogin == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ActivityPwdLoginBinding((ConstraintLayout) rootView, etPwd, ivPwdState,
          binding_topBar, line, llPwd, tvAppName, tvDesc, tvForgetPassword, tvPwdLogin);
    }
    // getResourceName turns the numeric ID into its package:type/entry form, so the exception
    // names the missing view, for example the tv_desc entry when that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
