/*
 * Inflates or wraps the dialog_content_prompt layout and keeps typed references to its
 * ConstraintLayout root and its cancel, confirm and content text views. Both inflate overloads
 * finish in bind. bind finds the three views once, fails fast if any is absent, and otherwise
 * builds the binding through the private constructor. The public fields are final, so a binding
 * always points at the views of the one tree it was made from.
 */
package com.th.humiture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.th.humiture.R;

/**
 * View binding for dialog_content_prompt.xml.
 */
public final class DialogContentPromptBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvContent;

  /**
   * Reached only from bind after all three lookups succeeded; tvCancel and tvConfirm share a type,
   * so swapping their arguments would still compile.
   */
  private DialogContentPromptBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogContentPromptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogContentPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded, so the inflater only borrows the parent's layout params.
    // The root is attached by the explicit addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_content_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogContentPromptBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the order cancel, confirm, content. When several views are missing, the
      // first one in this order is the one reported.
      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new DialogContentPromptBinding((ConstraintLayout) rootView, tvCancel, tvConfirm, tvContent);
    }
    // The label break lands here with id still set to the failed lookup. Its resource name goes
    // into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
