/*
 * Shows the saved DIY light scenes in a three-column grid followed by one add tile, and pushes the
 * chosen scene to the light. Data is loaded once on first visibility; events then edit, insert,
 * delete or re-send entries in the adapter's list in place. Sending turns a scene's colors into
 * bytes and writes mode, sub-mode, brightness and speed into the shared GlobalLight singleton.
 * sendData reads those values back from there, so sendDIY must set them before calling it. Two
 * product ids get separate commands; the rest get one combined command.
 */
package com.th.qc.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.clj.fastble.utils.HexUtil
import com.fondesa.recyclerviewdivider.DividerDecoration
import com.th.common.base.BaseBindingLifeFragment
import com.th.common.bean.BlueMessage
import com.th.common.bean.QCDIYBean
import com.th.common.protocol.qc.model.GlobalLight
import com.th.common.storage.DBManager
import com.th.common.utils.PidUtil
import com.th.common.utils.RouterUtil
import com.th.common.utils.ScreenUtil
import com.th.common.utils.firebase.FirebaseUtils
import com.th.qc.R
import com.th.qc.command.CommandUtil
import com.th.qc.databinding.FragmentModeDiyListBinding

class ModeDIYListFragment : BaseBindingLifeFragment<FragmentModeDiyListBinding>() {

    private val mAdapter = ModeDIYListAdapter(R.layout.item_diy_list)

    override fun initViewBinding(inflater: LayoutInflater): FragmentModeDiyListBinding = FragmentModeDiyListBinding.inflate(inflater)

    private fun addListener() {
        // The add tile opens the editor with no id. A selected scene opens the editor with its id.
        // An unselected scene becomes selected and is sent at once, so a second tap on it is
        // needed to edit it.
        mAdapter.setOnItemClickListener { _, _, position ->
            val data = mAdapter.data[position]
            if (data.coverImgType == 2) {
                RouterUtil.getInstance().routerActivity(this, "qc/qcDiy")
            } else {
                if (mAdapter.isSelected(position)) {
                    val bundle = Bundle()
                    bundle.putLong("EVENT_QC_DIY_ID", data.id)
                    RouterUtil.getInstance().routerActivity(this, "qc/qcDiy", bundle)
                } else {
                    mAdapter.selectItem(position)
                    sendDIY(data)
                }
            }
        }
    }

    private fun initView() {
        mBinding.rvQcDiy.itemAnimator = null
        mBinding.rvQcDiy.layoutManager = GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false)
        mBinding.rvQcDiy.adapter = mAdapter
        val divider = DividerDecoration.builder(mContext)
            .size(ScreenUtil.dpToPx(18f))
            .color(Color.TRANSPARENT).build()
        divider.addTo(mBinding.rvQcDiy)
    }

    private fun sendDIY(qcDiyBean: QCDIYBean) {
        // Each color adds red, green, blue, a fourth byte and, when the pid supports it, a color
        // index byte. For example, two colors give 2 × 5 = 10 bytes with index support and 8 bytes
        // without it. A null color list gives an empty array.
        val colorList = ArrayList<Byte>()
        qcDiyBean.qcdiyColorList?.forEach { color ->
            colorList.add(Color.red(color.color).toByte())
            colorList.add(Color.green(color.color).toByte())
            colorList.add(Color.blue(color.color).toByte())
            // For type 0 the fixed value 0x65 is sent in place of colorW.
            colorList.add(if (color.type == 0) 0x65 else color.colorW.toByte())
            if (PidUtil.qcDIYSupportRGBIndex()) {
                colorList.add(color.colorIndex.toByte())
            }
        }
        FirebaseUtils.getQC().qcSceneModeCustom(HexUtil.encodeHexStr(colorList.toByteArray()))
        // Only tab positions 0, 1 and 2 set mode 0xC2 with sub-mode 0xC1, 0xC2 or 0xC3. Any other
        // value leaves the previous mode values in GlobalLight untouched, while brightness and
        // speed below are always overwritten.
        when (qcDiyBean.tabPosition) {
            0 -> {
                GlobalLight.getInstance().light.mode = 0xC2
                GlobalLight.getInstance().light.subMode = 0xC1
                GlobalLight.getInstance().subSceneMode = 0xC1
            }
            1 -> {
                GlobalLight.getInstance().light.mode = 0xC2
                GlobalLight.getInstance().light.subMode = 0xC2
                GlobalLight.getInstance().subSceneMode = 0xC2
            }
            2 -> {
                GlobalLight.getInstance().light.mode = 0xC2
                GlobalLight.getInstance().light.subMode = 0xC3
                GlobalLight.getInstance().subSceneMode = 0xC3
            }
        }
        GlobalLight.getInstance().light.bright = qcDiyBean.bright
        GlobalLight.getInstance().light.speed = qcDiyBean.speed
        sendData(colorList.toByteArray())
    }

    private fun sendData(colorData: ByteArray) {
        // P031 and P061 get four separate commands: mode, brightness, speed, then colors. Other
        // products get one combined command carrying the unprefixed color bytes.
        if (PidUtil.isP031() || PidUtil.isP061()) {
            CommandUtil.sendLightMode(GlobalLight.getInstance().light.mode, GlobalLight.getInstance().light.subMode)
            CommandUtil.sendLightBright(GlobalLight.getInstance().light.bright)
            CommandUtil.sendLightSpeed(GlobalLight.getInstance().light.speed)
            val colorList = colorData.toMutableList()
            // Only the separate color command gets 0xc2 prepended, so 10 color bytes go out as 11.
            colorList.add(0, 0xc2.toByte())
            CommandUtil.sendCustomSceneColor(colorList.toByteArray())
        } else {
            CommandUtil.sendCustomSceneAll(
                GlobalLight.getInstance().light.mode,
                GlobalLight.getInstance().light.subMode, GlobalLight.getInstance().light.bright,
                GlobalLight.getInstance().light.speed, colorData
            )
        }
    }

    override fun onEvent(blueMessage: BlueMessage) {
        super.onEvent(blueMessage)
        when (blueMessage.type) {
            "EVENT_UPDATE_SELECT_QC_DIY" -> {
                val diyBean: QCDIYBean = blueMessage.value as QCDIYBean
                val isEdit: Boolean = blueMessage.arg1 as Boolean
                if (isEdit) {
                    // The labeled run lets return@breakTag stop the forEachIndexed at the first
                    // entry whose id matches, and with no match nothing changes. Fields are copied
                    // onto the existing item, so its position and selection stay as they were.
                    run breakTag@{
                        mAdapter.data.forEachIndexed { index, item ->
                            if (item.id == diyBean.id) {
                                item.name = diyBean.name
                                item.cover = diyBean.cover
                                item.coverImgType = diyBean.coverImgType
                                item.qcdiyColorList = diyBean.qcdiyColorList
                                item.tabPosition = diyBean.tabPosition
                                item.bright = diyBean.bright
                                item.speed = diyBean.speed
                                mAdapter.notifyItemChanged(index)
                                return@breakTag
                            }
                        }
                    }
                } else {
                    // Insert before the trailing "add" entry
                    val position = mAdapter.data.size - 1
                    // The new entry is also selected, but it is not sent to the light here.
                    mAdapter.data.add(position, diyBean)
                    mAdapter.notifyItemInserted(position)
                    mAdapter.selectItem(position)
                }
            }
            "EVENT_DELETE_QC_DIY" -> {
                val id: Long = blueMessage.value as Long
                // An id that is not in the list is ignored.
                val index = mAdapter.data.indexOfFirst { it.id == id }
                if (index != -1) {
                    mAdapter.data.removeAt(index)
                    mAdapter.notifyItemRemoved(index)
                }
            }
            "EVENT_CHECK_DIY_SELECT" -> {
                // Re-sends the first selected entry, if any, so the light matches the grid
                // selection.
                run breakTag@{
                    mAdapter.data.forEachIndexed { index, _ ->
                        if (mAdapter.isSelected(index)) {
                            sendDIY(mAdapter.data[index])
                            return@breakTag
                        }
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        addListener()
    }

    override fun onVisible() {
        super.onVisible()
        GlobalLight.getInstance().recordSceneIndex = 2
    }

    override fun onVisibleFirst() {
        super.onVisibleFirst()
        // Which query fills the list depends on GlobalLight's isSupportStore flag.
        val diyList = if (GlobalLight.getInstance().isSupportStore) {
            DBManager.get().queryAllDIYBean()
        } else {
            DBManager.get().queryAllDIYBeanWithoutStrobe()
        }
        // The list is cleared first and the add tile is appended last, so inserts at size - 1 land
        // before it.
        mAdapter.data.clear()
        mAdapter.data.addAll(diyList!!)
        // Trailing entry that opens the DIY editor
        val addDIY = QCDIYBean()
        addDIY.coverImgType = 2
        mAdapter.addData(addDIY)
        mAdapter.notifyDataSetChanged()
    }
}
