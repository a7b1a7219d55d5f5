package com.th.curtains.activity

import android.view.View
import com.th.common.ext.clickNoRepeat
import com.th.curtains.R
import com.th.mask.GuideController
import m3.g_2

class CurtainsDiyGuideListener : GuideController.GuideListener {
    override fun onProcess(currentId: Int, curtainFlow: g_2) {
        // d() finds a view in the current curtain; its button moves the flow on
        when (currentId) {
            // Only steps 1 and 2 get a button handler; other ids get none.
            1 -> curtainFlow.d<View>(R.id.tv_next).clickNoRepeat { curtainFlow.c() }
            2 -> curtainFlow.d<View>(R.id.tv_i_know).clickNoRepeat { curtainFlow.c() }
        }
    }

    /**
     * Nothing happens when the guide finishes.
     */
    override fun onFinish() {}
}
