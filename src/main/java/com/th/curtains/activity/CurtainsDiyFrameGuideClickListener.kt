package com.th.curtains.activity

import android.view.View
import m3.e_2
import m3.h_2

class CurtainsDiyFrameGuideClickListener : h_2<e_2> {
    /**
     * Every click is passed to the host's a(); the clicked view is not used.
     */
    override fun onClick(current: View, currentHost: e_2) {
        currentHost.a()
    }
}
