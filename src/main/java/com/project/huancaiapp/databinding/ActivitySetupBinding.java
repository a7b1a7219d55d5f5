/*
 * Ties the settings screen layout to typed references. inflate builds the view tree from
 * R.layout.activity_setup, can attach it to a parent, and hands the root to bind. bind looks up
 * every child view and the included title bar by id. When all lookups succeed, bind passes the
 * views to the constructor, which only stores them in final fields. When any lookup fails, bind
 * throws instead of returning a partly filled object. Callers use getRoot for the whole screen and
 * the fields to reach rows, labels, icons and the time-format check box.
 */
package com.project.huancaiapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.project.huancaiapp.R;
import com.th.common.databinding.LayoutTitleBarBinding;

public final class ActivitySetupBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RelativeLayout aboutLayout;

  @NonNull
  public final RelativeLayout bindAlexaLayout;

  @NonNull
  public final RelativeLayout bindGoogleLayout;

  @NonNull
  public final ImageView aboutArrowIcon;

  @NonNull
  public final TextView alexaBindStateText;

  @NonNull
  public final AppCompatImageView alexaHelpIcon;

  @NonNull
  public final TextView alexaText;

  @NonNull
  public final RelativeLayout deleteUserLayout;

  @NonNull
  public final TextView googleBindStateText;

  @NonNull
  public final AppCompatImageView googleHelpIcon;

  @NonNull
  public final TextView googleHelpText;

  /**
   * Holds the included title bar as its own binding rather than a bare View, so the title bar's
   * children are reached through this object.
   */
  @NonNull
  public final LayoutTitleBarBinding layoutToolbar;

  @NonNull
  public final TextView logText;

  @NonNull
  public final RelativeLayout logLayout;

  @NonNull
  public final TextView loginStateText;

  @NonNull
  public final RelativeLayout passwordLayout;

  @NonNull
  public final RelativeLayout timeFormatLayout;

  @NonNull
  public final CheckBox timeFormatCheckBox;

  @NonNull
  public final AppCompatImageView redTipIcon;

  @NonNull
  public final TextView newVersionText;

  @NonNull
  public final RelativeLayout userLayout;

  @NonNull
  public final TextView signOutText;

  @NonNull
  public final RelativeLayout useGuideLayout;

  /**
   * Stores the views without any lookup or check. Parameter order differs from field order, and
   * many parameters share a type (several TextViews and RelativeLayouts). Two swapped arguments of
   * the same type would still compile but wire fields to the wrong views, so bind must pass them
   * in exactly this order.
   */
  public ActivitySetupBinding(@NonNull LinearLayout rootView, @NonNull CheckBox timeFormatCheckBox,
      @NonNull AppCompatImageView alexaHelpIcon, @NonNull ImageView aboutArrowIcon,
      @NonNull AppCompatImageView googleHelpIcon, @NonNull AppCompatImageView redTipIcon,
      @NonNull LayoutTitleBarBinding layoutToolbar, @NonNull RelativeLayout aboutLayout,
      @NonNull RelativeLayout bindAlexaLayout, @NonNull RelativeLayout bindGoogleLayout,
      @NonNull RelativeLayout deleteUserLayout, @NonNull RelativeLayout logLayout,
      @NonNull RelativeLayout passwordLayout, @NonNull RelativeLayout timeFormatLayout,
      @NonNull RelativeLayout useGuideLayout, @NonNull RelativeLayout userLayout,
      @NonNull TextView alexaText, @NonNull TextView alexaBindStateText,
      @NonNull TextView googleBindStateText, @NonNull TextView googleHelpText,
      @NonNull TextView logText, @NonNull TextView loginStateText,
      @NonNull TextView newVersionText, @NonNull TextView signOutText) {
    this.rootView = rootView;
    this.aboutLayout = aboutLayout;
    this.bindAlexaLayout = bindAlexaLayout;
    this.bindGoogleLayout = bindGoogleLayout;
    this.aboutArrowIcon = aboutArrowIcon;
    this.alexaBindStateText = alexaBindStateText;
    this.alexaHelpIcon = alexaHelpIcon;
    this.alexaText = alexaText;
    this.deleteUserLayout = deleteUserLayout;
    this.googleBindStateText = googleBindStateText;
    this.googleHelpIcon = googleHelpIcon;
    this.googleHelpText = googleHelpText;
    this.layoutToolbar = layoutToolbar;
    this.logText = logText;
    this.logLayout = logLayout;
    this.loginStateText = loginStateText;
    this.passwordLayout = passwordLayout;
    this.timeFormatLayout = timeFormatLayout;
    this.timeFormatCheckBox = timeFormatCheckBox;
    this.redTipIcon = redTipIcon;
    this.newVersionText = newVersionText;
    this.userLayout = userLayout;
    this.signOutText = signOutText;
    this.useGuideLayout = useGuideLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetupBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not resolved against any container, and nothing
    // is attached; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here even when attaching makes inflate return the new root rather than the
    // parent, which is what bind needs. The parent, if given, is still used to build the root's
    // layout params.
    View root = inflater.inflate(R.layout.activity_setup, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetupBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Any break skips the constructor call and lands on the error path with id still naming the
    // view that was not found. For example, if rl_log is absent, every lookup before it succeeds,
    // id holds R.id.rl_log, and the exception message ends with that name. When several views are
    // missing, only the first in this lookup order is reported.
    missingId: {
      id = R.id.cb_time_format;
      CheckBox timeFormatCheckBox = ViewBindings.findChildViewById(rootView, R.id.cb_time_format);
      if (timeFormatCheckBox == null) {
        break missingId;
      }

      id = R.id.iv_alexa_help;
      AppCompatImageView alexaHelpIcon = ViewBindings.findChildViewById(rootView, R.id.iv_alexa_help);
      if (alexaHelpIcon == null) {
        break missingId;
      }

      id = R.id.iv_arrow_about;
      ImageView aboutArrowIcon = ViewBindings.findChildViewById(rootView, R.id.iv_arrow_about);
      if (aboutArrowIcon == null) {
        break missingId;
      }

      id = R.id.iv_google_help;
      AppCompatImageView googleHelpIcon = ViewBindings.findChildViewById(rootView, R.id.iv_google_help);
      if (googleHelpIcon == null) {
        break missingId;
      }

      id = R.id.iv_red_tip;
      AppCompatImageView redTipIcon = ViewBindings.findChildViewById(rootView, R.id.iv_red_tip);
      if (redTipIcon == null) {
        break missingId;
      }

      id = R.id.layout_toolbar;
      View layoutToolbar = ViewBindings.findChildViewById(rootView, R.id.layout_toolbar);
      if (layoutToolbar == null) {
        break missingId;
      }
      // Reached only once the included view exists. The title bar's own children are resolved
      // inside LayoutTitleBarBinding.bind, not here.
      LayoutTitleBarBinding binding_layoutToolbar = LayoutTitleBarBinding.bind(layoutToolbar);

      id = R.id.rl_about;
      RelativeLayout aboutLayout = ViewBindings.findChildViewById(rootView, R.id.rl_about);
      if (aboutLayout == null) {
        break missingId;
      }

      id = R.id.rl_bind_alexa;
      RelativeLayout bindAlexaLayout = ViewBindings.findChildViewById(rootView, R.id.rl_bind_alexa);
      if (bindAlexaLayout == null) {
        break missingId;
      }

      id = R.id.rl_bind_google;
      RelativeLayout bindGoogleLayout = ViewBindings.findChildViewById(rootView, R.id.rl_bind_google);
      if (bindGoogleLayout == null) {
        break missingId;
      }

      id = R.id.rl_delete_user;
      RelativeLayout deleteUserLayout = ViewBindings.findChildViewById(rootView, R.id.rl_delete_user);
      if (deleteUserLayout == null) {
        break missingId;
      }

      id = R.id.rl_log;
      RelativeLayout logLayout = ViewBindings.findChildViewById(rootView, R.id.rl_log);
      if (logLayout == null) {
        break missingId;
      }

      id = R.id.rl_password;
      RelativeLayout passwordLayout = ViewBindings.findChildViewById(rootView, R.id.rl_password);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.rl_time_format;
      RelativeLayout timeFormatLayout = ViewBindings.findChildViewById(rootView, R.id.rl_time_format);
      if (timeFormatLayout == null) {
        break missingId;
      }

      id = R.id.rl_useguide;
      RelativeLayout useGuideLayout = ViewBindings.findChildViewById(rootView, R.id.rl_useguide);
      if (useGuideLayout == null) {
        break missingId;
      }

      id = R.id.rl_user;
      RelativeLayout userLayout = ViewBindings.findChildViewById(rootView, R.id.rl_user);
      if (userLayout == null) {
        break missingId;
      }

      id = R.id.tv_alexa;
      TextView alexaText = ViewBindings.findChildViewById(rootView, R.id.tv_alexa);
      if (alexaText == null) {
        break missingId;
      }

      id = R.id.tv_alexa_bind_state;
      TextView alexaBindStateText = ViewBindings.findChildViewById(rootView, R.id.tv_alexa_bind_state);
      if (alexaBindStateText == null) {
        break missingId;
      }

      id = R.id.tv_google_bind_state;
      TextView googleBindStateText = ViewBindings.findChildViewById(rootView, R.id.tv_google_bind_state);
      if (googleBindStateText == null) {
        break missingId;
      }

      id = R.id.tv_google_help;
      TextView googleHelpText = ViewBindings.findChildViewById(rootView, R.id.tv_google_help);
      if (googleHelpText == null) {
        break missingId;
      }

      id = R.id.tv_log;
      TextView logText = ViewBindings.findChildViewById(rootView, R.id.tv_log);
      if (logText == null) {
        break missingId;
      }

      id = R.id.tv_login_state;
      TextView loginStateText = ViewBindings.findChildViewById(rootView, R.id.tv_login_state);
      if (loginStateText == null) {
        break missingId;
      }

      id = R.id.tv_new_version;
      TextView newVersionText = ViewBindings.findChildViewById(rootView, R.id.tv_new_version);
      if (newVersionText == null) {
        break missingId;
      }

      id = R.id.tv_sign_out;
      TextView signOutText = ViewBindings.findChildViewById(rootView, R.id.tv_sign_out);
      if (signOutText == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which differs from the lookup order
      // above. A reordered lookup needs no change here, but a reordered constructor does.
      return new ActivitySetupBinding((LinearLayout) rootView, timeFormatCheckBox, alexaHelpIcon,
          aboutArrowIcon, googleHelpIcon, redTipIcon, binding_layoutToolbar, aboutLayout,
          bindAlexaLayout, bindGoogleLayout, deleteUserLayout, logLayout, passwordLayout,
          timeFormatLayout, useGuideLayout, userLayout, alexaText, alexaBindStateText,
          googleBindStateText, googleHelpText, logText, loginStateText, newVersionText,
          signOutText);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the missing view rather than showing a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding is returned on this path, so the layout file and this method must agree on every
    // id for the screen to open.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
