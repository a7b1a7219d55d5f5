/*
 * Holds typed references to the views of the activity_bind_email layout so callers reach them
 * without repeated lookups. Either inflate overload builds the layout and hands its root to bind.
 * bind looks up each required child by id, wraps the included title bar in its own
 * LayoutTitleBarBinding, and builds the holder. The first absent child stops bind, which throws a
 * NullPointerException naming that resource.
 */
package com.project.huancaiapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class ActivityBindEmailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ClearEditText etCode;

  @NonNull
  public final ClearEditText etEmail;

  /**
   * Binding for the include found under the id layout_top, not the included view itself; the title
   * bar's inner views are reached through this object.
   */
  @NonNull
  public final LayoutTitleBarBinding titleBar;

  @NonNull
  public final LinearLayout llVerificationCode;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final UnderLineTextView tvVerificationCode;

  /**
   * Only stores references; bind is where each view's presence is checked, so callers building
   * this directly must pass non-null views themselves.
   */
  public ActivityBindEmailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ClearEditText etCode, @NonNull ClearEditText etEmail,
      @NonNull LayoutTitleBarBinding titleBar, @NonNull LinearLayout llVerificationCode,
      @NonNull TextView tvSure, @NonNull TextView tvTips,
      @NonNull UnderLineTextView tvVerificationCode) {
    this.rootView = rootView;
    this.etCode = etCode;
    this.etEmail = etEmail;
    this.titleBar = titleBar;
    this.llVerificationCode = llVerificationCode;
    this.tvSure = tvSure;
    this.tvTips = tvTips;
    this.tvVerificationCode = tvVerificationCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached even when attaching, because LayoutInflater returns the parent rather
    // than the new view when attaching, and bind needs the layout's own root; the parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.activity_bind_email, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindEmailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this labeled block with id still holding the id that was
    // not found, skipping the return below.
    missingId: {
      id = R.id.etCode;
      ClearEditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_email;
      ClearEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.layout_top;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      LayoutTitleBarBinding binding_titleBar = LayoutTitleBarBinding.bind(titleBar);

      id = R.id.llVerificationCode;
      LinearLayout llVerificationCode = ViewBindings.findChildViewById(rootView, id);
      if (llVerificationCode == null) {
        break missingId;
      }

      id = R.id.tvSure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tvVerificationCode;
      UnderLineTextView tvVerificationCode = ViewBindings.findChildViewById(rootView, id);
      if (tvVerificationCode == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout.
      return new ActivityBindEmailBinding((ConstraintLayout) rootView, etCode, etEmail,
          binding_titleBar, llVerificationCode, tvSure, tvTips, tvVerificationCode);
    }
    // Reached only through a break; getResourceName turns the numeric id into a package:type/name
    // string, so a missing tv_tips is reported ending in id/tv_tips.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
