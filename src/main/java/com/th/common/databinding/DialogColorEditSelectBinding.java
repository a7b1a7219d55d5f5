/*
 * Binds the dialog_color_edit_select layout, which holds six color picker widgets from
 * com.th.common.widget, each with a QcSelectView and a RelativeLayout container, plus cancel and
 * confirm texts and a divider view. inflate turns the layout resource into a tree and passes its
 * root to bind. bind looks up twenty-one child views by ID, one after another, and passes them
 * with the root to the constructor. The object only holds final references fixed at construction.
 * Any absent ID ends binding with a NullPointerException naming it, and a view of the wrong class
 * ends it with a ClassCastException.
 */
package com.th.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.common.R;
import com.th.common.widget.ColorGridPicker;
import com.th.common.widget.ColorTargetWheel;
import com.th.common.widget.HSVRingColorView;
import com.th.common.widget.QcSelectView;
import com.th.common.widget.RGBInputView;
import com.th.common.widget.TempArcView;
import com.th.common.widget.sweepcolor.ColorWheelView;

/**
 * One field per looked-up view, plus the root. The picker, its select view and its container share
 * a suffix: Grid, Input/Rgb, Ring, RingWhite, Sector or Wheel.
 */
public final class DialogColorEditSelectBinding implements ViewBinding {
    /**
     * The object bind received, cast to ConstraintLayout. It is also what getRoot returns.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * The six QcSelectView fields come from IDs starting iv_picker_. Their declared type must
     * match the class used in the layout, or the lookup assignment throws ClassCastException.
     */
    @NonNull
    public final QcSelectView ivPickerGrid;

    @NonNull
    public final QcSelectView ivPickerInput;

    @NonNull
    public final QcSelectView ivPickerRing;

    @NonNull
    public final QcSelectView ivPickerRingWhite;

    @NonNull
    public final QcSelectView ivPickerSector;

    @NonNull
    public final QcSelectView ivPickerWheel;

    /**
     * The six picker fields each have their own widget class. For the input pair, the widget is
     * the RGBInputView found under picker_rgb.
     */
    @NonNull
    public final ColorGridPicker pickerGrid;

    @NonNull
    public final RGBInputView pickerRgb;

    @NonNull
    public final HSVRingColorView pickerRing;

    @NonNull
    public final TempArcView pickerRingWhite;

    @NonNull
    public final ColorTargetWheel pickerSector;

    @NonNull
    public final ColorWheelView pickerWheel;

    /**
     * The six RelativeLayout containers. rlPickerGrid is bound from the ID rl_picker_gird, so that
     * spelling must match the layout.
     */
    @NonNull
    public final RelativeLayout rlPickerGrid;

    @NonNull
    public final RelativeLayout rlPickerInput;

    @NonNull
    public final RelativeLayout rlPickerRing;

    @NonNull
    public final RelativeLayout rlPickerRingWhite;

    @NonNull
    public final RelativeLayout rlPickerSector;

    @NonNull
    public final RelativeLayout rlPickerWheel;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvSure;

    /**
     * Typed as plain View, so any view class in the layout under view_line is accepted.
     */
    @NonNull
    public final View viewLine;

    /**
     * Assigns each reference as given. No null or type checks are done here; bind is the path that
     * guarantees every reference was found.
     */
    public DialogColorEditSelectBinding(@NonNull ConstraintLayout rootView,
            @NonNull QcSelectView ivPickerGrid, @NonNull QcSelectView ivPickerInput,
            @NonNull QcSelectView ivPickerRing, @NonNull QcSelectView ivPickerRingWhite,
            @NonNull QcSelectView ivPickerSector, @NonNull QcSelectView ivPickerWheel,
            @NonNull ColorGridPicker pickerGrid, @NonNull RGBInputView pickerRgb,
            @NonNull HSVRingColorView pickerRing, @NonNull TempArcView pickerRingWhite,
            @NonNull ColorTargetWheel pickerSector, @NonNull ColorWheelView pickerWheel,
            @NonNull RelativeLayout rlPickerGrid, @NonNull RelativeLayout rlPickerInput,
            @NonNull RelativeLayout rlPickerRing, @NonNull RelativeLayout rlPickerRingWhite,
            @NonNull RelativeLayout rlPickerSector, @NonNull RelativeLayout rlPickerWheel,
            @NonNull TextView tvCancel, @NonNull TextView tvSure, @NonNull View viewLine) {
        this.rootView = rootView;
        this.ivPickerGrid = ivPickerGrid;
        this.ivPickerInput = ivPickerInput;
        this.ivPickerRing = ivPickerRing;
        this.ivPickerRingWhite = ivPickerRingWhite;
        this.ivPickerSector = ivPickerSector;
        this.ivPickerWheel = ivPickerWheel;
        this.pickerGrid = pickerGrid;
        this.pickerRgb = pickerRgb;
        this.pickerRing = pickerRing;
        this.pickerRingWhite = pickerRingWhite;
        this.pickerSector = pickerSector;
        this.pickerWheel = pickerWheel;
        this.rlPickerGrid = rlPickerGrid;
        this.rlPickerInput = rlPickerInput;
        this.rlPickerRing = rlPickerRing;
        this.rlPickerRingWhite = rlPickerRingWhite;
        this.rlPickerSector = rlPickerSector;
        this.rlPickerWheel = rlPickerWheel;
        this.tvCancel = tvCancel;
        this.tvSure = tvSure;
        this.viewLine = viewLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root has no container LayoutParams until a caller adds it
     * with its own.
     */
    @NonNull
    public static DialogColorEditSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogColorEditSelectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets LayoutInflater size the root's LayoutParams
        // for that parent while leaving the decision to add it to the next step.
        View root = inflater.inflate(R.layout.dialog_color_edit_select, parent, false);
        // parent may be null only when attachToParent is false. Otherwise addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after any attach, so a failed lookup throws while the tree is already
        // inside parent.
        return bind(root);
    }

    @NonNull
    public static DialogColorEditSelectBinding bind(@NonNull View rootView) {
        // Kept outside the labeled block so the code after it can read which lookup broke out.
        int id;
        // Every lookup failure breaks out of this block, skipping the constructor call and going
        // straight to the error path.
        missingId: {
            // The ID is set before the lookup so that, on failure, it names this view. The order
            // below decides which ID is reported when several are missing at once.
            id = R.id.iv_picker_grid;
            // Searches the children of rootView and their subtrees, not rootView itself. The
            // generic result is cast to QcSelectView at this assignment.
            QcSelectView ivPickerGrid = ViewBindings.findChildViewById(rootView, id);
            if (ivPickerGrid == null) {
                break missingId;
            }

            id = R.id.iv_picker_input;
            QcSelectView ivPickerInput = ViewBindings.findChildViewById(rootView, id);
            if (ivPickerInput == null) {
                break missingId;
            }

            id = R.id.iv_picker_ring;
            QcSelectView ivPickerRing = ViewBindings.findChildViewById(rootView, id);
            if (ivPickerRing == null) {
                break missingId;
            }

            id = R.id.iv_picker_ring_white;
            QcSelectView ivPickerRingWhite = ViewBindings.findChildViewById(rootView, id);
            if (ivPickerRingWhite == null) {
                break missingId;
            }

            id = R.id.iv_picker_sector;
            QcSelectView ivPickerSector = ViewBindings.findChildViewById(rootView, id);
            if (ivPickerSector == null) {
                break missingId;
            }

            id = R.id.iv_picker_wheel;
            QcSelectView ivPickerWheel = ViewBindings.findChildViewById(rootView, id);
            if (ivPickerWheel == null) {
                break missingId;
            }

            // The picker widgets are looked up the same way as the plain views. A layout that uses
            // a different widget class under picker_grid fails here with ClassCastException, not
            // with the missing-ID error.
            id = R.id.picker_grid;
            ColorGridPicker pickerGrid = ViewBindings.findChildViewById(rootView, id);
            if (pickerGrid == null) {
                break missingId;
            }

            id = R.id.picker_rgb;
            RGBInputView pickerRgb = ViewBindings.findChildViewById(rootView, id);
            if (pickerRgb == null) {
                break missingId;
            }

            id = R.id.picker_ring;
            HSVRingColorView pickerRing = ViewBindings.findChildViewById(rootView, id);
            if (pickerRing == null) {
                break missingId;
            }

            id = R.id.picker_ring_white;
            TempArcView pickerRingWhite = ViewBindings.findChildViewById(rootView, id);
            if (pickerRingWhite == null) {
                break missingId;
            }

            id = R.id.picker_sector;
            ColorTargetWheel pickerSector = ViewBindings.findChildViewById(rootView, id);
            if (pickerSector == null) {
                break missingId;
            }

            id = R.id.picker_wheel;
            ColorWheelView pickerWheel = ViewBindings.findChildViewById(rootView, id);
            if (pickerWheel == null) {
                break missingId;
            }

            // Note the lookup ID rl_picker_gird. Renaming that ID in the layout requires changing
            // this line.
            id = R.id.rl_picker_gird;
            RelativeLayout rlPickerGrid = ViewBindings.findChildViewById(rootView, id);
            if (rlPickerGrid == null) {
                break missingId;
            }

            id = R.id.rl_picker_input;
            RelativeLayout rlPickerInput = ViewBindings.findChildViewById(rootView, id);
            if (rlPickerInput == null) {
                break missingId;
            }

            id = R.id.rl_picker_ring;
            RelativeLayout rlPickerRing = ViewBindings.findChildViewById(rootView, id);
            if (rlPickerRing == null) {
                break missingId;
            }

            id = R.id.rl_picker_ring_white;
            RelativeLayout rlPickerRingWhite = ViewBindings.findChildViewById(rootView, id);
            if (rlPickerRingWhite == null) {
                break missingId;
            }

            id = R.id.rl_picker_sector;
            RelativeLayout rlPickerSector = ViewBindings.findChildViewById(rootView, id);
            if (rlPickerSector == null) {
                break missingId;
            }

            id = R.id.rl_picker_wheel;
            RelativeLayout rlPickerWheel = ViewBindings.findChildViewById(rootView, id);
            if (rlPickerWheel == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_sure;
            TextView tvSure = ViewBindings.findChildViewById(rootView, id);
            if (tvSure == null) {
                break missingId;
            }

            // Any View subclass satisfies this lookup, so only absence can fail it.
            id = R.id.view_line;
            View viewLine = ViewBindings.findChildViewById(rootView, id);
            if (viewLine == null) {
                break missingId;
            }

            // Runs only when all twenty-one views were found. The root cast throws
            // ClassCastException if the layout root is not a ConstraintLayout.
            return new DialogColorEditSelectBinding((ConstraintLayout) rootView, ivPickerGrid,
                    ivPickerInput, ivPickerRing, ivPickerRingWhite, ivPickerSector, ivPickerWheel,
                    pickerGrid, pickerRgb, pickerRing, pickerRingWhite, pickerSector, pickerWheel,
                    rlPickerGrid, rlPickerInput, rlPickerRing, rlPickerRingWhite, rlPickerSector,
                    rlPickerWheel, tvCancel, tvSure, viewLine);
        }
        // Resolves the failing ID into its package-qualified resource name for the message. An ID
        // unknown to these resources would make getResourceName throw Resources.NotFoundException
        // instead.
        String missingId = rootView.getResources().getResourceName(id);
        // Missing views surface as a NullPointerException carrying the resource name, only for the
        // first one missing in lookup order.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
