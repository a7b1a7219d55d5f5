/*
 * Gives typed access to a list-item layout: a GifImageView, two AppCompatImageViews and a TextView
 * inside a ConstraintLayout root. A holder is built either through inflate, which creates the tree
 * and calls bind, or straight through bind for a tree built elsewhere. bind searches the root's
 * children for each id in turn and returns a filled holder or throws a NullPointerException naming
 * the first absent id. rootLayout and rootView hold the same root view.
 */
package com.th.hc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.hc.R;

import pl.droidsonroids.gif.GifImageView;

public final class HcItemTouchButtonDiyBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Typed as the GIF library's view, so the view with iv_gif_mode must be of that class or the
     * assignment in bind throws ClassCastException.
     */
    @NonNull
    public final GifImageView ivGifMode;

    @NonNull
    public final AppCompatImageView ivMode;

    @NonNull
    public final AppCompatImageView ivSelect;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView tvScene;

    public HcItemTouchButtonDiyBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull GifImageView ivGifMode,
            @NonNull AppCompatImageView ivMode,
            @NonNull AppCompatImageView ivSelect,
            @NonNull ConstraintLayout rootLayout,
            @NonNull TextView tvScene
    ) {
        this.rootView = rootView;
        this.ivGifMode = ivGifMode;
        this.ivMode = ivMode;
        this.ivSelect = ivSelect;
        this.rootLayout = rootLayout;
        this.tvScene = tvScene;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HcItemTouchButtonDiyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HcItemTouchButtonDiyBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflated without attaching so layout params from parent still apply; attachment follows
        // only when asked and then requires a non-null parent.
        View root = inflater.inflate(R.layout.hc_item_touch_button_diy, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HcItemTouchButtonDiyBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run gif, mode, select, scene; the first null breaks out with id set to that
        // view's id.
        missingId: {
            id = R.id.iv_gif_mode;
            GifImageView ivGifMode = ViewBindings.findChildViewById(rootView, id);
            if (ivGifMode == null) {
                break missingId;
            }

            id = R.id.iv_mode;
            AppCompatImageView ivMode = ViewBindings.findChildViewById(rootView, id);
            if (ivMode == null) {
                break missingId;
            }

            id = R.id.iv_select;
            AppCompatImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
            if (ivSelect == null) {
                break missingId;
            }

            // The root doubles as rootLayout, so only four children are searched.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            id = R.id.tv_scene;
            TextView tvScene = ViewBindings.findChildViewById(rootView, id);
            if (tvScene == null) {
                break missingId;
            }

            return new HcItemTouchButtonDiyBinding((ConstraintLayout) rootView, ivGifMode, ivMode,
                    ivSelect, rootLayout, tvScene);
        }
        // Only reachable via break; the resource name of the id that failed goes into the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
