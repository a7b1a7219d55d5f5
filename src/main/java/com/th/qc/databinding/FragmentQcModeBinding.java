/*
 * Binds the fragment_qc_mode layout, rooted at a ConstraintLayout, to a FrameLayout with ID
 * mode_fragment and a TextTab with ID tabLayout. inflate builds the tree, and bind looks up both
 * children in that order, throwing a NullPointerException that names the first absent ID.
 */
package com.th.qc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.common.widget.TextTab;
import com.th.qc.R;

public final class FragmentQcModeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout modeFragment;

  @NonNull
  public final TextTab tabLayout;

  public FragmentQcModeBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout modeFragment, @NonNull TextTab tabLayout) {
    this.rootView = rootView;
    this.modeFragment = modeFragment;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQcModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQcModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; addView does when attachToParent is true, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_qc_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQcModeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first, so if both children are absent the message names mode_fragment.
      id = R.id.mode_fragment;
      FrameLayout modeFragment = ViewBindings.findChildViewById(rootView, id);
      if (modeFragment == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TextTab tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, but only after both
      // children were found.
      return new FragmentQcModeBinding((ConstraintLayout) rootView, modeFragment, tabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
