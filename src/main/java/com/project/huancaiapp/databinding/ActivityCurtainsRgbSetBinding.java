/*
 * Gives typed access to the views of the activity_curtains_rgb_set layout: three colour rows,
 * their radio buttons, the radio group, a tip text, a next button and an included title bar.
 * inflate builds the tree and calls bind. bind looks up each child by id and throws if any is
 * missing, so a constructed binding has no null fields.
 */
package com.project.huancaiapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.project.huancaiapp.R;
import com.th.common.databinding.LayoutTitleBarBinding;

public final class ActivityCurtainsRgbSetBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llBlue;

  @NonNull
  public final LinearLayout llGreen;

  @NonNull
  public final LinearLayout llRed;

  /**
   * Binding of the included layout found under R.id.main_top, not a plain view.
   */
  @NonNull
  public final LayoutTitleBarBinding mainTop;

  /**
   * Comes from R.id.rb_blue. greenRadio and redRadio likewise come from rb_green and rb_red, and
   * rgbGroup from rg_rgb.
   */
  @NonNull
  public final RadioButton blueRadio;

  @NonNull
  public final RadioButton greenRadio;

  @NonNull
  public final RadioButton redRadio;

  @NonNull
  public final RadioGroup rgbGroup;

  @NonNull
  public final TextView tvColorTip;

  @NonNull
  public final TextView tvNext;

  /**
   * Three RadioButtons and three LinearLayouts are passed side by side, so their order (blue,
   * green, red) must match the call in bind or the colours end up crossed.
   */
  public ActivityCurtainsRgbSetBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llBlue, @NonNull LinearLayout llGreen, @NonNull LinearLayout llRed,
      @NonNull LayoutTitleBarBinding mainTop, @NonNull RadioButton rbBlue,
      @NonNull RadioButton rbGreen, @NonNull RadioButton rbRed, @NonNull RadioGroup rgRgb,
      @NonNull TextView tvColorTip, @NonNull TextView tvNext) {
    this.rootView = rootView;
    this.llBlue = llBlue;
    this.llGreen = llGreen;
    this.llRed = llRed;
    this.mainTop = mainTop;
    this.blueRadio = rbBlue;
    this.greenRadio = rbGreen;
    this.redRadio = rbRed;
    this.rgbGroup = rgRgb;
    this.tvColorTip = tvColorTip;
    this.tvNext = tvNext;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCurtainsRgbSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCurtainsRgbSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the returned view is the layout root and not the parent. It is
    // attached afterwards only when asked, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_curtains_rgb_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCurtainsRgbSetBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Lookups run in this order and stop at the first absent view; id then holds that view's id
    // for the message below.
    missingId: {
      id = R.id.ll_blue;
      LinearLayout llBlue = ViewBindings.findChildViewById(rootView, id);
      if (llBlue == null) {
        break missingId;
      }

      id = R.id.ll_green;
      LinearLayout llGreen = ViewBindings.findChildViewById(rootView, id);
      if (llGreen == null) {
        break missingId;
      }

      id = R.id.ll_red;
      LinearLayout llRed = ViewBindings.findChildViewById(rootView, id);
      if (llRed == null) {
        break missingId;
      }

      id = R.id.main_top;
      View mainTop = ViewBindings.findChildViewById(rootView, id);
      if (mainTop == null) {
        break missingId;
      }
      // The title bar is located as a View and only then wrapped, so a missing main_top is
      // reported before LayoutTitleBarBinding.bind is ever called.
      LayoutTitleBarBinding binding_mainTop = LayoutTitleBarBinding.bind(mainTop);

      id = R.id.rb_blue;
      RadioButton rbBlue = ViewBindings.findChildViewById(rootView, id);
      if (rbBlue == null) {
        break missingId;
      }

      id = R.id.rb_green;
      RadioButton rbGreen = ViewBindings.findChildViewById(rootView, id);
      if (rbGreen == null) {
        break missingId;
      }

      id = R.id.rb_red;
      RadioButton rbRed = ViewBindings.findChildViewById(rootView, id);
      if (rbRed == null) {
        break missingId;
      }

      id = R.id.rg_rgb;
      RadioGroup rgRgb = ViewBindings.findChildViewById(rootView, id);
      if (rgRgb == null) {
        break missingId;
      }

      id = R.id.tv_color_tip;
      TextView tvColorTip = ViewBindings.findChildViewById(rootView, id);
      if (tvColorTip == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      // The root is cast only here, after every child was found. A root that is not a
      // ConstraintLayout fails with ClassCastException rather than the missing-view message.
      return new ActivityCurtainsRgbSetBinding((ConstraintLayout) rootView, llBlue, llGreen, llRed,
          binding_mainTop, rbBlue, rbGreen, rbRed, rgRgb, tvColorTip, tvNext);
    }
    // getResourceName gives the readable name of the id that broke the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
