/*
 * Click handler for a loaded ad that acts only when bodyUrl is non-empty: status 0 routes to the
 * in-app web page and status 1 opens the default browser.
 */
package com.th.qc.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.th.common.request.AppDeviceAdApi.AppDeviceAdBean
import com.th.common.utils.SharedPrefs
import com.th.common.utils.AppUtils
import com.th.common.utils.RouterUtil

internal class AfterLoadingClickAction(
    private val dataInfo: AppDeviceAdBean,
    private val activity: QCActivity
) : (View) -> Unit {
    override fun invoke(view: View) {
        if (!TextUtils.isEmpty(dataInfo.bodyUrl)) {
            //0原生 1三方浏览器打开
            if (dataInfo.bodyStatus == 0) {  //原生:带token
                val bundle = Bundle()
                // The extras are joined with & rather than ?, so bodyUrl must already carry a
                // query string for the page to read them.
                bundle.putString("webUrl", "${dataInfo.bodyUrl}&app=1&token=${SharedPrefs.getToken()}")
                RouterUtil.getInstance()
                    .routerActivity(activity, "web/webViewPage", bundle)
            } else if (dataInfo.bodyStatus == 1) {
                AppUtils.openUrlByDefaultBrowser(activity, dataInfo.bodyUrl)
            }
        }
    }
}
