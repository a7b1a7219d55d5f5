/*
 * Holds typed references to the views of the activity_curtains layout, so callers read fields
 * instead of repeating id lookups. An instance comes from one of the inflate methods, which
 * inflate the layout and pass its root to bind, or from calling bind directly on a view already
 * inflated from that layout. bind resolves every required id under the root and wraps the included
 * title bar in its own binding before it runs the constructor, so a returned instance has every
 * field set. If any id is absent, no instance is made and a NullPointerException names the first
 * missing id.
 */
package com.th.curtains.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.common.databinding.LayoutTitleBarWhiteBinding;
import com.th.common.widget.ConnectStateImageView;
import com.th.curtains.R;

/**
 * All fields are final and assigned once in the constructor, so the set of views a binding refers
 * to never changes after bind returns.
 */
public final class ActivityCurtainsBinding implements ViewBinding {
  /**
   * Root of the layout, typed as NestedScrollView because bind casts the view it receives to that
   * type; getRoot returns this same reference.
   */
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final ConstraintLayout clPlaceHolder;

  @NonNull
  public final AppCompatImageView ivBg1;

  @NonNull
  public final ConnectStateImageView ivBleConnectState;

  @NonNull
  public final AppCompatImageView ivSwitch;

  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final LinearLayout layoutDisconnect;

  @NonNull
  public final ConstraintLayout layoutInfo;

  @NonNull
  public final LinearLayout layoutLightSwitch;

  @NonNull
  public final LinearLayout llOpenlight;

  @NonNull
  public final LinearLayout llReconnection;

  /**
   * Holds the binding of the included title bar rather than a raw view, so that bar's own children
   * are reached through this field.
   */
  @NonNull
  public final LayoutTitleBarWhiteBinding mainTop;

  @NonNull
  public final AppCompatTextView tvColor;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvDisconnectTip;

  @NonNull
  public final AppCompatTextView tvDiy;

  @NonNull
  public final AppCompatTextView tvMode;

  @NonNull
  public final AppCompatTextView tvRhythm;

  @NonNull
  public final AppCompatTextView tvText;

  @NonNull
  public final AppCompatTextView tvTime;

  /**
   * Only assigns its arguments and checks nothing, so bind is the path that ensures each argument
   * was actually found in the layout.
   */
  public ActivityCurtainsBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout clPlaceHolder, @NonNull AppCompatImageView ivBg1,
      @NonNull ConnectStateImageView ivBleConnectState, @NonNull AppCompatImageView ivSwitch,
      @NonNull ConstraintLayout layoutContent, @NonNull LinearLayout layoutDisconnect,
      @NonNull ConstraintLayout layoutInfo, @NonNull LinearLayout layoutLightSwitch,
      @NonNull LinearLayout llOpenlight, @NonNull LinearLayout llReconnection,
      @NonNull LayoutTitleBarWhiteBinding mainTop, @NonNull AppCompatTextView tvColor,
      @NonNull TextView tvDeviceName, @NonNull TextView tvDisconnectTip,
      @NonNull AppCompatTextView tvDiy, @NonNull AppCompatTextView tvMode,
      @NonNull AppCompatTextView tvRhythm, @NonNull AppCompatTextView tvText,
      @NonNull AppCompatTextView tvTime) {
    this.rootView = rootView;
    this.clPlaceHolder = clPlaceHolder;
    this.ivBg1 = ivBg1;
    this.ivBleConnectState = ivBleConnectState;
    this.ivSwitch = ivSwitch;
    this.layoutContent = layoutContent;
    this.layoutDisconnect = layoutDisconnect;
    this.layoutInfo = layoutInfo;
    this.layoutLightSwitch = layoutLightSwitch;
    this.llOpenlight = llOpenlight;
    this.llReconnection = llReconnection;
    this.mainTop = mainTop;
    this.tvColor = tvColor;
    this.tvDeviceName = tvDeviceName;
    this.tvDisconnectTip = tvDisconnectTip;
    this.tvDiy = tvDiy;
    this.tvMode = tvMode;
    this.tvRhythm = tvRhythm;
    this.tvText = tvText;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the narrowed NestedScrollView type, so callers need no cast to use scroll-view
    // methods on the root.
    return rootView;
  }

  @NonNull
  public static ActivityCurtainsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is not attached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCurtainsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attachToParent is true: the parent is passed only
    // so LayoutInflater can build layout params for the root. Attaching by hand below keeps root
    // as the layout's own root rather than the parent, which inflate would return if it attached.
    View root = inflater.inflate(R.layout.activity_curtains, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; with a null parent this call
      // throws a NullPointerException.
      parent.addView(root);
    }
    // bind runs after attaching, so if an id is missing the root has already been added to parent
    // when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ActivityCurtainsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // The lookups run in this fixed order. If both iv_bg1 and tv_time were absent, the block
      // would exit at iv_bg1 and only that id would be reported.
      id = R.id.cl_placeHolder;
      // findChildViewById searches the children of rootView, so each id must belong to a
      // descendant and is never matched against the root view itself.
      ConstraintLayout clPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (clPlaceHolder == null) {
        break missingId;
      }

      id = R.id.iv_bg1;
      AppCompatImageView ivBg1 = ViewBindings.findChildViewById(rootView, id);
      if (ivBg1 == null) {
        break missingId;
      }

      id = R.id.iv_ble_connect_state;
      ConnectStateImageView ivBleConnectState = ViewBindings.findChildViewById(rootView, id);
      if (ivBleConnectState == null) {
        break missingId;
      }

      id = R.id.iv_switch;
      AppCompatImageView ivSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitch == null) {
        break missingId;
      }

      id = R.id.layout_content;
      ConstraintLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_disconnect;
      LinearLayout layoutDisconnect = ViewBindings.findChildViewById(rootView, id);
      if (layoutDisconnect == null) {
        break missingId;
      }

      id = R.id.layout_info;
      ConstraintLayout layoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfo == null) {
        break missingId;
      }

      id = R.id.layout_light_switch;
      LinearLayout layoutLightSwitch = ViewBindings.findChildViewById(rootView, id);
      if (layoutLightSwitch == null) {
        break missingId;
      }

      id = R.id.ll_openlight;
      LinearLayout llOpenlight = ViewBindings.findChildViewById(rootView, id);
      if (llOpenlight == null) {
        break missingId;
      }

      id = R.id.ll_reconnection;
      LinearLayout llReconnection = ViewBindings.findChildViewById(rootView, id);
      if (llReconnection == null) {
        break missingId;
      }

      id = R.id.main_top;
      // Found as a plain View because LayoutTitleBarWhiteBinding.bind, called next, resolves the
      // bar's own children and produces the typed object stored in mainTop.
      View mainTop = ViewBindings.findChildViewById(rootView, id);
      if (mainTop == null) {
        break missingId;
      }
      LayoutTitleBarWhiteBinding binding_mainTop = LayoutTitleBarWhiteBinding.bind(mainTop);

      id = R.id.tv_color;
      AppCompatTextView tvColor = ViewBindings.findChildViewById(rootView, id);
      if (tvColor == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_disconnect_tip;
      TextView tvDisconnectTip = ViewBindings.findChildViewById(rootView, id);
      if (tvDisconnectTip == null) {
        break missingId;
      }

      id = R.id.tv_diy;
      AppCompatTextView tvDiy = ViewBindings.findChildViewById(rootView, id);
      if (tvDiy == null) {
        break missingId;
      }

      id = R.id.tv_mode;
      AppCompatTextView tvMode = ViewBindings.findChildViewById(rootView, id);
      if (tvMode == null) {
        break missingId;
      }

      id = R.id.tv_rhythm;
      AppCompatTextView tvRhythm = ViewBindings.findChildViewById(rootView, id);
      if (tvRhythm == null) {
        break missingId;
      }

      id = R.id.tv_text;
      AppCompatTextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tv_time;
      AppCompatTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast throws ClassCastException if bind was
      // given a view that is not a NestedScrollView.
      return new ActivityCurtainsBinding((NestedScrollView) rootView, clPlaceHolder, ivBg1,
          ivBleConnectState, ivSwitch, layoutContent, layoutDisconnect, layoutInfo,
          layoutLightSwitch, llOpenlight, llReconnection, binding_mainTop, tvColor, tvDeviceName,
          tvDisconnectTip, tvDiy, tvMode, tvRhythm, tvText, tvTime);
    }
    // id still holds the last value assigned, which is the one that failed. getResourceName
    // returns it in package:type/entry form, so a missing tv_time yields a message ending in
    // id/tv_time.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException, so code that wants to handle a layout
    // missing a view must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
