/*
 * Binds the Wi-Fi list screen. inflate builds R.layout.activity_wifi_list and hands the root to
 * bind. bind finds the RecyclerView, the included title bar and the tv_no_my_wifi text, and stops
 * with an exception at the first id it cannot find. Callers therefore get either a binding with
 * every field non-null or no binding at all.
 */
package com.project.huancaiapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.project.huancaiapp.R;
import com.th.common.databinding.LayoutTitleBarBinding;

public final class ActivityWifiListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvNoMyWifi;

  @NonNull
  public final LayoutTitleBarBinding titleBarBinding;

  @NonNull
  public final RecyclerView wifiList;

  /**
   * Parameter order is list, title bar, text, and the text view is stored in the field tvNoMyWifi.
   */
  public ActivityWifiListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView wifiList, @NonNull LayoutTitleBarBinding titleBarBinding,
      @NonNull AppCompatTextView noWifiText) {
    this.rootView = rootView;
    this.tvNoMyWifi = noWifiText;
    this.titleBarBinding = titleBarBinding;
    this.wifiList = wifiList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWifiListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWifiListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the new root for bind. A true attachToParent
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_wifi_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWifiListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Lookups run list, title bar, text. The first one missing leaves its id in id for the error
    // message, and the title bar is wrapped only after it is found.
    missingId: {
      id = R.id.rvWiFi;
      RecyclerView wifiList = ViewBindings.findChildViewById(rootView, R.id.rvWiFi);
      if (wifiList == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, R.id.title_bar);
      if (titleBar == null) {
        break missingId;
      }
      // Wrapping the included view gives typed access to the title bar's own children through
      // titleBarBinding.
      LayoutTitleBarBinding binding_titleBar = LayoutTitleBarBinding.bind(titleBar);

      id = R.id.tv_no_my_wifi;
      AppCompatTextView noWifiText = ViewBindings.findChildViewById(rootView, R.id.tv_no_my_wifi);
      if (noWifiText == null) {
        break missingId;
      }

      return new ActivityWifiListBinding((ConstraintLayout) rootView, wifiList, binding_titleBar,
          noWifiText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
