/*
 * A dialog lets the user pick a color with one of four pickers (wheel, ring, sector, grid) or from
 * a grid of saved colors, while an RGB group shows the current pick. show(manager, color) stores
 * the start color. onViewCreated builds the saved-color list and the listeners. onResume then
 * pushes the start color into the wheel and the ring once. Confirm hands the RGB group's color to
 * the callback. commonColorIndex is shared by the list adapter and the wheel and ring listeners,
 * and a user pick on either picker resets it to -1 so no saved color stays highlighted.
 */
package com.th.automatic.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import com.th.automatic.R
import com.th.automatic.databinding.DialogSelectColorBinding
import com.th.common.adapter.CommonAdapter
import com.th.common.base.BaseDialogFragment
import com.th.common.bean.SceneColorBean
import com.th.common.databinding.ItemCommonColorBinding
import com.th.common.ext.clickNoRepeat
import com.th.common.storage.DBManager
import com.th.common.utils.ViewUtils
import com.th.common.widget.ColorGridPicker
import com.th.common.widget.ColorTargetWheel
import com.th.common.widget.HSVRingColorView

class SelectColorDialog : BaseDialogFragment() {

    /**
     * Position of the highlighted saved color, or -1 when none is highlighted; convert compares
     * each row's position against it.
     */
    internal var commonColorIndex = -1

    lateinit var mBinding: DialogSelectColorBinding

    /**
     * Picker selected by refreshPicker; the option clicks set 0 (wheel), 1 (ring), 3 (sector) or 4
     * (grid).
     */
    private var pickerType = 0
    private var callback: ((Int) -> Unit)? = null
    /**
     * Start color for the wheel and ring; it stays red when show(manager, tag) is called without a
     * color.
     */
    private var tempColor =  Color.RED
    /**
     * Cleared in onViewCreated, so a recreated view gets the start color again on its next resume.
     */
    private var colorApplied = false
    private var mSceneColorBeanDaoList: MutableList<SceneColorBean> = arrayListOf()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Called here because the window feature has to be requested before the dialog's content
        // view is set.
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        mBinding = DialogSelectColorBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        colorApplied = false
        initView()
        initListener()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Skips showing when the dialog is already added or resumed, or when the manager has saved
        // its state, since committing the show after state is saved would throw.
        if (!isAdded && !isResumed && !manager.isStateSaved) {
            super.show(manager, tag)
        }
    }
    /**
     * Stores the color before showing; onResume applies it once the views exist.
     */
    fun show(manager: FragmentManager,color: Int) {
        tempColor = color
        show(manager, "")
    }

    override fun onStart() {
        super.onStart()
        val metrics =
            resources.displayMetrics
        val height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Full width and content height, with a transparent window background so only the layout's
        // own drawing shows.
        dialog!!.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height)
        dialog!!.window!!.setBackgroundDrawable(
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.bg_transparent
            )
        )
    }

    private fun initListener() {
        // Each option click switches the visible picker, then copies that picker's current color
        // into the RGB group, so Confirm returns the color of the picker on screen.
        ViewUtils.setGlobalClick(mBinding.pickerWheelOption) {
            pickerType = 0
            refreshPicker()
            mBinding.rgbGroup.setColor(mBinding.pickerWheel.color)
        }

        ViewUtils.setGlobalClick(mBinding.pickerRingOption) {
            pickerType = 1
            refreshPicker()
            mBinding.rgbGroup.setColor(mBinding.pickerRing.color)
        }


        mBinding.pickerSectorOption.clickNoRepeat {
            pickerType = 3
            refreshPicker()
            mBinding.rgbGroup.setColor(mBinding.pickerSector.color)
        }

        mBinding.pickerGridOption.clickNoRepeat {
            pickerType = 4
            refreshPicker()
            mBinding.rgbGroup.setColor(mBinding.pickerGrid.getColor())
        }

        // Only when fromUser is true does a wheel change clear the saved-color highlight and move
        // the ring to match. The RGB group follows every change.
        mBinding.pickerWheel.setColorListener { color, primary, fromUser ->
            if (fromUser) {
                commonColorIndex = -1
                mBinding.listCommonColor.adapter?.notifyDataSetChanged()
                mBinding.pickerRing.setColorRgb(Color.red(color), Color.green(color), Color.blue(color))
            }
            mBinding.rgbGroup.setColor(color)
        }

        mBinding.pickerRing.setOnColorChangeListener(object : HSVRingColorView.RingColorListener {
            override fun onActionDown() {

            }

            // A finished ring pick clears the saved highlight and moves the wheel to match,
            // passing false as updateColor's second argument.
            override fun onColorSelected(red: Int, green: Int, blue: Int) {
                mBinding.rgbGroup.setColor(red, green, blue)

                commonColorIndex = -1
                mBinding.listCommonColor.adapter?.notifyDataSetChanged()
                mBinding.pickerWheel.updateColor(Color.rgb(red, green, blue),false)
            }

            override fun onColorChanged(color: Int) {
            }

            // While the user is still dragging the ring, only the RGB group is updated; the wheel
            // is synced in onColorSelected.
            override fun onColorSelecting(r: Int, g: Int, b: Int, color: Int) {
                mBinding.rgbGroup.setColor(r, g, b)
            }
        })

        // Sector picks update only the RGB group; they leave the wheel, the ring and
        // commonColorIndex unchanged.
        mBinding.pickerSector.setOnSelectColorListener(object : ColorTargetWheel.OnSelectColorListener {
            override fun onColorSelect(color: Int, row: Int) {
                mBinding.rgbGroup.setColor(Color.red(color),Color.green(color),Color.blue(color))
            }

            override fun onTouchUp(color: Int, row: Int) {
                mBinding.rgbGroup.setColor(Color.red(color),Color.green(color),Color.blue(color))
            }
        })

        // Grid picks, like sector picks, update only the RGB group.
        mBinding.pickerGrid.setOnSelectColorListener(object :ColorGridPicker.OnSelectColorListener{
            override fun onColorSelect(color: Int, position: Int) {
                mBinding.rgbGroup.setColor(Color.red(color),Color.green(color),Color.blue(color))
            }

            override fun onTouchUp(color: Int, position: Int) {
                mBinding.rgbGroup.setColor(Color.red(color),Color.green(color),Color.blue(color))
            }
        })


        mBinding.tvCancel.clickNoRepeat {
            dismiss()
        }

        // The result is whatever the RGB group holds; with no callback set, Confirm just closes
        // the dialog.
        mBinding.tvConfirm.clickNoRepeat {
            callback?.invoke(mBinding.rgbGroup.color)
            dismiss()
        }
    }

    private fun initView() {
        // Saved colors come from the database, and the same list object is passed to the adapter.
        mSceneColorBeanDaoList = DBManager.get().querySceneColor()
        // Five saved colors per row.
        mBinding.listCommonColor.layoutManager = GridLayoutManager(activity, 5)
        mBinding.listCommonColor.adapter =
            object : CommonAdapter<SceneColorBean, ItemCommonColorBinding>(
                activity,
                mSceneColorBeanDaoList
            ) {
                override fun convert(v: ItemCommonColorBinding, t: SceneColorBean, position: Int) {
                    // A row is drawn as selected only when its position equals commonColorIndex.
                    v.colorField.setSelectState(commonColorIndex == position)
                    val c = t.color
                    v.colorField.setColor(c)

                    // Tapping a saved color sets the RGB group, moves the highlight and rebinds
                    // only the old and new rows; for example, going from index 2 to 5 rebinds rows
                    // 2 and 5.
                    v.llContent.clickNoRepeat {
                        mBinding.rgbGroup.setColor(c)
                        val oldIndex = commonColorIndex
                        commonColorIndex = position
                        notifyItemChanged(oldIndex)
                        notifyItemChanged(position)

                        // The wheel and ring are moved to the saved color, so switching pickers
                        // afterwards keeps it.
                        mBinding.pickerWheel.updateColor(c, false)
                        mBinding.pickerRing.setColorRgb(Color.red(c), Color.green(c), Color.blue(c))
                    }
                }

                override fun getViewBinding(parent: ViewGroup, viewType: Int): ItemCommonColorBinding {
                    return ItemCommonColorBinding.inflate(layoutInflater, parent, false)
                }
            }

        refreshPicker()
    }
    /**
     * Applies a color from outside: it clears any saved-color highlight and moves both the wheel
     * and the ring to the color.
     */
    private fun refreshColor(color: Int) {
        commonColorIndex = -1
        mBinding.listCommonColor.adapter?.notifyDataSetChanged()
        mBinding.pickerWheel.updateColor(color, false)
        mBinding.pickerRing.setColorRgb(Color.red(color), Color.green(color), Color.blue(color))
    }

    private fun refreshPicker() {
        // Shows the picker for pickerType and checks only its option. Cases 3 and 4 leave the RGB
        // group's visibility as it was, and any value not listed hides the group.
        when (pickerType) {
            0 -> {
                mBinding.rgbGroup.visibility = View.VISIBLE
                mBinding.pickerWheel.visibility = View.VISIBLE
                mBinding.pickerRing.visibility = View.INVISIBLE
                mBinding.pickerSector.visibility = View.INVISIBLE
                mBinding.pickerGrid.visibility = View.INVISIBLE
                mBinding.pickerWheelOption.isChecked = true
                mBinding.pickerRingOption.isChecked = false
                mBinding.pickerSectorOption.isChecked = false
                mBinding.pickerGridOption.isChecked = false
            }

            1 -> {
                mBinding.rgbGroup.visibility = View.VISIBLE
                mBinding.pickerWheel.visibility = View.INVISIBLE
                mBinding.pickerRing.visibility = View.VISIBLE
                mBinding.pickerSector.visibility = View.INVISIBLE
                mBinding.pickerGrid.visibility = View.INVISIBLE

                mBinding.pickerWheelOption.isChecked = false
                mBinding.pickerRingOption.isChecked = true
                mBinding.pickerSectorOption.isChecked = false
                mBinding.pickerGridOption.isChecked = false
            }

            // Uses option alpha and the white ring in place of the checked state and visibility
            // used by the other cases.
            2 -> {
                mBinding.rgbGroup.visibility = View.GONE
                mBinding.pickerWheel.visibility = View.INVISIBLE
                mBinding.pickerRing.visibility = View.INVISIBLE
                mBinding.pickerRingWhite.visibility = View.VISIBLE
                mBinding.pickerWheelOption.alpha = 0.2f
                mBinding.pickerRingOption.alpha = 0.2f
                mBinding.pickerRingWhiteOption.alpha = 1f
            }

            3 -> {
                mBinding.pickerWheel.visibility = View.INVISIBLE
                mBinding.pickerRing.visibility = View.INVISIBLE
                mBinding.pickerSector.visibility = View.VISIBLE
                mBinding.pickerGrid.visibility = View.INVISIBLE
                mBinding.pickerWheelOption.isChecked = false
                mBinding.pickerRingOption.isChecked = false
                mBinding.pickerSectorOption.isChecked = true
                mBinding.pickerGridOption.isChecked = false
            }

            4 -> {
                mBinding.pickerWheel.visibility = View.INVISIBLE
                mBinding.pickerRing.visibility = View.INVISIBLE
                mBinding.pickerSector.visibility = View.INVISIBLE
                mBinding.pickerGrid.visibility = View.VISIBLE
                mBinding.pickerWheelOption.isChecked = false
                mBinding.pickerRingOption.isChecked = false
                mBinding.pickerSectorOption.isChecked = false
                mBinding.pickerGridOption.isChecked = true
            }

            else -> {
                mBinding.rgbGroup.visibility = View.GONE
            }

        }
    }

    /**
     * The callback receives the confirmed color as an ARGB int.
     */
    fun getCallback(): ((Int) -> Unit)? {
        return callback
    }

    fun setCallback(callback: ((Int) -> Unit)?) {
        this.callback = callback
    }

    override fun dismiss() {
        // Dismisses only while added and resumed; calls at other times are ignored.
        if (isAdded && isResumed) {
            super.dismiss()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs only on the first resume after the view is created, so the color given to show()
        // is pushed into the wheel and ring once and later picks survive returning to the
        // foreground.
        if (!colorApplied) {
            colorApplied = true
            refreshColor(tempColor)
        }
    }
}
