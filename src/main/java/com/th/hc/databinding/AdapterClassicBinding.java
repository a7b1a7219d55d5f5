/*
 * Holds typed references to the views of the adapter_classic layout so callers reach them without
 * repeated id lookups. The inflate overloads inflate the layout and pass its root to bind. bind
 * looks up each required child in a fixed order and either builds the binding or throws an
 * exception naming the first id it could not find. The root view is stored twice, once as rootView
 * and once as parentLayout.
 */
package com.th.hc.databinding;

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
import com.th.hc.R;

public final class AdapterClassicBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CheckBox checkScenery;

  @NonNull
  public final RelativeLayout parentLayout;

  @NonNull
  public final RelativeLayout rlLayout;

  @NonNull
  public final LineSegmentSeekBar speedBar;

  @NonNull
  public final TextView baibiText;

  @NonNull
  public final TextView typeText;

  public AdapterClassicBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox checkScenery,
      @NonNull RelativeLayout parentLayout, @NonNull RelativeLayout rlLayout,
      @NonNull LineSegmentSeekBar speedBar, @NonNull TextView baibiText,
      @NonNull TextView typeText) {
    this.rootView = rootView;
    this.checkScenery = checkScenery;
    this.parentLayout = parentLayout;
    this.rlLayout = rlLayout;
    this.speedBar = speedBar;
    this.baibiText = baibiText;
    this.typeText = typeText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterClassicBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterClassicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and then adding the view by hand lets the parent supply
    // layout params while bind still receives the layout's own root rather than the parent. When
    // attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.adapter_classic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterClassicBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error message.
    int id;
    // Labeled block: any lookup that returns null breaks out while id still holds the failing id,
    // so the code after the block can name it. The return inside the block is reached only when
    // every lookup succeeds.
    missingId: {
      id = R.id.check_scenery;
      CheckBox checkScenery = ViewBindings.findChildViewById(rootView, id);
      if (checkScenery == null) {
        break missingId;
      }

      // parentLayout needs no lookup because it is the root itself. The root must therefore be a
      // RelativeLayout, or this cast throws ClassCastException.
      RelativeLayout parentLayout = (RelativeLayout) rootView;

      id = R.id.rl_layout;
      RelativeLayout rlLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlLayout == null) {
        break missingId;
      }

      id = R.id.sb_speed;
      LineSegmentSeekBar speedBar = ViewBindings.findChildViewById(rootView, id);
      if (speedBar == null) {
        break missingId;
      }

      id = R.id.tv_baibi;
      TextView baibiText = ViewBindings.findChildViewById(rootView, id);
      if (baibiText == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView typeText = ViewBindings.findChildViewById(rootView, id);
      if (typeText == null) {
        break missingId;
      }

      return new AdapterClassicBinding((RelativeLayout) rootView, checkScenery, parentLayout,
          rlLayout, speedBar, baibiText, typeText);
    }
    // Converts the numeric id to its resource name in package:id/name form, so a missing tv_type
    // is reported by that name rather than as a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
