/*
 * Binds the tvcolor_include_play_page_controller layout: a LinearLayout root, exposed both as
 * rootView and as llPlayViewController, plus three views bound from ids iv_prev, iv_play and
 * iv_next, a progress SeekBar and two TextViews. inflate forwards to bind, which looks up the six
 * child ids in order and builds the binding only when all of them exist. Otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.th.tvcolor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.tvcolor.R;

public final class TvcolorIncludePlayPageControllerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout llPlayViewController;

  /**
   * Bound from id iv_next and declared as LinearLayout, so the layout's iv_next view must be a
   * LinearLayout. llPrev likewise comes from iv_prev, while llPlay, from iv_play, is an ImageView.
   */
  @NonNull
  public final LinearLayout llNext;

  @NonNull
  public final ImageView llPlay;

  @NonNull
  public final LinearLayout llPrev;

  @NonNull
  public final SeekBar sbProgress;

  @NonNull
  public final TextView tvCurrentTime;

  @NonNull
  public final TextView tvTotalTime;

  public TvcolorIncludePlayPageControllerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llPlayViewController, @NonNull LinearLayout llNext,
      @NonNull ImageView llPlay, @NonNull LinearLayout llPrev, @NonNull SeekBar sbProgress,
      @NonNull TextView tvCurrentTime, @NonNull TextView tvTotalTime) {
    this.rootView = rootView;
    this.llPlayViewController = llPlayViewController;
    this.llNext = llNext;
    this.llPlay = llPlay;
    this.llPrev = llPrev;
    this.sbProgress = sbProgress;
    this.tvCurrentTime = tvCurrentTime;
    this.tvTotalTime = tvTotalTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TvcolorIncludePlayPageControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TvcolorIncludePlayPageControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides LayoutParams; attaching happens through addView below, so that bind
    // receives the inflated root. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.tvcolor_include_play_page_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TvcolorIncludePlayPageControllerBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported below.
    int id;
    missingId: {
      // The root itself, cast before the lookups; the constructor receives it twice, as rootView
      // and as llPlayViewController.
      LinearLayout llPlayViewController = (LinearLayout) rootView;

      // If iv_play and tv_total_time are both absent, the message names iv_play, because it is
      // checked first.
      id = R.id.iv_next;
      LinearLayout llNext = ViewBindings.findChildViewById(rootView, id);
      if (llNext == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView llPlay = ViewBindings.findChildViewById(rootView, id);
      if (llPlay == null) {
        break missingId;
      }

      id = R.id.iv_prev;
      LinearLayout llPrev = ViewBindings.findChildViewById(rootView, id);
      if (llPrev == null) {
        break missingId;
      }

      id = R.id.sb_progress;
      SeekBar sbProgress = ViewBindings.findChildViewById(rootView, id);
      if (sbProgress == null) {
        break missingId;
      }

      id = R.id.tv_current_time;
      TextView tvCurrentTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentTime == null) {
        break missingId;
      }

      id = R.id.tv_total_time;
      TextView tvTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTime == null) {
        break missingId;
      }

      return new TvcolorIncludePlayPageControllerBinding((LinearLayout) rootView,
          llPlayViewController, llNext, llPlay, llPrev, sbProgress, tvCurrentTime, tvTotalTime);
    }
    // id holds whichever of the six ids failed; getResourceName turns it into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
