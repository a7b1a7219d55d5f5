/*
 * Binds the dialog_splicing_sync_help layout's text view and WebView to final fields. inflate
 * passes the inflated root to bind, which finds both children by id and throws, naming the first
 * one missing. The root must be a ConstraintLayout.
 */
package com.th.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.common.R;

public final class DialogSplicingSyncHelpBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvKnow;

  @NonNull
  public final WebView webView;

  public DialogSplicingSyncHelpBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvKnow,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.tvKnow = tvKnow;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSplicingSyncHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSplicingSyncHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching happens below, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_splicing_sync_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSplicingSyncHelpBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id.
    int id;
    missingId: {
      // tv_know is looked up first, so when both views are absent the exception names tv_know.
      id = R.id.tv_know;
      TextView tvKnow = ViewBindings.findChildViewById(rootView, id);
      if (tvKnow == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root is cast only after both children are found, so a non-ConstraintLayout root fails
      // with ClassCastException rather than the missing-view error.
      return new DialogSplicingSyncHelpBinding((ConstraintLayout) rootView, tvKnow, webView);
    }
    // Only a break leads here, so id holds the lookup that found nothing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
