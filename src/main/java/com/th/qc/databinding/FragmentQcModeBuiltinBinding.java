/*
 * Gives typed, final references to the views of the fragment_qc_mode_builtin layout. Both inflate
 * overloads build the tree from that layout and pass its root to bind. bind looks up ten child
 * views by id in a fixed order and calls the constructor only after all are found, so a returned
 * instance holds no null reference. The first id that cannot be found ends the lookups and is
 * reported by resource name in a NullPointerException.
 */
package com.th.qc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.gzuliyujiang.wheelview.widget.WheelView;
import com.th.common.widget.LineSegmentSeekBar;
import com.th.qc.R;

public final class FragmentQcModeBuiltinBinding implements ViewBinding {
  /**
   * bind gets this by casting the view it is given, so a root of any other class fails with a
   * ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final ConstraintLayout layoutBright;

  @NonNull
  public final ConstraintLayout layoutSpeed;

  @NonNull
  public final ConstraintLayout layoutWheel;

  @NonNull
  public final WheelView pickerMode;

  @NonNull
  public final LineSegmentSeekBar sbBright;

  @NonNull
  public final LineSegmentSeekBar sbSpeed;

  @NonNull
  public final ImageView tv1;

  @NonNull
  public final ImageView tv2;

  @NonNull
  public final TextView tvBright;

  @NonNull
  public final TextView tvSpeed;

  /**
   * Stores each reference as passed, with no checks; bind is the path that guarantees every
   * argument was found first.
   */
  public FragmentQcModeBuiltinBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout layoutBright, @NonNull ConstraintLayout layoutSpeed,
      @NonNull ConstraintLayout layoutWheel, @NonNull WheelView pickerMode,
      @NonNull LineSegmentSeekBar sbBright, @NonNull LineSegmentSeekBar sbSpeed,
      @NonNull ImageView tv1, @NonNull ImageView tv2, @NonNull TextView tvBright,
      @NonNull TextView tvSpeed) {
    this.rootView = rootView;
    this.layoutBright = layoutBright;
    this.layoutSpeed = layoutSpeed;
    this.layoutWheel = layoutWheel;
    this.pickerMode = pickerMode;
    this.sbBright = sbBright;
    this.sbSpeed = sbSpeed;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvBright = tvBright;
    this.tvSpeed = tvSpeed;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQcModeBuiltinBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays detached until the caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQcModeBuiltinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given: the parent only shapes the root's layout
    // params, and attaching happens explicitly below.
    View root = inflater.inflate(R.layout.fragment_qc_mode_builtin, parent, false);
    // Requires a non-null parent; with attachToParent true and parent null, addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQcModeBuiltinBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after an early exit it names the view that was
    // not found.
    int id;
    missingId: {
      id = R.id.layout_bright;
      ConstraintLayout layoutBright = ViewBindings.findChildViewById(rootView, id);
      if (layoutBright == null) {
        break missingId;
      }

      id = R.id.layout_speed;
      ConstraintLayout layoutSpeed = ViewBindings.findChildViewById(rootView, id);
      if (layoutSpeed == null) {
        break missingId;
      }

      id = R.id.layout_wheel;
      ConstraintLayout layoutWheel = ViewBindings.findChildViewById(rootView, id);
      if (layoutWheel == null) {
        break missingId;
      }

      id = R.id.picker_mode;
      // findChildViewById is generic, so a view of another class under picker_mode would fail the
      // implicit cast to WheelView with a ClassCastException.
      WheelView pickerMode = ViewBindings.findChildViewById(rootView, id);
      if (pickerMode == null) {
        break missingId;
      }

      id = R.id.sb_bright;
      LineSegmentSeekBar sbBright = ViewBindings.findChildViewById(rootView, id);
      if (sbBright == null) {
        break missingId;
      }

      id = R.id.sb_speed;
      LineSegmentSeekBar sbSpeed = ViewBindings.findChildViewById(rootView, id);
      if (sbSpeed == null) {
        break missingId;
      }

      id = R.id.tv1;
      ImageView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      ImageView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv_bright;
      TextView tvBright = ViewBindings.findChildViewById(rootView, id);
      if (tvBright == null) {
        break missingId;
      }

      id = R.id.tv_speed;
      TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      return new FragmentQcModeBuiltinBinding((NestedScrollView) rootView, layoutBright, layoutSpeed,
          layoutWheel, pickerMode, sbBright, sbSpeed, tv1, tv2, tvBright, tvSpeed);
    }
    // getResourceName returns the package-qualified name. For example, if layout_speed is absent
    // the lookups stop there, the message ends in id/layout_speed, and later ids are never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
