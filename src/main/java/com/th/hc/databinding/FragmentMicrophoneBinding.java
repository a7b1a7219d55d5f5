/*
 * Holds typed references to the views of the fragment_microphone layout. inflate creates the tree
 * and passes its root to bind, which looks up every required child by ID in a fixed order. bind
 * then either constructs the binding or throws an exception naming the first missing ID. Unlike
 * the light binding, this class does not expose the root a second time as a separate field, so
 * rootView is the only reference to the scroll container.
 */
package com.th.hc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.th.common.widget.LineSegmentSeekBar;
import com.th.common.widget.MicRecordView;
import com.th.common.widget.WaveDialView;
import com.th.hc.R;

public final class FragmentMicrophoneBinding implements ViewBinding {
  /**
   * Only reference to the root container; getRoot returns it, and bind obtains it by casting
   * rather than by lookup.
   */
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final LinearLayout layoutSensitivity;

  @NonNull
  public final LinearLayout llMicTab;

  @NonNull
  public final MicRecordView micRecord;

  /**
   * Bound from the ID rl_layoutseek, which is spelled differently from the field name.
   */
  @NonNull
  public final RelativeLayout rlLayoutSeek;

  @NonNull
  public final LinearLayout rlMicDirection;

  @NonNull
  public final LinearLayout rlMicFattern;

  @NonNull
  public final LinearLayout rlSpeed;

  /**
   * The declared type is WaveDialView; the ID name seekbar has no bearing on which class the
   * lookup must find.
   */
  @NonNull
  public final WaveDialView seekbar;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvBaibi;

  @NonNull
  public final TextView tvMicDirection;

  @NonNull
  public final TextView tvMicFattern;

  @NonNull
  public final TextView tvOnlySupportBle;

  @NonNull
  public final TextView tvPrompt;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final LineSegmentSeekBar volumeView;

  /**
   * Assigns the arguments as given without checks; bind is the caller that ensures none of them is
   * null.
   */
  public FragmentMicrophoneBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout layoutSensitivity, @NonNull LinearLayout llMicTab,
      @NonNull MicRecordView micRecord, @NonNull RelativeLayout rlLayoutSeek,
      @NonNull LinearLayout rlMicDirection, @NonNull LinearLayout rlMicFattern,
      @NonNull LinearLayout rlSpeed, @NonNull WaveDialView seekbar, @NonNull TabLayout tabLayout,
      @NonNull TextView tvBaibi, @NonNull TextView tvMicDirection, @NonNull TextView tvMicFattern,
      @NonNull TextView tvOnlySupportBle, @NonNull TextView tvPrompt, @NonNull TextView tvSpeed,
      @NonNull LineSegmentSeekBar volumeView) {
    this.rootView = rootView;
    this.layoutSensitivity = layoutSensitivity;
    this.llMicTab = llMicTab;
    this.micRecord = micRecord;
    this.rlLayoutSeek = rlLayoutSeek;
    this.rlMicDirection = rlMicDirection;
    this.rlMicFattern = rlMicFattern;
    this.rlSpeed = rlSpeed;
    this.seekbar = seekbar;
    this.tabLayout = tabLayout;
    this.tvBaibi = tvBaibi;
    this.tvMicDirection = tvMicDirection;
    this.tvMicFattern = tvMicFattern;
    this.tvOnlySupportBle = tvOnlySupportBle;
    this.tvPrompt = tvPrompt;
    this.tvSpeed = tvSpeed;
    this.volumeView = volumeView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMicrophoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMicrophoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the root to parent only when asked, so bind always
    // receives the layout's own root. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_microphone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMicrophoneBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so a break out of the labelled block leaves it naming the
    // absent view. The lookups run in field order, and the first absent view ends the search.
    int id;
    missingId: {
      id = R.id.layout_sensitivity;
      LinearLayout layoutSensitivity = ViewBindings.findChildViewById(rootView, id);
      if (layoutSensitivity == null) {
        break missingId;
      }

      id = R.id.ll_mic_tab;
      LinearLayout llMicTab = ViewBindings.findChildViewById(rootView, id);
      if (llMicTab == null) {
        break missingId;
      }

      id = R.id.micRecord;
      MicRecordView micRecord = ViewBindings.findChildViewById(rootView, id);
      if (micRecord == null) {
        break missingId;
      }

      id = R.id.rl_layoutseek;
      RelativeLayout rlLayoutSeek = ViewBindings.findChildViewById(rootView, id);
      if (rlLayoutSeek == null) {
        break missingId;
      }

      id = R.id.rl_micdirection;
      LinearLayout rlMicDirection = ViewBindings.findChildViewById(rootView, id);
      if (rlMicDirection == null) {
        break missingId;
      }

      id = R.id.rl_micfattern;
      LinearLayout rlMicFattern = ViewBindings.findChildViewById(rootView, id);
      if (rlMicFattern == null) {
        break missingId;
      }

      id = R.id.rl_speed;
      LinearLayout rlSpeed = ViewBindings.findChildViewById(rootView, id);
      if (rlSpeed == null) {
        break missingId;
      }

      id = R.id.seekbar;
      WaveDialView seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      // The lookup's generic result is cast to TabLayout on assignment, so a different view type
      // under this ID throws ClassCastException instead of taking the break.
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_baibi;
      TextView tvBaibi = ViewBindings.findChildViewById(rootView, id);
      if (tvBaibi == null) {
        break missingId;
      }

      id = R.id.tv_micdirection;
      TextView tvMicDirection = ViewBindings.findChildViewById(rootView, id);
      if (tvMicDirection == null) {
        break missingId;
      }

      id = R.id.tv_micfattern;
      TextView tvMicFattern = ViewBindings.findChildViewById(rootView, id);
      if (tvMicFattern == null) {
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

      id = R.id.tv_speed;
      TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = R.id.volumeView;
      LineSegmentSeekBar volumeView = ViewBindings.findChildViewById(rootView, id);
      if (volumeView == null) {
        break missingId;
      }

      // The cast requires the root to be a NestedScrollView. Here it runs only after every lookup
      // has succeeded, and a wrong root type throws ClassCastException rather than the
      // missing-view exception.
      return new FragmentMicrophoneBinding((NestedScrollView) rootView, layoutSensitivity, llMicTab,
          micRecord, rlLayoutSeek, rlMicDirection, rlMicFattern, rlSpeed, seekbar, tabLayout,
          tvBaibi, tvMicDirection, tvMicFattern, tvOnlySupportBle, tvPrompt, tvSpeed, volumeView);
    }
    // Reached only through a break. The message carries the resource name of the last ID tried;
    // for example, if volumeView is the only absent view, every earlier lookup passes and its ID's
    // name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
