/*
 * Screen for choosing a color, either from a color wheel or from a grid of saved colors, and
 * applying it to the selected light segments or to all lights, then sending it over Bluetooth.
 * Picker and grid clicks go through updateSegmentedColor, which repaints segmentView and calls
 * sendColor. sendColor builds RGB plus light-number payloads, packs them with command 4 and sends
 * them through writeDataNotSplit or writeSplitData, and both of those switch the device to light
 * mode first. The segmented flag and selected indices are shared through GlobalData, and
 * brightness comes from MagicProtocol's blueBean. onEvent reacts to brightness, preset-save,
 * pixel-count and preset-apply messages.
 */
package com.th.tvcolor.fragemnts

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.hjq.toast.ToastUtils
import com.th.common.CaiApplication
import com.th.common.adapter.CommonAdapter
import com.th.common.base.BaseBindingLifeFragment
import com.th.common.bean.BlueMessage
import com.th.common.bean.SceneColorBean
import com.th.common.bean.SegmentBean
import com.th.common.databinding.ItemCommonEditColorBinding
import com.th.common.dialog.ColorEditSelectDialog
import com.th.common.dialog.EditNameDialog
import com.th.common.dialog.SingleButtonPromptDialog
import com.th.common.ext.clickNoRepeat
import com.th.common.ext.toIntE
import com.th.common.interfaces.RequestCallback
import com.th.common.storage.DBManager
import com.th.common.utils.BleUtils2
import com.th.common.utils.BluetoothByteUtils
import com.th.common.utils.DeviceSessionManager
import com.th.common.utils.DialogUtils
import com.th.common.utils.GradientShowViewUtil
import com.th.common.utils.RouterUtil
import com.th.common.utils.SharedPrefs
import com.th.segment.SegmentView
import com.th.tvcolor.R
import com.th.tvcolor.command.TVColorCommandUtil
import com.th.tvcolor.data.GlobalData
import com.th.tvcolor.databinding.TvcolorFragmentColorBinding
import com.xiaojinzi.component.support.LogUtil
import protocol.MagicProtocol
import java.util.ArrayList

/**
 * Function: 彩色
 */
class ColorFragment : BaseBindingLifeFragment<TvcolorFragmentColorBinding>() {
    /**
     * Builds a fresh fragment with the given position stored in its arguments under "position". It
     * is an instance method rather than a companion function, so it must be called on an existing
     * ColorFragment.
     */
    fun newInstance(position: Int): ColorFragment{
        val lightFragment = ColorFragment()
        val bdl = Bundle()
        bdl.putInt("position", position)
        lightFragment.arguments = bdl
        return lightFragment
    }

    override fun initViewBinding(inflater: LayoutInflater): TvcolorFragmentColorBinding = TvcolorFragmentColorBinding.inflate(inflater)
    /**
     * Set on each grid tap: true only when the tapped cell was already the highlighted one, which
     * opens the edit dialog instead of applying the color.
     */
    private var isEditStatus: Boolean = false  // 当前是否处于编辑状态
    /**
     * Set back to -1 whenever the wheel reports a change, so a wheel color and a highlighted saved
     * color never appear selected together.
     */
    private var commonColorIndex = -1  // 常用色当前选中颜色的索引  默认-1 未选中
    /**
     * Passed unchanged to ColorEditSelectDialog.show; nothing in this class changes it from 0.
     */
    private var mPickerType: Int = 0  // 颜色选择器类型
    /**
     * Created on the first edit tap and reused for every later edit.
     */
    var mSelectColorDialog: ColorEditSelectDialog? = null
    /**
     * Filled from DBManager in initView and handed to the grid adapter, which renders from this
     * list.
     */
    private var mSceneColorBeanDaoList: MutableList<SceneColorBean> = ArrayList<SceneColorBean>()
    //单个按钮的dialog
    private val mSingleButtonPromptDialog: SingleButtonPromptDialog = SingleButtonPromptDialog()
    //上一次选中的颜色
    private var mCurrentSelColor: Int = -1
    /**
     * Wires the UI controls and must run after initView, because the wheel listener notifies the
     * grid adapter that initView creates.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun addListener() {
        // Every wheel change clears the grid highlight and redraws all cells. The color reaches
        // the segments and the device only when both delayUpload and clearLike are true.
        mBinding.colorPickerWheel.setOnColorChangedListener { color, delayUpload, clearLike ->
            commonColorIndex = -1
            // notifyDataSetChanged is used because the previously highlighted position is not
            // tracked at this point.
            mBinding.listCommonColor.adapter?.notifyDataSetChanged()
            // Both flags must be true before anything is sent, so changes reported with either
            // flag false stop after the grid highlight is cleared.
            if(delayUpload && clearLike){
                updateSegmentedColor(color)
            }
        }

        //分段设置整体设置点击选择checkbox
        mBinding.clSegmentationSet.clickNoRepeat {
            // Tapping the row only flips the checkbox. Its checked-change listener then stores the
            // mode and updates the label and panel.
            mBinding.segmentationCb.isChecked = !mBinding.segmentationCb.isChecked
        }
        //分段设置整体设置
        mBinding.segmentationCb.setOnCheckedChangeListener { compoundButton, tag ->
            GlobalData.setSegmented(tag)
            //刷新ui
            if (tag) {
                //分段设置
                mBinding.segmentationCb.text = getString(R.string.segmented_set)
                // Segmented mode shows the segment editor panel, and whole mode hides it again
                // below.
                GradientShowViewUtil.showSoftness(mBinding.rlSegmentationView)
            } else {
                //整体设置
                mBinding.segmentationCb.text = getString(R.string.intact_set)
                GradientShowViewUtil.hideSoftness(mBinding.rlSegmentationView)
            }
        }
        //排灯选择监听
        mBinding.segmentView.setOnSelectChangedListener(object : SegmentView.SelectChangedListener {
            override fun onSelectChangedListener(
                selectIndexList: List<Int>,
                isClick: Boolean
            ) {
                LogUtil.loge("DayBetter", "--选中--$selectIndexList")
                // The selection is stored globally so that onEvent and onVisible can label only
                // these segments with the brightness value.
                GlobalData.addSelectIndex(selectIndexList)
                // Keeps the button label the opposite of the current state: "deselect all" while
                // everything is selected, otherwise "select all".
                if (mBinding.segmentView.isSelectAll()) {
                    mBinding.allCheck.text = getString(R.string.deselect_all)

                } else {
                    mBinding.allCheck.text = getString(R.string.select_all)
                }
            }
        })
        //全选
        mBinding.allCheck.clickNoRepeat {
            //设置全选
            selectAllOrNot()

        }

        //分段倒计时开关监听
        mBinding.switchCountdown.setOnClickListener {
            //如果是选择排灯数量的全部 不允许打开分段倒计时开关
            if (mBinding.switchCountdown.isChecked && mBinding.segmentView.isSelectAll()) {
                // The click listener runs after the switch has toggled, so isChecked is already
                // the new state. Here it is turned back off when every segment is selected, and
                // the prompt explains why.
                mBinding.switchCountdown.isChecked = false
                mSingleButtonPromptDialog!!.show(
                    childFragmentManager,
                    getString(R.string.hint),
                    getString(R.string.gradient_not_support_when_select_all)
                )
            } else {
                //设置单灯倒计时开关 开启/关闭
                val isClick: ByteArray =  if(!mBinding.switchCountdown.isChecked) byteArrayOf( 0x00) else  byteArrayOf(  0x01)
                // The payload byte is 0x01 when the switch is now on and 0x00 when it is off,
                // packed with command 5.
                val send = BleUtils2.pack(5, *isClick)
                writeDataNotSplit(send)
            }
        }

        //保存预设
        mBinding.tvSavePresets.clickNoRepeat {
            EditNameDialog().run {
                val bundle = Bundle()
                // Name type 2 is passed to the dialog. The preset row itself is written in onEvent
                // when an EVENT_EDIT_SEGMENT_NAME message arrives.
                bundle.putInt("nametype", 2)
                this.setArguments(bundle)
                this.show(this@ColorFragment.childFragmentManager, "EditNameDialog")

            }
        }

        //预设列表
        mBinding.tvPresetList.clickNoRepeat {
            RouterUtil.getInstance().routerActivity(this,"colorTV/segment")
        }
    }

    /**
     * updateSegment runs first so the segment view shows the colors and brightness stored in
     * lightBeans before any user input.
     */
    private fun initView() {
        updateSegment()
        //查询存储的常用色
        mSceneColorBeanDaoList = DBManager.get().querySceneColor()
        //是否设置单灯倒计时
        mBinding.switchCountdown.isChecked = BluetoothByteUtils.byteToHex(
            MagicProtocol.getInstance().blueBean.getBYTE91()
        ) == "01"
        //初始化常用颜色
        mBinding.listCommonColor.run {
            // The saved colors are shown five per row.
            this.layoutManager = GridLayoutManager(activity, 5)
            this.adapter = object : CommonAdapter<SceneColorBean, ItemCommonEditColorBinding>(
                activity,
                mSceneColorBeanDaoList!!
            ) {
                override fun convert(
                    v: ItemCommonEditColorBinding,
                    t: SceneColorBean,
                    position: Int
                ) {
                    v.colorField.setColor(t.color)
                    // Only the cell at commonColorIndex draws as selected and shows the edit icon.
                    // With the default -1, no cell does.
                    v.colorField.setSelectState(commonColorIndex == position)
                    v.ivEdit.visibility = if (commonColorIndex == position) View.VISIBLE else View.GONE
                    v.llContent.clickNoRepeat {
                        // The first tap on a cell selects and applies it, and a second tap on the
                        // same cell opens the editor. For example, with index -1, tapping cell 3
                        // takes the else branch and applies its color; tapping cell 3 again opens
                        // the dialog.
                        isEditStatus =  commonColorIndex == position
                        if (isEditStatus) {
                            if (mSelectColorDialog == null) {
                                mSelectColorDialog = ColorEditSelectDialog()
                            }
                            mSelectColorDialog?.apply {
                                // This check stops a quick repeat tap from showing the same reused
                                // dialog a second time.
                                if (!this.isVisible) {
                                    this.show(
                                        this@ColorFragment.childFragmentManager,
                                        mPickerType,
                                        t,
                                        sureCallback = object : RequestCallback<SceneColorBean> {
                                            @SuppressLint("NotifyDataSetChanged")
                                            override fun result(data: SceneColorBean?) {
                                                if (data != null) {
                                                    // Confirming saves the edited bean to the database,
                                                    // redraws its cell and applies the new color to the
                                                    // lights.
                                                    DBManager.get().sceneColorBeanDao!!.update(data)
                                                    notifyItemChanged(position)
                                                    updateSegmentedColor(data.color)

                                                }
                                            }
                                        },
                                        colorCallback = object:ColorEditSelectDialog.ColorCallback{
                                            override fun onColorCallback(
                                                color: Int,
                                                index: Int
                                            ) {
                                                // This is a live preview while editing: the bean is
                                                // never stored, and only its color is sent.
                                                val colorBean = SceneColorBean(1, 0, color, 0, "")
                                                updateSegmentedColor(colorBean.color)
                                            }
                                        },
                                        colorTempeCallback = object :RequestCallback<Int>{
                                            override fun result(data: Int?) {
                                                if (data != null) {
                                                    val colorBean = SceneColorBean(0, 0, 0, data, "")

                                                    updateSegmentedColor(colorBean.color)
                                                }
                                            }
                                        }
                                    )
                                }
                            }

                        } else {
                            // preIndex is -1 on the first selection, so the first
                            // notifyItemChanged call receives -1.
                            val preIndex = commonColorIndex
                            commonColorIndex = position
                            notifyItemChanged(preIndex)
                            notifyItemChanged(position)
                            // Choosing a different cell applies its stored color right away, with
                            // no dialog.
                            updateSegmentedColor(t.color)

                        }
                    }
                }

                override fun getViewBinding(
                    parent: ViewGroup,
                    viewType: Int
                ): ItemCommonEditColorBinding {
                    // Inflates each cell without attaching it, leaving the RecyclerView to add it
                    // to the parent.
                    return ItemCommonEditColorBinding.inflate(layoutInflater,parent,false)
                }
            }
        }

    }

    /**
     * Function:全选 当前是否是全选
     */
    private fun selectAllOrNot() {
        // Toggles based on the current state: a partial or empty selection becomes all, and a full
        // selection becomes none.
        if (!mBinding.segmentView.isSelectAll()) {
            mBinding.allCheck.text = getString(R.string.deselect_all)
            mBinding.segmentView.selectAllOrNot(true)
        } else {
            mBinding.allCheck.text = getString(R.string.select_all)
            mBinding.segmentView.selectAllOrNot(false)
        }
    }

    /**
     * Function：发送颜色到蓝牙
     */
    private fun sendColor(color: Int){
        //发送格式 红色值 绿色值 蓝色值 （单灯序号）
        val r = Color.red(color)
        // Each channel is 0–255. toByte keeps the low 8 bits, so 200 is stored as -56 but sent as
        // 0xC8.
        val g = Color.green(color)
        val b = Color.blue(color)
        // 选中的灯位
        val selectIndex = mBinding.segmentView.getSelectIndex()
        // In segmented mode an empty selection returns without sending. Whole mode always
        // addresses lights 1 through 20.
        val pixelNum = if (GlobalData.isSegmented()) {
            if (selectIndex.isEmpty()) return
            selectIndex.size

        } else {
            //整体 20盏灯
            20
        }
        //不支持大包写入时 超过12盏需要将发送的数据进行拆分
        if (DeviceSessionManager.getInstance()
                .isSplitWriteLarge || pixelNum <= 12
        ) {
            // This single-frame path is used when isSplitWriteLarge is true or there are 12 lights
            // or fewer. For example, red 0xFF0000 on segments [2,5,7] gives [FF,00,00,02,05,07],
            // which is packed with command 4.
            val valueData = ByteArray(pixelNum + 3)
            valueData[0] = r.toByte()
            valueData[1] = g.toByte()
            valueData[2] = b.toByte()
            //分段发送实际灯位 整体发送全部灯位
            if (GlobalData.isSegmented()) {
                for (i in 0 until pixelNum) {
                    // Segmented mode sends the light numbers exactly as segmentView reports them,
                    // and whole mode sends 1..pixelNum.
                    valueData[3 + i] = selectIndex[i].toByte()
                }
            } else {
                for (i in 0 until pixelNum) {
                    valueData[3 + i] = (i + 1).toByte()
                }
            }
            val send = BleUtils2.pack(4, *valueData)
            writeDataNotSplit(send)
        } else {
            //发送0-12的灯位
            val valueData1 = ByteArray(3 + 12)
            valueData1[0] = r.toByte()
            valueData1[1] = g.toByte()
            valueData1[2] = b.toByte()
            //发送12-xx的灯位
            val valueData2 = ByteArray(3 + (pixelNum - 12))
            valueData2[0] = r.toByte()
            valueData2[1] = g.toByte()
            valueData2[2] = b.toByte()
            // Index i below 12 fills frame one at 3+i. Otherwise it fills frame two at 3+i-12, so
            // for i=12 it writes frame two's byte 3.
            for (i in 0 until pixelNum) {
                if (i < 12) {
                    if (GlobalData.isSegmented()) {
                        valueData1[3 + i] = selectIndex[i].toByte()
                    } else {
                        valueData1[3 + i] = (i + 1).toByte()
                    }
                } else {
                    if (GlobalData.isSegmented()) {
                        valueData2[3 + i - 12] = selectIndex[i].toByte()
                    } else {
                        valueData2[3 + i - 12] = (i + 1).toByte()
                    }
                }
            }

            val send1 = BleUtils2.pack( 4, *valueData1)
            val send2 = BleUtils2.pack(4, *valueData2)

            // Both frames are sent one after the other after a single mode switch.
            writeSplitData(send1, send2)
        }

    }

    /**
     * Function:更新排灯
     */
    private fun updateSegment(){
        // Each entry in lightBeans maps to segment index+1. Its color comes from orderR/G/B and
        // its label from orderLight, each converted with toIntE. An empty list leaves the segment
        // view as it is.
        val newlightBeans = MagicProtocol.getInstance().lightBeans

        if (newlightBeans.isNotEmpty()) {
            for (index in newlightBeans.indices) {
                val lightBean = newlightBeans[index]
                mBinding.segmentView.setSegmentIndexColor(
                    index + 1, Color.rgb(
                        lightBean.orderR.toIntE(), lightBean.orderG.toIntE(),
                        lightBean.orderB.toIntE()
                    )
                )
                mBinding.segmentView.setSegmentIndexText(
                    index + 1,
                    lightBean.orderLight.toIntE()
                )
            }
        }
    }


    /**
     * Function:更新分段颜色
     */
    fun updateSegmentedColor(color: Int) {
        // The color is remembered so that switchToLight can resend it later.
        mCurrentSelColor = color
        // Segmented mode repaints only the selected segments, and whole mode repaints all of them.
        // Either way the color is then sent to the device.
        if (GlobalData.isSegmented()) {
            //分段
            mBinding.segmentView.setSegmentColor(color)
        } else {
            //整体
            mBinding.segmentView.setAllSegmentColor(color)
        }
        //发送颜色
        sendColor(color)
    }

    /**
     * Function:不拆分写入
     */
    private fun writeDataNotSplit(sendData: ByteArray) {
        //发送前先切换模式
        TVColorCommandUtil.switchToLight()
        // The device is switched to light mode before the data goes out, so every color or
        // countdown write is preceded by this command.
        DeviceSessionManager.getInstance()
            .sendData(sendData)

    }

    /**
     * Function:拆分写入
     */
    private fun writeSplitData(send1: ByteArray, send2: ByteArray) {
        TVColorCommandUtil.switchToLight()
        DeviceSessionManager.getInstance().sendData(send1)
        DeviceSessionManager.getInstance().sendData(send2)

    }

    /**
     * toByte keeps only the low 8 bits, so 300 would be sent as 44.
     */
    private fun absoluteLight(absolute: Int){
        TVColorCommandUtil.setAbsoluteLight(absolute.toByte())
    }

    override fun onEvent(blueMessage: BlueMessage) {
        super.onEvent(blueMessage)
        // Messages are dispatched by their type string, and types not listed here are ignored
        // after the base handling.
        when (blueMessage.getType()) {
            //亮度
            "lightcolor", "EVENT_TVCOLOR_SET_BRIGHTNESS" -> {
                // Brightness is applied only while this page is visible. onVisible reapplies it
                // from blueBean when the page becomes visible.
                if (isVisibleToUser()) {
                    // The raw brightness byte is converted to an int by way of its hex text, and
                    // that value is shown on the brightness view and segment labels.
                    val absoluteLight = MagicProtocol.getInstance().blueBean.getBYTE4()
                    val brightnessValue = BluetoothByteUtils.hexStringToInt(
                        BluetoothByteUtils.byteToHex(absoluteLight)
                    )
                    mBinding.brightnessView.setBrightnessValue(brightnessValue)

                    // Segmented mode uploads the value and labels the selected segments. Whole
                    // mode sends the raw byte as absolute brightness and labels all 20 segments.
                    if (GlobalData.isSegmented()) {
                        //上传亮度 同步更新排灯
                        TVColorCommandUtil.uploadLight(brightnessValue)
                        val selectIndexList = GlobalData.selectIndex
                        for (index: Int in selectIndexList) {
                            mBinding.segmentView.setSegmentIndexText(index, brightnessValue)
                        }
                    } else {
                        TVColorCommandUtil.setAbsoluteLight(absoluteLight)
                        for (index in 1..20) {
                            mBinding.segmentView.setSegmentIndexText(index, brightnessValue)
                        }
                    }
                }
            }
            "EVENT_EDIT_SEGMENT_NAME" -> {
                val segmentName = blueMessage.getName()
                val segmentBean = SegmentBean()
                segmentBean.setName(segmentName)
                // The preset stores the segment editor's JSON and the current pixel count under
                // the entered name.
                segmentBean.setSegmentInfo(mBinding.segmentView.toJson())
                segmentBean.setPixelNum(MagicProtocol.getInstance().blueBean.getCurrentPixel())
                DBManager.get().getSegmentBeanDao().insert(segmentBean)
                //第一次点击保存预设需要弹窗提示
                if (SharedPrefs.getBooleanValueOr("firstSegmentSaveTip", true)) {
                    SharedPrefs.setBooleanValue("firstSegmentSaveTip", false)
                    DialogUtils.showKnowDialog(CaiApplication.getInstance().currentActivity,
                        getString(R.string.segment_save_success_first_tip))
                } else {
                    ToastUtils.show(R.string.successfully_saved)
                }
            }
            "READ_PIXEL" -> {
                updateSegment()
                // The message value is cast to Int, and the cast throws if it holds any other
                // type. Segments are repainted, limited to this count, then all selected.
                val  pixelNum: Int = blueMessage.getValue() as Int
                //设置排灯数量
                mBinding.segmentView.setMaxSupportSegment(pixelNum)
                //全选排灯
                mBinding.segmentView.selectAllOrNot(true)
            }
            "EVENT_SEND_SEGMENT" -> {
                //应用分段
                val segmentInfo: String = blueMessage.getValue() as String
                //修改到分段编辑器中
                mBinding.segmentView.fromJson(segmentInfo)
                //应用之后全选
                mBinding.segmentView.selectAllOrNot(true)
                TVColorCommandUtil.switchToLight()
            }
        }
    }

    /**
     * initView runs before addListener, so the countdown switch's initial isChecked sends nothing;
     * its click listener ignores programmatic changes.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        addListener()
    }

    /**
     * Refreshes the brightness display and segment labels from blueBean without sending anything
     * to the device.
     */
    override fun onVisible() {
        super.onVisible()
        val brightnessValue = BluetoothByteUtils.hexStringToInt(
            BluetoothByteUtils.byteToHex(
                MagicProtocol.getInstance().blueBean.getBYTE4()
            )
        )
        mBinding.brightnessView.setBrightnessValue(brightnessValue)

        // This uses the same labeling rule as the brightness branch of onEvent: selected segments
        // when segmented, otherwise segments 1–20.
        if (GlobalData.isSegmented()) {
            val selectIndexList = GlobalData.selectIndex
            for (index in selectIndexList) {
                mBinding.segmentView.setSegmentIndexText(index, brightnessValue)
            }
        } else {
            for (index in 1..20) {
                mBinding.segmentView.setSegmentIndexText(index, brightnessValue)
            }
        }

    }

    /**
     * Resends the last applied color through updateSegmentedColor. If none has been applied since
     * creation, the value is still -1 and nothing is sent.
     */
    fun switchToLight(){
        if(mCurrentSelColor != -1){
            updateSegmentedColor(mCurrentSelColor)
        }
    }
}
