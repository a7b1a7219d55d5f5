/*
 * Wraps the LinearLayout root of item_chat_history_messages. With no child views to look up, bind
 * only rejects null and casts the root.
 */
package com.th.assistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.th.assistant.R;

/**
 * 历史详情
 */
public final class ItemChatHistoryMessagesBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    public ItemChatHistoryMessagesBinding(@NonNull LinearLayout root) {
        this.root = root;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ItemChatHistoryMessagesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemChatHistoryMessagesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is used only to build layout params. Attaching happens in the addView call
        // below, and only when attachToParent is true.
        View root = inflater.inflate(R.layout.item_chat_history_messages, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemChatHistoryMessagesBinding bind(@NonNull View rootView) {
        // Checked despite the @NonNull annotation, so a null from a caller that ignores it fails
        // here, with the parameter name as the message.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the inflated root is not a LinearLayout.
        return new ItemChatHistoryMessagesBinding((LinearLayout) rootView);
    }
}
