/*
 * Binds the app_activity_config_net_success layout to typed fields: a title bar, a bind widget
 * from the shared widget package, a nested tips container, a device-name row with its edit image
 * and several text views. Both inflate overloads build the views from the layout and hand the root
 * to bind. bind alone maps ids to fields and builds an instance only when all nine required
 * children are present. Once built, an instance is fixed, because every field is final.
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
import com.th.common.databinding.LayoutSingleTitleBarBinding;
import com.th.common.widget.AlexaGoogleBindView;
import com.th.common.widget.GravityStartOrCenterTextView;

public final class AppActivityConfigNetSuccessBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AlexaGoogleBindView alexaGoogleView;

  /**
   * A second ConstraintLayout nested inside the root and found under cl_tips; it is a different
   * view from rootView.
   */
  @NonNull
  public final ConstraintLayout tipsLayout;

  @NonNull
  public final AppCompatImageView editNameImage;

  @NonNull
  public final RelativeLayout deviceNameLayout;

  /**
   * Wraps the included layout found under title_bar, so its children are reached through
   * LayoutSingleTitleBarBinding instead of through this class.
   */
  @NonNull
  public final LayoutSingleTitleBarBinding titleBar;

  @NonNull
  public final AppCompatTextView descText;

  @NonNull
  public final AppCompatTextView deviceNameText;

  @NonNull
  public final AppCompatTextView doneText;

  @NonNull
  public final GravityStartOrCenterTextView tipTitleText;

  /**
   * Takes the views exactly as passed, with no null checks; bind is the path that guarantees every
   * field is set.
   */
  public AppActivityConfigNetSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull AlexaGoogleBindView alexaGoogleView, @NonNull ConstraintLayout tipsLayout,
      @NonNull AppCompatImageView editNameImage, @NonNull RelativeLayout deviceNameLayout,
      @NonNull LayoutSingleTitleBarBinding titleBar, @NonNull AppCompatTextView descText,
      @NonNull AppCompatTextView deviceNameText, @NonNull AppCompatTextView doneText,
      @NonNull GravityStartOrCenterTextView tipTitleText) {
    this.rootView = rootView;
    this.alexaGoogleView = alexaGoogleView;
    this.tipsLayout = tipsLayout;
    this.editNameImage = editNameImage;
    this.deviceNameLayout = deviceNameLayout;
    this.titleBar = titleBar;
    this.descText = descText;
    this.deviceNameText = deviceNameText;
    this.doneText = doneText;
    this.tipTitleText = tipTitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppActivityConfigNetSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes false to the inflater and calls addView itself, so bind always receives the layout
   * root. A true attachToParent with a null parent throws NullPointerException at addView.
   */
  @NonNull
  public static AppActivityConfigNetSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.app_activity_config_net_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the nine ids one by one and stops at the first missing one. The final cast requires
   * the root view to be a ConstraintLayout.
   */
  @NonNull
  public static AppActivityConfigNetSuccessBinding bind(@NonNull View rootView) {
    int id;
    // A break from any null check lands after this block with id still set to the failed lookup.
    // For example, a missing rl_device_name leaves id equal to R.id.rl_device_name, and tv_desc is
    // never searched.
    missingId: {
      id = R.id.alexa_google_view;
      AlexaGoogleBindView alexaGoogleView = ViewBindings.findChildViewById(rootView, id);
      if (alexaGoogleView == null) {
        break missingId;
      }

      id = R.id.cl_tips;
      ConstraintLayout tipsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tipsLayout == null) {
        break missingId;
      }

      id = R.id.iv_edit_name;
      AppCompatImageView editNameImage = ViewBindings.findChildViewById(rootView, id);
      if (editNameImage == null) {
        break missingId;
      }

      id = R.id.rl_device_name;
      RelativeLayout deviceNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (deviceNameLayout == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // The included view is wrapped only after its null check, so this bind call never gets null.
      LayoutSingleTitleBarBinding binding_titleBar = LayoutSingleTitleBarBinding.bind(titleBar);

      id = R.id.tv_desc;
      AppCompatTextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      AppCompatTextView deviceNameText = ViewBindings.findChildViewById(rootView, id);
      if (deviceNameText == null) {
        break missingId;
      }

      id = R.id.tv_done;
      AppCompatTextView doneText = ViewBindings.findChildViewById(rootView, id);
      if (doneText == null) {
        break missingId;
      }

      id = R.id.tv_tip_title;
      GravityStartOrCenterTextView tipTitleText = ViewBindings.findChildViewById(rootView, id);
      if (tipTitleText == null) {
        break missingId;
      }

      // Built only after all nine lookups succeed. tipsLayout and rootView are both
      // ConstraintLayout, and four arguments are AppCompatTextView, so a swap among them would
      // compile but bind the wrong views.
      return new AppActivityConfigNetSuccessBinding((ConstraintLayout) rootView, alexaGoogleView,
          tipsLayout, editNameImage, deviceNameLayout, binding_titleBar, descText, deviceNameText,
          doneText, tipTitleText);
    }
    // Converts the numeric id into its readable resource name, so the message below says which
    // layout child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
