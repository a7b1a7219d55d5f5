/*
 * Holds typed references to the five required children of the view_device_state_mask layout: four
 * LinearLayout sections and one TextView under a ConstraintLayout root. inflate creates the tree
 * and passes it to bind. bind looks up the children one after another and stops at the first
 * absent one, so a binding exists only once all five are found. The fields are final, so a binding
 * keeps pointing at the views of the tree it was made from.
 */
package com.th.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.common.R;

public final class ViewDeviceStateMaskBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout layoutDisconnect;

  @NonNull
  public final LinearLayout layoutLightSwitch;

  @NonNull
  public final LinearLayout llOpenlight;

  @NonNull
  public final LinearLayout llReconnection;

  @NonNull
  public final TextView tvDisconnectTip;

  public ViewDeviceStateMaskBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout layoutDisconnect, @NonNull LinearLayout layoutLightSwitch,
      @NonNull LinearLayout llOpenlight, @NonNull LinearLayout llReconnection,
      @NonNull TextView tvDisconnectTip) {
    this.rootView = rootView;
    this.layoutDisconnect = layoutDisconnect;
    this.layoutLightSwitch = layoutLightSwitch;
    this.llOpenlight = llOpenlight;
    this.llReconnection = llReconnection;
    this.tvDisconnectTip = tvDisconnectTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDeviceStateMaskBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDeviceStateMaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies layout params only. Attaching happens in the flag check below,
    // which needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.view_device_state_mask, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDeviceStateMaskBinding bind(@NonNull View rootView) {
    // A missing child view ends in an exception naming its resource ID.
    int id;
    // Lookups run in the order layout_disconnect, layout_light_switch, ll_openlight,
    // ll_reconnection, tv_disconnect_tip. Because id is set before each one, the error names the
    // first missing view in that order.
    missingId: {
      id = R.id.layout_disconnect;
      // findChildViewById searches below rootView, not rootView itself, and returns null when no
      // descendant has the ID.
      LinearLayout layoutDisconnect = ViewBindings.findChildViewById(rootView, id);
      if (layoutDisconnect == null) {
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

      // For example, if the first four lookups succeed and tv_disconnect_tip is absent, id holds
      // R.id.tv_disconnect_tip at the break and the message ends in id/tv_disconnect_tip.
      id = R.id.tv_disconnect_tip;
      TextView tvDisconnectTip = ViewBindings.findChildViewById(rootView, id);
      if (tvDisconnectTip == null) {
        break missingId;
      }

      // The root is cast without a check. A root other than ConstraintLayout throws
      // ClassCastException, but only after all five lookups have passed.
      return new ViewDeviceStateMaskBinding((ConstraintLayout) rootView, layoutDisconnect,
          layoutLightSwitch, llOpenlight, llReconnection, tvDisconnectTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
