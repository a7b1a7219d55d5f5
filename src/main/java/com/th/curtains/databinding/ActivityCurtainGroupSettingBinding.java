/*
 * Holds typed references to the group-settings layout's root and its ten required children.
 * inflate builds the view tree and passes the root to bind. bind looks up each child by id in a
 * fixed order and throws NullPointerException naming the first missing id. The title bar is the
 * view with id main_top, wrapped in a LayoutTitleBarBinding.
 */
package com.th.curtains.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.common.databinding.LayoutTitleBarBinding;
import com.th.curtains.R;

public final class ActivityCurtainGroupSettingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbFlipHorizontal;

  @NonNull
  public final LinearLayout llOver;

  /**
   * Found under the id main_top, not title_bar. Its inner views are reached through this binding.
   */
  @NonNull
  public final LayoutTitleBarBinding titleBar;

  @NonNull
  public final TextView name;

  @NonNull
  public final RelativeLayout rlFlipHorizontal;

  @NonNull
  public final RelativeLayout rlRgbSet;

  @NonNull
  public final RelativeLayout rlRightname;

  @NonNull
  public final RelativeLayout rlSort;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvName;

  public ActivityCurtainGroupSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbFlipHorizontal, @NonNull LinearLayout llOver,
      @NonNull LayoutTitleBarBinding titleBar, @NonNull TextView name,
      @NonNull RelativeLayout rlFlipHorizontal, @NonNull RelativeLayout rlRgbSet,
      @NonNull RelativeLayout rlRightname, @NonNull RelativeLayout rlSort,
      @NonNull TextView tvDelete, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.cbFlipHorizontal = cbFlipHorizontal;
    this.llOver = llOver;
    this.titleBar = titleBar;
    this.name = name;
    this.rlFlipHorizontal = rlFlipHorizontal;
    this.rlRgbSet = rlRgbSet;
    this.rlRightname = rlRightname;
    this.rlSort = rlSort;
    this.tvDelete = tvDelete;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCurtainGroupSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCurtainGroupSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root. The parent still supplies the
    // layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_curtain_group_setting, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCurtainGroupSettingBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.cb_flip_horizontal;
      CheckBox cbFlipHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (cbFlipHorizontal == null) {
        break missingId;
      }

      id = R.id.ll_over;
      LinearLayout llOver = ViewBindings.findChildViewById(rootView, id);
      if (llOver == null) {
        break missingId;
      }

      id = R.id.main_top;
      View mainTop = ViewBindings.findChildViewById(rootView, id);
      if (mainTop == null) {
        break missingId;
      }
      // Only main_top itself is checked here. LayoutTitleBarBinding.bind handles the views inside
      // it.
      LayoutTitleBarBinding binding_mainTop = LayoutTitleBarBinding.bind(mainTop);

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.rl_flip_horizontal;
      RelativeLayout rlFlipHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (rlFlipHorizontal == null) {
        break missingId;
      }

      id = R.id.rl_rgb_set;
      RelativeLayout rlRgbSet = ViewBindings.findChildViewById(rootView, id);
      if (rlRgbSet == null) {
        break missingId;
      }

      id = R.id.rl_rightname;
      RelativeLayout rlRightname = ViewBindings.findChildViewById(rootView, id);
      if (rlRightname == null) {
        break missingId;
      }

      id = R.id.rl_sort;
      RelativeLayout rlSort = ViewBindings.findChildViewById(rootView, id);
      if (rlSort == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ConstraintLayout, otherwise it throws
      // ClassCastException.
      return new ActivityCurtainGroupSettingBinding((ConstraintLayout) rootView, cbFlipHorizontal,
          llOver, binding_mainTop, name, rlFlipHorizontal, rlRgbSet, rlRightname, rlSort, tvDelete,
          tvName);
    }
    // id holds the lookup that failed. For example, if rl_sort is absent, the five ids before it
    // were found and the message names rl_sort.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
