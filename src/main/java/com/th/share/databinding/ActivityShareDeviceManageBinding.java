/*
 * View binding for the device-share management layout, holding its title bar binding, a
 * SmartRefreshLayout and a RecyclerView. inflate creates the tree and passes it to bind, which
 * finds each child by id and either builds the binding or throws with the name of the missing id.
 */
package com.th.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.th.common.databinding.LayoutTitleBarBinding;
import com.th.share.R;

public final class ActivityShareDeviceManageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Filled from the view with id layout_top, not titleBar as in the sibling bindings.
   */
  @NonNull
  public final LayoutTitleBarBinding titleBar;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvContact;

  public ActivityShareDeviceManageBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutTitleBarBinding titleBar, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rvContact) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.refreshLayout = refreshLayout;
    this.rvContact = rvContact;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareDeviceManageBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a parent, so no parent layout params are applied to it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareDeviceManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for layout params; the view is attached in the next step, and only
    // when requested.
    View root = inflater.inflate(R.layout.activity_share_device_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareDeviceManageBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds the missing view's id.
    int id;
    missingId: {
      // The first lookup is the included title bar under layout_top; its binding is created right
      // after the null check.
      id = R.id.layout_top;
      View layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }
      LayoutTitleBarBinding binding_layoutTop = LayoutTitleBarBinding.bind(layoutTop);

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_contact;
      RecyclerView rvContact = ViewBindings.findChildViewById(rootView, id);
      if (rvContact == null) {
        break missingId;
      }

      // The cast requires the root of activity_share_device_manage to be a ConstraintLayout; any
      // other type throws ClassCastException.
      return new ActivityShareDeviceManageBinding((ConstraintLayout) rootView, binding_layoutTop,
          refreshLayout, rvContact);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
