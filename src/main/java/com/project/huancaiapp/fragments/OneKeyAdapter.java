/*
 * Binds each tap-to-run shortcut in the header grid: a tap runs it, the more icon opens its edit
 * page, and a long press asks to delete it. All three do nothing while the fragment's multi-select
 * flag is set. Run and delete show the fragment's loading dialog; OneKeyExecuteCallback and
 * OneKeyDeleteCallback dismiss it, and a delete posts EVENT_TAP_RUN_DELETE so the fragment drops
 * the entry from the shared list.
 */
package com.project.huancaiapp.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.project.huancaiapp.R;
import com.project.huancaiapp.databinding.ItemOneKeyBinding;
import com.th.common.adapter.CommonAdapter;
import com.th.common.bean.TapRunBean;
import com.th.common.request.TapRunManager;
import com.th.common.utils.DialogUtils;
import com.th.common.utils.RouterUtil;
import com.th.common.utils.ViewUtils;
import com.th.common.utils.firebase.FirebaseUtils;

import java.util.List;

import kotlin.Unit;

class OneKeyAdapter extends CommonAdapter<TapRunBean, ItemOneKeyBinding> {
    /**
     * Read by both callback classes for the loading dialog, strings and context.
     */
    protected final EquipmentFragment fragment;

    public OneKeyAdapter(EquipmentFragment fragment, Context context, List<TapRunBean> dataList) {
        super(context, dataList);
        this.fragment = fragment;
    }

    /**
     * Kotlin-typed cancel action for the confirm dialog; it does nothing.
     */
    public static Unit noOp() {
        return null;
    }

    @Override
    public void convert(@NonNull ItemOneKeyBinding binding, TapRunBean mBean, int position) {
        binding.tvContent.setText(mBean.getTapToRunName());
        ViewUtils.setPerViewClick(binding.tvContent, v -> onExecuteClick(mBean, v));
        ViewUtils.setPerViewClick(binding.ivMore, v -> onMoreClick(mBean, v));
        binding.tvContent.setOnLongClickListener(v -> onDeleteLongClick(mBean, v));
    }

    @NonNull
    @Override
    public ItemOneKeyBinding getViewBinding(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the fragment's context rather than the parent's.
        return ItemOneKeyBinding.inflate(LayoutInflater.from(fragment.mContext), parent, false);
    }

    private void onExecuteClick(TapRunBean mBean, View v) {
        if (!fragment.showLongClickMenu) {
            FirebaseUtils.INSTANCE.getONE_KEY().oneKeyExecute(mBean.getTapToRunId());
            fragment.showLoading(fragment.getString(R.string.tips_executing));
            TapRunManager.getInstance().executeTapRun(mBean.getTapToRunId(), new OneKeyExecuteCallback(this));

        }
    }

    private void onMoreClick(TapRunBean mBean, View v) {
        if (!fragment.showLongClickMenu) {
            Bundle mBundle = new Bundle();
            mBundle.putBoolean("BUNDLE_KEY_IS_ADD", false);
            mBundle.putLong("id", mBean.getTapToRunId());
            mBundle.putString("name", mBean.getTapToRunName());
            RouterUtil.Companion.getInstance().routerActivity(fragment, "automatic/oneKeyExecutionList", mBundle);
        }
    }

    private boolean onDeleteLongClick(TapRunBean mBean, View v) {
        if (!fragment.showLongClickMenu) {
            if (fragment.getActivity() != null) {
                DialogUtils.INSTANCE.showConfirmDialog(fragment.getActivity(), fragment.getString(R.string.delete),
                        OneKeyAdapter::noOp, () -> deleteTapRun(mBean));
            }
        }
        // Returns true in every case so the long press counts as handled.
        return true;
    }

    /**
     * Returns a Kotlin Unit so it can be passed as the dialog's confirm action.
     */
    private Unit deleteTapRun(TapRunBean mBean) {
        fragment.showLoading(fragment.getString(R.string.delete));
        TapRunManager.getInstance().removeTapRun(mBean.getTapToRunId(), new OneKeyDeleteCallback(this, mBean));
        return null;
    }
}
