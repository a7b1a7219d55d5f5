/*
 * Inflates or wraps the humiture_layout_chart_regulator layout and keeps typed references to its
 * LinearLayout root and five image views numbered 0 to 4. Both inflate overloads finish in bind.
 * bind finds the five icons in index order and stops at the first absent one, so at most one
 * missing id is reported per attempt. The numbered fields let a caller pick an icon by position,
 * but the class itself holds them as separate fields, not in an array.
 */
package com.th.humiture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.th.humiture.R;

/**
 * View binding for humiture_layout_chart_regulator.xml.
 */
public final class HumitureLayoutChartRegulatorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * ivIcon0 to ivIcon4 map to ids iv_icon0 to iv_icon4. Code that needs them by index has to map
   * the number to the field itself.
   */
  @NonNull
  public final AppCompatImageView ivIcon0;

  @NonNull
  public final AppCompatImageView ivIcon1;

  @NonNull
  public final AppCompatImageView ivIcon2;

  @NonNull
  public final AppCompatImageView ivIcon3;

  @NonNull
  public final AppCompatImageView ivIcon4;

  /**
   * Five parameters of the same type in index order. Passing them in any other order would compile
   * but shift every icon.
   */
  private HumitureLayoutChartRegulatorBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivIcon0, @NonNull AppCompatImageView ivIcon1, @NonNull AppCompatImageView ivIcon2, @NonNull AppCompatImageView ivIcon3, @NonNull AppCompatImageView ivIcon4) {
    this.rootView = rootView;
    this.ivIcon0 = ivIcon0;
    this.ivIcon1 = ivIcon1;
    this.ivIcon2 = ivIcon2;
    this.ivIcon3 = ivIcon3;
    this.ivIcon4 = ivIcon4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HumitureLayoutChartRegulatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HumitureLayoutChartRegulatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so that the explicit addView below performs the attachment. The
    // inflater still uses the parent for layout params.
    View root = inflater.inflate(R.layout.humiture_layout_chart_regulator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HumitureLayoutChartRegulatorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked from iv_icon0 upward. For example, with iv_icon2 and iv_icon4 both absent, the
      // block breaks at iv_icon2 and iv_icon4 is never looked up.
      id = R.id.iv_icon0;
      AppCompatImageView ivIcon0 = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon0 == null) {
        break missingId;
      }

      id = R.id.iv_icon1;
      AppCompatImageView ivIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon1 == null) {
        break missingId;
      }

      id = R.id.iv_icon2;
      AppCompatImageView ivIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon2 == null) {
        break missingId;
      }

      id = R.id.iv_icon3;
      AppCompatImageView ivIcon3 = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon3 == null) {
        break missingId;
      }

      id = R.id.iv_icon4;
      AppCompatImageView ivIcon4 = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon4 == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, or this cast throws ClassCastException.
      return new HumitureLayoutChartRegulatorBinding((LinearLayout) rootView, ivIcon0, ivIcon1, ivIcon2, ivIcon3, ivIcon4);
    }
    // The label break ends here. The name of the first missing id is attached to the
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
