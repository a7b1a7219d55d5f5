/*
 * View binding for R.layout.dialog_select_device. It holds a close icon, an empty-state group, a
 * device list and two text views. bind checks the seven children in a fixed order inside a labeled
 * block, and stops at the first one not found. It then reports that view's resource name in a
 * NullPointerException. Both inflate overloads end in bind, so every instance they return has
 * every view in place.
 */
package com.th.assistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.assistant.R;

/**
 * Each field is final and refers to a view inside rootView's tree; nothing here changes them after
 * construction.
 */
public final class DialogSelectDeviceBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivEmpty;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final RelativeLayout rlDevice;

  @NonNull
  public final RecyclerView rvDevice;

  @NonNull
  public final TextView tvSendDevice;

  @NonNull
  public final TextView tvTitle;

  public DialogSelectDeviceBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivEmpty,
      @NonNull LinearLayout llEmpty, @NonNull RelativeLayout rlDevice,
      @NonNull RecyclerView rvDevice, @NonNull TextView tvSendDevice, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivEmpty = ivEmpty;
    this.llEmpty = llEmpty;
    this.rlDevice = rlDevice;
    this.rvDevice = rvDevice;
    this.tvSendDevice = tvSendDevice;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the dialog code decides where the view goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater returns the layout root itself. When attachToParent is true,
    // addView attaches it and then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_select_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectDeviceBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it still holds the id that failed.
    int id;
    // A break from any step jumps past the return to the exception code after the block.
    missingId: {
      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_empty;
      AppCompatImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      // rlDevice and rootView are both RelativeLayout, but they are different views: this one is a
      // child found by id.
      id = R.id.rl_device;
      RelativeLayout rlDevice = ViewBindings.findChildViewById(rootView, id);
      if (rlDevice == null) {
        break missingId;
      }

      id = R.id.rv_device;
      RecyclerView rvDevice = ViewBindings.findChildViewById(rootView, id);
      if (rvDevice == null) {
        break missingId;
      }

      id = R.id.tv_send_device;
      TextView tvSendDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvSendDevice == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Runs only when all seven lookups succeeded. The cast throws ClassCastException if the
      // layout root is not a RelativeLayout.
      return new DialogSelectDeviceBinding((RelativeLayout) rootView, ivClose, ivEmpty, llEmpty,
          rlDevice, rvDevice, tvSendDevice, tvTitle);
    }
    // getResourceName turns the failed numeric id into its resource name, so the message names the
    // view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
