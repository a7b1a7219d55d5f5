/*
 * Holds typed references to the views of the activity_socket_counting_down layout: a
 * CountdownView, a CountdownTimeView, a cancel text, a state text and the title bar. The inflate
 * methods create the tree from that layout and pass its root to bind. bind finds the five children
 * in order and throws an exception naming the first one missing; otherwise it returns an instance
 * whose fields stay fixed.
 */
package com.th.socket.databinding;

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

import com.th.common.databinding.LayoutTitleBarBinding;
import com.th.socket.R;
import com.th.socket.widget.CountdownTimeView;
import com.th.socket.widget.CountdownView;

public final class ActivitySocketCountingDownBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * bind fills this field from R.id.seek_countdown, so the field name and the layout id differ.
   */
  @NonNull
  public final CountdownView countdownSeekBar;

  @NonNull
  public final LayoutTitleBarBinding titleBar;

  @NonNull
  public final AppCompatTextView tvCancel;

  /**
   * This is a CountdownTimeView, not a TextView; any other class at tv_countdown makes bind fail
   * with ClassCastException.
   */
  @NonNull
  public final CountdownTimeView tvCountdown;

  @NonNull
  public final TextView tvStateInfo;

  public ActivitySocketCountingDownBinding(@NonNull ConstraintLayout rootView,
      @NonNull CountdownView countdownSeekBar, @NonNull LayoutTitleBarBinding titleBar,
      @NonNull AppCompatTextView tvCancel, @NonNull CountdownTimeView tvCountdown,
      @NonNull TextView tvStateInfo) {
    this.rootView = rootView;
    this.countdownSeekBar = countdownSeekBar;
    this.titleBar = titleBar;
    this.tvCancel = tvCancel;
    this.tvCountdown = tvCountdown;
    this.tvStateInfo = tvStateInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySocketCountingDownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only lets the inflater create layout params; attaching is done by addView, so
   * attachToParent true requires a non-null parent.
   */
  @NonNull
  public static ActivitySocketCountingDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_socket_counting_down, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * For example, if seek_countdown is absent, the first lookup breaks at once, the title bar is
   * never bound, and the exception names seek_countdown.
   */
  @NonNull
  public static ActivitySocketCountingDownBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      id = R.id.seek_countdown;
      CountdownView countdownSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (countdownSeekBar == null) {
        break missingId;
      }

      id = R.id.titleBar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // The wrapping happens as soon as the title bar is found, before tv_cancel, tv_countdown and
      // tv_state_info are checked.
      LayoutTitleBarBinding binding_titleBar = LayoutTitleBarBinding.bind(titleBar);

      id = R.id.tv_cancel;
      AppCompatTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_countdown;
      CountdownTimeView tvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = R.id.tv_state_info;
      TextView tvStateInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvStateInfo == null) {
        break missingId;
      }

      return new ActivitySocketCountingDownBinding((ConstraintLayout) rootView, countdownSeekBar,
          binding_titleBar, tvCancel, tvCountdown, tvStateInfo);
    }
    // Only a break reaches here, and id still holds the id that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
