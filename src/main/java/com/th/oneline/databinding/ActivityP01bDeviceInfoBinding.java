/*
 * Binds the views of the activity_p01b_device_info layout to final fields by the same
 * inflate-then-bind path: the inflate overloads inflate the layout and pass its root to bind,
 * which finds each required id beneath the root, wraps the included toolbar in
 * LayoutTitleBarBinding and only then builds the instance. The first id that cannot be found stops
 * the search and is reported by name in a NullPointerException.
 */
package com.th.oneline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.common.databinding.LayoutTitleBarBinding;
import com.th.oneline.R;

public final class ActivityP01bDeviceInfoBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the incoming view to LinearLayout, so a tree with another root
   * type fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivNewVerTip;

  /**
   * A nested binding for the included layout_toolbar, not the View found for that id.
   */
  @NonNull
  public final LayoutTitleBarBinding layoutToolbar;

  @NonNull
  public final LinearLayout llOver;

  /**
   * Filled from R.id.name, so the field name and the id differ; look up name, not name_text, when
   * tracing it in the layout.
   */
  @NonNull
  public final TextView nameText;

  @NonNull
  public final RelativeLayout rlFirmwareVersion;

  @NonNull
  public final RelativeLayout rlMoreDevInfo;

  @NonNull
  public final RelativeLayout rlProductManual;

  @NonNull
  public final RelativeLayout rlRightname;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvFirmwareVersion;

  @NonNull
  public final AppCompatTextView tvName;

  /**
   * Assigns each argument unchanged with no checks; only bind confirms that every one of them was
   * found.
   */
  public ActivityP01bDeviceInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivNewVerTip, @NonNull LayoutTitleBarBinding layoutToolbar,
      @NonNull LinearLayout llOver, @NonNull TextView nameText,
      @NonNull RelativeLayout rlFirmwareVersion, @NonNull RelativeLayout rlMoreDevInfo,
      @NonNull RelativeLayout rlProductManual, @NonNull RelativeLayout rlRightname,
      @NonNull TextView tvDelete, @NonNull TextView tvFirmwareVersion,
      @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.ivNewVerTip = ivNewVerTip;
    this.layoutToolbar = layoutToolbar;
    this.llOver = llOver;
    this.nameText = nameText;
    this.rlFirmwareVersion = rlFirmwareVersion;
    this.rlMoreDevInfo = rlMoreDevInfo;
    this.rlProductManual = rlProductManual;
    this.rlRightname = rlRightname;
    this.tvDelete = tvDelete;
    this.tvFirmwareVersion = tvFirmwareVersion;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityP01bDeviceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityP01bDeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the root while parent still supplies its layout
    // params; attaching happens next, and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_p01b_device_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityP01bDeviceInfoBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below.
    int id;
    // A break skips the return and leaves id set to the missing view; for example, if
    // iv_new_ver_tip is found but layout_toolbar is not, the error names layout_toolbar and the
    // later ids are never searched.
    missingId: {
      id = R.id.iv_new_ver_tip;
      ImageView ivNewVerTip = ViewBindings.findChildViewById(rootView, id);
      if (ivNewVerTip == null) {
        break missingId;
      }

      id = R.id.layout_toolbar;
      View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }
      LayoutTitleBarBinding binding_layoutToolbar = LayoutTitleBarBinding.bind(layoutToolbar);

      id = R.id.ll_over;
      LinearLayout llOver = ViewBindings.findChildViewById(rootView, id);
      if (llOver == null) {
        break missingId;
      }

      id = R.id.name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.rl_firmware_version;
      RelativeLayout rlFirmwareVersion = ViewBindings.findChildViewById(rootView, id);
      if (rlFirmwareVersion == null) {
        break missingId;
      }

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

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded; the cast here is the only check on the root's
      // own type.
      return new ActivityP01bDeviceInfoBinding((LinearLayout) rootView, ivNewVerTip,
          binding_layoutToolbar, llOver, nameText, rlFirmwareVersion, rlMoreDevInfo,
          rlProductManual, rlRightname, tvDelete, tvFirmwareVersion, tvName);
    }
    // getResourceName yields the id's package:type/entry name for the message, and throws
    // Resources.NotFoundException if the id has none.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
