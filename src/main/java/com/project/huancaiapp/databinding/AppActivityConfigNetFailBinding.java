/*
 * Holds typed references to a failure screen layout with a title bar, a reason area, a web
 * container and retry, skip, switch and help actions, and builds them from a root view. inflate
 * inflates the layout detached, adds the root to the parent only when asked, and then calls bind.
 * bind resolves the twelve ids in a fixed order and either returns an instance holding every view
 * or throws, naming the first id it could not find. All fields are final and set once in the
 * constructor.
 */
package com.project.huancaiapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.project.huancaiapp.R;
import com.th.common.widget.GravityStartOrCenterTextView;

public final class AppActivityConfigNetFailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flFailReason;

  /**
   * flWebContainer and webView come from separate lookups on the root; webView is not reached
   * through this container.
   */
  @NonNull
  public final FrameLayout flWebContainer;

  @NonNull
  public final AppCompatImageView ivConfigNetFail;

  @NonNull
  public final RelativeLayout rlTitleBar;

  @NonNull
  public final View statusView;

  @NonNull
  public final GravityStartOrCenterTextView tvFailReason;

  @NonNull
  public final AppCompatTextView tvHelpCenter;

  @NonNull
  public final AppCompatTextView tvRetry;

  @NonNull
  public final AppCompatTextView tvSkip;

  @NonNull
  public final AppCompatTextView tvSwitchWifi;

  /**
   * The lookup casts to AppCompatTextView, so a tv_title of another class fails at bind time
   * instead of returning null.
   */
  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final WebView webView;

  public AppActivityConfigNetFailBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flFailReason, @NonNull FrameLayout flWebContainer,
      @NonNull AppCompatImageView ivConfigNetFail, @NonNull RelativeLayout rlTitleBar,
      @NonNull View statusView, @NonNull GravityStartOrCenterTextView tvFailReason,
      @NonNull AppCompatTextView tvHelpCenter, @NonNull AppCompatTextView tvRetry,
      @NonNull AppCompatTextView tvSkip, @NonNull AppCompatTextView tvSwitchWifi,
      @NonNull AppCompatTextView tvTitle, @NonNull WebView webView) {
    this.rootView = rootView;
    this.flFailReason = flFailReason;
    this.flWebContainer = flWebContainer;
    this.ivConfigNetFail = ivConfigNetFail;
    this.rlTitleBar = rlTitleBar;
    this.statusView = statusView;
    this.tvFailReason = tvFailReason;
    this.tvHelpCenter = tvHelpCenter;
    this.tvRetry = tvRetry;
    this.tvSkip = tvSkip;
    this.tvSwitchWifi = tvSwitchWifi;
    this.tvTitle = tvTitle;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppActivityConfigNetFailBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppActivityConfigNetFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.app_activity_config_net_fail, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppActivityConfigNetFailBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported in the exception.
    int id;
    // Lookups run in declaration order; for example, with webView and tv_skip both absent, tv_skip
    // is reported because it is checked earlier.
    missingId: {
      id = R.id.fl_fail_reason;
      FrameLayout flFailReason = ViewBindings.findChildViewById(rootView, id);
      if (flFailReason == null) {
        break missingId;
      }

      id = R.id.fl_web_container;
      FrameLayout flWebContainer = ViewBindings.findChildViewById(rootView, id);
      if (flWebContainer == null) {
        break missingId;
      }

      id = R.id.iv_config_net_fail;
      AppCompatImageView ivConfigNetFail = ViewBindings.findChildViewById(rootView, id);
      if (ivConfigNetFail == null) {
        break missingId;
      }

      id = R.id.rl_title_bar;
      RelativeLayout rlTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleBar == null) {
        break missingId;
      }

      id = R.id.statusView;
      View statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.tv_fail_reason;
      GravityStartOrCenterTextView tvFailReason = ViewBindings.findChildViewById(rootView, id);
      if (tvFailReason == null) {
        break missingId;
      }

      id = R.id.tv_help_center;
      AppCompatTextView tvHelpCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvHelpCenter == null) {
        break missingId;
      }

      id = R.id.tv_retry;
      AppCompatTextView tvRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvRetry == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      AppCompatTextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      id = R.id.tv_switch_wifi;
      AppCompatTextView tvSwitchWifi = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchWifi == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Reached only once all twelve lookups have passed, so every field of the new instance is
      // non-null.
      return new AppActivityConfigNetFailBinding((ConstraintLayout) rootView, flFailReason,
          flWebContainer, ivConfigNetFail, rlTitleBar, statusView, tvFailReason, tvHelpCenter,
          tvRetry, tvSkip, tvSwitchWifi, tvTitle, webView);
    }
    // id still holds the id of the failed lookup, which getResourceName turns into a
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
