/*
 * Binds item_chat_user_text. The inflate overloads create the tree and bind finds one
 * AppCompatImageView and two TextViews, tvContent and tvTime, by ID. These are stored with the
 * RelativeLayout root in final fields. If any ID is absent, bind throws a NullPointerException
 * naming it, so no partially filled binding exists.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.assistant.R;

/**
 * 用户信息
 */
public final class ItemChatUserTextBinding implements ViewBinding {
    /**
     * Always the view that bind received, cast to RelativeLayout.
     */
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final AppCompatImageView ivUserAvatar;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvTime;

    /**
     * Stores the arguments unchecked; the non-null guarantee comes from bind, not from here.
     */
    public ItemChatUserTextBinding(@NonNull RelativeLayout root,
            @NonNull AppCompatImageView ivUserAvatar, @NonNull TextView tvContent,
            @NonNull TextView tvTime) {
        this.root = root;
        this.ivUserAvatar = ivUserAvatar;
        this.tvContent = tvContent;
        this.tvTime = tvTime;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static ItemChatUserTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot is fixed at false so that the parent only sizes the root's layout params.
     * Attaching is left to the addView call guarded by attachToParent.
     */
    @NonNull
    public static ItemChatUserTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_chat_user_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemChatUserTextBinding bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first view that is missing.
        int id;
        missingId: {
            // With tv_content and tv_time both missing, the block exits on tv_content, the earlier
            // of the two, and tv_time is never looked up.
            id = R.id.iv_user_avatar;
            AppCompatImageView ivUserAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivUserAvatar == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            // Built only after all three finds succeed. A root of any other type fails the
            // RelativeLayout cast.
            return new ItemChatUserTextBinding((RelativeLayout) rootView, ivUserAvatar, tvContent,
                    tvTime);
        }
        // Looks up the readable name of the numeric ID that failed, such as package:id/tv_time.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
