/*
 * Binds item_chat_user_device. inflate creates the view tree and bind resolves the ivUserAvatar
 * image view, the lvDevice NestFullListView and the tvMyDevice text view. The holder exposes them
 * next to the RelativeLayout root as final fields. Because bind checks each ID before building the
 * holder, a constructed binding always has all four references set.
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

public final class ItemChatUserDeviceBinding implements ViewBinding {
    /**
     * Equal to the view handed to bind, so getRoot and this field return the same object.
     */
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final AppCompatImageView ivUserAvatar;

    @NonNull
    public final NestFullListView lvDevice;

    @NonNull
    public final AppCompatTextView tvMyDevice;

    /**
     * Public, but it performs no lookup or validation; the arguments are stored as passed.
     */
    public ItemChatUserDeviceBinding(@NonNull RelativeLayout root,
            @NonNull AppCompatImageView ivUserAvatar, @NonNull NestFullListView lvDevice,
            @NonNull AppCompatTextView tvMyDevice) {
        this.root = root;
        this.ivUserAvatar = ivUserAvatar;
        this.lvDevice = lvDevice;
        this.tvMyDevice = tvMyDevice;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static ItemChatUserDeviceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing the parent with attachToRoot false gives the root correct layout params without
     * attaching it. attachToParent then decides separately whether addView runs.
     */
    @NonNull
    public static ItemChatUserDeviceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_chat_user_device, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemChatUserDeviceBinding bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first view that is missing.
        int id;
        missingId: {
            // The three IDs are checked one after another. Should lv_device be missing, the avatar
            // lookup has already succeeded and is discarded, and the exception names lv_device.
            id = R.id.iv_user_avatar;
            AppCompatImageView ivUserAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivUserAvatar == null) {
                break missingId;
            }

            id = R.id.lv_device;
            NestFullListView lvDevice = ViewBindings.findChildViewById(rootView, id);
            if (lvDevice == null) {
                break missingId;
            }

            id = R.id.tv_my_device;
            AppCompatTextView tvMyDevice = ViewBindings.findChildViewById(rootView, id);
            if (tvMyDevice == null) {
                break missingId;
            }

            // Only reached with all three children found. A non-RelativeLayout root throws
            // ClassCastException at this cast.
            return new ItemChatUserDeviceBinding((RelativeLayout) rootView, ivUserAvatar, lvDevice,
                    tvMyDevice);
        }
        // Converts the id of the failed lookup to its full resource name, for example
        // package:id/tv_my_device, before throwing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
