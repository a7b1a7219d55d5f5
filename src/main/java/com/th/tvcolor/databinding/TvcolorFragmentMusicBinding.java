/*
 * Binds the tvcolor_fragment_music layout: inflate builds it, and bind collects twelve required
 * children by id and wraps them with the root in one object. The lookups run in a fixed order and
 * stop at the first missing view, whose resource name goes into a NullPointerException. scrollView
 * is not a child at all; it is the root cast to NestedScrollView, so it and rootView are one
 * object. No field changes after construction.
 */
package com.th.tvcolor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.tvcolor.R;

public final class TvcolorFragmentMusicBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  /**
   * Typed as RelativeLayout despite the cl prefix, because bind assigns the cl_rhythmic_direction
   * lookup to this type; a view of another class under that id throws ClassCastException in bind.
   */
  @NonNull
  public final RelativeLayout clRhythmicDirection;

  @NonNull
  public final ConstraintLayout clRhythmicVelocity;

  @NonNull
  public final AppCompatRadioButton rbDev0;

  @NonNull
  public final AppCompatRadioButton rbDev1;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RadioGroup rgDev;

  @NonNull
  public final RelativeLayout rlOnlySupportBle;

  @NonNull
  public final SeekBar sbSensitivity;

  @NonNull
  public final TextView tvRhythmicDirection;

  @NonNull
  public final TextView tvRhythmicDirectionTip;

  @NonNull
  public final TextView tvRhythmicVelocity;

  @NonNull
  public final TextView tvSensitivity;

  /**
   * Filled from the root itself after every child lookup, so it is the same object as rootView.
   */
  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Stores references only; bind is the path that checks them, and it passes scrollView last to
   * match this signature.
   */
  public TvcolorFragmentMusicBinding(@NonNull NestedScrollView rootView,
      @NonNull RelativeLayout clRhythmicDirection,
      @NonNull ConstraintLayout clRhythmicVelocity, @NonNull AppCompatRadioButton rbDev0,
      @NonNull AppCompatRadioButton rbDev1, @NonNull RecyclerView recyclerView,
      @NonNull RadioGroup rgDev, @NonNull RelativeLayout rlOnlySupportBle,
      @NonNull SeekBar sbSensitivity, @NonNull TextView tvRhythmicDirection,
      @NonNull TextView tvRhythmicDirectionTip, @NonNull TextView tvRhythmicVelocity,
      @NonNull TextView tvSensitivity, @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.clRhythmicDirection = clRhythmicDirection;
    this.clRhythmicVelocity = clRhythmicVelocity;
    this.rbDev0 = rbDev0;
    this.rbDev1 = rbDev1;
    this.recyclerView = recyclerView;
    this.rgDev = rgDev;
    this.rlOnlySupportBle = rlOnlySupportBle;
    this.sbSensitivity = sbSensitivity;
    this.tvRhythmicDirection = tvRhythmicDirection;
    this.tvRhythmicDirectionTip = tvRhythmicDirectionTip;
    this.tvRhythmicVelocity = tvRhythmicVelocity;
    this.tvSensitivity = tvSensitivity;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static TvcolorFragmentMusicBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TvcolorFragmentMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false even with a parent, so the parent only contributes layout params and the
    // returned view is the layout root that bind expects.
    View root = inflater.inflate(R.layout.tvcolor_fragment_music, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, or this call throws.
      parent.addView(root);
    }
    // If attached, the root is already in parent, even when bind then throws.
    return bind(root);
  }

  @NonNull
  public static TvcolorFragmentMusicBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The block ends either by returning the binding or by a break that leaves id set to the
    // missing view.
    missingId: {
      id = R.id.cl_rhythmic_direction;
      // Looks among rootView's descendants, not at rootView; a missing id gives null, and the
      // view's class is checked at this assignment.
      RelativeLayout clRhythmicDirection = ViewBindings.findChildViewById(rootView, id);
      if (clRhythmicDirection == null) {
        break missingId;
      }

      id = R.id.cl_rhythmic_velocity;
      ConstraintLayout clRhythmicVelocity = ViewBindings.findChildViewById(rootView, id);
      if (clRhythmicVelocity == null) {
        break missingId;
      }

      // Both radio buttons are required; if either is missing, the whole bind fails.
      id = R.id.rb_dev0;
      AppCompatRadioButton rbDev0 = ViewBindings.findChildViewById(rootView, id);
      if (rbDev0 == null) {
        break missingId;
      }

      id = R.id.rb_dev1;
      AppCompatRadioButton rbDev1 = ViewBindings.findChildViewById(rootView, id);
      if (rbDev1 == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rg_dev;
      RadioGroup rgDev = ViewBindings.findChildViewById(rootView, id);
      if (rgDev == null) {
        break missingId;
      }

      id = R.id.rl_only_support_ble;
      RelativeLayout rlOnlySupportBle = ViewBindings.findChildViewById(rootView, id);
      if (rlOnlySupportBle == null) {
        break missingId;
      }

      id = R.id.sb_sensitivity;
      SeekBar sbSensitivity = ViewBindings.findChildViewById(rootView, id);
      if (sbSensitivity == null) {
        break missingId;
      }

      id = R.id.tv_rhythmic_direction;
      TextView tvRhythmicDirection = ViewBindings.findChildViewById(rootView, id);
      if (tvRhythmicDirection == null) {
        break missingId;
      }

      id = R.id.tv_rhythmic_direction_tip;
      TextView tvRhythmicDirectionTip = ViewBindings.findChildViewById(rootView, id);
      if (tvRhythmicDirectionTip == null) {
        break missingId;
      }

      id = R.id.tv_rhythmic_velocity;
      TextView tvRhythmicVelocity = ViewBindings.findChildViewById(rootView, id);
      if (tvRhythmicVelocity == null) {
        break missingId;
      }

      id = R.id.tv_sensitivity;
      TextView tvSensitivity = ViewBindings.findChildViewById(rootView, id);
      if (tvSensitivity == null) {
        break missingId;
      }

      // Cast last, after all twelve lookups, so a missing child is reported before a root that is
      // not a NestedScrollView raises ClassCastException.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      // The root is cast once more for rootView; both casts yield the same reference.
      return new TvcolorFragmentMusicBinding((NestedScrollView) rootView, clRhythmicDirection,
          clRhythmicVelocity, rbDev0, rbDev1, recyclerView, rgDev, rlOnlySupportBle, sbSensitivity,
          tvRhythmicDirection, tvRhythmicDirectionTip, tvRhythmicVelocity, tvSensitivity,
          scrollView);
    }
    // Resolves the saved id into its package:type/name entry for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is returned: any absent view ends here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
