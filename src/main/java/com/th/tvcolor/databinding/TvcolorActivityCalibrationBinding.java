/*
 * Wraps the views of the tvcolor_activity_calibration layout in final, typed fields so callers can
 * reach them without repeated id lookups. Both inflate overloads inflate the layout and hand its
 * root to bind. bind looks up each required id under that root, wraps the title bar in its own
 * LayoutTitleBarBinding, casts the root to LinearLayout and passes everything to the constructor.
 * The first id that is not found stops binding with a NullPointerException built by missingId, so
 * a binding returned by bind has every field set.
 */
package com.th.tvcolor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.common.databinding.LayoutTitleBarBinding;
import com.th.tvcolor.R;
import com.th.tvcolor.widget.ImageCalibrationView;

import pl.droidsonroids.gif.GifImageView;

/**
 * 校准页面Binding，对应tvcolor_activity_calibration.xml布局
 */
public final class TvcolorActivityCalibrationBinding implements ViewBinding {
    /**
     * Returned by getRoot. When the binding is built through bind, this is the view given to bind,
     * cast to LinearLayout.
     */
    @NonNull
    public final LinearLayout rootLayout;
    
    // 根布局（与rootLayout为同一个View）
    @NonNull
    public final LinearLayout llRoot;
    
    // 标题栏
    @NonNull
    public final LayoutTitleBarBinding layoutToolbar;
    
    // 内容区域
    @NonNull
    public final ImageCalibrationView calibrationImg;
    @NonNull
    public final GifImageView vCalibration;
    @NonNull
    public final AppCompatImageView ivLanBlack;
    
    // 控制按钮
    @NonNull
    public final LinearLayout llLanControl;
    @NonNull
    public final TextView lanCalibration;
    @NonNull
    public final TextView lanRefresh;
    @NonNull
    public final TextView lanReset;
    
    @NonNull
    public final LinearLayout llPortraitControl;
    @NonNull
    public final TextView tvPortraitCalibration;
    @NonNull
    public final TextView portraitRefresh;
    
    // 信息区域
    @NonNull
    public final TextView tvTips;
    @NonNull
    public final TextView tvHelp;
    @NonNull
    public final TextView tvFullscreen;
    
    /**
     * The parameters are not in field order, and eight of them are TextView, so bind must pass its
     * arguments in exactly this order. Swapping two arguments of the same type still compiles and
     * silently assigns the wrong view to a field.
     */
    public TvcolorActivityCalibrationBinding(
            @NonNull LinearLayout rootLayout,
            @NonNull ImageCalibrationView calibrationImg,
            @NonNull AppCompatImageView ivLanBlack,
            @NonNull TextView lanCalibration,
            @NonNull TextView lanRefresh,
            @NonNull TextView lanReset,
            @NonNull LayoutTitleBarBinding layoutToolbar,
            @NonNull LinearLayout llLanControl,
            @NonNull LinearLayout llPortraitControl,
            @NonNull TextView portraitRefresh,
            @NonNull TextView tvFullscreen,
            @NonNull TextView tvHelp,
            @NonNull TextView tvPortraitCalibration,
            @NonNull TextView tvTips,
            @NonNull LinearLayout llRoot,
            @NonNull GifImageView vCalibration) {
        this.rootLayout = rootLayout;
        this.llRoot = llRoot;
        this.layoutToolbar = layoutToolbar;
        this.calibrationImg = calibrationImg;
        this.vCalibration = vCalibration;
        this.ivLanBlack = ivLanBlack;
        this.llLanControl = llLanControl;
        this.lanCalibration = lanCalibration;
        this.lanRefresh = lanRefresh;
        this.lanReset = lanReset;
        this.llPortraitControl = llPortraitControl;
        this.tvPortraitCalibration = tvPortraitCalibration;
        this.portraitRefresh = portraitRefresh;
        this.tvTips = tvTips;
        this.tvHelp = tvHelp;
        this.tvFullscreen = tvFullscreen;
    }
    
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }
    
    @NonNull
    public static TvcolorActivityCalibrationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    @NonNull
    public static TvcolorActivityCalibrationBinding inflate(
            @NonNull LayoutInflater inflater, 
            @Nullable ViewGroup parent, 
            boolean attachToParent) {
        // Passing parent lets the inflater build layout params for the root. Passing false stops
        // the inflater from attaching, so it returns the layout's own root rather than parent.
        // Attaching is then done by hand just below.
        View root = inflater.inflate(R.layout.tvcolor_activity_calibration, parent, false);
        // If attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    @NonNull
    public static TvcolorActivityCalibrationBinding bind(@NonNull View rootView) {
        // The same id variable is reused for every lookup, so each throw branch reports the id
        // that just failed.
        int id;
        
        // 内容区域
        id = R.id.calibration_img;
        // findChildViewById is generic, so the cast to the declared type happens at this
        // assignment. A view of another class under this id throws ClassCastException here instead
        // of returning null.
        ImageCalibrationView calibrationImg = ViewBindings.findChildViewById(rootView, id);
        // Lookups run in a fixed order and the first missing id throws, so the error names only
        // the earliest absent view. For example, if both tv_help and tv_tips are missing, only
        // tv_help is reported.
        if (calibrationImg == null) {
            throw missingId(rootView, id);
        }
        
        id = R.id.iv_Lan_black;
        AppCompatImageView ivLanBlack = ViewBindings.findChildViewById(rootView, id);
        if (ivLanBlack == null) {
            throw missingId(rootView, id);
        }
        
        // 控制按钮
        id = R.id.lan_Calibration;
        TextView lanCalibration = ViewBindings.findChildViewById(rootView, id);
        if (lanCalibration == null) {
            throw missingId(rootView, id);
        }
        
        id = R.id.lan_refresh;
        TextView lanRefresh = ViewBindings.findChildViewById(rootView, id);
        if (lanRefresh == null) {
            throw missingId(rootView, id);
        }
        
        id = R.id.lan_reset;
        TextView lanReset = ViewBindings.findChildViewById(rootView, id);
        if (lanReset == null) {
            throw missingId(rootView, id);
        }
        
        // 标题栏
        id = R.id.layout_toolbar;
        // The title bar is found as a plain View and then wrapped in its own binding, so its inner
        // views are reached through layoutToolbar rather than through fields of this class.
        View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
        if (layoutToolbar == null) {
            throw missingId(rootView, id);
        }
        LayoutTitleBarBinding layoutToolbarBinding = LayoutTitleBarBinding.bind(layoutToolbar);
        
        id = R.id.ll_lan_control;
        LinearLayout llLanControl = ViewBindings.findChildViewById(rootView, id);
        if (llLanControl == null) {
            throw missingId(rootView, id);
        }
        
        id = R.id.ll_portrait_control;
        LinearLayout llPortraitControl = ViewBindings.findChildViewById(rootView, id);
        if (llPortraitControl == null) {
            throw missingId(rootView, id);
        }
        
        id = R.id.portrait_refresh;
        TextView portraitRefresh = ViewBindings.findChildViewById(rootView, id);
        if (portraitRefresh == null) {
            throw missingId(rootView, id);
        }
        
        // 信息区域
        id = R.id.tv_fullscreen;
        TextView tvFullscreen = ViewBindings.findChildViewById(rootView, id);
        if (tvFullscreen == null) {
            throw missingId(rootView, id);
        }
        
        id = R.id.tv_help;
        TextView tvHelp = ViewBindings.findChildViewById(rootView, id);
        if (tvHelp == null) {
            throw missingId(rootView, id);
        }
        
        id = R.id.tvPortraitCalibration;
        TextView tvPortraitCalibration = ViewBindings.findChildViewById(rootView, id);
        if (tvPortraitCalibration == null) {
            throw missingId(rootView, id);
        }
        
        id = R.id.tv_tips;
        TextView tvTips = ViewBindings.findChildViewById(rootView, id);
        if (tvTips == null) {
            throw missingId(rootView, id);
        }
        
        // The root is cast rather than looked up, so a root that is not a LinearLayout throws
        // ClassCastException. This same object fills both rootLayout and llRoot.
        LinearLayout llRoot = (LinearLayout) rootView;
        
        id = R.id.v_calibration;
        GifImageView vCalibration = ViewBindings.findChildViewById(rootView, id);
        if (vCalibration == null) {
            throw missingId(rootView, id);
        }
        
        // Arguments follow constructor order, not field order. llRoot goes in first as rootLayout
        // and again as the fifteenth argument for llRoot.
        return new TvcolorActivityCalibrationBinding(
                llRoot,
                calibrationImg,
                ivLanBlack,
                lanCalibration,
                lanRefresh,
                lanReset,
                layoutToolbarBinding,
                llLanControl,
                llPortraitControl,
                portraitRefresh,
                tvFullscreen,
                tvHelp,
                tvPortraitCalibration,
                tvTips,
                llRoot,
                vCalibration);
    }
    
    /**
     * This method returns the exception instead of throwing it, so callers write throw
     * missingId(...) and the compiler knows that branch ends. The message carries the full name
     * from getResourceName, in package:type/entry form, for example ending in id/tv_tips.
     */
    private static NullPointerException missingId(View rootView, int id) {
        String resourceName = rootView.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
