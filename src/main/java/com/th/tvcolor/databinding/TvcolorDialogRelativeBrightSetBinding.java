/*
 * Binds the tvcolor_dialog_relative_bright_set layout to typed fields: five check boxes, a seek
 * bar, images, text views and the containers around them. Callers reach each child as a field
 * instead of searching by id. inflate builds the view tree and passes its root to bind, and bind
 * can also be called directly on a root inflated elsewhere. bind resolves twenty-three children
 * and builds the object only when all of them exist; otherwise it throws, naming the first absent
 * id. Every field is final and assigned once, so an instance points at the same views for its
 * whole life.
 */
package com.th.tvcolor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.common.widget.GravityStartOrCenterTextView;
import com.th.tvcolor.R;

public final class TvcolorDialogRelativeBrightSetBinding implements ViewBinding {
  /**
   * The inflated layout root, set from the ConstraintLayout cast in bind; getRoot returns this
   * same reference, so it is the view a caller attaches or shows.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbBelow;

  @NonNull
  public final CheckBox cbLeft;

  @NonNull
  public final CheckBox cbRight;

  @NonNull
  public final CheckBox cbSelectAll;

  @NonNull
  public final CheckBox cbUp;

  @NonNull
  public final ConstraintLayout clBrightSeekbar;

  @NonNull
  public final ConstraintLayout clLuminance;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final AppCompatImageView ivLight;

  @NonNull
  public final AppCompatImageView ivLightEmit;

  @NonNull
  public final AppCompatImageView ivTv;

  @NonNull
  public final View line;

  @NonNull
  public final SeekBar luminanceSeekbar;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final RelativeLayout rlLeft;

  @NonNull
  public final RelativeLayout rlRight;

  @NonNull
  public final RelativeLayout rlUp;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvLuminance;

  @NonNull
  public final TextView tvLuminanceValue;

  @NonNull
  public final RelativeLayout tvRl;

  @NonNull
  public final TextView tvSure;

  /**
   * Typed as the project's GravityStartOrCenterTextView, so the tv_title view in the layout must
   * be that class or a subclass, or the lookup in bind fails with a ClassCastException.
   */
  @NonNull
  public final GravityStartOrCenterTextView tvTitle;

  public TvcolorDialogRelativeBrightSetBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbBelow, @NonNull CheckBox cbLeft, @NonNull CheckBox cbRight,
      @NonNull CheckBox cbSelectAll, @NonNull CheckBox cbUp,
      @NonNull ConstraintLayout clBrightSeekbar, @NonNull ConstraintLayout clLuminance,
      @NonNull ConstraintLayout clTitle, @NonNull AppCompatImageView ivLight,
      @NonNull AppCompatImageView ivLightEmit, @NonNull AppCompatImageView ivTv,
      @NonNull View line, @NonNull SeekBar luminanceSeekbar, @NonNull RelativeLayout rlBottom,
      @NonNull RelativeLayout rlLeft, @NonNull RelativeLayout rlRight,
      @NonNull RelativeLayout rlUp, @NonNull TextView tvCancel, @NonNull TextView tvLuminance,
      @NonNull TextView tvLuminanceValue, @NonNull RelativeLayout tvRl, @NonNull TextView tvSure,
      @NonNull GravityStartOrCenterTextView tvTitle) {
    this.rootView = rootView;
    this.cbBelow = cbBelow;
    this.cbLeft = cbLeft;
    this.cbRight = cbRight;
    this.cbSelectAll = cbSelectAll;
    this.cbUp = cbUp;
    this.clBrightSeekbar = clBrightSeekbar;
    this.clLuminance = clLuminance;
    this.clTitle = clTitle;
    this.ivLight = ivLight;
    this.ivLightEmit = ivLightEmit;
    this.ivTv = ivTv;
    this.line = line;
    this.luminanceSeekbar = luminanceSeekbar;
    this.rlBottom = rlBottom;
    this.rlLeft = rlLeft;
    this.rlRight = rlRight;
    this.rlUp = rlUp;
    this.tvCancel = tvCancel;
    this.tvLuminance = tvLuminance;
    this.tvLuminanceValue = tvLuminanceValue;
    this.tvRl = tvRl;
    this.tvSure = tvSure;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and false, so the root gets no layout params from a container and stays
   * detached until the caller adds it somewhere.
   */
  @NonNull
  public static TvcolorDialogRelativeBrightSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TvcolorDialogRelativeBrightSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout root itself rather than
    // parent, while a non-null parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.tvcolor_dialog_relative_bright_set, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is already in parent when bind runs, so if bind throws, the root stays attached to
    // parent.
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout holding all the listed ids; a root of another type passes
   * every lookup and then fails with a ClassCastException at the cast before the constructor.
   */
  @NonNull
  public static TvcolorDialogRelativeBrightSetBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // A failed check breaks out of this block with id still holding the id just searched; a full
    // success returns from inside it, so the code after the block runs only on a miss.
    missingId: {
      // id is set before each lookup so it names the view being searched at the moment of a break;
      // the order of these pairs decides which view is reported when several are missing.
      id = R.id.cb_below;
      // findChildViewById searches below rootView, not rootView itself, and its result is cast to
      // the declared local type, so a cb_below of another class throws ClassCastException instead
      // of giving null.
      CheckBox cbBelow = ViewBindings.findChildViewById(rootView, id);
      if (cbBelow == null) {
        break missingId;
      }

      id = R.id.cb_left;
      CheckBox cbLeft = ViewBindings.findChildViewById(rootView, id);
      if (cbLeft == null) {
        break missingId;
      }

      id = R.id.cb_right;
      CheckBox cbRight = ViewBindings.findChildViewById(rootView, id);
      if (cbRight == null) {
        break missingId;
      }

      id = R.id.cb_select_all;
      CheckBox cbSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (cbSelectAll == null) {
        break missingId;
      }

      id = R.id.cb_up;
      CheckBox cbUp = ViewBindings.findChildViewById(rootView, id);
      if (cbUp == null) {
        break missingId;
      }

      id = R.id.cl_bright_seekbar;
      ConstraintLayout clBrightSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (clBrightSeekbar == null) {
        break missingId;
      }

      id = R.id.cl_luminance;
      ConstraintLayout clLuminance = ViewBindings.findChildViewById(rootView, id);
      if (clLuminance == null) {
        break missingId;
      }

      id = R.id.cl_title;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.iv_light;
      AppCompatImageView ivLight = ViewBindings.findChildViewById(rootView, id);
      if (ivLight == null) {
        break missingId;
      }

      id = R.id.iv_light_emit;
      AppCompatImageView ivLightEmit = ViewBindings.findChildViewById(rootView, id);
      if (ivLightEmit == null) {
        break missingId;
      }

      id = R.id.iv_tv;
      AppCompatImageView ivTv = ViewBindings.findChildViewById(rootView, id);
      if (ivTv == null) {
        break missingId;
      }

      // Declared as plain View, so any view class under the line id is accepted.
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.luminance_seekbar;
      SeekBar luminanceSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (luminanceSeekbar == null) {
        break missingId;
      }

      id = R.id.rl_bottom;
      RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.rl_left;
      RelativeLayout rlLeft = ViewBindings.findChildViewById(rootView, id);
      if (rlLeft == null) {
        break missingId;
      }

      id = R.id.rl_right;
      RelativeLayout rlRight = ViewBindings.findChildViewById(rootView, id);
      if (rlRight == null) {
        break missingId;
      }

      id = R.id.rl_up;
      RelativeLayout rlUp = ViewBindings.findChildViewById(rootView, id);
      if (rlUp == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_luminance;
      TextView tvLuminance = ViewBindings.findChildViewById(rootView, id);
      if (tvLuminance == null) {
        break missingId;
      }

      id = R.id.tv_luminance_value;
      TextView tvLuminanceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvLuminanceValue == null) {
        break missingId;
      }

      id = R.id.tv_rl;
      RelativeLayout tvRl = ViewBindings.findChildViewById(rootView, id);
      if (tvRl == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tv_title;
      GravityStartOrCenterTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all twenty-three lookups found their views.
      return new TvcolorDialogRelativeBrightSetBinding((ConstraintLayout) rootView, cbBelow,
          cbLeft, cbRight, cbSelectAll, cbUp, clBrightSeekbar, clLuminance, clTitle, ivLight,
          ivLightEmit, ivTv, line, luminanceSeekbar, rlBottom, rlLeft, rlRight, rlUp, tvCancel,
          tvLuminance, tvLuminanceValue, tvRl, tvSure, tvTitle);
    }
    // getResourceName turns the saved int back into its qualified package:id/entry name, for
    // example ending in cb_up when that lookup was the first to fail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
