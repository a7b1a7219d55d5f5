/*
 * Holds typed references to the 12 required child views of the fragment_qc_mic layout, whose root
 * must be a ConstraintLayout. The inflate overloads build the view tree and pass it to bind. bind
 * finds each child by resource ID in a fixed order and either returns a filled instance or throws
 * a NullPointerException naming the first ID not found. Views from the Material library, the
 * shared com.th.common.widget package and the platform are mixed, and each field type must match
 * the class of the view under its ID.
 */
package com.th.qc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.th.common.widget.LineSegmentSeekBar;
import com.th.common.widget.MicRecordView;
import com.th.common.widget.WaveDialView;
import com.th.qc.R;

public final class FragmentQcMicBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layoutMic;

  @NonNull
  public final ConstraintLayout layoutSensitivity;

  @NonNull
  public final LinearLayout llPattern;

  @NonNull
  public final MicRecordView micRecord;

  @NonNull
  public final LineSegmentSeekBar sbSensitivity;

  /**
   * Typed as WaveDialView from com.th.common.widget, so the view with ID seekbar must be of that
   * class.
   */
  @NonNull
  public final WaveDialView seekbar;

  /**
   * A Material TabLayout here, while FragmentQcModeBinding binds the same R.id.tabLayout as
   * TextTab; this works because each bind searches only under its own root.
   */
  @NonNull
  public final TabLayout tabLayout;

  /**
   * The R.id.tv1 view is an ImageView here and a TextView in FragmentQcLightBinding, and each cast
   * holds only within its own layout.
   */
  @NonNull
  public final ImageView tv1;

  @NonNull
  public final TextView tvModel;

  @NonNull
  public final TextView tvOnlySupportBle;

  @NonNull
  public final TextView tvPrompt;

  @NonNull
  public final TextView tvSensitivity;

  /**
   * Only assigns its arguments; bind is the path that checks every view is present before
   * construction.
   */
  public FragmentQcMicBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutMic, @NonNull ConstraintLayout layoutSensitivity,
      @NonNull LinearLayout llPattern, @NonNull MicRecordView micRecord,
      @NonNull LineSegmentSeekBar sbSensitivity, @NonNull WaveDialView seekbar,
      @NonNull TabLayout tabLayout, @NonNull ImageView tv1, @NonNull TextView tvModel,
      @NonNull TextView tvOnlySupportBle, @NonNull TextView tvPrompt,
      @NonNull TextView tvSensitivity) {
    this.rootView = rootView;
    this.layoutMic = layoutMic;
    this.layoutSensitivity = layoutSensitivity;
    this.llPattern = llPattern;
    this.micRecord = micRecord;
    this.sbSensitivity = sbSensitivity;
    this.seekbar = seekbar;
    this.tabLayout = tabLayout;
    this.tv1 = tv1;
    this.tvModel = tvModel;
    this.tvOnlySupportBle = tvOnlySupportBle;
    this.tvPrompt = tvPrompt;
    this.tvSensitivity = tvSensitivity;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQcMicBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the root carries no container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQcMicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so LayoutParams come from parent without attaching; the addView
    // below attaches instead and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_qc_mic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQcMicBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id at the missing view; if micRecord
    // and tvPrompt are both missing, micRecord is reported because it is looked up first.
    missingId: {
      id = R.id.layout_mic;
      ConstraintLayout layoutMic = ViewBindings.findChildViewById(rootView, id);
      if (layoutMic == null) {
        break missingId;
      }

      id = R.id.layout_sensitivity;
      ConstraintLayout layoutSensitivity = ViewBindings.findChildViewById(rootView, id);
      if (layoutSensitivity == null) {
        break missingId;
      }

      id = R.id.ll_pattern;
      LinearLayout llPattern = ViewBindings.findChildViewById(rootView, id);
      if (llPattern == null) {
        break missingId;
      }

      id = R.id.micRecord;
      MicRecordView micRecord = ViewBindings.findChildViewById(rootView, id);
      if (micRecord == null) {
        break missingId;
      }

      id = R.id.sb_sensitivity;
      LineSegmentSeekBar sbSensitivity = ViewBindings.findChildViewById(rootView, id);
      if (sbSensitivity == null) {
        break missingId;
      }

      id = R.id.seekbar;
      WaveDialView seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv1;
      ImageView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_model;
      TextView tvModel = ViewBindings.findChildViewById(rootView, id);
      if (tvModel == null) {
        break missingId;
      }

      id = R.id.tv_only_support_ble;
      TextView tvOnlySupportBle = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlySupportBle == null) {
        break missingId;
      }

      id = R.id.tvPrompt;
      TextView tvPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvPrompt == null) {
        break missingId;
      }

      id = R.id.tv_sensitivity;
      TextView tvSensitivity = ViewBindings.findChildViewById(rootView, id);
      if (tvSensitivity == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all 12 children are found; any other root type
      // throws ClassCastException instead of the missing-view error.
      return new FragmentQcMicBinding((ConstraintLayout) rootView, layoutMic, layoutSensitivity,
          llPattern, micRecord, sbSensitivity, seekbar, tabLayout, tv1, tvModel, tvOnlySupportBle,
          tvPrompt, tvSensitivity);
    }
    // getResourceName supplies the full resource name for the message, such as one ending in
    // id/tv_model.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
