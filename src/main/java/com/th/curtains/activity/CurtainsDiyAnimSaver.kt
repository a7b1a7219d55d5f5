/*
 * Writes the animation being edited in CurtainsDiyAnimActivity to the database as a
 * CurtainsDiyAnimBean holding the grid size, each adapter frame's data in list order, the frame
 * duration, a timestamp and rect data.
 */
package com.th.curtains.activity

import com.th.common.bean.CurtainsDiyAnimBean
import com.th.common.storage.DBManager
import java.util.ArrayList

class CurtainsDiyAnimSaver(private val activity: CurtainsDiyAnimActivity) {

    fun save() {
        // A positive mEditDbId updates mEditBean in place; zero or less builds a fresh bean and
        // inserts it.
        if (activity.mEditDbId > 0) {
            val item: CurtainsDiyAnimBean = activity.mEditBean ?: return
            // Cleared first so the adapter's frames replace the stored list instead of being
            // appended to it.
            item.frameListData.clear()
            item.wSize = activity.mBinding.gridPathView.column
            item.hSize = activity.mBinding.gridPathView.row
            for (curDiyBean in activity.mFrameAdapter.data) item.frameListData.add(curDiyBean.data)
            item.frameDuration = activity.mAnimDuration.toLong()
            // The timestamp is stored in whole seconds, not milliseconds.
            item.timestamp = System.currentTimeMillis() / 1000
            // saveRect runs after the list is filled, so it sees exactly the frames being saved.
            item.rectData = activity.saveRect(item.frameListData)
            DBManager.get().getCurtainsDiyAnimBeanDao().update(item)
        } else {
            val item = CurtainsDiyAnimBean()
            item.frameListData = ArrayList()
            item.wSize = activity.mBinding.gridPathView.column
            item.hSize = activity.mBinding.gridPathView.row
            for (curDiyBean in activity.mFrameAdapter.data) {
                item.frameListData.add(curDiyBean.data)
            }
            item.frameDuration = activity.mAnimDuration.toLong()
            item.timestamp = System.currentTimeMillis() / 1000
            item.rectData = activity.saveRect(item.frameListData)
            DBManager.get().getCurtainsDiyAnimBeanDao().insert(item)
        }
    }
}
