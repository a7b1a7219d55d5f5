/*
 * Lets the user build a custom multi-colour scene for the selected light or group, pick an effect,
 * brightness and speed, then saves and sends it. colorList holds the editable colours followed by
 * two placeholder beans, which the grid adapter draws as add and remove buttons. commonColorIndex
 * marks the entry that the colour and white pickers write into. initView must run initMacAndList
 * first, because mac is the database key used to load saved colours, with red, green and blue as
 * the fallback. confirmColorScene packs the colours, stores them, updates GlobalLight and hands
 * the bytes to sendData, which picks the command format by product id.
 */
package com.th.qc.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.clj.fastble.utils.HexUtil
import com.google.android.material.tabs.TabLayout
import com.hjq.toast.ToastUtils
import com.th.common.adapter.CommonAdapter
import com.th.common.base.BaseBindingLifeFragment
import com.th.common.bean.EventBusMessage
import com.th.common.bean.QCSceneColorBean
import com.th.common.databinding.ItemCommonColorBinding
import com.th.common.protocol.qc.model.GlobalLight
import com.th.common.storage.DBManager
import com.th.common.storage.QCSceneColorBeanDao
import com.th.common.utils.SharedPrefs
import com.th.common.utils.DeviceSessionManager
import com.th.common.utils.PidUtil
import com.th.common.utils.setGlobalClick
import com.th.common.utils.firebase.FirebaseUtils
import com.th.common.widget.LinearColorView
import com.th.common.widget.LinearWhiteView
import com.th.qc.R
import com.th.qc.command.CommandUtil
import com.th.qc.databinding.FragmentQcModeDiyBinding
import com.th.qc.databinding.ItemCommonAddBinding
import com.th.qc.databinding.ItemCommonReductionBinding
import java.util.Random

class ModeDIYFragment : BaseBindingLifeFragment<FragmentQcModeDiyBinding>() {
   /**
    * Position in colorList of the entry the pickers edit; the grid highlights this cell.
    */
   private var commonColorIndex = 0

    /**
     * Key for stored colours: the device mac or the group id as text, set in initMacAndList and
     * also written into each bean's remarks.
     */
    private var mac = ""
    /**
     * Default red, green and blue entries, used when nothing is stored and on reset; colorList
     * gets copies, so edits never change these defaults.
     */
    private val initColorList = mutableListOf<QCSceneColorBean>()
    /**
     * Editable colours followed by two placeholder beans; after initView or a reset it always ends
     * with those two placeholders.
     */
    val colorList = mutableListOf<QCSceneColorBean>()


    override fun initViewBinding(inflater: LayoutInflater): FragmentQcModeDiyBinding {
        return FragmentQcModeDiyBinding.inflate(inflater)
    }

    /**
     * Builds a fresh fragment with position stored in its arguments; it is a member, not a
     * companion function, so it needs an existing instance to call it.
     */
    fun newInstance(position: Int): ModeDIYFragment {
        val fragment = ModeDIYFragment()
        val bundle = Bundle()
        bundle.putInt("position", position)
        fragment.arguments = bundle
        return fragment
    }

    override fun onEvent(message: EventBusMessage) {
        val msg = message.message
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    /**
     * Runs each time the page is shown, so brightness and speed changed elsewhere appear on the
     * sliders and labels.
     */
    override fun onVisible() {
        super.onVisible()
        GlobalLight.instance.recordSceneIndex = 2
        val curr = GlobalLight.instance.light
        mBinding.sbBright.current = curr.bright
        mBinding.tvBright.text = "${curr.bright}%"
        mBinding.sbSpeed.current = curr.speed
        mBinding.tvSpeed.text = "${curr.speed}%"
    }

    /**
     * Picks a random hue at full saturation and value, so nextFloat 0.5 gives hue 180 (cyan); type
     * 0 and colorW 101 mark it as a colour entry, and the picker tab switches to the colour tab.
     */
    private fun addColor(index: Int) {
        val mHsvValue = floatArrayOf(
            360f * Random().nextFloat(),// hue: 0-360
            1f, // saturation: 0-1
            1f, // value: 0-1
        )
        val color = android.graphics.Color.HSVToColor(mHsvValue);
        val bean = QCSceneColorBean()
        bean.color = color
        bean.colorW = 101
        bean.type = 0
        bean.remarks = mac
        colorList.add(index,bean)
        mBinding.tabLayout.getTabAt(0)?.select()
    }

    private fun confirmColorScene() {

        // Drops the two trailing placeholders; subList is a live view of colorList, so colorList
        // must not be resized before the view is used.
        val tempUintList = colorList.subList(0, colorList.size - 2)
        val data = mutableListOf<Byte>()

        // Each colour becomes four bytes: red, green, blue, then 101 for a colour entry or colorW
        // for a white entry; the default red, green and blue give FF 00 00 65 00 FF 00 65 00 00 FF
        // 65.
        tempUintList.forEach {
            data.add(
                android.graphics.Color.red(it.color).toByte()
            )
            data.add(
                android.graphics.Color.green(it.color).toByte()
            )
            data.add(
                android.graphics.Color.blue(it.color).toByte()
            )
            data.add(if (it.type == 0) {
                101.toByte()
            } else {
                it.colorW.toByte()
            })
        }

        // Colours are stored before sending, replacing every stored row for this mac.
        refreshDBColorBean(tempUintList)

        FirebaseUtils.QC.qcSceneModeCustom(HexUtil.encodeHexStr(data.toByteArray()))
        // Effect tab 0, 1 and 2 give subMode 193, 194 and 195 under mode 194; subSceneMode is kept
        // so initView can reselect the same tab next time.
        when(mBinding.tabEffect.selectedTabPosition){
            0->{
                GlobalLight.instance.light.mode = 194
                GlobalLight.instance.light.subMode = 193
                GlobalLight.instance.subSceneMode = 193
            }
            1->{
                GlobalLight.instance.light.mode = 194
                GlobalLight.instance.light.subMode = 194
                GlobalLight.instance.subSceneMode = 194
            }
            2->{
                GlobalLight.instance.light.mode = 194
                GlobalLight.instance.light.subMode = 195
                GlobalLight.instance.subSceneMode = 195
            }
        }

        // Slider values go into GlobalLight because sendData and onVisible read them from there.
        GlobalLight.instance.light.bright = mBinding.sbBright.current
        GlobalLight.instance.light.speed = mBinding.sbSpeed.current

        sendData(data.toByteArray())
    }

    private fun initMacAndList() {
        // A temp item of 2 keys the colours by group id; any other value uses the selected
        // device's mac, which the !! requires to be non-null.
        mac = when (SharedPrefs.getTempItem()) {
            2 -> DeviceSessionManager.getInstance().group.id.toString()
            else -> DeviceSessionManager.getInstance().selectedEqui.mac!!
        }
        // Cleared first so repeated calls don't stack extra defaults.
        initColorList.clear()
        initColorList.apply {
            add(QCSceneColorBean().also {
                it.color = Color.RED
                it.colorW = 101
                it.type = 0
                it.remarks = mac
            })
            add(QCSceneColorBean().also {
                it.color = Color.GREEN
                it.colorW = 101
                it.type = 0
                it.remarks = mac
            })
            add(QCSceneColorBean().also {
                it.color = Color.BLUE
                it.colorW = 101
                it.type = 0
                it.remarks = mac
            })

        }
    }

    private fun initView() {
        initMacAndList()
        // The first tab set switches between the colour picker (position 0) and the white picker
        // (position 1) by toggling their visibility.
        val tabs1 = arrayOf(getString(R.string.qc_scene_colorful), getString(R.string.qc_scene_white))
        for (tab in tabs1) {
            mBinding.tabLayout.addTab(mBinding.tabLayout.newTab().setText(tab))
        }
        mBinding.tabLayout.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                if (tab.position == 0) {
                    mBinding.linearColorView.visibility = View.VISIBLE
                    mBinding.linearWhiteView.visibility = View.GONE
                } else {
                    mBinding.linearColorView.visibility = View.GONE
                    mBinding.linearWhiteView.visibility = View.VISIBLE
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

        })

        colorList.clear()
        // Loads stored colours for this key; if there are none, copies of the defaults fill the
        // list and the defaults themselves are written to the database.
        DBManager.get().qcSceneColorBeanDao.queryBuilder().where(
            QCSceneColorBeanDao.Properties.Remarks.eq(mac)
        ).list().apply {
            if (isNullOrEmpty()) {
                colorList.addAll(initColorList.map { it.copyWithoutId() })
                DBManager.get().qcSceneColorBeanDao.insertOrReplaceInTx(initColorList)
            } else {
                colorList.addAll(this)
            }
        }
        // Two placeholders go last; getItemViewType draws the second-to-last as the add button and
        // the last as the remove button.
        colorList.add(QCSceneColorBean(0, 101, 0))
        colorList.add(QCSceneColorBean(0, 101, 0))
        mBinding.listColor.layoutManager =
            GridLayoutManager(activity, 6)
        mBinding.listColor.adapter =
            object :
                CommonAdapter<QCSceneColorBean, ViewBinding>(
                    activity,
                    colorList
                ) {
                override fun convert(v: ViewBinding, t: QCSceneColorBean, position: Int) {
                    // Tapping a colour selects it, redraws every cell so only it is highlighted,
                    // and loads its values into the matching picker.
                    if (v is ItemCommonColorBinding) {
                        v.colorField.setColor(t.color)
                        v.colorField.setSelectState(position == commonColorIndex)
                        v.llContent.setOnClickListener {
                            commonColorIndex = position
                            notifyDataSetChanged()
                            refreshColorSb(getItem(commonColorIndex))
                        }
                    } else if (v is ItemCommonAddBinding) {
                        v.container.setOnClickListener {
                            // itemCount includes the two placeholders, so a limit of 10 allows at
                            // most eight colours.
                            if (itemCount >= 10) {
                                ToastUtils.show(R.string.max_support_color_num_tip)
                            } else {
                                // Inserts just before the add button and selects the new colour.
                                val maxEditIndex = colorList.size - 2
                                addColor(maxEditIndex)
                                commonColorIndex = maxEditIndex
                                notifyDataSetChanged()
                                refreshColorSb(getItem(commonColorIndex))
                            }
                        }
                    } else if (v is ItemCommonReductionBinding) {
                        v.container.setOnClickListener {
                            // Three items means one colour plus two placeholders, so the last
                            // colour can't be removed.
                            if (itemCount <= 3) ToastUtils.show(R.string.min_one_color_tip)
                            else {
                                // If the selection points at a placeholder, the last colour is
                                // removed; otherwise the selected one is. With four colours (six
                                // items) and index 1 selected, index 1 goes, and once the count
                                // drops to five, index 2 (the last colour) becomes selected.
                                val removeIndex =
                                    if (commonColorIndex >= itemCount - 2) itemCount - 3 else commonColorIndex
                                colorList.removeAt(removeIndex)
                                commonColorIndex = itemCount - 3
                                notifyDataSetChanged()
                                refreshColorSb(getItem(commonColorIndex))
                            }
                        }
                    }
                }

                // The view type is the layout id chosen in getItemViewType, so each of the three
                // layouts gets its own binding.
                override fun getViewBinding(parent: ViewGroup, viewType: Int): ViewBinding {
                    return when (viewType) {
                        R.layout.item_common_add -> ItemCommonAddBinding.inflate(
                            layoutInflater,
                            parent,
                            false
                        )

                        R.layout.item_common_reduction -> ItemCommonReductionBinding.inflate(
                            layoutInflater, parent, false
                        )

                        else -> ItemCommonColorBinding.inflate(layoutInflater, parent, false)
                    }
                }

                // Chosen purely by position from the end, so the buttons stay last however many
                // colours there are.
                override fun getItemViewType(position: Int): Int {
                    return when (position) {
                        itemCount - 1 -> R.layout.item_common_reduction
                        itemCount - 2 -> R.layout.item_common_add
                        else -> R.layout.item_common_color
                    }
                }
            }
        // The strobe tab exists only when isSupportStore is set; confirm maps tab positions 0 to 2
        // onto sub-modes 193 to 195.
        val globalLight = GlobalLight.instance
        val tabs2 = if (globalLight.isSupportStore) {
            arrayOf(
                R.string.scene_mode_dynamic, R.string.scene_mode_breathe, R.string.scene_mode_strobe
            )
        } else {
            arrayOf(
                R.string.scene_mode_dynamic, R.string.scene_mode_breathe
            )
        }
        for (tab in tabs2) {
            mBinding.tabEffect.addTab(mBinding.tabEffect.newTab().setText(tab))
        }
        mBinding.tabEffect.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                tab.position
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

        })
        // Restores the tab for the last confirmed sub-mode; other values keep the default
        // selection, and if the strobe tab is missing getTabAt(2) returns null and nothing is
        // selected.
        when (globalLight.subSceneMode) {
            193 -> {
                mBinding.tabEffect.getTabAt(0)?.select()
                mBinding.layoutSpeed.visibility = View.VISIBLE
            }
            194 -> {
                mBinding.tabEffect.getTabAt(1)?.select()
                mBinding.layoutSpeed.visibility = View.VISIBLE
            }
            195 -> {
                mBinding.tabEffect.getTabAt(2)?.select()
                mBinding.layoutSpeed.visibility = View.VISIBLE
            }
        }
        mBinding.linearColorView.setOnColorChangeListener(object :
            LinearColorView.OnColorChangeListener {
            override fun onColorChanged(hexColor: Int) {
            }

            // Writes the picked RGB into the selected bean; type 0 makes confirm send 101 as its
            // fourth byte, and getOrNull skips an index outside the list.
            override fun onColorSelected(r: Int, g: Int, b: Int) {
                (mBinding.listColor.adapter as CommonAdapter<QCSceneColorBean, ViewBinding>).data.getOrNull(
                    commonColorIndex
                )?.let {
                    it.color = android.graphics.Color.rgb(r, g, b)
                    it.type = 0
                }
                mBinding.listColor.adapter?.notifyItemChanged(commonColorIndex)
            }

            // Same update while dragging, so the cell previews the colour live.
            override fun onColorSelecting(r: Int, g: Int, b: Int, hexColor: Int) {
                (mBinding.listColor.adapter as CommonAdapter<QCSceneColorBean, ViewBinding>).data.getOrNull(
                    commonColorIndex
                )?.let {
                    it.color = android.graphics.Color.rgb(r, g, b)
                    it.type = 0
                }
                mBinding.listColor.adapter?.notifyItemChanged(commonColorIndex)
            }
        })
        mBinding.linearWhiteView.setOnColorTemperatureListener(object :
            LinearWhiteView.OnColorTemperatureListener {
            // White entries keep colorW for sending and color for the cell preview; type 1 makes
            // confirm send colorW as the fourth byte.
            override fun onColorTemperatureSelected(colorW: Int, color: Int) {
                (mBinding.listColor.adapter as CommonAdapter<QCSceneColorBean, ViewBinding>).data.getOrNull(
                    commonColorIndex
                )?.let {
                    it.color = color
                    it.colorW = colorW
                    it.type = 1
                }
                mBinding.listColor.adapter?.notifyItemChanged(commonColorIndex)
            }

            // Same update while dragging the white picker.
            override fun onColorTemperatureSelecting(colorW: Int, color: Int) {
                (mBinding.listColor.adapter as CommonAdapter<QCSceneColorBean, ViewBinding>).data.getOrNull(
                    commonColorIndex
                )?.let {
                    it.color = color
                    it.colorW = colorW
                    it.type = 1
                }
                mBinding.listColor.adapter?.notifyItemChanged(commonColorIndex)
            }

        })
        // The sliders only update their labels; their values are read when the user confirms.
        mBinding.sbBright.setActionUpPropagate(true)
        mBinding.sbBright.setOnChangeListener { progress, _ ->
            mBinding.tvBright.text = "$progress%"
        }
        mBinding.sbSpeed.setActionUpPropagate(true)
        mBinding.sbSpeed.setOnChangeListener { progress, _ ->
            mBinding.tvSpeed.text = "$progress%"
        }
        mBinding.tvReset.setGlobalClick {
            resetColorScene()
        }
        mBinding.tvConfirm.setGlobalClick {
            confirmColorScene()
        }
    }

    /**
     * Selects the picker tab that matches the entry's type, which fires the tab listener that
     * shows that picker, then loads the entry's value into it.
     */
    private fun refreshColorSb(mode: QCSceneColorBean) {
        if (mode.type == 0) {
            mBinding.tabLayout.getTabAt(0)?.select()
            mBinding.linearColorView.color = mode.color
        } else {
            mBinding.tabLayout.getTabAt(1)?.select()
            mBinding.linearWhiteView.colorW = mode.colorW
        }
    }

    /**
     * Removes every row keyed by mac before inserting, so deleted colours don't stay stored; each
     * bean already carries mac in remarks from when it was created.
     */
    private fun refreshDBColorBean(tempUintList: List<QCSceneColorBean>) {
        //删除之前数据 重新插入新的数据
        DBManager.get().qcSceneColorBeanDao.queryBuilder().where(
            QCSceneColorBeanDao.Properties.Remarks.eq(mac)
        ).buildDelete().executeDeleteWithoutDetachingEntities()

        tempUintList.forEach {
            DBManager.get().qcSceneColorBeanDao.insertOrReplace(it)
        }
    }

    /**
     * Puts back fresh copies of the defaults and 50% sliders in memory and on screen only; the
     * database keeps the old colours until the next confirm.
     */
    private fun resetColorScene() {
        colorList.clear()
        colorList.addAll(initColorList.map { it.copyWithoutId() })
        colorList.add(QCSceneColorBean(0, 101, 0))
        colorList.add(QCSceneColorBean(0, 101, 0))

        mBinding.sbBright.current = 50
        mBinding.tvBright.text = "50%"
        mBinding.sbSpeed.current = 50
        mBinding.tvSpeed.text = "50%"
        mBinding.tabEffect.getTabAt(0)?.select()
        mBinding.listColor.adapter?.notifyDataSetChanged()
        FirebaseUtils.QC.qcSceneModeCustomReset()
    }

    /**
     * P031 and P061 get separate mode, brightness and speed commands, then the colour bytes
     * prefixed with 0xC2 (194, the same value as the mode); all other products get one combined
     * command.
     */
    private fun sendData(colorData:ByteArray) {
        if (PidUtil.isP031() || PidUtil.isP061()) {
            CommandUtil.sendLightMode(
                GlobalLight.instance.light.mode,
                GlobalLight.instance.light.subMode
            )
            CommandUtil.sendLightBright(GlobalLight.instance.light.bright)
            CommandUtil.sendLightSpeed(GlobalLight.instance.light.speed)
            var list = colorData.toMutableList()
            list.add(0, 0xC2.toByte())
            CommandUtil.sendCustomSceneColor(list.toByteArray())
        } else {
            CommandUtil.sendCustomSceneAll(
                GlobalLight.instance.light.mode,
                GlobalLight.instance.light.subMode,
                GlobalLight.instance.light.bright,
                GlobalLight.instance.light.speed,
                colorData
            )
        }
    }

}
