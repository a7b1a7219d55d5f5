/*
 * Binds an inflated layout to typed fields: inflate builds the view tree from the layout resource
 * and hands its root to bind. bind finds six required children by id and passes them, with the
 * root, to the constructor. Callers then read the final fields or getRoot; the references are
 * fixed at bind time and never looked up again. Binding stops with a NullPointerException naming
 * the first child id that cannot be found.
 */
package com.th.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.common.R;
import com.th.common.widget.GravityStartOrCenterTextView;

public final class CommonDialogTipLoginWithoutAccoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbAgree;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final RelativeLayout rlAgreement;

  @NonNull
  public final AppCompatTextView tvContinue;

  @NonNull
  public final TextView tvLoginAgree;

  @NonNull
  public final GravityStartOrCenterTextView tvLoginWithoutAccountTip;

  public CommonDialogTipLoginWithoutAccoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbAgree, @NonNull AppCompatImageView ivClose, @NonNull RelativeLayout rlAgreement,
      @NonNull AppCompatTextView tvContinue, @NonNull TextView tvLoginAgree,
      @NonNull GravityStartOrCenterTextView tvLoginWithoutAccountTip) {
    this.rootView = rootView;
    this.cbAgree = cbAgree;
    this.ivClose = ivClose;
    this.rlAgreement = rlAgreement;
    this.tvContinue = tvContinue;
    this.tvLoginAgree = tvLoginAgree;
    this.tvLoginWithoutAccountTip = tvLoginWithoutAccountTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Looks children up in a fixed order, cbAgree first and the tip text last, so when several are
   * absent the error names the earliest one in that order.
   */
  @NonNull
  public static CommonDialogTipLoginWithoutAccoutBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block while id still holds the id just
    // searched, which the two lines after the block turn into the error.
    missingId: {
      id = R.id.cbAgree;
      CheckBox cbAgree = ViewBindings.findChildViewById(rootView, id);
      if (cbAgree == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rl_agreement;
      RelativeLayout rlAgreement = ViewBindings.findChildViewById(rootView, id);
      if (rlAgreement == null) {
        break missingId;
      }

      id = R.id.tv_continue;
      AppCompatTextView tvContinue = ViewBindings.findChildViewById(rootView, id);
      if (tvContinue == null) {
        break missingId;
      }

      id = R.id.tv_login_agree;
      TextView tvLoginAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginAgree == null) {
        break missingId;
      }

      id = R.id.tv_login_without_account_tip;
      GravityStartOrCenterTextView tvLoginWithoutAccountTip = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginWithoutAccountTip == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a ConstraintLayout, even
      // when every child was found.
      return new CommonDialogTipLoginWithoutAccoutBinding((ConstraintLayout) rootView, cbAgree, ivClose,
          rlAgreement, tvContinue, tvLoginAgree, tvLoginWithoutAccountTip);
    }
    // getResourceName returns the full package:type/entry name, so a missing close icon gives a
    // message ending in ":id/iv_close".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CommonDialogTipLoginWithoutAccoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDialogTipLoginWithoutAccoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so bind always receives the new layout root; parent only
    // contributes layout params, and attaching is done separately below.
    View root = inflater.inflate(R.layout.common_dialog_tip_login_without_accout, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
