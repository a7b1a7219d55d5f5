/*
 * Holds typed references to the fragment_web layout: a RelativeLayout root, a plain status View, a
 * WebProgress widget from the common library and a RelativeLayout container. inflate builds the
 * layout and passes its root to bind. bind finds the three children by id and throws on the first
 * one that is missing, so every field is final and non-null afterwards.
 */
package com.project.huancaiapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.project.huancaiapp.R;
import com.th.common.widget.WebProgress;

/**
 * {@link androidx.viewbinding.ViewBinding} for {@code R.layout.fragment_web}
 */
public final class FragmentWebBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final View statusView;

  @NonNull
  public final WebProgress webProgress;

  @NonNull
  public final RelativeLayout webviewContainer;

  /**
   * Assigns fields without checking them; bind performs the null checks before calling it.
   */
  public FragmentWebBinding(@NonNull RelativeLayout rootView, @NonNull View statusView,
      @NonNull WebProgress webProgress, @NonNull RelativeLayout webviewContainer) {
    this.rootLayout = rootView;
    this.statusView = statusView;
    this.webProgress = webProgress;
    this.webviewContainer = webviewContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater so it returns the layout root. The parent only supplies layout
    // params and is attached below if requested, in which case it must be non-null.
    View root = inflater.inflate(R.layout.fragment_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Checks statusView, then webProgress, then webview_container. A break leaves id at the
    // missing view and jumps to the throw.
    missingId: {
      id = R.id.statusView;
      View statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.webProgress;
      WebProgress webProgress = ViewBindings.findChildViewById(rootView, id);
      if (webProgress == null) {
        break missingId;
      }

      id = R.id.webview_container;
      RelativeLayout webviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (webviewContainer == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new FragmentWebBinding((RelativeLayout) rootView, statusView, webProgress,
          webviewContainer);
    }
    // Reports the failed id by its resource name rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
