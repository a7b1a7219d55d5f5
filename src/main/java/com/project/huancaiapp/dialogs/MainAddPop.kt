/*
 * Builds a small popup menu with two rows, add device and one-key batch, and passes the tapped
 * row's position to the constructor callback before closing. Each overridden show method dims the
 * host activity's window to half alpha, and the dismiss listener sets it back to full, so the
 * dimming lasts while the popup is open. showAtDropDown places the popup just below an anchor
 * view, inset from the screen's end edge.
 */
package com.project.huancaiapp.dialogs

import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.fondesa.recyclerviewdivider.DividerDecoration
import com.project.huancaiapp.R
import com.project.huancaiapp.databinding.ItemMainAddBinding
import com.project.huancaiapp.databinding.PopMainAddBinding
import com.th.common.adapter.CommonAdapter
import com.th.common.adapter.RecycleViewLineDivider
import com.th.common.ext.clickNoRepeat
import com.th.common.ext.resToColor
import com.th.common.ext.resToString
import com.th.common.utils.ScreenUtil
import com.th.socket.bean.CommonTimeItem

/**
 * -2 is WRAP_CONTENT, so the popup sizes itself to its content in both directions.
 */
class MainAddPop(val context: Activity, callback: (Int) -> Unit) : PopupWindow(-2, -2) {
    init {
        val binding = PopMainAddBinding.inflate(LayoutInflater.from(context))

        // The row order fixes the position passed to callback: 0 for add device, 1 for one-key.
        val data = arrayListOf(
            CommonTimeItem(R.drawable.ic_main_pop_add, R.string.add_device.resToString()),
            CommonTimeItem(R.drawable.ic_main_pop_batch, R.string.title_one_key.resToString())
        )
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this.context)
            // Two decorations are attached to the list, a drawable line divider and a 1dp grey
            // divider.
            addItemDecoration(
                RecycleViewLineDivider(
                    this.context,
                    DividerItemDecoration.VERTICAL,
                    R.drawable.divider_countdown
                )
            )
            DividerDecoration.builder(this.context)
                .color(R.color.color_DADADA.resToColor())
                .size(ScreenUtil.dpToPx(1f))
                .build()
                .addTo(this)

            adapter = object :
                CommonAdapter<CommonTimeItem, ItemMainAddBinding>(binding.recyclerView.context, data) {
                override fun getViewBinding(parent: ViewGroup, viewType: Int): ItemMainAddBinding {
                    return ItemMainAddBinding.inflate(
                        LayoutInflater.from(binding.recyclerView.context),
                        parent,
                        false
                    )
                }

                override fun convert(
                    v: ItemMainAddBinding,
                    t: CommonTimeItem,
                    position: Int
                ) {
                    v.label.text = t.content
                    // The type field holds a drawable resource id here.
                    v.ivIcon.setImageResource(t.type)
                    v.container.clickNoRepeat {
                        // The caller's position is the adapter position, so the caller must map it
                        // in the same order as data.
                        callback.invoke(position)
                        dismiss()
                    }
                }
            }
        }

        // Undoes the dimming from the show methods, whatever closed the popup.
        setOnDismissListener { bgAlpha(1f) }
        contentView = binding.root
        // Together with focusable, this makes a touch outside the popup close it.
        isOutsideTouchable = true
        isFocusable = true
    }

    /**
     * Changes alpha on the activity's own window, so the whole screen behind the popup dims or
     * brightens.
     */
    private fun bgAlpha(alpha: Float) {
        val attributes = context.window.attributes
        attributes.alpha = alpha
        context.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        context.window.attributes = attributes
    }

    override fun showAsDropDown(anchor: View?) {
        super.showAsDropDown(anchor)
        bgAlpha(0.5f)
    }

    override fun showAtLocation(parent: View?, gravity: Int, x: Int, y: Int) {
        super.showAtLocation(parent, gravity, x, y)
        bgAlpha(0.5f)
    }

    override fun showAsDropDown(anchor: View?, xoff: Int, yoff: Int) {
        super.showAsDropDown(anchor, xoff, yoff)
        bgAlpha(0.5f)
    }

    override fun showAsDropDown(anchor: View?, xoff: Int, yoff: Int, gravity: Int) {
        super.showAsDropDown(anchor, xoff, yoff, gravity)
        bgAlpha(0.5f)
    }

    fun showAtDropDown(anchor: View) {
        bgAlpha(0.5f)
        var locationOnScreen = IntArray(2)
        anchor.getLocationOnScreen(locationOnScreen)
        // Example: an anchor with its top at y=200 and a height of 48 gives y=248, so the popup's
        // top sits just under the anchor, 15dp in from the end edge.
        val y = locationOnScreen[1] + anchor.height
        showAtLocation(anchor, Gravity.END or Gravity.TOP, ScreenUtil.dpToPx(15f), y)
    }
}
