/*
 * Screen that leads the user to attach an email account: tapping the row opens the bind-email
 * route, and this screen closes itself when a LOGIN_SUCCESS event arrives on the shared event
 * channel.
 */
package com.project.huancaiapp.activity

import android.os.Bundle
import androidx.core.os.bundleOf
import com.project.huancaiapp.R
import com.project.huancaiapp.databinding.AppCompleteAccountBinding
import com.th.common.base.BaseBindingActivity
import com.th.common.bean.BlueMessage
import com.th.common.ext.clickNoRepeat
import com.th.common.utils.RouterUtil
import com.xiaojinzi.component.anno.RouterAnno

@RouterAnno(hostAndPath = "app/completeAccount")
class CompleteAccountActivity : BaseBindingActivity<AppCompleteAccountBinding>() {


    override fun initViewBinding(): AppCompleteAccountBinding =
        AppCompleteAccountBinding.inflate(layoutInflater)

    override fun titleResId(): Int = R.string.complete_the_account

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        addListener()
    }

    private fun initView() {
    }

    private fun addListener() {
        //完善邮箱账号
        mBinding.rlCompleteAccount.clickNoRepeat {
            // Passes completeAccount = true in the extras, and this screen stays open underneath
            // while the bind-email screen runs.
            RouterUtil.getInstance().routerActivity(
                this,
                "app/bindEmail", bundleOf("completeAccount" to true)
            )
        }
    }

    override fun onEvent(blueMessage: BlueMessage) {
        super.onEvent(blueMessage)
        // Only LOGIN_SUCCESS closes the screen, so backing out of the bind-email screen returns
        // here.
        if (blueMessage.type == "LOGIN_SUCCESS") {
            finish()
        }
    }

}
