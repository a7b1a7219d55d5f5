/*
 * Pairs an open clock and a close clock, which default to Clock(1) and Clock(2).
 */
package com.th.common.protocol.hc.model

import com.th.common.bean.Clock

data class HCClock(
        var openClock: Clock = Clock(1),
        var closeClock: Clock = Clock(2))
