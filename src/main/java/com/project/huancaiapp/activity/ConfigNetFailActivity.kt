/*
 * Failure page of the network configuration flow. It reads the failure code passed in the intent,
 * reports it to analytics and shows its reason text, and for codes with an FAQ it loads a help
 * answer into an embedded WebView. The retry, skip and switch-Wi-Fi buttons each post a
 * BlueMessage on EventBus that tells the earlier flow screens how to continue, and then close this
 * page. Back press is swallowed, so the page is left only through its buttons. Shared state lives
 * in the SingleAddManager and DeviceSessionManager singletons.
 */
package com.project.huancaiapp.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import com.clj.fastble.BleManager
import com.project.huancaiapp.R
import com.project.huancaiapp.databinding.AppActivityConfigNetFailBinding
import com.project.huancaiapp.utils.SingleAddManager
import com.th.analyses.AnalysesUtil
import com.th.common.base.BaseBindingActivity
import com.th.common.bean.BlueMessage
import com.th.common.bean.HelpAnswerBean
import com.th.common.command.AppCommandUtils
import com.th.common.ext.clickNoRepeat
import com.th.common.interfaces.RequestCallback
import com.th.common.protocol.ProtocolManager
import com.th.common.storage.DBManager
import com.th.common.utils.DeviceSessionManager
import com.th.common.utils.DialogUtils
import com.th.common.utils.RouterUtil
import com.th.common.utils.firebase.FirebaseUtils
import com.th.common.utils.logger.LogUploader
import com.th.common.web.BaseWebChromeClient
import com.th.common.web.VideoImpl
import com.th.common.web.WebAppInterface
import com.xiaojinzi.component.anno.RouterAnno
import com.xiaojinzi.component.support.LogUtil
import org.greenrobot.eventbus.EventBus

@RouterAnno(hostAndPath = "app/configNetFailPage")
class ConfigNetFailActivity : BaseBindingActivity<AppActivityConfigNetFailBinding>() {
    private lateinit var mWebAppInterface: WebAppInterface

    /**
     * Failure code from the configFailCode extra. It stays 0 when the extra is absent, and it
     * decides which event retry posts.
     */
    private var failCode = 0

    override fun initViewBinding(): AppActivityConfigNetFailBinding =
        AppActivityConfigNetFailBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FirebaseUtils.trackActivity(localClassName)
        initView()
        addListener()
    }


    private fun addListener() {
        //帮助中心
        mBinding.tvHelpCenter.clickNoRepeat {
            RouterUtil.getInstance().routerActivity(
                this,
                "help/center",
            )
        }
        //重试
        mBinding.tvRetry.clickNoRepeat {
            // 105 posts EVENT_BACK_TO_SET_WIFI, and 106 or 107 post EVENT_BACK_TO_WIFI_LIST. Any
            // other code, including the default 0, posts EVENT_RETRY_CONFIG_NET.
            val eventType = when (failCode) {
                105 -> "EVENT_BACK_TO_SET_WIFI"

                106, 107 -> "EVENT_BACK_TO_WIFI_LIST"

                else -> "EVENT_RETRY_CONFIG_NET"
            }
            // Restarts the timing record for the new attempt: the start time becomes now, and the
            // skip type, Bluetooth retry count and end time are cleared. Nothing happens if no
            // record exists.
            SingleAddManager.getInstance().analysesTimeBean?.apply {
                skipType = 0L
                bleRetryCnt = 0
                startTime = System.currentTimeMillis()
                endTime = 0L
            }
            EventBus.getDefault().post(BlueMessage(eventType))
            //上传日志
            DeviceSessionManager.getInstance().selectedEqui?.let { bean ->
                LogUploader.getInstance().initLogger(
                    2,
                    bean.mac,
                    bean.name,
                    bean.filter.deviceMoldPid
                )
                LogUploader.getInstance().logStep(
                    bean.mac,
                    "在配网失败页面，用户点击重试按钮。页面中展示的原因：failCode = ${failCode}，msg=\"${AnalysesUtil.configReasonResString(failCode)}\""
                )
            }
            finish()
        }
        //跳过
        mBinding.tvSkip.clickNoRepeat {
            val selectedEqui = DeviceSessionManager.getInstance().selectedEqui
            // A null selection counts as not forced, which picks the ordinary skip text.
            val isForceConfigNet = selectedEqui?.isForceConfigNet ?: false
            val dialogContent =
                if (isForceConfigNet) getString(R.string.force_config_skip_tip) else getString(R.string.skip_config_wifi)
            // Cancel does nothing. Confirm follows one of three paths below.
            DialogUtils.showConfirmDialog(this, dialogContent, {}, {
                val btEui = DeviceSessionManager.getInstance().selectedEqui
                // Forced configuration: skipping drops the device entirely. It disconnects
                // Bluetooth, deletes the stored record and clears the selection before leaving the
                // flow.
                if (isForceConfigNet) {
                    if (btEui != null) {
                        BleManager.getInstance().disconnect(btEui.mac)
                        DBManager.get().deleteDevice(btEui)
                        DeviceSessionManager.getInstance().selectedEqui = null
                    }
                    SingleAddManager.getInstance().resetAnalyseTimeBean()
                    EventBus.getDefault()
                        .post(BlueMessage("EVENT_SKIP_CONFIG_NET"))
                    finish()
                    return@showConfirmDialog
                }
                // No device is selected, so the flow is simply left.
                if (btEui == null) {
                    SingleAddManager.getInstance().resetAnalyseTimeBean()
                    EventBus.getDefault()
                        .post(BlueMessage("EVENT_SKIP_CONFIG_NET"))
                    finish()
                    return@showConfirmDialog
                }
                // Otherwise the device's control page is opened. The skip event, the timing reset
                // and the finish happen in the route call's callback, not right away.
                RouterUtil.getInstance().routerActivityWithAction(
                    this,
                    ProtocolManager.getControlPath(btEui),
                    null
                ) {
                    EventBus.getDefault()
                        .post(BlueMessage("EVENT_SKIP_CONFIG_NET"))
                    SingleAddManager.getInstance().resetAnalyseTimeBean()
                    finish()
                }
            })
        }
        mBinding.tvSwitchWifi.clickNoRepeat {
            EventBus.getDefault()
                .post(BlueMessage("EVENT_FAIL_SWITCH_WIFI"))
            finish()
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initView() {
        mBinding.tvTitle.setText(R.string.device_config_fail_tip)
        // Must be read before anything that uses failCode, including the analytics upload, the FAQ
        // checks and the retry mapping.
        failCode = intent.getIntExtra("configFailCode", 0)
        SingleAddManager.getInstance().uploadAnalyses(2, failCode)
        val errorReasonResId = AnalysesUtil.configReasonResId(failCode)
        val error = getString(errorReasonResId)
        LogUtil.loge(TAG, "配网错误码=${failCode}----${error}")
        // INVISIBLE rather than GONE keeps the container's space in the layout.
        if (AnalysesUtil.showFAQ(failCode)) {
            //显示答案页面
            mBinding.flWebContainer.visibility = View.VISIBLE
        } else {
            //不显示答案页面
            mBinding.flWebContainer.visibility = View.INVISIBLE
        }
        mBinding.tvFailReason.setText(error)
        mWebAppInterface = WebAppInterface(this)
        mBinding.webView.settings.useWideViewPort = true
        mBinding.webView.settings.loadWithOverviewMode = true
        mBinding.webView.settings.javaScriptEnabled = true
        val webView = mBinding.webView
        val webPage = mBinding.webView
        // Exposes mWebAppInterface to page scripts as jsBridge. The chrome client gets the same
        // interface through VideoImpl. webView and webPage are both this same view.
        mBinding.webView.addJavascriptInterface(mWebAppInterface, "jsBridge")
        val videoInterface = VideoImpl(this, webPage, mWebAppInterface)
        webView.webChromeClient = BaseWebChromeClient(videoInterface)
        if (AnalysesUtil.showFAQ(failCode)) {
            showLoading()
            // The loading indicator is dismissed on any response, including null. Only a non-null
            // response shows its answer.
            SingleAddManager.getInstance().getAnswerCode(this, failCode, object : RequestCallback<HelpAnswerBean> {
                override fun result(response: HelpAnswerBean?) {
                    dismissLoading()
                    response?.let {
                        val helpAnswer = it.helpAnswer
                        showAnswer(helpAnswer)
                    }
                }
            })
        }
        AppCommandUtils.sendConfigLightData(false, false)
    }



    /**
     * An empty answer falls back to the no-tutorial string. The HTML is loaded with no base URL.
     */
    private fun showAnswer(helpAnswer: String) {
        mBinding.webView.loadDataWithBaseURL(
            null,
            helpAnswer.ifEmpty { getString(R.string.no_tutorial_instructions) },
            "text/html",
            "UTF-8",
            null
        )
    }

    /**
     * The empty override skips the superclass, so the back key does nothing on this page.
     */
    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
    }

}
