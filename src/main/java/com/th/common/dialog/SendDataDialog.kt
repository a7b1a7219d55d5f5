/*
 * Shows a modal "sending" dialog while data goes out. It closes only after two things have both
 * happened: a fixed TIMEOUT has passed since the dialog appeared, and deviceReplyCheckDismiss has
 * been called. Two flags record these two events. Whichever event arrives second posts
 * BlueMessage("EVENT_FINISH_BY_BLE_REPLY") on EventBus and dismisses, so the dialog stays visible
 * for at least TIMEOUT. The fragment listens on EventBus from onCreate until onDestroyView, and a
 * "reconnection" message closes it with a toast. Five seconds after the dialog is created, any key
 * cancels the send through CurtainProtocol and closes it.
 */
package com.th.common.dialog

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.hjq.toast.ToastUtils
import com.th.common.R
import com.th.common.bean.BlueMessage
import com.th.common.databinding.DialogSendingBinding
import com.th.common.protocol.curtain.CurtainProtocol
import java.util.concurrent.TimeUnit
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import org.greenrobot.eventbus.ThreadMode
import io.reactivex.rxjava3.functions.Consumer

class SendDataDialog : DialogFragment() {

    companion object{
        private const val TAG = "SendDataDialog"
        // 等待超时毫秒数
        private const val TIMEOUT = 500L
    }

    /**
     * Set by the timer in the show listener; read by deviceReplyCheckDismiss to decide whether the
     * minimum display time is already over.
     */
    var countDownFinished = false

    /**
     * Set once a reply is reported; read when the timer fires. Neither flag is ever reset.
     */
    var bleReply = false

    private var timeoutDis = CompositeDisposable()

    private lateinit var mBiding : DialogSendingBinding

    /**
     * Example: a reply at 200 ms only sets bleReply, and the timer at 500 ms then posts and
     * dismisses. A reply at 800 ms posts and dismisses immediately.
     */
    fun deviceReplyCheckDismiss(){
        bleReply = true
        if (countDownFinished){
            EventBus.getDefault().post(BlueMessage("EVENT_FINISH_BY_BLE_REPLY"))
            dismiss()
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        if (!this.isAdded && !this.isResumed && !manager.isStateSaved) {
            super.show(manager, tag)
        }
    }

    override fun dismiss() {
        //only dismiss when added and resumed
        if (this.isAdded && this.isResumed) {
            super.dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext(), R.style.BottomDialog)

        mBiding = DialogSendingBinding.inflate(LayoutInflater.from(context))
        dialog.setContentView(mBiding.root)

        dialog.setCanceledOnTouchOutside(false)

        // Captured when the dialog is built, not when it becomes visible. The 5000 ms key window
        // is measured from this moment.
        val showTime = System.currentTimeMillis()
        dialog.setOnKeyListener(object:DialogInterface.OnKeyListener{
            override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
                //拦截返回键事件
                if (System.currentTimeMillis()-showTime >= 5000){
                    CurtainProtocol.getInstance().cancelSendData()
                    dismiss()
                    return true
                }
                // Before 5 s the back key is consumed, so the dialog cannot be backed out of
                // early.
                if (keyCode == KeyEvent.KEYCODE_BACK){
                    return true
                }
                return false
            }
        })

        dialog.setOnShowListener {
            timeoutDis.add(
                Observable.timer(
                TIMEOUT,
                TimeUnit.MILLISECONDS
            ).subscribe(
                 {
                     countDownFinished = true

                     if (bleReply){
                         EventBus.getDefault().post(BlueMessage("EVENT_FINISH_BY_BLE_REPLY"))
                         dismiss()
                     }
                 },
                 {

                 }
            ))
        }

        return dialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops a pending timer so it cannot set the flags or dismiss after the view is gone.
        timeoutDis.dispose()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(blueMessage: BlueMessage) {
        // Any message type other than "reconnection" is ignored.
        when(blueMessage.type){
            "reconnection"->{
                dismiss()
                ToastUtils.show(R.string.disconnected_check_device_tip)
            }
        }
    }
}
