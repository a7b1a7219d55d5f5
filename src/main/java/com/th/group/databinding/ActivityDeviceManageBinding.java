/*
 * Connects the views of the device-management layout to typed fields. inflate creates the root and
 * passes it to bind, or bind is called on an existing tree. bind checks the required ids in a
 * fixed order and either constructs the instance or throws on the first id it cannot find. The
 * title bar is held as a nested LayoutTitleBarBinding.
 */
package com.th.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.common.databinding.LayoutTitleBarBinding;
import com.th.group.R;

public final class ActivityDeviceManageBinding implements ViewBinding {
  @NonNull 
  public final ConstraintLayout rootLayout;

  @NonNull 
  public final AppCompatImageView ivIcon;

  @NonNull 
  public final ConstraintLayout layoutEmptyDevice;

  @NonNull 
  public final RecyclerView listDeviceManage;

  @NonNull 
  public final LinearLayout llAddDynamic;

  @NonNull 
  public final TextView maxLimitTips;

  @NonNull 
  public final LayoutTitleBarBinding titleLayout;

  @NonNull 
  public final View separatorView;

  /**
   * Keeps the references exactly as passed; bind is what ensures none of them is missing.
   */
  public ActivityDeviceManageBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatImageView ivIcon, @NonNull ConstraintLayout layoutEmptyDevice,
      @NonNull RecyclerView listDeviceManage, @NonNull LinearLayout llAddDynamic,
      @NonNull TextView maxLimitTips, @NonNull LayoutTitleBarBinding titleLayout,
      @NonNull View separatorView) {
    this.rootLayout = rootLayout;
    this.ivIcon = ivIcon;
    this.layoutEmptyDevice = layoutEmptyDevice;
    this.listDeviceManage = listDeviceManage;
    this.llAddDynamic = llAddDynamic;
    this.maxLimitTips = maxLimitTips;
    this.titleLayout = titleLayout;
    this.separatorView = separatorView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityDeviceManageBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no parent layout params are applied, and the root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater, so root is always the inflated layout itself,
    // which is what bind must receive.
    View root = inflater.inflate(R.layout.activity_device_manage, parent, false);
    // A true flag with a null parent fails on addView, so parent is required whenever attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceManageBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id before the lookup, so a break leaves id naming the view that was
    // absent.
    missingId: {
      id = R.id.iv;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.layout_empty_device;
      ConstraintLayout layoutEmptyDevice = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyDevice == null) {
        break missingId;
      }

      id = R.id.list_device_manage;
      RecyclerView listDeviceManage = ViewBindings.findChildViewById(rootView, id);
      if (listDeviceManage == null) {
        break missingId;
      }

      id = R.id.ll_adddynamic;
      LinearLayout llAddDynamic = ViewBindings.findChildViewById(rootView, id);
      if (llAddDynamic == null) {
        break missingId;
      }

      id = R.id.max_limit_tips;
      TextView maxLimitTips = ViewBindings.findChildViewById(rootView, id);
      if (maxLimitTips == null) {
        break missingId;
      }

      id = R.id.title_layout;
      // Fetched as a plain View because it is immediately wrapped in its own binding, which then
      // exposes the title bar's children.
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      LayoutTitleBarBinding binding_titleLayout = LayoutTitleBarBinding.bind(titleLayout);

      // The view found under the id view becomes separatorView.
      id = R.id.view;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      // All lookups succeeded at this point; the root cast still requires a ConstraintLayout root.
      return new ActivityDeviceManageBinding((ConstraintLayout) rootView, ivIcon,
          layoutEmptyDevice, listDeviceManage, llAddDynamic, maxLimitTips, binding_titleLayout,
          separatorView);
    }
    // Converts the id of the first view not found into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
