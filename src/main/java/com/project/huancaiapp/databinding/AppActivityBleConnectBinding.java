/*
 * Holds typed references to the id'd views of a screen layout with two title bars,
 * connection-state views, four prompts and retry and feedback actions, and builds them from a root
 * view. inflate inflates the layout without attaching it, adds the root to the parent only when
 * asked, and then delegates to bind. bind looks each view up in a fixed order and either returns a
 * fully populated instance or throws, naming the first id it could not find. Every field is set
 * once in the constructor, and rootContainer is the same object as rootView.
 */
package com.project.huancaiapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.project.huancaiapp.R;
import com.th.common.widget.GravityStartOrCenterTextView;

public final class AppActivityBleConnectBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clConnectPrompt;

  /**
   * cl_title_bar and title_bar are distinct ids, so clTitleBar and titleBar refer to two separate
   * views.
   */
  @NonNull
  public final ConstraintLayout clTitleBar;

  @NonNull
  public final ConstraintLayout connectDevView;

  @NonNull
  public final AppCompatImageView imgError;

  @NonNull
  public final AppCompatImageView ivConnectDevice;

  @NonNull
  public final AppCompatImageView ivConnectType;

  @NonNull
  public final AppCompatImageView ivDevice;

  @NonNull
  public final AppCompatImageView ivLeft;

  @NonNull
  public final RelativeLayout llConnectState;

  /**
   * Not looked up by id: bind stores the root view itself here, so it is always the same object as
   * rootView.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  /**
   * Typed as plain View, so a view of any class under statusView passes the lookup.
   */
  @NonNull
  public final View statusView;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final GravityStartOrCenterTextView tvConnectState;

  @NonNull
  public final AppCompatTextView tvFeedback;

  @NonNull
  public final GravityStartOrCenterTextView tvGoodEnglish;

  @NonNull
  public final AppCompatTextView tvPrompt1;

  @NonNull
  public final AppCompatTextView tvPrompt2;

  @NonNull
  public final AppCompatTextView tvPrompt3;

  @NonNull
  public final AppCompatTextView tvPrompt4;

  @NonNull
  public final AppCompatTextView tvRetry;

  @NonNull
  public final TextView tvTitle;

  /**
   * Takes views already resolved by bind; calling it directly skips the null and type checks that
   * bind performs.
   */
  public AppActivityBleConnectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clConnectPrompt, @NonNull ConstraintLayout clTitleBar,
      @NonNull ConstraintLayout connectDevView, @NonNull AppCompatImageView imgError,
      @NonNull AppCompatImageView ivConnectDevice, @NonNull AppCompatImageView ivConnectType,
      @NonNull AppCompatImageView ivDevice, @NonNull AppCompatImageView ivLeft,
      @NonNull RelativeLayout llConnectState, @NonNull ConstraintLayout rootContainer,
      @NonNull View statusView, @NonNull RelativeLayout titleBar,
      @NonNull GravityStartOrCenterTextView tvConnectState,
      @NonNull AppCompatTextView tvFeedback, @NonNull GravityStartOrCenterTextView tvGoodEnglish,
      @NonNull AppCompatTextView tvPrompt1, @NonNull AppCompatTextView tvPrompt2,
      @NonNull AppCompatTextView tvPrompt3, @NonNull AppCompatTextView tvPrompt4,
      @NonNull AppCompatTextView tvRetry, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clConnectPrompt = clConnectPrompt;
    this.clTitleBar = clTitleBar;
    this.connectDevView = connectDevView;
    this.imgError = imgError;
    this.ivConnectDevice = ivConnectDevice;
    this.ivConnectType = ivConnectType;
    this.ivDevice = ivDevice;
    this.ivLeft = ivLeft;
    this.llConnectState = llConnectState;
    this.rootContainer = rootContainer;
    this.statusView = statusView;
    this.titleBar = titleBar;
    this.tvConnectState = tvConnectState;
    this.tvFeedback = tvFeedback;
    this.tvGoodEnglish = tvGoodEnglish;
    this.tvPrompt1 = tvPrompt1;
    this.tvPrompt2 = tvPrompt2;
    this.tvPrompt3 = tvPrompt3;
    this.tvPrompt4 = tvPrompt4;
    this.tvRetry = tvRetry;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppActivityBleConnectBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the layout attributes of the root are not turned into layout params for
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppActivityBleConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout params apply; the view is always inflated detached
    // and added below, so bind sees the same root either way.
    View root = inflater.inflate(R.layout.app_activity_ble_connect, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must be non-null, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppActivityBleConnectBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported in the exception.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are missing the first one here is
      // reported; for example, if both tv_retry and tv_title are absent, the message names
      // tv_retry.
      id = R.id.clConnectPrompt;
      // The result is cast to the variable's type on assignment, so a view with this id but
      // another class fails with ClassCastException rather than a null.
      ConstraintLayout clConnectPrompt = ViewBindings.findChildViewById(rootView, id);
      if (clConnectPrompt == null) {
        break missingId;
      }

      id = R.id.cl_title_bar;
      ConstraintLayout clTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (clTitleBar == null) {
        break missingId;
      }

      id = R.id.connectDevView;
      ConstraintLayout connectDevView = ViewBindings.findChildViewById(rootView, id);
      if (connectDevView == null) {
        break missingId;
      }

      id = R.id.imgError;
      AppCompatImageView imgError = ViewBindings.findChildViewById(rootView, id);
      if (imgError == null) {
        break missingId;
      }

      id = R.id.ivConnectDevice;
      AppCompatImageView ivConnectDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivConnectDevice == null) {
        break missingId;
      }

      id = R.id.ivConnectType;
      AppCompatImageView ivConnectType = ViewBindings.findChildViewById(rootView, id);
      if (ivConnectType == null) {
        break missingId;
      }

      id = R.id.ivDevice;
      AppCompatImageView ivDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivDevice == null) {
        break missingId;
      }

      id = R.id.iv_left;
      AppCompatImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.llConnectState;
      RelativeLayout llConnectState = ViewBindings.findChildViewById(rootView, id);
      if (llConnectState == null) {
        break missingId;
      }

      // The root is reused without a lookup or null check; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.statusView;
      View statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvConnectState;
      GravityStartOrCenterTextView tvConnectState = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectState == null) {
        break missingId;
      }

      id = R.id.tv_feedback;
      AppCompatTextView tvFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedback == null) {
        break missingId;
      }

      id = R.id.tv_good_english;
      GravityStartOrCenterTextView tvGoodEnglish = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodEnglish == null) {
        break missingId;
      }

      id = R.id.tvPrompt1;
      AppCompatTextView tvPrompt1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPrompt1 == null) {
        break missingId;
      }

      id = R.id.tvPrompt2;
      AppCompatTextView tvPrompt2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPrompt2 == null) {
        break missingId;
      }

      id = R.id.tvPrompt3;
      AppCompatTextView tvPrompt3 = ViewBindings.findChildViewById(rootView, id);
      if (tvPrompt3 == null) {
        break missingId;
      }

      id = R.id.tvPrompt4;
      AppCompatTextView tvPrompt4 = ViewBindings.findChildViewById(rootView, id);
      if (tvPrompt4 == null) {
        break missingId;
      }

      id = R.id.tv_retry;
      AppCompatTextView tvRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvRetry == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, so no field of the new instance is null.
      return new AppActivityBleConnectBinding((ConstraintLayout) rootView, clConnectPrompt,
          clTitleBar, connectDevView, imgError, ivConnectDevice, ivConnectType, ivDevice, ivLeft,
          llConnectState, rootContainer, statusView, titleBar, tvConnectState, tvFeedback,
          tvGoodEnglish, tvPrompt1, tvPrompt2, tvPrompt3, tvPrompt4, tvRetry, tvTitle);
    }
    // id still holds the id of the failed lookup; getResourceName gives its full
    // package:type/entry name, and throws Resources.NotFoundException instead if the id has no
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
