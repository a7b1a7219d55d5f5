/*
 * Holds typed references to the views of the activity_curtains_device_info layout: a checkbox,
 * several RelativeLayout rows, text views and the included title bar. The inflate overloads
 * inflate that layout and hand its root to bind, and bind may also be used on an existing root.
 * bind resolves each required id in a fixed order, wraps the title bar in a LayoutTitleBarBinding,
 * and only then runs the constructor. When an id cannot be found, construction is abandoned and a
 * NullPointerException reports the first missing id.
 */
package com.th.curtains.databinding;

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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.common.databinding.LayoutTitleBarBinding;
import com.th.curtains.R;

/**
 * All fields are final and assigned only in the constructor, so the referenced views stay fixed
 * once bind has returned.
 */
public final class ActivityCurtainsDeviceInfoBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the given root to that type; getRoot returns it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbFlipHorizontal;

  @NonNull
  public final ImageView ivNewVerTip;

  @NonNull
  public final LinearLayout llOver;

  /**
   * Holds the title bar's own binding, through which its inner views are reached.
   */
  @NonNull
  public final LayoutTitleBarBinding mainTop;

  @NonNull
  public final TextView name;

  @NonNull
  public final RelativeLayout rlFirmwareVersion;

  @NonNull
  public final RelativeLayout rlFlipHorizontal;

  @NonNull
  public final RelativeLayout rlMoreDevInfo;

  @NonNull
  public final RelativeLayout rlProductManual;

  @NonNull
  public final RelativeLayout rlRgbSet;

  @NonNull
  public final RelativeLayout rlRightname;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvFirmwareVersion;

  @NonNull
  public final TextView tvFunctionSet;

  @NonNull
  public final AppCompatTextView tvName;

  /**
   * Stores its arguments without checking them; bind supplies only views it has confirmed exist.
   */
  public ActivityCurtainsDeviceInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbFlipHorizontal, @NonNull ImageView ivNewVerTip,
      @NonNull LinearLayout llOver, @NonNull LayoutTitleBarBinding mainTop, @NonNull TextView name,
      @NonNull RelativeLayout rlFirmwareVersion, @NonNull RelativeLayout rlFlipHorizontal,
      @NonNull RelativeLayout rlMoreDevInfo, @NonNull RelativeLayout rlProductManual,
      @NonNull RelativeLayout rlRgbSet, @NonNull RelativeLayout rlRightname,
      @NonNull TextView tvDelete, @NonNull TextView tvFirmwareVersion,
      @NonNull TextView tvFunctionSet, @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.cbFlipHorizontal = cbFlipHorizontal;
    this.ivNewVerTip = ivNewVerTip;
    this.llOver = llOver;
    this.mainTop = mainTop;
    this.name = name;
    this.rlFirmwareVersion = rlFirmwareVersion;
    this.rlFlipHorizontal = rlFlipHorizontal;
    this.rlMoreDevInfo = rlMoreDevInfo;
    this.rlProductManual = rlProductManual;
    this.rlRgbSet = rlRgbSet;
    this.rlRightname = rlRightname;
    this.tvDelete = tvDelete;
    this.tvFirmwareVersion = tvFirmwareVersion;
    this.tvFunctionSet = tvFunctionSet;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCurtainsDeviceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent with no attaching, so the root starts without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCurtainsDeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root; parent, when non-null, only lets
    // LayoutInflater create matching layout params, and attaching is done below.
    View root = inflater.inflate(R.layout.activity_curtains_device_info, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null or this throws a NullPointerException.
      parent.addView(root);
    }
    // A missing id found here throws after the root was already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityCurtainsDeviceInfoBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // Lookups run in this order. If cb_flip_horizontal and tv_name were both missing, only
      // cb_flip_horizontal would be reported.
      id = R.id.cb_flip_horizontal;
      // Only descendants of rootView are searched; the root itself is never matched against an id.
      CheckBox cbFlipHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (cbFlipHorizontal == null) {
        break missingId;
      }

      id = R.id.iv_new_ver_tip;
      ImageView ivNewVerTip = ViewBindings.findChildViewById(rootView, id);
      if (ivNewVerTip == null) {
        break missingId;
      }

      id = R.id.ll_over;
      LinearLayout llOver = ViewBindings.findChildViewById(rootView, id);
      if (llOver == null) {
        break missingId;
      }

      id = R.id.main_top;
      // Kept as a plain View until LayoutTitleBarBinding.bind below resolves the bar's own
      // children.
      View mainTop = ViewBindings.findChildViewById(rootView, id);
      if (mainTop == null) {
        break missingId;
      }
      LayoutTitleBarBinding binding_mainTop = LayoutTitleBarBinding.bind(mainTop);

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.rl_firmware_version;
      RelativeLayout rlFirmwareVersion = ViewBindings.findChildViewById(rootView, id);
      if (rlFirmwareVersion == null) {
        break missingId;
      }

      id = R.id.rl_flip_horizontal;
      RelativeLayout rlFlipHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (rlFlipHorizontal == null) {
        break missingId;
      }

      // This id is camelCase while most neighbours use snake_case; the layout must declare it with
      // exactly this spelling for the lookup to succeed.
      id = R.id.rlMoreDevInfo;
      RelativeLayout rlMoreDevInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlMoreDevInfo == null) {
        break missingId;
      }

      id = R.id.rlProductManual;
      RelativeLayout rlProductManual = ViewBindings.findChildViewById(rootView, id);
      if (rlProductManual == null) {
        break missingId;
      }

      id = R.id.rl_rgb_set;
      RelativeLayout rlRgbSet = ViewBindings.findChildViewById(rootView, id);
      if (rlRgbSet == null) {
        break missingId;
      }

      id = R.id.rl_rightname;
      RelativeLayout rlRightname = ViewBindings.findChildViewById(rootView, id);
      if (rlRightname == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_firmware_version;
      TextView tvFirmwareVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvFirmwareVersion == null) {
        break missingId;
      }

      // Another camelCase id, so renaming it in the layout must keep the R.id name used here.
      id = R.id.tvFunctionSet;
      TextView tvFunctionSet = ViewBindings.findChildViewById(rootView, id);
      if (tvFunctionSet == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Reached only when every lookup succeeds. The cast throws ClassCastException if the root
      // passed to bind is not a ConstraintLayout.
      return new ActivityCurtainsDeviceInfoBinding((ConstraintLayout) rootView, cbFlipHorizontal,
          ivNewVerTip, llOver, binding_mainTop, name, rlFirmwareVersion, rlFlipHorizontal,
          rlMoreDevInfo, rlProductManual, rlRgbSet, rlRightname, tvDelete, tvFirmwareVersion,
          tvFunctionSet, tvName);
    }
    // id is the last value assigned, which is the id whose lookup failed. getResourceName returns
    // package:type/entry, for example a message ending in id/tv_delete when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so any caller recovering from a missing view has to catch
    // that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
