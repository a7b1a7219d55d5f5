/*
 * Binds the views of one classic list item: a checkbox, an inner layout, a segmented seek bar and
 * two text views, with a RelativeLayout as root. inflate builds the layout and calls bind. bind
 * looks up five ids in order, takes rlContainer directly from the root, and returns a new binding.
 * The first id not found stops the search with an exception.
 */
package com.th.tvcolor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.common.widget.LineSegmentSeekBar;
import com.th.tvcolor.R;

public final class TvcolorAdapterClassicBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CheckBox checkScenery;

  /**
   * Holds the same object as rootView; both come from the root in bind.
   */
  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final RelativeLayout rlLayout;

  @NonNull
  public final LineSegmentSeekBar sbSpeed;

  @NonNull
  public final TextView tvBaibi;

  @NonNull
  public final TextView tvType;

  public TvcolorAdapterClassicBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox checkScenery, @NonNull RelativeLayout rlContainer,
      @NonNull RelativeLayout rlLayout, @NonNull LineSegmentSeekBar sbSpeed,
      @NonNull TextView tvBaibi, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.checkScenery = checkScenery;
    this.rlContainer = rlContainer;
    this.rlLayout = rlLayout;
    this.sbSpeed = sbSpeed;
    this.tvBaibi = tvBaibi;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TvcolorAdapterClassicBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TvcolorAdapterClassicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. false keeps root as the item layout itself rather
    // than the parent.
    View root = inflater.inflate(R.layout.tvcolor_adapter_classic, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TvcolorAdapterClassicBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.check_scenery;
      CheckBox checkScenery = ViewBindings.findChildViewById(rootView, id);
      if (checkScenery == null) {
        break missingId;
      }

      // Taken by cast instead of lookup, so it has no null check and can never be the reported
      // missing id. A root that is not a RelativeLayout throws ClassCastException.
      RelativeLayout rlContainer = (RelativeLayout) rootView;

      id = R.id.rl_layout;
      RelativeLayout rlLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlLayout == null) {
        break missingId;
      }

      id = R.id.sb_speed;
      LineSegmentSeekBar sbSpeed = ViewBindings.findChildViewById(rootView, id);
      if (sbSpeed == null) {
        break missingId;
      }

      id = R.id.tv_baibi;
      TextView tvBaibi = ViewBindings.findChildViewById(rootView, id);
      if (tvBaibi == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // The constructor is positional. tvBaibi and tvType are both TextView, so swapping them
      // would compile but bind them to the wrong views.
      return new TvcolorAdapterClassicBinding((RelativeLayout) rootView, checkScenery, rlContainer,
          rlLayout, sbSpeed, tvBaibi, tvType);
    }
    // Reports the failing id by resource name, in the form package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
