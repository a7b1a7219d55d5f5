/*
 * Binds the item_list_system_messages layout to seven typed child views plus its RelativeLayout
 * root. inflate produces the layout and forwards its root to bind, which finds the children by id
 * one after another and throws NullPointerException naming the first one not found. Only a tree
 * that contains all seven yields an instance, and its final fields then refer to that tree for the
 * binding's whole life.
 */
package com.project.huancaiapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.project.huancaiapp.R;

public final class ItemListSystemMessagesBinding implements ViewBinding {
  /**
   * This is the view given to bind, cast to RelativeLayout; another root type fails there with
   * ClassCastException.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivMsgTip;

  @NonNull
  public final AppCompatImageView ivMsgType;

  @NonNull
  public final AppCompatImageView ivSelectState;

  /**
   * The four text children are plain TextView, unlike the three image children, which are
   * AppCompatImageView.
   */
  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvShareInfo;

  @NonNull
  public final TextView tvTitle;

  public ItemListSystemMessagesBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivMsgTip, @NonNull AppCompatImageView ivMsgType,
      @NonNull AppCompatImageView ivSelectState, @NonNull TextView tvAction,
      @NonNull TextView tvDate, @NonNull TextView tvShareInfo, @NonNull TextView tvTitle) {
    // No null or type checks happen here; bind supplies only views it has already found.
    this.rootView = rootView;
    this.ivMsgTip = ivMsgTip;
    this.ivMsgType = ivMsgType;
    this.ivSelectState = ivSelectState;
    this.tvAction = tvAction;
    this.tvDate = tvDate;
    this.tvShareInfo = tvShareInfo;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListSystemMessagesBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListSystemMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps root as the item itself, and the parent only shapes its layout
    // params; attachToParent true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_list_system_messages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListSystemMessagesBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported in the exception below.
    int id;
    // The labeled block gives every lookup one shared exit to the throw below, while id records
    // which lookup failed.
    missingId: {
      id = R.id.iv_msg_tip;
      AppCompatImageView ivMsgTip = ViewBindings.findChildViewById(rootView, id);
      if (ivMsgTip == null) {
        break missingId;
      }

      id = R.id.iv_msg_type;
      AppCompatImageView ivMsgType = ViewBindings.findChildViewById(rootView, id);
      if (ivMsgType == null) {
        break missingId;
      }

      id = R.id.iv_select_state;
      AppCompatImageView ivSelectState = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectState == null) {
        break missingId;
      }

      id = R.id.tv_action;
      TextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_share_info;
      TextView tvShareInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvShareInfo == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All seven children were found, so the binding can be built.
      return new ItemListSystemMessagesBinding((RelativeLayout) rootView, ivMsgTip, ivMsgType,
          ivSelectState, tvAction, tvDate, tvShareInfo, tvTitle);
    }
    // For example, if tv_date is missing, the four lookups before it pass, and the message carries
    // the full resource name of tv_date.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
