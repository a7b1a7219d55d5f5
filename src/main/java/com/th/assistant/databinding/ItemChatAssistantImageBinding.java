/*
 * View binding for R.layout.item_chat_assistant_image, a chat row with an avatar, an image inside
 * a container, a name and a time. inflate creates the row and hands it to bind. bind looks up the
 * five children in order and breaks out of a labeled block at the first miss. The miss becomes a
 * NullPointerException carrying the resource name of the id still held in id.
 */
package com.th.assistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.assistant.R;

/**
 * Instances built by bind always have all five child views, since construction happens only after
 * every lookup succeeds.
 */
public final class ItemChatAssistantImageBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivAssistantAvatar;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final RelativeLayout rlImageContainer;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final TextView tvTime;

  public ItemChatAssistantImageBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivAssistantAvatar, @NonNull AppCompatImageView ivImage,
      @NonNull RelativeLayout rlImageContainer, @NonNull AppCompatTextView tvName,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivAssistantAvatar = ivAssistantAvatar;
    this.ivImage = ivImage;
    this.rlImageContainer = rlImageContainer;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatAssistantImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment. For RecyclerView rows the two-argument form with
    // the parent and false is usually used, so the row's layout params resolve against it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatAssistantImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so root is the row's own root. Attaching is done by addView
    // below when asked, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.item_chat_assistant_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatAssistantImageBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so the failure path below knows which view was absent.
    int id;
    // Each lookup either keeps its result and goes on, or breaks to the failure path after this
    // block.
    missingId: {
      id = R.id.iv_assistant_avatar;
      AppCompatImageView ivAssistantAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAssistantAvatar == null) {
        break missingId;
      }

      id = R.id.iv_image;
      AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.rl_image_container;
      RelativeLayout rlImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlImageContainer == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast assumes the row's root is a RelativeLayout and throws ClassCastException
      // otherwise.
      return new ItemChatAssistantImageBinding((RelativeLayout) rootView, ivAssistantAvatar, ivImage,
          rlImageContainer, tvName, tvTime);
    }
    // Reached only through a break. The resource name, not the raw int, goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
