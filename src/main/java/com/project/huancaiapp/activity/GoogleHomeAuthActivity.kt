/*
 * Consent screen for linking the account with Google, opened through the router. Tapping accept
 * either routes to app/completeAccount or sends the authorization request, depending on which
 * callback AppUtils.checkUserType invokes. A non-null result is posted on EventBus as
 * EVENT_RESULT_GOOGLE_AUTH with its code, and the screen closes. Declining, the title-bar left
 * button and the back key all post EVENT_CANCEL_GOOGLE_AUTH and close the screen.
 */
package com.project.huancaiapp.activity

import android.annotation.SuppressLint
import android.os.Bundle
import com.project.huancaiapp.databinding.AppActivityGoogleAuthorizeBinding
import com.project.huancaiapp.utils.AccountHttpManager
import com.th.analyses.AnalysesUtil
import com.th.common.base.BaseBindingActivity
import com.th.common.bean.AlexaAuthorizeBean
import com.th.common.bean.BlueMessage
import com.th.common.ext.clickNoRepeat
import com.th.common.interfaces.RequestCallback
import com.th.common.utils.AppUtils
import com.th.common.utils.RouterUtil
import com.xiaojinzi.component.anno.RouterAnno
import org.greenrobot.eventbus.EventBus

@RouterAnno(
    hostAndPath = "app/googleAuthorize"
)
class GoogleHomeAuthActivity : BaseBindingActivity<AppActivityGoogleAuthorizeBinding>() {
    override fun initViewBinding(): AppActivityGoogleAuthorizeBinding {
        return AppActivityGoogleAuthorizeBinding.inflate(layoutInflater)
    }


    private fun addListener() {
        mBinding.acceptLinkingText.clickNoRepeat {
            AppUtils.checkUserType({
                RouterUtil.getInstance()
                    .routerActivity(this, "app/completeAccount")

            }, {
                AnalysesUtil.analyseAlexaGoogle(2, 1, 2, null)
                // The result callback dismisses this dialog whether or not data arrived.
                showLoading()
                AccountHttpManager.getInstance().googleAuth(this@GoogleHomeAuthActivity,
                    object : RequestCallback<AlexaAuthorizeBean> {
                        override fun result(data: AlexaAuthorizeBean?) {
                            dismissLoading()
                            // When data is null nothing is posted and the activity stays open, so
                            // accept can be tapped again.
                            data?.let {
                                EventBus.getDefault()
                                    .post(BlueMessage("EVENT_RESULT_GOOGLE_AUTH", it.code))
                                finish()
                            }

                        }
                    })

            })
        }

        mBinding.declineLinkingText.clickNoRepeat {
            AnalysesUtil.analyseAlexaGoogle(2, 2, 2, null)
            EventBus.getDefault().post(BlueMessage("EVENT_CANCEL_GOOGLE_AUTH"))
            finish()
        }
    }

    private fun initView() {
        mBinding.topBar.tvTitle.text = ""
    }

    override fun leftClick() {
        AnalysesUtil.analyseAlexaGoogle(2, 3, 2, null)
        EventBus.getDefault().post(BlueMessage("EVENT_CANCEL_GOOGLE_AUTH"))
        finish()
    }


    @Suppress("MissingSuperCall")
    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        leftClick()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        addListener()
    }
}
