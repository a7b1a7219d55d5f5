/*
 * Binds the dialog_timing layout, whose root is a LinearLayout. It exposes a RelativeLayout llDia,
 * a LinearLayout llSure, a text view and a WaveDialViewUtil view. inflate builds the tree and bind
 * resolves the four children by ID, returning a complete binding or throwing with the first
 * missing ID's name.
 */
package com.th.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.common.R;
import com.th.common.widget.WaveDialViewUtil;

public final class DialogTimingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RelativeLayout llDia;

  @NonNull
  public final LinearLayout llSure;

  /**
   * Bound to the resource ID mCode, so the field name and the layout ID differ. Searching the
   * layout for code will not find this view.
   */
  @NonNull
  public final TextView code;

  @NonNull
  public final WaveDialViewUtil seekbar;

  public DialogTimingBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout llDia,
      @NonNull LinearLayout llSure, @NonNull TextView code, @NonNull WaveDialViewUtil seekbar) {
    this.rootView = rootView;
    this.llDia = llDia;
    this.llSure = llSure;
    this.code = code;
    this.seekbar = seekbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTimingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTimingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the layout root, not the parent, is what bind receives.
    // If attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.dialog_timing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTimingBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order ll_dia, ll_sure, mCode, seekbar. If several are missing, the
    // exception names only the first one in that order.
    missingId: {
      id = R.id.ll_dia;
      RelativeLayout llDia = ViewBindings.findChildViewById(rootView, id);
      if (llDia == null) {
        break missingId;
      }

      id = R.id.ll_sure;
      LinearLayout llSure = ViewBindings.findChildViewById(rootView, id);
      if (llSure == null) {
        break missingId;
      }

      id = R.id.mCode;
      TextView code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      id = R.id.seekbar;
      WaveDialViewUtil seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      // Reached only when all four views were found. The cast throws ClassCastException unless the
      // layout root is a LinearLayout.
      return new DialogTimingBinding((LinearLayout) rootView, llDia, llSure, code, seekbar);
    }
    // Maps the stored ID to its resource name so the message shows which required view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
