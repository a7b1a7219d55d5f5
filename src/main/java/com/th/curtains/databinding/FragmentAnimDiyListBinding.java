/*
 * Binds the fragment_anim_diy_list layout, exposing a nested ConstraintLayout, a RelativeLayout, a
 * RecyclerView and two TitleSeekbar widgets. inflate creates the tree and passes its root to bind.
 * bind looks up five ids one by one and builds the binding through the constructor only when every
 * one is present. The first missing id aborts binding with a NullPointerException carrying its
 * resource name.
 */
package com.th.curtains.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.common.widget.TitleSeekbar;
import com.th.curtains.R;

public final class FragmentAnimDiyListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A ConstraintLayout found beneath the root, which is itself a ConstraintLayout. They are
   * separate views, and only rootView is returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout optionsLayout;

  @NonNull
  public final RelativeLayout addDiyLayout;

  @NonNull
  public final RecyclerView diyList;

  /**
   * Both seekbars share the TitleSeekbar type, so if the tsb_bright and tsb_speed ids were swapped
   * in the layout, the casts in bind would not catch it.
   */
  @NonNull
  public final TitleSeekbar brightSeekbar;

  @NonNull
  public final TitleSeekbar speedSeekbar;

  public FragmentAnimDiyListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout optionsLayout, @NonNull RelativeLayout addDiyLayout,
      @NonNull RecyclerView diyList, @NonNull TitleSeekbar brightSeekbar,
      @NonNull TitleSeekbar speedSeekbar) {
    this.rootView = rootView;
    this.optionsLayout = optionsLayout;
    this.addDiyLayout = addDiyLayout;
    this.diyList = diyList;
    this.brightSeekbar = brightSeekbar;
    this.speedSeekbar = speedSeekbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAnimDiyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAnimDiyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with no attach gives the root layout params from the container while still
    // returning the layout's own root. A true attachToParent then requires a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.fragment_anim_diy_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAnimDiyListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Breaking out of this block skips the return, so any missing view leads straight to the throw
    // with id set.
    missingId: {
      id = R.id.cl_options;
      ConstraintLayout optionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (optionsLayout == null) {
        break missingId;
      }

      id = R.id.rl_add_diy;
      RelativeLayout addDiyLayout = ViewBindings.findChildViewById(rootView, id);
      if (addDiyLayout == null) {
        break missingId;
      }

      id = R.id.rv_diy;
      RecyclerView diyList = ViewBindings.findChildViewById(rootView, id);
      if (diyList == null) {
        break missingId;
      }

      id = R.id.tsb_bright;
      TitleSeekbar brightSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (brightSeekbar == null) {
        break missingId;
      }

      // Example: with tsb_bright present but tsb_speed missing, four lookups succeed. id ends as
      // tsb_speed, and the exception names that id.
      id = R.id.tsb_speed;
      TitleSeekbar speedSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (speedSeekbar == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a ConstraintLayout, or a
      // ClassCastException is thrown here.
      return new FragmentAnimDiyListBinding((ConstraintLayout) rootView, optionsLayout,
          addDiyLayout, diyList, brightSeekbar, speedSeekbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
