/*
 * Shows a bottom-sheet editor for a custom light scene: a list of colours, an effect (dynamic,
 * breathe or strobe), a brightness and a speed. The colour list is keyed by a device mac or a
 * group id, loaded from the local DAO, and kept in colorList with two extra placeholder entries at
 * the end for the add and remove tiles. Picking a tile selects a colour, which the colour and
 * white pickers then edit in place. Confirm packs the real colours into bytes, saves them back
 * under the same key, updates the shared GlobalLight state and sends commands through CommandUtil.
 */
package com.th.qc.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewbinding.ViewBinding
import com.clj.fastble.utils.HexUtil
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.tabs.TabLayout
import com.hjq.toast.ToastUtils
import com.th.common.adapter.CommonAdapter
import com.th.common.bean.QCSceneColorBean
import com.th.common.databinding.ItemCommonColorBinding
import com.th.common.protocol.qc.model.GlobalLight
import com.th.common.storage.DBManager
import com.th.common.storage.QCSceneColorBeanDao
import com.th.common.utils.DeviceSessionManager
import com.th.common.utils.PidUtil
import com.th.common.utils.SharedPrefs
import com.th.common.utils.setOnSingleClickListener
import com.th.common.utils.firebase.FirebaseUtils
import com.th.common.widget.LinearColorView
import com.th.common.widget.LinearWhiteView
import com.th.qc.R
import com.th.qc.command.CommandUtil
import com.th.qc.databinding.DialogCustomSceneBinding
import com.th.qc.databinding.ItemCommonAddBinding
import com.th.qc.databinding.ItemCommonReductionBinding
import io.reactivex.ObservableEmitter
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.Random
import java.util.concurrent.TimeUnit

class CustomSceneDialog : BottomSheetDialogFragment() {

    lateinit var binding: DialogCustomSceneBinding
    /**
     * Captured when the throttled Observable is subscribed in initDebounceListener; lambdas
     * emitted through it run on the main thread, at most one per 150 ms window.
     */
    private lateinit var mDebounceSubscriber: ObservableEmitter<() -> Unit>
    private var mDebounceDisposable: Disposable? = null

    /**
     * Position in colorList of the selected colour tile; every picker callback writes to the bean
     * at this index.
     */
    private var commonColorIndex = 0


    /**
     * Key used as the remarks column, so each device or group keeps its own saved colour list.
     */
    private var mac: String = ""
    /**
     * Default red, green and blue beans, used on first load and on reset.
     */
    private val initColorList = mutableListOf<QCSceneColorBean>()

    private fun initMacAndList() {
        // 群组时使用群组id，否则使用设备mac
        mac = if (SharedPrefs.getTempItem() == 2) {
            DeviceSessionManager.getInstance().group.id.toString()
        } else {
            DeviceSessionManager.getInstance().selectedEqui.mac!!
        }
        // 默认数据
        initColorList.clear()
        initColorList.add(QCSceneColorBean().apply {
            color = Color.RED
            colorW = 101
            type = 0
            remarks = mac
        })
        initColorList.add(QCSceneColorBean().apply {
            color = Color.GREEN
            colorW = 101
            type = 0
            remarks = mac
        })
        initColorList.add(QCSceneColorBean().apply {
            color = Color.BLUE
            colorW = 101
            type = 0
            remarks = mac
        })
    }

    private fun initView() {
        initMacAndList()

        binding.tvClose.setOnClickListener {
            FirebaseUtils.getQC().qcSceneModeCustomClose()
            dismiss()
        }

        /*
        * 颜色切换
        * */
        val modeList = arrayOf(
            getString(R.string.qc_scene_colorful),
            getString(R.string.qc_scene_white)
        )
        for (mode in modeList) {
            binding.tabLayout.addTab(binding.tabLayout.newTab().setText(mode))
        }
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                if (tab.position == 0) {
                    binding.linearColorView.visibility = View.VISIBLE
                    binding.linearWhiteView.visibility = View.GONE
                } else {
                    binding.linearColorView.visibility = View.GONE
                    binding.linearWhiteView.visibility = View.VISIBLE
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }
        })

        // Colours come from the DAO rows whose remarks match mac; if there are none, copies of the
        // defaults are shown and the defaults themselves are stored.
        colorList.clear()
        // 默认数据
        val tempColorList = DBManager.get().getQCSceneColorBeanDao().queryBuilder().where(
            QCSceneColorBeanDao.Properties.Remarks.eq(mac)
        ).list()
        if (tempColorList.isNullOrEmpty()) {
            colorList.addAll(initColorList.map { it.copyWithoutId() })
            // 保存列表
            DBManager.get().getQCSceneColorBeanDao().insertOrReplaceInTx(initColorList)
        } else {
            colorList.addAll(tempColorList)
        }

        // Two placeholder beans are appended so the adapter can draw the add tile and the remove
        // tile in the last two positions; confirm strips them again with subList.
        colorList.add(QCSceneColorBean(0, 101, 0))
        colorList.add(QCSceneColorBean(0, 101, 0))

        binding.listColor.layoutManager = GridLayoutManager(activity, 6)
        // The grid has six columns; view types depend only on position, so the final two items
        // always render as the add and remove tiles whatever beans they hold.
        binding.listColor.adapter = object : CommonAdapter<QCSceneColorBean, ViewBinding>(
            activity,
            colorList
        ) {
            override fun getItemViewType(position: Int): Int {
                return when (position) {
                    itemCount - 1 -> {
                        R.layout.item_common_reduction
                    }

                    itemCount - 2 -> {
                        R.layout.item_common_add
                    }

                    else -> {
                        R.layout.item_common_color
                    }
                }
            }

            override fun getViewBinding(parent: ViewGroup, viewType: Int): ViewBinding {
                return when (viewType) {
                    R.layout.item_common_add -> {
                        ItemCommonAddBinding.inflate(layoutInflater, parent, false)
                    }

                    R.layout.item_common_reduction -> {
                        ItemCommonReductionBinding.inflate(layoutInflater, parent, false)
                    }

                    else -> {
                        ItemCommonColorBinding.inflate(layoutInflater, parent, false)
                    }
                }
            }

            override fun convert(v: ViewBinding, t: QCSceneColorBean, position: Int) {
                when (v) {
                    is ItemCommonColorBinding -> {
                        v.colorField.setColor(t.color)
                        v.colorField.setSelectState(position == commonColorIndex)
                        v.llContent.setOnClickListener { view ->
                            commonColorIndex = position
                            notifyDataSetChanged()
                            refreshColorSb(getItem(commonColorIndex))
                        }
                    }

                    is ItemCommonAddBinding -> {
                        v.container.setOnClickListener { view ->
                            if (itemCount >= 10) {
                                ToastUtils.show(R.string.max_support_color_num_tip)
                            } else {
                                // Inserts just before the add tile; e.g. with three colours the
                                // list size is 5, so the new colour goes to index 3 and becomes
                                // selected.
                                val index = colorList.size - 2
                                addColor(index)
                                commonColorIndex = index
                                notifyDataSetChanged()
                                refreshColorSb(getItem(commonColorIndex))
                            }
                        }
                    }

                    is ItemCommonReductionBinding -> {
                        v.container.setOnClickListener { view ->
                            if (itemCount <= 3) {
                                ToastUtils.show(R.string.min_one_color_tip)
                                return@setOnClickListener
                            }
                            colorList.removeAt(commonColorIndex)
                            // When the removed colour was the last one, the selection moves back
                            // one; e.g. with four colours (6 items) and index 3 selected, after
                            // removal there are 5 items, 3 >= 3, so the index becomes 2.
                            if (commonColorIndex >= itemCount - 2) {
                                commonColorIndex = itemCount - 3
                            }
                            notifyDataSetChanged()
                            refreshColorSb(getItem(commonColorIndex))
                        }
                    }
                }
            }
        }

        /*
         * 调光
         * */
        val modes = if (GlobalLight.getInstance().isSupportStore) {
            arrayOf(
                R.string.scene_mode_dynamic,
                R.string.scene_mode_breathe,
                R.string.scene_mode_strobe
            )
        } else {
            arrayOf(R.string.scene_mode_dynamic, R.string.scene_mode_breathe)
        }
        for (mode in modes) {
            binding.tabEffect.addTab(binding.tabEffect.newTab().setText(mode))
        }
        binding.tabEffect.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                when (tab.position) {
                    0 -> {
                    }

                    1 -> {
                    }

                    2 -> {
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

        })

        // Preselects the effect tab from the current sub scene mode (193, 194 or 195) and shows
        // the speed row; any other value leaves the first tab selected and the speed row as laid
        // out.
        when (GlobalLight.getInstance().subSceneMode) {
            // 动感渐变
            193 -> {
                binding.tabEffect.getTabAt(0)?.select()
                binding.layoutSpeed.visibility = View.VISIBLE
            }
            // 呼吸
            194 -> {
                binding.tabEffect.getTabAt(1)?.select()
                binding.layoutSpeed.visibility = View.VISIBLE
            }
            // 闪烁
            195 -> {
                binding.tabEffect.getTabAt(2)?.select()
                binding.layoutSpeed.visibility = View.VISIBLE
            }
        }

        binding.linearColorView.setOnColorChangeListener(object :
            LinearColorView.OnColorChangeListener {
            // While dragging and on release, the selected bean gets the picked RGB value and type
            // 0 (colour), and its tile is redrawn.
            override fun onColorSelecting(r: Int, g: Int, b: Int, hexColor: Int) {
                (binding.listColor.adapter as CommonAdapter<QCSceneColorBean, ViewBinding>).data.getOrNull(
                    commonColorIndex
                )?.apply {
                    this.color = Color.rgb(r, g, b)
                    this.type = 0
                }
                binding.listColor.adapter?.notifyItemChanged(commonColorIndex)
            }

            override fun onColorSelected(r: Int, g: Int, b: Int) {
                (binding.listColor.adapter as CommonAdapter<QCSceneColorBean, ViewBinding>).data.getOrNull(
                    commonColorIndex
                )?.apply {
                    this.color = Color.rgb(r, g, b)
                    this.type = 0
                }
                binding.listColor.adapter?.notifyItemChanged(commonColorIndex)
            }

            override fun onColorChanged(hexColor: Int) {
            }
        })

        binding.linearWhiteView.setOnColorTemperatureListener(object :
            LinearWhiteView.OnColorTemperatureListener {
            // Picking a white sets type 1 and stores colorW as well as the display colour; colorW
            // is the value later sent in place of 101.
            override fun onColorTemperatureSelected(colorW: Int, color: Int) {
                (binding.listColor.adapter as CommonAdapter<QCSceneColorBean, ViewBinding>).data.getOrNull(
                    commonColorIndex
                )?.apply {
                    this.color = color
                    this.colorW = colorW
                    this.type = 1
                }
            }

            override fun onColorTemperatureSelecting(colorW: Int, color: Int) {
                (binding.listColor.adapter as CommonAdapter<QCSceneColorBean, ViewBinding>).data.getOrNull(
                    commonColorIndex
                )?.apply {
                    this.color = color
                    this.colorW = colorW
                    this.type = 1
                }
                binding.listColor.adapter?.notifyItemChanged(commonColorIndex)
            }
        })

        binding.sbBright.setActionUpPropagate(true)
        // Both seek bars only mirror their value as a percentage here; the values are read at
        // confirm time.
        binding.sbBright.setOnChangeListener { current, _ ->
            binding.tvBright.text = "$current%"
        }
        binding.sbSpeed.setActionUpPropagate(true)
        binding.sbSpeed.setOnChangeListener { current, _ ->
            binding.tvSpeed.text = "$current%"
        }

        binding.tvReset.setOnSingleClickListener {
            resetColorScene()
        }
        binding.tvConfirm.setOnSingleClickListener {
            // The dismiss request comes first; confirmColorScene still reads the effect tab and
            // seek bars from binding afterwards.
            dismiss()
            confirmColorScene()
        }
    }

    private fun addColor(index: Int) {
        // Picks a random hue at full saturation and value, so each added colour is a vivid colour.
        val color = Color.HSVToColor(floatArrayOf(Random().nextFloat() * 360, 1f, 1f))
        colorList.add(index, QCSceneColorBean().apply {
            this.color = color
            this.colorW = 101
            this.type = 0
            this.remarks = mac
        })
        // New colours are colour type, so the colourful picker tab is shown.
        binding.tabLayout.getTabAt(0)?.select()
    }

    private fun refreshColorSb(info: QCSceneColorBean) {
        // Type 0 shows the colour picker with the bean's colour; any other type shows the white
        // picker positioned at colorW. Selecting the tab also toggles picker visibility through
        // the tab listener.
        if (info.type == 0) {
            binding.tabLayout.getTabAt(0)?.select()
            binding.linearColorView.color = info.color
        } else {
            binding.tabLayout.getTabAt(1)?.select()
            binding.linearWhiteView.colorW = info.colorW
        }
    }

    /**
     * Adapter data; the last two entries are placeholders, and the real colours are everything
     * before them.
     */
    val colorList: MutableList<QCSceneColorBean> = mutableListOf()
    /**
     * Invoked after the scene has been sent on confirm.
     */
    var callback: (() -> Unit)? = null

    private fun confirmColorScene() {
        // A view of the real colours without the two placeholder tiles.
        val selectList = colorList.subList(0, colorList.size - 2)
        val dataList = mutableListOf<Byte>()
        // Four bytes per colour: red, green, blue, then 101 for a colour entry or colorW for a
        // white entry; e.g. pure red of type 0 gives FF 00 00 65.
        for (colorBean in selectList) {
            dataList.add(Color.red(colorBean.color).toByte())
            dataList.add(Color.green(colorBean.color).toByte())
            dataList.add(Color.blue(colorBean.color).toByte())
            dataList.add(if (colorBean.type == 0) (101).toByte() else colorBean.colorW.toByte())
        }
        // 刷新数据库
        refreshDBColorBean(selectList)
        FirebaseUtils.getQC().qcSceneModeCustom(HexUtil.encodeHexStr(dataList.toByteArray()))
        // Mode is always 194; the sub mode and sub scene mode are 193, 194 or 195 for the first,
        // second or third effect tab.
        when (binding.tabEffect.selectedTabPosition) {
            0 -> {
                GlobalLight.getInstance().light.mode = 194
                GlobalLight.getInstance().light.subMode = 193
                GlobalLight.getInstance().subSceneMode = 193
            }

            1 -> {
                GlobalLight.getInstance().light.mode = 194
                GlobalLight.getInstance().light.subMode = 194
                GlobalLight.getInstance().subSceneMode = 194
            }

            2 -> {
                GlobalLight.getInstance().light.mode = 194
                GlobalLight.getInstance().light.subMode = 195
                GlobalLight.getInstance().subSceneMode = 195
            }
        }
        GlobalLight.getInstance().light.bright = binding.sbBright.current
        GlobalLight.getInstance().light.speed = binding.sbSpeed.current
        sendData(dataList.toByteArray())
        callback?.invoke()
    }

    /**
     * Replaces the whole saved list for this key: every row with remarks equal to mac is deleted,
     * then each current colour is inserted or replaced.
     */
    private fun refreshDBColorBean(colorList: MutableList<QCSceneColorBean>) {
        DBManager.get().getQCSceneColorBeanDao().queryBuilder().where(
            QCSceneColorBeanDao.Properties.Remarks.eq(mac),
        ).buildDelete().executeDeleteWithoutDetachingEntities()
        for (colorBean in colorList) {
            DBManager.get().getQCSceneColorBeanDao().insertOrReplace(colorBean)
        }
    }


    private fun resetColorScene() {
        // Restores the three defaults with brightness and speed at 50 and the first effect, but
        // touches neither the database nor the device until confirm.
        colorList.clear()
        colorList.addAll(initColorList.map { it.copyWithoutId() })
        commonColorIndex = 0
        colorList.add(QCSceneColorBean(0, 101, 0))
        colorList.add(QCSceneColorBean(0, 101, 0))
        binding.sbBright.current = 50
        binding.tvBright.text = "50%"
        binding.sbSpeed.current = 50
        binding.tvSpeed.text = "50%"
        binding.tabEffect.getTabAt(0)?.select()
        binding.listColor.adapter?.notifyDataSetChanged()
        FirebaseUtils.getQC().qcSceneModeCustomReset()
    }

    /**
     * P031 and P061 boards receive the colours prefixed by a 194 byte, followed by separate mode,
     * brightness and speed commands; other boards get a single combined command built from the
     * values just stored in GlobalLight.
     */
    private fun sendData(list: ByteArray) {
        // PID为P031、P061的PCB分开发送颜色、模式、亮度和速度，其余一次发送全部数据
        if (PidUtil.isP031() || PidUtil.isP061()) {
            val newList = list.toMutableList()
            newList.add(0, (194).toByte())
            CommandUtil.sendCustomSceneColor(newList.toByteArray())
            CommandUtil.sendLightMode(GlobalLight.getInstance().light.mode, GlobalLight.getInstance().light.subMode)
            CommandUtil.sendLightBright(GlobalLight.getInstance().light.bright)
            CommandUtil.sendLightSpeed(GlobalLight.getInstance().light.speed)
        } else {
            CommandUtil.sendCustomSceneAll(
                GlobalLight.getInstance().light.mode,
                GlobalLight.getInstance().light.subMode,
                GlobalLight.getInstance().light.bright,
                GlobalLight.getInstance().light.speed,
                list
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applies the app's bottom-sheet style before the dialog is created.
        setStyle(STYLE_NORMAL, R.style.AppBottomSheet)
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Strips the dialog title; the throttle is set up before the binding is inflated.
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        initDebounceListener()
        binding = DialogCustomSceneBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Seek bars and their labels are filled from the shared light state each time the dialog
     * starts.
     */
    override fun onStart() {
        super.onStart()
        val light = GlobalLight.getInstance().light
        binding.sbBright.current = light.bright
        binding.tvBright.text = "${light.bright}%"
        binding.sbSpeed.current = light.speed
        binding.tvSpeed.text = "${light.speed}%"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        // When the dialog is shown, its bottom sheet is forced into the expanded state so the
        // whole editor is visible at once.
        dialog?.let { dialog ->
            dialog.setOnShowListener {
                dialog.window?.let { window ->
                    val bottomSheetBehavior =
                        BottomSheetBehavior.from(window.decorView.findViewById<View>(R.id.design_bottom_sheet))
                    bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        }
    }

    /**
     * dialog消失
     */
    override fun dismiss() {
        // Dismisses only while the fragment is added and resumed; otherwise the call does nothing.
        if (isAdded && isResumed) {
            super.dismiss()
        }
    }

    /**
     * dialog展示
     */
    override fun show(manager: FragmentManager, tag: String?) {
        // Shows only if the fragment is not already added or resumed and the manager has not saved
        // its state, because committing a fragment transaction after state is saved throws.
        if (!this.isAdded && !this.isResumed && !manager.isStateSaved) {
            super.show(manager, tag)
        }
    }

    private fun initDebounceListener() {
        // Disposes any earlier subscription so that repeated view creation keeps a single active
        // throttle.
        mDebounceDisposable?.dispose()
        mDebounceDisposable = Observable.create<() -> Unit> {
            mDebounceSubscriber = it
        }.throttleLast(150, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { it.invoke() }
    }

    /**
     * Ends the throttle subscription together with the view; it is created again in onCreateView.
     */
    override fun onDestroyView() {
        mDebounceDisposable?.dispose()
        mDebounceDisposable = null
        super.onDestroyView()
    }
}
