/*
 * View binding for R.layout.activity_assistant. inflate builds the view tree, then bind looks up
 * each required child by id and wraps the included top bar in its own binding. All lookups sit in
 * one labeled block, and the first missing view breaks out to a NullPointerException that names
 * that id's resource. The finished object only holds final references to the found views.
 */
package com.th.assistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lihang.ShadowLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.th.assistant.R;
import com.th.common.databinding.LayoutTitleBar2Binding;

/**
 * inflate and bind construct this only after every lookup has succeeded.
 */
public final class ActivityAssistantBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final AppCompatImageView ivAddDevice;

  @NonNull
  public final AppCompatImageView ivChooseImg;

  /**
   * This field holds a nested binding, not a View. The root of the included layout, found by
   * R.id.layout_top, is passed to LayoutTitleBar2Binding.bind.
   */
  @NonNull
  public final LayoutTitleBar2Binding layoutTopBar;

  @NonNull
  public final LinearLayout llBottomView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvChat;

  @NonNull
  public final ShadowLayout slBottomInput;

  @NonNull
  public final TextView tvSend;

  public ActivityAssistantBinding(@NonNull RelativeLayout rootView, @NonNull EditText etInput,
      @NonNull AppCompatImageView ivAddDevice, @NonNull AppCompatImageView ivChooseImg,
      @NonNull LayoutTitleBar2Binding layoutTopBar, @NonNull LinearLayout llBottomView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvChat,
      @NonNull ShadowLayout slBottomInput, @NonNull TextView tvSend) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.ivAddDevice = ivAddDevice;
    this.ivChooseImg = ivChooseImg;
    this.layoutTopBar = layoutTopBar;
    this.llBottomView = llBottomView;
    this.refreshLayout = refreshLayout;
    this.rvChat = rvChat;
    this.slBottomInput = slBottomInput;
    this.tvSend = tvSend;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAssistantBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAssistantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so root stays the layout's own root rather than
    // the parent. Attaching is done by addView below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_assistant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAssistantBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so after a break it names the view that
    // was missing.
    int id;
    // Each failed lookup breaks out of this block, skips the return and reaches the exception
    // below.
    missingId: {
      id = R.id.et_input;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.iv_add_device;
      AppCompatImageView ivAddDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivAddDevice == null) {
        break missingId;
      }

      id = R.id.iv_choose_img;
      AppCompatImageView ivChooseImg = ViewBindings.findChildViewById(rootView, id);
      if (ivChooseImg == null) {
        break missingId;
      }

      id = R.id.layout_top;
      View layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }
      // Runs only after layoutTop has been found, so bind is never given null.
      LayoutTitleBar2Binding layoutTopBar = LayoutTitleBar2Binding.bind(layoutTop);

      id = R.id.ll_bottom_view;
      LinearLayout llBottomView = ViewBindings.findChildViewById(rootView, id);
      if (llBottomView == null) {
        break missingId;
      }

      id = R.id.refresh;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_chat;
      RecyclerView rvChat = ViewBindings.findChildViewById(rootView, id);
      if (rvChat == null) {
        break missingId;
      }

      id = R.id.sl_bottom_input;
      ShadowLayout slBottomInput = ViewBindings.findChildViewById(rootView, id);
      if (slBottomInput == null) {
        break missingId;
      }

      id = R.id.tv_send;
      TextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      // The cast needs the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException.
      return new ActivityAssistantBinding((RelativeLayout) rootView, etInput, ivAddDevice,
          ivChooseImg, layoutTopBar, llBottomView, refreshLayout, rvChat, slBottomInput, tvSend);
    }
    // Reached only through a break. getResourceName turns the numeric id into a readable resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
