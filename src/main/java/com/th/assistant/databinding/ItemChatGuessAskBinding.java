/*
 * Binds the item_chat_guess_ask layout. Both inflate overloads build the view tree and pass its
 * root to bind, which looks up one NestFullListView and two AppCompatTextViews by ID. It wraps
 * them, together with the RelativeLayout root, in a holder with only final fields, so callers read
 * the children without repeated lookups. A layout that lacks any of the three IDs fails inside
 * bind instead of later.
 */
package com.th.assistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.assistant.R;
import com.th.common.widget.nestlistview.NestFullListView;

/**
 * 你可能想问的问题
 */
public final class ItemChatGuessAskBinding implements ViewBinding {
    /**
     * The same object that was passed to bind, cast to RelativeLayout; getRoot returns it
     * unchanged.
     */
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final NestFullListView lvQuestion;

    @NonNull
    public final AppCompatTextView tvChangeQuestion;

    @NonNull
    public final AppCompatTextView tvGuess;

    /**
     * Stores the views exactly as given; only bind checks them against the layout.
     */
    public ItemChatGuessAskBinding(@NonNull RelativeLayout root, @NonNull NestFullListView lvQuestion,
            @NonNull AppCompatTextView tvChangeQuestion, @NonNull AppCompatTextView tvGuess) {
        this.root = root;
        this.lvQuestion = lvQuestion;
        this.tvChangeQuestion = tvChangeQuestion;
        this.tvGuess = tvGuess;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static ItemChatGuessAskBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater gets the parent but attachToRoot false, so the parent only supplies layout
     * params. The view is attached by the explicit addView call when attachToParent is true, and
     * the binding wraps the inflated root either way.
     */
    @NonNull
    public static ItemChatGuessAskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_chat_guess_ask, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemChatGuessAskBinding bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first view that is missing.
        int id;
        missingId: {
            id = R.id.lv_question;
            NestFullListView lvQuestion = ViewBindings.findChildViewById(rootView, id);
            if (lvQuestion == null) {
                break missingId;
            }

            id = R.id.tv_change_question;
            AppCompatTextView tvChangeQuestion = ViewBindings.findChildViewById(rootView, id);
            if (tvChangeQuestion == null) {
                break missingId;
            }

            id = R.id.tv_guess;
            AppCompatTextView tvGuess = ViewBindings.findChildViewById(rootView, id);
            if (tvGuess == null) {
                break missingId;
            }

            // Reached only when all three lookups found a view. The cast throws ClassCastException
            // if the layout root is not a RelativeLayout.
            return new ItemChatGuessAskBinding((RelativeLayout) rootView, lvQuestion, tvChangeQuestion, tvGuess);
        }
        // id still holds the lookup that failed. For example, with tv_guess absent the message
        // ends in the full resource name, in the form package:id/tv_guess.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
