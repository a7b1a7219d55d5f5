/*
 * Rebuilds CurtainsDiyAnimActivity's frame list from a stored CurtainsDiyAnimBean. Each stored
 * frame becomes a CurtainsDiyBean carrying the bean's grid size and is added to the frame adapter.
 * The stored duration is copied back, and the frame at index 0 is made current.
 */
package com.th.curtains.activity

import com.th.common.bean.CurtainsDiyAnimBean
import com.th.common.bean.CurtainsDiyBean

//初始化下所有帧数据
class CurtainsDiyFrameLoader(private val bean: CurtainsDiyAnimBean, private val activity: CurtainsDiyAnimActivity) {
    public fun load() {
        if (bean.frameListData != null) {
            // Only the column count is pushed to gridPathView here.
            activity.mBinding.gridPathView.setColumn(bean.wSize)
            for (i in bean.frameListData.indices) {
                val frameData = bean.frameListData[i]
                val curDiyBean = CurtainsDiyBean()
                curDiyBean.wSize = bean.wSize
                curDiyBean.hSize = bean.hSize
                curDiyBean.data = frameData
                // Only the first frame starts selected, matching the position 0 set below.
                curDiyBean.select = i == 0
                activity.mFrameAdapter.addData(curDiyBean)
            }
            // The stored Long duration is narrowed to Int.
            activity.mAnimDuration = bean.frameDuration.toInt()
            if (activity.mFrameAdapter.data.isNotEmpty()) {
                activity.mCurrentSelectPosition!!.value = 0
                activity.onItemSelectChange(activity.mFrameAdapter.data[activity.mCurrentSelectPosition!!.value!!])
                activity.initCurrentFrameRecord()
            }
        }
    }
}
