/*
 * Connects the views of the same-model control screen to typed fields. These include the group
 * header, device list, function view, page indicator and nested title bar. inflate creates the
 * layout root and hands it to bind. bind looks up every required child by id in a fixed order,
 * building the instance only when all are present, and otherwise throwing with the name of the
 * first missing id. Callers then reach each view through the final fields, and the layout root
 * through getRoot.
 */
package com.th.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.common.databinding.LayoutTitleBarBinding;
import com.th.common.widget.GroupControlHeaderView;
import com.th.common.widget.SameModeFunction12line;
import com.th.group.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * One instance wraps one inflated tree; its final fields are fixed at construction and never
 * reassigned.
 */
public final class ActivitySameModelControlBinding implements ViewBinding {
  @NonNull 
  public final ConstraintLayout rootLayout;

  @NonNull 
  public final FrameLayout flContainer;

  @NonNull 
  public final GroupControlHeaderView groupHeader;

  @NonNull 
  public final AppCompatImageView ivAddDevice;

  /**
   * Typed AppCompatImageView here, while the curtain-group binding uses a plain ImageView for its
   * field of the same name. Code that handles both must therefore treat it as an ImageView.
   */
  @NonNull 
  public final AppCompatImageView ivDeviceManager;

  @NonNull 
  public final ConstraintLayout layoutDevice;

  @NonNull 
  public final ConstraintLayout layoutEmptyDevice;

  @NonNull 
  public final SameModeFunction12line line12FunctionView;

  @NonNull 
  public final RecyclerView listManageDevice;

  @NonNull 
  public final MagicIndicator magicIndicator;

  @NonNull 
  public final LayoutTitleBarBinding titleLayout;

  @NonNull 
  public final TextView tvBlueTips;

  /**
   * Also an AppCompatTextView here, unlike the plain TextView used in the curtain-group binding.
   */
  @NonNull 
  public final AppCompatTextView tvDeviceManager;

  @NonNull 
  public final AppCompatTextView tvModelTitle;

  @NonNull 
  public final View separatorView;

  /**
   * Assigns each argument to its field without checks; bind supplies only views it has found.
   */
  public ActivitySameModelControlBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull FrameLayout flContainer, @NonNull GroupControlHeaderView groupHeader,
      @NonNull AppCompatImageView ivAddDevice, @NonNull AppCompatImageView ivDeviceManager,
      @NonNull ConstraintLayout layoutDevice, @NonNull ConstraintLayout layoutEmptyDevice,
      @NonNull SameModeFunction12line line12FunctionView, @NonNull RecyclerView listManageDevice,
      @NonNull MagicIndicator magicIndicator, @NonNull LayoutTitleBarBinding titleLayout,
      @NonNull TextView tvBlueTips, @NonNull AppCompatTextView tvDeviceManager,
      @NonNull AppCompatTextView tvModelTitle, @NonNull View separatorView) {
    this.rootLayout = rootLayout;
    this.flContainer = flContainer;
    this.groupHeader = groupHeader;
    this.ivAddDevice = ivAddDevice;
    this.ivDeviceManager = ivDeviceManager;
    this.layoutDevice = layoutDevice;
    this.layoutEmptyDevice = layoutEmptyDevice;
    this.line12FunctionView = line12FunctionView;
    this.listManageDevice = listManageDevice;
    this.magicIndicator = magicIndicator;
    this.titleLayout = titleLayout;
    this.tvBlueTips = tvBlueTips;
    this.tvDeviceManager = tvDeviceManager;
    this.tvModelTitle = tvModelTitle;
    this.separatorView = separatorView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root view that bind was given.
    return rootLayout;
  }

  @NonNull
  public static ActivitySameModelControlBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no parent layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySameModelControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params. Attachment is done by hand below, so root is
    // always the new layout rather than the parent.
    View root = inflater.inflate(R.layout.activity_same_model_control, parent, false);
    // parent must be non-null when attachToParent is true, since addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySameModelControlBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block to the exception code below, bypassing
    // construction.
    missingId: {
      // id must be updated before every lookup; otherwise a break would report the wrong view.
      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.groupHeader;
      GroupControlHeaderView groupHeader = ViewBindings.findChildViewById(rootView, id);
      if (groupHeader == null) {
        break missingId;
      }

      id = R.id.iv_add_device;
      AppCompatImageView ivAddDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivAddDevice == null) {
        break missingId;
      }

      id = R.id.iv_device_manager;
      AppCompatImageView ivDeviceManager = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceManager == null) {
        break missingId;
      }

      id = R.id.layout_device;
      ConstraintLayout layoutDevice = ViewBindings.findChildViewById(rootView, id);
      if (layoutDevice == null) {
        break missingId;
      }

      id = R.id.layout_empty_device;
      ConstraintLayout layoutEmptyDevice = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyDevice == null) {
        break missingId;
      }

      id = R.id.line12FunctionView;
      // The element type comes from the assignment, so a view of another class under this id
      // throws ClassCastException rather than yielding null.
      SameModeFunction12line line12FunctionView = ViewBindings.findChildViewById(rootView, id);
      if (line12FunctionView == null) {
        break missingId;
      }

      id = R.id.list_manage_device;
      RecyclerView listManageDevice = ViewBindings.findChildViewById(rootView, id);
      if (listManageDevice == null) {
        break missingId;
      }

      id = R.id.magicIndicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.title_layout;
      // Looked up as a plain View and then wrapped by LayoutTitleBarBinding.bind, so title
      // children are accessed through that nested binding.
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      LayoutTitleBarBinding binding_titleLayout = LayoutTitleBarBinding.bind(titleLayout);

      id = R.id.tv_blue_tips;
      TextView tvBlueTips = ViewBindings.findChildViewById(rootView, id);
      if (tvBlueTips == null) {
        break missingId;
      }

      id = R.id.tv_device_manager;
      AppCompatTextView tvDeviceManager = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceManager == null) {
        break missingId;
      }

      id = R.id.tv_model_title;
      AppCompatTextView tvModelTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvModelTitle == null) {
        break missingId;
      }

      // The view found under the id view is stored as separatorView.
      id = R.id.view;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; casting the root still requires it to be a
      // ConstraintLayout.
      return new ActivitySameModelControlBinding((ConstraintLayout) rootView, flContainer,
          groupHeader, ivAddDevice, ivDeviceManager, layoutDevice, layoutEmptyDevice,
          line12FunctionView, listManageDevice, magicIndicator, binding_titleLayout, tvBlueTips,
          tvDeviceManager, tvModelTitle, separatorView);
    }
    // Turns the id left by the last break into its full package:id/name form, so the message names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported, since the lookups after it never run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
