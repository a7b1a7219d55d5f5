/*
 * Shows a non-cancellable dialog that gets a certificate for the selected device and burns it over
 * BLE through the shared CertManager. Creating the dialog wires the buttons, and showing it runs
 * getCert. For 2.0 devices, getCert only starts a rolling-code read, and getCertByRollingCode
 * continues from there. For other devices, getCert fetches a certificate URL, downloads it to
 * cert.bin and starts burning. CertManager then drives the transfer through the CertCallBack
 * methods: outgoing frames leave through executeCertSend, and device replies come back in through
 * receiveCertData.
 */
package com.project.huancaiapp.dialogs

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.clj.fastble.BleManager
import com.project.huancaiapp.R
import com.project.huancaiapp.utils.MultiAddManager
import com.th.cert.callback.CertCallBack
import com.th.cert.core.CertManager
import com.th.common.bean.BlueMessage
import com.th.common.bean.CertBean
import com.th.common.bean.DownloadProgress
import com.th.common.bean.EventBusMessage
import com.th.common.ext.clickNoRepeat
import com.th.common.interfaces.RequestCallback
import com.th.common.utils.CheckNetUtil
import com.th.common.utils.DeviceSessionManager
import com.th.common.utils.DownloadFileUtil
import com.th.common.utils.ResourceUtils.getStringById
import com.th.common.utils.logger.LogUploader
import com.th.common.utils.wifi.NewConfigNetUtil
import com.th.common.utils.wifi.WifiDeviceManager
import org.greenrobot.eventbus.EventBus
import java.io.File
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

/**
 * @desc 证书烧录提示框
 */
class BurnCertDialog : DialogFragment(), CertCallBack {

    /**
     * Both are assigned in initView during onCreateDialog, so any method that touches them before
     * the dialog exists throws UninitializedPropertyAccessException.
     */
    lateinit var mTvLoadingTip: TextView
    lateinit var mllRetry: LinearLayout
    private lateinit var mTvCancel: TextView
    private lateinit var mTvRetry: TextView
    /**
     * Holds the subscription of the running download so that onDestroyView can cancel it.
     */
    private var mDownloadDisposable: Disposable? = null

    val mCertManager = CertManager.getInstance()

    /**
     * Resets the text and hides the retry row first, so a retry looks the same as the first
     * attempt; with no selected device nothing else happens and the busy text stays.
     */
    private fun getCert() {
        mTvLoadingTip.text = getStringById(R.string.cert_device_busy)
        mllRetry.visibility = View.GONE
        //删除上次保存的证书文件
        val oldSaveFile = File(requireContext().filesDir, "cert.bin")
        // Removes the previous cert.bin so that a stale file from an earlier device cannot be
        // burned; the download below writes to the same path.
        if (oldSaveFile.exists()) {
            oldSaveFile.delete()
        }
        val currentDbBle = DeviceSessionManager.getInstance().selectedEqui

        currentDbBle?.let {
            // For 2.0 devices this branch stops at reading the rolling code, and fetching and
            // burning continue in getCertByRollingCode.
            if (it.filter.isSupportConfigNet2_0) {
                LogUploader.getInstance().logStep(currentDbBle.mac, "配网2.0设备，获取证书前先去读取滚动码")
                NewConfigNetUtil.readRollingCode()
            } else {
                LogUploader.getInstance().logStep(currentDbBle.mac, "配网1.0设备，请求接口获取证书")
                WifiDeviceManager.getInstance().getDeviceCert(this, object : RequestCallback<CertBean?> {
                    @SuppressLint("CheckResult")
                    override fun result(data: CertBean?) {
                        // The let block returns the observer from subscribeWith, so result is null
                        // only when data itself is null, which is the case the check below
                        // handles.
                        val result = data?.let {
                            //获取到证书地址，开始下载
                            mTvLoadingTip.text = getStringById(R.string.cert_device_busy)
                            mllRetry.visibility = View.GONE
                            DownloadFileUtil.downloadFile(it.certUrl, oldSaveFile.absolutePath)
                                .subscribeWith(object : Observer<DownloadProgress> {
                                    override fun onSubscribe(d: Disposable) {
                                        mDownloadDisposable = d
                                    }

                                    override fun onNext(t: DownloadProgress) {
                                        // Intermediate progress events are ignored, and burning
                                        // starts only on the event whose progress is exactly 100.
                                        if (t.progress == 100) {
                                            LogUploader.getInstance().logStep(currentDbBle.mac, "证书获取到，开始烧录")
                                            // Passes the split-write packet size configured in
                                            // BleManager, and this dialog as the callback that
                                            // receives the burn events.
                                            mCertManager.startCert(t.file.absolutePath, BleManager.getInstance().splitWriteNum, this@BurnCertDialog)
                                        }
                                    }

                                    // A failed download shows the not-prepared text and the retry
                                    // row, the same as a failed URL request.
                                    override fun onError(e: Throwable) {
                                        LogUploader.getInstance().logStep(currentDbBle.mac, "证书下载失败，用户网络状态:${CheckNetUtil.getInstance().getConnectType()}")
                                        mTvLoadingTip.text = getStringById(R.string.cert_device_not_prepared)
                                        mllRetry.visibility = View.VISIBLE
                                    }

                                    override fun onComplete() {
                                    }
                                })
                        }
                        if (result == null) {
                            LogUploader.getInstance().logStep(currentDbBle.mac, "证书获取失败，用户网络状态:${CheckNetUtil.getInstance().getConnectType()}")
                            mTvLoadingTip.text = getStringById(R.string.cert_device_not_prepared)
                            mllRetry.visibility = View.VISIBLE
                        }
                    }
                })
            }
        }
    }

    private fun initView(dialog: Dialog) {
        mTvLoadingTip = dialog.findViewById(R.id.tv_loading_tip)
        mTvCancel = dialog.findViewById(R.id.tv_cancel)
        mTvRetry = dialog.findViewById(R.id.tv_retry)
        mllRetry = dialog.findViewById(R.id.ll_retry)
        // Retry reruns all of getCert, including deleting cert.bin and, for 2.0 devices, reading
        // the rolling code again.
        mTvRetry.clickNoRepeat {
            //重新获取证书
            getCert()
        }
        // Dismisses first and then posts the cancel event, so listeners can react after the dialog
        // is gone.
        mTvCancel.clickNoRepeat {
            dismiss()
            EventBus.getDefault().post(EventBusMessage("MSG_EVENT_CANCEL_CERT"))
        }
    }

    override fun dismiss() {
        // When the fragment is not added or not resumed the call is ignored, so a success or
        // cancel that arrives while paused leaves the dialog showing.
        if (isAdded && isResumed) {
            super.dismiss()
        }
    }

    override fun onDestroyView() {
        // Cancelling the download stops onNext and onError from touching views after they are
        // destroyed.
        mDownloadDisposable?.dispose()
        mDownloadDisposable = null
        super.onDestroyView()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Skips showing when already added or after the manager saved its state, where committing
        // the fragment would throw IllegalStateException.
        if (!isAdded && !isResumed && !manager.isStateSaved) {
            super.show(manager, tag)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext(), R.style.BottomDialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_burn_cert)
        dialog.setCanceledOnTouchOutside(false)
        // Returning true for the back key consumes it; with outside touches also disabled, only
        // the cancel button or a successful burn closes the dialog.
        dialog.setOnKeyListener { _, keyCode, _ -> keyCode == KeyEvent.KEYCODE_BACK }
        val window: Window? = dialog.window
        val lp: WindowManager.LayoutParams? = window?.attributes
        lp?.gravity = Gravity.CENTER
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        window?.attributes = lp
        initView(dialog)
        // Fetching starts when the dialog is shown, after initView has bound the views.
        dialog.setOnShowListener {
            getCert()
        }
        return dialog
    }

    /**
     * Called by CertManager with each frame to write to the device; a null frame is dropped.
     */
    override fun executeCertSend(data: ByteArray?) {
        data?.let {
            DeviceSessionManager.getInstance().sendData(it)
        }
    }

    override fun onCertError(code: Int, messageRes: Int) {
        // A negative messageRes means there is no specific message, e.g. -1 shows the generic
        // not-prepared text; any other value is used as a string resource id.
        val errorMsg = if (messageRes < 0) {
            getStringById(R.string.cert_device_not_prepared)
        } else {
            getStringById(messageRes)
        }
        mTvLoadingTip.text = errorMsg
        mllRetry.visibility = View.VISIBLE
        DeviceSessionManager.getInstance().selectedEqui?.let {
            LogUploader.getInstance().logStep(it.mac, "证书烧录失败")
        }
    }

    override fun onCertProgress(progress: Int) {
        "cert---$progress"
    }

    override fun onCertStart() {
        mllRetry.visibility = View.GONE
    }

    /**
     * Hides retry and shows the verified text, then posts the success event before dismissing, so
     * the event is sent even when the dismiss guard skips the close.
     */
    override fun onCertSuccess() {
        mllRetry.visibility = View.GONE
        mTvLoadingTip.text = getStringById(R.string.cert_device_file_verification_success)
        EventBus.getDefault().post(BlueMessage("EVENT_WIFI_CERT_SUCCESS"))
        dismiss()
    }

    /**
     * Forwards each device reply, a command byte plus payload, to CertManager, which answers
     * through executeCertSend and the other callbacks.
     */
    fun receiveCertData(command: Byte, data: ByteArray?) {
        mCertManager.receiveCertData(command, data)
    }

    fun release() {
        mCertManager.release()
    }

    /**
     * Continues the 2.0 path started in getCert: initCertMID calls the first lambda with a local
     * file path to burn, and the trailing lambda on failure, which shows the retry row.
     */
    fun getCertByRollingCode(rollingCode: String) {
        mTvLoadingTip.text = getStringById(R.string.cert_device_busy)
        mllRetry.visibility = View.GONE
        val currentDbBle = DeviceSessionManager.getInstance().selectedEqui
        currentDbBle?.let {
            LogUploader.getInstance().logStep(it.mac, "获取到滚码，开始获取证书")
            MultiAddManager.getInstance().initCertMID(this, rollingCode, { localFilePath ->
                LogUploader.getInstance().logStep(it.mac, "证书获取到，开始烧录")
                mCertManager.startCert(localFilePath, BleManager.getInstance().splitWriteNum, this)
            }) {
                LogUploader.getInstance().logStep(currentDbBle.mac, "证书获取失败，用户网络状态:${CheckNetUtil.getInstance().getConnectType()}")
                mTvLoadingTip.text = getStringById(R.string.cert_device_not_prepared)
                mllRetry.visibility = View.VISIBLE
            }
        }
    }
}
