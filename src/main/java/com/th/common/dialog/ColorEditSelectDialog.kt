/*
 * Shows a centered dialog where the user picks a color with one of several picker views, chosen by
 * tab icons, and returns the result through callbacks. show() stores the starting tab, the
 * SceneColorBean and the callbacks. onCreateDialog then inflates the layout, wires every listener
 * and shows the chosen tab, and the show listener pushes the bean's color into each picker. While
 * the dialog is open, mColor and mColorIndex track the latest pick, ColorCallback gets live
 * updates, and each tab switch rewrites the bean in place. Confirm writes the final color, index
 * and temperature into the bean and passes it to the sure callback.
 */
package com.th.common.dialog

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.FragmentManager
import com.hjq.toast.ToastUtils
import com.th.common.R
import com.th.common.base.BaseDialogFragment
import com.th.common.bean.SceneColorBean
import com.th.common.databinding.DialogColorEditSelectBinding
import com.th.common.ext.clickNoRepeat
import com.th.common.interfaces.RequestCallback
import com.th.common.widget.ColorGridPicker
import com.th.common.widget.ColorTargetWheel
import com.th.common.widget.HSVRingColorView
import com.th.common.widget.RGBInputView
import com.xiaojinzi.component.support.LogUtil

class ColorEditSelectDialog:BaseDialogFragment() {

    /**
     * Inflated in onCreateDialog, and every listener and refresh method reaches the views through
     * it, so none of them may run before the dialog is created.
     */
    private lateinit var mBinding: DialogColorEditSelectBinding

    // 0 色盘, 1 色环, 2 色环白, 3 扇形, 4 网格, 5 输入
    private var mPickerType: Int = 0

    /**
     * The bean passed to show(). Tab switches and confirm both edit it in place, so the caller
     * sees tab-switch edits even if the dialog is cancelled afterwards.
     */
    private var mSceneColorBean: SceneColorBean? = null

    /**
     * The ARGB color the dialog holds now. It starts as opaque red until show() or initColor
     * replaces it.
     */
    private var mColor: Int = 0xffff0000.toInt()
    /**
     * The slot index reported by the sector and grid pickers. Every other picker resets it to 0,
     * and show() treats a value above 0 as a reason to open on the grid.
     */
    private var mColorIndex: Int = 0
    /**
     * Copied from the bean in show() and written back on confirm; no code in this class changes it
     * in between.
     */
    private var mColorTempe: Int = 0

    private var mSureCallback: RequestCallback<SceneColorBean>? = null
    /**
     * Gets every intermediate color and index while the dialog is open, before anything is
     * confirmed.
     */
    private var mColorCallback: ColorCallback? = null
    private var mColorTempeCallback: RequestCallback<Int>? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The BottomDialog style is applied, but the gravity set below overrides placement to
        // CENTER at full width.
        val dialog = Dialog(requireContext(), R.style.BottomDialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        mBinding = DialogColorEditSelectBinding.inflate(layoutInflater)
        dialog.setContentView(mBinding.root)
        // Returning true for KEYCODE_BACK consumes both its down and up events, so the back key
        // never closes the dialog. With setCanceledOnTouchOutside(false) as well, only Cancel or
        // Confirm can close it.
        dialog.setOnKeyListener { _, keyCode, _ ->  keyCode == KeyEvent.KEYCODE_BACK }
        // initColor runs on every show, after addListener and initView, and it overwrites mColor
        // and mColorIndex from the bean, replacing any values set earlier.
        dialog.setOnShowListener { _ ->
            initColor()
        }
        dialog.setCanceledOnTouchOutside(false)
        dialog.window?.attributes?.let { params ->
            params.gravity = Gravity.CENTER
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
        }

        // Listeners are attached before the first refresh, so the tab chosen in show() is
        // interactive as soon as it appears.
        addListener()
        initView()
        return dialog
    }

    private fun initView() {
        //刷新 picker
        refreshPicker()
    }

    private fun initColor() {
        // With no bean this falls back to opaque red and index 0; with a bean it re-reads the same
        // color that show() stored.
        mColor = mSceneColorBean?.color ?: 0xffff0000.toInt()
        mColorIndex = mSceneColorBean?.index ?: 0


        // Every picker is seeded with the same color, visible or not, because a later tab click
        // reads its starting color back from that picker.
        mBinding.pickerWheel.setColor(mColor, false)
        mBinding.pickerRing.setColor(mColor)
        mBinding.pickerSector.setColor(mColor)
        mBinding.pickerGrid.setColor(mColor)
        mBinding.pickerRgb.setColor(mColor)
    }

    private fun addListener() {

        //色盘 imageView
        mBinding.ivPickerWheel.clickNoRepeat {
            // Leaving the RGB input tab closes its soft keyboard first; the ring, sector and grid
            // handlers start with the same check.
            if(mPickerType == 5) {
                //隐藏软盘
                mBinding.pickerRgb.hideKeyboard()
            }
            // A tab switch adopts whatever the newly shown picker last held, not the color from
            // the previous tab. For example, leaving the grid at slot 7 and clicking the wheel
            // gives mColorIndex 0 and the wheel's own color.
            mPickerType = 0
            mColorIndex = 0
            mColor = mBinding.pickerWheel.getColor()

            // Each tab switch sets colorType to 1 and updates the bean at once, not only on
            // confirm.
            mSceneColorBean?.let {
                it.colorType = 1
                it.color = mColor
                it.index = mColorIndex
            }
            refreshPicker()
            
            // Notifies the live listener so the caller can preview the color of the tab just
            // switched to.
            mColorCallback?.onColorCallback(mColor, mColorIndex)
            
        }

        // 色环 imageView
        mBinding.ivPickerRing.clickNoRepeat {
            if(mPickerType == 5) {
                //隐藏软盘
                mBinding.pickerRgb.hideKeyboard()
            }
            mPickerType = 1
            mColorIndex = 0
            mColor = mBinding.pickerRing.getColor()

            mSceneColorBean?.let {
                it.colorType = 1
                it.color = mColor
                it.index = mColorIndex
            }
            refreshPicker()

            mColorCallback?.onColorCallback(mColor, mColorIndex)
        }

        //扇形 imageView
        mBinding.ivPickerSector.clickNoRepeat {
            if(mPickerType == 5) {
                //隐藏软盘
                mBinding.pickerRgb.hideKeyboard()
            }
            mPickerType = 3
            // The sector and grid keep their own selected slot, so the index is read back from the
            // view instead of being reset to 0.
            mColorIndex = mBinding.pickerSector.getIndex()
            mColor = mBinding.pickerSector.color

            mSceneColorBean?.let {
                it.colorType = 1
                it.color = mColor
                it.index = mColorIndex
            }
            refreshPicker()

            mColorCallback?.onColorCallback(mColor, mColorIndex)
        }

        //网格 imageView
        mBinding.ivPickerGrid.clickNoRepeat {
            if(mPickerType == 5) {
                //隐藏软盘
                mBinding.pickerRgb.hideKeyboard()
            }
            mPickerType = 4
            mColorIndex = mBinding.pickerGrid.getIndex()
            mColor = mBinding.pickerGrid.getColor()

            mSceneColorBean?.let {
                it.colorType = 1
                it.color = mColor
                it.index = mColorIndex
            }
            refreshPicker()

            mColorCallback?.onColorCallback(mColor, mColorIndex)
        }

        //RGB 输入 imageView
        mBinding.ivPickerInput.clickNoRepeat {
            // There is no hideKeyboard here, because this tab is the one that opens the keyboard,
            // after the refresh and the callback.
            mPickerType = 5
            mColorIndex = 0
            mColor = mBinding.pickerRgb.getColor()

            mSceneColorBean?.let {
                it.colorType = 1
                it.color = mColor
                it.index = mColorIndex
            }
            refreshPicker()

            mColorCallback?.onColorCallback(mColor, mColorIndex)

            //打开软键盘
            mBinding.pickerRgb.showKeyboard()
        }
        //取消按钮
        mBinding.tvCancel.clickNoRepeat {
            // Cancel only dismisses, so any bean edits made by earlier tab switches remain.
            dismiss()
        }
        //确定按钮
        mBinding.tvSure.clickNoRepeat {
            // The all-black rule applies only while the input tab is selected. An input equal to
            // Color.BLACK (opaque 0,0,0) blocks confirmation and leaves the dialog open. Other
            // pickers can still confirm black.
            if(mPickerType == 5) {
                // Reads the input view directly rather than relying on mColor.
                val inputColor = mBinding.pickerRgb.getColor()
                if(inputColor == Color.BLACK) {
                    //提示不可以全是黑色
                    ToastUtils.show(R.string.zero_color_tip)
                    return@clickNoRepeat
                }
            }

            // With no bean nothing is reported, but the dialog still closes. colorType is not set
            // here; only the tab switches set it.
            mSceneColorBean?.let {
                it.color = mColor
                it.colorTempe = mColorTempe
                it.index = mColorIndex
                LogUtil.log("确定颜色index---${mColorIndex}")
                mSureCallback?.result(it)
            }
            dismiss()
        }

        //色盘 回调
        mBinding.pickerWheel.setOnColorChangeListener { color, isFromUser, isUp ->
            mColor = color
            // The wheel updates mColor on every change, but the live callback fires only for user
            // changes once the finger lifts. Programmatic setColor calls and drags still in
            // progress are not reported.
            mColorIndex = 0
            if (isFromUser && isUp) {
                mColorCallback?.onColorCallback(color, 0)
            }
        }
        //色环 回调
        mBinding.pickerRing.setOnColorChangeListener(object : HSVRingColorView.RingColorListener {

            override fun onActionDown() {}

            override fun onColorChanged(hexColor: Int) {
                
            }
            // Only a completed selection changes state, and the other ring events are ignored, so
            // mColor keeps the last finished selection while the user drags.
            override fun onColorSelected(r: Int, g: Int, b: Int) {
                mColorIndex = 0
                mColor = Color.rgb(r, g, b)
                mColorCallback?.onColorCallback(Color.rgb(r, g, b), mColorIndex)
            }
            override fun onColorSelecting(r: Int, g: Int, b: Int, hexColor: Int) {
                
            }
        })

        //扇形 回调
        mBinding.pickerSector.setOnSelectColorListener(object : ColorTargetWheel.OnSelectColorListener {

            // The sector commits only when the finger lifts, taking both color and slot index;
            // onColorSelect during movement does nothing.
            override fun onTouchUp(color: Int, index: Int) {
                mColor = color
                mColorIndex = index
                mColorCallback?.onColorCallback(color, index)
                LogUtil.log("颜色index---${index}")
            }

            override fun onColorSelect(color: Int, index: Int) {

            }

        })
        //网格 回调
        mBinding.pickerGrid.setOnSelectColorListener(object : ColorGridPicker.OnSelectColorListener {

            // Same rule as the sector picker: only the finger-up event updates the color and slot
            // index.
            override fun onTouchUp(color: Int, index: Int) {
                mColor = color
                mColorIndex = index
                mColorCallback?.onColorCallback(color, index)
                LogUtil.log("颜色index---${index}")
            }

            override fun onColorSelect(color: Int, index: Int) {

            }
        })
        //RGB 回调
        mBinding.pickerRgb.setOnColorChangeListener(object : RGBInputView.OnColorChangeListener {
            // Color.rgb yields an opaque color, so input 0,0,0 equals Color.BLACK, which confirm
            // rejects. Each channel edit is still reported live, black included.
            override fun onColorChange(red: Int, green: Int, blue: Int) {
                mColor = Color.rgb(red, green, blue)
                mColorIndex = 0
                mColorCallback?.onColorCallback(mColor, mColorIndex)
            }
        })
    }

    /**
     * Shows exactly one of the five picker views and checks the matching tab icon. No click
     * handler selects type 2, so only show() can choose it. Type 5 hides all five views and
     * unchecks every icon, and the RGB input view's own visibility is not changed here. Any other
     * value leaves the views as they are.
     */
    private fun refreshPicker() {
        when(mPickerType) {
            //色盘
            0 -> {
                mBinding.pickerWheel.visibility = View.VISIBLE
                mBinding.pickerRing.visibility = View.INVISIBLE
                mBinding.pickerRingWhite.visibility = View.INVISIBLE
                mBinding.pickerSector.visibility = View.INVISIBLE
                mBinding.pickerGrid.visibility = View.INVISIBLE

                mBinding.ivPickerWheel.isChecked = true
                mBinding.ivPickerRing.isChecked = false
                mBinding.ivPickerRingWhite.isChecked = false
                mBinding.ivPickerSector.isChecked = false
                mBinding.ivPickerGrid.isChecked = false
            }
            //色环
            1 -> {
                mBinding.pickerWheel.visibility = View.INVISIBLE
                mBinding.pickerRing.visibility = View.VISIBLE
                mBinding.pickerRingWhite.visibility = View.INVISIBLE
                mBinding.pickerSector.visibility = View.INVISIBLE
                mBinding.pickerGrid.visibility = View.INVISIBLE

                mBinding.ivPickerWheel.isChecked = false
                mBinding.ivPickerRing.isChecked = true
                mBinding.ivPickerRingWhite.isChecked = false
                mBinding.ivPickerSector.isChecked = false
                mBinding.ivPickerGrid.isChecked = false
            }
            //色环白
            2 -> {
                mBinding.pickerWheel.visibility = View.INVISIBLE
                mBinding.pickerRing.visibility = View.INVISIBLE
                mBinding.pickerRingWhite.visibility = View.VISIBLE
                mBinding.pickerSector.visibility = View.INVISIBLE
                mBinding.pickerGrid.visibility = View.INVISIBLE

                mBinding.ivPickerWheel.isChecked = false
                mBinding.ivPickerRing.isChecked = false
                mBinding.ivPickerRingWhite.isChecked = true
                mBinding.ivPickerSector.isChecked = false
                mBinding.ivPickerGrid.isChecked = false
            }
            //扇形
            3 -> {
                mBinding.pickerWheel.visibility = View.INVISIBLE
                mBinding.pickerRing.visibility = View.INVISIBLE
                mBinding.pickerRingWhite.visibility = View.INVISIBLE
                mBinding.pickerSector.visibility = View.VISIBLE
                mBinding.pickerGrid.visibility = View.INVISIBLE

                mBinding.ivPickerWheel.isChecked = false
                mBinding.ivPickerRing.isChecked = false
                mBinding.ivPickerRingWhite.isChecked = false
                mBinding.ivPickerSector.isChecked = true
                mBinding.ivPickerGrid.isChecked = false
            }
            //网格
            4 -> {
                mBinding.pickerWheel.visibility = View.INVISIBLE
                mBinding.pickerRing.visibility = View.INVISIBLE
                mBinding.pickerRingWhite.visibility = View.INVISIBLE
                mBinding.pickerSector.visibility = View.INVISIBLE
                mBinding.pickerGrid.visibility = View.VISIBLE

                mBinding.ivPickerWheel.isChecked = false
                mBinding.ivPickerRing.isChecked = false
                mBinding.ivPickerRingWhite.isChecked = false
                mBinding.ivPickerSector.isChecked = false
                mBinding.ivPickerGrid.isChecked = true
            }
            //输入
            5 -> {
                mBinding.pickerWheel.visibility = View.INVISIBLE
                mBinding.pickerRing.visibility = View.INVISIBLE
                mBinding.pickerRingWhite.visibility = View.INVISIBLE
                mBinding.pickerSector.visibility = View.INVISIBLE
                mBinding.pickerGrid.visibility = View.INVISIBLE
                mBinding.ivPickerWheel.isChecked = false
                mBinding.ivPickerRing.isChecked = false
                mBinding.ivPickerRingWhite.isChecked = false
                mBinding.ivPickerSector.isChecked = false
                mBinding.ivPickerGrid.isChecked = false
            }
        }
    }

    /**
     * Sets the fields that onCreateDialog and initColor read, so they are in place before the
     * dialog is created. For example, bean.index 3 with pickerType 1 opens the grid (4), index 0
     * with pickerType 1 keeps 1, and index 3 with pickerType 3 keeps 3.
     */
    fun show(manager: FragmentManager, pickerType: Int, bean: SceneColorBean, sureCallback: RequestCallback<SceneColorBean>, colorCallback: ColorCallback, colorTempeCallback: RequestCallback<Int>) {
        //设置初始的picker
        mPickerType = if(bean.index > 0 && (pickerType == 0 || pickerType == 1)) {
            4
        } else {
            pickerType
        }
        mSceneColorBean = bean
        mColor = bean.color
        mColorTempe = bean.colorTempe
        mSureCallback = sureCallback
        mColorCallback = colorCallback
        mColorTempeCallback = colorTempeCallback
        show(manager, tag)
    }

    /**
     * Live color notification, where index is the sector or grid slot and 0 for every other
     * picker.
     */
    interface ColorCallback {
        fun onColorCallback(color: Int, index:Int)
    }


}
