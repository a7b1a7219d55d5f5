package com.th.qc.activity

import r4.c_2

internal object QcResumeConnectionEventNoop : (c_2) -> Unit {
    override fun invoke(p1: c_2) = Unit
}
