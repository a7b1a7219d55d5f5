/*
 * Lets the user pick the scene a touch button will store, in one of four categories: colour, white
 * light, mode or DIY. Picker, list and tab events build a fresh PatLightBean for the active
 * category, and most of them also send a BLE preview frame to the lamp. Save posts the bean for
 * mCurrentClassType as an "EVENT_PAT_LIGHT_SCENE_SAVE" BlueMessage on EventBus and closes the
 * screen. Mode tabs come first from the local database or cache and are then rebuilt from the
 * network. DIY entries come from the database. onCreate must load the colour list before initView
 * hands it to the adapter.
 */
package com.th.hc.activity

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.clj.fastble.utils.HexUtil
import com.google.android.material.tabs.TabLayout
import com.hjq.http.EasyHttp
import com.hjq.http.listener.OnUpdateListener
import com.hjq.toast.ToastUtils
import com.th.common.adapter.CommonAdapter
import com.th.common.base.BaseBindingActivity
import com.th.common.bean.BlueMessage
import com.th.common.bean.DiyAddModeData
import com.th.common.bean.LightBean
import com.th.common.bean.ModelItem
import com.th.common.bean.ModelTab
import com.th.common.bean.PatLightBean
import com.th.common.bean.SceneColorBean
import com.th.common.cache.HCCache
import com.th.common.cache.ModelInit
import com.th.common.databinding.ItemCommonEditColorBinding
import com.th.common.dialog.ColorEditSelectDialog
import com.th.common.ext.clickNoRepeat
import com.th.common.ext.initFragment
import com.th.common.http.model.HttpData
import com.th.common.http.model.RequestHandler
import com.th.common.interfaces.RequestCallback
import com.th.common.protocol.ProtocolManager
import com.th.common.storage.DBManager
import com.th.common.utils.AppUtils
import com.th.common.utils.BleUtils2
import com.th.common.utils.DeviceSessionManager
import com.th.common.utils.PidUtil
import com.th.common.utils.SharedPrefs
import com.th.common.utils.UploadUtil
import com.th.common.utils.firebase.FirebaseUtils
import com.th.common.widget.ArcSeekBar
import com.th.common.widget.ColorGridPicker
import com.th.common.widget.ColorTargetWheel
import com.th.common.widget.HSVRingColorView
import com.th.hc.R
import com.th.hc.adapters.TouchButtonDiyAdapter
import com.th.hc.api.ModeClassApi
import com.th.hc.api.UploadDIYCoverApi
import com.th.hc.command.HCCommandUtil
import com.th.hc.databinding.HcActivityTouchButtonSceneSelBinding
import com.th.hc.fragemnts.ModeClassicsFragment
import com.th.hc.fragemnts.ModeOtherFragment
import com.th.hc.request.ResourceRepository
import com.xiaojinzi.component.anno.RouterAnno
import com.xiaojinzi.component.support.LogUtil
import org.greenrobot.eventbus.EventBus
import protocol.MagicProtocol
import java.util.ArrayList
import java.util.Locale
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.asFlow

/**
 * 轻触按钮 - 场景 - 调色
 */
@RouterAnno(
    hostAndPath = "hc/TouchButtonSceneSel"
)
/**
 * Shared state links the handlers: mCurrentClassType picks which of the four beans Save posts, and
 * mPickerType picks which colour picker is visible. Every handler that changes a bean first
 * replaces it with a new instance, so a bean holds only what the latest interaction wrote.
 */
class TouchButtonSceneSelActivity : BaseBindingActivity<HcActivityTouchButtonSceneSelBinding>() {

    /**
     * Set to 0 colour, 1 white, 2 mode or 3 DIY by the colorTypeTab callbacks. Save's when has no
     * branch for any other value, so Save then does nothing.
     */
    private var mCurrentClassType = 0

    private var isEditStatus: Boolean = false

    /**
     * refreshPicker has no branch for 2, so that value would leave every picker's visibility and
     * checked state as it was.
     */
    private var mPickerType: Int = 0 //0: wheel; 1: ring; 3: sector; 4: grid

    /**
     * Assigned only in loadDiyData, so reading it before onCreate reaches that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mTouchButtonDiyAdapter: TouchButtonDiyAdapter

    /**
     * initData replaces this reference with the database list. The common colour adapter captures
     * whatever reference exists when initView runs, so initData must come first or the grid shows
     * the empty list.
     */
    private var mSceneColorBeanDaoList: MutableList<SceneColorBean> = ArrayList()

    /**
     * Adapter position of the highlighted common colour. -1 means none, which is the state until
     * the first click.
     */
    private var commonColorIndex: Int = -1

    private var mSelectColorDialog = ColorEditSelectDialog()

    //轻触按钮
    private var mPatLightColorBean: PatLightBean? = null
    /**
     * Each of the four beans stays null until the user interacts with its category. Save then
     * shows a "select" toast instead of posting.
     */
    private var mPatLightWhiteBean: PatLightBean? = null
    private var mPatLightModeBean: PatLightBean? = null
    private var mPatLightDIYBean: PatLightBean? = null

    private fun initView() {
        // Fills listInt with the lamp numbers 1 to 20. lifecycleScope runs on the main thread and
        // this flow never suspends, so the list is filled as the coroutine starts. Every later
        // call to initView would append another twenty numbers.
        lifecycleScope.launch {
            (1..20).asFlow().collect {
                listInt.add(it)
            }
        }
        // Five-column grid of saved colours. Each cell shows its colour and a selection ring, and
        // its edit icon is hidden.
        mBinding.rvCommonColor.apply {
            layoutManager = GridLayoutManager(this@TouchButtonSceneSelActivity, 5)
            adapter = object : CommonAdapter<SceneColorBean, ItemCommonEditColorBinding>(
                context,
                mSceneColorBeanDaoList
            ) {
                override fun convert(
                    binding: ItemCommonEditColorBinding,
                    item: SceneColorBean,
                    position: Int
                ) {
                    binding.apply {
                        colorField.setColor(item.getColor())
                        colorField.setSelectState(commonColorIndex == position)
                        ivEdit.visibility = View.GONE
                        // A tap moves the highlight, builds a new colour bean, sends a preview
                        // frame and stores the colour's hex value and its saved index in the bean.
                        llContent.setOnClickListener {
                            val last = commonColorIndex
                            commonColorIndex = position
                            // Both the old and the new cell are redrawn so only one cell shows as
                            // selected.
                            notifyItemChanged(last)
                            notifyItemChanged(position)
                            // The bean is replaced here, before the setters below run, so the
                            // color and index land on the bean Save will post.
                            checkPatColorBean()
                            writeShakeBle(item.getColor())
                            // intColorToHex drops alpha and pads to six uppercase digits. For
                            // example, 0xFFFF8000 becomes "FF8000" and 0xFF0000FF becomes
                            // "0000FF".
                            val hexColor: String = intColorToHex(item.getColor())
                            mPatLightColorBean?.setPatLightColor(hexColor)
                            mPatLightColorBean?.setPatLightIndex(item.getIndex())
                        }
                    }
                }

                override fun getViewBinding(
                    parent: ViewGroup,
                    viewType: Int
                ): ItemCommonEditColorBinding {
                    return ItemCommonEditColorBinding.inflate(
                        this@TouchButtonSceneSelActivity.layoutInflater,
                        parent,
                        false
                    )
                }
            }
        }
        // mPickerType starts at 0, so the wheel is the first visible picker.
        refreshPicker()

        // These tabs sit above the mode pager. They only toggle bold text here; switching pages
        // comes from setupWithViewPager in loadLocal and saveModelClass.
        mBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                LogUtil.loge("zhujian===tab.position==>" + tab.position)
                updateTabStyle(tab, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                updateTabStyle(tab, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
                // 再次点击时的操作
            }
        })
        // 初始化时，手动调用，以确保默认选中的标签样式是正确的
        mBinding.tabLayout.getTabAt(mBinding.tabLayout.selectedTabPosition)?.let { tab ->
            updateTabStyle(tab, true)
        }
    }

    /**
     * Looks up the tab's default text view. A tab with a custom view that lacks android.R.id.text1
     * gets no styling. The text colour is the same for selected and unselected tabs.
     */
    private fun updateTabStyle(tab: TabLayout.Tab, isSelected: Boolean) {
        // 获取Tab中的文本View
        val tabText: TextView? = tab.view.findViewById(android.R.id.text1)
        tabText?.let {
            // 根据是否选中更新样式
            if (isSelected) {
                it.setTypeface(it.typeface, Typeface.BOLD)
            } else {
                it.setTypeface(it.typeface, Typeface.NORMAL)
            }
            // 设置文本颜色（可选）
            it.setTextColor(ContextCompat.getColorStateList(it.context, R.color.color_333333))
        }
    }

    private fun addListener() {
        // The four callbacks run in the order colour, white, mode, DIY. The mode and DIY branches
        // set only four containers, so pickerRingCold, clType and layoutColorCommon keep whatever
        // state the previous tab left.
        mBinding.colorTypeTab.addTabClickCallback({
            //color
            mCurrentClassType = 0
            mBinding.llDiscWhiteLight.visibility = View.VISIBLE
            mBinding.llMode.visibility = View.GONE
            mBinding.rvDIY.visibility = View.GONE
            mBinding.rlColorWidgets.visibility = View.VISIBLE
            mBinding.pickerRingCold.visibility = View.GONE
            mBinding.clType.visibility = View.VISIBLE
            mBinding.layoutColorCommon.visibility = View.VISIBLE
        }, {
            //white
            mCurrentClassType = 1
            mBinding.llDiscWhiteLight.visibility = View.VISIBLE
            mBinding.llMode.visibility = View.GONE
            mBinding.rvDIY.visibility = View.GONE
            mBinding.rlColorWidgets.visibility = View.GONE
            mBinding.pickerRingCold.visibility = View.VISIBLE
            mBinding.clType.visibility = View.GONE
            mBinding.layoutColorCommon.visibility = View.GONE
        }, {
            //mode
            mCurrentClassType = 2
            mBinding.llDiscWhiteLight.visibility = View.GONE
            mBinding.llMode.visibility = View.VISIBLE
            mBinding.rvDIY.visibility = View.GONE
            mBinding.rlColorWidgets.visibility = View.GONE
        }, {
            //diy
            mCurrentClassType = 3
            mBinding.llDiscWhiteLight.visibility = View.GONE
            mBinding.llMode.visibility = View.GONE
            mBinding.rvDIY.visibility = View.VISIBLE
            mBinding.rlColorWidgets.visibility = View.GONE
        }
        )

        // Switching picker previews that picker's current colour through upload, which sends
        // per-lamp frames built from listInt. The bean stores index 0 for the wheel and the ring,
        // and the picker's own index for the sector and the grid.
        mBinding.ivPickerWheel.clickNoRepeat {
            mPickerType = 0
            refreshPicker()
            //protocol
            checkPatColorBean()
            val intColor = mBinding.pickerWheel.color
            upload(intColor)
            val hexColor: String = intColorToHex(intColor)
            mPatLightColorBean?.setPatLightColor(hexColor)
            mPatLightColorBean?.setPatLightIndex(0)
        }
        mBinding.ivPickerRing.clickNoRepeat {
            mPickerType = 1
            refreshPicker()
            //protocol
            checkPatColorBean()
            val intColor = mBinding.colorView.color
            upload(intColor)
            val hexColor: String = intColorToHex(intColor)
            mPatLightColorBean?.setPatLightColor(hexColor)
            mPatLightColorBean?.setPatLightIndex(0)
        }

        mBinding.ivPickerSector.clickNoRepeat {
            mPickerType = 3
            refreshPicker()
            //protocol
            checkPatColorBean()
            val intColor = mBinding.pickerSector.color
            upload(intColor)
            val index: Int = mBinding.pickerSector.getIndex()
            val hexColor: String = intColorToHex(intColor)
            mPatLightColorBean?.setPatLightColor(hexColor)
            mPatLightColorBean?.setPatLightIndex(index)
        }
        mBinding.ivPickerGrid.clickNoRepeat {
            mPickerType = 4
            refreshPicker()
            //protocol
            checkPatColorBean()
            val intColor = mBinding.pickerGrid.getColor()
            upload(intColor)
            val index: Int = mBinding.pickerGrid.getIndex()
            val hexColor: String = intColorToHex(intColor)
            mPatLightColorBean?.setPatLightColor(hexColor)
            mPatLightColorBean?.setPatLightIndex(index)
        }

        // 取色器实时监听
        mBinding.pickerWheel.setOnColorChangedListener { color, isManual, isUp ->
            setRGBViewValue(
                Color.red(color),
                Color.green(color),
                Color.blue(color)
            )
            // The RGB readout follows every change. The bean and the BLE frame are updated only on
            // a manual change that ends with the finger lifted, so a drag sends one frame at
            // release.
            if (isManual && isUp) {
                //protocol
                checkPatColorBean()
                val hexColor: String = intColorToHex(color)
                mPatLightColorBean?.setPatLightColor(hexColor)
                mPatLightColorBean?.setPatLightIndex(0)
                writeShakeBle(mBinding.pickerWheel.color)
            }
        }

        // onColorSelect only updates the readout while the user drags. onTouchUp commits the
        // colour and sector index to a new bean and sends a preview frame.
        mBinding.pickerSector.setOnSelectColorListener(object : ColorTargetWheel.OnSelectColorListener {
            override fun onColorSelect(color: Int, index: Int) {
                setRGBViewValue(
                    Color.red(color),
                    Color.green(color),
                    Color.blue(color)
                )
            }

            override fun onTouchUp(color: Int, index: Int) {
                setRGBViewValue(
                    Color.red(color),
                    Color.green(color),
                    Color.blue(color)
                )
                //protocol
                checkPatColorBean()
                val hexColor: String = intColorToHex(color)
                mPatLightColorBean?.setPatLightColor(hexColor)
                mPatLightColorBean?.setPatLightIndex(index)
                writeShakeBle(color)
            }
        })

        // Same split as the sector picker: selecting only updates the readout, and touch-up
        // commits and sends.
        mBinding.pickerGrid.setOnSelectColorListener(object : ColorGridPicker.OnSelectColorListener {
            override fun onColorSelect(color: Int, index: Int) {
                setRGBViewValue(
                    Color.red(color),
                    Color.green(color),
                    Color.blue(color)
                )
            }

            override fun onTouchUp(color: Int, index: Int) {
                setRGBViewValue(
                    Color.red(color),
                    Color.green(color),
                    Color.blue(color)
                )
                //protocol
                checkPatColorBean()
                val hexColor: String = intColorToHex(color)
                mPatLightColorBean?.setPatLightColor(hexColor)
                mPatLightColorBean?.setPatLightIndex(index)
                writeShakeBle(color)
            }
        })

        // Only onColorSelected commits. The bean's hex is built from the reported channels, while
        // the frame sent uses colorView.color.
        mBinding.colorView.setOnColorChangeListener(object : HSVRingColorView.RingColorListener {
            override fun onColorSelected(red: Int, green: Int, blue: Int) {
                //protocol
                checkPatColorBean()
                val hexColor: String = intColorToHex(Color.rgb(red, green, blue))
                mPatLightColorBean?.setPatLightColor(hexColor)
                mPatLightColorBean?.setPatLightIndex(0)
                writeShakeBle(mBinding.colorView.color)
            }

            override fun onActionDown() {
            }

            override fun onColorSelecting(red: Int, green: Int, blue: Int, alpha: Int) {
            }

            override fun onColorChanged(newColor: Int) {
            }
        })

        // Builds a white bean whose warm value is 255 minus the percent and whose cool value is
        // the percent, both as decimal strings. For example, percent 200 stores warm "55" and cool
        // "200" and sends writeCW(200). The colour field is the ring colour's three bytes
        // hex-encoded by HexUtil.
        mBinding.pickerRingCold.setColdPercentCallback { percent ->
            //protocol
            checkPatWhiteBean()
            val color = mBinding.pickerRingCold.getColor()
            val hexColor = HexUtil.encodeHexStr(
                byteArrayOf(
                    Color.red(color).toByte(),
                    Color.green(color).toByte(),
                    Color.blue(color).toByte()
                )
            )
            mPatLightWhiteBean?.setPatLightColor(hexColor)
            mPatLightWhiteBean?.setPatLightWarmWhite((255 - percent).toString())
            mPatLightWhiteBean?.setPatLightCoolWhite(percent.toString())
            HCCommandUtil.writeCW(percent)
        }

        // Only the stop-tracking callback acts, repeating the percent callback's work with
        // seekBar.progress. Progress changes during the drag are ignored.
        mBinding.pickerRingCold.setOnProgressChangeListener(object : ArcSeekBar.OnProgressChangeListener {
            override fun onProgressChanged(
                seekBar: ArcSeekBar,
                progress: Int,
                fromUser: Boolean
            ) {
            }

            override fun onStartTrackingTouch(seekBar: ArcSeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: ArcSeekBar) {
                //protocol
                checkPatWhiteBean()
                val color = seekBar.getColor()
                val hexColor = HexUtil.encodeHexStr(
                    byteArrayOf(
                        Color.red(color).toByte(),
                        Color.green(color).toByte(),
                        Color.blue(color).toByte()
                    )
                )
                mPatLightWhiteBean?.setPatLightColor(hexColor)
                mPatLightWhiteBean?.setPatLightWarmWhite((255 - seekBar.progress).toString())
                mPatLightWhiteBean?.setPatLightCoolWhite(seekBar.progress.toString())
                HCCommandUtil.writeCW(seekBar.progress)
            }
        })

        // A non-null bean for the current category is posted and the screen finishes; a null one
        // only shows a prompt and the screen stays open. The mode branch keeps the title from the
        // mode item and toasts that title. The DIY branch finishes only after uploadDIYCover
        // returns a non-empty URL, which replaces the bean's icon before posting.
        mBinding.tvSave.clickNoRepeat(onClick = {

            when (mCurrentClassType) {
                0 -> {
                    mPatLightColorBean?.let {
                        it.setPatLightTitle(getString(R.string.colorful_light))
                        EventBus.getDefault()
                            .post(BlueMessage("EVENT_PAT_LIGHT_SCENE_SAVE", it))
                        ToastUtils.show(R.string.successfully_saved)
                        finish()
                    } ?: ToastUtils.show(getString(R.string.select_color))
                }

                1 -> {
                    mPatLightWhiteBean?.let {
                        it.setPatLightTitle(getString(R.string.white_light))
                        EventBus.getDefault()
                            .post(BlueMessage("EVENT_PAT_LIGHT_SCENE_SAVE", it))
                        ToastUtils.show(R.string.successfully_saved)
                        finish()
                    } ?: ToastUtils.show(getString(R.string.select_white_light))
                }

                2 -> {
                    mPatLightModeBean?.let {
                        EventBus.getDefault()
                            .post(BlueMessage("EVENT_PAT_LIGHT_SCENE_SAVE", it))
                        ToastUtils.show(it.getPatLightTitle())
                        finish()
                    } ?: ToastUtils.show(getString(R.string.select_mode))
                }

                3 -> {
                    mPatLightDIYBean?.let {
                        val uri = it.getPatLightIcon()
                        uploadDIYCover(uri) { url ->
                            it.setPatLightIcon(url)
                            EventBus.getDefault()
                                .post(BlueMessage("EVENT_PAT_LIGHT_SCENE_SAVE", it))
                            ToastUtils.show(R.string.successfully_saved)
                            finish()
                        }
                    } ?: ToastUtils.show(getString(R.string.select_diy))
                }
            }

        })

    }

    /**
     * Supplies the inflated binding the base class exposes as mBinding.
     */
    override fun initViewBinding(): HcActivityTouchButtonSceneSelBinding {
        return HcActivityTouchButtonSceneSelBinding.inflate(layoutInflater)
    }

    /**
     * Must run before initView, because the adapter keeps the list reference it is given.
     */
    private fun initData() {
        mSceneColorBeanDaoList = DBManager.get().querySceneColor()
    }

    /**
     * Shows only the picker that matches mPickerType, hiding the others as INVISIBLE so the layout
     * keeps their space, and checks the matching switch button.
     */
    private fun refreshPicker() {
        when (mPickerType) {
            0 -> {
                mBinding.pickerWheel.visibility = View.VISIBLE
                mBinding.colorView.visibility = View.INVISIBLE
                mBinding.pickerSector.visibility = View.INVISIBLE
                mBinding.pickerGrid.visibility = View.INVISIBLE
                mBinding.ivPickerWheel.isChecked = true
                mBinding.ivPickerRing.isChecked = false
                mBinding.ivPickerSector.isChecked = false
                mBinding.ivPickerGrid.isChecked = false
            }

            1 -> {
                mBinding.pickerWheel.visibility = View.INVISIBLE
                mBinding.colorView.visibility = View.VISIBLE
                mBinding.pickerSector.visibility = View.INVISIBLE
                mBinding.pickerGrid.visibility = View.INVISIBLE
                mBinding.ivPickerWheel.isChecked = false
                mBinding.ivPickerRing.isChecked = true
                mBinding.ivPickerSector.isChecked = false
                mBinding.ivPickerGrid.isChecked = false
            }

            3 -> {
                mBinding.pickerWheel.visibility = View.INVISIBLE
                mBinding.colorView.visibility = View.INVISIBLE
                mBinding.pickerSector.visibility = View.VISIBLE
                mBinding.pickerGrid.visibility = View.INVISIBLE
                mBinding.ivPickerWheel.isChecked = false
                mBinding.ivPickerRing.isChecked = false
                mBinding.ivPickerSector.isChecked = true
                mBinding.ivPickerGrid.isChecked = false
            }

            4 -> {
                mBinding.pickerWheel.visibility = View.INVISIBLE
                mBinding.colorView.visibility = View.INVISIBLE
                mBinding.pickerSector.visibility = View.INVISIBLE
                mBinding.pickerGrid.visibility = View.VISIBLE
                mBinding.ivPickerWheel.isChecked = false
                mBinding.ivPickerRing.isChecked = false
                mBinding.ivPickerSector.isChecked = false
                mBinding.ivPickerGrid.isChecked = true
            }
        }

    }

    /**
     * Lamp numbers copied into each frame by upload. Each value i also addresses MagicProtocol's
     * lightBeans at index i - 1 when the local copy is updated.
     */
    var listInt: MutableList<Int> = mutableListOf()

    //发送非拆包的颜色数据
    private fun packNoSplitColorData(dataR: Int, dataG: Int, dataB: Int, colorSize: Int) {
        // Frame payload: R, G, B, then colorSize lamp numbers, plus an index byte and a zero byte
        // when the device supports RGB index. With 20 lamps that is 25 bytes with the index and 23
        // without. colorSize must not exceed listInt.size.
        val colors: ByteArray =
            if (DeviceSessionManager.getInstance().supportsRgbIndex()) ByteArray(colorSize + 5) else ByteArray(
                colorSize + 3
            )
        colors[0] = dataR.toByte()
        colors[1] = dataG.toByte()
        colors[2] = dataB.toByte()
        for (i in 0..<colorSize) {
            colors[i + 3] = listInt[i].toByte()
        }
        if (DeviceSessionManager.getInstance().supportsRgbIndex()) {
            colors[colors.size - 2] = mColorIndex.toByte()
            colors[colors.size - 1] = 0
        }
        // The payload is spread into BleUtils2.pack as varargs under command byte 4, the same
        // command writeShakeBle uses.
        val data = BleUtils2.pack(4.toByte(), *colors.copyOf(colors.size))
        writeDataNotSplit(data)
    }

    /**
     * Records the last colour passed to upload.
     */
    private var mColor = 0
    private var mColorIndex = 0


    /**
     * Sends the colour to every lamp in listInt. ProtocolManager.judgeType picks one of the two
     * lambdas; this class only supplies them. The second lambda may split the frame in two. Both
     * paths finish by copying R, G and B into the local light beans.
     */
    private fun upload(
        mColor: Int
    ) {
        this.mColor = mColor
        val dataR: Int = Color.red(mColor)
        val dataG: Int = Color.green(mColor)
        val dataB: Int = Color.blue(mColor)
        val colorSize: Int = listInt.size
        ProtocolManager.getInstance().judgeType({

            packNoSplitColorData(dataR, dataG, dataB, colorSize)

        }, {
            // Splits only when the device is not set for large split writes and there are more
            // than 12 lamps. With 20 lamps, frame one has RGB plus lamps 1 to 12 (15 bytes). Frame
            // two has RGB plus lamps 13 to 20 (11 bytes, or 13 with the index and zero bytes).
            if (!DeviceSessionManager.getInstance().isSplitWriteLarge && colorSize > 12) {
                var colors1: ByteArray? = null
                val split1 = 12
                val colors1Size = split1 + 3
                val split2 = colorSize - split1
                var colors2: ByteArray? = null
                colors1 = ByteArray(colors1Size)
                colors2 =
                    if (DeviceSessionManager.getInstance().supportsRgbIndex()) ByteArray(split2 + 5) else ByteArray(
                        split2 + 3
                    )
                // Both frames repeat the RGB bytes, so each one can be applied on its own. Only
                // the second frame carries the index bytes.
                colors1[0] = dataR.toByte()
                colors1[1] = dataG.toByte()
                colors1[2] = dataB.toByte()
                for (i in 0..<split1) {
                    colors1[i + 3] = listInt[i].toByte()
                }
                colors2[0] = dataR.toByte()
                colors2[1] = dataG.toByte()
                colors2[2] = dataB.toByte()
                var k = 0
                var i = split1
                while (i < colorSize) {
                    colors2[k + 3] = listInt[i].toByte()
                    k++
                    i++
                }
                if (DeviceSessionManager.getInstance().supportsRgbIndex()) {
                    colors2[colors2.size - 2] = mColorIndex.toByte()
                    colors2[colors2.size - 1] = 0
                }

                val send1 = BleUtils2.pack(
                    4.toByte(),
                    *colors1.copyOf(colors1.size)
                )
                val send2 = BleUtils2.pack(
                    4.toByte(),
                    *colors2.copyOf(colors2.size)
                )
                writeSplitData(send1, send2)
            } else {
                packNoSplitColorData(dataR, dataG, dataB, colorSize)
            }

        })

        //更新本地的shadowdata数据
        for (i in listInt) {
            // A lamp number without a matching entry in lightBeans throws. The exception is
            // printed and the loop moves on, so the other lamps are still updated.
            try {
                val bean: LightBean = MagicProtocol.getInstance().lightBeans.get(i - 1)
                bean.setOrderR(dataR.toByte())
                bean.setOrderG(dataG.toByte())
                bean.setOrderB(dataB.toByte())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }


    /**
     * The light-mode switch command goes out before the colour frame.
     */
    private fun writeDataNotSplit(sendData: ByteArray) {

        HCCommandUtil.switchToLight()

        DeviceSessionManager.getInstance().sendData(sendData)
    }

    /**
     * The two frames go out in order, after the same light-mode switch as the unsplit path.
     */
    private fun writeSplitData(send1: ByteArray, send2: ByteArray) {
        HCCommandUtil.switchToLight()

        DeviceSessionManager.getInstance().sendData(send1)
        DeviceSessionManager.getInstance().sendData(send2)
    }

    /**
     * Shows the channels in the RGB readout only. Nothing is sent to the device.
     */
    private fun setRGBViewValue(red: Int, green: Int, blue: Int) {
        mBinding.rgbGroup.apply {
            setColor(red, green, blue)
        }
    }

    //16进制颜色转RGB
    fun hexToRgb(hexColor: String): Triple<Int, Int, Int> {
        // 缺少 # 号时补上
        val color = if (hexColor.startsWith("#")) hexColor else "#$hexColor"
        // 解析 ARGB
        val argb = Color.parseColor(color)
        // 提取 RGB
        val red = Color.red(argb)
        // For "FF8000" the method adds the missing "#", parses it to 0xFFFF8000 and returns (255,
        // 128, 0). Color.parseColor throws IllegalArgumentException for text it cannot parse.
        val green = Color.green(argb)
        val blue = Color.blue(argb)
        return Triple(red, green, blue)
    }

    //RGB颜色转16进制
    fun intColorToHex(color: Int): String {
        // 只取RGB部分 (忽略alpha通道)
        val rgb = color and 0x00FFFFFF
        // 转换为6位大写十六进制 (补零)
        return String.format("%06X", rgb)
    }

    //shake
    fun writeShakeBle(color: Int) {
        // Fixed 25-byte frame: R, G, B, lamp bytes 1..20, then two zero bytes. The size does not
        // depend on supportsRgbIndex or listInt, and no switchToLight call is made first.
        val colors = ByteArray(25)
        // Channels are 0 to 255 and toByte wraps values above 127 to negatives, but the bits sent
        // are the same. For example, red 200 becomes -56, which is sent as 0xC8.
        val dataR = Color.red(color).toByte()
        val dataG = Color.green(color).toByte()
        val dataB = Color.blue(color).toByte()
        colors[0] = dataR
        colors[1] = dataG
        colors[2] = dataB
        // Payload positions 3 to 22 hold lamp numbers 1 to 20.
        for (i in 0..<20) {
            colors[i + 3] = (i + 1).toByte()
        }
        colors[23] = 0
        colors[24] = 0
        // Sent directly without splitting, so the whole 25-byte frame goes out in one packet under
        // command 4.
        DeviceSessionManager.getInstance().sendData(BleUtils2.pack(4.toByte(), *colors.copyOf(colors.size)))
    }

    /**
     * String resource the base class shows as the screen title.
     */
    override fun titleResId(): Int {
        return R.string.touch_button_settings
    }

    override fun leftClick() {
        super.leftClick()
    }

    /**
     * Order matters: initData before initView so the grid gets the database list, initView and
     * addListener before any user input, and loadDiyData to assign the lateinit DIY adapter.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //埋点
        FirebaseUtils.trackActivity(localClassName)
        initData();
        initView()
        addListener()
        //loadModel
        loadModeData()
        //LoadDiy
        loadDiyData()
    }

    /**
     * Replaces any earlier colour bean with a new one of class 0 and a fixed mode string. Callers
     * then set the colour and index.
     */
    private fun checkPatColorBean() {
        val pat = PatLightBean()
        pat.setPatLightClass(0)
        pat.setPatLightMode("c8")
        mPatLightColorBean = pat
    }

    /**
     * Replaces any earlier white bean with a new one of class 1 and a fixed mode string. Callers
     * add the colour and the warm and cool values.
     */
    private fun checkPatWhiteBean() {
        val pat = PatLightBean()
        pat.setPatLightClass(1)
        pat.setPatLightMode("23")
        mPatLightWhiteBean = pat
    }

    /**
     * Replaces any earlier DIY bean with a new one of class 3 and a fixed mode string. The DIY
     * item click fills in the rest.
     */
    private fun checkPatDIYBean() {
        val pat = PatLightBean()
        pat.setPatLightClass(3)
        pat.setPatLightMode("B4")
        mPatLightDIYBean = pat
    }

    /**
     * Characters 6 to 7 of the model order become the mode, and the rest of the order plus the
     * speed becomes the big class. For "AABBCCDDEEFF" the mode is "DD" and the big class is "EEFF"
     * followed by the speed. An order shorter than 8 characters throws
     * StringIndexOutOfBoundsException.
     */
    private fun checkClassicsPatModeBean(itemData: ModelItem) {
        val pat = PatLightBean()
        pat.setPatLightClass(2) // 模式
        pat.setPatLightTitle(itemData.getModelName()) // 模式名
        pat.setPatLightIcon(itemData.getModelIcon()) // 图标
// 解析模式数据
        val modelOrder: String = itemData.getModelOrder()
// 提取模式类型和子类型
        val parstmode = modelOrder.substring(6, 8)
        pat.setPatLightMode(parstmode)
// 设置子模式
        val mode = modelOrder.substring(8, modelOrder.length)
        pat.setPatLightBigClass(mode + itemData.getModelSpeed())
        mPatLightModeBean = pat
    }

    /**
     * Class ids 4 to 7 map to modes "01" to "04"; other ids leave the mode unset. Characters 6 to
     * 7 of the order become the big class. For id 5 and order "AABBCCDDEE" the mode is "02" and
     * the big class is "DD".
     */
    private fun checkPatModeBean(itemData: ModelItem, modelClassId: Int) {
        val pat = PatLightBean()
        pat.setPatLightClass(2) // 模式
        pat.setPatLightTitle(itemData.getModelName()) // 模式名
        pat.setPatLightIcon(itemData.getModelIcon()) // 图标
// 解析模式数据
        val modelOrder: String = itemData.getModelOrder()
// 提取模式类型和子模式
        if (modelClassId == 4) {
            pat.setPatLightMode("01")
        } else if (modelClassId == 5) {
            pat.setPatLightMode("02")
        } else if (modelClassId == 6) {
            pat.setPatLightMode("03")
        } else if (modelClassId == 7) {
            pat.setPatLightMode("04")
        }
        val mode = modelOrder.substring(6, 8)
        pat.setPatLightBigClass(mode)
        mPatLightModeBean = pat
    }

    /**
     * Mode fragments report a choice through these two events, replacing mPatLightModeBean. The
     * casts are unchecked, so a payload of another type throws ClassCastException.
     */
    override fun onEvent(blueMessage: BlueMessage) {
        super.onEvent(blueMessage)

        val command = blueMessage.type

        when (command) {
            "EVENT_PAT_LIGHT_SELECT_MODE" -> {
                val itemData = blueMessage.getValue() as ModelItem
                checkClassicsPatModeBean(itemData)
            }
            "EVENT_PAT_LIGHT_MODE_OTHER" -> {
                val itemData = blueMessage.arg1 as ModelItem
                val modelClassId = blueMessage.arg2 as Int
                checkPatModeBean(itemData, modelClassId)
            }
            else -> {
            }
        }
    }


    /**
     * Local tabs load first so the pager is filled at once. A non-null network result then
     * rebuilds it through saveModelClass with showLocalData false; a null result keeps the local
     * tabs.
     */
    private fun loadModeData() {
        loadLocal(); // 先加载本地数据
        val repository: ResourceRepository = ResourceRepository.getInstance()
        // toInt throws NumberFormatException if the stored value is not a decimal number.
        val equipType = SharedPrefs.getTempItem()
        repository.requestModeClasses(
            this,
            equipType.toInt(),
            object : RequestCallback<List<ModeClassApi.ModelClass>> {
                override fun result(data: List<ModeClassApi.ModelClass>?) {
                    if (data != null) {
                        val modeClasses: List<ModeClassApi.ModelClass> =
                            data
                        saveModelClass(modeClasses, false)
                    }
                }
            })
    }

    /**
     * Uses the database tabs for the current pid if any exist. Otherwise it uses the cached
     * ModelInit list, skipping fireworks classes unless PidUtil.isP01A(). Class id 8 gets
     * ModeClassicsFragment; every other id gets ModeOtherFragment. All fragments receive
     * showLocalData true.
     */
    private fun loadLocal() {
        val pid = PidUtil.getPid()
        val modelTabs: List<ModelTab> = DBManager.get().loadModelTabByPid(pid)
        val tabs: MutableList<String> = ArrayList<String>()
        val fragments: MutableList<Fragment> = ArrayList<Fragment>()
        if (modelTabs.isEmpty()) {
            // Lowercasing with Locale.ROOT keeps the comparison independent of the device locale.
            // Languages without a branch fall back to the English name.
            val lower = AppUtils.getHttpApiLanguageParam().lowercase(Locale.ROOT)
            val modelInitList: List<ModelInit> =
                HCCache.getInstance().cacheData.getModelInit()
            for (modelInit in modelInitList) {
                if (!PidUtil.isP01A()
                    && modelInit.getModelClassFireworks() == 1
                ) {
                    continue
                }

                val name =
                    when (lower) {
                        "zh" -> {
                            modelInit.getModelClassZh()
                        }

                        "fr" -> {
                            modelInit.getModelClassFr()
                        }

                        "es" -> {
                            modelInit.getModelClassEs()
                        }

                        "it" -> {
                            modelInit.getModelClassIt()
                        }

                        "ja" -> {
                            modelInit.getModelClassJa()
                        }

                        "de" -> {
                            modelInit.getModelClassDe()
                        }

                        else -> {
                            modelInit.getModelClassEn()
                        }
                    }

                tabs.add(name)
                val args = Bundle()
                args.putInt("modelClassId", modelInit.getModelClassId())
                args.putInt("isFireworks", modelInit.getModelClassFireworks())
                args.putBoolean("showLocalData", true)
                if (modelInit.getModelClassId() == 8) {
                    val fragment = ModeClassicsFragment()
                    fragment.setArguments(args)
                    fragments.add(fragment)
                } else {
                    val fragment = ModeOtherFragment()
                    fragment.setArguments(args)
                    fragments.add(fragment)
                }
            }
        } else {
            for (modelTab in modelTabs) {
                val name: String = modelTab.getModelClassName()
                tabs.add(name)
                val args = Bundle()
                args.putInt("modelClassId", modelTab.getModelClassId())
                args.putInt("isFireworks", modelTab.getModelClassFireworks())
                args.putBoolean("showLocalData", true)
                if (modelTab.getModelClassId() == 8) {
                    val fragment = ModeClassicsFragment()
                    fragment.setArguments(args)
                    fragments.add(fragment)
                } else {
                    val fragment = ModeOtherFragment()
                    fragment.setArguments(args)
                    fragments.add(fragment)
                }
            }
        }
        // Each call rebuilds the pager from these lists, and setupWithViewPager then recreates the
        // tabs from the pager's titles.
        mBinding.modeViewpager.initFragment(supportFragmentManager, fragments, tabs)
        mBinding.tabLayout.setupWithViewPager(mBinding.modeViewpager) // 关联 TabLayout
    }

    /**
     * When showLocalData is false and the list is non-empty, the pid's stored tabs are deleted
     * before one row per class is inserted, so the database mirrors the latest response. An empty
     * list deletes nothing and inserts nothing, but the pager is still rebuilt from the empty
     * lists.
     */
    private fun saveModelClass(
        created: List<ModeClassApi.ModelClass>,
        showLocalData: Boolean
    ) {
        if (!showLocalData && !created.isEmpty()) {
            DBManager.get().deleteModelTabByPid(PidUtil.getPid())
        }
        val tabs: MutableList<String> = ArrayList<String>()
        val fragments: MutableList<Fragment> = ArrayList<Fragment>()
        for (modelClass in created) {
            val tab: ModelTab = ModelTab()
            tab.setModelClassId(modelClass.getId())
            tab.setModelClassName(modelClass.getName())
            tab.setModelClassTime(modelClass.getTime())
            tab.setModelClassFireworks(modelClass.getFireworks())
            tab.setPid(PidUtil.getPid())
            // Rows are inserted one at a time as each class is converted.
            DBManager.get().getModelTabDao().insert(tab)
            val name: String = modelClass.getName()
            tabs.add(name)
            val args = Bundle()
            args.putInt("modelClassId", modelClass.getId())
            args.putInt("isFireworks", modelClass.getFireworks())
            args.putBoolean("showLocalData", showLocalData)
            if (modelClass.getId() == 8) {
                val fragment = ModeClassicsFragment()
                fragment.setArguments(args)
                fragments.add(fragment)
            } else {
                val fragment = ModeOtherFragment()
                fragment.setArguments(args)
                fragments.add(fragment)
            }
        }

        mBinding.modeViewpager.initFragment(supportFragmentManager, fragments, tabs)
        mBinding.tabLayout.setupWithViewPager(mBinding.modeViewpager) // 关联 TabLayout
    }

    //封面（预览效果封面）上传得到cover地址
    private fun uploadDIYCover(uri: String, onUploaded: (String) -> Unit) {
        // The image at uri becomes the request body for UploadDIYCoverApi. Success with a
        // non-empty URL calls onUploaded; an empty or null result or a failure shows a toast
        // instead. The loading dialog is dismissed on every path, including an exception while
        // building the body, which shows no toast.
        showLoading()

        try {
            val body = UploadUtil.getImgFileRequestBody(uri, this)
            EasyHttp.post(this).api(
                UploadDIYCoverApi()
            ).body(body)
                .request(object : OnUpdateListener<HttpData<String>> {
                    override fun onProgress(progress: Int) {
                    }

                    override fun onSucceed(result: HttpData<String>?) {
                        dismissLoading()

                        // takeIf turns an empty string into null, so an empty URL counts as an
                        // error.
                        val url = result?.getData()?.takeIf { it.isNotEmpty() }
                        if (url != null) {
                            onUploaded(url)
                        } else {
                            ToastUtils.show(R.string.request_error_common_tip)
                        }
                    }

                    override fun onFail(e: Exception?) {
                        e?.printStackTrace()
                        dismissLoading()
                        ToastUtils.show(RequestHandler.getNetErrorMessage(e))
                    }
                })
        } catch (e: Exception) {
            e.printStackTrace()
            dismissLoading()
        }
    }

    //DIY列表
    private fun loadDiyData() {
        // Loads every saved DIY row into a four-column grid and attaches an empty view when there
        // are none. The click listener indexes dbDiy by adapter position.
        val diyAddModeDataDao = DBManager.get().getDiyAddModeDataDao()
        val dbDiy = diyAddModeDataDao.loadAll()
        mBinding.rvDIY.apply {
            layoutManager = GridLayoutManager(this@TouchButtonSceneSelActivity, 4);
            mTouchButtonDiyAdapter = TouchButtonDiyAdapter()
            mTouchButtonDiyAdapter.data.addAll(dbDiy)
            adapter = mTouchButtonDiyAdapter
            if (mTouchButtonDiyAdapter.data.isEmpty()) {
                mTouchButtonDiyAdapter.isUseEmpty = true
                val emptyView: View = layoutInflater.inflate(R.layout.layout_list_empty, null)
                mTouchButtonDiyAdapter.setEmptyView(emptyView)
            }
        }
        mTouchButtonDiyAdapter.setOnItemClickListener { adapter, view, position ->
            //protocol
            mTouchButtonDiyAdapter.sendClassData(mTouchButtonDiyAdapter.data[position])
            mTouchButtonDiyAdapter.selectItem(position)
            val db = dbDiy[position] as DiyAddModeData
            checkPatDIYBean()
            mPatLightDIYBean?.let {
                it.setPatLightTitle(db.getDiyName())
                it.setPatLightIcon(db.getDiyIcon())
                it.setPatLightSpeed(db.getLightspeed())
                it.setPatLightDiyClass(db.getDiyOrder())
                // toInt throws NumberFormatException if the paragraph is not a decimal number.
                it.setPatLightDirection(db.getParagraph().toInt())
                val colorList = db.getColor()
                val colorDiyList: MutableList<PatLightBean.PatLightDiyColorBean> = ArrayList()
                for (color in colorList) {
                    val colorDiyBean = PatLightBean.PatLightDiyColorBean()
                    // Colours are stored as six-digit uppercase hex, so alpha is dropped.
                    colorDiyBean.setPatLightDiyRadix(intColorToHex(color))
                    colorDiyList.add(colorDiyBean)
                }
                val colorIndexList = db.getColorIndex()
                // Indices are paired with colours by position, so the index list must not be
                // longer than the colour list or colorDiyList[i] throws IndexOutOfBoundsException.
                for (i in colorIndexList.indices) {
                    val colorIndex = colorIndexList[i]
                    colorDiyList[i].setPatLightDiyIndex(colorIndex.toString())
                }
                it.setPatLightDiyColorList(colorDiyList)
            }
        }
    }


}
