/*
 * Holds typed references to the views of the activity_socket_countdown layout: a state panel, a
 * time list, hour and minute wheels, a start button, texts and the title bar. The inflate methods
 * build the tree from that layout and hand its root to bind. bind looks up each of eight children
 * in turn, throws an exception naming the first absent id, and otherwise builds the instance whose
 * getRoot returns that root.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.common.databinding.LayoutTitleBarBinding;
import com.th.common.widget.time.WheelView;
import com.th.socket.R;

public final class ActivitySocketCountdownBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layoutState;

  @NonNull
  public final RecyclerView listTime;

  /**
   * Both pickers are WheelView from the common widget package, so bind rejects a layout that uses
   * another view class at picker_hour or picker_minute, failing with ClassCastException.
   */
  @NonNull
  public final WheelView pickerHour;

  @NonNull
  public final WheelView pickerMinute;

  /**
   * This is the title bar's binding, not its view; bind creates it from the view under
   * R.id.titleBar.
   */
  @NonNull
  public final LayoutTitleBarBinding titleBar;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final AppCompatTextView tvStart;

  @NonNull
  public final TextView tvState;

  public ActivitySocketCountdownBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutState, @NonNull RecyclerView listTime,
      @NonNull WheelView pickerHour, @NonNull WheelView pickerMinute,
      @NonNull LayoutTitleBarBinding titleBar, @NonNull TextView tv1,
      @NonNull AppCompatTextView tvStart, @NonNull TextView tvState) {
    this.rootView = rootView;
    this.layoutState = layoutState;
    this.listTime = listTime;
    this.pickerHour = pickerHour;
    this.pickerMinute = pickerMinute;
    this.titleBar = titleBar;
    this.tv1 = tv1;
    this.tvStart = tvStart;
    this.tvState = tvState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySocketCountdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches; the parent only supplies layout params, and addView attaches
   * afterwards when asked, so true needs a non-null parent.
   */
  @NonNull
  public static ActivitySocketCountdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_socket_countdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * For example, if layout_state, list_time and both pickers exist but tv_1 does not, the title
   * bar binding has already been built, id holds R.id.tv_1, and the exception names that id.
   */
  @NonNull
  public static ActivitySocketCountdownBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      id = R.id.layout_state;
      ConstraintLayout layoutState = ViewBindings.findChildViewById(rootView, id);
      if (layoutState == null) {
        break missingId;
      }

      id = R.id.list_time;
      RecyclerView listTime = ViewBindings.findChildViewById(rootView, id);
      if (listTime == null) {
        break missingId;
      }

      id = R.id.picker_hour;
      WheelView pickerHour = ViewBindings.findChildViewById(rootView, id);
      if (pickerHour == null) {
        break missingId;
      }

      id = R.id.picker_minute;
      WheelView pickerMinute = ViewBindings.findChildViewById(rootView, id);
      if (pickerMinute == null) {
        break missingId;
      }

      id = R.id.titleBar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // This is built before tv_1, tv_start and tv_state are checked, so it runs even if one of
      // them is missing.
      LayoutTitleBarBinding binding_titleBar = LayoutTitleBarBinding.bind(titleBar);

      id = R.id.tv_1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_start;
      AppCompatTextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout passes every lookup and then fails at this cast.
      return new ActivitySocketCountdownBinding((ConstraintLayout) rootView, layoutState, listTime,
          pickerHour, pickerMinute, binding_titleBar, tv1, tvStart, tvState);
    }
    // Only a break reaches here; getResourceName gives the package:type/name form of the last id
    // tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
