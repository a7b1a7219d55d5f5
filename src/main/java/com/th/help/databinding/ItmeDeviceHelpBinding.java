/*
 * Binds one device row from itme_device_help, exposing the row's root and its device-name text
 * view. bind takes the root as both rootView and layout and looks up only tvDevName, so that
 * lookup is the one check that can throw.
 */
package com.th.help.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.help.R;

public final class ItmeDeviceHelpBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Always the same object as rootView, since bind fills both from the root.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView tvDevName;

  public ItmeDeviceHelpBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull TextView tvDevName) {
    this.rootView = rootView;
    this.layout = layout;
    this.tvDevName = tvDevName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItmeDeviceHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItmeDeviceHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false in this call; the addView below attaches the row, and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.itme_device_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItmeDeviceHelpBinding bind(@NonNull View rootView) {
    // The root view doubles as the "layout" view.
    int id;
    missingId: {
      // Taken by cast rather than lookup because findChildViewById does not match the root itself;
      // a root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.tvDevName;
      TextView tvDevName = ViewBindings.findChildViewById(rootView, id);
      if (tvDevName == null) {
        break missingId;
      }

      return new ItmeDeviceHelpBinding((ConstraintLayout) rootView, layout, tvDevName);
    }
    // Reached only when tvDevName is absent, the single lookup in this binding that can fail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
