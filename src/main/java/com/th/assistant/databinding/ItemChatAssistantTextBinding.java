/*
 * View binding for R.layout.item_chat_assistant_text, a chat row with an avatar, the message text,
 * a name and a time. bind checks the four children in order inside a labeled block, and the first
 * missing one ends in a NullPointerException with its resource name. The inflate overloads create
 * the layout and delegate to bind, so both paths share the same checks.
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
 * Every field is set once in the constructor, and bind calls that constructor only after all four
 * views are found.
 */
public final class ItemChatAssistantTextBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivAssistantAvatar;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final TextView tvTime;

  public ItemChatAssistantTextBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivAssistantAvatar, @NonNull TextView tvContent,
      @NonNull AppCompatTextView tvName, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivAssistantAvatar = ivAssistantAvatar;
    this.tvContent = tvContent;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatAssistantTextBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatAssistantTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater. Attaching happens afterwards through addView when
    // attachToParent is true, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_chat_assistant_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatAssistantTextBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so after a break it names the missing view.
    int id;
    // A break from any step skips the return and reaches the exception below.
    missingId: {
      id = R.id.iv_assistant_avatar;
      AppCompatImageView ivAssistantAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAssistantAvatar == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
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

      // Runs only after all four lookups succeed. The cast needs the row's root to be a
      // RelativeLayout and throws ClassCastException otherwise.
      return new ItemChatAssistantTextBinding((RelativeLayout) rootView, ivAssistantAvatar,
          tvContent, tvName, tvTime);
    }
    // getResourceName turns the failed id into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
