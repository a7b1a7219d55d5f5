/*
 * Drives a curtain light's static color and brightness from four switchable color pickers and a
 * grid of saved common colors. Every picker listener funnels into changeColor, which mirrors the
 * color into the rgbGroup display and CurtainAttribute. When a send is requested, changeColor
 * queues a command through a 150 ms debounce pipeline, so only the final value of a drag reaches
 * the device. Common colors are loaded from the database and seeded with ten defaults if none
 * exist. Tapping a common color sends it straight away, and tapping the already selected one opens
 * an editor dialog that saves changes back to the database. onCreate must build the debounce
 * pipeline before any listener can send.
 */
package com.th.curtains.activity

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.th.common.adapter.CommonAdapter
import com.th.common.base.BaseBindingActivity
import com.th.common.bean.BlueMessage
import com.th.common.bean.SceneColorBean
import com.th.common.databinding.ItemCommonEditColorBinding
import com.th.common.dialog.ColorEditSelectDialog
import com.th.common.ext.clickNoRepeat
import com.th.common.interfaces.RequestCallback
import com.th.common.protocol.curtain.CurtainAttribute
import com.th.common.storage.DBManager
import com.th.common.utils.DeviceSessionManager
import com.th.common.utils.ViewUtils
import com.th.common.widget.ColorGridPicker
import com.th.common.widget.ColorTargetWheel
import com.th.common.widget.HSVRingColorView
import com.th.curtains.R
import com.th.curtains.command.CommandUtil
import com.th.curtains.databinding.ActivityCurtainsColorBinding
import com.xiaojinzi.component.anno.RouterAnno
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter

@RouterAnno(hostAndPath = "curtains/curtains_color")
class CurtainsColorActivity : BaseBindingActivity<ActivityCurtainsColorBinding>() {

    /**
     * Which picker is visible: 0 wheel, 1 ring, 3 sector, 4 grid. It is read by refreshPicker and
     * passed to the edit dialog.
     */
    var mPickerType = 0

    /**
     * Created lazily on the first edit tap, then reused for every later edit.
     */
    var mSelectColorDialog: ColorEditSelectDialog? = null

    /**
     * Recomputed on every common color tap. It is true only when the tapped row was already the
     * selected one.
     */
    var isEditStatus = false
    /**
     * Adapter position of the selected common color, where -1 means none is selected. Rows compare
     * against it in convert to draw the selection ring and the edit icon.
     */
    var commonColorIndex = -1

    /**
     * The adapter receives this list reference when it is constructed in initView. The database
     * result must therefore be assigned before the adapter is built, or the grid would show the
     * old empty list.
     */
    private var mSceneColorBeanDaoList: MutableList<SceneColorBean> = mutableListOf()
    /**
     * Assigned inside Observable.create when the pipeline is subscribed. Calling changeColor with
     * isSend before initDebounceListener has run would throw, because the lateinit property would
     * still be unset.
     */
    private lateinit var mDebounceSubscriber: ObservableEmitter<(() -> Unit)>


    /**
     * Notifies the whole list because the previously selected row's position is not kept here.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun changeColor(r: Int, g: Int, b: Int, isSend: Boolean) {
        // The display and CurtainAttribute are updated on every call, including mid-drag previews.
        // The device is only contacted when isSend is true.
        mBinding.rgbGroup.setColor(r, g, b)
        CurtainAttribute.getInstance().staticColorR = r
        CurtainAttribute.getInstance().staticColorG = g
        CurtainAttribute.getInstance().staticColorB = b

        if (isSend) {
            // Queues a closure instead of sending directly, so the debounce keeps only the last
            // one. For example, drag-end calls at 0, 50 and 100 ms produce a single send of the
            // third color at about 250 ms.
            mDebounceSubscriber.onNext {
                CommandUtil.sendLightColor(
                    r,
                    g,
                    b,
                )
            }
            // a manual color change clears the selected common color
            if (commonColorIndex >= 0) {
                commonColorIndex = -1
                mBinding.listCommonColor.adapter?.notifyDataSetChanged()
            }
        }
    }

    // only the last color command within 150 ms is actually sent
    private fun initDebounceListener() {
        // Observable.create runs this block when subscribe is called below, which happens before
        // this method returns. That is why the emitter is ready as soon as initDebounceListener
        // finishes.
        Observable.create<() -> Unit> {
            mDebounceSubscriber = it
        }.debounce(150, TimeUnit.MILLISECONDS)
            .observeOn(Schedulers.io())
            .subscribe { debounceAction ->
                debounceAction()
            }
    }

    /**
     * Picker-switch taps resend the chosen picker's current color. Drag callbacks pass false while
     * the finger moves and true on release, so only released colors go through the debounce to the
     * device.
     */
    private fun initListener() {
        ViewUtils.setGlobalClick(mBinding.ivPickerWheel) {
            mPickerType = 0
            refreshPicker()
            changeColor(
                Color.red(mBinding.pickerWheel.color),
                Color.green(mBinding.pickerWheel.color),
                Color.blue(mBinding.pickerWheel.color),
                true
            )
            CurtainAttribute.getInstance().staticColorR =
                Color.red(mBinding.pickerWheel.color)
            CurtainAttribute.getInstance().staticColorG =
                Color.green(mBinding.pickerWheel.color)
            CurtainAttribute.getInstance().staticColorB =
                Color.blue(mBinding.pickerWheel.color)
            mBinding.rgbGroup.setColor(mBinding.pickerWheel.color)
        }
        ViewUtils.setGlobalClick(mBinding.ivPickerRing) {
            mPickerType = 1
            refreshPicker()
            changeColor(
                Color.red(mBinding.pickerRing.color),
                Color.green(mBinding.pickerRing.color),
                Color.blue(mBinding.pickerRing.color),
                true
            )
        }
        mBinding.ivPickerSector.clickNoRepeat {
            mPickerType = 3
            refreshPicker()
            // Example: a sector color of Color.rgb(0, 166, 255) is split into r=0, g=166, b=255
            // before being passed on.
            val color = mBinding.pickerSector.color
            changeColor(
                Color.red(color),
                Color.green(color),
                Color.blue(color),
                true
            )
        }
        mBinding.ivPickerGrid.clickNoRepeat {
            mPickerType = 4
            refreshPicker()
            val color = mBinding.pickerGrid.getColor()
            changeColor(
                Color.red(color),
                Color.green(color),
                Color.blue(color),
                true
            )
        }
        // The wheel sends only when both flags are true. Every other callback just previews the
        // color locally.
        mBinding.pickerWheel.setColorListener { color, isActionFinished, fromAutoSelect ->
            changeColor(
                Color.red(color),
                Color.green(color),
                Color.blue(color),
                isActionFinished && fromAutoSelect,
            )
        }
        mBinding.pickerRing.setOnColorChangeListener(object :
            HSVRingColorView.RingColorListener {

            override fun onColorSelected(r: Int, g: Int, b: Int) {
                changeColor(r, g, b, true)
            }

            override fun onColorChanged(hexColor: Int) {
            }

            override fun onActionDown() {
            }

            // Fired continuously while dragging on the ring, so it only previews. onColorSelected
            // above does the send.
            override fun onColorSelecting(r: Int, g: Int, b: Int, hexColor: Int) {
                changeColor(r, g, b, false)
            }
        })
        // Brightness is stored on every progress callback so the label tracks the thumb. The
        // command is sent only when the action finishes, and it goes directly to CommandUtil, not
        // through the debounce.
        mBinding.tsbBright.setOnProgressCallback { progress, isActionFinished, fromAutoSelect ->
            CurtainAttribute.getInstance().brightness = progress
            mBinding.tsbBright.setProgressText("${CurtainAttribute.getInstance().brightness}%")
            if (isActionFinished && fromAutoSelect) {
                CommandUtil.sendLightBright(CurtainAttribute.getInstance().brightness)
            }
        }

        mBinding.rgbGroup.clickNoRepeat {

        }

        mBinding.pickerSector.setOnSelectColorListener(object :
            ColorTargetWheel.OnSelectColorListener {

            override fun onColorSelect(color: Int, index: Int) {
                changeColor(
                    Color.red(color),
                    Color.green(color),
                    Color.blue(color),
                    false
                )
            }

            override fun onTouchUp(color: Int, index: Int) {
                changeColor(
                    Color.red(color),
                    Color.green(color),
                    Color.blue(color),
                    true
                )
            }
        })
        mBinding.pickerGrid.setOnSelectColorListener(object :
            ColorGridPicker.OnSelectColorListener {

            override fun onColorSelect(color: Int, index: Int) {
                changeColor(
                    Color.red(color),
                    Color.green(color),
                    Color.blue(color),
                    false
                )
            }

            override fun onTouchUp(color: Int, index: Int) {
                changeColor(
                    Color.red(color),
                    Color.green(color),
                    Color.blue(color),
                    true
                )
            }
        })
    }

    /**
     * Fills in brightness, shows the current picker, loads or seeds the common colors, and then
     * builds the 5-column common color grid.
     */
    private fun initView() {
        mBinding.tsbBright.setProgress(CurtainAttribute.getInstance().brightness)
        mBinding.tsbBright.setProgressText("${CurtainAttribute.getInstance().brightness}%")
        refreshPicker()

        // Without a selected device MAC, nothing is loaded or seeded and the grid stays empty.
        val addressFirst = DeviceSessionManager.getInstance().selectedEqui?.mac
        if (!addressFirst.isNullOrEmpty()) {
            // Replaces the empty default list. This must happen before the adapter is built below,
            // since the adapter holds the list it is given.
            mSceneColorBeanDaoList = DBManager.get().querySceneColor()

            // seed the default common colors on first use
            if (mSceneColorBeanDaoList.isEmpty()) {
                // Ten entries are added, which fill exactly two rows of the 5-column grid. Each
                // entry carries the selected device's MAC.
                mSceneColorBeanDaoList.run {
                    add(
                        SceneColorBean(
                            1,
                            0,
                            Color.rgb(255, 0, 0),
                            255,
                            addressFirst
                        )
                    )
                    add(
                        SceneColorBean(
                            1,
                            0,
                            Color.rgb(254, 160, 26),
                            255,
                            addressFirst
                        )
                    )
                    add(
                        SceneColorBean(
                            1,
                            0,
                            Color.rgb(247, 244, 62),
                            255,
                            addressFirst
                        )
                    )
                    add(
                        SceneColorBean(
                            1,
                            0,
                            Color.rgb(111, 189, 65),
                            255,
                            addressFirst
                        )
                    )
                    add(
                        SceneColorBean(
                            1,
                            0,
                            Color.rgb(84, 187, 186),
                            255,
                            addressFirst
                        )
                    )
                    add(
                        SceneColorBean(
                            1,
                            0,
                            Color.rgb(0, 166, 255),
                            255,
                            addressFirst
                        )
                    )
                    add(
                        SceneColorBean(
                            1,
                            0,
                            Color.rgb(155, 26, 254),
                            255,
                            addressFirst
                        )
                    )
                    add(
                        SceneColorBean(
                            1,
                            0,
                            Color.rgb(84, 62, 247),
                            255,
                            addressFirst
                        )
                    )
                    add(
                        SceneColorBean(
                            1,
                            0,
                            Color.rgb(255, 56, 245),
                            255,
                            addressFirst
                        )
                    )
                    add(
                        SceneColorBean(
                            1,
                            0,
                            Color.rgb(0, 242, 202),
                            255,
                            addressFirst
                        )
                    )
                }
                // The seeded list is inserted in one call. After that, later visits find rows in
                // the database and skip this block.
                DBManager.get().sceneColorBeanDao.insertInTx(mSceneColorBeanDaoList)
            }
        }

        // Five columns per row. Position 7, for example, lands in row 2, column 3.
        mBinding.listCommonColor.layoutManager = GridLayoutManager(this, 5)
        mBinding.listCommonColor.adapter =
            object : CommonAdapter<SceneColorBean, ItemCommonEditColorBinding>(
                this,
                mSceneColorBeanDaoList
            ) {
                public override fun convert(
                    v: ItemCommonEditColorBinding,
                    t: SceneColorBean,
                    position: Int
                ) {
                    // The ring and edit icon appear only on the row whose position equals
                    // commonColorIndex.
                    v.colorField.setColor(t.color)
                    v.colorField.setSelectState(commonColorIndex == position)
                    v.ivEdit.visibility =
                        if (commonColorIndex == position) View.VISIBLE else View.GONE

                    v.llContent.clickNoRepeat {
                        // a second tap on the selected color opens the editor
                        isEditStatus = commonColorIndex == position
                        if (isEditStatus) {
                            if (mSelectColorDialog == null) {
                                mSelectColorDialog = ColorEditSelectDialog()
                            }
                            // A show call is skipped while the dialog is already visible, which
                            // prevents a second show of the same instance.
                            mSelectColorDialog?.let {
                                val item = t
                                if (!it.isVisible) {
                                    it.show(supportFragmentManager,
                                        mPickerType,
                                        item,
                                        object : RequestCallback<SceneColorBean> {

                                            @SuppressLint("NotifyDataSetChanged")
                                            override fun result(data: SceneColorBean?) {
                                                data?.let {
                                                    DBManager.get().sceneColorBeanDao.update(
                                                        it
                                                    )
                                                    notifyItemChanged(position)
                                                    sendLightColor(it)
                                                }
                                            }
                                        },
                                        object : ColorEditSelectDialog.ColorCallback {
                                            // Live preview while editing. It sends straight to the
                                            // device without the debounce and does not touch
                                            // CurtainAttribute or the list.
                                            override fun onColorCallback(color: Int, index: Int) {

                                                CommandUtil.sendLightColor(
                                                    Color.red(color),
                                                    Color.green(color),
                                                    Color.blue(color)
                                                )

                                            }

                                        },
                                        object : RequestCallback<Int> {
                                            @SuppressLint("NotifyDataSetChanged")
                                            override fun result(data: Int?) {
                                            }

                                        })
                                }
                            }
                        } else {
                            // Example: with row 2 selected and row 5 tapped, beforePos becomes 2
                            // and the index becomes 5. Both rows are redrawn, so the ring moves,
                            // and then row 5's color is sent.
                            val beforePos = commonColorIndex
                            commonColorIndex = position
                            notifyItemChanged(beforePos)
                            notifyItemChanged(position)
                            sendLightColor(t)
                        }

                    }
                }

                // Each row inflates its own item binding with the activity's inflater. The row is
                // not attached to the parent here; RecyclerView attaches it.
                public override fun getViewBinding(
                    parent: ViewGroup,
                    viewType: Int,
                ): ItemCommonEditColorBinding {
                    return ItemCommonEditColorBinding.inflate(
                        layoutInflater,
                        parent,
                        false
                    )
                }
            }
    }

    private fun refreshCommonColorToWheel(r: Int, g: Int, b: Int) {
        mBinding.pickerRing.setColorRgb(r, g, b)
        mBinding.pickerWheel.setColor(Color.rgb(r, g, b), false)
        mBinding.pickerSector.setColor(Color.rgb(r, g, b))
        mBinding.pickerGrid.setColor(Color.rgb(r, g, b))
    }

    /**
     * Shows only the picker that matches mPickerType and checks only its tab. Types 3 and 4 leave
     * rgbGroup's visibility as it was, and any other value hides rgbGroup and leaves the pickers
     * unchanged.
     */
    private fun refreshPicker() {
        when (mPickerType) {
            1 -> {
                mBinding.rgbGroup.visibility = View.VISIBLE
                mBinding.pickerWheel.visibility = View.INVISIBLE
                mBinding.pickerRing.visibility = View.VISIBLE
                mBinding.pickerSector.visibility = View.INVISIBLE
                mBinding.pickerGrid.visibility = View.INVISIBLE
                mBinding.ivPickerWheel.isChecked = false
                mBinding.ivPickerRing.isChecked = true
                mBinding.ivPickerSector.isChecked = false
                mBinding.ivPickerGrid.isChecked = false
            }
            3 -> {
                mBinding.pickerWheel.visibility = View.INVISIBLE
                mBinding.pickerRing.visibility = View.INVISIBLE
                mBinding.pickerSector.visibility = View.VISIBLE
                mBinding.pickerGrid.visibility = View.INVISIBLE
                mBinding.ivPickerWheel.isChecked = false
                mBinding.ivPickerRing.isChecked = false
                mBinding.ivPickerSector.isChecked = true
                mBinding.ivPickerGrid.isChecked = false
            }
            4 -> {
                mBinding.pickerWheel.visibility = View.INVISIBLE
                mBinding.pickerRing.visibility = View.INVISIBLE
                mBinding.pickerSector.visibility = View.INVISIBLE
                mBinding.pickerGrid.visibility = View.VISIBLE
                mBinding.ivPickerWheel.isChecked = false
                mBinding.ivPickerRing.isChecked = false
                mBinding.ivPickerSector.isChecked = false
                mBinding.ivPickerGrid.isChecked = true
            }
            0 -> {
                mBinding.rgbGroup.visibility = View.VISIBLE
                mBinding.pickerWheel.visibility = View.VISIBLE
                mBinding.pickerRing.visibility = View.INVISIBLE
                mBinding.pickerSector.visibility = View.INVISIBLE
                mBinding.pickerGrid.visibility = View.INVISIBLE
                mBinding.ivPickerWheel.isChecked = true
                mBinding.ivPickerRing.isChecked = false
                mBinding.ivPickerSector.isChecked = false
                mBinding.ivPickerGrid.isChecked = false
            }
            else -> {
                mBinding.rgbGroup.visibility = View.GONE
            }
        }
    }

    /**
     * Stores the bean's color in CurtainAttribute and then sends it immediately, without the
     * debounce, unlike changeColor. Example: Color.rgb(84, 187, 186) stores and sends r=84, g=187,
     * b=186.
     */
    fun sendLightColor(data: SceneColorBean) {
        CurtainAttribute.getInstance().staticColorR =
            Color.red(data.color)
        CurtainAttribute.getInstance().staticColorG =
            Color.green(data.color)
        CurtainAttribute.getInstance().staticColorB =
            Color.blue(data.color)
        CommandUtil.sendLightColor(
            CurtainAttribute.getInstance().staticColorR,
            CurtainAttribute.getInstance().staticColorG,
            CurtainAttribute.getInstance().staticColorB,
        )
    }

    override fun titleResId() = R.string.curtain_color

    /**
     * The order matters: the debounce emitter must exist before any listener can call changeColor
     * with a send. The view is filled before the listeners are attached.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initDebounceListener()
        initView()
        initListener()
        CommandUtil.sendLightMode(0, 0, 0)
    }

    override fun onEvent(blueMessage: BlueMessage) {
        super.onEvent(blueMessage)
        blueMessage.type
    }

    override fun initViewBinding() = ActivityCurtainsColorBinding.inflate(layoutInflater)

}
