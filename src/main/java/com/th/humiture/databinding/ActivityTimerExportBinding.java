/*
 * Inflates or wraps the activity_timer_export layout and keeps typed references to its root, the
 * add-email image and the included title bar. Both inflate overloads end in bind. bind looks each
 * child up once and passes them to the private constructor, so later reads of the fields never
 * search the tree again. The title bar's own children are resolved by LayoutTitleBarBinding.bind
 * during the same call.
 */
package com.th.humiture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.th.common.databinding.LayoutTitleBarBinding;
import com.th.humiture.R;

/**
 * View binding for activity_timer_export.xml.
 */
public final class ActivityTimerExportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivAddEmail;

  @NonNull
  public final LayoutTitleBarBinding layoutTop;

  /**
   * Only bind calls this, and only after every lookup returned a view, so none of the final fields
   * is null.
   */
  private ActivityTimerExportBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivAddEmail, @NonNull LayoutTitleBarBinding layoutTop) {
    this.rootView = rootView;
    this.ivAddEmail = ivAddEmail;
    this.layoutTop = layoutTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTimerExportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTimerExportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so it can build matching layout params. Attach is
    // passed as false and the view is added below, so attachToParent true with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_timer_export, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTimerExportBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so that after a break it still holds the id of the view that
      // was not found.
      id = R.id.iv_add_email;
      AppCompatImageView ivAddEmail = ViewBindings.findChildViewById(rootView, id);
      if (ivAddEmail == null) {
        break missingId;
      }

      id = R.id.layout_top;
      View layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }
      // The include is found as a plain View here, and its inner views are checked by
      // LayoutTitleBarBinding.bind rather than by the checks in this block.
      LayoutTitleBarBinding binding_layoutTop = LayoutTitleBarBinding.bind(layoutTop);

      // The cast requires the layout's root to be a ConstraintLayout; any other root type fails
      // here with ClassCastException.
      return new ActivityTimerExportBinding((ConstraintLayout) rootView, ivAddEmail, binding_layoutTop);
    }
    // getResourceName turns the int id into its full resource name, so the message names the
    // missing view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
