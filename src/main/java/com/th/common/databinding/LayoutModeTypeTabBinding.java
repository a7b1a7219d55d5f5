/*
 * Holds the mode-type tab layout as typed fields: a RelativeLayout root, a RadioGroup and four
 * RadioButtons. Both inflate overloads pass the inflated root to bind. bind looks the five
 * children up in a fixed order and stops at the first absent one, so a holder is built only when
 * all five are found.
 */
package com.th.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.common.R;

public final class LayoutModeTypeTabBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton tvColorfulLight;

  @NonNull
  public final RadioButton tvDiy;

  @NonNull
  public final RadioButton tvMode;

  @NonNull
  public final RadioButton tvWhiteLight;

  public LayoutModeTypeTabBinding(@NonNull RelativeLayout rootView,
      @NonNull RadioGroup radioGroup, @NonNull RadioButton tvColorfulLight,
      @NonNull RadioButton tvDiy, @NonNull RadioButton tvMode,
      @NonNull RadioButton tvWhiteLight) {
    this.rootView = rootView;
    this.radioGroup = radioGroup;
    this.tvColorfulLight = tvColorfulLight;
    this.tvDiy = tvDiy;
    this.tvMode = tvMode;
    this.tvWhiteLight = tvWhiteLight;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutModeTypeTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutModeTypeTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here. The root is attached by the addView below, which
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_mode_type_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutModeTypeTabBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below.
    int id;
    // id is reassigned before each lookup, so after a break it holds the id that failed. If tv_diy
    // and tv_mode were both absent, the break at tv_diy fires first and the message names tv_diy.
    missingId: {
      id = R.id.radioGroup;
      // findChildViewById searches the root's descendants and returns null when no view carries
      // the id, which is what the null checks below test for.
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.tv_colorful_light;
      RadioButton tvColorfulLight = ViewBindings.findChildViewById(rootView, id);
      if (tvColorfulLight == null) {
        break missingId;
      }

      id = R.id.tv_diy;
      RadioButton tvDiy = ViewBindings.findChildViewById(rootView, id);
      if (tvDiy == null) {
        break missingId;
      }

      id = R.id.tv_mode;
      RadioButton tvMode = ViewBindings.findChildViewById(rootView, id);
      if (tvMode == null) {
        break missingId;
      }

      id = R.id.tv_white_light;
      RadioButton tvWhiteLight = ViewBindings.findChildViewById(rootView, id);
      if (tvWhiteLight == null) {
        break missingId;
      }

      // This is reached only when all five lookups returned non-null. The root cast happens here,
      // so a root that is not a RelativeLayout throws ClassCastException at this point.
      return new LayoutModeTypeTabBinding((RelativeLayout) rootView, radioGroup, tvColorfulLight,
          tvDiy, tvMode, tvWhiteLight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
