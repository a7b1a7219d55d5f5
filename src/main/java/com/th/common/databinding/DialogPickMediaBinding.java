/*
 * Binds the dialog_pick_media layout: a ConstraintLayout root with three required TextView
 * children. The inflate overloads create the view tree and delegate to bind. bind finds each child
 * by id, throws on the first one that is missing, and otherwise returns a binding whose four
 * fields are all set.
 */
package com.th.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.common.R;

public final class DialogPickMediaBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvImg;

    @NonNull
    public final TextView tvVideo;

    public DialogPickMediaBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView tvCancel,
            @NonNull TextView tvImg, @NonNull TextView tvVideo) {
        this.rootLayout = rootLayout;
        this.tvCancel = tvCancel;
        this.tvImg = tvImg;
        this.tvVideo = tvVideo;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static DialogPickMediaBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the order tv_cancel, tv_img, tv_video. Only the first missing id is
        // reported, even if several are absent.
        missingId: {
            id = R.id.tv_cancel;
            // findChildViewById is generic, so a child with this id that is not a TextView fails
            // with ClassCastException at this assignment.
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_img;
            TextView tvImg = ViewBindings.findChildViewById(rootView, id);
            if (tvImg == null) {
                break missingId;
            }

            id = R.id.tv_video;
            TextView tvVideo = ViewBindings.findChildViewById(rootView, id);
            if (tvVideo == null) {
                break missingId;
            }

            // Needs the inflated root to be a ConstraintLayout, or the cast throws.
            return new DialogPickMediaBinding((ConstraintLayout) rootView, tvCancel, tvImg,
                    tvVideo);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DialogPickMediaBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPickMediaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout parameters. Attaching is done
        // with addView, which requires a non-null parent.
        View root = inflater.inflate(R.layout.dialog_pick_media, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
