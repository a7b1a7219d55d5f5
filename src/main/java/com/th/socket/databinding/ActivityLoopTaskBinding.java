/*
 * Gives typed, non-null references to the views of the loop task screen so callers skip
 * findViewById. inflate creates the layout and passes its root to bind; bind looks up each id in
 * turn and either builds the binding or throws naming the first id it could not find. The included
 * title bar is kept as its own LayoutTitleBarBinding rather than as a view.
 */
package com.th.socket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.th.common.databinding.LayoutTitleBarBinding;
import com.th.socket.R;

/**
 * View binding for activity_loop_task.xml.
 */
public final class ActivityLoopTaskBinding implements ViewBinding {
  /**
   * bind casts the root to NestedScrollView, so the layout's root must be one or a
   * ClassCastException follows.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final CheckBox cbRepeatState;

  /**
   * Held as plain View, so any view type with this id is accepted.
   */
  @NonNull
  public final View closeCover;

  @NonNull
  public final View closeCover2;

  @NonNull
  public final View closeCover3;

  @NonNull
  public final LinearLayout closeCoverGroup;

  /**
   * rl_ fields are RelativeLayout; bind's cast fails if the layout uses another type for these
   * ids.
   */
  @NonNull
  public final RelativeLayout rlClosingDuration;

  @NonNull
  public final RelativeLayout rlEndTime;

  @NonNull
  public final RelativeLayout rlOpeningDuration;

  @NonNull
  public final RelativeLayout rlRepeatEndState;

  @NonNull
  public final RelativeLayout rlStartTime;

  /**
   * A binding, not a view: bind wraps the included layout found under title_bar.
   */
  @NonNull
  public final LayoutTitleBarBinding titleBar;

  @NonNull
  public final TextView tvClosingDuration;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvOpeningDuration;

  @NonNull
  public final TextView tvRepeatEndState;

  @NonNull
  public final TextView tvStartTime;

  /**
   * tvWeek1 to tvWeek7 are looked up one by one in that order, after the other fields.
   */
  @NonNull
  public final TextView tvWeek1;

  @NonNull
  public final TextView tvWeek2;

  @NonNull
  public final TextView tvWeek3;

  @NonNull
  public final TextView tvWeek4;

  @NonNull
  public final TextView tvWeek5;

  @NonNull
  public final TextView tvWeek6;

  @NonNull
  public final TextView tvWeek7;

  /**
   * Private: instances come only from bind, after every lookup has succeeded, so no field is ever
   * null.
   */
  private ActivityLoopTaskBinding(@NonNull NestedScrollView rootView, @NonNull CheckBox cbRepeatState, @NonNull View closeCover, @NonNull View closeCover2, @NonNull View closeCover3, @NonNull LinearLayout closeCoverGroup, @NonNull RelativeLayout rlClosingDuration, @NonNull RelativeLayout rlEndTime, @NonNull RelativeLayout rlOpeningDuration, @NonNull RelativeLayout rlRepeatEndState, @NonNull RelativeLayout rlStartTime, @NonNull LayoutTitleBarBinding titleBar, @NonNull TextView tvClosingDuration, @NonNull TextView tvEndTime, @NonNull TextView tvOpeningDuration, @NonNull TextView tvRepeatEndState, @NonNull TextView tvStartTime, @NonNull TextView tvWeek1, @NonNull TextView tvWeek2, @NonNull TextView tvWeek3, @NonNull TextView tvWeek4, @NonNull TextView tvWeek5, @NonNull TextView tvWeek6, @NonNull TextView tvWeek7) {
    this.rootView = rootView;
    this.cbRepeatState = cbRepeatState;
    this.closeCover = closeCover;
    this.closeCover2 = closeCover2;
    this.closeCover3 = closeCover3;
    this.closeCoverGroup = closeCoverGroup;
    this.rlClosingDuration = rlClosingDuration;
    this.rlEndTime = rlEndTime;
    this.rlOpeningDuration = rlOpeningDuration;
    this.rlRepeatEndState = rlRepeatEndState;
    this.rlStartTime = rlStartTime;
    this.titleBar = titleBar;
    this.tvClosingDuration = tvClosingDuration;
    this.tvEndTime = tvEndTime;
    this.tvOpeningDuration = tvOpeningDuration;
    this.tvRepeatEndState = tvRepeatEndState;
    this.tvStartTime = tvStartTime;
    this.tvWeek1 = tvWeek1;
    this.tvWeek2 = tvWeek2;
    this.tvWeek3 = tvWeek3;
    this.tvWeek4 = tvWeek4;
    this.tvWeek5 = tvWeek5;
    this.tvWeek6 = tvWeek6;
    this.tvWeek7 = tvWeek7;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // The same root that was handed to bind.
    return rootView;
  }

  @NonNull
  public static ActivityLoopTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller adds the returned root where it needs it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoopTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so a parent can supply layout params; attaching is done below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_loop_task, parent, false);
    if (attachToParent) {
      // Added before bind, which only searches below the root and does not care whether it has a
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoopTaskBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the view that was not found.
    int id;
    // Any break leaves this block, skips the constructor and reaches the throw below.
    missingId: {
      id = R.id.cb_repeat_state;
      // findChildViewById returns null when nothing below the root has this id, which ends the
      // lookup.
      CheckBox cbRepeatState = ViewBindings.findChildViewById(rootView, id);
      if (cbRepeatState == null) {
        break missingId;
      }

      id = R.id.close_cover;
      // Typed as View, so the lookup succeeds whatever kind of view carries close_cover.
      View closeCover = ViewBindings.findChildViewById(rootView, id);
      if (closeCover == null) {
        break missingId;
      }

      id = R.id.close_cover2;
      View closeCover2 = ViewBindings.findChildViewById(rootView, id);
      if (closeCover2 == null) {
        break missingId;
      }

      id = R.id.close_cover3;
      View closeCover3 = ViewBindings.findChildViewById(rootView, id);
      if (closeCover3 == null) {
        break missingId;
      }

      id = R.id.close_cover_group;
      LinearLayout closeCoverGroup = ViewBindings.findChildViewById(rootView, id);
      if (closeCoverGroup == null) {
        break missingId;
      }

      id = R.id.rl_closing_duration;
      RelativeLayout rlClosingDuration = ViewBindings.findChildViewById(rootView, id);
      if (rlClosingDuration == null) {
        break missingId;
      }

      id = R.id.rl_end_time;
      RelativeLayout rlEndTime = ViewBindings.findChildViewById(rootView, id);
      if (rlEndTime == null) {
        break missingId;
      }

      id = R.id.rl_opening_duration;
      RelativeLayout rlOpeningDuration = ViewBindings.findChildViewById(rootView, id);
      if (rlOpeningDuration == null) {
        break missingId;
      }

      id = R.id.rl_repeat_end_state;
      RelativeLayout rlRepeatEndState = ViewBindings.findChildViewById(rootView, id);
      if (rlRepeatEndState == null) {
        break missingId;
      }

      id = R.id.rl_start_time;
      RelativeLayout rlStartTime = ViewBindings.findChildViewById(rootView, id);
      if (rlStartTime == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // Found as a plain View first; a missing include breaks out like any other id.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // LayoutTitleBarBinding.bind checks the views inside the include and can throw for an id
      // there too.
      LayoutTitleBarBinding binding_titleBar = LayoutTitleBarBinding.bind(titleBar);

      id = R.id.tv_closing_duration;
      TextView tvClosingDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvClosingDuration == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_opening_duration;
      TextView tvOpeningDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvOpeningDuration == null) {
        break missingId;
      }

      id = R.id.tv_repeat_end_state;
      TextView tvRepeatEndState = ViewBindings.findChildViewById(rootView, id);
      if (tvRepeatEndState == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      // The seven week views are checked last; one of them missing still throws after all earlier
      // lookups succeeded.
      id = R.id.tv_week1;
      TextView tvWeek1 = ViewBindings.findChildViewById(rootView, id);
      if (tvWeek1 == null) {
        break missingId;
      }

      id = R.id.tv_week2;
      TextView tvWeek2 = ViewBindings.findChildViewById(rootView, id);
      if (tvWeek2 == null) {
        break missingId;
      }

      id = R.id.tv_week3;
      TextView tvWeek3 = ViewBindings.findChildViewById(rootView, id);
      if (tvWeek3 == null) {
        break missingId;
      }

      id = R.id.tv_week4;
      TextView tvWeek4 = ViewBindings.findChildViewById(rootView, id);
      if (tvWeek4 == null) {
        break missingId;
      }

      id = R.id.tv_week5;
      TextView tvWeek5 = ViewBindings.findChildViewById(rootView, id);
      if (tvWeek5 == null) {
        break missingId;
      }

      id = R.id.tv_week6;
      TextView tvWeek6 = ViewBindings.findChildViewById(rootView, id);
      if (tvWeek6 == null) {
        break missingId;
      }

      id = R.id.tv_week7;
      TextView tvWeek7 = ViewBindings.findChildViewById(rootView, id);
      if (tvWeek7 == null) {
        break missingId;
      }

      // Arguments follow the constructor order; the root cast to NestedScrollView happens only
      // once every view is found.
      return new ActivityLoopTaskBinding((NestedScrollView) rootView, cbRepeatState, closeCover, closeCover2, closeCover3, closeCoverGroup, rlClosingDuration, rlEndTime, rlOpeningDuration, rlRepeatEndState, rlStartTime, binding_titleBar, tvClosingDuration, tvEndTime, tvOpeningDuration, tvRepeatEndState, tvStartTime, tvWeek1, tvWeek2, tvWeek3, tvWeek4, tvWeek5, tvWeek6, tvWeek7);
    }
    // Turns the numeric id into its resource name so the message reads as a name.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is reported; ids after it are never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
