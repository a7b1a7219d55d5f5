package com.th.bulb.activity

import com.th.common.interfaces.RequestCallback

/**
 * Request callback that ignores the result, even null, and always calls the activity's
 * refreshView.
 */
class RefreshViewCallback(private val activity: BulbControlActivity) : RequestCallback<Any> {
    override fun result(data: Any?) {
        activity.refreshView()
    }
}
