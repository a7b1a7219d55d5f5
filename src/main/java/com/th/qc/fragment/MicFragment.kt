/*
 * A screen that drives music-rhythm lighting from either the phone's microphone (tab 0) or the
 * light's own microphone (tab 1, added only when the light supports it). It reacts to event-bus
 * and Bluetooth messages by keeping the shared GlobalLight state (mode, recordMicIndex,
 * subMusicMode, sensitivity) and the widgets in step, and sends changes to the light through
 * CommandUtil. While the phone microphone is on, RecordingThread hands sample buffers to
 * onAudioDataReceived, which turns the sound level into a brightness from 1 to 100 and sends it
 * only when it moves by 3 or more. onViewCreated must run initView before initListener: the tabs
 * are built before tabListener exists, and tabListener is lateinit, so any use of it before
 * initListener throws.
 */
package com.th.qc.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View

import com.google.android.material.tabs.TabLayout
import com.th.common.base.BaseBindingLifeFragment
import com.th.common.bean.BlueMessage
import com.th.common.bean.EventBusMessage
import com.th.common.ext.clickNoRepeat
import com.th.common.protocol.qc.model.GlobalLight
import com.th.common.protocol.qc.model.QCConstants
import com.th.common.recording.AudioDataReceivedListener
import com.th.common.recording.RecordingThread
import com.th.common.service.RecordServiceUtil
import com.th.common.utils.PermissionUtils
import com.th.common.utils.SharedPrefs
import com.th.common.utils.SoundLevelAnalyzer
import com.th.common.utils.ViewUtils
import com.th.common.utils.DeviceSessionManager
import com.th.common.utils.firebase.FirebaseUtils
import com.th.qc.R
import com.th.qc.command.CommandUtil
import com.th.qc.databinding.FragmentQcMicBinding
import com.th.qc.dialog.MicModelDialog

import io.reactivex.Observable

import io.reactivex.android.schedulers.AndroidSchedulers

import io.reactivex.disposables.Disposable

import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import kotlin.math.abs

/**
 * Implements AudioDataReceivedListener so the RecordingThread built with this fragment can call
 * onAudioDataReceived with each captured buffer.
 */
class MicFragment : BaseBindingLifeFragment<FragmentQcMicBinding>(), AudioDataReceivedListener {
    /**
     * Last brightness sent to the light. It starts at 0, so the first reading of 3 or more is
     * always sent.
     */
    private var lastBrightness: Float = 0.0f
    /**
     * Detached and re-attached around every programmatic tab rebuild or selection, so those
     * changes do not send mode commands to the light.
     */
    private lateinit var tabListener: TabLayout.OnTabSelectedListener
    /**
     * Holds the short readLight polling started in initView, so it can be cancelled once a light
     * state arrives.
     */
    private var syncLightDisposable: Disposable? = null

    /**
     * Event-bus messages are matched by their exact string; unknown messages are ignored.
     */
    override fun onEvent(message: EventBusMessage) {
        when (message.message) {
            "MSG_EVENT_PAT_LIGHT_CHANGE" -> {
                stopPhoneMic()
            }

            "MSG_CHECK_ONLY_SUPPORT_BLE" -> {
                checkOnlySupportView()
            }

            "MSG_EVENT_SET_MIC_MODE" -> {
                // subMusicMode values 0 to 3 map to the four rhythm names. Any other value leaves
                // the previous label in place.
                when (GlobalLight.getInstance().subMusicMode) {
                    0 -> {
                        mBinding.tvModel.setText(R.string.qc_mic_classic)
                    }

                    1 -> {
                        mBinding.tvModel.setText(R.string.qc_mic_soft)
                    }

                    2 -> {
                        mBinding.tvModel.setText(R.string.qc_mic_dynamic)
                    }

                    3 -> {
                        mBinding.tvModel.setText(R.string.qc_mic_disco)
                    }
                }

                // Logs the label text, so it reports whatever label is showing, even if the mode
                // was outside 0 to 3.
                FirebaseUtils.getQC().qcMicRhythm(mBinding.tvModel.text.toString())
            }

            "MSG_EVENT_READ_LIGHT" -> {
                // A light state has arrived, so any polls still pending from initView are no
                // longer needed.
                syncLightDisposable?.dispose()
                val light = GlobalLight.getInstance().light
                // 根据模式选中
                mBinding.tabLayout.removeOnTabSelectedListener(tabListener)

                // Rebuilding the tabs selects a tab. With the listener attached, that would fire
                // onTabSelected and send a mode command, so the listener is removed first and
                // restored afterwards.
                refreshSupportDeviceMic()
                mBinding.tabLayout.addOnTabSelectedListener(tabListener)

                when (GlobalLight.getInstance().subMusicMode) {
                    0 -> {
                        mBinding.tvModel.setText(R.string.qc_mic_classic)
                    }

                    1 -> {
                        mBinding.tvModel.setText(R.string.qc_mic_soft)
                    }

                    2 -> {
                        mBinding.tvModel.setText(R.string.qc_mic_dynamic)
                    }

                    3 -> {
                        mBinding.tvModel.setText(R.string.qc_mic_disco)
                    }
                }

                // Sensitivity comes from the state the light reported. The label is set by hand as
                // well as through the bar.
                mBinding.sbSensitivity.current = light.sensitivity
                mBinding.tvSensitivity.text = "${light.sensitivity}%"

                // When the light is switched off, capture stops and the service is unbound so no
                // brightness keeps being sent. The light itself is not told to stop the rhythm
                // here.
                if (!light.switch) {
                    mRecordingThread.stopRecording()
                    RecordServiceUtil.getInstance().unBindRecord(requireContext())
                    mBinding.micRecord.recordState = false
                }

                // Any mode other than music rhythm runs the full phone-mic teardown, including the
                // rhythm stop command and resetting the dial.
                if (light.mode != QCConstants.LIGHT_MODE_MUSIC_RHYTHM) {
                    stopPhoneMic()
                }
            }

            "MSG_EVENT_LIGHT_CHANGE_MODE", "MSG_EVENT_LIGHT_OFF" -> {
                //停止连续设置灯模式
                stopLightRhythm()
                // After the mode change or the switch-off, capture stops, the service is unbound,
                // the button shows off and the brightness dial returns to 0.
                mRecordingThread.stopRecording()
                RecordServiceUtil.getInstance().unBindRecord(requireContext())
                mBinding.micRecord.recordState = false
                mBinding.seekbar.setChange(0)
            }
        }
    }

    override fun initViewBinding(inflater: LayoutInflater): FragmentQcMicBinding =
        FragmentQcMicBinding.inflate(inflater)

    /**
     * Bluetooth connection events decide when capture must stop and when the selected tab's mode
     * is sent again.
     */
    override fun onEvent(blueMessage: BlueMessage) {
        super.onEvent(blueMessage)
        when (blueMessage.type) {
            "BLE_OFF" -> {
                checkOnlySupportView()
            }

            "EVENT_FINISH_AND_DISCONNECTED" -> {
                // On disconnect, capture always stops. The rhythm stop command is sent only if the
                // button was on while the light was in phone-mic mode.
                mRecordingThread.stopRecording()
                RecordServiceUtil.getInstance().unBindRecord(requireActivity())
                if (mBinding.micRecord.recordState && GlobalLight.getInstance().light.mode == QCConstants.LIGHT_MODE_PHONE_MIC) {
                    stopLightRhythm()
                }
            }

            "reconnection" -> {
                // A reconnect starting only resets local capture. Nothing is sent to the light.
                mRecordingThread.stopRecording()
                RecordServiceUtil.getInstance().unBindRecord(requireActivity())
                mBinding.micRecord.recordState = false
            }

            "reconnectionScu" -> {
                // After a successful reconnect, and only while this screen is visible, the mode of
                // the selected tab is sent to the light again.
                if (isVisibleToUser()) {
                    if (mBinding.tabLayout.selectedTabPosition == 1) {
                        GlobalLight.getInstance().recordMicIndex = 1
                        GlobalLight.getInstance().light.mode = QCConstants.LIGHT_MODE_DEVICE_MIC
                        CommandUtil.sendLightMode(QCConstants.LIGHT_MODE_DEVICE_MIC, GlobalLight.getInstance().subMusicMode)

                        //停止连续设置灯模式
                        stopLightRhythm()
                        mBinding.layoutSensitivity.visibility = View.VISIBLE
                        mBinding.tvPrompt.visibility = View.VISIBLE
                    } else {
                        // The phone-mic mode is not resent while the session still needs a Wi-Fi
                        // reconnect. Shared state is then left unchanged.
                        if (!DeviceSessionManager.getInstance().needsWifiReconnect()) {
                            GlobalLight.getInstance().recordMicIndex = 0
                            GlobalLight.getInstance().light.mode = QCConstants.LIGHT_MODE_PHONE_MIC
                            CommandUtil.sendLightMode(QCConstants.LIGHT_MODE_PHONE_MIC, GlobalLight.getInstance().subMusicMode)
                        }
                    }

                    // Either way capture ends up off, so the user must press the button again to
                    // resume.
                    mRecordingThread.stopRecording()
                    RecordServiceUtil.getInstance().unBindRecord(requireActivity())
                    mBinding.micRecord.recordState = false
                }
            }
        }
    }

    /**
     * 只有蓝牙设置状态为true的时候，就加载蓝牙只支持界面，否则就加载控制界面
     */
    private fun checkOnlySupportView() {
        /**
         * 如果当前操作的灯支持Wifi并且没有连接Wifi的情况下显示"设备需要连接网络，才支持此功能"界面，否则显示可操作界面
         */
        if ((DeviceSessionManager.getInstance()
                .needsWifiReconnect() && mBinding.tabLayout.selectedTabPosition == 0)
            || (DeviceSessionManager.getInstance().group != null
                    && DeviceSessionManager.getInstance().group.isWiFiSameModel
                    && mBinding.tabLayout.selectedTabPosition == 0)
        ) {
            // Reached only on the phone-mic tab, when a Wi-Fi reconnect is needed or the group is
            // a Wi-Fi model. It shows the notice, hides the controls and tears down any capture.
            // The device-mic tab never takes this branch.
            mBinding.tvOnlySupportBle.visibility = View.VISIBLE
            mBinding.layoutSensitivity.visibility = View.GONE
            mBinding.tvPrompt.visibility = View.GONE
            mRecordingThread.stopRecording()
            // requireContext throws when the fragment is detached, and this method is also reached
            // from BLE_OFF events.
            if (isAdded) {
                RecordServiceUtil.getInstance().unBindRecord(requireContext())
            }
            mBinding.micRecord.recordState = false
            mBinding.seekbar.setChange(0)
        } else {
            mBinding.tvOnlySupportBle.visibility = View.GONE
            mBinding.layoutSensitivity.visibility = View.VISIBLE
            mBinding.tvPrompt.visibility = View.VISIBLE

            // The prompt under the controls depends on which microphone the selected tab
            // represents.
            val defaultText = if (mBinding.tabLayout.selectedTabPosition == 1) {
                getString(R.string.device_microphone_prompt)
            } else {
                getString(R.string.mobile_microphone_prompt)
            }
            promptView(defaultText)
        }
    }

    /**
     * Wires the tab listener, the record button, the sensitivity bar and the mode picker. It must
     * run after initView has built the tabs.
     */
    private fun initListener() {
        tabListener = object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Tab 1 switches the shared state and the light to device-mic mode and stops any
                // phone-driven rhythm. Tab 0 switches to phone-mic mode. Both then refresh the
                // notice and the prompt.
                if (tab.position == 1) {
                    GlobalLight.getInstance().recordMicIndex = 1
                    GlobalLight.getInstance().light.mode = QCConstants.LIGHT_MODE_DEVICE_MIC
                    CommandUtil.sendLightMode(QCConstants.LIGHT_MODE_DEVICE_MIC, GlobalLight.getInstance().subMusicMode)

                    //停止连续设置灯模式
                    stopLightRhythm()
                } else {
                    GlobalLight.getInstance().recordMicIndex = 0
                    GlobalLight.getInstance().light.mode = QCConstants.LIGHT_MODE_PHONE_MIC
                    CommandUtil.sendLightMode(QCConstants.LIGHT_MODE_PHONE_MIC, GlobalLight.getInstance().subMusicMode)
                }
                checkOnlySupportView()
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }
        }
        mBinding.tabLayout.addOnTabSelectedListener(tabListener)

        // The record button toggles the rhythm on or off for whichever microphone the shared
        // recordMicIndex names.
        ViewUtils.setGlobalClick(mBinding.micRecord) {
            val light = GlobalLight.getInstance().light.mode
            val micOpen = mBinding.micRecord.recordState
            /**
             * 入队下发开灯模式命令和麦克风
             */
            if (GlobalLight.getInstance().recordMicIndex == 0) {
                // The mode command is queued only when turning on and the shared mode differs. The
                // shared mode itself is not updated in this handler.
                if (light != QCConstants.LIGHT_MODE_PHONE_MIC && !micOpen) {
                    CommandUtil.sendLightMode(QCConstants.LIGHT_MODE_PHONE_MIC, GlobalLight.getInstance().subMusicMode)
                }
            } else {
                if (light != QCConstants.LIGHT_MODE_DEVICE_MIC && !micOpen) {
                    CommandUtil.sendLightMode(QCConstants.LIGHT_MODE_DEVICE_MIC, GlobalLight.getInstance().subMusicMode)
                }
            }

            // The state is flipped first, so the start/stop command below carries the new value.
            // For example, if the button was off, true is sent.
            mBinding.micRecord.recordState = !mBinding.micRecord.recordState
            /**
             * 判断是手机还是音频设备，音频设备的话需要用命令下发
             */
            CommandUtil.sendLightRhythmStart(mBinding.micRecord.recordState)

            // On the phone tab the dial is reset, and both starting and stopping capture run
            // inside the permission-granted callback of recordPermission.
            if (mBinding.tabLayout.selectedTabPosition == 0) {
                //如果是关闭就停止绑定
                mBinding.seekbar.setChange(0)
                recordPermission {
                    if (mBinding.micRecord.recordState) {
                        mRecordingThread.startRecording()
                        //绑定服务
                        RecordServiceUtil.getInstance().bindRecordService(requireContext())
                    } else {
                        mRecordingThread.stopRecording()
                        //解绑服务
                        RecordServiceUtil.getInstance().unBindRecord(requireContext())
                        stopLightRhythm()
                    }
                }
            } else {
                // 手机进入设备麦克风打开
                if (mBinding.micRecord.recordState) {
                    // On the device tab the light captures sound itself, so the only local work is
                    // logging the open or close.
                    FirebaseUtils.getQC().qcMicDeviceOpen()
                } else {
                    FirebaseUtils.getQC().qcMicDeviceClose()
                }
            }
        }

        /**
         * 灵敏度监听
         */
        mBinding.sbSensitivity.setActionUpPropagate(true)
        // Every change updates the shared sensitivity and the label. Logging and the device
        // command happen only for changes flagged fromUser, so values set from code are not echoed
        // back to the light.
        mBinding.sbSensitivity.setOnChangeListener { it, fromUser ->
            GlobalLight.getInstance().light.sensitivity = it
            mBinding.tvSensitivity.text = "$it%"
            if (fromUser) {
                if (mBinding.tabLayout.selectedTabPosition == 0) {
                    FirebaseUtils.getQC().qcMicPhoneSensitivity(it)
                } else {
                    FirebaseUtils.getQC().qcMicDeviceSensitivity(it)
                }

                CommandUtil.sendLightSensitivity(it)
            }
        }

        // Opens the rhythm-mode picker as a child dialog. clickNoRepeat guards against double taps
        // opening it twice.
        mBinding.llPattern.clickNoRepeat {
            val micModelDialog = MicModelDialog()
            micModelDialog.show(childFragmentManager, MicModelDialog::class.java.simpleName)
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private fun promptView(detail: String) {
        // There are two leading spaces: the first character is covered by the image span, and the
        // second leaves a gap before the text.
        val sb = "  $detail"
        // 创建 SpannableString 对象
        val spannableString = SpannableString(sb)

        // Fetched through resources without a theme, hence the lint suppression above.
        val drawable = resources.getDrawable(R.drawable.guide, null)
        // The bounds are raw pixels, so the icon is 32 by 32 pixels on every screen density.
        drawable.setBounds(0, 0, 32, 32) // 设置图片的宽度和高度

        // 创建 ImageSpan 对象
        val imageSpan = ImageSpan(drawable, ImageSpan.ALIGN_BASELINE)

        // 将图片设置给 SpannableString
        spannableString.setSpan(imageSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // 设置文本
        mBinding.tvPrompt.text = spannableString
    }

    /**
     * Sets the initial widgets from GlobalLight. It runs before the tab listener exists, so
     * rebuilding the tabs here sends nothing.
     */
    private fun initView() {
        mBinding.seekbar.setChange(0)

        mBinding.tvOnlySupportBle.clickNoRepeat {

        }
        when (GlobalLight.getInstance().subMusicMode) {
            0 -> {
                mBinding.tvModel.setText(R.string.qc_mic_classic)
            }

            1 -> {
                mBinding.tvModel.setText(R.string.qc_mic_soft)
            }

            2 -> {
                mBinding.tvModel.setText(R.string.qc_mic_dynamic)
            }

            3 -> {
                mBinding.tvModel.setText(R.string.qc_mic_disco)
            }
        }

        refreshSupportDeviceMic()
        // Reads the bar's value back for the label, so the label shows whatever the bar accepted.
        mBinding.sbSensitivity.current = GlobalLight.getInstance().light.sensitivity
        mBinding.tvSensitivity.text = "${mBinding.sbSensitivity.current}%"
        val tempItem = SharedPrefs.getTempItem()
        // Only when the stored temp item is 2 and the current group has type 1003 is the light
        // read five times, at 0, 500, 1000, 1500 and 2000 ms, on the main thread. Errors are
        // ignored.
        if (tempItem != null && tempItem == 2 && DeviceSessionManager.getInstance().group != null && DeviceSessionManager.getInstance().group.grouptype == 1003) {
            syncLightDisposable = Observable.interval(0, 500, TimeUnit.MILLISECONDS)
                .take(5)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        CommandUtil.readLight()
                    }, {

                    }, {
                    }, {

                    }
                )

        }
    }

    /**
     * A single recording thread for the fragment's lifetime. Start and stop are called on it
     * repeatedly as the button and events toggle capture.
     */
    private val mRecordingThread = RecordingThread(this)

    /**
     * Runs call only once RECORD_AUDIO is granted. If the fragment has no activity, nothing
     * happens at all.
     */
    private fun recordPermission(call: () -> Unit) {
        val activity = activity ?: return
        // The callbacks are: granted, which runs call; permanently denied, which shows the denial
        // dialog; a third one, which shows the first-denial dialog and retries; and a fourth,
        // which shows the explanation tips.
        PermissionUtils.getInstance().requestPermissionsFromFragment(this, {
            // 权限允许
            permissionTipsDialog.dismissTips()
            call()
        }, {
            // 权限永久拒绝
            permissionTipsDialog.dismissTips()
            permissionDenialTipsDialog.showWithTitle(
                activity.supportFragmentManager,
                activity.getString(R.string.permission_mic)
            )
        }, {
            // The tips are hidden before the first-denial dialog appears. Its callback shows them
            // again while the retry request is pending.
            permissionTipsDialog.dismissTips()
            permissionFirstDenialTipsDialog.showWithCallback(
                childFragmentManager,
                activity.getString(R.string.permission_mic),
                true
            ) {
                permissionTipsDialog.show(
                    childFragmentManager,
                    activity.getString(R.string.request_mic_permission),
                    activity.getString(R.string.record_audio_desc),
                )
                // The retry runs call if granted and shows the denial dialog otherwise. The tips
                // are dismissed in both cases.
                PermissionUtils.getInstance()
                    .getRxPermissionsForFragment(this)
                    .request(Manifest.permission.RECORD_AUDIO)
                    .subscribe { result ->
                        // 权限允许
                        if (result) {
                            call()
                        } else {
                            permissionDenialTipsDialog.showWithTitle(
                                activity.supportFragmentManager,
                                activity.getString(R.string.permission_mic)
                            )
                        }
                        permissionTipsDialog.dismissTips()
                    }
            }

        }, {
            permissionTipsDialog.show(
                childFragmentManager,
                activity.getString(R.string.request_mic_permission),
                activity.getString(R.string.record_audio_desc),
            )
        },
            Manifest.permission.RECORD_AUDIO
        )
    }

    /**
     * Rebuilds the tab strip from scratch, so old tabs never pile up. Callers that have a listener
     * attached must detach it first.
     */
    private fun refreshSupportDeviceMic() {
        mBinding.tabLayout.removeAllTabs()
        // Two tabs are created only when the light supports its own microphone. Otherwise there is
        // just the phone tab.
        if (GlobalLight.getInstance().light.isSupportDeviceMic) {
            val list = listOf(getString(R.string.phonesold), getString(R.string.equipsold))
            list.forEach {
                mBinding.tabLayout.addTab(mBinding.tabLayout.newTab().apply {
                    text = it
                })
            }

            // The tab is chosen from the current mode. Any other mode keeps the first tab, which
            // TabLayout selected when it was added.
            if (GlobalLight.getInstance().light.mode == QCConstants.LIGHT_MODE_DEVICE_MIC) {
                mBinding.tabLayout.selectTab(mBinding.tabLayout.getTabAt(1))
            } else if (GlobalLight.getInstance().light.mode == QCConstants.LIGHT_MODE_PHONE_MIC) {
                mBinding.tabLayout.selectTab(mBinding.tabLayout.getTabAt(0))
            }
        } else {
            val list = listOf(getString(R.string.phonesold))
            list.forEach {
                mBinding.tabLayout.addTab(mBinding.tabLayout.newTab().apply {
                    text = it
                })
            }
        }
    }

    /**
     * Builds a separate new fragment carrying the given position argument. It does not change the
     * fragment it is called on.
     */
    fun newInstance(position: Int): MicFragment {
        val fragment = MicFragment()
        val args = Bundle()
        args.putInt("position", position)
        fragment.arguments = args
        return fragment
    }

    /**
     * Full teardown of phone capture: button off, thread stopped, service unbound, rhythm stop
     * sent if needed, and dial reset.
     */
    private fun stopPhoneMic() {
        mBinding.micRecord.recordState = false
        mRecordingThread.stopRecording()
        //解绑服务
        RecordServiceUtil.getInstance().unBindRecord(requireContext())
        stopLightRhythm()

        mBinding.seekbar.setChange(0)
    }

    private fun stopLightRhythm() {
        // The stop command is sent only while the record view reports isRecord, so repeated calls
        // do not send it again.
        if (mBinding.micRecord.isRecord) {
            /**
             * 判断是手机还是音频设备，音频设备的话需要用命令下发
             */
            CommandUtil.sendLightRhythmStart(false)
        }
    }

    /**
     * Called with each captured buffer. SoundLevelAnalyzer returns -1 when no level should be sent
     * for this buffer.
     */
    override fun onAudioDataReceived(data: ShortArray) {
        val wBase = SoundLevelAnalyzer.updateSendLevel(data)

        if (wBase == -1) return
        //更新UI用，不写2次计算
        val wBright = when {
            wBase < 1 -> 1
            wBase >= 100 -> 100
            else -> wBase
        }
        // Small changes are dropped to limit traffic. With 40 last sent, 42 is skipped, while 43
        // is sent and becomes the new last value.
        if (abs(wBright - lastBrightness) >= 3f) {
            lastBrightness = wBright.toFloat()
            // The dial is a view, so its update is posted to the UI thread. The brightness command
            // below is sent from the calling thread.
            activity?.runOnUiThread {
                //更新调光圆盘进度
                mBinding.seekbar.setChange(wBright)
            }
            CommandUtil.sendRhythmBright(wBright)
        }
    }

    /**
     * Capture is released when the fragment is destroyed, so the thread and the bound service do
     * not outlive the screen.
     */
    override fun onDestroy() {
        super.onDestroy()
        mRecordingThread.stopRecording()
        RecordServiceUtil.getInstance().unBindRecord(requireContext())
    }

    /**
     * initView must come first: initListener attaches the listener that initView's tab rebuild
     * must not trigger.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initListener()
        initDebounceListener()
    }

    private fun initDebounceListener() {
    }

    /**
     * Each time the screen becomes visible it marks the music index and restores the tab that
     * matches recordMicIndex, with the listener detached so nothing is sent.
     */
    override fun onVisible() {
        super.onVisible()
        GlobalLight.getInstance().recordMusicIndex = 1
        val light = GlobalLight.getInstance().light
        mBinding.tabLayout.removeOnTabSelectedListener(tabListener)
        if (GlobalLight.getInstance().recordMicIndex == 0) {
            mBinding.tabLayout.getTabAt(0)?.select()
            // Only the phone tab re-checks the notice here, since only that tab can show it.
            checkOnlySupportView()
        } else {
            mBinding.tabLayout.getTabAt(1)?.select()
        }
        mBinding.tabLayout.addOnTabSelectedListener(tabListener)


        // With the light on, the phone tab fixes only the shared mode. No command goes out. The
        // device tab sends the rhythm stop if the button is off.
        if (light.switch) {
            if (mBinding.tabLayout.selectedTabPosition == 0) {
                if (GlobalLight.getInstance().light.mode != QCConstants.LIGHT_MODE_PHONE_MIC) {
                    GlobalLight.getInstance().recordMicIndex = 0
                    GlobalLight.getInstance().light.mode = QCConstants.LIGHT_MODE_PHONE_MIC
                }
            } else {
                if (!mBinding.micRecord.recordState) {
                    stopLightRhythm()
                }
            }
        }
    }
}
