/*
 * Gives typed access to the switch layout: two image views and two text views under a LinearLayout
 * root that is also exposed as switchLayout. Both inflate overloads end in bind. bind casts the
 * root first, then looks up the four children in order and throws, naming the first id it cannot
 * find.
 */
package com.th.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.common.R;

public final class LayoutSwitchBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * This is the same object as rootView, because bind passes the cast root for both constructor
   * arguments.
   */
  @NonNull
  public final LinearLayout switchLayout;

  @NonNull
  public final AppCompatImageView ivSwitchClose;

  @NonNull
  public final AppCompatImageView ivSwitchOpen;

  @NonNull
  public final TextView tvSwitchOff;

  @NonNull
  public final TextView tvSwitchOn;

  public LayoutSwitchBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout switchLayout, @NonNull AppCompatImageView ivSwitchClose,
      @NonNull AppCompatImageView ivSwitchOpen, @NonNull TextView tvSwitchOff,
      @NonNull TextView tvSwitchOn) {
    this.rootView = rootView;
    this.switchLayout = switchLayout;
    this.ivSwitchClose = ivSwitchClose;
    this.ivSwitchOpen = ivSwitchOpen;
    this.tvSwitchOff = tvSwitchOff;
    this.tvSwitchOn = tvSwitchOn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. The explicit addView attaches the root, and it
    // throws NullPointerException if attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.layout_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSwitchBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below.
    int id;
    missingId: {
      // The cast runs before the lookups, so a root that is not a LinearLayout throws
      // ClassCastException even when all four children exist.
      LinearLayout switchLayout = (LinearLayout) rootView;

      // Lookup order picks the reported id. With both the close and open images missing, the
      // message names iv_switch_close.
      id = R.id.iv_switch_close;
      AppCompatImageView ivSwitchClose = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchClose == null) {
        break missingId;
      }

      id = R.id.iv_switch_open;
      AppCompatImageView ivSwitchOpen = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchOpen == null) {
        break missingId;
      }

      id = R.id.tv_switch_off;
      TextView tvSwitchOff = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchOff == null) {
        break missingId;
      }

      id = R.id.tv_switch_on;
      TextView tvSwitchOn = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchOn == null) {
        break missingId;
      }

      return new LayoutSwitchBinding(switchLayout, switchLayout, ivSwitchClose, ivSwitchOpen,
          tvSwitchOff, tvSwitchOn);
    }
    // The message pairs the fixed prefix with the package:type/entry name of whichever id was
    // being looked up at the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
