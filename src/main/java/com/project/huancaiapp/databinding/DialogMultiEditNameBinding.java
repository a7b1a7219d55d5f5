/*
 * Wraps the dialog_multi_edit_name layout with final references to its ConstraintLayout root and
 * six child views. These include an AlexaGoogleBindView, a RecyclerView and a
 * GravityStartOrCenterTextView from a shared widget package. inflate builds the view tree and
 * passes it to bind. bind resolves the six ids in fixed order and returns a populated instance, or
 * throws a NullPointerException naming the first id it cannot find.
 */
package com.project.huancaiapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.project.huancaiapp.R;
import com.th.common.widget.AlexaGoogleBindView;
import com.th.common.widget.GravityStartOrCenterTextView;

public final class DialogMultiEditNameBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AlexaGoogleBindView alexaGoogleView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final RecyclerView rvDevice;

  @NonNull
  public final TextView tvAction;

  /**
   * tvDesc is an AppCompatTextView here, whereas tvAction is a plain TextView, so each field
   * exposes only the methods of its declared type.
   */
  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final GravityStartOrCenterTextView tvTipTitle;

  public DialogMultiEditNameBinding(@NonNull ConstraintLayout rootView,
      @NonNull AlexaGoogleBindView alexaGoogleView, @NonNull AppCompatImageView ivClose,
      @NonNull RecyclerView rvDevice, @NonNull TextView tvAction, @NonNull AppCompatTextView tvDesc,
      @NonNull GravityStartOrCenterTextView tvTipTitle) {
    this.rootView = rootView;
    this.alexaGoogleView = alexaGoogleView;
    this.ivClose = ivClose;
    this.rvDevice = rvDevice;
    this.tvAction = tvAction;
    this.tvDesc = tvDesc;
    this.tvTipTitle = tvTipTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMultiEditNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false); the root gets no parent layout params and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMultiEditNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching; the flag is honoured by the addView call below, which
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_multi_edit_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMultiEditNameBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // Order is alexa_google_view, iv_close, rv_device, tv_action, tv_desc, tv_tip_title. If
    // rv_device is missing, id stays R.id.rv_device at the break and the remaining three are
    // skipped.
    missingId: {
      id = R.id.alexa_google_view;
      AlexaGoogleBindView alexaGoogleView = ViewBindings.findChildViewById(rootView, id);
      if (alexaGoogleView == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rv_device;
      RecyclerView rvDevice = ViewBindings.findChildViewById(rootView, id);
      if (rvDevice == null) {
        break missingId;
      }

      id = R.id.tv_action;
      TextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_tip_title;
      GravityStartOrCenterTextView tvTipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTipTitle == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; the cast fails with ClassCastException
      // if the top view is not a ConstraintLayout.
      return new DialogMultiEditNameBinding((ConstraintLayout) rootView, alexaGoogleView, ivClose,
          rvDevice, tvAction, tvDesc, tvTipTitle);
    }
    // Only a break reaches here; the id is turned into its package:type/entry name so the message
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
