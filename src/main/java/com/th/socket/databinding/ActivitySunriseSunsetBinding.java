/*
 * Holds typed references to the views of the activity_sunrise_sunset layout: a checkbox, two plain
 * cover views, a constraint Group, seven RelativeLayout rows, eight text views and an included
 * title bar. inflate always inflates detached, attaches by hand only on request, and hands the new
 * root to bind. bind resolves 20 ids one after another. If all are present, it wraps the title bar
 * in its own binding and builds the object. Otherwise it stops at the first missing id and throws
 * an exception naming it. The fields are final, so one instance keeps the same views for its whole
 * life.
 */
package com.th.socket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.common.databinding.LayoutTitleBarBinding;
import com.th.socket.R;

/**
 * Public final fields give direct access to each view. The class has no state beyond these
 * references.
 */
public final class ActivitySunriseSunsetBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbRepeatState;

  /**
   * Typed only as View, because the binding exposes no narrower class for this id. Callers that
   * need more must cast it themselves.
   */
  @NonNull
  public final View closeCover;

  @NonNull
  public final View closeCover2;

  /**
   * A ConstraintLayout Group is found and stored like any other child view, so it must also be
   * present under this id or bind throws.
   */
  @NonNull
  public final Group groupCover;

  @NonNull
  public final RelativeLayout rlSunriseOffset;

  @NonNull
  public final RelativeLayout rlSunriseState;

  @NonNull
  public final RelativeLayout rlSunriseSunset;

  @NonNull
  public final RelativeLayout rlSunriseSunsetOffset;

  @NonNull
  public final RelativeLayout rlSunriseSunsetSwitch;

  @NonNull
  public final RelativeLayout rlSunsetOffset;

  @NonNull
  public final RelativeLayout rlSunsetState;

  @NonNull
  public final LayoutTitleBarBinding titleBar;

  @NonNull
  public final TextView tvRepeatState;

  @NonNull
  public final TextView tvSunriseOffset;

  @NonNull
  public final TextView tvSunriseState;

  @NonNull
  public final TextView tvSunriseSunsetOffsetTips;

  @NonNull
  public final TextView tvSunriseSunsetSwitchTips;

  @NonNull
  public final TextView tvSunriseSunsetTips;

  @NonNull
  public final TextView tvSunsetOffset;

  @NonNull
  public final TextView tvSunsetState;

  /**
   * Assigns each argument to the field of the same name, with no checks. bind passes the arguments
   * in the same order as the lookups, followed by the converted title bar binding.
   */
  public ActivitySunriseSunsetBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbRepeatState, @NonNull View closeCover, @NonNull View closeCover2,
      @NonNull Group groupCover, @NonNull RelativeLayout rlSunriseOffset,
      @NonNull RelativeLayout rlSunriseState, @NonNull RelativeLayout rlSunriseSunset,
      @NonNull RelativeLayout rlSunriseSunsetOffset,
      @NonNull RelativeLayout rlSunriseSunsetSwitch, @NonNull RelativeLayout rlSunsetOffset,
      @NonNull RelativeLayout rlSunsetState, @NonNull LayoutTitleBarBinding titleBar,
      @NonNull TextView tvRepeatState, @NonNull TextView tvSunriseOffset,
      @NonNull TextView tvSunriseState, @NonNull TextView tvSunriseSunsetOffsetTips,
      @NonNull TextView tvSunriseSunsetSwitchTips, @NonNull TextView tvSunriseSunsetTips,
      @NonNull TextView tvSunsetOffset, @NonNull TextView tvSunsetState) {
    this.rootView = rootView;
    this.cbRepeatState = cbRepeatState;
    this.closeCover = closeCover;
    this.closeCover2 = closeCover2;
    this.groupCover = groupCover;
    this.rlSunriseOffset = rlSunriseOffset;
    this.rlSunriseState = rlSunriseState;
    this.rlSunriseSunset = rlSunriseSunset;
    this.rlSunriseSunsetOffset = rlSunriseSunsetOffset;
    this.rlSunriseSunsetSwitch = rlSunriseSunsetSwitch;
    this.rlSunsetOffset = rlSunsetOffset;
    this.rlSunsetState = rlSunsetState;
    this.titleBar = titleBar;
    this.tvRepeatState = tvRepeatState;
    this.tvSunriseOffset = tvSunriseOffset;
    this.tvSunriseState = tvSunriseState;
    this.tvSunriseSunsetOffsetTips = tvSunriseSunsetOffsetTips;
    this.tvSunriseSunsetSwitchTips = tvSunriseSunsetSwitchTips;
    this.tvSunriseSunsetTips = tvSunriseSunsetTips;
    this.tvSunsetOffset = tvSunsetOffset;
    this.tvSunsetState = tvSunsetState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout that bind received and cast.
    return rootView;
  }

  @NonNull
  public static ActivitySunriseSunsetBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for building a detached hierarchy: the root gets no parent layout params
    // and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySunriseSunsetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout params for the root. Attachment happens separately
    // below, so bind always receives the inflated root itself and never the parent.
    View root = inflater.inflate(R.layout.activity_sunrise_sunset, parent, false);
    // A true attachToParent with a null parent makes addView run on null and throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySunriseSunsetBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    // Any lookup that returns null leaves this labeled block early, so construction happens only
    // when all 20 ids resolved. The order of the lookups decides which id is reported when several
    // are missing.
    missingId: {
      // The R.id names mix camelCase and snake_case, and each must match the layout file exactly.
      // The field names, by contrast, are uniformly camelCase.
      id = R.id.cbRepeatState;
      CheckBox cbRepeatState = ViewBindings.findChildViewById(rootView, id);
      if (cbRepeatState == null) {
        break missingId;
      }

      id = R.id.close_cover;
      View closeCover = ViewBindings.findChildViewById(rootView, id);
      if (closeCover == null) {
        break missingId;
      }

      id = R.id.close_cover2;
      View closeCover2 = ViewBindings.findChildViewById(rootView, id);
      if (closeCover2 == null) {
        break missingId;
      }

      id = R.id.group_cover;
      // The declared type drives the generic cast, so a view of another class under group_cover
      // would throw ClassCastException here rather than being reported as missing.
      Group groupCover = ViewBindings.findChildViewById(rootView, id);
      if (groupCover == null) {
        break missingId;
      }

      id = R.id.rlSunriseOffset;
      RelativeLayout rlSunriseOffset = ViewBindings.findChildViewById(rootView, id);
      if (rlSunriseOffset == null) {
        break missingId;
      }

      id = R.id.rlSunriseState;
      RelativeLayout rlSunriseState = ViewBindings.findChildViewById(rootView, id);
      if (rlSunriseState == null) {
        break missingId;
      }

      id = R.id.rlSunriseSunset;
      RelativeLayout rlSunriseSunset = ViewBindings.findChildViewById(rootView, id);
      if (rlSunriseSunset == null) {
        break missingId;
      }

      id = R.id.rlSunriseSunsetOffset;
      RelativeLayout rlSunriseSunsetOffset = ViewBindings.findChildViewById(rootView, id);
      if (rlSunriseSunsetOffset == null) {
        break missingId;
      }

      id = R.id.rlSunriseSunsetSwitch;
      RelativeLayout rlSunriseSunsetSwitch = ViewBindings.findChildViewById(rootView, id);
      if (rlSunriseSunsetSwitch == null) {
        break missingId;
      }

      id = R.id.rlSunsetOffset;
      RelativeLayout rlSunsetOffset = ViewBindings.findChildViewById(rootView, id);
      if (rlSunsetOffset == null) {
        break missingId;
      }

      id = R.id.rlSunsetState;
      RelativeLayout rlSunsetState = ViewBindings.findChildViewById(rootView, id);
      if (rlSunsetState == null) {
        break missingId;
      }

      id = R.id.titleBar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // The found container is the root of the included title bar layout. Binding it here checks
      // that layout's own children, and that call can fail on its own if one of them is absent.
      LayoutTitleBarBinding binding_titleBar = LayoutTitleBarBinding.bind(titleBar);

      id = R.id.tv_repeat_state;
      TextView tvRepeatState = ViewBindings.findChildViewById(rootView, id);
      if (tvRepeatState == null) {
        break missingId;
      }

      id = R.id.tvSunriseOffset;
      TextView tvSunriseOffset = ViewBindings.findChildViewById(rootView, id);
      if (tvSunriseOffset == null) {
        break missingId;
      }

      id = R.id.tvSunriseState;
      TextView tvSunriseState = ViewBindings.findChildViewById(rootView, id);
      if (tvSunriseState == null) {
        break missingId;
      }

      id = R.id.tvSunriseSunsetOffsetTips;
      TextView tvSunriseSunsetOffsetTips = ViewBindings.findChildViewById(rootView, id);
      if (tvSunriseSunsetOffsetTips == null) {
        break missingId;
      }

      id = R.id.tvSunriseSunsetSwitchTips;
      TextView tvSunriseSunsetSwitchTips = ViewBindings.findChildViewById(rootView, id);
      if (tvSunriseSunsetSwitchTips == null) {
        break missingId;
      }

      id = R.id.tvSunriseSunsetTips;
      TextView tvSunriseSunsetTips = ViewBindings.findChildViewById(rootView, id);
      if (tvSunriseSunsetTips == null) {
        break missingId;
      }

      id = R.id.tvSunsetOffset;
      TextView tvSunsetOffset = ViewBindings.findChildViewById(rootView, id);
      if (tvSunsetOffset == null) {
        break missingId;
      }

      id = R.id.tvSunsetState;
      TextView tvSunsetState = ViewBindings.findChildViewById(rootView, id);
      if (tvSunsetState == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout, which getRoot then
      // returns under that type.
      return new ActivitySunriseSunsetBinding((ConstraintLayout) rootView, cbRepeatState,
          closeCover, closeCover2, groupCover, rlSunriseOffset, rlSunriseState, rlSunriseSunset,
          rlSunriseSunsetOffset, rlSunriseSunsetSwitch, rlSunsetOffset, rlSunsetState,
          binding_titleBar, tvRepeatState, tvSunriseOffset, tvSunriseState, tvSunriseSunsetOffsetTips,
          tvSunriseSunsetSwitchTips, tvSunriseSunsetTips, tvSunsetOffset, tvSunsetState);
    }
    // id is still set to the lookup that broke out. For example, if close_cover2 is absent, the
    // checkbox and close_cover are found first, and the message then names close_cover2 through
    // getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
