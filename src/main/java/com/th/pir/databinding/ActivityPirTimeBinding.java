/*
 * Binds activity_pir_time, whose root is a NestedScrollView holding three included layouts. bind
 * finds the root of each included layout by ID and wraps it in that layout's own binding class.
 * Callers then reach the close, open and title sections through layoutClose, layoutOpen and
 * titleLayout. Because inflate always finishes in bind, a missing section fails during inflation.
 */
package com.th.pir.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.common.databinding.CloseLightLayoutBinding;
import com.th.common.databinding.LayoutTitleBarBinding;
import com.th.common.databinding.OpenLightLayoutBinding;
import com.th.pir.R;

public final class ActivityPirTimeBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  /**
   * Field names differ from the IDs: layoutClose comes from close_light and layoutOpen from
   * in_open_light.
   */
  @NonNull
  public final CloseLightLayoutBinding layoutClose;

  @NonNull
  public final OpenLightLayoutBinding layoutOpen;

  @NonNull
  public final LayoutTitleBarBinding titleLayout;

  public ActivityPirTimeBinding(@NonNull NestedScrollView rootView,
      @NonNull CloseLightLayoutBinding layoutClose,
      @NonNull OpenLightLayoutBinding layoutOpen,
      @NonNull LayoutTitleBarBinding titleLayout) {
    this.rootView = rootView;
    this.layoutClose = layoutClose;
    this.layoutOpen = layoutOpen;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPirTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPirTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_pir_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPirTimeBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its ID.
    int id;
    missingId: {
      id = R.id.close_light;
      View layoutClose = ViewBindings.findChildViewById(rootView, id);
      if (layoutClose == null) {
        break missingId;
      }
      // Each section is bound right after its own lookup, so the three sections are checked in the
      // order close, open, title.
      CloseLightLayoutBinding binding_closeLight = CloseLightLayoutBinding.bind(layoutClose);

      id = R.id.in_open_light;
      View layoutOpen = ViewBindings.findChildViewById(rootView, id);
      if (layoutOpen == null) {
        break missingId;
      }
      OpenLightLayoutBinding binding_inOpenLight = OpenLightLayoutBinding.bind(layoutOpen);

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      LayoutTitleBarBinding binding_titleLayout = LayoutTitleBarBinding.bind(titleLayout);

      // The cast requires the scrolling container to be the layout's top element.
      return new ActivityPirTimeBinding((NestedScrollView) rootView, binding_closeLight,
          binding_inOpenLight, binding_titleLayout);
    }
    // Reports whichever of close_light, in_open_light or title_layout was tried last, which is the
    // first one absent from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
