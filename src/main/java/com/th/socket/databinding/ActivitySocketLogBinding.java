/*
 * Holds typed references to the views of the activity_socket_log layout: a SmartRefreshLayout, a
 * RecyclerView for log entries and the title bar. The inflate methods create the tree from that
 * layout and hand its root to bind. bind finds the three children in order and throws an exception
 * naming the first one absent; otherwise it wraps them with the root that getRoot returns.
 */
package com.th.socket.databinding;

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
import com.th.socket.R;

public final class ActivitySocketLogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * This is the SmartRefreshLayout found under R.id.refresh_layout; bind fails with
   * ClassCastException if that id holds another view class.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvLog;

  @NonNull
  public final LayoutTitleBarBinding titleBar;

  public ActivitySocketLogBinding(@NonNull ConstraintLayout rootView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvLog,
      @NonNull LayoutTitleBarBinding titleBar) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.rvLog = rvLog;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySocketLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only for layout params during inflation; addView attaches afterwards, so
   * true needs a non-null parent.
   */
  @NonNull
  public static ActivitySocketLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_socket_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * For example, if refresh_layout and rv_log exist but titleBar does not, id holds R.id.titleBar
   * after the break and the exception names it.
   */
  @NonNull
  public static ActivitySocketLogBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_log;
      RecyclerView rvLog = ViewBindings.findChildViewById(rootView, id);
      if (rvLog == null) {
        break missingId;
      }

      id = R.id.titleBar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      LayoutTitleBarBinding binding_titleBar = LayoutTitleBarBinding.bind(titleBar);

      // The cast requires the root to be a ConstraintLayout and runs only after all three children
      // are found.
      return new ActivitySocketLogBinding((ConstraintLayout) rootView, refreshLayout, rvLog,
          binding_titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
