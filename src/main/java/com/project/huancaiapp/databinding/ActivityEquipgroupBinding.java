/*
 * Binds the activity_equipgroup layout, whose root is a LinearLayout, to final fields, one of
 * which is a nested title-bar binding. inflate builds the tree unattached, adds it to the parent
 * only when asked, and hands it to bind. bind resolves five ids in a fixed order and either
 * constructs the binding or throws with the name of the first id it could not find.
 */
package com.project.huancaiapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.project.huancaiapp.R;
import com.th.common.databinding.LayoutTitleBarBinding;

public final class ActivityEquipgroupBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Nested binding for the child with id layout_toolbar; its inner views are reached through
     * this object, not as fields here.
     */
    @NonNull
    public final LayoutTitleBarBinding layoutToolbar;

    @NonNull
    public final LinearLayout llAdddynamic;

    /**
     * Nothing here sets an adapter or layout manager, so the screen's own code must supply both
     * before the list can show items.
     */
    @NonNull
    public final RecyclerView recyleEquipgroup;

    @NonNull
    public final RelativeLayout rlEditgroup;

    @NonNull
    public final TextView tvGroupname;

    /**
     * Pure field assignment with no checks; only bind guarantees that the arguments are non-null.
     */
    public ActivityEquipgroupBinding(@NonNull LinearLayout rootView, @NonNull LayoutTitleBarBinding layoutToolbar,
            @NonNull LinearLayout llAdddynamic, @NonNull RecyclerView recyleEquipgroup,
            @NonNull RelativeLayout rlEditgroup, @NonNull TextView tvGroupname) {
        this.rootView = rootView;
        this.layoutToolbar = layoutToolbar;
        this.llAdddynamic = llAdddynamic;
        this.recyleEquipgroup = recyleEquipgroup;
        this.rlEditgroup = rlEditgroup;
        this.tvGroupname = tvGroupname;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityEquipgroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEquipgroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attachment off yields correct layout params while still returning
        // the layout's own root, which bind needs.
        View root = inflater.inflate(R.layout.activity_equipgroup, parent, false);
        // A true attachToParent with a null parent fails at addView, so callers that pass no
        // parent must pass false.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityEquipgroupBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one leaves the block with its id.
        int id;
        missingId: {
            // Each id is stored before its lookup, so after a break it names the view that was
            // missing.
            id = R.id.layout_toolbar;
            View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
            if (layoutToolbar == null) {
                break missingId;
            }
            LayoutTitleBarBinding binding_layoutToolbar = LayoutTitleBarBinding.bind(layoutToolbar);

            id = R.id.ll_adddynamic;
            LinearLayout llAdddynamic = ViewBindings.findChildViewById(rootView, id);
            if (llAdddynamic == null) {
                break missingId;
            }

            id = R.id.recyle_equipgroup;
            RecyclerView recyleEquipgroup = ViewBindings.findChildViewById(rootView, id);
            if (recyleEquipgroup == null) {
                break missingId;
            }

            id = R.id.rl_editgroup;
            RelativeLayout rlEditgroup = ViewBindings.findChildViewById(rootView, id);
            if (rlEditgroup == null) {
                break missingId;
            }

            id = R.id.tv_groupname;
            TextView tvGroupname = ViewBindings.findChildViewById(rootView, id);
            if (tvGroupname == null) {
                break missingId;
            }

            // The cast requires the inflated root to be a LinearLayout, or a ClassCastException is
            // thrown here.
            return new ActivityEquipgroupBinding((LinearLayout) rootView, binding_layoutToolbar, llAdddynamic,
                    recyleEquipgroup, rlEditgroup, tvGroupname);
        }
        // For example, if only rl_editgroup is missing, the first three lookups pass, id ends as
        // R.id.rl_editgroup, and the message ends in ":id/rl_editgroup".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
