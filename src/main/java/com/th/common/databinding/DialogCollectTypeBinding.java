/*
 * Binds the dialog_collect_type layout to typed fields. inflate builds the view tree from the
 * layout resource and passes its root to bind. bind looks up fourteen child views by ID in a fixed
 * order and hands them, with the root, to the constructor. The resulting object only holds final
 * references set once, so it has no other state. Whether a caller inflates a new tree or binds an
 * existing one, both paths share one lookup and one failure: a NullPointerException naming the
 * first ID that is not found.
 */
package com.th.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.common.R;

/**
 * Each field is one view from the bound tree. They are grouped as three selection images, four
 * RelativeLayout containers and seven text views, plus the root.
 */
public final class DialogCollectTypeBinding implements ViewBinding {
    /**
     * The same object bind received, already cast to ConstraintLayout. getRoot returns it.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivSelectCustom;

    @NonNull
    public final AppCompatImageView ivSelectEconomicMode;

    @NonNull
    public final AppCompatImageView ivSelectEnergySaving;

    @NonNull
    public final RelativeLayout rlCustom;

    @NonNull
    public final RelativeLayout rlEconomicMode;

    @NonNull
    public final RelativeLayout rlEnergySaving;

    @NonNull
    public final RelativeLayout rlTitle;

    @NonNull
    public final TextView tvCustomDesc;

    @NonNull
    public final TextView tvCustomSubDesc;

    @NonNull
    public final TextView tvEconomicModeDesc;

    @NonNull
    public final TextView tvEconomicModeSubDesc;

    @NonNull
    public final TextView tvEnergySavingDesc;

    @NonNull
    public final TextView tvEnergySavingSubDesc;

    @NonNull
    public final TextView tvTitle;

    public DialogCollectTypeBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView ivSelectCustom,
            @NonNull AppCompatImageView ivSelectEconomicMode,
            @NonNull AppCompatImageView ivSelectEnergySaving, @NonNull RelativeLayout rlCustom,
            @NonNull RelativeLayout rlEconomicMode, @NonNull RelativeLayout rlEnergySaving,
            @NonNull RelativeLayout rlTitle, @NonNull TextView tvCustomDesc,
            @NonNull TextView tvCustomSubDesc, @NonNull TextView tvEconomicModeDesc,
            @NonNull TextView tvEconomicModeSubDesc, @NonNull TextView tvEnergySavingDesc,
            @NonNull TextView tvEnergySavingSubDesc, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivSelectCustom = ivSelectCustom;
        this.ivSelectEconomicMode = ivSelectEconomicMode;
        this.ivSelectEnergySaving = ivSelectEnergySaving;
        this.rlCustom = rlCustom;
        this.rlEconomicMode = rlEconomicMode;
        this.rlEnergySaving = rlEnergySaving;
        this.rlTitle = rlTitle;
        this.tvCustomDesc = tvCustomDesc;
        this.tvCustomSubDesc = tvCustomSubDesc;
        this.tvEconomicModeDesc = tvEconomicModeDesc;
        this.tvEconomicModeSubDesc = tvEconomicModeSubDesc;
        this.tvEnergySavingDesc = tvEnergySavingDesc;
        this.tvEnergySavingSubDesc = tvEnergySavingSubDesc;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no LayoutParams from a container. Callers that add
     * it somewhere later must supply them.
     */
    @NonNull
    public static DialogCollectTypeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCollectTypeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed but attachToRoot is false, so LayoutInflater builds LayoutParams
        // from the parent without adding the view. Adding happens on the next step, only when
        // asked.
        View root = inflater.inflate(R.layout.dialog_collect_type, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // The tree is bound the same way whether it was attached or not.
        return bind(root);
    }

    @NonNull
    public static DialogCollectTypeBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so the error path after it can still read the ID of
        // the lookup that failed.
        int id;
        // Each failed lookup breaks out of this block. Only a run where every view is found
        // reaches the return inside it.
        missingId: {
            // id is assigned before each lookup, so on a break it holds exactly the missing ID. If
            // rl_custom were absent, id would equal R.id.rl_custom when control reaches the throw.
            id = R.id.iv_select_custom;
            // findChildViewById searches the children of rootView and their descendants, not
            // rootView itself. Its generic result is cast to the declared type, so a view of a
            // different class throws ClassCastException here.
            AppCompatImageView ivSelectCustom = ViewBindings.findChildViewById(rootView, id);
            if (ivSelectCustom == null) {
                break missingId;
            }

            id = R.id.iv_select_economic_mode;
            AppCompatImageView ivSelectEconomicMode = ViewBindings.findChildViewById(rootView, id);
            if (ivSelectEconomicMode == null) {
                break missingId;
            }

            id = R.id.iv_select_energy_saving;
            AppCompatImageView ivSelectEnergySaving = ViewBindings.findChildViewById(rootView, id);
            if (ivSelectEnergySaving == null) {
                break missingId;
            }

            id = R.id.rl_custom;
            RelativeLayout rlCustom = ViewBindings.findChildViewById(rootView, id);
            if (rlCustom == null) {
                break missingId;
            }

            id = R.id.rl_economic_mode;
            RelativeLayout rlEconomicMode = ViewBindings.findChildViewById(rootView, id);
            if (rlEconomicMode == null) {
                break missingId;
            }

            id = R.id.rl_energy_saving;
            RelativeLayout rlEnergySaving = ViewBindings.findChildViewById(rootView, id);
            if (rlEnergySaving == null) {
                break missingId;
            }

            id = R.id.rl_title;
            RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
            if (rlTitle == null) {
                break missingId;
            }

            id = R.id.tv_custom_desc;
            TextView tvCustomDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvCustomDesc == null) {
                break missingId;
            }

            id = R.id.tv_custom_sub_desc;
            TextView tvCustomSubDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvCustomSubDesc == null) {
                break missingId;
            }

            id = R.id.tv_economic_mode_desc;
            TextView tvEconomicModeDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvEconomicModeDesc == null) {
                break missingId;
            }

            id = R.id.tv_economic_mode_sub_desc;
            TextView tvEconomicModeSubDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvEconomicModeSubDesc == null) {
                break missingId;
            }

            id = R.id.tv_energy_saving_desc;
            TextView tvEnergySavingDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvEnergySavingDesc == null) {
                break missingId;
            }

            id = R.id.tv_energy_saving_sub_desc;
            TextView tvEnergySavingSubDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvEnergySavingSubDesc == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only after all fourteen lookups succeed. The cast throws ClassCastException
            // if the layout's root is not a ConstraintLayout.
            return new DialogCollectTypeBinding((ConstraintLayout) rootView, ivSelectCustom,
                    ivSelectEconomicMode, ivSelectEnergySaving, rlCustom, rlEconomicMode,
                    rlEnergySaving, rlTitle, tvCustomDesc, tvCustomSubDesc, tvEconomicModeDesc,
                    tvEconomicModeSubDesc, tvEnergySavingDesc, tvEnergySavingSubDesc, tvTitle);
        }
        // Turns the numeric ID into its full resource name so the message identifies the missing
        // view. Only the first missing view, in lookup order, is reported.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as a NullPointerException, so callers see missing views as that type rather than
        // as a resource error.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
