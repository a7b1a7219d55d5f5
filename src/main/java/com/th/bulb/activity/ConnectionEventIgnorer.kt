package com.th.bulb.activity

import r4.c_2

object ConnectionEventIgnorer : (c_2) -> Unit {
    /**
     * The event is accepted and dropped; no state changes.
     */
    override fun invoke(it: c_2) {

    }
}
