/*
 * Binds the views of the tvcolor_dialog_fire_audio layout to typed final fields so callers can
 * reach them without repeated lookups. Either inflate overload builds the view tree and passes its
 * root to bind. bind looks up each required child by id in a fixed order and hands all of them to
 * the constructor, and getRoot then returns the LinearLayout root. A missing child stops binding
 * with an exception that names the first absent id.
 */
package com.th.tvcolor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.tvcolor.R;

import org.angmarch.views.NiceSpinner;

public final class TvcolorDialogFireAudioBinding implements ViewBinding {
  /**
   * Layout root that bind casts to LinearLayout, so a layout whose root is another type fails
   * there with ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clLayout;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final NiceSpinner spinnerBoom;

  @NonNull
  public final NiceSpinner spinnerRise;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSure;

  public TvcolorDialogFireAudioBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clLayout, @NonNull ImageView ivClose,
      @NonNull NiceSpinner spinnerBoom, @NonNull NiceSpinner spinnerRise, @NonNull TextView tv1,
      @NonNull TextView tv2, @NonNull TextView tvName, @NonNull TextView tvSure) {
    this.rootView = rootView;
    this.clLayout = clLayout;
    this.ivClose = ivClose;
    this.spinnerBoom = spinnerBoom;
    this.spinnerRise = spinnerRise;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvName = tvName;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TvcolorDialogFireAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TvcolorDialogFireAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to build the root's layout params. Attaching is done by hand
    // below, so inflate returns the layout's own root rather than the parent, and that root is
    // what bind needs.
    View root = inflater.inflate(R.layout.tvcolor_dialog_fire_audio, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TvcolorDialogFireAudioBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the first view not found.
    // If both iv_close and tv_sure are missing, the message names iv_close, since it is checked
    // first.
    missingId: {
      id = R.id.cl_layout;
      ConstraintLayout clLayout = ViewBindings.findChildViewById(rootView, id);
      if (clLayout == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.spinner_boom;
      NiceSpinner spinnerBoom = ViewBindings.findChildViewById(rootView, id);
      if (spinnerBoom == null) {
        break missingId;
      }

      id = R.id.spinner_rise;
      NiceSpinner spinnerRise = ViewBindings.findChildViewById(rootView, id);
      if (spinnerRise == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      return new TvcolorDialogFireAudioBinding((LinearLayout) rootView, clLayout, ivClose,
          spinnerBoom, spinnerRise, tv1, tv2, tvName, tvSure);
    }
    // Turns the numeric id into its readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
