/*
 * Binds the views of the tvcolor_activity_calibration_prep layout to typed fields. inflate
 * inflates the layout and passes its root to bind. bind looks up the title bar and four content
 * views under that root, then gives them and the root to the constructor. The root is cast to
 * ConstraintLayout. The first id that is not found aborts binding with a NullPointerException from
 * missingId.
 */
package com.th.tvcolor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.common.databinding.LayoutTitleBarBinding;
import com.th.tvcolor.R;

/**
 * 校准准备页面Binding，对应tvcolor_activity_calibration_prep.xml布局
 */
public final class TvcolorActivityCalibrationPrepBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    
    // 标题栏
    @NonNull
    public final LayoutTitleBarBinding layoutToolbar;
    
    // 內容区域
    @NonNull
    public final TextView tvcolorTvAttention;
    @NonNull
    public final TextView tvcolorTv1;
    @NonNull
    public final ImageView tvcolorIvTv;
    @NonNull
    public final TextView tvcolorTvOk;
    
    /**
     * The parameter order differs from the field order, and three TextView parameters sit side by
     * side. bind must keep exactly this order, because swapping two of them still compiles but
     * binds the wrong views.
     */
    public TvcolorActivityCalibrationPrepBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull LayoutTitleBarBinding layoutToolbar,
            @NonNull ImageView tvcolorIvTv,
            @NonNull TextView tvcolorTv1,
            @NonNull TextView tvcolorTvAttention,
            @NonNull TextView tvcolorTvOk) {
        this.rootLayout = rootLayout;
        this.layoutToolbar = layoutToolbar;
        this.tvcolorTvAttention = tvcolorTvAttention;
        this.tvcolorTv1 = tvcolorTv1;
        this.tvcolorIvTv = tvcolorIvTv;
        this.tvcolorTvOk = tvcolorTvOk;
    }
    
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
    
    @NonNull
    public static TvcolorActivityCalibrationPrepBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    @NonNull
    public static TvcolorActivityCalibrationPrepBinding inflate(
            @NonNull LayoutInflater inflater, 
            @Nullable ViewGroup parent, 
            boolean attachToParent) {
        // parent only supplies layout params here. Attaching, if requested, is done by hand below,
        // and then parent must be non-null.
        View root = inflater.inflate(R.layout.tvcolor_activity_calibration_prep, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    @NonNull
    public static TvcolorActivityCalibrationPrepBinding bind(@NonNull View rootView) {
        int id;
        
        // 标题栏
        id = R.id.layout_toolbar;
        View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
        if (layoutToolbar == null) {
            throw missingId(rootView, id);
        }
        // The title bar gets its own nested binding, so its children are reached through
        // layoutToolbar.
        LayoutTitleBarBinding layoutToolbarBinding = LayoutTitleBarBinding.bind(layoutToolbar);
        
        id = R.id.tvcolor_iv_tv;
        // The cast to ImageView happens at this assignment, so a view of another class under this
        // id throws ClassCastException rather than counting as missing.
        ImageView tvcolorIvTv = ViewBindings.findChildViewById(rootView, id);
        if (tvcolorIvTv == null) {
            throw missingId(rootView, id);
        }
        
        id = R.id.tvcolor_tv1;
        TextView tvcolorTv1 = ViewBindings.findChildViewById(rootView, id);
        if (tvcolorTv1 == null) {
            throw missingId(rootView, id);
        }
        
        id = R.id.tvcolor_tv_attention;
        // Lookups stop at the first missing id. For example, if tvcolor_tv1 and tvcolor_tv_ok are
        // both absent, only tvcolor_tv1 is named in the error.
        TextView tvcolorTvAttention = ViewBindings.findChildViewById(rootView, id);
        if (tvcolorTvAttention == null) {
            throw missingId(rootView, id);
        }
        
        id = R.id.tvcolor_tv_ok;
        TextView tvcolorTvOk = ViewBindings.findChildViewById(rootView, id);
        if (tvcolorTvOk == null) {
            throw missingId(rootView, id);
        }
        
        // This cast throws ClassCastException if the layout's root is not a ConstraintLayout.
        return new TvcolorActivityCalibrationPrepBinding(
                (ConstraintLayout) rootView,
                layoutToolbarBinding,
                tvcolorIvTv,
                tvcolorTv1,
                tvcolorTvAttention,
                tvcolorTvOk);
    }
    
    /**
     * This method returns rather than throws, so each caller can write throw missingId(...) and
     * end its branch. The message holds the full resource name of the id that failed.
     */
    private static NullPointerException missingId(View rootView, int id) {
        String resourceName = rootView.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
