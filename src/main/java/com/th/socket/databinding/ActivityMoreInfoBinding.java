/*
 * Gives typed references to the views of the more info screen, a LinearLayout root with a title
 * bar include and several rows. inflate inflates the layout and feeds the root to bind, which
 * resolves every id in a fixed order; either all are found and the binding is built, or the first
 * id not found is named in a NullPointerException.
 */
package com.th.socket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.th.common.databinding.LayoutTitleBarBinding;
import com.th.socket.R;

/**
 * View binding for activity_more_info.xml.
 */
public final class ActivityMoreInfoBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so the layout root must be that type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed AppCompatImageView; the view with this id must be one for bind to succeed.
   */
  @NonNull
  public final AppCompatImageView ivRssiRefresh;

  /**
   * Wraps the included title bar; it is a binding with its own fields, not a view.
   */
  @NonNull
  public final LayoutTitleBarBinding layoutTop;

  /**
   * The rl_ rows are RelativeLayouts, each looked up separately in bind.
   */
  @NonNull
  public final RelativeLayout rlPid;

  @NonNull
  public final RelativeLayout rlPing;

  @NonNull
  public final RelativeLayout rlRssi;

  @NonNull
  public final RelativeLayout rlVirtualId;

  @NonNull
  public final RelativeLayout rlWlanMac;

  @NonNull
  public final TextView tvCloudName;

  @NonNull
  public final TextView tvPid;

  @NonNull
  public final TextView tvWifiRssi;

  @NonNull
  public final TextView tvWlanMac;

  /**
   * Reached only from bind once every view has been found, so all fields are set and non-null.
   */
  private ActivityMoreInfoBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivRssiRefresh, @NonNull LayoutTitleBarBinding layoutTop, @NonNull RelativeLayout rlPid, @NonNull RelativeLayout rlPing, @NonNull RelativeLayout rlRssi, @NonNull RelativeLayout rlVirtualId, @NonNull RelativeLayout rlWlanMac, @NonNull TextView tvCloudName, @NonNull TextView tvPid, @NonNull TextView tvWifiRssi, @NonNull TextView tvWlanMac) {
    this.rootView = rootView;
    this.ivRssiRefresh = ivRssiRefresh;
    this.layoutTop = layoutTop;
    this.rlPid = rlPid;
    this.rlPing = rlPing;
    this.rlRssi = rlRssi;
    this.rlVirtualId = rlVirtualId;
    this.rlWlanMac = rlWlanMac;
    this.tvCloudName = tvCloudName;
    this.tvPid = tvPid;
    this.tvWifiRssi = tvWifiRssi;
    this.tvWlanMac = tvWlanMac;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the view bind was given, typed as LinearLayout.
    return rootView;
  }

  @NonNull
  public static ActivityMoreInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMoreInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attaching happens next and needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_more_info, parent, false);
    if (attachToParent) {
      // The root goes into the parent before bind, which looks only at the root's children.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMoreInfoBinding bind(@NonNull View rootView) {
    // Keeps the last id tried, which the throw below turns into a name.
    int id;
    // Breaking out of this labeled block skips the constructor and goes to the throw.
    missingId: {
      id = R.id.iv_rssi_refresh;
      // A null from findChildViewById means no child of the root has this id.
      AppCompatImageView ivRssiRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivRssiRefresh == null) {
        break missingId;
      }

      id = R.id.layout_top;
      // The include is found as a plain View and wrapped on the next step.
      View layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }
      // The nested bind checks the include's own ids and throws if one of them is absent.
      LayoutTitleBarBinding binding_layoutTop = LayoutTitleBarBinding.bind(layoutTop);

      id = R.id.rl_pid;
      RelativeLayout rlPid = ViewBindings.findChildViewById(rootView, id);
      if (rlPid == null) {
        break missingId;
      }

      id = R.id.rl_ping;
      RelativeLayout rlPing = ViewBindings.findChildViewById(rootView, id);
      if (rlPing == null) {
        break missingId;
      }

      id = R.id.rl_rssi;
      RelativeLayout rlRssi = ViewBindings.findChildViewById(rootView, id);
      if (rlRssi == null) {
        break missingId;
      }

      id = R.id.rl_virtual_id;
      RelativeLayout rlVirtualId = ViewBindings.findChildViewById(rootView, id);
      if (rlVirtualId == null) {
        break missingId;
      }

      id = R.id.rl_wlan_mac;
      RelativeLayout rlWlanMac = ViewBindings.findChildViewById(rootView, id);
      if (rlWlanMac == null) {
        break missingId;
      }

      id = R.id.tv_cloud_name;
      TextView tvCloudName = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudName == null) {
        break missingId;
      }

      id = R.id.tv_pid;
      TextView tvPid = ViewBindings.findChildViewById(rootView, id);
      if (tvPid == null) {
        break missingId;
      }

      id = R.id.tv_wifi_rssi;
      TextView tvWifiRssi = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiRssi == null) {
        break missingId;
      }

      id = R.id.tv_wlan_mac;
      TextView tvWlanMac = ViewBindings.findChildViewById(rootView, id);
      if (tvWlanMac == null) {
        break missingId;
      }

      // Built only after all eleven lookups succeed; the root is cast to LinearLayout here.
      return new ActivityMoreInfoBinding((LinearLayout) rootView, ivRssiRefresh, binding_layoutTop, rlPid, rlPing, rlRssi, rlVirtualId, rlWlanMac, tvCloudName, tvPid, tvWifiRssi, tvWlanMac);
    }
    // Converts the failing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Names only the first missing view in lookup order.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
