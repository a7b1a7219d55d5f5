/*
 * Holds typed references to the views of the activity_connect_device layout, so callers need not
 * look them up by id. Both inflate overloads build the view tree and pass its root to bind. bind
 * finds each required child, wraps the title bar view in its own binding, and passes all of them
 * to the constructor. bind can also be called directly on a tree inflated elsewhere. If a child is
 * missing, bind throws and names that id, so any binding it returns has every field set.
 */
package com.project.huancaiapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.project.huancaiapp.R;
import com.th.common.databinding.LayoutTitleBarBinding;
import com.th.common.widget.GravityStartOrCenterTextView;

public final class ActivityConnectDeviceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clConnectPrompt;

  @NonNull
  public final ConstraintLayout connectDevView;

  /**
   * Bound to R.id.imgError. Several fields are named differently from their ids:
   * connectDeviceImage is ivConnectDevice, connectTypeImage is ivConnectType, connectStateText is
   * tvConnectState, goodEnglishText is tv_good_english, and prompt1Text to prompt4Text are
   * tvPrompt1 to tvPrompt4.
   */
  @NonNull
  public final AppCompatImageView errorImage;

  @NonNull
  public final AppCompatImageView connectDeviceImage;

  @NonNull
  public final AppCompatImageView connectTypeImage;

  @NonNull
  public final AppCompatImageView ivDevice;

  @NonNull
  public final RelativeLayout llConnectState;

  /**
   * bind does not look this up as a child; it passes the root here, so contentLayout and rootView
   * are the same object.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * A nested binding, not a view; its root is the view that bind found under R.id.title_bar.
   */
  @NonNull
  public final LayoutTitleBarBinding titleBar;

  @NonNull
  public final GravityStartOrCenterTextView connectStateText;

  @NonNull
  public final AppCompatTextView tvFeedback;

  @NonNull
  public final GravityStartOrCenterTextView goodEnglishText;

  @NonNull
  public final AppCompatTextView prompt1Text;

  @NonNull
  public final AppCompatTextView prompt2Text;

  @NonNull
  public final AppCompatTextView prompt3Text;

  @NonNull
  public final AppCompatTextView prompt4Text;

  @NonNull
  public final AppCompatTextView tvRetry;

  /**
   * bind passes the arguments in this order, which follows the parameter names alphabetically.
   * Swapping two of the same type, such as the prompt text views, would still compile but would
   * bind the wrong views.
   */
  public ActivityConnectDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clConnectPrompt, @NonNull ConstraintLayout connectDevView,
      @NonNull AppCompatImageView imgError, @NonNull AppCompatImageView ivConnectDevice,
      @NonNull AppCompatImageView ivConnectType, @NonNull AppCompatImageView ivDevice,
      @NonNull RelativeLayout llConnectState, @NonNull ConstraintLayout mainRoot,
      @NonNull LayoutTitleBarBinding titleBar,
      @NonNull GravityStartOrCenterTextView tvConnectState, @NonNull AppCompatTextView tvFeedback,
      @NonNull GravityStartOrCenterTextView tvGoodEnglish, @NonNull AppCompatTextView tvPrompt1,
      @NonNull AppCompatTextView tvPrompt2, @NonNull AppCompatTextView tvPrompt3,
      @NonNull AppCompatTextView tvPrompt4, @NonNull AppCompatTextView tvRetry) {
    this.rootView = rootView;
    this.clConnectPrompt = clConnectPrompt;
    this.connectDevView = connectDevView;
    this.errorImage = imgError;
    this.connectDeviceImage = ivConnectDevice;
    this.connectTypeImage = ivConnectType;
    this.ivDevice = ivDevice;
    this.llConnectState = llConnectState;
    this.contentLayout = mainRoot;
    this.titleBar = titleBar;
    this.connectStateText = tvConnectState;
    this.tvFeedback = tvFeedback;
    this.goodEnglishText = tvGoodEnglish;
    this.prompt1Text = tvPrompt1;
    this.prompt2Text = tvPrompt2;
    this.prompt3Text = tvPrompt3;
    this.prompt4Text = tvPrompt4;
    this.tvRetry = tvRetry;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConnectDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not resolved against any container and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConnectDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false because LayoutInflater.inflate would otherwise return the
    // parent rather than the layout root, and bind needs the root. The parent is still passed so
    // its layout params apply.
    View root = inflater.inflate(R.layout.activity_connect_device, parent, false);
    if (attachToParent) {
      // The view is attached here instead, so a non-null parent is required whenever
      // attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConnectDeviceBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each step sets id before it searches. The first null lookup breaks out with id still holding
    // that view's id, so only the first missing view, in the order written here, is reported.
    missingId: {
      id = R.id.clConnectPrompt;
      ConstraintLayout clConnectPrompt = ViewBindings.findChildViewById(rootView, id);
      if (clConnectPrompt == null) {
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

      id = R.id.llConnectState;
      RelativeLayout llConnectState = ViewBindings.findChildViewById(rootView, id);
      if (llConnectState == null) {
        break missingId;
      }

      // The root is reused rather than searched for. The cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      ConstraintLayout mainRoot = (ConstraintLayout) rootView;

      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // The view is found untyped, then handed to its own binding class, and that binding is
      // stored instead of the view.
      LayoutTitleBarBinding binding_titleBar = LayoutTitleBarBinding.bind(titleBar);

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

      return new ActivityConnectDeviceBinding((ConstraintLayout) rootView, clConnectPrompt,
          connectDevView, imgError, ivConnectDevice, ivConnectType, ivDevice, llConnectState,
          mainRoot, binding_titleBar, tvConnectState, tvFeedback, tvGoodEnglish, tvPrompt1,
          tvPrompt2, tvPrompt3, tvPrompt4, tvRetry);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
