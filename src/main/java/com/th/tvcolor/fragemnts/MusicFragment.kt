/*
 * Runs the rhythm (sound-reactive) mode screen for a light: the user picks a sound source (device
 * microphone or phone microphone), a rhythm pattern from a grid and an optional direction, and the
 * matching hex order is sent through TVColorCommandUtil. onViewCreated builds the grid adapter,
 * loads pattern lists and wires listeners, and each visibility callback then goes through
 * startMicModel, which asks for RECORD_AUDIO before sending the order and starting the microphone.
 * mType picks which list, pattern index and direction index every method reads. isStartMic and
 * isStopMic record whether the microphone was last started or stopped. Bus events start and stop
 * the microphone, change the speed label or apply a direction picked in the dialog.
 */
package com.th.tvcolor.fragemnts

import android.Manifest
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.SeekBar
import androidx.recyclerview.widget.GridLayoutManager
import com.clj.fastble.utils.HexUtil
import com.th.common.ext.toIntE
import com.th.common.base.BaseBindingLifeFragment
import com.th.common.bean.AppModelBean
import com.th.common.bean.BlueMessage
import com.th.common.bean.DeviceListBean
import com.th.common.bean.PhoneListBean
import com.th.common.cache.HCCache
import com.th.common.ext.clickNoRepeat
import com.th.common.recording.AudioDataReceivedListener
import com.th.common.recording.RecordingThread
import com.th.common.service.RecordServiceUtil
import com.th.common.storage.DBManager
import com.th.common.utils.DeviceSessionManager
import com.th.common.utils.DialogUtils
import com.th.common.utils.PermissionUtils
import com.th.common.utils.PidUtil
import com.th.common.utils.SharedPrefs
import com.th.common.utils.SoundLevelAnalyzer
import com.th.tvcolor.R
import com.th.tvcolor.adapters.RhythmicModeAdapter
import com.th.tvcolor.command.TVColorCommandUtil
import com.th.tvcolor.databinding.TvcolorFragmentMusicBinding
import com.th.tvcolor.dialogs.MicDirectionDialog
import com.th.tvcolor.dialogs.MicSpeedDialog
import protocol.MagicProtocol

/**
 * Gets itself as the listener of mRecordingThread, so phone microphone samples come back through
 * onAudioDataReceived.
 */
class MusicFragment : BaseBindingLifeFragment<TvcolorFragmentMusicBinding>(), AudioDataReceivedListener {
    /**
     * Set to true after a start and to false in stopRecode; startMicModel reads it to skip a
     * repeat start.
     */
    internal var isStartMic = false
    /**
     * The opposite of isStartMic; stop events read it so a microphone that is already stopped is
     * not stopped twice.
     */
    internal var isStopMic = false
    internal val TYPE_PHONE = "TYPE_PHONE"
    internal val TYPE_DEVICE = "TYPE_DEVICE"
    /**
     * Starts as the device source, so initData sets up the grid and direction label from the
     * device list.
     */
    internal var mType = TYPE_DEVICE
    private val mRecordingThread = RecordingThread(this)
    private val mPhoneListBean = ArrayList<PhoneListBean>()
    private val mDeviceListBean = ArrayList<DeviceListBean>()
    /**
     * Pattern indices into mPhoneListBean and mDeviceListBean, kept per source so each source
     * keeps its own selection when the user switches; they are used as list indices without a
     * bounds check.
     */
    private var mMicPhoneFattern = 0
    private var mMicDevicFattern = 0
    /**
     * Direction indices into the chosen pattern's rhythmModelDirection list; they are reset to 0
     * whenever a new pattern is picked.
     */
    private var mMicPhoneDirection = 0
    private var mMicDeviceDirection = 0


    /**
     * The same list instance is passed to the adapter in initView, and initRhythmicModeData
     * refills it for the current source.
     */
    private var mRhythmicModeData: ArrayList<AppModelBean.DataBean.PhoneListBean> = ArrayList()

    private var mRhythmicModeAdapter: RhythmicModeAdapter? = null
    /**
     * One dialog instance is reused; its arguments are replaced before each show.
     */
    private val mMicDirectionDialog = MicDirectionDialog()


    override fun initViewBinding(inflater: LayoutInflater): TvcolorFragmentMusicBinding {
        return TvcolorFragmentMusicBinding.inflate(inflater)
    }

    private fun addListener() {

        mBinding.clRhythmicDirection.let { view ->
            mBinding.rgDev.setOnCheckedChangeListener { group, checkedId ->
                if (checkedId == R.id.rb_dev0) {
                    // Switching to the device source stops phone recording and sends the stop
                    // command; startMic below then starts it again on the device side. Switching
                    // to the phone source does not stop first.
                    mType = TYPE_DEVICE
                    mRhythmicModeAdapter?.setSelectedPosition(mMicDevicFattern)
                    stopMic()
                } else if (checkedId == R.id.rb_dev1) {
                    mType = TYPE_PHONE
                    mRhythmicModeAdapter?.setSelectedPosition(mMicPhoneFattern)
                }
                // Rebuilds the grid for the new source before any order is sent.
                initRhythmicModeData()
                //启动麦克风
                val currentNeedReconnect = DeviceSessionManager.getInstance().needsWifiReconnect()
                // While a Wi-Fi reconnect is pending only the device microphone is started;
                // choosing the phone shows the BLE-only banner and leaves the microphone off.
                if (currentNeedReconnect) {
                    if (mType == TYPE_DEVICE) {
                        mBinding.rlOnlySupportBle.visibility = View.GONE
                        startMic()
                    } else {
                        mBinding.rlOnlySupportBle.visibility = View.VISIBLE
                    }
                } else {
                    mBinding.rlOnlySupportBle.visibility = View.GONE
                    startMic()
                }

            }
            mBinding.sbSensitivity.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {
                }

                // Sensitivity is sent only when the thumb is released, not on every progress
                // change.
                override fun onStopTrackingTouch(seekBar: SeekBar) {
                    TVColorCommandUtil.setSensitivity(seekBar.progress.toByte())
                }


            })

            view.clickNoRepeat {
                // Despite its name, the flag covers both sources: it is true only when the current
                // source's selected pattern has a non-empty direction list.
                val isPhoneDirectionValid = if (mType == TYPE_PHONE) {
                    if (!mPhoneListBean.isEmpty()) {
                        val list = mPhoneListBean[mMicPhoneFattern].rhythmModelDirection
                        list != null && list.isNotEmpty()
                    } else false
                } else {
                    if (!mDeviceListBean.isEmpty()) {
                        val list = mDeviceListBean[mMicDevicFattern].rhythmModelDirection
                        list != null && list.isNotEmpty()
                    } else false
                }
                // A pattern without directions gets an info dialog instead of the direction
                // picker.
                if (!isPhoneDirectionValid) {
                    DialogUtils.showKnowDialog(requireActivity(), getString(R.string.effect_no_direction_selection))
                } else {
                    val bundle = Bundle()
                    bundle.putString("name", getString(R.string.rhythm_direction))
                    bundle.putString("type", mType)
                    if (mType == TYPE_PHONE) {
                        bundle.putInt("fatterPosition", mMicPhoneFattern)
                        bundle.putInt("directionPosition", mMicPhoneDirection)
                    } else {
                        bundle.putInt("fatterPosition", mMicDevicFattern)
                        bundle.putInt("directionPosition", mMicDeviceDirection)
                    }
                    // The dialog gets the source and both current indices; the chosen direction
                    // comes back as a "micdirection" event in onEvent.
                    mMicDirectionDialog.arguments = bundle
                    mMicDirectionDialog.show(childFragmentManager, "mMicDirectionDialog")
                }

            }

        }
        mBinding.clRhythmicVelocity.let { view ->
            view.clickNoRepeat {
                val micSpeedDialog = MicSpeedDialog()
                micSpeedDialog.show(childFragmentManager, MicSpeedDialog::class.java.simpleName)
            }
            view
        }

        // Picking a pattern resets that source's direction to 0, because the new pattern's
        // direction list may be shorter, then sends the order at once.
        mRhythmicModeAdapter?.setOnItemClickListener(object : RhythmicModeAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                if (TYPE_PHONE == mType) {
                    mMicPhoneDirection = 0
                    mMicPhoneFattern = position
                } else {
                    mMicDeviceDirection = 0
                    mMicDevicFattern = position
                }
                sendRhythmCmd()
            }
        })
    }

    /**
     * Applies the same banner rule as the radio listener, without starting the microphone.
     */
    private fun checkOnlySupportView() {
        val currentNeedReconnect = DeviceSessionManager.getInstance().needsWifiReconnect()

        if (currentNeedReconnect) {
            if (mType == TYPE_DEVICE) {
                mBinding.rlOnlySupportBle.visibility = View.GONE
            } else {
                mBinding.rlOnlySupportBle.visibility =View.VISIBLE
            }
        } else {
            mBinding.rlOnlySupportBle.visibility = View.GONE
        }
    }


    private fun initData() {
        // Stored rows are preferred; an empty table falls back to the HCCache lists converted for
        // the current PID. The same rule applies to the device list below.
        var data = DBManager.get().phoneListBeanDao.loadAll()
        if (data.isEmpty()) {
            mPhoneListBean.addAll(HCCache.getInstance().convertPhoneData(PidUtil.getPid()))
        } else {
            mPhoneListBean.addAll(data)
        }


        var deviceList = DBManager.get().deviceListBeanDao.loadAll()
        if (deviceList.isEmpty()) {
            mDeviceListBean.addAll(HCCache.getInstance().convertDeviceData(PidUtil.getPid()))
        } else {
            mDeviceListBean.addAll(deviceList)
        }
        initRhythmicModeData()
        // Only the device list is read here because mType is still TYPE_DEVICE, so the label
        // matches the initial source.
        if (!mDeviceListBean.isEmpty()) {
            val list: List<DeviceListBean.RhythmModelDirectionBean>? =
                mDeviceListBean[mMicDevicFattern].rhythmModelDirection
            mRhythmicModeAdapter?.setSelectedPosition(mMicDevicFattern)
            if (list == null || list.size == 0) {
                mBinding.tvRhythmicDirection.setText(R.string.no_direction_selection)
            } else {
                mBinding.tvRhythmicDirection.text = (list[mMicDeviceDirection].rhythmName)
            }
        }


        //是否支持麦克风
        val blueBean = MagicProtocol.getInstance().blueBean
        // When the device reports no microphone support the source selector is hidden and the
        // screen stays on the device source.
        if (blueBean.isSupportDeviceMic()) {
            mBinding.rgDev.visibility = View.VISIBLE
        } else {
            mBinding.rgDev.visibility = View.GONE
        }
        // Clamps the reported sensitivity into 0..100 before showing it, e.g. -5 becomes 0, 150
        // becomes 100, 40 stays 40.
        mBinding.sbSensitivity.progress = Math.min(Math.max(0, blueBean.getBYTE6().toIntE()), 100)
        // The speed row appears only when BYTE92 equals 1. The saved speed index is per device MAC
        // with default 1 (middle), and it is applied only when the temp item equals 0.
        if (blueBean.getBYTE92() == 1.toByte()) {
            mBinding.clRhythmicVelocity.visibility = View.VISIBLE
            val item = SharedPrefs.getTempItem()
            if (item != null && item == 0) {
                DeviceSessionManager.getInstance().getSelectedEqui()?.let {
                    val index = SharedPrefs.getIntValue("micSpeedIndex_" + it.mac,   1)
                    setSpeed(index)
                }
            }
        } else {

            mBinding.clRhythmicVelocity.visibility = View.GONE
        }
    }

    /**
     * Copies five fields from each entry of the current source into the adapter's bean type, so
     * one adapter can show either list; the list is cleared first, so entries from the other
     * source are removed.
     */
    private fun initRhythmicModeData() {
        mRhythmicModeData.clear()
        if (mType == TYPE_PHONE) {
            for (res in mPhoneListBean.indices) {
                val dataBean = AppModelBean.DataBean.PhoneListBean()
                dataBean.rhythmId = mPhoneListBean[res].rhythmId
                dataBean.rhythmName = mPhoneListBean[res].rhythmName
                dataBean.rhythmOrder = mPhoneListBean[res].rhythmOrder
                dataBean.rhythmType = mPhoneListBean[res].rhythmType
                dataBean.rhythmIcon = mPhoneListBean[res].rhythmIcon
                mRhythmicModeData.add(dataBean)
            }

        } else {
            for (res in mDeviceListBean.indices) {
                val dataBean = AppModelBean.DataBean.PhoneListBean()
                dataBean.rhythmId = mDeviceListBean[res].rhythmId
                dataBean.rhythmName = mDeviceListBean[res].rhythmName
                dataBean.rhythmOrder = mDeviceListBean[res].rhythmOrder
                dataBean.rhythmType = mDeviceListBean[res].rhythmType
                dataBean.rhythmIcon = mDeviceListBean[res].rhythmIcon
                mRhythmicModeData.add(dataBean)
            }

        }
        mRhythmicModeAdapter?.updateItems(mRhythmicModeData)
    }

    private fun initView() {

        mRhythmicModeAdapter = RhythmicModeAdapter(mContext, mRhythmicModeData)
        // Four pattern tiles per row.
        val gridLayoutManager = GridLayoutManager(mContext, 4)
        mBinding.recyclerView.layoutManager = gridLayoutManager
        mBinding.recyclerView.adapter = mRhythmicModeAdapter

    }

    /**
     * Order choice: a pattern with no directions sends its own rhythmOrder, otherwise the selected
     * direction's rhythmOrder is sent. E.g. device pattern 2 with three directions and direction 1
     * sends list[1].rhythmOrder and shows list[1].rhythmName. An empty source list sends an empty
     * order. The direction label is refreshed as a side effect.
     */
    internal fun sendRhythmCmd() {
        var order = ""
        if (mType == TYPE_PHONE) {
            if (mPhoneListBean.isEmpty()) {
                order = ""
            } else {
                val list = mPhoneListBean[mMicPhoneFattern].rhythmModelDirection
                if (list == null || list.size == 0) {
                    mBinding.tvRhythmicDirection.setText(R.string.no_direction_selection)
                    order = mPhoneListBean[mMicPhoneFattern].rhythmOrder
                } else {
                    mBinding.tvRhythmicDirection.text = list[mMicPhoneDirection].rhythmName
                    order = list[mMicPhoneDirection].rhythmOrder
                }
            }

        } else {
            if (mDeviceListBean.isEmpty()) {
                order = ""
            } else {
                val list = mDeviceListBean[mMicDevicFattern].rhythmModelDirection
                if (list == null || list.size == 0) {
                    mBinding.tvRhythmicDirection.setText(R.string.no_direction_selection)
                    order = mDeviceListBean[mMicDevicFattern].rhythmOrder
                } else {
                    mBinding.tvRhythmicDirection.text = list[mMicDeviceDirection].rhythmName
                    order = list[mMicDeviceDirection].rhythmOrder
                }
            }
        }
        sendStringOrder(order)
    }


    private fun sendStringOrder(cmd: String) {

        // A hex string that HexUtil cannot convert to bytes returns null, and then nothing is
        // sent.
        val bytes = HexUtil.hexStringToBytes(cmd) ?: return
        TVColorCommandUtil.sendStringOrder(bytes, false)

    }

    /**
     * Maps the stored speed index to a label: 0 high, 2 slow, anything else (including the default
     * 1) middle.
     */
    private fun setSpeed(speed: Int) {
        when (speed) {
            0 -> mBinding.tvRhythmicVelocity.setText(R.string.rhythm_velocity_high)
            2 -> mBinding.tvRhythmicVelocity.setText(R.string.rhythm_velocity_slow)
            else -> mBinding.tvRhythmicVelocity.setText(R.string.rhythm_velocity_middle)
        }
    }

    @SuppressLint("CheckResult")
    private fun startMic() {
        // The first callback repeats the start sequence used in the retry path below; the others
        // dismiss or show the tip and denial dialogs. The retry path asks for RECORD_AUDIO a
        // second time after the first-denial dialog.
        PermissionUtils.getInstance().requestPermissionsFromFragment(
            this,
            {
                permissionTipsDialog.dismissTips()
                // The phone source starts recording before the order is sent, so level updates can
                // follow right away; the device source only needs the order. Both then set the
                // flags and send the start command.
                if (mType == TYPE_DEVICE) {
                    sendRhythmCmd()
                } else if (mType == TYPE_PHONE) {
                    startRecord()
                    sendRhythmCmd()
                }
                isStopMic = false
                isStartMic = true
                TVColorCommandUtil.startMic()
            },
            {
                permissionTipsDialog.dismissTips()
                permissionDenialTipsDialog.showWithTitle(childFragmentManager, getString(R.string.permission_mic))
            },
            {
                permissionTipsDialog.dismissTips()
                permissionFirstDenialTipsDialog.showWithCallback(
                    childFragmentManager, getString(R.string.permission_mic), true
                ) {
                    permissionTipsDialog.show(
                        childFragmentManager,
                        getString(R.string.request_mic_permission),
                        getString(R.string.record_audio_desc)
                    )
                    // Asks for the permission again through RxPermissions; the emitted boolean
                    // chooses between starting and showing the denial dialog.
                    PermissionUtils.getInstance().getRxPermissionsForFragment(this@MusicFragment)
                        .request(Manifest.permission.RECORD_AUDIO)
                        .subscribe {
                            if (it) {
                                if (mType == TYPE_DEVICE) {
                                    sendRhythmCmd()
                                } else if (mType == TYPE_PHONE) {
                                    startRecord()
                                    sendRhythmCmd()
                                }
                                isStopMic = false
                                isStartMic = true
                                TVColorCommandUtil.startMic()
                            } else {
                                permissionDenialTipsDialog.showWithTitle(
                                    childFragmentManager, getString(R.string.permission_mic)
                                )
                            }
                            permissionTipsDialog.dismissTips()
                        }
                }
            },
            {
                permissionTipsDialog.show(
                    childFragmentManager,
                    getString(R.string.request_mic_permission),
                    getString(R.string.record_audio_desc)
                )
            },
            Manifest.permission.RECORD_AUDIO
        )
    }

    /**
     * Level last sent to the light, used to skip sends that change it by less than 3.
     */
    private var lastBrightness = 0f

    /**
     * Skipped if already started. Under a pending Wi-Fi reconnect, only the device source starts
     * the microphone, the same rule as the radio listener.
     */
    private fun startMicModel() {
        if (isStartMic) {
            return
        }
        checkOnlySupportView()
        val currentNeedReconnect = DeviceSessionManager.getInstance().needsWifiReconnect()
        if (currentNeedReconnect) {
            if (mType == TYPE_DEVICE) {
                startMic()
            }
        } else {
            startMic()
        }
    }

    /**
     * Starts sampling on the recording thread, then binds the record service with this fragment's
     * context.
     */
    internal fun startRecord() {
        mRecordingThread.startRecording()
        RecordServiceUtil.getInstance().bindRecordService(requireContext())
    }

    private fun stopMic() {
        TVColorCommandUtil.stopMic()
        stopRecode()
    }


    /**
     * The unbind is guarded by isAdded because requireContext throws once the fragment is
     * detached; the flags are updated in either case.
     */
    private fun stopRecode() {
        mRecordingThread.stopRecording()
        if (isAdded) {
            RecordServiceUtil.getInstance().unBindRecord(requireContext())
        }
        isStopMic = true
        isStartMic = false
    }

    /**
     * Builds a new fragment with "position" in its arguments; it is a member function, so an
     * instance is needed to call it.
     */
    fun newInstance(position: Int): MusicFragment {
        val fragment = MusicFragment()
        val bundle = Bundle()
        bundle.putInt("position", position)
        fragment.arguments = bundle
        return fragment
    }

    /**
     * Levels are clamped to 1..100, e.g. 0 becomes 1, 150 becomes 100 and 57 stays 57. A level is
     * sent only when it differs by at least 3 from the last one sent: after 50, a 52 is dropped
     * and a 53 is sent and stored.
     */
    override fun onAudioDataReceived(data: ShortArray?) {
        var levelory = SoundLevelAnalyzer.updateSendLevel(data)
        // only the phone microphone streams its level; -1 is passed through unclamped
        if (mType == TYPE_PHONE) {
            if (levelory != -1) {
                levelory = if (levelory < 1) {
                    1
                } else if (levelory >= 100) {
                    100
                } else {
                    levelory
                }
            }
            val levelFloat = levelory.toFloat()
            if (Math.abs(levelFloat - lastBrightness) >= 3) {
                lastBrightness = levelFloat
                TVColorCommandUtil.setPhoneRhythm(levelory.toByte())
            }

        }
    }

    /**
     * Stops sampling and unbinds the service whether or not recording was running, then clears
     * isStartMic.
     */
    override fun onDestroy() {
        super.onDestroy()
        mRecordingThread.stopRecording()
        RecordServiceUtil.getInstance().unBindRecord(requireContext())
        isStartMic = false
    }

    /**
     * initView must run first: initData uses mRhythmicModeAdapter through setSelectedPosition and
     * updateItems, and addListener sets its item click listener, and both are null-safe calls that
     * would do nothing before the adapter exists.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
        addListener()
    }
    override fun onEvent(blueMessage: BlueMessage) {
        super.onEvent(blueMessage)
        when (blueMessage.type) {
            "reconnectionScu",
            "MSG_EVENT_LIGHT_ON" -> {
                // Starts again after a reconnect or light-on only while the screen is visible;
                // startMic sends the order and the start command again.
                if (isVisibleToUser()) {
                    startMic()
                }
            }
            "reconnection" -> {
                // After a reconnect the phone recording is stopped when visible, and the BLE-only
                // banner is updated for the new connection state.
                if (isVisibleToUser() && mType == TYPE_PHONE) {
                    stopRecode()
                }
                checkOnlySupportView()

            }
            "MSG_EVENT_LIGHT_OFF",
            "EVENT_TVCOLOR_STOP_RHYTHM" -> {
                // Under a pending Wi-Fi reconnect the phone source only stops local recording and
                // sends no stop command; in every other case stopMic sends it and stops recording
                // too.
                if (!isStopMic) {
                    val currentNeedReconnect = DeviceSessionManager.getInstance().needsWifiReconnect()
                    if (currentNeedReconnect) {
                        if (mType == TYPE_DEVICE) {
                            stopMic()
                        } else {
                            stopRecode()
                        }
                    } else {
                        stopMic()
                    }
                }
            }
            "SET_MIC_SPEED" -> {
                // value is cast to Int, so an event with any other value type throws.
                setSpeed(blueMessage.value as Int)
            }
            "micdirection" -> {
                // The direction from MicDirectionDialog goes to the current source's index, and
                // the updated order is sent.
                if (TYPE_PHONE == mType) {
                    mMicPhoneDirection = blueMessage.postion
                } else {
                    mMicDeviceDirection = blueMessage.postion
                }
                sendRhythmCmd()
            }
        }
    }




    /**
     * Both visibility callbacks lead to startMicModel, so returning to the screen starts the
     * microphone again unless it is already running.
     */
    override fun onVisibleExceptFirst() {
        super.onVisibleExceptFirst()
        startMicModel()
    }

    override fun onVisibleFirst() {
        super.onVisibleFirst()
        startMicModel()
    }

}
