/*
 * Binds item_chat_list_problem. inflate builds the tree, then bind fetches an AppCompatImageView,
 * a NestFullListView and an AppCompatTextView by ID, in that order. The three children and the
 * RelativeLayout root are kept in final fields, so each inflated view is searched once. A layout
 * missing any of the IDs throws from bind with that ID's resource name.
 */
package com.th.assistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.assistant.R;
import com.th.common.widget.nestlistview.NestFullListView;

/**
 * Holds references only and does not own or detach the views. Keeping a binding alive keeps its
 * whole view tree reachable.
 */
public final class ItemChatListProblemBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final AppCompatImageView ivAssistantAvatar;

    @NonNull
    public final NestFullListView lvQuestion;

    @NonNull
    public final AppCompatTextView tvName;

    /**
     * Assigns the four views without checking them; bind is the path that guarantees they exist in
     * the layout.
     */
    public ItemChatListProblemBinding(@NonNull RelativeLayout root,
            @NonNull AppCompatImageView ivAssistantAvatar, @NonNull NestFullListView lvQuestion,
            @NonNull AppCompatTextView tvName) {
        this.root = root;
        this.ivAssistantAvatar = ivAssistantAvatar;
        this.lvQuestion = lvQuestion;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static ItemChatListProblemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating with attachToRoot false still lets the parent shape the layout params. addView
     * then attaches the view only on request, so the same root object is returned whether or not
     * it was attached.
     */
    @NonNull
    public static ItemChatListProblemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_chat_list_problem, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemChatListProblemBinding bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first view that is missing.
        int id;
        missingId: {
            // Lookups run in field order. If both iv_assistant_avatar and tv_name are absent, the
            // error names iv_assistant_avatar, because the block is left at the first miss.
            id = R.id.iv_assistant_avatar;
            AppCompatImageView ivAssistantAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAssistantAvatar == null) {
                break missingId;
            }

            id = R.id.lv_question;
            NestFullListView lvQuestion = ViewBindings.findChildViewById(rootView, id);
            if (lvQuestion == null) {
                break missingId;
            }

            id = R.id.tv_name;
            AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // The cast assumes the layout's root element is a RelativeLayout; any other root
            // throws ClassCastException.
            return new ItemChatListProblemBinding((RelativeLayout) rootView, ivAssistantAvatar,
                    lvQuestion, tvName);
        }
        // getResourceName turns the saved numeric id back into its package:id/name form for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
