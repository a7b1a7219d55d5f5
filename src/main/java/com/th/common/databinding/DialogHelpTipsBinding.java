/*
 * Holds a ConstraintLayout root plus an AppCompatTextView and a TextView, both looked up by id.
 * The inflate overloads create the tree, and bind checks both ids in order before constructing the
 * binding.
 */
package com.th.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.common.R;

public final class DialogHelpTipsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Declared as AppCompatTextView, so bind requires the view with id tvDesc to be that class or a
   * subclass, or the assignment fails with ClassCastException.
   */
  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final TextView tvYes;

  public DialogHelpTipsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvDesc, @NonNull TextView tvYes) {
    this.rootView = rootView;
    this.tvDesc = tvDesc;
    this.tvYes = tvYes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHelpTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHelpTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_help_tips, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws at this call, because the parent is
      // dereferenced directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHelpTipsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tvDesc;
      AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      // Reached only when tvDesc was found, so if tvYes alone is absent the exception names tvYes.
      id = R.id.tvYes;
      TextView tvYes = ViewBindings.findChildViewById(rootView, id);
      if (tvYes == null) {
        break missingId;
      }

      return new DialogHelpTipsBinding((ConstraintLayout) rootView, tvDesc, tvYes);
    }
    // The single id variable carries the failing lookup out of the labeled block, so one throw
    // serves both checks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
