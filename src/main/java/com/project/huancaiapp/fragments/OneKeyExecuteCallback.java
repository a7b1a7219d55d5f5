/*
 * Finishes a tap-to-run run request: both outcomes dismiss the fragment's loading dialog, then
 * show either the network error message or the success toast. Nothing in the shortcut list
 * changes.
 */
package com.project.huancaiapp.fragments;

import com.hjq.toast.ToastUtils;
import com.project.huancaiapp.R;
import com.th.common.http.model.RequestHandler;
import com.th.common.request.ResultCallback;

class OneKeyExecuteCallback implements ResultCallback<Object> {
    private final OneKeyAdapter adapter;

    public OneKeyExecuteCallback(OneKeyAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onFailed(Exception e) {
        adapter.fragment.dismissLoading();
        ToastUtils.show(RequestHandler.getNetErrorMessage(adapter.fragment.getContext(), e));
    }

    @Override
    public void onSuccess(Object o) {
        adapter.fragment.dismissLoading();
        ToastUtils.show(R.string.tips_execution_succeeded);
    }
}
