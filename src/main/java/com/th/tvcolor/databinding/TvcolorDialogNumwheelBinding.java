/*
 * Binds the tvcolor_dialog_numwheel layout: two AppCompatTextViews and a WheelView under a
 * LinearLayout root. The inflate methods build the tree and pass its root to bind. bind finds the
 * three children by id, in the order tv_cancel, tv_sure, wheelview, and throws on the first one
 * that is missing.
 */
package com.th.tvcolor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.common.widget.time.WheelView;
import com.th.tvcolor.R;

public final class TvcolorDialogNumwheelBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts to LinearLayout, so a root of another type fails with
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final AppCompatTextView tvSure;

  @NonNull
  public final WheelView wheelview;

  public TvcolorDialogNumwheelBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tvCancel, @NonNull AppCompatTextView tvSure,
      @NonNull WheelView wheelview) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvSure = tvSure;
    this.wheelview = wheelview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TvcolorDialogNumwheelBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the full form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TvcolorDialogNumwheelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if present, only sets layout params. The view returned is always the layout
    // root, which bind requires.
    View root = inflater.inflate(R.layout.tvcolor_dialog_numwheel, parent, false);
    // A null parent with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TvcolorDialogNumwheelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_cancel;
      AppCompatTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      AppCompatTextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      // Needs a WheelView, or a subclass, under the wheelview id.
      id = R.id.wheelview;
      WheelView wheelview = ViewBindings.findChildViewById(rootView, id);
      if (wheelview == null) {
        break missingId;
      }

      // Reached only once all three lookups have returned non-null views.
      return new TvcolorDialogNumwheelBinding((LinearLayout) rootView, tvCancel, tvSure, wheelview);
    }
    // The id from the step that broke out is resolved into its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
