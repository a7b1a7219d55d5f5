/*
 * Drives the light control screen of a QC lamp, where the user sets brightness, an RGB colour
 * through one of four pickers (wheel, HSV ring, sector, grid), a white value on an arc, or a saved
 * common colour from a five-column grid. Every input first writes into the shared GlobalLight
 * singleton and then goes out through CommandUtil, in most cases via one RxJava throttle so fast
 * drags send only the last value. Events from BlueMessage and EventBusMessage push lamp or remote
 * state back into GlobalLight and the pickers. onViewCreated must create the throttle before it
 * installs the listeners, because every listener that sends depends on the emitter that the
 * throttle assigns.
 */
package com.th.qc.fragment

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.clj.fastble.data.BleDevice
import com.clj.fastble.data.BleDeviceFilter
import com.th.common.adapter.CommonAdapter
import com.th.common.base.BaseBindingLifeFragment
import com.th.common.bean.BlueMessage
import com.th.common.bean.EventBusMessage
import com.th.common.bean.MsgSyncAlexaDevStateBean
import com.th.common.bean.SceneColorBean
import com.th.common.databinding.ItemCommonEditColorBinding
import com.th.common.dialog.ColorEditSelectDialog
import com.th.common.ext.clickNoRepeat
import com.th.common.interfaces.RequestCallback
import com.th.common.mall.MallRequests
import com.th.common.mall.model.MallData
import com.th.common.protocol.qc.model.GlobalLight
import com.th.common.protocol.qc.model.QCConstants
import com.th.common.request.BlueToothControlManager
import com.th.common.storage.DBManager
import com.th.common.utils.AnimUtils
import com.th.common.utils.DeviceSessionManager
import com.th.common.utils.PidUtil
import com.th.common.utils.RGBOrderUtil
import com.th.common.utils.RouterUtil
import com.th.common.utils.SharedPrefs
import com.th.common.utils.setPerViewClick
import com.th.common.utils.setViewGlobalClick
import com.th.common.utils.firebase.FirebaseUtils
import com.th.common.widget.ArcSeekBar
import com.th.common.widget.ColorGridPicker
import com.th.common.widget.ColorTargetWheel
import com.th.common.widget.HSVRingColorView
import com.th.qc.R
import com.th.qc.command.CommandUtil
import com.th.qc.databinding.FragmentQcLightBinding
import io.reactivex.ObservableEmitter
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class LightFragment : BaseBindingLifeFragment<FragmentQcLightBinding>() {
    /**
     * Index sent along with colour commands: 0 for the wheel, ring and white pickers, and the
     * picker's own cell index for the sector and grid.
     */
    private var mColorIndex = 0

    /**
     * The full set of values is 0 wheel, 1 HSV ring, 2 white arc, 3 sector and 4 grid, and
     * refreshPicker maps each one to the visible widget.
     */
    private var mPickerType = 0 // 0 rgb色盘  1 hsv色盘

    /**
     * Assigned only when initDebounceListener subscribes, so calling onNext before onViewCreated
     * has run throws UninitializedPropertyAccessException.
     */
    private lateinit var mDebounceSubscriber: ObservableEmitter<() -> Unit>

    /**
     * Subscription of the throttle, kept so that onDestroyView can dispose it.
     */
    private var mDebounceDisposable: Disposable? = null

    override fun initViewBinding(inflater: LayoutInflater): FragmentQcLightBinding {
        return FragmentQcLightBinding.inflate(inflater)
    }

    @SuppressLint("SetTextI18n")
    override fun onEvent(blueMessage: BlueMessage) {
        super.onEvent(blueMessage)

        // Remote state sync: controlType 2 carries a brightness and 3 carries an rgb string, and
        // it is applied only when it names the selected device.
        if (blueMessage.type == "MSG_EVENT_SYNC_ALEXA_DEV_STATE") {
            // The cast throws if the value is not a MsgSyncAlexaDevStateBean.
            val syncBean = blueMessage.value as MsgSyncAlexaDevStateBean
            val blueEqui = DeviceSessionManager.getInstance().selectedEqui
            if (blueEqui != null && syncBean.isCurrentDevice(blueEqui.cloudName)) {
                when (syncBean.controlType) {
                    2 -> {
                        GlobalLight.getInstance().light.bright = syncBean.brightness
                        mBinding.sbBright.current = GlobalLight.getInstance().light.bright
                        mBinding.tvBright.text = "${GlobalLight.getInstance().light.bright}%"
                    }

                    3 -> {
                        // parseColor accepts "#RRGGBB", so "#FF8000" gives r=255, g=128, b=0, and
                        // it throws IllegalArgumentException on an unparsable string.
                        val colorArgb = Color.parseColor(syncBean.rgb)
                        GlobalLight.getInstance().light.apply {
                            r = Color.red(colorArgb)
                            g = Color.green(colorArgb)
                            b = Color.blue(colorArgb)
                        }
                        // Moves all four picker widgets to the synced colour; no command is sent
                        // from here.
                        refreshCommonColorToWheel(
                            GlobalLight.getInstance().light.r,
                            GlobalLight.getInstance().light.g,
                            GlobalLight.getInstance().light.b
                        )
                    }
                }
            }
        }
    }

    override fun onEvent(message: EventBusMessage) {
        // Reloads the whole screen from GlobalLight after the lamp state has been read back.
        if (message.message == "MSG_EVENT_READ_LIGHT") {
            val bean = GlobalLight.getInstance().light
            mBinding.tvBright.text = "${bean.bright}%"
            mBinding.sbBright.current = bean.bright
            mBinding.rgbGroup.setColor(Color.rgb(bean.r, bean.g, bean.b))
            mBinding.pickerWheel.updateColor(Color.rgb(bean.r, bean.g, bean.b), false)
            mBinding.pickerRing.setColorRgb(bean.r, bean.g, bean.b)

            // The target device is resolved the same way as in refreshDeviceType: in group mode
            // (tempItem 2) it is the first group member looked up in DBManager, and otherwise, or
            // when the group is empty, it is the selected device.
            val tempItem = SharedPrefs.getTempItem()
            val bluEqui =
                if (tempItem == 2) {
                    // 组控制时取组内第一台设备
                    val macList = DeviceSessionManager.getInstance().getGroup().mBlueEqui
                    if (macList.isNotEmpty()) {
                        DBManager.get().queryDevice(DeviceSessionManager.getInstance().getGroup().mBlueEqui[0])
                    } else {
                        DeviceSessionManager.getInstance().selectedEqui
                    }
                } else {
                    DeviceSessionManager.getInstance().selectedEqui
                }

            if (bluEqui != null) {
                val filter: BleDeviceFilter? = bluEqui.filter
                // Picker switching here only happens for cold/warm-white-capable devices, and
                // never for the isPaipaiLamp case.
                if (filter != null && BleDevice.isQCDeviceHasCW(filter.deviceType) && !PidUtil.isPaipaiLamp()) {
                    if (bean.mode == QCConstants.LIGHT_MODE_WHITE) {
                        mPickerType = 2
                        // The arc is positioned from the g channel of the stored light.
                        mBinding.pickerRingWhite.setProgress(bean.g)
                    } else {
                        // For any mode other than white or colour, mPickerType keeps its previous
                        // value and is simply redrawn.
                        if (bean.mode == QCConstants.LIGHT_MODE_MODE_COLOR) {
                            mPickerType = 0
                        }
                    }
                    refreshPicker()
                }
            }
        }

    }

    /**
     * throttleLast(150 ms) emits only the newest action of each 150 ms window, so drag events at
     * 0, 40, 90 and 140 ms run just the 140 ms action, on the main thread. Because create runs its
     * block at subscribe time, mDebounceSubscriber is set before this method returns.
     */
    private fun initDebounceListener() {
        mDebounceDisposable = Observable.create<() -> Unit> {
            mDebounceSubscriber = it
        }.throttleLast(150, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread()).subscribe {
                it.invoke()
            }
    }


    /**
     * Wires every widget. Each picker icon switches mPickerType, logs the choice, redraws, and
     * (for non-Paipai lamps) resends that picker's current colour, so switching pickers re-applies
     * its colour to the lamp.
     */
    private fun initListener() {
        mBinding.tvRemind.setPerViewClick {
            // The remind text opens a web page only while the mall bean exists and its state is 1.
            MallData.getInstance().fullIllusionColorBean?.run {
                if (this.fullIllusionColorState == 1) {
                    val bundle = Bundle().apply { putString("webUrl", this@run.getCompleteUrl()) }
                    RouterUtil.getInstance().routerActivity(this@LightFragment, "web/webViewPage", bundle)
                }
            }
        }

        mBinding.ivRemind.setPerViewClick {
            MallData.getInstance().fullIllusionColorBean?.run {
                if (fullIllusionColorState == 1) {
                    // The icon opens a different page than the text: a redirect URL taken from
                    // MallRequests rather than the bean's own URL.
                    val mallWebUrl: String = MallRequests.getControlGifAdRedirectionUrl()
                    val bundle = Bundle().apply { putString("webUrl", mallWebUrl) }
                    RouterUtil.getInstance().routerActivity(this@LightFragment, "web/webViewPage", bundle)
                }
            }
        }

        // 点了RGB按钮
        mBinding.pickerWheelIcon.setViewGlobalClick {
            mPickerType = 0
            mColorIndex = 0
            FirebaseUtils.getQC().qcSelectColoPicker(mPickerType)
            refreshPicker()
            if (!PidUtil.isPaipaiLamp()) {
                val colorArgb: Int = mBinding.pickerWheel.getColor()
                val r = Color.red(colorArgb)
                val g = Color.green(colorArgb)
                val b = Color.blue(colorArgb)
                changeColor(r, g, b, mColorIndex, true)
            }
        }

        // 点了HSV按钮
        mBinding.pickerRingIcon.setViewGlobalClick {
            mPickerType = 1
            mColorIndex = 0
            FirebaseUtils.getQC().qcSelectColoPicker(mPickerType)
            refreshPicker()
            if (!PidUtil.isPaipaiLamp()) {
                val color = mBinding.pickerRing.getColor()
                val r = Color.red(color)
                val g = Color.green(color)
                val b = Color.blue(color)
                changeColor(r, g, b, mColorIndex, true)
            }
        }

        // 点了扇形按钮
        mBinding.ivPickerSector.clickNoRepeat {
            mPickerType = 3
            // Sector and grid keep the cell index the user last picked, so the command carries
            // that index instead of 0.
            mColorIndex = mBinding.pickerSector.getIndex()
            FirebaseUtils.getQC().qcSelectColoPicker(mPickerType)
            refreshPicker()
            if (!PidUtil.isPaipaiLamp()) {
                val colorRgba: Int = mBinding.pickerSector.color
                val r = Color.red(colorRgba)
                val g = Color.green(colorRgba)
                val b = Color.blue(colorRgba)
                changeColor(r, g, b, mColorIndex, true)
            }
        }

        // 点了方格按钮
        mBinding.ivPickerGrid.clickNoRepeat {
            mPickerType = 4
            mColorIndex = mBinding.pickerGrid.getIndex()
            FirebaseUtils.getQC().qcSelectColoPicker(mPickerType)
            refreshPicker()
            if (!PidUtil.isPaipaiLamp()) {
                val colorRgba: Int = mBinding.pickerGrid.getColor()
                val r = Color.red(colorRgba)
                val g = Color.green(colorRgba)
                val b = Color.blue(colorRgba)
                changeColor(r, g, b, mColorIndex, true)
            }
        }

        // 点了点调按钮
        mBinding.pickerRingWhiteIcon.setViewGlobalClick {
            mPickerType = 2
            mColorIndex = 0
            FirebaseUtils.getQC().qcSelectColoPicker(mPickerType)
            refreshPicker()
            if (!PidUtil.isPaipaiLamp()) {
                // Marks the light as being in white mode, sends the white mode, then sends the
                // stored w value. This goes directly and skips the throttle.
                GlobalLight.getInstance().lightStaticMode = 0
                CommandUtil.sendLightMode(QCConstants.LIGHT_MODE_WHITE, mColorIndex)
                CommandUtil.sendLightColor(GlobalLight.getInstance().light.w)
            }
        }

        mBinding.rgbGroup.clickNoRepeat {

        }

        mBinding.pickerWheel.setOnTouchActionDownListener { showTextLetterByLetter() }

        // While dragging, changeColor runs with send false and only updates GlobalLight and the
        // preview; a command and an analytics event follow only when the touch ends and the picker
        // asks for a send.
        mBinding.pickerWheel.setOnColorChangedListener { color, send, touchUp ->
            val r = Color.red(color)
            val g = Color.green(color)
            val b = Color.blue(color)
            if (touchUp && send) {
                FirebaseUtils.getQC().qcSelectColorWheel(r, g, b)
            }
            changeColor(r, g, b, 0, touchUp && send)
        }

        mBinding.pickerRing.setOnColorChangeListener(object : HSVRingColorView.RingColorListener {
            // Preview only: while the ring is being dragged, just the rgbGroup swatch changes.
            override fun onColorSelecting(r: Int, g: Int, b: Int, color: Int) {
                mBinding.rgbGroup.setColor(r, g, b)
            }

            // The final ring colour is sent with index 0 through the throttle.
            override fun onColorSelected(r: Int, g: Int, b: Int) {
                FirebaseUtils.getQC().qcSelectColorRing(r, g, b)
                changeColor(r, g, b, 0, send = true)
            }

            override fun onColorChanged(color: Int) {

            }

            override fun onActionDown() {
                showTextLetterByLetter()
            }
        })

        mBinding.pickerRingWhite.setOnProgressChangeListener(
            object : ArcSeekBar.OnProgressChangeListener {
                override fun onProgressChanged(
                    seekBar: ArcSeekBar,
                    progress: Int,
                    fromUser: Boolean
                ) {
                    // Only stores w during the drag; no command is sent until the touch stops.
                    GlobalLight.getInstance().light.w = progress
                }

                @SuppressLint("NotifyDataSetChanged")
                override fun onStartTrackingTouch(seekBar: ArcSeekBar) {
                    // Switches the lamp to white mode with index 1 on the first touch, unless
                    // white is already active.
                    if (GlobalLight.getInstance().light.mode != QCConstants.LIGHT_MODE_WHITE) {
                        CommandUtil.sendLightMode(QCConstants.LIGHT_MODE_WHITE, 1)
                    }

                    // Touching the white arc clears the highlighted common colour, and the list is
                    // redrawn so its outline and edit icon disappear.
                    if (commonColorIndex >= 0) {
                        commonColorIndex = -1
                        mBinding.listCommonColor.adapter?.notifyDataSetChanged()
                    }
                    showTextLetterByLetter()
                }

                override fun onStopTrackingTouch(seekBar: ArcSeekBar) {
                    GlobalLight.getInstance().light.w = seekBar.progress
                    FirebaseUtils.getQC()
                        .qcSelectColorWhite(GlobalLight.getInstance().light.w)
                    // 记录当前灯光的模式
                    GlobalLight.getInstance().lightStaticMode = 0

                    // The lambda reads w when the throttle runs it, not when it is queued, so it
                    // always sends the newest stored value.
                    mDebounceSubscriber.onNext {
                        CommandUtil.sendLightColor(
                            GlobalLight.getInstance().light.w
                        )
                    }
                }
            })

        mBinding.pickerSector.setOnSelectColorListener(object :
            ColorTargetWheel.OnSelectColorListener {
            // Preview only; the command is sent on touch up with the cell index.
            override fun onColorSelect(color: Int, index: Int) {
                mBinding.rgbGroup.setColor(
                    Color.red(color),
                    Color.green(color),
                    Color.blue(color)
                )
            }

            override fun onTouchUp(color: Int, index: Int) {
                val r = Color.red(color)
                val g = Color.green(color)
                val b = Color.blue(color)
                changeColor(r, g, b, index, true)
            }
        })

        mBinding.pickerGrid.setOnSelectColorListener(object : ColorGridPicker.OnSelectColorListener {
            override fun onColorSelect(color: Int, index: Int) {
                mBinding.rgbGroup.setColor(
                    Color.red(color),
                    Color.green(color),
                    Color.blue(color)
                )
            }

            override fun onTouchUp(color: Int, index: Int) {
                val r = Color.red(color)
                val g = Color.green(color)
                val b = Color.blue(color)
                changeColor(r, g, b, index, true)
            }

        })

        // Every change updates GlobalLight and the label, but the lamp command and analytics event
        // only fire when end is true, and they go through the throttle.
        mBinding.sbBright.setOnChangeListener { progress, end ->
            GlobalLight.getInstance().light.bright = progress
            mBinding.tvBright.text = "${GlobalLight.getInstance().light.bright}%"
            //用户手动调节
            if (end) {
                FirebaseUtils.getQC().qcAdjustBright(progress)
                mDebounceSubscriber.onNext {
                    CommandUtil.sendLightBright(
                        GlobalLight.getInstance().light.bright
                    )
                }
            }

            // The brightness upload runs on every change callback, not only on the final one.
            val bluEqui =
                DeviceSessionManager.getInstance().selectedEqui
            if (bluEqui != null && bluEqui.isBluetoothControlUpload) {
                BlueToothControlManager.getInstance().controlBrightness(
                    bluEqui.cloudName,
                    2,
                    GlobalLight.getInstance().light.bright
                )
            }

            showTextLetterByLetter()
        }

        // The white arc's own cold-percent callback sends w immediately, without the throttle, and
        // also clears any common colour selection.
        mBinding.pickerRingWhite.setColdPercentCallback { coldPercent -> // 界面变化回调
            if (commonColorIndex >= 0) {
                commonColorIndex = -1
                mBinding.listCommonColor.adapter?.notifyDataSetChanged()
            }

            GlobalLight.getInstance().light.w = coldPercent
            CommandUtil.sendLightColor(GlobalLight.getInstance().light.w)
            showTextLetterByLetter()
        }
    }

    /**
     * Applies a saved common colour. The RGB is always written into GlobalLight, but colorType 0
     * sends only colorTempe as a single value, while every other type sends RGB with 255 and the
     * bean's index.
     */
    internal fun sendCommonLightColor(data: SceneColorBean) {
        GlobalLight.getInstance().light.r = Color.red(data.color)
        GlobalLight.getInstance().light.g = Color.green(data.color)
        GlobalLight.getInstance().light.b = Color.blue(data.color)

        when (data.colorType) {
            0 -> {
                CommandUtil.sendLightColor(data.colorTempe)
            }

            else -> {
                CommandUtil.sendLightColor(
                    GlobalLight.getInstance().light.r, GlobalLight.getInstance().light.g,
                    GlobalLight.getInstance().light.b, 255, data.index
                )
                val bluEqui =
                    DeviceSessionManager.getInstance().selectedEqui
                if (bluEqui != null && bluEqui.isBluetoothControlUpload) {
                    // The remote upload carries the colour as hex, and it is sent only for devices
                    // flagged for Bluetooth control upload.
                    val rgb16 = RGBOrderUtil.rgbToHex(
                        GlobalLight.getInstance().light.r, GlobalLight.getInstance().light.g,
                        GlobalLight.getInstance().light.b
                    )
                    BlueToothControlManager.getInstance().controlRgb(
                        bluEqui.cloudName,
                        3, rgb16
                    )
                }
            }
        }
        // Resets the white arc's cold-percent state so it no longer shows a selection after a
        // common colour has been applied.
        mBinding.pickerRingWhite.clearColdPercentState()
        showTextLetterByLetter()

        FirebaseUtils.getQC().qcCommonColor(
            GlobalLight.getInstance().light.r, GlobalLight.getInstance().light.g,
            GlobalLight.getInstance().light.b
        )
    }

    /**
     * Order matters here: the picker type is chosen from lightStaticMode (0 gives the white arc),
     * refreshDeviceType may then force it to 0, the throttle is created, and only after that do
     * the listeners that call onNext get installed.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mPickerType = if (GlobalLight.getInstance().lightStaticMode == 0) 2 else 0

        refreshDeviceType()
        refreshPicker()

        initDebounceListener()

        initView()

        initListener()

    }

    /**
     * Shows the white-arc icon only for deviceClass 1 devices with cold/warm white; any other
     * device forces the RGB wheel. If the device or its filter is null, the picker type and the
     * icon's visibility are left unchanged.
     */
    private fun refreshDeviceType() {
        val bluEqui =
            if (SharedPrefs.getTempItem() == 2) {
                // 组控制时取组内第一台设备
                val macList = DeviceSessionManager.getInstance().getGroup().mBlueEqui
                if (macList.isNotEmpty()) {
                    DBManager.get().queryDevice(DeviceSessionManager.getInstance().getGroup().mBlueEqui[0])
                } else {
                    DeviceSessionManager.getInstance().selectedEqui
                }
            } else {
                DeviceSessionManager.getInstance().selectedEqui
            }
        bluEqui?.filter?.run {
            // 支持冷暖白的QC设备才显示点调
            if (deviceClass == 1 && BleDevice.isQCDeviceHasCW(deviceType)) {
                mBinding.pickerRingWhiteIcon.visibility = View.VISIBLE
            } else {
                mPickerType = 0
                mBinding.pickerRingWhiteIcon.visibility = View.GONE
            }

            if (deviceClass == 1 && BleDevice.isQC4Line(deviceType) && mSceneColorBeanDaoList.isNotEmpty()) {
                mSceneColorBeanDaoList.last().colorType
            }
        }
    }

    /**
     * Runs on creation and again each time the fragment becomes visible, so it reloads the common
     * colours from the database and builds a fresh adapter every time.
     */
    @SuppressLint("SetTextI18n")
    private fun initView() {
        mSceneColorBeanDaoList = DBManager.get().querySceneColor()

        mBinding.sbBright.current = GlobalLight.getInstance().light.bright
        mBinding.tvBright.text = "${GlobalLight.getInstance().light.bright}%"
        mBinding.sbBright.setActionUpPropagate(true)

        // Five columns per row.
        mBinding.listCommonColor.layoutManager = GridLayoutManager(activity, 5)
        mBinding.listCommonColor.adapter =
            object :
                CommonAdapter<SceneColorBean, ItemCommonEditColorBinding>(
                    activity,
                    mSceneColorBeanDaoList
                ) {
                override fun getViewBinding(
                    parent: ViewGroup,
                    viewType: Int
                ): ItemCommonEditColorBinding =
                    ItemCommonEditColorBinding.inflate(
                        layoutInflater, parent, false
                    )

                override fun convert(
                    v: ItemCommonEditColorBinding,
                    t: SceneColorBean,
                    position: Int
                ) {
                    v.colorField.setColor(t.color)
                    // Only the item at commonColorIndex is drawn as selected and shows its edit
                    // icon.
                    v.colorField.setSelectState(commonColorIndex == position)
                    v.ivEdit.visibility = if (commonColorIndex == position) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }

                    // 单个常用色
                    v.llContent.clickNoRepeat {
                        // 编辑模式
                        isEditStatus = commonColorIndex == position

                        if (isEditStatus) {
                            // The dialog is created lazily, reused afterwards, and only shown when
                            // it is not already visible.
                            if (mSelectColorDialog == null) {
                                mSelectColorDialog = ColorEditSelectDialog()
                            }

                            mSelectColorDialog?.let { dialog ->
                                if (!dialog.isVisible) {
                                    dialog.show(
                                        this@LightFragment.childFragmentManager,
                                        mPickerType, t,
                                        object : RequestCallback<SceneColorBean> {
                                            @SuppressLint("NotifyDataSetChanged")
                                            override fun result(data: SceneColorBean?) {
                                                // A confirmed edit is written to the database, the
                                                // item is redrawn, and the new colour is applied to
                                                // the lamp.
                                                if (data != null) {
                                                    DBManager.get().getSceneColorBeanDao().update(data)
                                                    notifyItemChanged(position)
                                                    sendCommonLightColor(data)
                                                }
                                            }
                                        }, object : ColorEditSelectDialog.ColorCallback {
                                            // Sends live RGB previews from the dialog with the
                                            // chosen index, without touching GlobalLight.
                                            override fun onColorCallback(color: Int, index: Int) {
                                                CommandUtil.sendLightColor(
                                                    Color.red(color),
                                                    Color.green(color),
                                                    Color.blue(color), 255, index
                                                )
                                            }
                                        }, object : RequestCallback<Int> {
                                            override fun result(data: Int?) {
                                                // 返回白光的设置
                                                data?.run {
                                                    CommandUtil.sendLightColor(data)
                                                }
                                            }
                                        })
                                }
                            }
                        } else {
                            // Both the old and the new position are redrawn so the highlight moves
                            // from one to the other.
                            val lastPos = commonColorIndex
                            commonColorIndex = position
                            notifyItemChanged(lastPos)
                            notifyItemChanged(position)
                            sendCommonLightColor(t)
                        }
                    }
                }
            }
    }

    /**
     * Replaced by initView with a fresh query result each time it runs, and the same list is
     * handed to the adapter.
     */
    private var mSceneColorBeanDaoList = mutableListOf<SceneColorBean>()

    /**
     * Kept between taps so that a single dialog instance is reused.
     */
    private var mSelectColorDialog: ColorEditSelectDialog? = null

    /**
     * Set on each tap to whether the tapped item was already selected.
     */
    private var isEditStatus = false

    // 选中的常用色
    private var commonColorIndex = -1

    /**
     * Moves the ring, wheel, sector and grid to one colour so that whichever picker is shown later
     * matches it.
     */
    private fun refreshCommonColorToWheel(r: Int, g: Int, b: Int) {
        mBinding.pickerRing.setColorRgb(r, g, b)
        mBinding.pickerWheel.updateColor(Color.rgb(r, g, b), false)
        mBinding.pickerSector.setColor(Color.rgb(r, g, b))
        mBinding.pickerGrid.setColor(Color.rgb(r, g, b))
    }

    // 刷新界面上色盘显示
    private fun refreshPicker() {
        // Each of values 0 to 4 shows exactly one picker and checks its icon. INVISIBLE keeps the
        // layout space, so the stacked pickers do not shift. White mode (2) removes the RGB swatch
        // and the colour picker layout.
        when (mPickerType) {
            0 -> {
                mBinding.rgbGroup.visibility = View.VISIBLE
                mBinding.layoutColorPicker.visibility = View.VISIBLE
                mBinding.pickerWheel.visibility = View.VISIBLE
                mBinding.pickerRing.visibility = View.INVISIBLE
                mBinding.pickerSector.visibility = View.INVISIBLE
                mBinding.pickerGrid.visibility = View.INVISIBLE
                mBinding.pickerRingWhite.visibility = View.INVISIBLE
                mBinding.pickerWheelIcon.isChecked = true
                mBinding.pickerRingIcon.isChecked = false
                mBinding.ivPickerSector.isChecked = false
                mBinding.ivPickerGrid.isChecked = false
                mBinding.pickerRingWhiteIcon.isChecked = false
            }

            1 -> {
                mBinding.rgbGroup.visibility = View.VISIBLE
                mBinding.layoutColorPicker.visibility = View.VISIBLE
                mBinding.pickerWheel.visibility = View.INVISIBLE
                mBinding.pickerRing.visibility = View.VISIBLE
                mBinding.pickerSector.visibility = View.INVISIBLE
                mBinding.pickerGrid.visibility = View.INVISIBLE
                mBinding.pickerRingWhite.visibility = View.INVISIBLE
                mBinding.pickerWheelIcon.isChecked = false
                mBinding.pickerRingIcon.isChecked = true
                mBinding.ivPickerSector.isChecked = false
                mBinding.ivPickerGrid.isChecked = false
                mBinding.pickerRingWhiteIcon.isChecked = false
            }

            2 -> {
                mBinding.rgbGroup.visibility = View.GONE
                mBinding.layoutColorPicker.visibility = View.INVISIBLE
                mBinding.pickerWheel.visibility = View.INVISIBLE
                mBinding.pickerRing.visibility = View.INVISIBLE
                mBinding.pickerSector.visibility = View.INVISIBLE
                mBinding.pickerGrid.visibility = View.INVISIBLE
                mBinding.pickerRingWhite.visibility = View.VISIBLE
                mBinding.pickerWheelIcon.isChecked = false
                mBinding.pickerRingIcon.isChecked = false
                mBinding.ivPickerSector.isChecked = false
                mBinding.ivPickerGrid.isChecked = false
                mBinding.pickerRingWhiteIcon.isChecked = true
            }

            3 -> {
                mBinding.rgbGroup.visibility = View.VISIBLE
                mBinding.layoutColorPicker.visibility = View.VISIBLE
                mBinding.pickerWheel.visibility = View.INVISIBLE
                mBinding.pickerRing.visibility = View.INVISIBLE
                mBinding.pickerSector.visibility = View.VISIBLE
                mBinding.pickerGrid.visibility = View.INVISIBLE
                mBinding.pickerRingWhite.visibility = View.INVISIBLE
                mBinding.pickerWheelIcon.isChecked = false
                mBinding.pickerRingIcon.isChecked = false
                mBinding.ivPickerSector.isChecked = true
                mBinding.ivPickerGrid.isChecked = false
                mBinding.pickerRingWhiteIcon.isChecked = false
            }

            4 -> {
                mBinding.rgbGroup.visibility = View.VISIBLE
                mBinding.layoutColorPicker.visibility = View.VISIBLE
                mBinding.pickerWheel.visibility = View.INVISIBLE
                mBinding.pickerRing.visibility = View.INVISIBLE
                mBinding.pickerSector.visibility = View.INVISIBLE
                mBinding.pickerGrid.visibility = View.VISIBLE
                mBinding.pickerRingWhite.visibility = View.INVISIBLE
                mBinding.pickerWheelIcon.isChecked = false
                mBinding.pickerRingIcon.isChecked = false
                mBinding.ivPickerSector.isChecked = false
                mBinding.ivPickerGrid.isChecked = true
                mBinding.pickerRingWhiteIcon.isChecked = false
            }

            else -> {
                mBinding.rgbGroup.visibility = View.GONE
            }
        }
    }

    /**
     * Central colour path: it stores the RGB in GlobalLight, updates the swatch, and marks the
     * light as being in colour mode (lightStaticMode 1). When send is true it also sends through
     * the throttle and uploads hex for devices flagged for upload.
     */
    private fun changeColor(r: Int, g: Int, b: Int, index: Int, send: Boolean) {
        GlobalLight.getInstance().light.r = r
        GlobalLight.getInstance().light.g = g
        GlobalLight.getInstance().light.b = b
        mBinding.rgbGroup.setColor(Color.rgb(r, g, b))
        // 记录当前灯光的模式
        GlobalLight.getInstance().lightStaticMode = 1

        // The common colour selection is cleared only on a real send, and not while tvEdit is in
        // edit state.
        if (!mBinding.tvEdit.getEditState() && commonColorIndex >= 0 && send) {
            commonColorIndex = -1
            mBinding.listCommonColor.adapter?.notifyDataSetChanged()
        }

        if (send) {
            mDebounceSubscriber.onNext {
                CommandUtil.sendLightColor(r, g, b, 255, index)
            }

            val bluEqui =
                DeviceSessionManager.getInstance().selectedEqui
            if (bluEqui != null && bluEqui.isBluetoothControlUpload) {
                val hex = RGBOrderUtil.rgbToHex(r, g, b)
                BlueToothControlManager.getInstance().controlRgb(
                    bluEqui.cloudName,
                    3,
                    hex
                )
            }
        }

        showTextLetterByLetter()
    }

    /**
     * Reveals the mall reminder once: after layoutRemind is visible, later calls do nothing, so
     * the letter-by-letter animation plays only the first time.
     */
    private fun showTextLetterByLetter() {
        MallData.getInstance().fullIllusionColorBean?.run {
            if (fullIllusionColorState == 1) {
                if (mBinding.layoutRemind.visibility != View.VISIBLE) {
                    mBinding.layoutRemind.visibility = View.VISIBLE
                    mBinding.tvRemind.text = fullIllusionColorTitle
                    AnimUtils.showTextLetterByLetter(
                        mBinding.tvRemind,
                        getString(R.string.see_more),
                        mBinding.ivRemind
                    )
                }
            }
        }
    }

    /**
     * Builds a new fragment carrying "position" in its arguments. It is an instance member, so it
     * needs an existing LightFragment to be called.
     */
    fun newInstance(position: Int): LightFragment {
        val args = Bundle()
        args.putInt("position", position)
        val fragment = LightFragment()
        fragment.arguments = args
        return fragment
    }

    /**
     * Reloads the common colour list when the fragment returns to view; commonColorIndex is kept,
     * so the same position stays highlighted.
     */
    override fun onVisibleExceptFirst() {
        super.onVisibleExceptFirst()
        initView()
    }

    override fun onDestroyView() {
        // Disposing stops the throttle; onViewCreated creates a new one when the view is rebuilt.
        mDebounceDisposable?.dispose()
        mDebounceDisposable = null
        super.onDestroyView()
    }

    companion object
}
