/*
 * Runs the camera-calibration screen. It asks the selected device to pause its lamp effect and
 * checks whether the phone and the device share a LAN. It then has the device upload a camera
 * picture, either to an HTTP server run inside this activity or to a remote server, and shows that
 * picture so the user can place anchor points and send them back. Each step starts with a
 * TVColorCommandUtil call and continues in onEvent when the matching BlueMessage arrives: lamp
 * pause, then network check, then readCameraImg, then upload start, then upload result, then
 * showImg (through getRemotePic on the remote path). One 60-second timer is restarted at each step
 * and ends the attempt with a failure prompt if it fires, and some failures retry automatically
 * through autoRetryGetPic. Progress values pass through a queue drained on the main-thread
 * handler, and onDestroy releases the server, timer, handler callbacks and scan callback.
 */
package com.th.tvcolor.activity

import org.greenrobot.eventbus.EventBus
import android.annotation.SuppressLint
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.clj.fastble.BleManager
import com.th.common.base.BaseBindingActivity
import com.th.common.bean.BlueMessage
import com.th.common.dialog.PromptDialog
import com.th.common.ext.clickNoRepeat
import com.th.common.http.ReqAddress
import com.th.common.utils.BlueScanTask
import com.th.common.utils.CheckNetUtil
import com.th.common.utils.ConnectType
import com.th.common.utils.DeviceSessionManager
import com.th.common.utils.NetworkUtils
import com.th.common.utils.RouterUtil
import com.th.common.utils.SharedPrefs
import com.th.common.utils.firebase.FirebaseUtils
import com.th.common.utils.logger.CalibrateLogUploader
import com.th.common.utils.wifi.WifiDeviceManager
import com.th.tvcolor.R
import com.th.tvcolor.command.TVColorCommandUtil
import com.th.tvcolor.databinding.TvcolorActivityCalibrationBinding
import com.th.tvcolor.dialogs.LoadingPicDialog
import com.th.tvcolor.request.TVColorRequest
import com.th.tvcolor.utils.NanoHTTPDService
import com.xiaojinzi.component.anno.RouterAnno
import com.xiaojinzi.component.support.LogUtil
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Communication between the APP and the device side.
 *
 * APP sends (byte) 0xCC: Check if the phone and the computer are connected to the same local area network?
 * APP sends (byte)0xB6: Notify the computer to upload the photo taken by the camera to the APP's local server or to the Server.
 * If computer returns (byte)0xB7: Indicate the result of the image upload.
 */
@RouterAnno(hostAndPath = "colorTV/Calibration")
class CalibrationActivity : BaseBindingActivity<TvcolorActivityCalibrationBinding>() {

    /**
     * Main-looper handler used for all delayed UI work: queued progress steps, dialog dismissals
     * and hops from request callbacks back to the main thread. onDestroy clears everything still
     * pending on it.
     */
    private val mDelayHandler = Handler(Looper.getMainLooper())
    /**
     * Last answer to the same-network check sent by detectingSameNetwork.
     */
    private var mIsDetectingSameNet = false
    private var isLandscape = false

    // prompt dialog
    private val mPromptDialog = PromptDialog()

    // timeout for reading the camera image
    private var mReadCameraImgTimeOver: Disposable? = null
    /**
     * Besides showing progress, whether this dialog is showing is used as the sign that a fetch is
     * under way, by checkSubScribe and MSG_ESTABLISH_SUCCESS.
     */
    private val mReadImgLoadingDialog = LoadingPicDialog()

    /**
     * 60 000 ms per step; every readCameraImgTiming call restarts the full window rather than
     * adding to it.
     */
    private val READ_CAMERA_IMG_TIME_OUT: Long = 60 * 1000

    /**
     * Port of the in-activity HTTP server; the same value is built into both LAN addresses in
     * initServerAddress.
     */
    private val mServerPort = 8080
    private var mInspectNet = ""

    private var mLanImgAddress = ""
    private var mRemoteImgAddress = ""
    /**
     * Chooses how EVENT_DEV_UPLOAD_IMG_RESULT is handled: true means the picture arrives at the
     * local server, false means it must be fetched from the remote server.
     */
    private var isLocalServer = true

    /**
     * Set when the timer fires; while true, late upload results are ignored. detectingSameNetwork
     * clears it for the next attempt.
     */
    private var mIsTimeout = false
    /**
     * Automatic retries used in the current attempt; autoRetryGetPic allows two before prompting.
     */
    private var mGetPicCount = 0
    /**
     * Read per device MAC in initView; decides whether a finished calibration routes to the
     * control screen or just finishes.
     */
    private var mIsFirstUsingTVColor = true

    override fun initViewBinding(): TvcolorActivityCalibrationBinding {
        return TvcolorActivityCalibrationBinding.inflate(layoutInflater)
    }

    @SuppressLint("SourceLockedOrientationActivity")
    private fun addListener() {
        // A Wi-Fi device that is configured but not subscribed is subscribed here. The scan
        // callback, keyed by TAG and removed in onDestroy, reconnects when a device with the same
        // MAC is found while Bluetooth is on.
        DeviceSessionManager.getInstance().getSelectedEqui()?.let { dev ->
            if (dev.isWifiDevice && dev.isWifiConfig && !dev.isSubscribe) {
                WifiDeviceManager.getInstance().subscribeDevice(dev.cloudName)
            }
            BlueScanTask.addInsertCallback(TAG) { blueDevice ->
                if (BleManager.getInstance().isBlueEnable && TextUtils.equals(blueDevice.mac, dev.mac)) {
                    DeviceSessionManager.getInstance().connectDevice(blueDevice)
                }
            }
        }

        // click full screen
        mBinding.tvFullscreen.clickNoRepeat {
            // click full screen
            requestedOrientation = android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }
        mBinding.ivLanBlack.clickNoRepeat {
            //click exit full screen
            requestedOrientation = android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        // refresh camera image.
        mBinding.portraitRefresh.clickNoRepeat {
            // Progress starts again from zero before a manual refresh restarts the whole chain.
            mReadImgLoadingDialog.resetProgressValue()
            startGetCameraImg()
        }
        // calibrate vertical screen
        mBinding.tvPortraitCalibration.clickNoRepeat { v ->
            DeviceSessionManager.getInstance().getSelectedEqui()?.let {
                // Calibrating clears the first-use flag for this MAC, so later visits hide the
                // Skip button.
                SharedPrefs.setSfIsFirstUsingColorTv(false, it.mac)
            }
            showLoading()
            // Sends the points currently placed on the image; the reply
            // EVENT_SET_ANCHOR_COORDINATES dismisses the loading and leaves the screen.
            TVColorCommandUtil.setAnchorCoordinates(mBinding.calibrationImg.convertPointsToByteArray())
        }
        // calibrate landscape screen
        mBinding.lanCalibration.clickNoRepeat { v ->
            DeviceSessionManager.getInstance().getSelectedEqui()?.let {
                SharedPrefs.setSfIsFirstUsingColorTv(false, it.mac)
            }
            showLoading()
            // Same flow as the portrait calibrate button.
            TVColorCommandUtil.setAnchorCoordinates(mBinding.calibrationImg.convertPointsToByteArray())
        }
        // reset anchor point
        mBinding.lanReset.clickNoRepeat { resetAnchorPoint() }
        // full screen refresh
        mBinding.lanRefresh.clickNoRepeat {
            mReadImgLoadingDialog.resetProgressValue()
            startGetCameraImg()
        }
    }

    /**
     * automatically re-retrieve images
     */
    private fun autoRetryGetPic() {
        // The retry restarts from the lamp-pause step or the network check, depending on the last
        // lamp pause reply.
        DeviceSessionManager.getInstance().getSelectedEqui()?.let { mDev ->
            if (mGetPicCount < 2) {
                mGetPicCount += 1
                CalibrateLogUploader.getInstance().initLogger(mDev.cloudName)
                LogUtil.loge("自动重新获取图像=>第$mGetPicCount" + "次")
                CalibrateLogUploader.getInstance().logStep("自动重新获取图像=>第$mGetPicCount" + "次")
                // The old timer is stopped; the step that follows starts a new one.
                mReadCameraImgTimeOver?.dispose()
                // With the lamp already paused, the network check runs after 200 ms; otherwise
                // pause is sent again and the chain continues from its reply.
                if (mIsLampPauseState) {
                    mDelayHandler.postDelayed({ detectingSameNetwork() }, 200L)
                } else {
                    CalibrateLogUploader.getInstance().logStep("APP端发送指令0xCE=>设置灯效暂停状态0x01")
                    readCameraImgTiming()
                    TVColorCommandUtil.setLampPauseState(0x01)
                }
            } else {
                // Get camera image failed
                readImgfailPrompt(getString(R.string.read_camera_image_failed))
            }
        }
    }


    private fun checkSubScribe() {
        // Continues a pending fetch only when the device is already subscribed; otherwise it
        // subscribes and waits for a later event.
        DeviceSessionManager.getInstance().getSelectedEqui()?.let { dev ->
            if (!dev.isSubscribe) {
                WifiDeviceManager.getInstance().subscribeDevice(dev.cloudName)
            } else {
                if (mReadImgLoadingDialog.isShowing()) {
                    startGetCameraImg()
                }
            }
        }
    }

    /**
     * Detect if the APP and the PC are on the same LAN; if they are, the image will be sent via LAN; otherwise, the image will be retrieved through a remote request.
     */
    private fun detectingSameNetwork() {
        // Drops progress steps left from a previous attempt; a runnable already posted can still
        // show its one value.
        synchronized(downloadQueue) {
            downloadQueue.clear()
            isProcessing = false
        }
        mIsTimeout = false
        DeviceSessionManager.getInstance().getSelectedEqui()?.let { dev ->
            initServerAddress()
            readCameraImgTiming()
            // The LAN check can only be sent over Bluetooth; it carries the isLAN URL bytes and is
            // answered by EVENT_DETECTING_SAME_NETWORK. Without a connection the remote path is
            // taken directly.
            if (BleManager.getInstance().isConnected(dev.mac)) {
                CalibrateLogUploader.getInstance().logStep("APP端发送指令0xCC=>检测手机与设备端是否在同一局域网内")
                TVColorCommandUtil.detectingSameNetwork(mInspectNet.toByteArray())
            } else {
                CalibrateLogUploader.getInstance().logStep("蓝牙未连接设备=>不在同一局域网内，走远程通信获取图像；")
                isLocalServer = false
                // Bluetooth is not connected, so the image is fetched remotely
                readCameraImg(mRemoteImgAddress)
            }
        }
    }


    /**
     * Filled by the local server's onUploadSuccess: the received file and the MD5 of what arrived.
     * mFileMd5 is the MD5 the device reported in EVENT_UPLOAD_TASK_BEGINS; it is compared on the
     * LAN path and sent with the remote request.
     */
    private var mUploadedFile: File? = null
    private var mUploadedPicMd5 = ""
    private var mFileMd5 = ""

    private fun disconnectDevice() {
    }

    /**
     * Retrieve images from servers
     */
    private fun getRemotePic() {
        // Called only after the device reports a successful upload on the remote path. Results are
        // posted to mDelayHandler so dialogs and views are changed on the main thread.
        DeviceSessionManager.getInstance().getSelectedEqui()?.let { dev ->
            CalibrateLogUploader.getInstance().logStep("APP端开始从服务端请求图像下载地址")
            if (mReadImgLoadingDialog.isShowing()) mReadImgLoadingDialog.updateProgress(20)
            TVColorRequest.getTvPicUrl(this, dev.cloudName, mFileMd5, object : TVColorRequest.GetTvPicCallback {
                override fun onDownloadProgress(progress: Int) {
                    // 20 is subtracted from the reported progress, so 70 is queued as 50.
                    val progressValue = progress - 20
                    LogUtil.loge("APP下载远程图像进度=>$progressValue")
                    CalibrateLogUploader.getInstance().logStep("APP下载远程图像进度=>$progressValue")
                    updateProgress(progressValue)
                }

                override fun onGetTvPicError(errorMessage: String) {
                    uploadLogFile("获取远程图像失败=>$errorMessage")
                    LogUtil.loge("获取远程图像失败=>$errorMessage")
                    // Get camera image failed
                    mDelayHandler.post { readImgfailPrompt(getString(R.string.read_camera_image_failed)) }
                }

                override fun onGetTvPicSuccess(bitmap: Bitmap) {
                    mDelayHandler.post { showImg(bitmap) }
                }

                // An MD5 mismatch counts as a retryable failure and goes through autoRetryGetPic,
                // while other request errors prompt at once.
                override fun onMd5Mismatch(errorMessage: String) {
                    uploadLogFile("$errorMessage")
                    LogUtil.loge("$errorMessage")
                    mDelayHandler.post { autoRetryGetPic() }
                }

            })
        }
    }

    /**
     * Initialize server addresses
     */
    private fun initServerAddress() {
        mInspectNet = "http://" + NetworkUtils.getLocalIpAddress(this) + ":" + mServerPort + "/isLAN"
        mLanImgAddress = "http://" + NetworkUtils.getLocalIpAddress(this) + ":" + mServerPort
        mRemoteImgAddress = ReqAddress.uploadPicDataAddress
    }

    /**
     * initialize view
     */
    private fun initView() {
        // The Skip button in the toolbar shows only while this device is on first use.
        DeviceSessionManager.getInstance().getSelectedEqui()?.let { dev ->
            mIsFirstUsingTVColor = SharedPrefs.getSfIsFirstUsingColorTv(dev.mac)
            if (mIsFirstUsingTVColor) {
                mBinding.layoutToolbar.tvRight.visibility = View.VISIBLE
            } else {
                mBinding.layoutToolbar.tvRight.visibility = View.GONE
            }
        }
        checkNetWork(true)
        DeviceSessionManager.getInstance().getSelectedEqui()?.let { dev ->
            setBtnClickable(false)
            mReadImgLoadingDialog.show(supportFragmentManager)
            CalibrateLogUploader.getInstance().initLogger(dev.cloudName)
            CalibrateLogUploader.getInstance().logStep("APP端发送指令0xCE=>设置灯效暂停状态0x01")
            readCameraImgTiming()
            // First command of the chain; its reply arrives as EVENT_LAMP_PAUSE_STATE.
            TVColorCommandUtil.setLampPauseState(0x01)
        }
    }


    override fun leftClick() {
        disconnectDevice()
        super.leftClick()
    }

    override fun rightTextResId() = R.string.skip

    override fun showTitleRightTextView() = true

    /**
     * Handle landscape/portrait orientation by updating the UI
     */
    private fun onConfigurationChangedView(isLan: Boolean) {
        // Landscape hides the title bar, tips and portrait controls and shows the landscape back
        // button and controls; portrait does the reverse.
        mBinding.layoutToolbar.clTitleBar.visibility = if (isLan) View.GONE else View.VISIBLE
        mBinding.tvFullscreen.visibility = if (isLan) View.GONE else View.VISIBLE
        mBinding.tvTips.visibility = if (isLan) View.GONE else View.VISIBLE
        mBinding.vCalibration.visibility = if (isLan) View.GONE else View.VISIBLE
        mBinding.llPortraitControl.visibility = if (isLan) View.GONE else View.VISIBLE

        mBinding.ivLanBlack.visibility = if (isLan) View.VISIBLE else View.GONE
        mBinding.llLanControl.visibility = if (isLan) View.VISIBLE else View.GONE
        if (isLan) {
            mBinding.rootLayout.setBackgroundResource(R.color.black)
            // Width 0 lets the 16:9 ratio set below derive it from the full height, so a 1080 px
            // tall parent gives a 1920 px wide image. Portrait does the reverse: a 1080 px wide
            // parent gives a height of about 608 px.
            val llLandParams = ConstraintLayout.LayoutParams(0, ConstraintLayout.LayoutParams.MATCH_PARENT).apply {}
            mBinding.calibrationImg.layoutParams = llLandParams
        } else {
            mBinding.rootLayout.setBackgroundResource(R.drawable.allbackground)
            val llPortraitParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, 0).apply {}
            mBinding.calibrationImg.layoutParams = llPortraitParams
        }


        // The cast assumes the image's parent is a ConstraintLayout. The image is pinned to the
        // parent's start, end and top before the ratio is applied.
        val rootLayout = mBinding.calibrationImg.parent as ConstraintLayout
        val constraintSet = ConstraintSet()
        constraintSet.clone(rootLayout)
        constraintSet.connect(mBinding.calibrationImg.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0)
        constraintSet.connect(mBinding.calibrationImg.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 0)
        constraintSet.connect(mBinding.calibrationImg.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0)
        constraintSet.setDimensionRatio(mBinding.calibrationImg.id, "16:9")
        constraintSet.applyTo(rootLayout)
        // After switching the interface, display the points on the interface.
        setPoints()
    }

    /**
     * Queue of pending progress values shown on the loading dialog
     */
    private val downloadQueue = mutableListOf<Int>()
    /**
     * True while a chain of posted runnables is draining the queue, so updateProgress starts a new
     * chain only when none is running.
     */
    private var isProcessing = false
    /**
     * Takes the oldest value, shows it 50 ms later, then calls itself. For example, 10, 20 and 30
     * queued together appear at 50, 100 and 150 ms. Values are still consumed while the dialog is
     * hidden.
     */
    private fun processNextProgress() {
        synchronized(downloadQueue) {
            if (downloadQueue.isNotEmpty()) {
                isProcessing = true
                val nextProgress = downloadQueue.removeAt(0) // delete first elements
                mDelayHandler.postDelayed({
                    if (mReadImgLoadingDialog.isShowing()) {
                        mReadImgLoadingDialog.updateProgress(nextProgress)
                    }
                    processNextProgress() // The progress of processing the next task.
                }, 50)
            } else {
                isProcessing = false
            }
        }
    }

    /**
     * Retrieve camera images.
     * @param serverAddress Address of the image retrieval server
     */
    private fun readCameraImg(serverAddress: String) {
        // Payload is one 0x00 byte followed by the UTF-8 bytes of the address, so a 20-character
        // ASCII address gives 21 bytes. The device answers with EVENT_UPLOAD_TASK_BEGINS.
        val mAddressBytes = mutableListOf<Byte>()
        mAddressBytes.add(0x00)
        val addressByteArray = serverAddress.toByteArray()
        for (element in addressByteArray) {
            mAddressBytes.add(element)
        }
        readCameraImgTiming()
        DeviceSessionManager.getInstance().getSelectedEqui()?.let { dev ->
            CalibrateLogUploader.getInstance().logStep("APP发送0xB6指令开始获取图像=设备虚拟ID=>" + dev.cloudName)
        }
        // read camera information
        TVColorCommandUtil.redCameraImage(mAddressBytes.toByteArray())
    }

    /**
     * Start the timeout for reading the camera image
     */
    private fun readCameraImgTiming() {
        // Close prompt dialog.
        if (mPromptDialog.isShowing()) mPromptDialog.dismiss()
        // Only one timer runs at a time.
        mReadCameraImgTimeOver?.dispose()
        // interval would tick every 60 s, but the first tick reaches readImgfailPrompt, which
        // disposes it, so it acts once. Errors go to the empty handler.
        mReadCameraImgTimeOver = Observable.interval(READ_CAMERA_IMG_TIME_OUT, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe({
            mGetPicCount = 0
            mIsTimeout = true
            uploadLogFile("读取摄像头图像超时！")
            // Get camera image failed.
            readImgfailPrompt(getString(R.string.read_camera_image_timeout))
        }, { })
    }

    /**
     * Read the image failure prompt
     * @param tipContent Copy the contents of the prompt.
     */
    private fun readImgfailPrompt(tipContent: String) {
        // Ends the attempt: the progress and the retry count are reset, the timer stops, and the
        // loading dialog closes after 150 ms.
        mReadImgLoadingDialog.resetProgressValue()
        mGetPicCount = 0
        mReadCameraImgTimeOver?.dispose()
        mDelayHandler.postDelayed({ mReadImgLoadingDialog.dismiss() }, 150)
        // Only one prompt is shown at a time. Retry restarts the whole chain; the other action
        // re-enables the buttons only if the image view reports it can be operated.
        if (!mPromptDialog.isShowing()) {
            mPromptDialog.show(supportFragmentManager, tipContent, getString(R.string.retry), { startGetCameraImg() }) {
                if (mBinding.calibrationImg.isCanOperated()) {
                    setBtnClickable(true)
                }
            }
        }
    }

    /**
     * Reset Anchor Coordinates
     */
    private fun resetAnchorPoint() {
        // Confirming asks the device to reset its anchors; the second action does nothing.
        mPromptDialog.show(supportFragmentManager, getString(R.string.reset_anchor_coordinates), getString(R.string.reset), {
            TVColorCommandUtil.resetAnchorCoordinates()
        }, {

        })
    }

    /**
     * Set anchor coordinates
     */
    private fun setAnchorPointCoordinates() {
        // Retrieve points from layout.
        val pointArray = mBinding.calibrationImg.getMPointByteArray()
        // Points kept in the view after rotation are redrawn; otherwise they are requested from
        // the device and drawn when EVENT_RED_ANCHOR_COORDINATES arrives.
        if (null != pointArray) {
            // After changing the screen orientation, the points exist in the layout and are displayed on the interface.
            mBinding.calibrationImg.showPointsOnLayout(pointArray)
        } else {
            // Access the redAnchorCoordinates method to get the six coordinates from the device side via Bluetooth.
            TVColorCommandUtil.redAnchorCoordinates()
        }
    }


    /**
     * Disabled buttons are drawn at half opacity; this covers the portrait calibrate button and
     * the landscape calibrate and reset buttons.
     */
    private fun setBtnClickable(isClickable: Boolean) {
        mBinding.tvPortraitCalibration.isEnabled = isClickable
        mBinding.tvPortraitCalibration.alpha = if (isClickable) {
            1f
        } else {
            0.5f
        }
        mBinding.lanCalibration.isEnabled = isClickable
        mBinding.lanCalibration.alpha = if (isClickable) {
            1f
        } else {
            0.5f
        }
        mBinding.lanReset.isEnabled = isClickable
        mBinding.lanReset.alpha = if (isClickable) {
            1f
        } else {
            0.5f
        }
    }

    /**
     * Delayed setting point coordinates
     */
    private fun setPoints() {
        // Runs 100 ms after the layout change made in onConfigurationChangedView.
        mDelayHandler.postDelayed({
            setAnchorPointCoordinates()
        }, 100)
    }

    /**
     * Retrieve the image and display it on the interface.
     */
    private fun showImg(bitmap: Bitmap) {
        // Queues 100, then dismisses after 500 ms, which covers up to ten queued steps at 50 ms
        // each. The log file is deleted because the attempt succeeded; uploadLogFile sends it only
        // on failure paths.
        updateProgress(100)
        mReadCameraImgTimeOver?.dispose()
        mDelayHandler.postDelayed({ mReadImgLoadingDialog.dismiss() }, 500)
        CalibrateLogUploader.getInstance().deleteLogFile()
        mBinding.let {
            // Anchor points are requested from the device only while the view has none, so a
            // refreshed image keeps the user's points.
            mBinding.calibrationImg.setScaledBackground(bitmap)
            // The points are empty after the view is created.
            if (it.calibrationImg.getMPointByteArray() == null) {
                // After the view is created, obtain the six coordinate points from the device..
                TVColorCommandUtil.redAnchorCoordinates()
            }
            setBtnClickable(true)
        }
    }

    /**
     * Start image capture.
     */
    private fun startGetCameraImg() {
        // Each manual or prompt-driven start resets the retry count. If the lamp is already
        // paused, the chain skips straight to the network check.
        setBtnClickable(false)
        mGetPicCount = 0
        DeviceSessionManager.getInstance().getSelectedEqui()?.let { dev ->
            mReadImgLoadingDialog.show(supportFragmentManager)
            CalibrateLogUploader.getInstance().initLogger(dev.cloudName)
            if (mIsLampPauseState) {
                detectingSameNetwork()
            } else {
                CalibrateLogUploader.getInstance().logStep("APP端发送指令0xCE=>设置灯效暂停状态0x01")
                readCameraImgTiming()
                TVColorCommandUtil.setLampPauseState(0x01)
            }
        }
    }

    private var mNanoHTTPDServer: NanoHTTPDService? = null


    /**
     * Latest lamp pause reply, so restarts can skip resending the pause command.
     */
    private var mIsLampPauseState = false
    /**
     * Receives device replies and connection events; each case continues, retries or ends the
     * capture chain started by the commands above.
     */
    override fun onEvent(blueMessage: BlueMessage) {
        super.onEvent(blueMessage)
        when (blueMessage.type) {
            "EVENT_RED_ANCHOR_COORDINATES" -> {
                mBinding.calibrationImg.showPointsOnLayout(blueMessage.value as ByteArray)
            }

            "EVENT_SET_ANCHOR_COORDINATES" -> {
                // After anchors are saved, a first use opens the control screen and posts
                // EVENT_CALIBRATION_COMPLETED before finishing; otherwise the screen just
                // finishes.
                dismissLoading()
                if (mIsFirstUsingTVColor) {
                    RouterUtil.getInstance().routerActivityWithAction(this, "colorTV/control", null) {
                        EventBus.getDefault().post(BlueMessage("EVENT_CALIBRATION_COMPLETED"))
                        finish()
                    }
                } else {
                    finish()
                }
            }

            "EVENT_DETECTING_SAME_NETWORK" -> {
                // The answer picks which address readCameraImg sends and sets isLocalServer for
                // the later upload result.
                mIsDetectingSameNet = blueMessage.value as Boolean
                LogUtil.loge("是否在同一局域网==>$mIsDetectingSameNet")
                updateProgress(20)
                if (mIsDetectingSameNet) {
                    CalibrateLogUploader.getInstance().logStep("设备端回复指令0xCC=>在同一局域网内，走局域网通信获取图像；")
                    LogUtil.loge("走局域网读取图像==>$mLanImgAddress")
                    isLocalServer = true
                    readCameraImg(mLanImgAddress)
                } else {
                    CalibrateLogUploader.getInstance().logStep("设备端回复指令0xCC=>不在同一局域网内，走远程通信获取图像；")
                    LogUtil.loge("走远程读取图像==>$mRemoteImgAddress")
                    isLocalServer = false
                    readCameraImg(mRemoteImgAddress)
                }
            }

            "EVENT_DEV_UPLOAD_IMG_RESULT" -> {
                val isUploadSuccess = blueMessage.value as Boolean
                // Results arriving after the timeout are dropped, since the failure prompt is
                // already up.
                if (!mIsTimeout) {
                    if (!isLocalServer) {
                        if (isUploadSuccess) {
                            CalibrateLogUploader.getInstance().logStep("设备端回复指令0xB7=>设备端上传图像到服务端-成功")
                            // Remote path: the device has uploaded, so the timer restarts while
                            // the picture is requested from the server.
                            readCameraImgTiming()
                            getRemotePic()
                        } else {
                            uploadLogFile("设备端回复指令0xB7=>上传图像失败")
                            readImgfailPrompt(getString(R.string.read_camera_image_failed))
                        }
                    } else {
                        if (isUploadSuccess) {
                            // LAN path: the image is decoded and shown only when the
                            // device-reported MD5 equals the MD5 of the file the local server
                            // received; any other outcome logs, uploads the log and prompts.
                            if (mFileMd5 == mUploadedPicMd5) {
                                LogUtil.loge("图像MD5匹配成功")
                                CalibrateLogUploader.getInstance().logStep("图像MD5匹配成功")
                                mUploadedFile?.let {
                                    val bitmap = BitmapFactory.decodeFile(it.absolutePath)
                                    showImg(bitmap!!)
                                } ?: run {
                                    LogUtil.loge("图像文件为空")
                                    uploadLogFile("图像文件为空")
                                    readImgfailPrompt(getString(R.string.read_camera_image_failed))
                                }
                            } else {
                                LogUtil.loge("图像MD5不匹配=>设备端上报的MD5是:$mFileMd5" + ",接收图像的MD5是:" + mUploadedPicMd5)
                                uploadLogFile("图像MD5不匹配=>设备端上报的MD5是:$mFileMd5" + ",接收图像的MD5是:" + mUploadedPicMd5)
                                readImgfailPrompt(getString(R.string.read_camera_image_failed))
                            }
                        } else {
                            uploadLogFile("设备端回复指令0xB7=>上传图像失败")
                            readImgfailPrompt(getString(R.string.read_camera_image_failed))
                        }
                    }
                }
            }


            "EVENT_UPLOAD_TASK_BEGINS" -> {
                // arg1 is the device's result byte for starting the upload; on success arg2
                // carries the MD5 kept in mFileMd5.
                val result = blueMessage.arg1 as Byte
                when (result) {
                    // Upload started: progress moves to 30 and the timer restarts while the upload
                    // result is awaited.
                    0x01.toByte() -> {
                        updateProgress(30)
                        mFileMd5 = blueMessage.arg2 as String
                        CalibrateLogUploader.getInstance().logStep("设备端回复指令0xB6=>设备端启动上传任务-成功")
                        readCameraImgTiming()
                    }

                    0x02.toByte() -> {
                        uploadLogFile("设备端回复指令0xB6=>设备端启动上传任务-失败")
                        autoRetryGetPic()
                    }

                    // No retry here; autoRetryGetPic runs when EVENT_CAMERA_RESTART_STATUS arrives
                    // with true, and otherwise the timer ends the attempt.
                    0x03.toByte() -> {
                        uploadLogFile("设备端回复指令0xB6=>设备端启动上传任务-失败摄像头异常重启")
                    }

                    else -> {
                        // Any other result byte ends the attempt at once.
                        uploadLogFile("设备端回复指令0xB6=>设备端启动上传任务-失败")
                        readImgfailPrompt(getString(R.string.read_camera_image_failed))
                    }
                }
            }

            "EVENT_WIFI_CHECK_SUBSCRIBE" -> {
                checkSubScribe()
            }

            "MSG_EVENT_NET_AVAILABLE" -> {
                DeviceSessionManager.getInstance().getSelectedEqui()?.let {
                    // Connects the Wi-Fi link only when the user is logged in, the phone is on
                    // Wi-Fi and no connection exists yet.
                    if (DeviceSessionManager.getInstance().isUserLoggedIn && CheckNetUtil.getInstance().getConnectType() is ConnectType.Wifi && !WifiDeviceManager.getInstance().isConnected) {
                        "${blueMessage.type}---去连接WebSocket--"
                        WifiDeviceManager.getInstance().connect()
                    }
                }
            }

            "MSG_ESTABLISH_SUCCESS" -> {
                // Once the link is up, a fetch still shown as loading is restarted from the
                // beginning.
                DeviceSessionManager.getInstance().getSelectedEqui().isWifiOnline = true
                if (mReadImgLoadingDialog.isShowing()) {
                    startGetCameraImg()
                }
            }

            "EVENT_CAMERA_RESTART_STATUS" -> {
                // A false restart status does nothing here; the running timer then ends the
                // attempt.
                if (blueMessage.value as Boolean) {
                    CalibrateLogUploader.getInstance().logStep("摄像头异常重启成功=>准备重试")
                    autoRetryGetPic()
                }
            }

            "EVENT_LAMP_PAUSE_STATE" -> {
                // True resets the retry count, shows 10 and continues to the network check; false
                // retries, which sends the pause command again.
                mIsLampPauseState = blueMessage.value as Boolean
                if (mIsLampPauseState) {
                    mGetPicCount = 0
                    updateProgress(10)
                    CalibrateLogUploader.getInstance().logStep("设备端回复指令0xCE=>设置灯效暂停状态-成功")
                    detectingSameNetwork()
                } else {
                    uploadLogFile("设备端回复指令0xCE=>设置灯效暂停状态-失败")
                    autoRetryGetPic()
                }
            }
        }
    }

    override fun rightClick() {
        // Skipping, once confirmed, clears the first-use flag, opens the control screen, posts
        // EVENT_CALIBRATION_COMPLETED and finishes, the same as a first calibration that has
        // completed.
        mPromptDialog.show(supportFragmentManager, getString(R.string.skip_calibration_tips), getString(R.string.sure), {
            DeviceSessionManager.getInstance().getSelectedEqui()?.let {
                SharedPrefs.setSfIsFirstUsingColorTv(false, it.mac)
            }
            RouterUtil.getInstance().routerActivityWithAction(this, "colorTV/control", null) {
                EventBus.getDefault().post(BlueMessage("EVENT_CALIBRATION_COMPLETED"))
                finish()
            }
        }, {

        })
    }

    /**
     * The back press is consumed without any action.
     */
    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
    }


    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Other orientation values leave the layout unchanged.
        when (newConfig.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                isLandscape = true
                onConfigurationChangedView(true)
            }

            Configuration.ORIENTATION_PORTRAIT -> {
                isLandscape = false
                onConfigurationChangedView(false)
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FirebaseUtils.trackActivity(this.localClassName)
        initView()
        // initView sends the first device command, addListener wires the buttons and device
        // callbacks, then the local server starts.
        addListener()
        startLocalServer()
    }

    private fun updateProgress(progress: Int) {
        synchronized(downloadQueue) {
            // Every value is queued and shown in order. synchronized is reentrant, so
            // processNextProgress can take the same lock from inside this block.
            downloadQueue.add(progress)
            if (!isProcessing) { // Check if a task is currently being processed.
                processNextProgress() // begins processing.
            }
        }
    }

    private fun uploadLogFile(errorMessage: String) {
        // Records the message, then uploads the collected log under the selected device's cloud
        // name.
        CalibrateLogUploader.getInstance().logStep(errorMessage)
        DeviceSessionManager.getInstance().getSelectedEqui()?.let { dev ->
            CalibrateLogUploader.getInstance().uploadLogFile(dev.cloudName)
        }
    }


    private fun startLocalServer() {
        // Server on mServerPort. Progress is the value from calculateCombinedProgress(30.0,
        // progress) minus 20. A successful upload only stores the file and its MD5; the image is
        // shown once EVENT_DEV_UPLOAD_IMG_RESULT arrives and the MD5s match.
        mNanoHTTPDServer = NanoHTTPDService(mServerPort, object : NanoHTTPDService.ImageUploadCallback {
            override fun onDownloadProgress(progress: Int) {
                val equalizedProgress = TVColorRequest.calculateCombinedProgress(30.0, progress)
                val progressValue = equalizedProgress - 20
                LogUtil.loge("APP本地服务接收设备端上传图像进度=>$progressValue")
                CalibrateLogUploader.getInstance().logStep("APP本地服务接收设备端上传图像进度=>$progressValue")
                updateProgress(progressValue)
            }

            override fun onUploadSuccess(uploadedFile: File, imgMd5: String) {
                LogUtil.loge("NanoHTTPD==接收上传文件成功=>")
                mUploadedFile = uploadedFile
                mUploadedPicMd5 = imgMd5
            }

            override fun onUploadError(errorMessage: String) {
                LogUtil.loge("接收图片失败==>$errorMessage")
                uploadLogFile("上传图像失败=>$errorMessage")
                readImgfailPrompt(getString(R.string.read_camera_image_failed))
            }
        })
        // A failed start is only logged and the activity carries on.
        try {
            mNanoHTTPDServer?.startServer()
            LogUtil.loge("本地服务器已启动==>")
        } catch (e: IOException) {
            LogUtil.loge("启动本地服务失败: ${e.message}")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Sends 0x00, the value paired with the 0x01 sent when capture starts.
        TVColorCommandUtil.setLampPauseState(0x00)
        CalibrateLogUploader.getInstance().deleteLogFile()
        CalibrateLogUploader.getInstance().releaseUploader()
        mNanoHTTPDServer?.stopServer()
        mReadCameraImgTimeOver?.dispose()
        // Stops queued progress steps, delayed dismissals and retries from running after destroy.
        mDelayHandler.removeCallbacksAndMessages(null)
        // Pairs with addInsertCallback in addListener, so a screen that is gone reconnects nothing.
        BlueScanTask.removeInsertCallback(TAG)

        // The queue and the flag are reset so no drain chain is left marked as running.
        synchronized(downloadQueue) {
            downloadQueue.clear()
            isProcessing = false
        }
    }

    override fun titleResId() = R.string.camera_calibration

}
