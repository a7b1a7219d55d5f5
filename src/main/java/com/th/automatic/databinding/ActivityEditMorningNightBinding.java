/*
 * Holds typed references to the views of the activity_edit_morning_night layout, covering check
 * box, image, container, list and text views, plus two nested bindings. The one-argument inflate
 * passes a null parent and no attaching to the three-argument form. That form inflates the layout,
 * optionally adds it to the parent, and hands the root to bind. bind resolves fourteen child ids
 * in a fixed order and passes the found views to the constructor. If any child is absent, bind
 * throws NullPointerException naming that id.
 */
package com.th.automatic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.automatic.R;
import com.th.common.databinding.LayoutTitleBarBinding;

public final class ActivityEditMorningNightBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final CheckBox cbOnOff;

  @NonNull
  public final ImageView ivAddDevice;

  @NonNull
  public final ImageView ivAutoTime;

  @NonNull
  public final ImageView ivLight;

  /**
   * Holds a binding, not a view: bind finds the view with id layout_top and wraps it with
   * LayoutTitleBarBinding.bind.
   */
  @NonNull
  public final LayoutTitleBarBinding titleBar;

  @NonNull
  public final RelativeLayout rlActionTime;

  @NonNull
  public final RelativeLayout rlDevice;

  @NonNull
  public final RelativeLayout rlEditTime;

  @NonNull
  public final RelativeLayout rlOnOff;

  @NonNull
  public final RecyclerView rvDevice;

  /**
   * Also a nested binding, built by LayoutTimeRepeatBinding.bind from the view with id
   * time_repeat_view.
   */
  @NonNull
  public final LayoutTimeRepeatBinding timeRepeatView;

  @NonNull
  public final TextView tvActionTime;

  @NonNull
  public final TextView tvMorningNight;

  @NonNull
  public final TextView tvSetTime;

  /**
   * The fifteen parameters, the root followed by the fourteen children, must come in exactly this
   * order. bind passes them in this order, and the fields are assigned one to one.
   */
  public ActivityEditMorningNightBinding(@NonNull RelativeLayout root, @NonNull CheckBox cbOnOff,
      @NonNull ImageView ivAddDevice, @NonNull ImageView ivAutoTime, @NonNull ImageView ivLight,
      @NonNull LayoutTitleBarBinding titleBar, @NonNull RelativeLayout rlActionTime,
      @NonNull RelativeLayout rlDevice, @NonNull RelativeLayout rlEditTime,
      @NonNull RelativeLayout rlOnOff, @NonNull RecyclerView rvDevice,
      @NonNull LayoutTimeRepeatBinding timeRepeatView, @NonNull TextView tvActionTime,
      @NonNull TextView tvMorningNight, @NonNull TextView tvSetTime) {
    this.root = root;
    this.cbOnOff = cbOnOff;
    this.ivAddDevice = ivAddDevice;
    this.ivAutoTime = ivAutoTime;
    this.ivLight = ivLight;
    this.titleBar = titleBar;
    this.rlActionTime = rlActionTime;
    this.rlDevice = rlDevice;
    this.rlEditTime = rlEditTime;
    this.rlOnOff = rlOnOff;
    this.rvDevice = rvDevice;
    this.timeRepeatView = timeRepeatView;
    this.tvActionTime = tvActionTime;
    this.tvMorningNight = tvMorningNight;
    this.tvSetTime = tvSetTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityEditMorningNightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditMorningNightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root layout params from that
    // parent. The addView below does the attaching and fails if parent is null while
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_edit_morning_night, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditMorningNightBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // Each step stores its id before the lookup, so after a break, id holds the first one not
    // found. For example, if cb_on_off, iv_add_device and iv_auto_time exist but iv_light does
    // not, the message names iv_light. Lookups after the missing one never run.
    missingId: {
      id = R.id.cb_on_off;
      CheckBox cbOnOff = ViewBindings.findChildViewById(rootView, id);
      if (cbOnOff == null) {
        break missingId;
      }

      id = R.id.iv_add_device;
      ImageView ivAddDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivAddDevice == null) {
        break missingId;
      }

      id = R.id.iv_auto_time;
      ImageView ivAutoTime = ViewBindings.findChildViewById(rootView, id);
      if (ivAutoTime == null) {
        break missingId;
      }

      id = R.id.iv_light;
      ImageView ivLight = ViewBindings.findChildViewById(rootView, id);
      if (ivLight == null) {
        break missingId;
      }

      id = R.id.layout_top;
      // This lookup is typed as plain View because the nested binding, not this class, decides how
      // its own children are read.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      LayoutTitleBarBinding binding_titleBar = LayoutTitleBarBinding.bind(titleBar);

      id = R.id.rl_action_time;
      RelativeLayout rlActionTime = ViewBindings.findChildViewById(rootView, id);
      if (rlActionTime == null) {
        break missingId;
      }

      id = R.id.rl_device;
      RelativeLayout rlDevice = ViewBindings.findChildViewById(rootView, id);
      if (rlDevice == null) {
        break missingId;
      }

      id = R.id.rl_edit_time;
      RelativeLayout rlEditTime = ViewBindings.findChildViewById(rootView, id);
      if (rlEditTime == null) {
        break missingId;
      }

      id = R.id.rl_on_off;
      RelativeLayout rlOnOff = ViewBindings.findChildViewById(rootView, id);
      if (rlOnOff == null) {
        break missingId;
      }

      id = R.id.rv_device;
      RecyclerView rvDevice = ViewBindings.findChildViewById(rootView, id);
      if (rvDevice == null) {
        break missingId;
      }

      id = R.id.time_repeat_view;
      View timeRepeatView = ViewBindings.findChildViewById(rootView, id);
      if (timeRepeatView == null) {
        break missingId;
      }
      // Like the title bar above, the view is checked for null first, so
      // LayoutTimeRepeatBinding.bind never gets a null view.
      LayoutTimeRepeatBinding binding_timeRepeatView = LayoutTimeRepeatBinding.bind(timeRepeatView);

      id = R.id.tv_action_time;
      TextView tvActionTime = ViewBindings.findChildViewById(rootView, id);
      if (tvActionTime == null) {
        break missingId;
      }

      id = R.id.tv_morning_night;
      TextView tvMorningNight = ViewBindings.findChildViewById(rootView, id);
      if (tvMorningNight == null) {
        break missingId;
      }

      id = R.id.tv_set_time;
      TextView tvSetTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSetTime == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ActivityEditMorningNightBinding((RelativeLayout) rootView, cbOnOff, ivAddDevice,
          ivAutoTime, ivLight, binding_titleBar, rlActionTime, rlDevice, rlEditTime, rlOnOff,
          rvDevice, binding_timeRepeatView, tvActionTime, tvMorningNight, tvSetTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
