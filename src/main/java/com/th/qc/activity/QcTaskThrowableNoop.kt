package com.th.qc.activity

internal object QcTaskThrowableNoop : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) = Unit
}
