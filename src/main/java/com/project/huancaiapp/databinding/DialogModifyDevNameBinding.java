/*
 * Wraps the dialog_modify_dev_name layout: a ConstraintLayout root with a ClearEditText, a
 * RelativeLayout, a LinearLayout and three text views. inflate produces the view tree, and bind
 * looks up the six ids in turn. It returns an instance whose fields are all non-null or throws for
 * the first id it cannot find.
 */
package com.project.huancaiapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.project.huancaiapp.R;
import com.th.common.widget.ClearEditText;

public final class DialogModifyDevNameBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ClearEditText etName;

  @NonNull
  public final LinearLayout llCancelOk;

  @NonNull
  public final RelativeLayout llName;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvPrompt;

  /**
   * Takes the references as they are, without checks; bind is what ensures none is null.
   */
  public DialogModifyDevNameBinding(@NonNull ConstraintLayout rootView,
      @NonNull ClearEditText etName, @NonNull LinearLayout llCancelOk,
      @NonNull RelativeLayout llName, @NonNull TextView tvCancel, @NonNull TextView tvOk,
      @NonNull TextView tvPrompt) {
    this.rootView = rootView;
    this.etName = etName;
    this.llCancelOk = llCancelOk;
    this.llName = llName;
    this.tvCancel = tvCancel;
    this.tvOk = tvOk;
    this.tvPrompt = tvPrompt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogModifyDevNameBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is involved, so the caller must place getRoot() into a container or window before
    // anything is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogModifyDevNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_modify_dev_name, parent, false);
    // attachToParent true with a null parent fails at this addView call, so a parent is required
    // in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogModifyDevNameBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // The ids mix naming styles (etName, llCancelOk, llName, tvPrompt beside tv_cancel and tv_ok).
    // Each must match the layout exactly, and the first that does not resolve ends the block with
    // id set to it.
    missingId: {
      id = R.id.etName;
      ClearEditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.llCancelOk;
      LinearLayout llCancelOk = ViewBindings.findChildViewById(rootView, id);
      if (llCancelOk == null) {
        break missingId;
      }

      id = R.id.llName;
      RelativeLayout llName = ViewBindings.findChildViewById(rootView, id);
      if (llName == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tvPrompt;
      TextView tvPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvPrompt == null) {
        break missingId;
      }

      return new DialogModifyDevNameBinding((ConstraintLayout) rootView, etName, llCancelOk, llName,
          tvCancel, tvOk, tvPrompt);
    }
    // getResourceName maps the int id to its package:type/entry name for the message; this line
    // runs only after a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
