/*
 * Binds fragment_time, a NestedScrollView root containing three included layouts plus a countdown
 * CheckBox, a RelativeLayout and two TextViews. bind looks up seven IDs in order. For closelight,
 * in_openlight and timing_tip it finds the included top view, wraps it with the matching binding
 * class from com.th.common, and stores that nested binding instead of the raw view. If an ID is
 * absent, the remaining lookups are skipped and a NullPointerException names that ID.
 */
package com.th.hc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.common.databinding.CloseLightLayoutBinding;
import com.th.common.databinding.LayoutTimerTipBinding;
import com.th.common.databinding.OpenLightLayoutBinding;
import com.th.hc.R;

public final class FragmentTimeBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  /**
   * A nested binding for the included closelight layout; that layout's child views are reached
   * through this object.
   */
  @NonNull
  public final CloseLightLayoutBinding closelight;

  @NonNull
  public final TextView dumiao;

  @NonNull
  public final OpenLightLayoutBinding inOpenlight;

  @NonNull
  public final RelativeLayout rlTiming;

  @NonNull
  public final CheckBox switchCountdown;

  @NonNull
  public final LayoutTimerTipBinding timingTip;

  @NonNull
  public final TextView tvJishi;

  public FragmentTimeBinding(@NonNull NestedScrollView rootView,
      @NonNull CloseLightLayoutBinding closelight, @NonNull TextView dumiao,
      @NonNull OpenLightLayoutBinding inOpenlight, @NonNull RelativeLayout rlTiming,
      @NonNull CheckBox switchCountdown, @NonNull LayoutTimerTipBinding timingTip,
      @NonNull TextView tvJishi) {
    this.rootView = rootView;
    this.closelight = closelight;
    this.dumiao = dumiao;
    this.inOpenlight = inOpenlight;
    this.rlTiming = rlTiming;
    this.switchCountdown = switchCountdown;
    this.timingTip = timingTip;
    this.tvJishi = tvJishi;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and attaches manually only when asked; parent must be
    // non-null in that case.
    View root = inflater.inflate(R.layout.fragment_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTimeBinding bind(@NonNull View rootView) {
    int id;
    // Worked example: if closelight and dumiao resolve but in_openlight does not,
    // CloseLightLayoutBinding.bind has already run on closelight. id then equals
    // R.id.in_openlight, and the message names in_openlight.
    missingId: {
      id = R.id.closelight;
      View closelight = ViewBindings.findChildViewById(rootView, id);
      if (closelight == null) {
        break missingId;
      }
      // Nested binds are interleaved with the lookups, so this one runs before dumiao is even
      // searched for.
      CloseLightLayoutBinding binding_closelight = CloseLightLayoutBinding.bind(closelight);

      id = R.id.dumiao;
      TextView dumiao = ViewBindings.findChildViewById(rootView, id);
      if (dumiao == null) {
        break missingId;
      }

      id = R.id.in_openlight;
      // Looked up as a plain View because OpenLightLayoutBinding.bind, not this method, resolves
      // the included layout's children.
      View inOpenlight = ViewBindings.findChildViewById(rootView, id);
      if (inOpenlight == null) {
        break missingId;
      }
      OpenLightLayoutBinding binding_inOpenlight = OpenLightLayoutBinding.bind(inOpenlight);

      id = R.id.rl_timing;
      RelativeLayout rlTiming = ViewBindings.findChildViewById(rootView, id);
      if (rlTiming == null) {
        break missingId;
      }

      id = R.id.switch_countdown;
      CheckBox switchCountdown = ViewBindings.findChildViewById(rootView, id);
      if (switchCountdown == null) {
        break missingId;
      }

      id = R.id.timing_tip;
      // timing_tip is handled the same way: null check first, then the nested bind on the found
      // view.
      View timingTip = ViewBindings.findChildViewById(rootView, id);
      if (timingTip == null) {
        break missingId;
      }
      LayoutTimerTipBinding binding_timingTip = LayoutTimerTipBinding.bind(timingTip);

      id = R.id.tv_jishi;
      TextView tvJishi = ViewBindings.findChildViewById(rootView, id);
      if (tvJishi == null) {
        break missingId;
      }

      // The cast requires a NestedScrollView root. dumiao and tvJishi are both TextViews passed by
      // position, so swapping them would compile but attach each to the other's field.
      return new FragmentTimeBinding((NestedScrollView) rootView, binding_closelight, dumiao,
          binding_inOpenlight, rlTiming, switchCountdown, binding_timingTip, tvJishi);
    }
    // getResourceName turns the last attempted ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
