/*
 * Shows the built-in light modes as a wheel picker and keeps it in step with the shared
 * GlobalLight state. The mode list is built from the local database or, when that has no rows,
 * from bundled JSON assets; a server request can then replace it and refresh the database.
 * Choosing a mode writes it into GlobalLight and usually sends it to the lamp, while brightness
 * and speed drags pass through one throttled stream. onViewCreated must set up the throttle stream
 * before the listeners that feed it, and lamp events re-select the picker without sending a
 * command.
 */
package com.th.qc.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.clj.fastble.utils.HexUtil
import com.github.gzuliyujiang.wheelview.contract.OnWheelChangedListener
import com.github.gzuliyujiang.wheelview.widget.WheelView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.th.common.base.BaseBindingLifeFragment
import com.th.common.bean.BlueMessage
import com.th.common.bean.EventBusMessage
import com.th.common.bean.ModeBean
import com.th.common.bean.QCMode
import com.th.common.ext.forItem
import com.th.common.ext.toIntE
import com.th.common.protocol.qc.model.GlobalLight
import com.th.common.request.ResultCallback
import com.th.common.storage.DBManager
import com.th.common.utils.StringUtils
import com.th.common.utils.PidUtil
import com.th.common.utils.firebase.FirebaseUtils
import com.th.qc.R
import com.th.qc.command.CommandUtil
import com.th.qc.databinding.FragmentQcModeBuiltinBinding
import com.th.qc.request.QCModeRequest
import java.util.concurrent.TimeUnit
import io.reactivex.ObservableEmitter
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class ModeBuiltinFragment : BaseBindingLifeFragment<FragmentQcModeBuiltinBinding>() {

    /**
     * Set when the stream built in initDebounceListener is subscribed, because Observable.create
     * runs its block at subscribe time; any drag before that throws.
     */
    private lateinit var mDebounceSubscriber: ObservableEmitter<() -> Unit>

    private var mDebounceDisposable: Disposable? = null

    /**
     * Picker positions map one to one onto this list, so position N on the wheel is modes[N].
     */
    var modes = mutableListOf<ModeBean>()

    override fun onEvent(message: EventBusMessage) {
        when (message.message) {
            "MSG_EVENT_READ_LIGHT" -> {
                // Events that arrive while another page is showing are ignored; onVisible
                // re-selects when this page comes back.
                if (isVisibleToUser()) {
                    initBuiltinSelected(false)
                }
            }
        }
    }

    override fun initViewBinding(inflater: LayoutInflater): FragmentQcModeBuiltinBinding {
        return FragmentQcModeBuiltinBinding.inflate(inflater)
    }

    override fun onEvent(blueMessage: BlueMessage) {
        super.onEvent(blueMessage)
        when (blueMessage.type) {
            "MSG_EVENT_LIGHT_SWITCH" -> {
                // Only for the Paipai lamp, and only while visible and switched on, it sends
                // naturalLightMode and re-selects the picker. The sendCmd flag is false so that no
                // second mode command follows.
                if (PidUtil.isPaipaiLamp()) {
                    if (isVisibleToUser()) {
                        if (GlobalLight.getInstance().light.switch) {
                            CommandUtil.sendLightMode(
                                GlobalLight.getInstance().naturalLightMode,
                                255
                            )
                            initBuiltinSelected(false)
                        }
                    }
                }
            }
            "MSG_EVENT_LIGHT_SUPPORT_FUNCTION" -> {
                // Runs even when the page is hidden, with no command sent.
                initBuiltinSelected(false)
            }
        }
    }

    /**
     * Selects the first mode whose command equals the current light mode, scrolls the wheel to it
     * and updates the seek bar layout. If none matches, the picker and GlobalLight are left as
     * they are. With sendCmd false, state read back from the lamp is shown without sending
     * anything.
     */
    private fun initBuiltinSelected(sendCmd: Boolean = true) {
        for (index in modes.indices) {
            val mode = modes[index]
            if (mode.command == GlobalLight.getInstance().light.mode) {
                // On other lamps the first command match wins even if several entries share it.
                if (PidUtil.isPaipaiLamp().not()) {
                    mBinding.pickerMode.scrollTo(index)
                    setSeekBar(modes[index], sendCmd = sendCmd)
                    return
                } else {
                    // Paipai lamp modes sharing command 34 are told apart by their sub command
                    if (GlobalLight.getInstance().light.mode == 34) {
                        if (mode.subCommand == GlobalLight.getInstance().light.subMode) {
                            mBinding.pickerMode.scrollTo(index)
                            setSeekBar(modes[index], sendCmd = sendCmd)
                            return
                        }
                    } else {
                        mBinding.pickerMode.scrollTo(index)
                        setSeekBar(modes[index], sendCmd = sendCmd)
                        return
                    }
                }
            }
        }
    }

    private fun initDebounceListener() {
        // Seek bar drags share one stream. throttleLast runs only the latest
        // action in each 150 ms window, so a burst of drags sends one command.
        mDebounceDisposable?.dispose()
        mDebounceDisposable = Observable.create<() -> Unit> {
            mDebounceSubscriber = it
        }.throttleLast(150, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                it()
            }
    }

    private fun initListener() {
        mBinding.sbBright.actionUpPropagate = true
        mBinding.sbBright.setOnChangeListener { current, isDrag ->
            GlobalLight.getInstance().light.bright = current
            mBinding.tvBright.text = "${GlobalLight.getInstance().light.bright}%"
            if (isDrag) {
                FirebaseUtils.QC.qcBuiltinModeBright(current)
                mDebounceSubscriber.onNext {
                    CommandUtil.sendLightBright(current)
                }
            }
        }
        mBinding.sbSpeed.actionUpPropagate = true
        mBinding.sbSpeed.setOnChangeListener { current, isDrag ->
            GlobalLight.getInstance().light.speed = current
            mBinding.tvSpeed.text = "${GlobalLight.getInstance().light.speed}%"
            if (isDrag) {
                FirebaseUtils.QC.qcBuiltinModeSpeed(current)
                mDebounceSubscriber.onNext {
                    CommandUtil.sendLightSpeed(current)
                }
            }
        }
        mBinding.pickerMode.setOnWheelChangedListener(object : OnWheelChangedListener {
            override fun onWheelScrolled(view: WheelView, offset: Int) {
            }

            override fun onWheelSelected(view: WheelView, position: Int) {
                // A user scroll both selects the mode and sends it, because setSeekBar defaults
                // sendCmd to true.
                setSeekBar(modes[position])
            }

            override fun onWheelScrollStateChanged(view: WheelView, state: Int) {
            }

            override fun onWheelLoopFinished(view: WheelView) {
            }
        })
    }

    private fun initPickerView() {
        // Strobe modes are added from an asset only when the lamp supports them, with titles taken
        // by index from the mode_strobe array. Entries that the list already contains, by ModeBean
        // equality, are skipped, so a rebuild after requestQCMode does not duplicate them.
        if (GlobalLight.getInstance().isSupportStore) {
            val storeArrays = resources.getStringArray(R.array.mode_strobe)
            val strobes = storeArrays.toMutableList()
            val modeStr = StringUtils.readAssetText("qc_strobe_mode.json")
            val modeList =
                Gson().fromJson<List<ModeBean>>(modeStr, object : TypeToken<List<ModeBean>>() {}.type)
            // The strobe title array must be at least as long as the asset list, or the lookup by
            // index fails.
            modeList!!.forItem { index, modeBean ->
                if (!modes.contains(modeBean)) {
                    modeBean.title = strobes[index]
                    modes.add(modeBean)
                }
            }
        }
        mBinding.pickerMode.setData(modes.map { it.title })
        // Called with the default sendCmd, so building the picker also sends the selected mode to
        // the lamp.
        initBuiltinSelected()
    }

    private fun initView() {
        // Class id 2 is also the class requested from the server and stamped on saved rows, so
        // cached and fetched modes share one key.
        val datas = DBManager.get().loadQCModeByPidAndClassId(PidUtil.getPid(), 2)
        if (datas.isEmpty()) {
            modes.clear()
            // Paipai lamp modes go first, and the general modes follow after them.
            if (PidUtil.isPaipaiLamp()) {
                val paipaiModeStr = StringUtils.readAssetText("qc_paipai_lamp_mode.json")
                val paipaiModes = Gson().fromJson<List<ModeBean>>(paipaiModeStr, object : TypeToken<List<ModeBean>>() {}.type)
                modes.addAll(paipaiModes)
                resources.getStringArray(R.array.mode_paipai_lamp).forItem { index, s ->
                    modes[index].title = s
                }
            }
            val s = StringUtils.readAssetText("qc_mode_light.json")
            // The general titles must land after any Paipai entries. For example, with 3 Paipai
            // modes, offset is 3 and title 0 goes to modes[3].
            val offset = modes.size
            modes.addAll(Gson().fromJson<List<ModeBean>>(s, object : TypeToken<List<ModeBean>>() {}.type))
            resources.getStringArray(R.array.mode).forItem { index, s ->
                modes[offset + index].title = s
            }
        } else {
            modes.clear()
            for (data in datas) {
                // The command and sub command are the fourth and fifth decoded bytes of
                // fullColorOrder, so each stored order needs at least five bytes.
                val subDatas = HexUtil.decodeHex(data.fullColorOrder)
                val mode = ModeBean(subDatas[3].toIntE(), subDatas[4].toIntE(), data.fullColorBright == 1, data.fullColorSpeed == 1, data.fullColorName)
                modes.add(mode)
            }
        }
        val light = GlobalLight.getInstance().light
        mBinding.sbBright.current = light.bright
        mBinding.tvBright.text = "${mBinding.sbBright.current}%"

        mBinding.sbSpeed.current = light.speed
        mBinding.tvSpeed.text = "${mBinding.sbSpeed.current}%"
        // Bars are filled before the picker is built, because initPickerView ends by selecting a
        // mode and may hide their layouts.
        initPickerView()
    }

    private fun requestQCMode() {
        // Asks the server for class 2 modes. An empty or null result, or a failure, keeps the list
        // already built from the cache or assets.
        QCModeRequest.getQCModeByClass(
            this,
            PidUtil.getPid(),
            2,
            object : ResultCallback<List<QCMode>?> {
                override fun onSuccess(t: List<QCMode>?) {
                    t?.apply {
                        if (isNotEmpty()) {
                            // Every cached QC mode row is dropped, not only this pid's, before the
                            // new set is stored.
                            DBManager.get().qcModeDao.deleteAll()
                            modes.clear()
                            for (qcMode in t) {
                                qcMode.pid = PidUtil.getPid()
                                qcMode.fullColorClassId = 2
                                DBManager.get().qcModeDao.insert(qcMode)
                                // The order is trimmed before decoding here, but initView decodes
                                // cached rows without trimming.
                                val subDatas = HexUtil.decodeHex(qcMode.fullColorOrder.trim())
                                val mode = ModeBean(
                                    subDatas[3].toIntE(),
                                    subDatas[4].toIntE(),
                                    qcMode.fullColorBright == 1,
                                    qcMode.fullColorSpeed == 1,
                                    qcMode.fullColorName
                                )
                                modes.add(mode)
                            }
                            // Rebuilding the picker re-selects and resends the current mode.
                            initPickerView()
                        }
                    }
                }

                override fun onFailed(e: Exception?) {
                }
            })
    }

    fun newInstance(position: Int) = ModeBuiltinFragment().apply {
        arguments = Bundle().apply {
            // The position argument is stored but never read by this class.
            putInt("position", position)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The order matters: the throttle stream must exist before initListener lets drags reach
        // mDebounceSubscriber, and initView needs those listeners already in place.
        initDebounceListener()
        initListener()
        initView()
        requestQCMode()
    }

    override fun onDestroyView() {
        // Actions that are still queued are dropped, and later onNext calls reach no subscriber.
        mDebounceDisposable?.dispose()
        mDebounceDisposable = null
        super.onDestroyView()
    }

    override fun onVisible() {
        super.onVisible()
        // Entering this page resets the scene index kept in GlobalLight.
        GlobalLight.getInstance().recordSceneIndex = 0
        // Sends the matching mode on each return to the page, and then refreshes the bars from
        // GlobalLight.
        initBuiltinSelected()
        val light = GlobalLight.getInstance().light
        mBinding.sbBright.current = light.bright
        mBinding.tvBright.text = "${light.bright}%"
        mBinding.sbSpeed.current = light.speed
        mBinding.tvSpeed.text = "${light.speed}%"
    }

    fun setSeekBar(mode: ModeBean, sendCmd: Boolean = true) {
        // builtinMode keeps the last built-in choice, and light.mode and subMode are what
        // initBuiltinSelected matches later.
        GlobalLight.getInstance().builtinMode = mode.command
        GlobalLight.getInstance().light.mode = mode.command
        GlobalLight.getInstance().light.subMode = mode.subCommand
        mBinding.layoutBright.visibility = if (mode.isCanAdjustBrightness) View.VISIBLE else View.GONE
        mBinding.layoutSpeed.visibility = if (mode.isCanAdjustSpeed) View.VISIBLE else View.GONE
        FirebaseUtils.QC.qcBuiltinModeSelect(mode.title)
        if (sendCmd) {
            // The mode is sent at once so a following seek bar drag cannot drop it.
            CommandUtil.sendLightMode(
                GlobalLight.getInstance().builtinMode,
                GlobalLight.getInstance().light.subMode
            )
        }
    }
}
