/*
 * Binds the tvcolor_dialog_loading_pic layout: a RelativeLayout root holding a ProgressTextView
 * and a TextView. inflate creates the tree and forwards its root to bind. bind resolves both
 * children by id and constructs the binding, or throws with the id of the first child it could not
 * find.
 */
package com.th.tvcolor.databinding;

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
import com.th.tvcolor.R;

public final class TvcolorDialogLoadingPicBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the given root to RelativeLayout, so any other root type fails
   * with ClassCastException.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ProgressTextView loadingView;

  @NonNull
  public final TextView tvTip;

  public TvcolorDialogLoadingPicBinding(@NonNull RelativeLayout rootView,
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
  public static TvcolorDialogLoadingPicBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TvcolorDialogLoadingPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here. Attaching is done below so the returned view
    // stays the layout root.
    View root = inflater.inflate(R.layout.tvcolor_dialog_loading_pic, parent, false);
    // parent must be non-null when this is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TvcolorDialogLoadingPicBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A ProgressTextView is required under loading_view; a view of another type there fails the
      // typed assignment.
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

      return new TvcolorDialogLoadingPicBinding((RelativeLayout) rootView, loadingView, tvTip);
    }
    // Resolves the id left from the failed step into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
