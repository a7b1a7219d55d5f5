/*
 * Holds typed references to the same-group settings layout's root and four required children: the
 * flip-horizontal checkbox and its row, the RGB-setting row and the title bar. These use the same
 * ids as the matching fields of ActivityCurtainGroupSettingBinding but are inflated from
 * activity_curtain_same_group_setting. inflate passes the root to bind, which throws for the first
 * id it cannot find.
 */
package com.th.curtains.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.common.databinding.LayoutTitleBarBinding;
import com.th.curtains.R;

public final class ActivityCurtainSameGroupSettingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbFlipHorizontal;

  @NonNull
  public final LayoutTitleBarBinding titleBar;

  @NonNull
  public final RelativeLayout rlFlipHorizontal;

  @NonNull
  public final RelativeLayout rlRgbSet;

  /**
   * The constructor does no checks. Callers other than bind must pass non-null views in field
   * order, and the two RelativeLayout parameters are easy to swap without a compile error.
   */
  public ActivityCurtainSameGroupSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbFlipHorizontal, @NonNull LayoutTitleBarBinding titleBar,
      @NonNull RelativeLayout rlFlipHorizontal, @NonNull RelativeLayout rlRgbSet) {
    this.rootView = rootView;
    this.cbFlipHorizontal = cbFlipHorizontal;
    this.titleBar = titleBar;
    this.rlFlipHorizontal = rlFlipHorizontal;
    this.rlRgbSet = rlRgbSet;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCurtainSameGroupSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCurtainSameGroupSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root, and the parent still supplies the
    // layout params.
    View root = inflater.inflate(R.layout.activity_curtain_same_group_setting, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCurtainSameGroupSettingBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // The lookups run in alphabetical order of id name, so the first missing id in that order is
    // the one reported.
    missingId: {
      id = R.id.cb_flip_horizontal;
      CheckBox cbFlipHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (cbFlipHorizontal == null) {
        break missingId;
      }

      id = R.id.main_top;
      View mainTop = ViewBindings.findChildViewById(rootView, id);
      if (mainTop == null) {
        break missingId;
      }
      // Only main_top itself is checked here, and its inner views are bound by
      // LayoutTitleBarBinding.bind.
      LayoutTitleBarBinding binding_mainTop = LayoutTitleBarBinding.bind(mainTop);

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

      // The cast needs the layout root to be a ConstraintLayout, otherwise it throws
      // ClassCastException.
      return new ActivityCurtainSameGroupSettingBinding((ConstraintLayout) rootView,
          cbFlipHorizontal, binding_mainTop, rlFlipHorizontal, rlRgbSet);
    }
    // id holds the lookup that failed. For example, if only rl_rgb_set is absent, the message
    // names rl_rgb_set.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
