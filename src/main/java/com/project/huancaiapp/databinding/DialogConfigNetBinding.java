/*
 * Wraps the dialog_config_net layout, holding direct references to its ConstraintLayout root and
 * twenty-three child views so callers can reach them without repeated id lookups. Callers get an
 * instance from one of the inflate overloads, which inflate the layout and pass the root to bind,
 * or they call bind directly on a view they already inflated. bind resolves each id in a fixed
 * order. It either builds the object with every reference set or throws a NullPointerException
 * naming the first absent id. The fields are final and set once, so the binding reflects the
 * hierarchy as it was when bound.
 */
package com.project.huancaiapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.project.huancaiapp.R;
import com.th.common.widget.AlexaGoogleBindView;
import com.th.common.widget.ClearEditText;
import com.th.common.widget.GravityStartOrCenterTextView;

/**
 * Implements ViewBinding, so code that only knows that interface can still reach the layout's top
 * view through getRoot.
 */
public final class DialogConfigNetBinding implements ViewBinding {
  /**
   * Top view of dialog_config_net; bind casts the supplied root to this type, and getRoot returns
   * it unchanged.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View actionDivider;

  @NonNull
  public final AlexaGoogleBindView alexaGoogleView;

  @NonNull
  public final ConstraintLayout clConfigStep;

  @NonNull
  public final ClearEditText etName;

  /**
   * A ConstraintLayout Group holds no content of its own; changing its visibility applies to each
   * view it references in the layout.
   */
  @NonNull
  public final Group groupLoading;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivConfigBg;

  @NonNull
  public final AppCompatImageView ivConfigIng;

  @NonNull
  public final AppCompatImageView ivConfigType;

  @NonNull
  public final AppCompatImageView ivDeviceConnectRouterState;

  @NonNull
  public final AppCompatImageView ivDeviceRegisterCloudResultState;

  @NonNull
  public final AppCompatImageView ivDeviceRegisterCloudState;

  @NonNull
  public final LinearLayout llCancelOk;

  @NonNull
  public final RelativeLayout llName;

  @NonNull
  public final LinearLayout llStepDeviceConnectRouter;

  @NonNull
  public final LinearLayout llStepDeviceRegisterCloud;

  @NonNull
  public final LinearLayout llStepDeviceRegisterCloudResult;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfigTypeTip;

  @NonNull
  public final GravityStartOrCenterTextView tvDesc;

  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final TextView tvOk;

  /**
   * Stores each reference as given and performs no null checks, so only instances built by bind
   * carry the guarantee that every view was found.
   */
  public DialogConfigNetBinding(@NonNull ConstraintLayout rootView, @NonNull View actionDivider,
      @NonNull AlexaGoogleBindView alexaGoogleView, @NonNull ConstraintLayout clConfigStep,
      @NonNull ClearEditText etName, @NonNull Group groupLoading,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivConfigBg,
      @NonNull AppCompatImageView ivConfigIng, @NonNull AppCompatImageView ivConfigType,
      @NonNull AppCompatImageView ivDeviceConnectRouterState,
      @NonNull AppCompatImageView ivDeviceRegisterCloudResultState,
      @NonNull AppCompatImageView ivDeviceRegisterCloudState, @NonNull LinearLayout llCancelOk,
      @NonNull RelativeLayout llName, @NonNull LinearLayout llStepDeviceConnectRouter,
      @NonNull LinearLayout llStepDeviceRegisterCloud,
      @NonNull LinearLayout llStepDeviceRegisterCloudResult, @NonNull TextView tvAction,
      @NonNull TextView tvCancel, @NonNull TextView tvConfigTypeTip,
      @NonNull GravityStartOrCenterTextView tvDesc, @NonNull TextView tvLoading,
      @NonNull TextView tvOk) {
    this.rootView = rootView;
    this.actionDivider = actionDivider;
    this.alexaGoogleView = alexaGoogleView;
    this.clConfigStep = clConfigStep;
    this.etName = etName;
    this.groupLoading = groupLoading;
    this.ivClose = ivClose;
    this.ivConfigBg = ivConfigBg;
    this.ivConfigIng = ivConfigIng;
    this.ivConfigType = ivConfigType;
    this.ivDeviceConnectRouterState = ivDeviceConnectRouterState;
    this.ivDeviceRegisterCloudResultState = ivDeviceRegisterCloudResultState;
    this.ivDeviceRegisterCloudState = ivDeviceRegisterCloudState;
    this.llCancelOk = llCancelOk;
    this.llName = llName;
    this.llStepDeviceConnectRouter = llStepDeviceConnectRouter;
    this.llStepDeviceRegisterCloud = llStepDeviceRegisterCloud;
    this.llStepDeviceRegisterCloudResult = llStepDeviceRegisterCloudResult;
    this.tvAction = tvAction;
    this.tvCancel = tvCancel;
    this.tvConfigTypeTip = tvConfigTypeTip;
    this.tvDesc = tvDesc;
    this.tvLoading = tvLoading;
    this.tvOk = tvOk;
  }

  /**
   * Returns the same object on every call; callers attach or display this view, not one of the
   * child fields.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the new root has no layout params from a
   * container and nothing shows until the caller adds getRoot() somewhere.
   */
  @NonNull
  public static DialogConfigNetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfigNetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded here; inflating with false still lets a non-null parent
    // supply layout params, and the separate addView below decides attachment.
    View root = inflater.inflate(R.layout.dialog_config_net, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Returns whatever bind builds; a missing id surfaces from here as the NullPointerException
    // bind throws.
    return bind(root);
  }

  /**
   * Resolves the twenty-three ids one after another under rootView and passes the found views to
   * the constructor in its parameter order. Works on any already-inflated view, not only one made
   * by inflate, as long as it has these ids and a ConstraintLayout at the top.
   */
  @NonNull
  public static DialogConfigNetBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // id holds the id under test at each step, so when a break leaves this labeled block it still
    // names the one that failed; each break skips the remaining lookups and the return and lands
    // on the error path below.
    missingId: {
      id = R.id.action_divider;
      // A null result means no view with this id exists below rootView.
      View actionDivider = ViewBindings.findChildViewById(rootView, id);
      if (actionDivider == null) {
        break missingId;
      }

      id = R.id.alexa_google_view;
      // Example: if action_divider is found but alexa_google_view is not, id equals
      // R.id.alexa_google_view at the break, so the thrown message names that entry and later ids
      // are never checked.
      AlexaGoogleBindView alexaGoogleView = ViewBindings.findChildViewById(rootView, id);
      if (alexaGoogleView == null) {
        break missingId;
      }

      id = R.id.cl_config_step;
      ConstraintLayout clConfigStep = ViewBindings.findChildViewById(rootView, id);
      if (clConfigStep == null) {
        break missingId;
      }

      id = R.id.etName;
      ClearEditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.group_loading;
      Group groupLoading = ViewBindings.findChildViewById(rootView, id);
      if (groupLoading == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_config_bg;
      AppCompatImageView ivConfigBg = ViewBindings.findChildViewById(rootView, id);
      if (ivConfigBg == null) {
        break missingId;
      }

      id = R.id.iv_config_ing;
      AppCompatImageView ivConfigIng = ViewBindings.findChildViewById(rootView, id);
      if (ivConfigIng == null) {
        break missingId;
      }

      id = R.id.iv_config_type;
      AppCompatImageView ivConfigType = ViewBindings.findChildViewById(rootView, id);
      if (ivConfigType == null) {
        break missingId;
      }

      id = R.id.iv_device_connect_router_state;
      AppCompatImageView ivDeviceConnectRouterState = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceConnectRouterState == null) {
        break missingId;
      }

      id = R.id.iv_device_register_cloud_result_state;
      AppCompatImageView ivDeviceRegisterCloudResultState = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceRegisterCloudResultState == null) {
        break missingId;
      }

      id = R.id.iv_device_register_cloud_state;
      AppCompatImageView ivDeviceRegisterCloudState = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceRegisterCloudState == null) {
        break missingId;
      }

      id = R.id.llCancelOk;
      LinearLayout llCancelOk = ViewBindings.findChildViewById(rootView, id);
      if (llCancelOk == null) {
        break missingId;
      }

      id = R.id.llName;
      RelativeLayout llName = ViewBindings.findChildViewById(rootView, id);
      if (llName == null) {
        break missingId;
      }

      id = R.id.ll_step_device_connect_router;
      LinearLayout llStepDeviceConnectRouter = ViewBindings.findChildViewById(rootView, id);
      if (llStepDeviceConnectRouter == null) {
        break missingId;
      }

      id = R.id.ll_step_device_register_cloud;
      LinearLayout llStepDeviceRegisterCloud = ViewBindings.findChildViewById(rootView, id);
      if (llStepDeviceRegisterCloud == null) {
        break missingId;
      }

      id = R.id.ll_step_device_register_cloud_result;
      LinearLayout llStepDeviceRegisterCloudResult = ViewBindings.findChildViewById(rootView, id);
      if (llStepDeviceRegisterCloudResult == null) {
        break missingId;
      }

      id = R.id.tv_action;
      TextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_config_type_tip;
      TextView tvConfigTypeTip = ViewBindings.findChildViewById(rootView, id);
      if (tvConfigTypeTip == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      GravityStartOrCenterTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The cast needs the top view to be a
      // ConstraintLayout; any other type fails with ClassCastException instead of the missing-id
      // message.
      return new DialogConfigNetBinding((ConstraintLayout) rootView, actionDivider,
          alexaGoogleView, clConfigStep, etName, groupLoading, ivClose, ivConfigBg, ivConfigIng,
          ivConfigType, ivDeviceConnectRouterState, ivDeviceRegisterCloudResultState,
          ivDeviceRegisterCloudState, llCancelOk, llName, llStepDeviceConnectRouter,
          llStepDeviceRegisterCloud, llStepDeviceRegisterCloudResult, tvAction, tvCancel,
          tvConfigTypeTip, tvDesc, tvLoading, tvOk);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name, of the form package:type/entry, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException although no null was dereferenced; callers that
    // handle a missing view must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
