/*
 * Binds one help entry row from itme_help_vo, exposing a divider view and two text views. The
 * inflate methods build the row and pass its root to bind. bind finds the three children in order,
 * line, tvHelpClassName, tvHelpProblem, and builds the binding only if all are present. Otherwise
 * it throws naming the first one missing.
 */
package com.th.help.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.help.R;

public final class ItmeHelpVoBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Typed as plain View, so any view class with id line satisfies the lookup in bind.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView tvHelpClassName;

  @NonNull
  public final TextView tvHelpProblem;

  public ItmeHelpVoBinding(@NonNull RelativeLayout rootView, @NonNull View line,
      @NonNull TextView tvHelpClassName, @NonNull TextView tvHelpProblem) {
    this.rootView = rootView;
    this.line = line;
    this.tvHelpClassName = tvHelpClassName;
    this.tvHelpProblem = tvHelpProblem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItmeHelpVoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItmeHelpVoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here; the explicit addView below does the attaching, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.itme_help_vo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With several children absent, the first in lookup order is reported: if line and tvHelpProblem
   * are both missing, the message names line.
   */
  @NonNull
  public static ItmeHelpVoBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id still in "id".
    int id;
    missingId: {
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tvHelpClassName;
      TextView tvHelpClassName = ViewBindings.findChildViewById(rootView, id);
      if (tvHelpClassName == null) {
        break missingId;
      }

      id = R.id.tvHelpProblem;
      TextView tvHelpProblem = ViewBindings.findChildViewById(rootView, id);
      if (tvHelpProblem == null) {
        break missingId;
      }

      // The row's root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ItmeHelpVoBinding((RelativeLayout) rootView, line, tvHelpClassName, tvHelpProblem);
    }
    // Resolves the id left by the break to its resource name so the exception names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
