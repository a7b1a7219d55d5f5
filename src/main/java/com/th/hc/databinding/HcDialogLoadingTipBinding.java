/*
 * Binds the hc_dialog_loading_tip layout: a RelativeLayout root holding a ProgressTextView and a
 * tip TextView. inflate creates the views and hands them to bind. bind requires both children and
 * throws a NullPointerException naming the first one missing.
 */
package com.th.hc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.common.widget.ProgressTextView;
import com.th.hc.R;

public final class HcDialogLoadingTipBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ProgressTextView loadingView;

  @NonNull
  public final TextView tvTip;

  public HcDialogLoadingTipBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressTextView loadingView, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HcDialogLoadingTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HcDialogLoadingTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only resolves layout attributes here; attaching is done with addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.hc_dialog_loading_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HcDialogLoadingTipBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    // loading_view is checked first, so if both children are missing, only loading_view appears in
    // the message.
    missingId: {
      id = R.id.loading_view;
      ProgressTextView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root.
      return new HcDialogLoadingTipBinding((RelativeLayout) rootView, loadingView, tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
