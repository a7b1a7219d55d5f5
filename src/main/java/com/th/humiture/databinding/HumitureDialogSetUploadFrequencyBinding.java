/*
 * Inflates or wraps the humiture_dialog_set_upload_frequency layout and keeps typed references to
 * its ConstraintLayout root. The other references are three radio buttons labelled 1 hour, 30
 * minutes and 5 minutes, plus cancel, confirm and tip text views. Both inflate overloads end in
 * bind. bind finds each child once and throws naming the first missing id; otherwise it builds the
 * binding through the private constructor. The class only holds the references and keeps no
 * selection state of its own.
 */
package com.th.humiture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.th.humiture.R;

/**
 * View binding for humiture_dialog_set_upload_frequency.xml.
 */
public final class HumitureDialogSetUploadFrequencyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Three separate RadioButton references. Any grouping among them comes from the layout or from
   * the caller.
   */
  @NonNull
  public final RadioButton rb1Hour;

  @NonNull
  public final RadioButton rb30Minutes;

  @NonNull
  public final RadioButton rb5Minutes;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTip;

  /**
   * Three RadioButton parameters and three TextView parameters sit next to each other. A swap
   * within a run of the same type compiles, so argument order must match the call in bind.
   */
  private HumitureDialogSetUploadFrequencyBinding(@NonNull ConstraintLayout rootView, @NonNull RadioButton rb1Hour, @NonNull RadioButton rb30Minutes, @NonNull RadioButton rb5Minutes, @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.rb1Hour = rb1Hour;
    this.rb30Minutes = rb30Minutes;
    this.rb5Minutes = rb5Minutes;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HumitureDialogSetUploadFrequencyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HumitureDialogSetUploadFrequencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only, with attach false. addView then attaches the
    // root when asked, and throws if parent is null.
    View root = inflater.inflate(R.layout.humiture_dialog_set_upload_frequency, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HumitureDialogSetUploadFrequencyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The radio buttons are looked up before the text views, in id order rb_1_hour,
      // rb_30_minutes, rb_5_minutes. The first absent one in that order is the one reported.
      id = R.id.rb_1_hour;
      RadioButton rb1Hour = ViewBindings.findChildViewById(rootView, id);
      if (rb1Hour == null) {
        break missingId;
      }

      id = R.id.rb_30_minutes;
      RadioButton rb30Minutes = ViewBindings.findChildViewById(rootView, id);
      if (rb30Minutes == null) {
        break missingId;
      }

      id = R.id.rb_5_minutes;
      RadioButton rb5Minutes = ViewBindings.findChildViewById(rootView, id);
      if (rb5Minutes == null) {
        break missingId;
      }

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

      // tv_tip is checked last. A layout lacking only the tip still fails here and is reported as
      // tv_tip.
      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root.
      return new HumitureDialogSetUploadFrequencyBinding((ConstraintLayout) rootView, rb1Hour, rb30Minutes, rb5Minutes, tvCancel, tvConfirm, tvTip);
    }
    // id still holds the failed lookup, and its resource name becomes part of the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
