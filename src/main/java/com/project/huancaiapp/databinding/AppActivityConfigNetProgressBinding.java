/*
 * Binds the app_activity_config_net_progress layout to typed fields, so an activity can reach its
 * title bar, the ProgressTextView, five LinearLayouts with ll_step ids, six image views and a
 * title text without repeated lookups. Callers either inflate the layout through one of the
 * inflate methods or pass an already inflated root to bind. Both paths end in bind, which resolves
 * every required child by id and passes them to the constructor. Because every field is final and
 * set once, a returned binding keeps pointing at the same view objects for its whole life.
 */
package com.project.huancaiapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.project.huancaiapp.R;
import com.th.common.databinding.LayoutSingleTitleBarBinding;
import com.th.common.widget.ProgressTextView;

/**
 * Implements ViewBinding so shared code can call getRoot without knowing the concrete layout; each
 * public field below holds one child that bind resolved by id.
 */
public final class AppActivityConfigNetProgressBinding implements ViewBinding {
  /**
   * The view bind received, cast to ConstraintLayout, so it is the same object the caller inflated
   * or passed in.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView checkCertStateImage;

  @NonNull
  public final AppCompatImageView configHolderImage;

  @NonNull
  public final AppCompatImageView connectDeviceStateImage;

  @NonNull
  public final AppCompatImageView deviceConnectRouterStateImage;

  @NonNull
  public final AppCompatImageView deviceRegisterCloudResultStateImage;

  @NonNull
  public final AppCompatImageView deviceRegisterCloudStateImage;

  @NonNull
  public final LinearLayout stepCheckCertLayout;

  @NonNull
  public final LinearLayout stepConnectDeviceLayout;

  @NonNull
  public final LinearLayout stepDeviceConnectRouterLayout;

  @NonNull
  public final LinearLayout stepDeviceRegisterCloudLayout;

  @NonNull
  public final LinearLayout stepDeviceRegisterCloudResultLayout;

  /**
   * Resolved from ptv_time and typed as ProgressTextView, so that widget's own methods are
   * reachable without a cast.
   */
  @NonNull
  public final ProgressTextView timeText;

  /**
   * A nested binding rather than a View: bind wraps the view found under title_bar with
   * LayoutSingleTitleBarBinding.bind, and children of the included title bar are reached through
   * this object.
   */
  @NonNull
  public final LayoutSingleTitleBarBinding titleBar;

  @NonNull
  public final AppCompatTextView configTitleText;

  /**
   * Stores the references as given without checking them. The non-null guarantee comes only from
   * bind, which calls this after every lookup succeeded, so constructing directly skips those
   * checks.
   */
  public AppActivityConfigNetProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView checkCertStateImage,
      @NonNull AppCompatImageView configHolderImage,
      @NonNull AppCompatImageView connectDeviceStateImage,
      @NonNull AppCompatImageView deviceConnectRouterStateImage,
      @NonNull AppCompatImageView deviceRegisterCloudResultStateImage,
      @NonNull AppCompatImageView deviceRegisterCloudStateImage,
      @NonNull LinearLayout stepCheckCertLayout, @NonNull LinearLayout stepConnectDeviceLayout,
      @NonNull LinearLayout stepDeviceConnectRouterLayout,
      @NonNull LinearLayout stepDeviceRegisterCloudLayout,
      @NonNull LinearLayout stepDeviceRegisterCloudResultLayout,
      @NonNull ProgressTextView timeText, @NonNull LayoutSingleTitleBarBinding titleBar,
      @NonNull AppCompatTextView configTitleText) {
    this.rootView = rootView;
    this.checkCertStateImage = checkCertStateImage;
    this.configHolderImage = configHolderImage;
    this.connectDeviceStateImage = connectDeviceStateImage;
    this.deviceConnectRouterStateImage = deviceConnectRouterStateImage;
    this.deviceRegisterCloudResultStateImage = deviceRegisterCloudResultStateImage;
    this.deviceRegisterCloudStateImage = deviceRegisterCloudStateImage;
    this.stepCheckCertLayout = stepCheckCertLayout;
    this.stepConnectDeviceLayout = stepConnectDeviceLayout;
    this.stepDeviceConnectRouterLayout = stepDeviceConnectRouterLayout;
    this.stepDeviceRegisterCloudLayout = stepDeviceRegisterCloudLayout;
    this.stepDeviceRegisterCloudResultLayout = stepDeviceRegisterCloudResultLayout;
    this.timeText = timeText;
    this.titleBar = titleBar;
    this.configTitleText = configTitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no LayoutParams from a container and is not attached
   * anywhere; the caller decides where the returned root goes.
   */
  @NonNull
  public static AppActivityConfigNetProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater always gets false for attachment, so parent only supplies matching LayoutParams
   * for the root. Attaching is done afterwards with addView, so bind receives the layout root
   * rather than the parent, which is what inflate with attach set to true would return. When
   * attachToParent is true, parent must be non-null, or addView throws NullPointerException.
   */
  @NonNull
  public static AppActivityConfigNetProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.app_activity_config_net_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child in a fixed sequence and fails on the first one that is absent.
   * The root must also be a ConstraintLayout, or the cast before construction throws
   * ClassCastException after all lookups have passed.
   */
  @NonNull
  public static AppActivityConfigNetProgressBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; after a break it still names the missing view, which
    // is how the error below reports it.
    int id;
    // Each failed lookup breaks out of this block and skips the constructor call. Example: if
    // iv_check_cert_state and iv_config_holder are found but iv_connect_device_state is not, the
    // third check breaks with id equal to R.id.iv_connect_device_state, and no later id is
    // searched.
    missingId: {
      id = R.id.iv_check_cert_state;
      // A null result means no such view exists beneath rootView. The result is cast to the
      // variable's type at assignment, so a view of another class under this id fails with
      // ClassCastException instead.
      AppCompatImageView checkCertStateImage = ViewBindings.findChildViewById(rootView, id);
      if (checkCertStateImage == null) {
        break missingId;
      }

      id = R.id.iv_config_holder;
      AppCompatImageView configHolderImage = ViewBindings.findChildViewById(rootView, id);
      if (configHolderImage == null) {
        break missingId;
      }

      id = R.id.iv_connect_device_state;
      AppCompatImageView connectDeviceStateImage = ViewBindings.findChildViewById(rootView, id);
      if (connectDeviceStateImage == null) {
        break missingId;
      }

      id = R.id.iv_device_connect_router_state;
      AppCompatImageView deviceConnectRouterStateImage = ViewBindings.findChildViewById(rootView, id);
      if (deviceConnectRouterStateImage == null) {
        break missingId;
      }

      id = R.id.iv_device_register_cloud_result_state;
      AppCompatImageView deviceRegisterCloudResultStateImage = ViewBindings.findChildViewById(rootView, id);
      if (deviceRegisterCloudResultStateImage == null) {
        break missingId;
      }

      id = R.id.iv_device_register_cloud_state;
      AppCompatImageView deviceRegisterCloudStateImage = ViewBindings.findChildViewById(rootView, id);
      if (deviceRegisterCloudStateImage == null) {
        break missingId;
      }

      id = R.id.ll_step_check_cert;
      LinearLayout stepCheckCertLayout = ViewBindings.findChildViewById(rootView, id);
      if (stepCheckCertLayout == null) {
        break missingId;
      }

      id = R.id.ll_step_connect_device;
      LinearLayout stepConnectDeviceLayout = ViewBindings.findChildViewById(rootView, id);
      if (stepConnectDeviceLayout == null) {
        break missingId;
      }

      id = R.id.ll_step_device_connect_router;
      LinearLayout stepDeviceConnectRouterLayout = ViewBindings.findChildViewById(rootView, id);
      if (stepDeviceConnectRouterLayout == null) {
        break missingId;
      }

      id = R.id.ll_step_device_register_cloud;
      LinearLayout stepDeviceRegisterCloudLayout = ViewBindings.findChildViewById(rootView, id);
      if (stepDeviceRegisterCloudLayout == null) {
        break missingId;
      }

      id = R.id.ll_step_device_register_cloud_result;
      LinearLayout stepDeviceRegisterCloudResultLayout = ViewBindings.findChildViewById(rootView, id);
      if (stepDeviceRegisterCloudResultLayout == null) {
        break missingId;
      }

      id = R.id.ptv_time;
      ProgressTextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested binding is never handed null.
      LayoutSingleTitleBarBinding binding_titleBar = LayoutSingleTitleBarBinding.bind(titleBar);

      id = R.id.tv_config_title;
      AppCompatTextView configTitleText = ViewBindings.findChildViewById(rootView, id);
      if (configTitleText == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded. Several arguments share a type, so a
      // reordering would still compile while pointing fields at the wrong views; keep the order in
      // step with the constructor's parameters.
      return new AppActivityConfigNetProgressBinding((ConstraintLayout) rootView,
          checkCertStateImage, configHolderImage, connectDeviceStateImage,
          deviceConnectRouterStateImage, deviceRegisterCloudResultStateImage,
          deviceRegisterCloudStateImage, stepCheckCertLayout, stepConnectDeviceLayout,
          stepDeviceConnectRouterLayout, stepDeviceRegisterCloudLayout,
          stepDeviceRegisterCloudResultLayout, timeText, binding_titleBar, configTitleText);
    }
    // getResourceName turns the numeric id into its package:type/name form, for example a name
    // ending in id/iv_connect_device_state.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException rather than a dedicated type, so callers that catch by class
    // must catch that one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
