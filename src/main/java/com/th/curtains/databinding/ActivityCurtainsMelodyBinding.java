/*
 * Holds typed references to the views of the activity_curtains_melody layout, so callers can reach
 * them without repeated lookups. Both inflate overloads load the layout and pass its root to bind.
 * bind resolves eleven child views by ID in a fixed order, wraps the main_top view in its own
 * LayoutTitleBarBinding, and hands everything to the constructor. All fields are final and set
 * once. A lookup that finds nothing ends bind with a NullPointerException naming that ID.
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

import com.th.common.databinding.LayoutTitleBarBinding;
import com.th.common.widget.RecordView;
import com.th.common.widget.TextTab2;
import com.th.common.widget.TitleSeekbar;
import com.th.curtains.R;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.indicator.IndicatorView;

public final class ActivityCurtainsMelodyBinding implements ViewBinding {
  /**
   * Top view of the inflated layout; bind casts it to ConstraintLayout, so the layout's root must
   * be that class.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BannerViewPager bannerView;

  @NonNull
  public final IndicatorView indicatorView;

  @NonNull
  public final ImageView ivColorNext;

  @NonNull
  public final ImageView ivColorPrevious;

  @NonNull
  public final ConstraintLayout layoutColorMode;

  @NonNull
  public final LinearLayoutCompat layoutControl;

  /**
   * Nested binding for the title bar, not the raw view; the title bar's inner views are reached
   * through this object.
   */
  @NonNull
  public final LayoutTitleBarBinding mainTop;

  @NonNull
  public final TextTab2 tabLayout;

  @NonNull
  public final TitleSeekbar tsbSensitivity;

  @NonNull
  public final TextView tvColorMode;

  @NonNull
  public final RecordView tvRecord;

  /**
   * Stores the given views as they are; bind is the path that checks them, so direct callers must
   * pass non-null views themselves.
   */
  public ActivityCurtainsMelodyBinding(@NonNull ConstraintLayout rootView,
      @NonNull BannerViewPager bannerView, @NonNull IndicatorView indicatorView,
      @NonNull ImageView ivColorNext, @NonNull ImageView ivColorPrevious,
      @NonNull ConstraintLayout layoutColorMode, @NonNull LinearLayoutCompat layoutControl,
      @NonNull LayoutTitleBarBinding mainTop, @NonNull TextTab2 tabLayout,
      @NonNull TitleSeekbar tsbSensitivity, @NonNull TextView tvColorMode,
      @NonNull RecordView tvRecord) {
    this.rootView = rootView;
    this.bannerView = bannerView;
    this.indicatorView = indicatorView;
    this.ivColorNext = ivColorNext;
    this.ivColorPrevious = ivColorPrevious;
    this.layoutColorMode = layoutColorMode;
    this.layoutControl = layoutControl;
    this.mainTop = mainTop;
    this.tabLayout = tabLayout;
    this.tsbSensitivity = tsbSensitivity;
    this.tvColorMode = tvColorMode;
    this.tvRecord = tvRecord;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCurtainsMelodyBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout parameters from the XML have nothing to be resolved
    // against and are dropped; use the three-argument form when they matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCurtainsMelodyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout parameters; attaching
    // is done by hand below, which keeps the returned view the inflated root rather than the
    // parent.
    View root = inflater.inflate(R.layout.activity_curtains_melody, parent, false);
    // A true flag with a null parent throws a NullPointerException at addView, so attaching
    // requires a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCurtainsMelodyBinding bind(@NonNull View rootView) {
    // Looks up each direct child; the first missing one breaks out to report its ID.
    int id;
    // The labelled block lets any failed lookup jump past the constructor call to the error path,
    // with id still holding the ID that failed.
    missingId: {
      id = R.id.banner_view;
      // The generic result is cast to the declared type on assignment, so a view with this ID but
      // a different class throws ClassCastException rather than yielding null.
      BannerViewPager bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.indicator_view;
      IndicatorView indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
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
      // Found as a plain View because only its nested binding is kept.
      View mainTop = ViewBindings.findChildViewById(rootView, id);
      if (mainTop == null) {
        break missingId;
      }
      // Wrapping happens before the remaining lookups, so the title bar's own bind runs even if a
      // later view turns out to be missing.
      LayoutTitleBarBinding binding_mainTop = LayoutTitleBarBinding.bind(mainTop);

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

      id = R.id.tv_record;
      RecordView tvRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvRecord == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new ActivityCurtainsMelodyBinding((ConstraintLayout) rootView, bannerView,
          indicatorView, ivColorNext, ivColorPrevious, layoutColorMode, layoutControl,
          binding_mainTop, tabLayout, tsbSensitivity, tvColorMode, tvRecord);
    }
    // Turns the numeric ID into its full resource name, for example one ending in id/tv_record
    // when that was the failed lookup, so the message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
