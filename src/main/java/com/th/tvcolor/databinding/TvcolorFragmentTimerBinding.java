/*
 * Binds the tvcolor_fragment_timer layout, where two of the required children are sub-layouts with
 * their own binding classes. bind finds the brightness view and two containers by id. It then
 * finds the closelight and in_openlight views and wraps each with its binding class, so the fields
 * mix plain views and nested bindings. Any absent view stops bind with a NullPointerException
 * naming that id. Unlike the other bindings here, there is no scrollView field.
 */
package com.th.tvcolor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.common.databinding.LayoutTimerCloseBinding;
import com.th.common.databinding.LayoutTimerOpenBinding;
import com.th.tvcolor.R;
import com.th.tvcolor.widget.TVColorBrightnessView;

public final class TvcolorFragmentTimerBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final TVColorBrightnessView brightnessView;

  @NonNull
  public final ConstraintLayout clCloselight;

  @NonNull
  public final ConstraintLayout clOpenlight;

  /**
   * Holds the binding for the closelight view, not the view itself; its child views are reached
   * through it.
   */
  @NonNull
  public final LayoutTimerCloseBinding closelight;

  @NonNull
  public final LayoutTimerOpenBinding inOpenlight;

  public TvcolorFragmentTimerBinding(@NonNull NestedScrollView rootView,
      @NonNull TVColorBrightnessView brightnessView, @NonNull ConstraintLayout clCloselight,
      @NonNull ConstraintLayout clOpenlight, @NonNull LayoutTimerCloseBinding closelight,
      @NonNull LayoutTimerOpenBinding inOpenlight) {
    this.rootView = rootView;
    this.brightnessView = brightnessView;
    this.clCloselight = clCloselight;
    this.clOpenlight = clOpenlight;
    this.closelight = closelight;
    this.inOpenlight = inOpenlight;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static TvcolorFragmentTimerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TvcolorFragmentTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind receives the layout root; the parent only supplies layout params.
    View root = inflater.inflate(R.layout.tvcolor_fragment_timer, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TvcolorFragmentTimerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.brightnessView;
      TVColorBrightnessView brightnessView = ViewBindings.findChildViewById(rootView, id);
      if (brightnessView == null) {
        break missingId;
      }

      id = R.id.cl_closelight;
      ConstraintLayout clCloselight = ViewBindings.findChildViewById(rootView, id);
      if (clCloselight == null) {
        break missingId;
      }

      id = R.id.cl_openlight;
      ConstraintLayout clOpenlight = ViewBindings.findChildViewById(rootView, id);
      if (clOpenlight == null) {
        break missingId;
      }

      id = R.id.closelight;
      // Looked up as a plain View because only its own binding class knows its children; null
      // still means the view is missing.
      View closelight = ViewBindings.findChildViewById(rootView, id);
      if (closelight == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind always receives a real view; any
      // exception it throws passes straight out of this bind.
      LayoutTimerCloseBinding binding_closelight = LayoutTimerCloseBinding.bind(closelight);

      id = R.id.in_openlight;
      View inOpenlight = ViewBindings.findChildViewById(rootView, id);
      if (inOpenlight == null) {
        break missingId;
      }
      // The same pattern for in_openlight, wrapped by LayoutTimerOpenBinding.
      LayoutTimerOpenBinding binding_inOpenlight = LayoutTimerOpenBinding.bind(inOpenlight);

      // The root is cast only here; a root that is not a NestedScrollView throws
      // ClassCastException after all five lookups have succeeded.
      return new TvcolorFragmentTimerBinding((NestedScrollView) rootView, brightnessView,
          clCloselight, clOpenlight, binding_closelight, binding_inOpenlight);
    }
    // id names whichever of the five views broke out; getResourceName expands it for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
