/*
 * Finishes a tap-to-run delete request: both outcomes dismiss the fragment's loading dialog.
 * Failure shows the network error message; success shows a toast and posts EVENT_TAP_RUN_DELETE
 * with the entry id, which makes EquipmentFragment remove that entry and refresh its shortcut
 * grid.
 */
package com.project.huancaiapp.fragments;

import org.greenrobot.eventbus.EventBus;

import com.hjq.toast.ToastUtils;
import com.project.huancaiapp.R;
import com.th.common.bean.BlueMessage;
import com.th.common.bean.TapRunBean;
import com.th.common.http.model.RequestHandler;
import com.th.common.request.ResultCallback;

class OneKeyDeleteCallback implements ResultCallback<Object> {
    private final OneKeyAdapter adapter;
    private final TapRunBean bean;

    public OneKeyDeleteCallback(OneKeyAdapter adapter, TapRunBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onFailed(Exception e) {
        adapter.fragment.dismissLoading();
        ToastUtils.show(RequestHandler.getNetErrorMessage(adapter.fragment.getContext(), e));
    }

    @Override
    public void onSuccess(Object o) {
        adapter.fragment.dismissLoading();
        ToastUtils.show(R.string.delete_success);
        EventBus.getDefault().post(new BlueMessage("EVENT_TAP_RUN_DELETE", bean.getTapToRunId()));
    }
}
