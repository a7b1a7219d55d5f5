/*
 * Handles the copy, delete and sort actions of the frame menu for the frame at a fixed position in
 * the activity's frame adapter. Each action edits the adapter's list directly, refreshes it, then
 * keeps mCurrentSelectPosition pointing at the frame whose select flag is set. Copy, and a delete
 * of the selected frame, also call onItemSelectChange and initCurrentFrameRecord. The position is
 * captured when the listener is built.
 */
package com.th.curtains.activity

import com.hjq.toast.ToastUtils
import com.th.common.bean.CurtainsDiyBean
import com.th.curtains.R
import com.th.curtains.dialog.AnimFrameMenuDialog
import com.th.curtains.dialog.SortFrameDialog

class CurtainsDiyFrameMenuListener(private val activity: CurtainsDiyAnimActivity, private val position: Int) :
    AnimFrameMenuDialog.OnMenuItemClickListener {
    override fun onCopy() {
        // Copy is refused with a toast once the list holds MAX_FRAME_NUM frames.
        if (activity.mFrameAdapter.data.size < CurtainsDiyAnimActivity.MAX_FRAME_NUM) {
            // All select flags are cleared and the source frame is then marked selected, so after
            // the copy the source stays current.
            activity.resetListSelectState()
            val copyBean = activity.mFrameAdapter.data[position]
            copyBean.select = true
            val curDiyBean: CurtainsDiyBean = activity.initNewFrame()
            // The new frame comes from initNewFrame and receives the source's data entries, not
            // the source object itself.
            curDiyBean.getData().addAll(copyBean.getData())
            curDiyBean.setSelect(false)
            // The unselected copy goes right after the source, so position still indexes the
            // source.
            activity.mFrameAdapter.data.add(position + 1, curDiyBean)
            activity.mFrameAdapter.notifyDataSetChanged()
            activity.mCurrentSelectPosition!!.value = position
            activity.onItemSelectChange(copyBean)
            activity.initCurrentFrameRecord()
        } else {
            ToastUtils.show(R.string.max_frame_num_tip)
        }
    }

    override fun onDelete() {
        // At least one frame must remain; deleting the last one only shows a toast.
        if (activity.mFrameAdapter.data.size == 1) {
            ToastUtils.show(activity.getString(R.string.min_anim_frame_tip))
        } else {
            val deleteBean = activity.mFrameAdapter.data[position]
            activity.mFrameAdapter.data.remove(deleteBean)
            activity.mFrameAdapter.notifyDataSetChanged()
            // When the deleted frame was selected, the first remaining frame becomes current.
            if (deleteBean.select) {
                //重新选中第一帧
                activity.mCurrentSelectPosition!!.value = 0
                val firstBean = activity.mFrameAdapter.data[0]
                firstBean.select = true
                activity.onItemSelectChange(firstBean)
                activity.initCurrentFrameRecord()
            } else {
                // Otherwise the selected frame may have shifted up by one, so its index is found
                // again.
                for (i in 0 until activity.mFrameAdapter.data.size) {
                    val curDiyBean = activity.mFrameAdapter.data[i]
                    if (curDiyBean.select) {
                        activity.mCurrentSelectPosition!!.value = i
                        break
                    }
                }
            }
        }
    }

    override fun onSort() {
        val dialog = SortFrameDialog()
        dialog.show(activity.supportFragmentManager,
            activity.mFrameAdapter.data,
            object : SortFrameDialog.OnSortCallback {
                override fun onSortCallback(newSortList: List<CurtainsDiyBean>) {
                    // The list is replaced by the dialog's new order.
                    activity.mFrameAdapter.data.clear()
                    activity.mFrameAdapter.addData(newSortList)
                    activity.mFrameAdapter.notifyDataSetChanged()
                    //当前选中的帧重新找到，不改变选中状态
                    for (i in 0 until activity.mFrameAdapter.data.size) {
                        val itemBean = activity.mFrameAdapter.data[i]
                        if (itemBean.select) {
                            activity.mCurrentSelectPosition!!.value = i
                            // initCurrentFrameRecord runs only when a selected frame is found.
                            activity.initCurrentFrameRecord()
                            break
                        }
                    }
                }
            })
    }
}
