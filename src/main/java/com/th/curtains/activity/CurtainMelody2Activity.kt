/*
 * Drives the curtain rhythm screen. It loads rhythm classes from the server into a tab strip with
 * one fragment per class. It receives the chosen rhythm as EventBus BlueMessage events and turns
 * it into CommandUtil commands. While the tab strip is at index 0, microphone samples become
 * brightness commands; switching it to index 1 stops recording. Classes that carry a bin file load
 * it from a local cache or download it before sending. The later EVENT_BLE_DATA_REPLY event sends
 * the follow-up rhythm command. onCreate sends rhythm state true, and onDestroy sends false.
 */
package com.th.curtains.activity

import org.greenrobot.eventbus.EventBus
import android.Manifest
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.hjq.http.listener.OnDownloadListener
import com.hjq.toast.ToastUtils
import com.th.common.adapter.MagicLineIndicatorAdapter
import com.th.common.base.BaseBindingActivity
import com.th.common.bean.BlueMessage
import com.th.common.bean.RhythmCurtain
import com.th.common.ext.clickNoRepeat
import com.th.common.ext.initFragment
import com.th.common.ext.isHasContent
import com.th.common.ext.toMd5
import com.th.common.interfaces.RequestCallback
import com.th.common.protocol.curtain.CurtainAttribute
import com.th.common.recording.AudioDataReceivedListener
import com.th.common.recording.RecordingThread
import com.th.common.service.RecordServiceUtil
import com.th.common.utils.DeviceSessionManager
import com.th.common.utils.MagicBindVpUtils
import com.th.common.utils.PermissionUtils
import com.th.common.utils.SharedPrefs
import com.th.common.utils.SoundLevelAnalyzer
import com.th.curtains.R
import com.th.curtains.bean.RhythmClass
import com.th.curtains.command.CommandUtil
import com.th.curtains.databinding.ActivityCurtainMelody2Binding
import com.th.curtains.fragment.RhythmImgAnimFragment
import com.th.curtains.fragment.RhythmSingleEffectFragment
import com.th.curtains.request.RhythmRequest
import com.th.curtains.utils.BinUtils
import com.xiaojinzi.component.anno.RouterAnno
import java.io.File
import kotlin.math.absoluteValue
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

/**
 * Passing this to RecordingThread makes the recorder deliver its samples to onAudioDataReceived
 * below.
 */
@RouterAnno(hostAndPath = "curtains/curtainsRhythm2")
class CurtainMelody2Activity : BaseBindingActivity<ActivityCurtainMelody2Binding>(),
    AudioDataReceivedListener {
    /**
     * Holds the latest rhythm taken from an event. Every command builder and both colour-mode
     * buttons do nothing while it is null.
     */
    private var mRhythmCurtain: RhythmCurtain? = null
    /**
     * Checked in onAudioDataReceived, so samples that arrive after stopRecord are dropped.
     * startRecord sets it back to false.
     */
    private var stopRecord: Boolean = false
    private var isSendAnimBin = false
    private val mRecordingThread = RecordingThread(this)
    private lateinit var commonNavigator: CommonNavigator
    private val tabList = mutableListOf<String>()
    private val rhythmClassList = mutableListOf<RhythmClass>()
    private val fragmentList = mutableListOf<Fragment>()
    /**
     * Maps a rhythmCurtainClassValue to an index into that class's modelCurtainQos. A missing key
     * counts as index 0, so each class remembers its own sub-mode when the rhythm changes.
     */
    private val subModeSelected = mutableMapOf<String, Int>()
    override fun initViewBinding(): ActivityCurtainMelody2Binding =
        ActivityCurtainMelody2Binding.inflate(layoutInflater)

    override fun titleResId(): Int = R.string.curtain_rhythm

    /**
     * Views and listeners are set up before the rhythm-on command is sent. getTabs runs last
     * because its callback calls commonNavigator.notifyDataSetChanged, and commonNavigator is only
     * assigned in initView.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        addListener()
        CommandUtil.sendRhythmState(true)
        getTabs()
    }

    private fun initView() {
        CommandUtil.rhythmControlType()
        recordPermission {
            startRecord()
        }
        // Hides the tab strip but does not change its selectedIndex, which all the commands and
        // recording checks below still read.
        if (DeviceSessionManager.getInstance().isGroupType1006) {
            mBinding.tabLayout.visibility = View.GONE
        }
        val attribute = CurtainAttribute.getInstance()
        // Sensitivity comes from the shared CurtainAttribute singleton, so the slider shows the
        // last stored value as a percentage.
        mBinding.tsbSensitivity.setProgress(attribute.sensitivity)
        mBinding.tsbSensitivity.setProgressText("${attribute.sensitivity}%")
        commonNavigator = CommonNavigator(this)
        commonNavigator.adapter =
            MagicLineIndicatorAdapter(tabList) {
                mBinding.vpMic.currentItem = it
                EventBus.getDefault().post(BlueMessage("EVENT_CURTAIN_RHYTHM_CHANGE"))
            }
        // With adjust mode off, the tabs keep their own widths and scroll instead of being
        // stretched to fill the indicator.
        commonNavigator.isAdjustMode = false
        mBinding.indicator.navigator = commonNavigator
        MagicBindVpUtils.bindForViewPager(mBinding.vpMic, mBinding.indicator)
    }

    private fun addListener() {
        // Index 0 is the microphone source and starts recording once permission is granted; index
        // 1 stops recording. The current rhythm is then sent again with the new index, so the
        // device switches source without a new rhythm being picked.
        mBinding.tabLayout.setCallback {
            mBinding.tabLayout.setSelected(it)
            when (it) {
                0 -> {
                    recordPermission {
                        startRecord()
                    }
                }

                1 -> {
                    stopRecord()
                }
            }
            mRhythmCurtain?.let { info ->
                val sb = StringBuilder().apply {
                    append(info.rhythmCurtainClassValue)
                    if (info.rhythmCurtainKey.isHasContent()) {
                        append(info.rhythmCurtainKey)
                    }
                    if (info.modelCurtainQos?.isNotEmpty() == true) {
                        append(info.modelCurtainQos[subModeSelected[info.rhythmCurtainClassValue]
                            ?: 0].rhythmCurtainTypeValue)
                    }
                }.toString()
                CommandUtil.sendLightRhythm(mBinding.tabLayout.selectedIndex, sb)
            }
        }
        // The slider text and the stored sensitivity update on every change, but a command is sent
        // only when the user drags the slider.
        mBinding.tsbSensitivity.setOnProgressCallback { progress, _, fromUser ->
            mBinding.tsbSensitivity.setProgressText("$progress%")
            CurtainAttribute.getInstance().apply {
                sensitivity = progress
                if (fromUser) {
                    CommandUtil.sendLightSensitivity(sensitivity)
                }
            }
        }
        // Steps forward with wrap-around. With 3 sub-modes, index 2 gives added(2, 3); 3 is not
        // below 3, so the result is 0.
        mBinding.ivColorNext.clickNoRepeat {
            mRhythmCurtain?.let { info ->
                val index = added(
                    subModeSelected[info.rhythmCurtainClassValue] ?: 0,
                    info.modelCurtainQos.size
                )
                // Saving the index lets later resends (tab switch, BLE reply) use the same
                // sub-mode.
                subModeSelected[info.rhythmCurtainClassValue] = index
                mBinding.tvColorMode.text = info.modelCurtainQos[index].rhythmCurtainTypeName
                val sb = StringBuilder().apply {
                    append(info.rhythmCurtainClassValue)
                    if (info.rhythmCurtainKey.isHasContent()) {
                        append(info.rhythmCurtainKey)
                    }
                    append(info.modelCurtainQos[index].rhythmCurtainTypeValue)
                }.toString()
                CommandUtil.sendLightRhythm(mBinding.tabLayout.selectedIndex, sb)
            }
        }
        // Steps backward with wrap-around. With 3 sub-modes, index 0 gives -1, which fails the
        // check, so the result is size - 1 = 2.
        mBinding.ivColorPrevious.clickNoRepeat {
            mRhythmCurtain?.let { info ->
                val index = reduce(
                    subModeSelected[info.rhythmCurtainClassValue] ?: 0,
                    info.modelCurtainQos.size
                )
                subModeSelected[info.rhythmCurtainClassValue] = index
                mBinding.tvColorMode.text = info.modelCurtainQos[index].rhythmCurtainTypeName
                val sb = StringBuilder().apply {
                    append(info.rhythmCurtainClassValue)
                    if (info.rhythmCurtainKey.isHasContent()) {
                        append(info.rhythmCurtainKey)
                    }
                    append(info.modelCurtainQos[index].rhythmCurtainTypeValue)
                }.toString()
                CommandUtil.sendLightRhythm(mBinding.tabLayout.selectedIndex, sb)
            }
        }
        // Retry reloads the classes; getTabs clears the old lists first, so tabs are not
        // duplicated.
        mBinding.netErrorView.setRefreshClick {
            getTabs()
        }
    }

    /**
     * Returns size - 1 when value is 0. With size 0 this is -1.
     */
    private fun reduce(value: Int, size: Int) = ((value - 1).takeIf { it >= 0 } ?: (size - 1))

    /**
     * Returns 0 when the next index would reach size. With size 0 the result is also 0.
     */
    private fun added(value: Int, size: Int) = ((value + 1).takeIf { it < size } ?: 0)

    /**
     * The MD5 of the bin URL is both the preferences key for the saved timestamp and the cached
     * file name. If no timestamp is stored, the current time in seconds is used.
     */
    private fun checkBin(info: RhythmCurtain) {
        // This dialog is dismissed on EVENT_BLE_DATA_REPLY, on a download error, or when a
        // completed download cannot be sent.
        showSendDataDialog()
        val saveTime = SharedPrefs.getLongValue(
            info.rhythmCurtainBinUrl.toMd5(),
            System.currentTimeMillis() / 1000
        )
        // When BinUtils reports the file as present, it is read from filesDir/imgBins/<md5>.bin
        // and sent straight away. Otherwise binListener takes over after the download.
        if (BinUtils.checkBin(info.rhythmCurtainBinUrl)) {
            val fileDir = File("${filesDir}/imgBins", "${info.rhythmCurtainBinUrl.toMd5()}.bin")
            val fileData = fileDir.readBytes()
            sendBin(fileData, info, saveTime)
        } else {
            BinUtils.downloadBin(this, saveTime, info.rhythmCurtainBinUrl, binListener)
        }
    }

    private fun getTabs() {
        // The loading indicator appears only when record permission is already granted, but
        // dismissLoading runs on every result.
        if (PermissionUtils.getInstance()
                .areAllPermissionsGranted(this, Manifest.permission.RECORD_AUDIO)
        ) {
            showLoading()
        }
        RhythmRequest.getInstance().getRhythmClass(this, object : RequestCallback<List<RhythmClass>> {
            override fun result(data: List<RhythmClass>?) {
                dismissLoading()
                val listData = data
                // A null list shows the network-error view and leaves the current tabs unchanged.
                // An empty list clears everything and leaves the pager empty.
                if (listData != null) {
                    mBinding.clNetError.visibility = View.GONE
                    rhythmClassList.clear()
                    tabList.clear()
                    fragmentList.clear()
                    listData.forEach {
                        rhythmClassList.add(it)
                        tabList.add(it.rhythmCurtainClassTitle)
                        // Each fragment gets the class id and its command value as arguments.
                        val data = Bundle().apply {
                            putInt("classId", it.rhythmCurtainClassId)
                            putString("commandValue", it.rhythmCurtainClassValue)
                        }
                        // Classes "00" and "03" use the single-effect fragment, and "01" and "02"
                        // use the image-animation fragment. Any other value gets no fragment, and
                        // its just-added title is removed, so tabList and fragmentList stay the
                        // same length.
                        when (it.rhythmCurtainClassValue) {
                            "00", "03" -> {
                                fragmentList.add(RhythmSingleEffectFragment().apply {
                                    arguments = data
                                })
                            }

                            "01", "02" -> {
                                fragmentList.add(RhythmImgAnimFragment().apply {
                                    arguments = data
                                })
                            }

                            else -> tabList.removeAt(tabList.lastIndex)
                        }
                    }
                    mBinding.vpMic.initFragment(supportFragmentManager, fragmentList, tabList)
                    commonNavigator.notifyDataSetChanged()
                } else {
                    mBinding.clNetError.visibility = View.VISIBLE
                }
            }

        })

    }

    override fun onEvent(blueMessage: BlueMessage) {
        super.onEvent(blueMessage)
        when (blueMessage.type) {
            "EVENT_CURTAIN_RHYTHM_DATA" -> {
                // The safe cast leaves mRhythmCurtain null for any other value type, and initMode
                // then does nothing.
                mRhythmCurtain = blueMessage.value as? RhythmCurtain
                initMode()
            }

            "EVENT_CURTAIN_RHYTHM_DIY_IMG" -> {
                // This path only updates the colour-mode label and its visibility; unlike
                // EVENT_CURTAIN_RHYTHM_DATA it sends no command.
                isSendAnimBin = false
                mRhythmCurtain = blueMessage.value as? RhythmCurtain
                mRhythmCurtain?.let {
                    isSendAnimBin = it.rhythmCurtainClassValue == "02"
                    if (it.modelCurtainQos?.isNotEmpty() == true) {
                        mBinding.layoutColorMode.visibility = View.VISIBLE
                        mBinding.tvColorMode.text =
                            it.modelCurtainQos[subModeSelected[it.rhythmCurtainClassValue]
                                ?: 0].rhythmCurtainTypeName
                    } else {
                        mBinding.layoutColorMode.visibility = View.INVISIBLE
                    }
                }
            }

            "EVENT_BLE_DATA_REPLY" -> {
                // Arrives after a bin transfer. The command here uses "07" in place of the rhythm
                // key: class "02" with sub-mode type "03" gives "020703".
                dismissSendDataDialog()
                mRhythmCurtain?.let {
                    val sb = StringBuilder().apply {
                        append(it.rhythmCurtainClassValue)
                        append("07")
                        if (it.modelCurtainQos?.isNotEmpty() == true) {
                            append(it.modelCurtainQos[subModeSelected[it.rhythmCurtainClassValue]
                                ?: 0].rhythmCurtainTypeValue)
                        }
                    }.toString()
                    CommandUtil.sendLightRhythm(mBinding.tabLayout.selectedIndex, sb)
                    // sendBin stopped recording while on tab 0, so recording resumes here once the
                    // device has replied.
                    if (mBinding.tabLayout.selectedIndex == 0) {
                        startRecord()
                    }
                }
            }

            "EVENT_START_RECORD" -> {
                // Outside requests to start or stop recording are only honoured while the
                // microphone tab is selected.
                if (mBinding.tabLayout.selectedIndex == 0) {
                    startRecord()
                }
            }

            "EVENT_STOP_RECORD" -> {
                if (mBinding.tabLayout.selectedIndex == 0) {
                    stopRecord()
                }
            }

            else -> {}
        }
    }

    /**
     * The last brightness actually sent, used as the baseline for the change threshold in
     * onAudioDataReceived.
     */
    private var lastBrightness: Float = 0f

    /**
     * The colour-mode row is visible only when the rhythm has sub-modes. Classes with a bin go
     * through checkBin, and their rhythm command is sent later on EVENT_BLE_DATA_REPLY. All other
     * classes are sent at once.
     */
    private fun initMode() {
        mRhythmCurtain?.let { info ->
            if (info.modelCurtainQos?.isNotEmpty() == true) {
                mBinding.layoutColorMode.visibility = View.VISIBLE
                mBinding.tvColorMode.text =
                    info.modelCurtainQos[subModeSelected[info.rhythmCurtainClassValue] ?: 0].rhythmCurtainTypeName
            } else {
                mBinding.layoutColorMode.visibility = View.INVISIBLE
            }
            if (info.rhythmCurtainClassHasBin == 1) {
                checkBin(info)
            } else {
                val sb = StringBuilder().apply {
                    append(info.rhythmCurtainClassValue)
                    if (info.rhythmCurtainKey.isHasContent()) {
                        append(info.rhythmCurtainKey)
                    }
                    if (info.modelCurtainQos?.isNotEmpty() == true) {
                        append(info.modelCurtainQos[subModeSelected[info.rhythmCurtainClassValue]
                            ?: 0].rhythmCurtainTypeValue)
                    }
                }.toString()
                CommandUtil.sendLightRhythm(mBinding.tabLayout.selectedIndex, sb)
            }
        }
    }

    private fun recordPermission(call: () -> Unit) {
        // call runs only from the first callback. The others show the denial dialog, a
        // first-denial dialog whose callback asks again through requestRecordAudio, or an
        // explanation dialog.
        PermissionUtils.getInstance().requestPermissionsFromActivity(this, {
            call()
        }, {
            permissionDenialTipsDialog.showWithTitleAndCancelable(
                supportFragmentManager, getString(R.string.permission_mic), true
            )
        }, {
            permissionFirstDenialTipsDialog.showWithCallback(
                supportFragmentManager,
                getString(R.string.permission_mic),
                true
            ) {
                requestRecordAudio(call)
            }
        }, {
            permissionTipsDialog.show(
                supportFragmentManager,
                getString(R.string.request_mic_permission),
                getString(R.string.record_audio_desc)
            )
        }, Manifest.permission.RECORD_AUDIO)


    }

    private fun requestRecordAudio(call: () -> Unit) {
        // The RxPermissions result is a single boolean for RECORD_AUDIO. A refusal shows the same
        // denial dialog as recordPermission.
        PermissionUtils.getInstance()
            .getRxPermissionsForActivity(this)
            .request(Manifest.permission.RECORD_AUDIO)
            .subscribe {
                if (it) {
                    call()
                } else {
                    permissionDenialTipsDialog.showWithTitleAndCancelable(
                        supportFragmentManager, getString(R.string.permission_mic), true
                    )
                }
            }
    }

    /**
     * The recording thread and the bound record service are started together, and stopRecord
     * releases both.
     */
    fun startRecord() {
        stopRecord = false
        mRecordingThread.startRecording()
        RecordServiceUtil.getInstance().bindRecordService(this)
    }


    private fun stopRecord() {
        stopRecord = true
        mRecordingThread.stopRecording()
        RecordServiceUtil.getInstance().unBindRecord(this)
    }

    private fun sendBin(fileData: ByteArray, info: RhythmCurtain, saveTime: Long) {
        // Recording pauses during the transfer on the microphone tab and is restarted by the BLE
        // reply handler.
        if (mBinding.tabLayout.selectedIndex == 0) stopRecord()
        val isAnimBin = info.rhythmCurtainClassValue == "02"
        isSendAnimBin = isAnimBin
        // Class "02" sends 0x47 for group type 1006 and 0x45 otherwise; every other class sends
        // 0x52.
        val binCommand = if (isAnimBin) {
            if (DeviceSessionManager.getInstance().isGroupType1006) {
                0x47.toByte()
            } else {
                0x45.toByte()
            }
        } else {
            0x52.toByte()
        }
        CommandUtil.sendImgBinData(fileData, saveTime, binCommand)
    }

    /**
     * Brightness is clamped to 1..100, and -1 from the analyzer skips the sample. A value is sent
     * only when it differs from the last sent one by at least 3. For example, with 40 last sent,
     * 42 is dropped, while 43 is sent and becomes the new baseline.
     */
    override fun onAudioDataReceived(data: ShortArray) {
        if (!stopRecord) {
            val brightness = SoundLevelAnalyzer.updateSendLevel(data)
            if (brightness == -1) {
                return
            }
            val bri = if (brightness < 1) {
                1
            } else {
                if (brightness >= 100) {
                    100
                } else {
                    brightness
                }
            }
            if (bri.toFloat().minus(lastBrightness).absoluteValue >= 3f) {
                lastBrightness = bri.toFloat()
                CommandUtil.sendRhythmBright(bri)
            }
        }
    }

    private val binListener = object : OnDownloadListener {
        override fun onStart(file: File?) {

        }

        override fun onProgress(file: File?, progress: Int) {

        }

        // Closes the send dialog and shows the exception message, if any, as a toast.
        override fun onError(file: File?, e: Exception?) {
            dismissSendDataDialog()
            e?.message?.let { ToastUtils.show(it) }
        }

        override fun onEnd(file: File?) {

        }

        // Stores the download time under the URL's MD5 so later checkBin calls reuse it. The
        // return inside the inline let leaves onComplete, so the dialog stays open only when data
        // was sent.
        override fun onComplete(file: File?) {
            file?.readBytes()?.let { fileData ->
                mRhythmCurtain?.let { info ->
                    val saveTime = System.currentTimeMillis() / 1000
                    SharedPrefs.setLongValue(info.rhythmCurtainBinUrl.toMd5(), saveTime)
                    sendBin(fileData, info, saveTime)
                    return
                }
            }
            dismissSendDataDialog()
        }
    }

    /**
     * Stops recording and sends the rhythm-off command, the counterpart to the rhythm-on command
     * in onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
        stopRecord()
        CommandUtil.sendRhythmState(false)
    }
}
