/*
 * Shows a running socket countdown that starts from the type, max and progress intent extras. The
 * countdown seek bar drives the timing and reports each tick and the end through callbacks. The
 * screen leaves in two ways: when the countdown completes, or when the device confirms a cancel
 * with MSG_EVENT_SET_COUNTDOWN. Both paths show a toast, route to "socket/countdown" and then
 * finish.
 */
package com.th.socket.activity

import android.os.Bundle
import com.hjq.toast.ToastUtils
import com.th.common.base.BaseBindingActivity
import com.th.common.bean.BlueMessage
import com.th.common.ext.clickNoRepeat
import com.th.common.ext.resToString
import com.th.common.utils.RouterUtil
import com.th.common.utils.firebase.FirebaseUtils
import com.th.socket.R
import com.th.socket.command.CommandUtil
import com.th.socket.databinding.ActivitySocketCountingDownBinding
import com.xiaojinzi.component.anno.RouterAnno

@RouterAnno(hostAndPath = "socket/counting_down")
class SocketCountingDownActivity : BaseBindingActivity<ActivitySocketCountingDownBinding>() {

    /**
     * A value of 1 labels the pending action as switching on; any other value labels it as
     * switching off.
     */
    private var type = 0
    private var countdownMax = 0
    private var countdownProgress = 0

    override fun titleResId(): Int {
        return R.string.countdown
    }

    override fun initViewBinding(): ActivitySocketCountingDownBinding {
        return ActivitySocketCountingDownBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FirebaseUtils.trackActivity(localClassName)
        // Missing extras default to 0.
        type = intent.getIntExtra("type", 0)
        countdownMax = intent.getIntExtra("max", 0)
        countdownProgress = intent.getIntExtra("progress", 0)
        initView()
        addListener()
    }

    private fun addListener() {
        // The seek bar passes hours, minutes and seconds, which are shown as they arrive.
        mBinding.countdownSeekBar.countingDownCallback = { hour, minute, second ->
            mBinding.tvCountdown.setTime(hour, minute, second)
        }

        mBinding.countdownSeekBar.countdownCompleteCallback = {
            ToastUtils.show(R.string.sokcet_countdown_complete)
            RouterUtil.getInstance().routerActivityWithAction(
                this, "socket/countdown", {}
            ) {
                // finish runs inside the routing action, so this screen closes only after the
                // countdown page has been routed to.
                finish()
            }
        }

        mBinding.tvCancel.clickNoRepeat {
            // Only the command is sent here; the screen stays open until the device's confirmation
            // event arrives.
            CommandUtil.cancelCountdown()
        }
    }

    private fun initView() {
        mBinding.countdownSeekBar.exeCountdown(countdownMax, countdownProgress)
        mBinding.tvStateInfo.text =
            (if (type == 1) R.string.to_switch_on else R.string.to_switch_off).resToString()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the seek bar's countdown so that its tick and completion callbacks do not reach a
        // destroyed activity.
        mBinding.countdownSeekBar.cancelCountdown()
    }

    override fun onEvent(blueMessage: BlueMessage) {
        super.onEvent(blueMessage)
        when (blueMessage.type) {
            "MSG_EVENT_SET_COUNTDOWN" -> {
                // A late confirmation does not toast or route again while the activity is already
                // closing, for example after completion has called finish.
                if (!this.isFinishing && !this.isDestroyed) {
                    ToastUtils.show(R.string.sokcet_countdown_cancel_success)
                    RouterUtil.getInstance().routerActivityWithAction(
                        this, "socket/countdown", {}
                    ) {
                        finish()
                    }
                }
            }
        }
    }
}
