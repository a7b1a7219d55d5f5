/*
 * Binds the tvcolor_dialog_screen_size_set layout to typed fields: a title area, a divider view, a
 * container, a WheelView picker and two text views. Callers reach these as fields instead of by id
 * lookups. inflate builds the tree and hands its root to bind. bind resolves seven children in
 * order and returns an instance only if all exist; otherwise it throws, naming the first absent
 * id.
 */
package com.th.tvcolor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.common.widget.GravityStartOrCenterTextView;
import com.th.common.widget.time.WheelView;
import com.th.tvcolor.R;

public final class TvcolorDialogScreenSizeSetBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llTiming;

  /**
   * Typed as the common WheelView, so the picker_size view in the layout must be that class or a
   * subclass, or bind fails with a ClassCastException at this lookup.
   */
  @NonNull
  public final WheelView pickerSize;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final GravityStartOrCenterTextView tvTitle;

  public TvcolorDialogScreenSizeSetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTitle, @NonNull View line, @NonNull LinearLayout llTiming,
      @NonNull WheelView pickerSize, @NonNull TextView tvCancel, @NonNull TextView tvSure,
      @NonNull GravityStartOrCenterTextView tvTitle) {
    this.rootView = rootView;
    this.clTitle = clTitle;
    this.line = line;
    this.llTiming = llTiming;
    this.pickerSize = pickerSize;
    this.tvCancel = tvCancel;
    this.tvSure = tvSure;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TvcolorDialogScreenSizeSetBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the root has no container layout params until the caller places
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TvcolorDialogScreenSizeSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout root, which bind needs;
    // a given parent only supplies layout params here.
    View root = inflater.inflate(R.layout.tvcolor_dialog_screen_size_set, parent, false);
    // addView is called on parent directly, so attachToParent true requires a non-null parent;
    // attaching happens before bind, so a failing bind leaves the root in parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TvcolorDialogScreenSizeSetBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // Only a break leaves this block, and id then holds the id of the first lookup that returned
    // null.
    missingId: {
      id = R.id.cl_title;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ll_timing;
      LinearLayout llTiming = ViewBindings.findChildViewById(rootView, id);
      if (llTiming == null) {
        break missingId;
      }

      id = R.id.picker_size;
      WheelView pickerSize = ViewBindings.findChildViewById(rootView, id);
      if (pickerSize == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tv_title;
      GravityStartOrCenterTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all seven views were found, so a wrong
      // root type surfaces as ClassCastException, not as a missing id.
      return new TvcolorDialogScreenSizeSetBinding((ConstraintLayout) rootView, clTitle, line,
          llTiming, pickerSize, tvCancel, tvSure, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
