/*
 * Holds typed references to the views of the install guide layout, so callers skip repeated id
 * lookups. Both inflate overloads build the layout and pass its root to bind. bind finds each
 * required view by id, wraps the included title bar in its own binding, and stores everything in a
 * new instance. A missing view stops construction with an exception that names its id. All fields
 * are final and set once in the constructor.
 */
package com.th.tvcolor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.th.common.databinding.LayoutTitleBarWhiteBinding;
import com.th.tvcolor.R;

public final class TvcolorActivityInstallGuideBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LayoutTitleBarWhiteBinding titleBar;

  @NonNull
  public final StyledPlayerView tvcolorStyledPlayerView;

  @NonNull
  public final TextView tvcolorTvNext;

  @NonNull
  public final TextView tvcolorTvTip;

  public TvcolorActivityInstallGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutTitleBarWhiteBinding titleBar, @NonNull StyledPlayerView tvcolorStyledPlayerView,
      @NonNull TextView tvcolorTvNext, @NonNull TextView tvcolorTvTip) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.tvcolorStyledPlayerView = tvcolorStyledPlayerView;
    this.tvcolorTvNext = tvcolorTvNext;
    this.tvcolorTvTip = tvcolorTvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TvcolorActivityInstallGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TvcolorActivityInstallGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root that container's layout params. Passing false stops the
    // inflater from attaching it, so the returned view is the layout root rather than the parent.
    View root = inflater.inflate(R.layout.tvcolor_activity_install_guide, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent; with null this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TvcolorActivityInstallGuideBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      View layoutToolbar;
      id = R.id.layout_toolbar;
      layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }
      LayoutTitleBarWhiteBinding binding_titleBar = LayoutTitleBarWhiteBinding.bind(layoutToolbar);

      id = R.id.tvcolor_styledPlayerView;
      StyledPlayerView tvcolorStyledPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (tvcolorStyledPlayerView == null) {
        break missingId;
      }

      id = R.id.tvcolor_tv_next;
      TextView tvcolorTvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvcolorTvNext == null) {
        break missingId;
      }

      id = R.id.tvcolor_tv_tip;
      TextView tvcolorTvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvcolorTvTip == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new TvcolorActivityInstallGuideBinding((ConstraintLayout) rootView, binding_titleBar,
          tvcolorStyledPlayerView, tvcolorTvNext, tvcolorTvTip);
    }
    // Looks up the resource name of the id that caused the break, in the form package:id/name, so
    // the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
