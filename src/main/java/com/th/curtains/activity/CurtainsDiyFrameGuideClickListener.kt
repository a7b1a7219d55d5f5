package com.th.curtains.activity

import android.view.View
import com.th.mask.IGuide
import com.th.mask.OnViewInTopClickListener

class CurtainsDiyFrameGuideClickListener : OnViewInTopClickListener<IGuide> {
    /**
     * Every click is passed to the host's dismissGuide(); the clicked view is not used.
     */
    override fun onClick(current: View, currentHost: IGuide) {
        currentHost.dismissGuide()
    }
}
