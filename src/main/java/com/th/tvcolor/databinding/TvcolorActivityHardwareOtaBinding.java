/*
 * Binds the tvcolor_activity_hardware_ota layout to typed fields. The inflate overloads inflate
 * the layout and hand its root to bind. bind looks up each required view in a fixed order, wraps
 * the title bar in its own LayoutTitleBarBinding, casts the root to RelativeLayout and calls the
 * constructor. The first id that is not found aborts binding with a NullPointerException from
 * missingId, so a binding returned by bind has every field set.
 */
package com.th.tvcolor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.th.common.databinding.LayoutTitleBarBinding;
import com.th.common.widget.WaveBallView;
import com.th.tvcolor.R;

/**
 * 硬件OTA页面Binding，对应tvcolor_activity_hardware_ota.xml布局
 */
public final class TvcolorActivityHardwareOtaBinding implements ViewBinding {
    /**
     * Returned by getRoot. When built through bind, this is the view given to bind, cast to
     * RelativeLayout.
     */
    @NonNull
    public final RelativeLayout rootLayout;
    
    // 标题栏
    @NonNull
    public final LayoutTitleBarBinding layoutToolbar;
    
    @NonNull
    public final RecyclerView rvUpdateNote;
    @NonNull
    public final ImageView ivOtaBleNotConn;
    @NonNull
    public final TextView tvBleNotConnTip;
    
    @NonNull
    public final RelativeLayout rlCloud;
    @NonNull
    public final RelativeLayout rlCurrentVer;
    @NonNull
    public final TextView tvCurrentVersion;
    @NonNull
    public final TextView tvNewVersion;
    @NonNull
    public final RelativeLayout rlUpdate;
    @NonNull
    public final RecyclerView rvUpdateState;
    @NonNull
    public final TextView tvPercent;
    @NonNull
    public final WaveBallView waveView;
    @NonNull
    public final CardView cvProgress;
    @NonNull
    public final ImageView ivCloud;
    @NonNull
    public final TextView tvUpdate;
    
    @NonNull
    public final TextView tvWifiOtaTip;
    
    // 测试用户
    @NonNull
    public final AppCompatTextView tvTestUser;
    
    /**
     * There are eighteen parameters in an order unlike the fields: six TextView, three
     * RelativeLayout besides the root, two ImageView and two RecyclerView. bind must pass them
     * positionally in exactly this order, because swapping two of the same type compiles and
     * quietly binds the wrong view.
     */
    public TvcolorActivityHardwareOtaBinding(
            @NonNull RelativeLayout rootLayout,
            @NonNull CardView cvProgress,
            @NonNull ImageView ivCloud,
            @NonNull ImageView ivOtaBleNotConn,
            @NonNull LayoutTitleBarBinding layoutToolbar,
            @NonNull RelativeLayout rlCloud,
            @NonNull RelativeLayout rlCurrentVer,
            @NonNull RelativeLayout rlUpdate,
            @NonNull RecyclerView rvUpdateNote,
            @NonNull RecyclerView rvUpdateState,
            @NonNull TextView tvBleNotConnTip,
            @NonNull TextView tvCurrentVersion,
            @NonNull TextView tvNewVersion,
            @NonNull TextView tvPercent,
            @NonNull AppCompatTextView tvTestUser,
            @NonNull TextView tvUpdate,
            @NonNull TextView tvWifiOtaTip,
            @NonNull WaveBallView waveView) {
        this.rootLayout = rootLayout;
        this.layoutToolbar = layoutToolbar;
        this.rvUpdateNote = rvUpdateNote;
        this.ivOtaBleNotConn = ivOtaBleNotConn;
        this.tvBleNotConnTip = tvBleNotConnTip;
        this.rlCloud = rlCloud;
        this.rlCurrentVer = rlCurrentVer;
        this.tvCurrentVersion = tvCurrentVersion;
        this.tvNewVersion = tvNewVersion;
        this.rlUpdate = rlUpdate;
        this.rvUpdateState = rvUpdateState;
        this.tvPercent = tvPercent;
        this.waveView = waveView;
        this.cvProgress = cvProgress;
        this.ivCloud = ivCloud;
        this.tvUpdate = tvUpdate;
        this.tvWifiOtaTip = tvWifiOtaTip;
        this.tvTestUser = tvTestUser;
    }
    
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }
    
    @NonNull
    public static TvcolorActivityHardwareOtaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    @NonNull
    public static TvcolorActivityHardwareOtaBinding inflate(
            @NonNull LayoutInflater inflater, 
            @Nullable ViewGroup parent, 
            boolean attachToParent) {
        // parent supplies layout params only. The false flag keeps the inflater from attaching, so
        // the layout root itself is returned.
        View root = inflater.inflate(R.layout.tvcolor_activity_hardware_ota, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    @NonNull
    public static TvcolorActivityHardwareOtaBinding bind(@NonNull View rootView) {
        // The same id variable is reused for every lookup, so each throw branch reports the id
        // that just failed.
        int id;
        
        id = R.id.cv_progress;
        // findChildViewById is generic, so the cast to CardView happens at this assignment. A view
        // of another class under cv_progress throws ClassCastException rather than counting as
        // missing.
        CardView cvProgress = ViewBindings.findChildViewById(rootView, id);
        if (cvProgress == null) {
            throw missingId(rootView, id);
        }
        
        id = R.id.iv_cloud;
        ImageView ivCloud = ViewBindings.findChildViewById(rootView, id);
        if (ivCloud == null) {
            throw missingId(rootView, id);
        }
        
        // Ids mix naming styles, so field names do not always match ids. ivOtaBleNotConn comes
        // from iv_ota_blenotconn, and rlCloud and waveView use camelCase ids. A renamed id in the
        // layout must be changed here too.
        id = R.id.iv_ota_blenotconn;
        ImageView ivOtaBleNotConn = ViewBindings.findChildViewById(rootView, id);
        if (ivOtaBleNotConn == null) {
            throw missingId(rootView, id);
        }
        
        // 标题栏
        id = R.id.layout_toolbar;
        View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
        if (layoutToolbar == null) {
            throw missingId(rootView, id);
        }
        // The title bar's inner views are reached through this nested binding rather than through
        // fields of this class.
        LayoutTitleBarBinding layoutToolbarBinding = LayoutTitleBarBinding.bind(layoutToolbar);
        
        id = R.id.rlCloud;
        RelativeLayout rlCloud = ViewBindings.findChildViewById(rootView, id);
        if (rlCloud == null) {
            throw missingId(rootView, id);
        }
        
        id = R.id.rl_current_ver;
        RelativeLayout rlCurrentVer = ViewBindings.findChildViewById(rootView, id);
        if (rlCurrentVer == null) {
            throw missingId(rootView, id);
        }
        
        id = R.id.rl_update;
        RelativeLayout rlUpdate = ViewBindings.findChildViewById(rootView, id);
        if (rlUpdate == null) {
            throw missingId(rootView, id);
        }
        
        // The two RecyclerView fields only receive the views here. Nothing in this class gives
        // them adapters or layout managers.
        id = R.id.rvUpdateNote;
        RecyclerView rvUpdateNote = ViewBindings.findChildViewById(rootView, id);
        if (rvUpdateNote == null) {
            throw missingId(rootView, id);
        }
        
        id = R.id.rvUpdateState;
        RecyclerView rvUpdateState = ViewBindings.findChildViewById(rootView, id);
        if (rvUpdateState == null) {
            throw missingId(rootView, id);
        }
        
        id = R.id.tvBleNotConnTip;
        TextView tvBleNotConnTip = ViewBindings.findChildViewById(rootView, id);
        if (tvBleNotConnTip == null) {
            throw missingId(rootView, id);
        }
        
        id = R.id.tv_current_version;
        TextView tvCurrentVersion = ViewBindings.findChildViewById(rootView, id);
        if (tvCurrentVersion == null) {
            throw missingId(rootView, id);
        }
        
        id = R.id.tv_new_version;
        TextView tvNewVersion = ViewBindings.findChildViewById(rootView, id);
        if (tvNewVersion == null) {
            throw missingId(rootView, id);
        }
        
        id = R.id.tv_percent;
        TextView tvPercent = ViewBindings.findChildViewById(rootView, id);
        if (tvPercent == null) {
            throw missingId(rootView, id);
        }
        
        // 测试用户
        id = R.id.tv_test_user;
        AppCompatTextView tvTestUser = ViewBindings.findChildViewById(rootView, id);
        if (tvTestUser == null) {
            throw missingId(rootView, id);
        }
        
        id = R.id.tv_update;
        TextView tvUpdate = ViewBindings.findChildViewById(rootView, id);
        if (tvUpdate == null) {
            throw missingId(rootView, id);
        }
        
        id = R.id.tv_wifi_ota_tip;
        TextView tvWifiOtaTip = ViewBindings.findChildViewById(rootView, id);
        if (tvWifiOtaTip == null) {
            throw missingId(rootView, id);
        }
        
        id = R.id.waveView;
        // Lookups stop at the first missing id. For example, if cv_progress and waveView are both
        // absent, only cv_progress, which is checked first, appears in the error.
        WaveBallView waveView = ViewBindings.findChildViewById(rootView, id);
        if (waveView == null) {
            throw missingId(rootView, id);
        }
        
        // The cast throws ClassCastException if the layout's root is not a RelativeLayout. The
        // remaining arguments follow constructor order, not field order.
        return new TvcolorActivityHardwareOtaBinding(
                (RelativeLayout) rootView,
                cvProgress,
                ivCloud,
                ivOtaBleNotConn,
                layoutToolbarBinding,
                rlCloud,
                rlCurrentVer,
                rlUpdate,
                rvUpdateNote,
                rvUpdateState,
                tvBleNotConnTip,
                tvCurrentVersion,
                tvNewVersion,
                tvPercent,
                tvTestUser,
                tvUpdate,
                tvWifiOtaTip,
                waveView);
    }
    
    /**
     * This method returns rather than throws, so each caller writes throw missingId(...) and the
     * compiler sees the branch end. The message carries the full package:type/entry name of the
     * failing id.
     */
    private static NullPointerException missingId(View rootView, int id) {
        String resourceName = rootView.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
