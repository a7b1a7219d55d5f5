/*
 * Binds the activity_device_wifi_info layout: five row containers, each with a title text and a
 * value text, plus a state icon, a state text and an included title bar. Both inflate overloads
 * create the tree and delegate to bind. bind walks the ids in a fixed order, wraps the title bar
 * view in its own binding, and constructs the object. If any lookup fails, it throws an exception
 * naming the first absent id, so callers either get every view or none.
 */
package com.project.huancaiapp.databinding;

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

import com.project.huancaiapp.R;
import com.th.common.databinding.LayoutTitleBarBinding;

public final class ActivityDeviceWifiInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clDeviceIp;

  @NonNull
  public final ConstraintLayout clDeviceMac;

  @NonNull
  public final ConstraintLayout clPacketLossRate;

  @NonNull
  public final ConstraintLayout clRssi;

  @NonNull
  public final ConstraintLayout clWifiName;

  @NonNull
  public final AppCompatImageView ivWifiState;

  /**
   * A nested binding built from the view under R.id.title_bar, not the view itself.
   */
  @NonNull
  public final LayoutTitleBarBinding titleBar;

  /**
   * Each value text such as tvDeviceIp has a separate title view such as tvDeviceIpTitle. Both are
   * looked up by their own ids, so one can be present without the other, and bind then fails.
   */
  @NonNull
  public final AppCompatTextView tvDeviceIp;

  @NonNull
  public final AppCompatTextView tvDeviceIpTitle;

  @NonNull
  public final AppCompatTextView tvDeviceMac;

  @NonNull
  public final AppCompatTextView tvDeviceMacTitle;

  @NonNull
  public final AppCompatTextView tvPacketLossRate;

  @NonNull
  public final AppCompatTextView tvPacketLossRateTitle;

  @NonNull
  public final AppCompatTextView tvRssi;

  @NonNull
  public final AppCompatTextView tvRssiTitle;

  @NonNull
  public final AppCompatTextView tvWifiName;

  @NonNull
  public final AppCompatTextView tvWifiNameTitle;

  @NonNull
  public final AppCompatTextView tvWifiState;

  /**
   * Most parameters are AppCompatTextViews, so the compiler cannot catch a swapped pair. The order
   * here must match the call at the end of bind exactly.
   */
  public ActivityDeviceWifiInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clDeviceIp, @NonNull ConstraintLayout clDeviceMac,
      @NonNull ConstraintLayout clPacketLossRate, @NonNull ConstraintLayout clRssi,
      @NonNull ConstraintLayout clWifiName, @NonNull AppCompatImageView ivWifiState,
      @NonNull LayoutTitleBarBinding titleBar, @NonNull AppCompatTextView tvDeviceIp,
      @NonNull AppCompatTextView tvDeviceIpTitle, @NonNull AppCompatTextView tvDeviceMac,
      @NonNull AppCompatTextView tvDeviceMacTitle, @NonNull AppCompatTextView tvPacketLossRate,
      @NonNull AppCompatTextView tvPacketLossRateTitle, @NonNull AppCompatTextView tvRssi,
      @NonNull AppCompatTextView tvRssiTitle, @NonNull AppCompatTextView tvWifiName,
      @NonNull AppCompatTextView tvWifiNameTitle, @NonNull AppCompatTextView tvWifiState) {
    this.rootView = rootView;
    this.clDeviceIp = clDeviceIp;
    this.clDeviceMac = clDeviceMac;
    this.clPacketLossRate = clPacketLossRate;
    this.clRssi = clRssi;
    this.clWifiName = clWifiName;
    this.ivWifiState = ivWifiState;
    this.titleBar = titleBar;
    this.tvDeviceIp = tvDeviceIp;
    this.tvDeviceIpTitle = tvDeviceIpTitle;
    this.tvDeviceMac = tvDeviceMac;
    this.tvDeviceMacTitle = tvDeviceMacTitle;
    this.tvPacketLossRate = tvPacketLossRate;
    this.tvPacketLossRateTitle = tvPacketLossRateTitle;
    this.tvRssi = tvRssi;
    this.tvRssiTitle = tvRssiTitle;
    this.tvWifiName = tvWifiName;
    this.tvWifiNameTitle = tvWifiNameTitle;
    this.tvWifiState = tvWifiState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Same object bind received; inflate returns its binding rather than the parent.
    return rootView;
  }

  @NonNull
  public static ActivityDeviceWifiInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the view is not attached, and its layout params are not
    // resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceWifiInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root, which bind requires.
    // Passing parent still lets its layout params apply to that root.
    View root = inflater.inflate(R.layout.activity_device_wifi_info, parent, false);
    if (attachToParent) {
      // Attachment is done manually here; a null parent with attachToParent set to true is not
      // accepted.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceWifiInfoBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Breaking out of this block skips the constructor. id keeps the id of the failed lookup; for
    // example, if cl_rssi is absent, the four ids before it resolve and the message names cl_rssi.
    missingId: {
      id = R.id.cl_device_ip;
      ConstraintLayout clDeviceIp = ViewBindings.findChildViewById(rootView, id);
      if (clDeviceIp == null) {
        break missingId;
      }

      id = R.id.cl_device_mac;
      ConstraintLayout clDeviceMac = ViewBindings.findChildViewById(rootView, id);
      if (clDeviceMac == null) {
        break missingId;
      }

      id = R.id.cl_packet_loss_rate;
      ConstraintLayout clPacketLossRate = ViewBindings.findChildViewById(rootView, id);
      if (clPacketLossRate == null) {
        break missingId;
      }

      id = R.id.cl_rssi;
      ConstraintLayout clRssi = ViewBindings.findChildViewById(rootView, id);
      if (clRssi == null) {
        break missingId;
      }

      id = R.id.cl_wifi_name;
      ConstraintLayout clWifiName = ViewBindings.findChildViewById(rootView, id);
      if (clWifiName == null) {
        break missingId;
      }

      id = R.id.iv_wifi_state;
      AppCompatImageView ivWifiState = ViewBindings.findChildViewById(rootView, id);
      if (ivWifiState == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // Done right after the title_bar lookup, so the nested binding exists before any later
      // lookup can fail.
      LayoutTitleBarBinding binding_titleBar = LayoutTitleBarBinding.bind(titleBar);

      id = R.id.tv_device_ip;
      AppCompatTextView tvDeviceIp = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceIp == null) {
        break missingId;
      }

      id = R.id.tv_device_ip_title;
      AppCompatTextView tvDeviceIpTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceIpTitle == null) {
        break missingId;
      }

      id = R.id.tv_device_mac;
      AppCompatTextView tvDeviceMac = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceMac == null) {
        break missingId;
      }

      id = R.id.tv_device_mac_title;
      AppCompatTextView tvDeviceMacTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceMacTitle == null) {
        break missingId;
      }

      id = R.id.tv_packet_loss_rate;
      AppCompatTextView tvPacketLossRate = ViewBindings.findChildViewById(rootView, id);
      if (tvPacketLossRate == null) {
        break missingId;
      }

      id = R.id.tv_packet_loss_rate_title;
      AppCompatTextView tvPacketLossRateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPacketLossRateTitle == null) {
        break missingId;
      }

      id = R.id.tv_rssi;
      AppCompatTextView tvRssi = ViewBindings.findChildViewById(rootView, id);
      if (tvRssi == null) {
        break missingId;
      }

      id = R.id.tv_rssi_title;
      AppCompatTextView tvRssiTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRssiTitle == null) {
        break missingId;
      }

      id = R.id.tv_wifi_name;
      AppCompatTextView tvWifiName = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiName == null) {
        break missingId;
      }

      id = R.id.tv_wifi_name_title;
      AppCompatTextView tvWifiNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiNameTitle == null) {
        break missingId;
      }

      id = R.id.tv_wifi_state;
      AppCompatTextView tvWifiState = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiState == null) {
        break missingId;
      }

      // rootView is cast only here. A root of another type passes every lookup above and then
      // throws ClassCastException.
      return new ActivityDeviceWifiInfoBinding((ConstraintLayout) rootView, clDeviceIp, clDeviceMac,
          clPacketLossRate, clRssi, clWifiName, ivWifiState, binding_titleBar, tvDeviceIp,
          tvDeviceIpTitle, tvDeviceMac, tvDeviceMacTitle, tvPacketLossRate, tvPacketLossRateTitle,
          tvRssi, tvRssiTitle, tvWifiName, tvWifiNameTitle, tvWifiState);
    }
    // Runs only after a break, turning the saved numeric id into its resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
