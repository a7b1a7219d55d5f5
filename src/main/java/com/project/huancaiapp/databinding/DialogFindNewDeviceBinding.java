/*
 * Wraps the dialog_find_new_device layout and holds final references to its ConstraintLayout root
 * and six child views, among them a RecyclerView and two text views. An instance comes either from
 * inflate, which inflates the layout and hands the root to bind, or from bind on an existing view.
 * bind either returns a fully populated object or throws naming the first absent id.
 */
package com.project.huancaiapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.project.huancaiapp.R;

public final class DialogFindNewDeviceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  /**
   * Plain View with no narrower type, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View outBg;

  @NonNull
  public final LinearLayout rlTitle;

  @NonNull
  public final RecyclerView rvNewDevice;

  @NonNull
  public final AppCompatTextView tvAdd;

  @NonNull
  public final AppCompatTextView tvTitle;

  public DialogFindNewDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivClose, @NonNull View outBg, @NonNull LinearLayout rlTitle,
      @NonNull RecyclerView rvNewDevice, @NonNull AppCompatTextView tvAdd,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.outBg = outBg;
    this.rlTitle = rlTitle;
    this.rvNewDevice = rvNewDevice;
    this.tvAdd = tvAdd;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFindNewDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFindNewDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attachment happens in the addView
    // below and only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_find_new_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFindNewDeviceBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // Lookups run in the order iv_close, out_bg, rlTitle, rv_new_device, tv_add, tv_title. If,
    // say, rv_new_device is absent, id still holds it at the break, tv_add and tv_title are not
    // checked, and the message names rv_new_device.
    missingId: {
      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.out_bg;
      View outBg = ViewBindings.findChildViewById(rootView, id);
      if (outBg == null) {
        break missingId;
      }

      id = R.id.rlTitle;
      LinearLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.rv_new_device;
      RecyclerView rvNewDevice = ViewBindings.findChildViewById(rootView, id);
      if (rvNewDevice == null) {
        break missingId;
      }

      id = R.id.tv_add;
      AppCompatTextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Requires the top view to be a ConstraintLayout; otherwise the cast throws
      // ClassCastException.
      return new DialogFindNewDeviceBinding((ConstraintLayout) rootView, ivClose, outBg, rlTitle,
          rvNewDevice, tvAdd, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
