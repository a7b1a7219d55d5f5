/*
 * Holds typed references to the root and twelve required children of the melody layout. These
 * include the colour-mode controls, the sensitivity seekbar, the tab strip with its indicator, the
 * ViewPager, the network-error views and the title bar. inflate builds the view tree and passes
 * the root to bind, which resolves each id in turn. bind throws NullPointerException naming the
 * first id it cannot find, so a built instance has every field set.
 */
package com.th.curtains.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.th.common.databinding.LayoutTitleBarBinding;
import com.th.common.widget.NetErrorView;
import com.th.common.widget.TextTab2;
import com.th.common.widget.TitleSeekbar;
import com.th.curtains.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityCurtainMelody2Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clNetError;

  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final ImageView ivColorNext;

  @NonNull
  public final ImageView ivColorPrevious;

  @NonNull
  public final ConstraintLayout layoutColorMode;

  @NonNull
  public final LinearLayoutCompat layoutControl;

  /**
   * Found under the id main_top and wrapped in LayoutTitleBarBinding, so its inner views are
   * reached through this binding.
   */
  @NonNull
  public final LayoutTitleBarBinding titleBar;

  @NonNull
  public final NetErrorView netErrorView;

  @NonNull
  public final TextTab2 tabLayout;

  @NonNull
  public final TitleSeekbar tsbSensitivity;

  @NonNull
  public final TextView tvColorMode;

  @NonNull
  public final ViewPager vpMic;

  /**
   * Three parameters are ConstraintLayouts and two are ImageViews, so swapping two of them still
   * compiles. Arguments must follow the field order.
   */
  public ActivityCurtainMelody2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clNetError, @NonNull MagicIndicator indicator,
      @NonNull ImageView ivColorNext, @NonNull ImageView ivColorPrevious,
      @NonNull ConstraintLayout layoutColorMode, @NonNull LinearLayoutCompat layoutControl,
      @NonNull LayoutTitleBarBinding titleBar, @NonNull NetErrorView netErrorView,
      @NonNull TextTab2 tabLayout, @NonNull TitleSeekbar tsbSensitivity,
      @NonNull TextView tvColorMode, @NonNull ViewPager vpMic) {
    this.rootView = rootView;
    this.clNetError = clNetError;
    this.indicator = indicator;
    this.ivColorNext = ivColorNext;
    this.ivColorPrevious = ivColorPrevious;
    this.layoutColorMode = layoutColorMode;
    this.layoutControl = layoutControl;
    this.titleBar = titleBar;
    this.netErrorView = netErrorView;
    this.tabLayout = tabLayout;
    this.tsbSensitivity = tsbSensitivity;
    this.tvColorMode = tvColorMode;
    this.vpMic = vpMic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCurtainMelody2Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCurtainMelody2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root. The parent still supplies the
    // layout params.
    View root = inflater.inflate(R.layout.activity_curtain_melody2, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCurtainMelody2Binding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // Ids are tried in alphabetical order of their names. When several views are missing, this
    // order decides which one the message names.
    missingId: {
      id = R.id.cl_net_error;
      // findChildViewById is generic, so a view of the wrong type under this id throws
      // ClassCastException at this assignment rather than giving null.
      ConstraintLayout clNetError = ViewBindings.findChildViewById(rootView, id);
      if (clNetError == null) {
        break missingId;
      }

      id = R.id.indicator;
      MagicIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.iv_color_next;
      ImageView ivColorNext = ViewBindings.findChildViewById(rootView, id);
      if (ivColorNext == null) {
        break missingId;
      }

      id = R.id.iv_color_previous;
      ImageView ivColorPrevious = ViewBindings.findChildViewById(rootView, id);
      if (ivColorPrevious == null) {
        break missingId;
      }

      id = R.id.layout_color_mode;
      ConstraintLayout layoutColorMode = ViewBindings.findChildViewById(rootView, id);
      if (layoutColorMode == null) {
        break missingId;
      }

      id = R.id.layout_control;
      LinearLayoutCompat layoutControl = ViewBindings.findChildViewById(rootView, id);
      if (layoutControl == null) {
        break missingId;
      }

      id = R.id.main_top;
      View mainTop = ViewBindings.findChildViewById(rootView, id);
      if (mainTop == null) {
        break missingId;
      }
      // Only main_top itself is checked here. The views inside the title bar are left to
      // LayoutTitleBarBinding.bind.
      LayoutTitleBarBinding binding_mainTop = LayoutTitleBarBinding.bind(mainTop);

      id = R.id.net_error_view;
      NetErrorView netErrorView = ViewBindings.findChildViewById(rootView, id);
      if (netErrorView == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TextTab2 tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tsb_sensitivity;
      TitleSeekbar tsbSensitivity = ViewBindings.findChildViewById(rootView, id);
      if (tsbSensitivity == null) {
        break missingId;
      }

      id = R.id.tv_color_mode;
      TextView tvColorMode = ViewBindings.findChildViewById(rootView, id);
      if (tvColorMode == null) {
        break missingId;
      }

      id = R.id.vp_mic;
      ViewPager vpMic = ViewBindings.findChildViewById(rootView, id);
      if (vpMic == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ConstraintLayout, otherwise it throws
      // ClassCastException.
      return new ActivityCurtainMelody2Binding((ConstraintLayout) rootView, clNetError, indicator,
          ivColorNext, ivColorPrevious, layoutColorMode, layoutControl, binding_mainTop,
          netErrorView, tabLayout, tsbSensitivity, tvColorMode, vpMic);
    }
    // id holds the lookup that failed. For example, if tv_color_mode is absent, ten lookups have
    // passed and the message names tv_color_mode.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
