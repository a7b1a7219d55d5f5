/*
 * View binding for the shared-contacts list layout, with a SmartRefreshLayout, a RecyclerView, the
 * title bar binding and an add-share text view. Callers get an instance from inflate or bind. bind
 * resolves the four children in declaration order and fails with the resource name of the first
 * missing id.
 */
package com.th.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.th.common.databinding.LayoutTitleBarBinding;
import com.th.share.R;

public final class ActivitySharedContactBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvContact;

  /**
   * Unlike the device-manage binding, here the title bar is looked up under the titleBar id.
   */
  @NonNull
  public final LayoutTitleBarBinding titleBar;

  /**
   * Resolved last in bind, so it is reported as missing only when every earlier view exists.
   */
  @NonNull
  public final TextView tvAddShare;

  public ActivitySharedContactBinding(@NonNull ConstraintLayout rootView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvContact,
      @NonNull LayoutTitleBarBinding titleBar, @NonNull TextView tvAddShare) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.rvContact = rvContact;
    this.titleBar = titleBar;
    this.tvAddShare = tvAddShare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySharedContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySharedContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching false keeps the layout params it generates; addView below
    // then attaches the view once.
    View root = inflater.inflate(R.layout.activity_shared_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySharedContactBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds the missing view's id.
    int id;
    // Any null lookup breaks out of this block, skipping the constructor and reaching the throw.
    missingId: {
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

      id = R.id.titleBar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // Wrapping happens only after the null check, so LayoutTitleBarBinding.bind always gets an
      // existing view.
      LayoutTitleBarBinding binding_titleBar = LayoutTitleBarBinding.bind(titleBar);

      id = R.id.tv_add_share;
      TextView tvAddShare = ViewBindings.findChildViewById(rootView, id);
      if (tvAddShare == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new ActivitySharedContactBinding((ConstraintLayout) rootView, refreshLayout, rvContact,
          binding_titleBar, tvAddShare);
    }
    // getResourceName turns the int id into Android's package:type/name form, for example ending
    // in id/tv_add_share when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
