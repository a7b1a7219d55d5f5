/*
 * Binds item_chat_user_image, the only layout here whose bind resolves four children: two
 * AppCompatImageViews, a nested RelativeLayout and a TextView. inflate produces the tree and
 * delegates to bind. bind stops at the first missing ID and otherwise stores every child, plus the
 * root, in final fields for direct access by callers.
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

public final class ItemChatUserImageBinding implements ViewBinding {
    /**
     * The layout's top-level RelativeLayout; it is distinct from rlImageContainer, which is looked
     * up among its descendants.
     */
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final AppCompatImageView ivImage;

    @NonNull
    public final AppCompatImageView ivUserAvatar;

    /**
     * A second RelativeLayout, found by R.id.rl_image_container below the root rather than being
     * the root itself.
     */
    @NonNull
    public final RelativeLayout rlImageContainer;

    @NonNull
    public final TextView tvTime;

    /**
     * Takes already-located views. Nothing here ties them to the item_chat_user_image layout.
     */
    public ItemChatUserImageBinding(@NonNull RelativeLayout root,
            @NonNull AppCompatImageView ivImage, @NonNull AppCompatImageView ivUserAvatar,
            @NonNull RelativeLayout rlImageContainer, @NonNull TextView tvTime) {
        this.root = root;
        this.ivImage = ivImage;
        this.ivUserAvatar = ivUserAvatar;
        this.rlImageContainer = rlImageContainer;
        this.tvTime = tvTime;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static ItemChatUserImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent contributes only layout params during inflation, because attachToRoot is false.
     * The optional addView attaches the view afterwards.
     */
    @NonNull
    public static ItemChatUserImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_chat_user_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemChatUserImageBinding bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first view that is missing.
        int id;
        missingId: {
            // Checked in order: iv_image, iv_user_avatar, rl_image_container, tv_time. If only
            // tv_time is absent, the three earlier finds are dropped and the message names
            // tv_time.
            id = R.id.iv_image;
            AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
            if (ivImage == null) {
                break missingId;
            }

            id = R.id.iv_user_avatar;
            AppCompatImageView ivUserAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivUserAvatar == null) {
                break missingId;
            }

            id = R.id.rl_image_container;
            RelativeLayout rlImageContainer = ViewBindings.findChildViewById(rootView, id);
            if (rlImageContainer == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            // The cast requires the layout root to be a RelativeLayout, or it throws
            // ClassCastException.
            return new ItemChatUserImageBinding((RelativeLayout) rootView, ivImage, ivUserAvatar,
                    rlImageContainer, tvTime);
        }
        // id holds the last ID tried, which is the missing one, because each successful lookup
        // overwrites it before the next check.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
