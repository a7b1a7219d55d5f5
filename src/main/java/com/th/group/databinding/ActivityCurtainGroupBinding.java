/*
 * Connects the views of the curtain-group screen layout to typed fields so callers reach them
 * without repeated lookups. Callers either inflate, which inflates the layout and hands the new
 * root to bind, or call bind on a tree they already hold. bind looks up each required child by id
 * in a fixed order and builds the instance only if every one is found. The first absent id ends in
 * an exception naming it. The title bar is exposed as its own nested binding rather than as a
 * plain view.
 */
package com.th.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.common.databinding.LayoutTitleBarBinding;
import com.th.common.widget.GroupControlHeaderView;
import com.th.group.R;

/**
 * Every reference is final and set once in the constructor, so one instance stays tied to the
 * single view tree it was bound from.
 */
public final class ActivityCurtainGroupBinding implements ViewBinding {
  @NonNull 
  public final ConstraintLayout rootLayout;

  @NonNull 
  public final Group contentGroup;

  @NonNull 
  public final GroupControlHeaderView groupHeader;

  @NonNull 
  public final AppCompatImageView ivAddDevice;

  @NonNull 
  public final ImageView ivDeviceManager;

  @NonNull 
  public final ConstraintLayout layoutDevice;

  @NonNull 
  public final ConstraintLayout layoutEmptyDevice;

  @NonNull 
  public final RecyclerView listManageDevice;

  @NonNull 
  public final FrameLayout mainFragment;

  @NonNull 
  public final LayoutTitleBarBinding titleLayout;

  @NonNull 
  public final TextView tvBlueTips;

  @NonNull 
  public final TextView tvDeviceManager;

  @NonNull 
  public final AppCompatTextView tvMode;

  @NonNull 
  public final View separatorView;

  /**
   * Stores each view as given without checking it; bind is the path that guarantees every argument
   * was actually found.
   */
  public ActivityCurtainGroupBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull Group contentGroup, @NonNull GroupControlHeaderView groupHeader,
      @NonNull AppCompatImageView ivAddDevice, @NonNull ImageView ivDeviceManager,
      @NonNull ConstraintLayout layoutDevice, @NonNull ConstraintLayout layoutEmptyDevice,
      @NonNull RecyclerView listManageDevice, @NonNull FrameLayout mainFragment,
      @NonNull LayoutTitleBarBinding titleLayout, @NonNull TextView tvBlueTips,
      @NonNull TextView tvDeviceManager, @NonNull AppCompatTextView tvMode,
      @NonNull View separatorView) {
    this.rootLayout = rootLayout;
    this.contentGroup = contentGroup;
    this.groupHeader = groupHeader;
    this.ivAddDevice = ivAddDevice;
    this.ivDeviceManager = ivDeviceManager;
    this.layoutDevice = layoutDevice;
    this.layoutEmptyDevice = layoutEmptyDevice;
    this.listManageDevice = listManageDevice;
    this.mainFragment = mainFragment;
    this.titleLayout = titleLayout;
    this.tvBlueTips = tvBlueTips;
    this.tvDeviceManager = tvDeviceManager;
    this.tvMode = tvMode;
    this.separatorView = separatorView;
  }

  /**
   * Returns the same object bind received as its root, already cast to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * Inflates with no parent, so no parent layout params are applied and the caller must place the
   * root itself.
   */
  @NonNull
  public static ActivityCurtainGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCurtainGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while always giving false lets the inflater build layout params from the
    // parent without attaching. With true, inflate would return the parent rather than the new
    // root, and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.activity_curtain_group, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCurtainGroupBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path after it, skipping
    // the constructor call.
    missingId: {
      // id is assigned before each lookup, so after a break it still holds the id of the view that
      // was not found.
      id = R.id.group_content;
      // The generic return type is inferred from the variable, so a view of an unexpected class
      // under this id fails with ClassCastException here rather than returning null.
      Group contentGroup = ViewBindings.findChildViewById(rootView, id);
      if (contentGroup == null) {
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
      ImageView ivDeviceManager = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.list_manage_device;
      RecyclerView listManageDevice = ViewBindings.findChildViewById(rootView, id);
      if (listManageDevice == null) {
        break missingId;
      }

      id = R.id.main_fragment;
      FrameLayout mainFragment = ViewBindings.findChildViewById(rootView, id);
      if (mainFragment == null) {
        break missingId;
      }

      id = R.id.title_layout;
      // Found as a plain view and then wrapped in LayoutTitleBarBinding, so its own children are
      // reached through the nested titleLayout binding.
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
      TextView tvDeviceManager = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceManager == null) {
        break missingId;
      }

      id = R.id.tv_mode;
      AppCompatTextView tvMode = ViewBindings.findChildViewById(rootView, id);
      if (tvMode == null) {
        break missingId;
      }

      // The view found under the id view is stored as separatorView.
      id = R.id.view;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException even after every lookup succeeded.
      return new ActivityCurtainGroupBinding((ConstraintLayout) rootView, contentGroup,
          groupHeader, ivAddDevice, ivDeviceManager, layoutDevice, layoutEmptyDevice,
          listManageDevice, mainFragment, binding_titleLayout, tvBlueTips, tvDeviceManager, tvMode,
          separatorView);
    }
    // getResourceName turns the numeric id into its full package:type/entry name. If tv_mode were
    // absent, for example, the message would end in the package name followed by :id/tv_mode.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id in lookup order is reported, because later lookups never run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
