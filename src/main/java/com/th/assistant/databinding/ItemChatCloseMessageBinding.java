/*
 * View binding for R.layout.item_chat_close_message, a row whose only required child is a text
 * view. inflate creates the row and bind finds that child by id, throwing a NullPointerException
 * with the id's resource name if it is absent.
 */
package com.th.assistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.assistant.R;

public final class ItemChatCloseMessageBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView tvCloseMessage;

  public ItemChatCloseMessageBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvCloseMessage) {
    this.rootView = rootView;
    this.tvCloseMessage = tvCloseMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatCloseMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatCloseMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_chat_close_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatCloseMessageBinding bind(@NonNull View rootView) {
    // With only one required view there is no labeled block; a failed lookup throws right away.
    int id = R.id.tv_close_message;
    TextView tvCloseMessage = ViewBindings.findChildViewById(rootView, id);
    if (tvCloseMessage == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast needs the row's root to be a RelativeLayout and throws ClassCastException
    // otherwise.
    return new ItemChatCloseMessageBinding((RelativeLayout) rootView, tvCloseMessage);
  }
}
