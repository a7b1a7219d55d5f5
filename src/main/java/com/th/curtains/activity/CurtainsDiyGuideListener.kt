package com.th.curtains.activity

import android.view.View
import com.th.common.ext.clickNoRepeat
import com.th.curtains.R
import com.th.mask.GuideController
import com.th.mask.CurtainFlowInterface

class CurtainsDiyGuideListener : GuideController.GuideListener {
    override fun onProcess(currentId: Int, curtainFlow: CurtainFlowInterface) {
        // findViewInCurrentCurtain finds a view in the current curtain; its button moves the flow on
        when (currentId) {
            // Only steps 1 and 2 get a button handler; other ids get none.
            1 -> curtainFlow.findViewInCurrentCurtain<View>(R.id.tv_next).clickNoRepeat { curtainFlow.push() }
            2 -> curtainFlow.findViewInCurrentCurtain<View>(R.id.tv_i_know).clickNoRepeat { curtainFlow.push() }
        }
    }

    /**
     * Nothing happens when the guide finishes.
     */
    override fun onFinish() {}
}
