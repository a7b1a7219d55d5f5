/*
 * Shows a horizontal row of colour swatches that the user can pick from, add to or remove from,
 * and saves the list through SharedPrefs after each add or removal. Everything is built in init: a
 * RecyclerView with ColorAdapter, a spacing decoration, and two footer views for adding and
 * removing colours. The list comes from saved colours, or falls back to red, green and blue. The
 * outer selectPos is shared with the inner adapter: selectItem writes it and convert reads it to
 * show the highlight, and each selection change is reported through colorCallback.
 */
package com.th.common.widget

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fondesa.recyclerviewdivider.BaseDividerItemDecoration
import com.fondesa.recyclerviewdivider.DividerDecoration
import com.hjq.toast.ToastUtils
import com.th.common.R
import com.th.common.dialog.CustomColorDialog
import com.th.common.ext.clickNoRepeat
import com.th.common.utils.ScreenUtil
import com.th.common.utils.SharedPrefs

class ColorRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Needed to show the add-colour dialog; it stays null until setFragmentManager is called.
     */
    private var fragmentManager: FragmentManager? = null
    private lateinit var colorAdapter: ColorAdapter

    private lateinit var mColorRv: RecyclerView
    private lateinit var mAddFooterView: View
    private lateinit var mSubFooterView: View
    private var colorCallback: ((Int) -> Unit)? = null

    /**
     * Index into the adapter's data list, not the adapter position; lastPos keeps the previous
     * value so its row can be redrawn.
     */
    private var selectPos = -1
    private var lastPos = -1

    companion object {
        private const val MAX_COLOR_NUM = 50
    }

    init {
        addColorRv(context)
    }

    private fun addColorRv(context: Context) {
        mColorRv = RecyclerView(context)
        val params = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        mColorRv.layoutParams = params
        mColorRv.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        addView(mColorRv)

        colorAdapter = ColorAdapter()
        mColorRv.adapter = colorAdapter

        mAddFooterView = LayoutInflater.from(context).inflate(R.layout.item_rv_color_add, null)
        mAddFooterView.clickNoRepeat {
            // The limit is checked before the dialog opens, so once 50 colours exist the dialog is
            // not shown.
            if (colorAdapter.data.size >= MAX_COLOR_NUM) {
                ToastUtils.show(context.getString(R.string.max_user_diy_color_num_tip))
            } else {
                // If no fragment manager has been set, the click does nothing.
                fragmentManager?.let { manager ->
                    CustomColorDialog().show(manager) {
                        colorAdapter.data.add(it)
                        colorAdapter.notifyDataSetChanged()
                        SharedPrefs.saveUserDiyColors(colorAdapter.data)
                        // The new colour is appended, so it becomes the selection: with 3 colours,
                        // adding one sets selectPos to 3.
                        selectPos = colorAdapter.data.size - 1
                        colorAdapter.selectItem(selectPos)
                        colorCallback?.invoke(colorAdapter.data[selectPos])
                    }
                }
            }
        }

        val dividerDecoration: BaseDividerItemDecoration = DividerDecoration.builder(context)
            .color(Color.TRANSPARENT) // color of the divider
            .size(ScreenUtil.dpToPx(10F))
            .build()

        dividerDecoration.addTo(mColorRv)

        colorAdapter.addFooterView(mAddFooterView, orientation = LinearLayout.HORIZONTAL)
        mSubFooterView = LayoutInflater.from(context).inflate(R.layout.item_rv_color_sub, null)
        mSubFooterView.clickNoRepeat {
            // Removal is refused at one colour, so this path never empties the list that later
            // lookups index into.
            if (colorAdapter.data.size == 1) {
                ToastUtils.show(R.string.min_one_color_tip)
            } else if (selectPos >= 0 && selectPos < colorAdapter.data.size) {
                colorAdapter.data.removeAt(selectPos)
                // After removal the selection moves to the last remaining colour: 4 colours with
                // index 1 selected leave 3, and selectPos becomes 2.
                selectPos = colorAdapter.data.size - 1
                colorAdapter.notifyDataSetChanged()
                SharedPrefs.saveUserDiyColors(colorAdapter.data)
                colorAdapter.selectItem(selectPos)
                colorCallback?.invoke(colorAdapter.data[selectPos])
            }
        }

        colorAdapter.addFooterView(mSubFooterView, orientation = LinearLayout.HORIZONTAL)

        if (isInEditMode) {
            colorAdapter.data.add(Color.RED)
            colorAdapter.data.add(Color.GREEN)
            colorAdapter.data.add(Color.BLUE)
        } else {
            // The !! throws if the saved list comes back null; an empty list instead falls through
            // to the defaults, which are then saved.
            val localColors = SharedPrefs.getUserDiyColors()!!
            if (localColors.isNotEmpty()) {
                colorAdapter.addData(localColors)
            } else {
                colorAdapter.data.add(Color.RED)
                colorAdapter.data.add(Color.GREEN)
                colorAdapter.data.add(Color.BLUE)

                SharedPrefs.saveUserDiyColors(colorAdapter.data)
            }
        }

        colorAdapter.notifyDataSetChanged()

        // The first swatch starts as the selected one.
        colorAdapter.selectItem(0)

        colorAdapter.setOnItemClickListener { _, _, position ->
            colorAdapter.selectItem(position)
            // The click position is used directly as both the selection index and the data index.
            colorCallback?.invoke(colorAdapter.data[position])
        }
    }

    /**
     * Replaces any earlier callback and reports the first colour at once. This relies on init
     * having loaded at least one colour.
     */
    fun addColorCallback(call: (color: Int) -> Unit) {
        this.colorCallback = call
        colorCallback?.invoke(colorAdapter.data[0])
    }


    inner class ColorAdapter : BaseQuickAdapter<Int, BaseViewHolder>(R.layout.item_rv_color) {

        override fun convert(holder: BaseViewHolder, item: Int) {
            val bg = holder.getView<AppCompatImageView>(R.id.bg)
            holder.getView<AppCompatImageView>(R.id.iv_color).setColorFilter(item, PorterDuff.Mode.SRC_ATOP)

            // Subtracting the header count turns the adapter position into a data index that can
            // be compared with selectPos.
            if (selectPos == holder.layoutPosition - headerLayoutCount) {
                bg.visibility = View.VISIBLE
            } else {
                bg.visibility = View.GONE
            }
        }

        /**
         * Both the old and the new position are rebound, so the highlight moves from one swatch to
         * the other.
         */
        fun selectItem(position: Int) {
            lastPos = selectPos
            selectPos = position
            notifyItemChanged(lastPos)
            notifyItemChanged(selectPos)
        }
    }

    /**
     * Must be called before the add footer can open the colour dialog.
     */
    fun setFragmentManager(manager: FragmentManager) {
        this.fragmentManager = manager
    }
}
