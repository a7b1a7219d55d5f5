package com.th.qc.activity

internal object QcResumeThrowableNoop : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) = Unit
}
