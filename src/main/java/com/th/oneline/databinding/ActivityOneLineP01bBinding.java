/*
 * Holds typed references to the views of the activity_one_line_p01b layout, so screen code can use
 * them without repeated ID lookups. Either inflate method builds the view tree and passes its root
 * to bind. bind can also wrap a tree that was inflated elsewhere. It finds each required child by
 * ID in a fixed sequence and hands them all to the constructor, which only stores them. Three
 * children are included layouts, which are kept as their own binding objects rather than raw
 * views. A missing ID stops binding with an exception that names it, so an instance returned by
 * bind has every field filled.
 */
package com.th.oneline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.common.databinding.CloseLightLayoutBinding;
import com.th.common.databinding.LayoutTimerTipBinding;
import com.th.common.databinding.OpenLightLayoutBinding;
import com.th.common.widget.ConnectStateImageView;
import com.th.common.widget.RangeSeekBar;
import com.th.oneline.R;

/**
 * 一线天P01B灯界面
 */
public final class ActivityOneLineP01bBinding implements ViewBinding {
    /**
     * The layout's root view, returned by getRoot. bind does not look it up by ID; it casts the
     * view it was given to this type.
     */
    @NonNull
    public final CoordinatorLayout rootView;
    @NonNull
    public final ConstraintLayout clTitleBar;
    /**
     * A nested binding rather than a view: bind finds the included view with ID close_light and
     * wraps it with CloseLightLayoutBinding.bind, so its children are reached through this object.
     */
    @NonNull
    public final CloseLightLayoutBinding closeLight;
    /**
     * Nested binding for the included view with ID in_open_light, built the same way as
     * closeLight.
     */
    @NonNull
    public final OpenLightLayoutBinding inOpenLight;
    /**
     * Nested binding for the included view with ID timing_tip. It is declared here with the other
     * nested bindings, but it is passed near the end of the constructor's argument list.
     */
    @NonNull
    public final LayoutTimerTipBinding timingTip;
    @NonNull
    public final ImageView ivDisconnectTip;
    @NonNull
    public final ConnectStateImageView ivFade;
    @NonNull
    public final ConnectStateImageView ivFlash;
    @NonNull
    public final ImageView ivLeft;
    @NonNull
    public final ConnectStateImageView ivLight;
    @NonNull
    public final AppCompatImageView ivLightShadow;
    @NonNull
    public final ImageView ivNewFirmwareVersionTip;
    @NonNull
    public final ImageView ivRight;
    /**
     * Declared among the image fields, but passed to the constructor between seekSpeed and
     * statusView, so the field order is no guide to the argument order.
     */
    @NonNull
    public final ImageView sheetArrow;
    @NonNull
    public final ConstraintLayout layoutContent;
    @NonNull
    public final ConstraintLayout layoutDisconnect;
    @NonNull
    public final ConstraintLayout layoutSeek;
    @NonNull
    public final NestedScrollView layoutSheet;
    @NonNull
    public final ConstraintLayout layoutTitle;
    @NonNull
    public final CheckBox lightSwitch;
    @NonNull
    public final LinearLayout llReconnection;
    @NonNull
    public final LinearLayout rlRight;
    @NonNull
    public final RelativeLayout rlWarning;
    @NonNull
    public final RangeSeekBar seekBright;
    @NonNull
    public final RangeSeekBar seekSpeed;
    /**
     * Typed as plain View, so bind accepts any view class under the statusView ID.
     */
    @NonNull
    public final View statusView;
    @NonNull
    public final TextView textView4;
    @NonNull
    public final RelativeLayout titleLayout;
    @NonNull
    public final TextView tvBright;
    @NonNull
    public final TextView tvDisconnectTip;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvRight;
    @NonNull
    public final TextView tvSpeed;
    @NonNull
    public final AppCompatTextView tvState;
    @NonNull
    public final TextView tvTitle;

    /**
     * Stores the given references and nothing else: no null checks or lookups happen here. The
     * argument order differs from the field order, because timingTip and sheetArrow come late. Any
     * caller must match these positions exactly, as bind does. Several arguments share a type,
     * such as the many TextView and ImageView arguments, so a swapped pair would compile and
     * silently bind the wrong views.
     */
    public ActivityOneLineP01bBinding(@NonNull CoordinatorLayout rootView,
                                      @NonNull ConstraintLayout clTitleBar,
                                      @NonNull CloseLightLayoutBinding closeLight,
                                      @NonNull OpenLightLayoutBinding inOpenLight,
                                      @NonNull ImageView ivDisconnectTip,
                                      @NonNull ConnectStateImageView ivFade,
                                      @NonNull ConnectStateImageView ivFlash,
                                      @NonNull ImageView ivLeft,
                                      @NonNull ConnectStateImageView ivLight,
                                      @NonNull AppCompatImageView ivLightShadow,
                                      @NonNull ImageView ivNewFirmwareVersionTip,
                                      @NonNull ImageView ivRight,
                                      @NonNull ConstraintLayout layoutContent,
                                      @NonNull ConstraintLayout layoutDisconnect,
                                      @NonNull ConstraintLayout layoutSeek,
                                      @NonNull NestedScrollView layoutSheet,
                                      @NonNull ConstraintLayout layoutTitle,
                                      @NonNull CheckBox lightSwitch,
                                      @NonNull LinearLayout llReconnection,
                                      @NonNull LinearLayout rlRight,
                                      @NonNull RelativeLayout rlWarning,
                                      @NonNull RangeSeekBar seekBright,
                                      @NonNull RangeSeekBar seekSpeed,
                                      @NonNull ImageView sheetArrow,
                                      @NonNull View statusView,
                                      @NonNull TextView textView4,
                                      @NonNull LayoutTimerTipBinding timingTip,
                                      @NonNull RelativeLayout titleLayout,
                                      @NonNull TextView tvBright,
                                      @NonNull TextView tvDisconnectTip,
                                      @NonNull TextView tvName,
                                      @NonNull TextView tvRight,
                                      @NonNull TextView tvSpeed,
                                      @NonNull AppCompatTextView tvState,
                                      @NonNull TextView tvTitle) {
        // Every field is final, so a binding always points at the same views for its whole life;
        // after the layout is inflated again, a new binding is needed.
        this.rootView = rootView;
        this.clTitleBar = clTitleBar;
        this.closeLight = closeLight;
        this.inOpenLight = inOpenLight;
        this.timingTip = timingTip;
        this.ivDisconnectTip = ivDisconnectTip;
        this.ivFade = ivFade;
        this.ivFlash = ivFlash;
        this.ivLeft = ivLeft;
        this.ivLight = ivLight;
        this.ivLightShadow = ivLightShadow;
        this.ivNewFirmwareVersionTip = ivNewFirmwareVersionTip;
        this.ivRight = ivRight;
        this.sheetArrow = sheetArrow;
        this.layoutContent = layoutContent;
        this.layoutDisconnect = layoutDisconnect;
        this.layoutSeek = layoutSeek;
        this.layoutSheet = layoutSheet;
        this.layoutTitle = layoutTitle;
        this.lightSwitch = lightSwitch;
        this.llReconnection = llReconnection;
        this.rlRight = rlRight;
        this.rlWarning = rlWarning;
        this.seekBright = seekBright;
        this.seekSpeed = seekSpeed;
        this.statusView = statusView;
        this.textView4 = textView4;
        this.titleLayout = titleLayout;
        this.tvBright = tvBright;
        this.tvDisconnectTip = tvDisconnectTip;
        this.tvName = tvName;
        this.tvRight = tvRight;
        this.tvSpeed = tvSpeed;
        this.tvState = tvState;
        this.tvTitle = tvTitle;
    }

    /**
     * Narrows the return type of ViewBinding.getRoot from View to CoordinatorLayout, so callers
     * get the root without a cast.
     */
    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and does not attach. LayoutInflater then has no parent to build
     * layout params from, so the root's own layout_ attributes are not applied until the caller
     * adds the root to a container.
     */
    @NonNull
    public static ActivityOneLineP01bBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because it is used directly for
     * addView; with false, parent is only used to build the root's layout params.
     */
    @NonNull
    public static ActivityOneLineP01bBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false even when attaching. When LayoutInflater attaches, it
        // returns the parent instead of the new view, and bind must receive the layout's own root.
        View root = inflater.inflate(R.layout.activity_one_line_p01b, parent, false);
        if (attachToParent) {
            // Attaches by hand after inflation, which gives the same result as inflating with
            // attach set to true while keeping root pointing at the inflated layout.
            parent.addView(root);
        }
        // Inflation succeeds before bind runs, so a missing ID shows up here as bind's exception,
        // after the views have been created and possibly added to parent.
        return bind(root);
    }

    /**
     * Looks up each required ID under rootView with ViewBindings.findChildViewById, stopping at
     * the first one not found. If several IDs are missing, the one reported is the earliest in
     * this sequence. For example, if tv_name and tv_title are both absent, tv_name is named.
     */
    @NonNull
    public static ActivityOneLineP01bBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that its last value, the ID that failed, is still
        // readable after a break.
        int id;
        // Each failed lookup breaks out of this block. That skips the return and falls through to
        // the exception below; leaving the block any other way means every view was found.
        missingId: {
            id = R.id.cl_title_bar;
            // The generic lookup returns the declared type without a check, so a view of another
            // class under this ID causes a ClassCastException here instead of a null.
            ConstraintLayout clTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (clTitleBar == null) {
                break missingId;
            }

            id = R.id.close_light;
            View closeLight = ViewBindings.findChildViewById(rootView, id);
            if (closeLight == null) {
                break missingId;
            }
            // The nested bind checks the included layout's own children and can throw for an ID
            // missing inside it, before any later ID here is tried.
            CloseLightLayoutBinding binding_closeLight = CloseLightLayoutBinding.bind(closeLight);

            id = R.id.in_open_light;
            View inOpenLight = ViewBindings.findChildViewById(rootView, id);
            if (inOpenLight == null) {
                break missingId;
            }
            // Same as closeLight: the included view must exist, and then its own bind resolves its
            // children.
            OpenLightLayoutBinding binding_inOpenLight = OpenLightLayoutBinding.bind(inOpenLight);

            id = R.id.iv_disconnect_tip;
            ImageView ivDisconnectTip = ViewBindings.findChildViewById(rootView, id);
            if (ivDisconnectTip == null) {
                break missingId;
            }

            id = R.id.iv_fade;
            ConnectStateImageView ivFade = ViewBindings.findChildViewById(rootView, id);
            if (ivFade == null) {
                break missingId;
            }

            id = R.id.iv_flash;
            ConnectStateImageView ivFlash = ViewBindings.findChildViewById(rootView, id);
            if (ivFlash == null) {
                break missingId;
            }

            id = R.id.iv_left;
            ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
            if (ivLeft == null) {
                break missingId;
            }

            id = R.id.iv_light;
            ConnectStateImageView ivLight = ViewBindings.findChildViewById(rootView, id);
            if (ivLight == null) {
                break missingId;
            }

            id = R.id.iv_light_shadow;
            AppCompatImageView ivLightShadow = ViewBindings.findChildViewById(rootView, id);
            if (ivLightShadow == null) {
                break missingId;
            }

            id = R.id.ivNewFirmwareVersionTip;
            ImageView ivNewFirmwareVersionTip = ViewBindings.findChildViewById(rootView, id);
            if (ivNewFirmwareVersionTip == null) {
                break missingId;
            }

            id = R.id.iv_right;
            ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
            if (ivRight == null) {
                break missingId;
            }

            id = R.id.layout_content;
            ConstraintLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
            if (layoutContent == null) {
                break missingId;
            }

            id = R.id.layout_disconnect;
            ConstraintLayout layoutDisconnect = ViewBindings.findChildViewById(rootView, id);
            if (layoutDisconnect == null) {
                break missingId;
            }

            id = R.id.layout_seek;
            ConstraintLayout layoutSeek = ViewBindings.findChildViewById(rootView, id);
            if (layoutSeek == null) {
                break missingId;
            }

            id = R.id.layout_sheet;
            NestedScrollView layoutSheet = ViewBindings.findChildViewById(rootView, id);
            if (layoutSheet == null) {
                break missingId;
            }

            id = R.id.layout_title;
            ConstraintLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
            if (layoutTitle == null) {
                break missingId;
            }

            id = R.id.light_switch;
            CheckBox lightSwitch = ViewBindings.findChildViewById(rootView, id);
            if (lightSwitch == null) {
                break missingId;
            }

            id = R.id.ll_reconnection;
            LinearLayout llReconnection = ViewBindings.findChildViewById(rootView, id);
            if (llReconnection == null) {
                break missingId;
            }

            id = R.id.rl_right;
            LinearLayout rlRight = ViewBindings.findChildViewById(rootView, id);
            if (rlRight == null) {
                break missingId;
            }

            id = R.id.rl_warning;
            RelativeLayout rlWarning = ViewBindings.findChildViewById(rootView, id);
            if (rlWarning == null) {
                break missingId;
            }

            id = R.id.seek_bright;
            RangeSeekBar seekBright = ViewBindings.findChildViewById(rootView, id);
            if (seekBright == null) {
                break missingId;
            }

            id = R.id.seek_speed;
            RangeSeekBar seekSpeed = ViewBindings.findChildViewById(rootView, id);
            if (seekSpeed == null) {
                break missingId;
            }

            id = R.id.sheet_arrow;
            ImageView sheetArrow = ViewBindings.findChildViewById(rootView, id);
            if (sheetArrow == null) {
                break missingId;
            }

            id = R.id.statusView;
            // Being typed as View, this lookup only fails when the ID is absent, never because of
            // the view's class.
            View statusView = ViewBindings.findChildViewById(rootView, id);
            if (statusView == null) {
                break missingId;
            }

            id = R.id.textView4;
            TextView textView4 = ViewBindings.findChildViewById(rootView, id);
            if (textView4 == null) {
                break missingId;
            }

            id = R.id.timing_tip;
            View timingTip = ViewBindings.findChildViewById(rootView, id);
            if (timingTip == null) {
                break missingId;
            }
            // The third nested binding; it is built before the lookups after it, so a problem
            // inside the timer tip layout is reported ahead of title_layout or any tv_ ID.
            LayoutTimerTipBinding binding_timingTip = LayoutTimerTipBinding.bind(timingTip);

            id = R.id.title_layout;
            RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleLayout == null) {
                break missingId;
            }

            id = R.id.tv_bright;
            TextView tvBright = ViewBindings.findChildViewById(rootView, id);
            if (tvBright == null) {
                break missingId;
            }

            id = R.id.tv_disconnect_tip;
            TextView tvDisconnectTip = ViewBindings.findChildViewById(rootView, id);
            if (tvDisconnectTip == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_right;
            TextView tvRight = ViewBindings.findChildViewById(rootView, id);
            if (tvRight == null) {
                break missingId;
            }

            id = R.id.tv_speed;
            TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
            if (tvSpeed == null) {
                break missingId;
            }

            id = R.id.tv_state;
            AppCompatTextView tvState = ViewBindings.findChildViewById(rootView, id);
            if (tvState == null) {
                break missingId;
            }

            id = R.id.tv_title;
            // This is the last required lookup; passing it means every local here holds a non-null
            // view or binding.
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root is cast, not looked up, so a root of another class fails with a
            // ClassCastException, not the missing-ID exception. The arguments follow the
            // constructor's order, with timingTip passed as binding_timingTip near the end.
            return new ActivityOneLineP01bBinding((CoordinatorLayout) rootView, clTitleBar, binding_closeLight,
                    binding_inOpenLight, ivDisconnectTip, ivFade, ivFlash, ivLeft, ivLight,
                    ivLightShadow, ivNewFirmwareVersionTip, ivRight, layoutContent, layoutDisconnect,
                    layoutSeek, layoutSheet, layoutTitle, lightSwitch, llReconnection, rlRight, rlWarning, seekBright,
                    seekSpeed, sheetArrow, statusView, textView4, binding_timingTip, titleLayout, tvBright,
                    tvDisconnectTip, tvName, tvRight, tvSpeed, tvState, tvTitle);
        }
        // Only reached through a break, when id holds the ID that failed. getResourceName turns
        // the integer into a readable name of the form package:id/entry; a missing tv_title gives
        // a name ending in id/tv_title.
        String missingId = rootView.getResources().getResourceName(id);
        // The message joins the fixed prefix and the resource name, so the exception says which
        // required view was not found.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
