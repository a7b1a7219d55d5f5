/*
 * Binds the hc_activity_touch_button_set layout, whose top element is a ConstraintLayout, to five
 * typed children plus the root. Both inflate methods inflate the layout and delegate to bind. bind
 * looks up the children in order and stops at the first missing one with a NullPointerException
 * naming its resource; otherwise it builds the binding. The title bar is kept as a nested
 * LayoutTitleBarBinding.
 */
package com.th.hc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.common.databinding.LayoutTitleBarBinding;
import com.th.hc.R;

public final class HcActivityTouchButtonSetBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout clButtonScene;

  @NonNull
  public final RecyclerView rvButtonScene;

  @NonNull
  public final LayoutTitleBarBinding titleBar;

  @NonNull
  public final TextView tvReset;

  @NonNull
  public final TextView tvSave;

  public HcActivityTouchButtonSetBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout clButtonScene, @NonNull RecyclerView rvButtonScene,
      @NonNull LayoutTitleBarBinding titleBar, @NonNull TextView tvReset,
      @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.clButtonScene = clButtonScene;
    this.rvButtonScene = rvButtonScene;
    this.titleBar = titleBar;
    this.tvReset = tvReset;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HcActivityTouchButtonSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HcActivityTouchButtonSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to resolve the root's layout attributes; attaching happens below through
    // addView. That call needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.hc_activity_touch_button_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HcActivityTouchButtonSetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    // Because the block is left by break, id keeps the value of the lookup that failed. For
    // example, a layout without tvReset reports R.id.tvReset, and tvSave is never searched.
    missingId: {
      id = R.id.clButtonScene;
      RelativeLayout clButtonScene = ViewBindings.findChildViewById(rootView, id);
      if (clButtonScene == null) {
        break missingId;
      }

      id = R.id.rvButtonScene;
      RecyclerView rvButtonScene = ViewBindings.findChildViewById(rootView, id);
      if (rvButtonScene == null) {
        break missingId;
      }

      id = R.id.titleBar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // Only this nested binding is stored, not the raw title bar view found above.
      LayoutTitleBarBinding binding_titleBar = LayoutTitleBarBinding.bind(titleBar);

      id = R.id.tvReset;
      TextView tvReset = ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      id = R.id.tvSave;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout; any other root type
      // throws a ClassCastException here.
      return new HcActivityTouchButtonSetBinding((ConstraintLayout) rootView, clButtonScene,
          rvButtonScene, binding_titleBar, tvReset, tvSave);
    }
    // Converts the failing id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
