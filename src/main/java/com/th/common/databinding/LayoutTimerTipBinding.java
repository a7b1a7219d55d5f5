/*
 * Gives typed access to the three children of the layout_timer_tip resource: an icon, a message
 * text and a title text. inflate builds the views and passes the root to bind. bind finds each
 * child by id and returns a binding only when all three exist. Otherwise it throws with the
 * missing id's name.
 */
package com.th.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.common.R;

public final class LayoutTimerTipBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView timerTipIcon;

  @NonNull
  public final AppCompatTextView tipMsgText;

  @NonNull
  public final AppCompatTextView tipTitleText;

  public LayoutTimerTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView timerTipIcon, @NonNull AppCompatTextView tipMsgText,
      @NonNull AppCompatTextView tipTitleText) {
    this.rootView = rootView;
    this.timerTipIcon = timerTipIcon;
    this.tipMsgText = tipMsgText;
    this.tipTitleText = tipTitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTimerTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTimerTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params. Attaching is done by addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_timer_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTimerTipBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block and reports its id.
    int id;
    // Lookup order is iv_timer_tip, tv_tip_msg, tv_tip_title. If both text views are missing, only
    // tv_tip_msg is reported.
    missingId: {
      id = R.id.iv_timer_tip;
      AppCompatImageView timerTipIcon = ViewBindings.findChildViewById(rootView, id);
      if (timerTipIcon == null) {
        break missingId;
      }

      id = R.id.tv_tip_msg;
      AppCompatTextView tipMsgText = ViewBindings.findChildViewById(rootView, id);
      if (tipMsgText == null) {
        break missingId;
      }

      id = R.id.tv_tip_title;
      AppCompatTextView tipTitleText = ViewBindings.findChildViewById(rootView, id);
      if (tipTitleText == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout, or it throws ClassCastException once
      // all three children are found.
      return new LayoutTimerTipBinding((ConstraintLayout) rootView, timerTipIcon, tipMsgText,
          tipTitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
