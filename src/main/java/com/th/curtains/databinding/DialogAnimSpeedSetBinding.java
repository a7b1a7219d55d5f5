/*
 * Binds the dialog_anim_speed_set layout, exposing typed references to an AnimGridPathView, a
 * close image view, a frame RelativeLayout, a TitleSeekbar and two text views. Both inflate
 * overloads lead into bind. bind looks up six ids beneath the root in turn and constructs the
 * binding only when all of them exist. The first missing id ends binding with a
 * NullPointerException carrying its resource name.
 */
package com.th.curtains.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.common.widget.AnimGridPathView;
import com.th.common.widget.TitleSeekbar;
import com.th.curtains.R;

public final class DialogAnimSpeedSetBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Widgets from the com.th.common.widget package are bound the same way as platform views. The
   * lookup matches only the id, and the type is enforced by the cast on assignment.
   */
  @NonNull
  public final AnimGridPathView frameView;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final RelativeLayout frameLayout;

  @NonNull
  public final TitleSeekbar speedSeekbar;

  @NonNull
  public final TextView sureText;

  @NonNull
  public final TextView titleText;

  public DialogAnimSpeedSetBinding(@NonNull ConstraintLayout rootView,
      @NonNull AnimGridPathView frameView, @NonNull AppCompatImageView closeButton,
      @NonNull RelativeLayout frameLayout, @NonNull TitleSeekbar speedSeekbar,
      @NonNull TextView sureText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.frameView = frameView;
    this.closeButton = closeButton;
    this.frameLayout = frameLayout;
    this.speedSeekbar = speedSeekbar;
    this.sureText = sureText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAnimSpeedSetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the returned root has no container layout params until the caller places it
    // in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAnimSpeedSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_anim_speed_set, parent, false);
    // A true attachToParent needs a non-null parent; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAnimSpeedSetBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is updated before each search so the error path can report exactly which lookup failed.
    missingId: {
      id = R.id.agpv_frame;
      AnimGridPathView frameView = ViewBindings.findChildViewById(rootView, id);
      if (frameView == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.rl_frame;
      RelativeLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      // tsb_speed is also bound as a TitleSeekbar by the anim DIY list fragment binding. Each
      // binding searches only its own root, so the shared id resolves independently.
      id = R.id.tsb_speed;
      TitleSeekbar speedSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (speedSeekbar == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView sureText = ViewBindings.findChildViewById(rootView, id);
      if (sureText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Runs only once all six views are found. The root cast throws ClassCastException if the
      // layout's top element is not a ConstraintLayout.
      return new DialogAnimSpeedSetBinding((ConstraintLayout) rootView, frameView, closeButton,
          frameLayout, speedSeekbar, sureText, titleText);
    }
    // Example: with tv_title missing and the other five present, the five earlier lookups succeed.
    // id is tv_title at the break, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
