package com.th.humiture.activity

import com.hjq.toast.ToastUtils
import com.th.common.http.model.RequestHandler
import com.th.common.request.ResultCallback
import com.th.common.utils.SharedPrefs
import com.th.humiture.R

/**
 * Google unbind callback.
 * Dismisses loading, toasts success, clears the local Google bind flag and
 * updates the bind state in the UI; on failure shows the network error.
 */
class GoogleUnbindCallback(
    private val activity: HumitureSettingsActivity,
) : ResultCallback<String> {

    /**
     * The result string is not read; only reaching success matters.
     */
    override fun onSuccess(result: String?) {
        activity.dismissLoading()
        ToastUtils.show(R.string.unbound_sucess)
        // Cleared locally only after the unbind succeeded.
        SharedPrefs.setGoogleState(false)
        activity.mBinding.thirdPartyBind.setGoogleBindState(false)
    }

    /**
     * On failure the stored flag and the shown bind state stay as they were.
     */
    override fun onFailed(exception: Exception?) {
        activity.dismissLoading()
        ToastUtils.show(RequestHandler.getNetErrorMessage(activity, exception))
    }
}
