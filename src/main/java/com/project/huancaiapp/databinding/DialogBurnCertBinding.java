/*
 * Binds the dialog layout dialog_burn_cert to typed view references under a RelativeLayout root.
 * inflate builds the tree and handles attaching itself, then passes the root to bind. bind looks
 * up four children by id in a fixed order. The first lookup that finds nothing ends the bind with
 * an exception naming that id, so a returned object always has every field set.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.project.huancaiapp.R;

public final class DialogBurnCertBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llRetry;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvLoadingTip;

  @NonNull
  public final TextView tvRetry;

  public DialogBurnCertBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout llRetry,
      @NonNull TextView tvCancel, @NonNull TextView tvLoadingTip, @NonNull TextView tvRetry) {
    this.rootView = rootView;
    this.llRetry = llRetry;
    this.tvCancel = tvCancel;
    this.tvLoadingTip = tvLoadingTip;
    this.tvRetry = tvRetry;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBurnCertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBurnCertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater derive layout params from it; addView
    // below attaches only when asked, and needs a non-null parent then.
    View root = inflater.inflate(R.layout.dialog_burn_cert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBurnCertBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break from any lookup skips the constructor and falls through to the error path.
    missingId: {
      id = R.id.ll_retry;
      LinearLayout llRetry = ViewBindings.findChildViewById(rootView, id);
      if (llRetry == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_loading_tip;
      TextView tvLoadingTip = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingTip == null) {
        break missingId;
      }

      id = R.id.tv_retry;
      TextView tvRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvRetry == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a RelativeLayout, after all four
      // lookups have passed.
      return new DialogBurnCertBinding((RelativeLayout) rootView, llRetry, tvCancel, tvLoadingTip,
          tvRetry);
    }
    // id holds the first missing view's id: if only tv_loading_tip is absent, ll_retry and
    // tv_cancel resolve, the third lookup breaks, and the message names tv_loading_tip's resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
