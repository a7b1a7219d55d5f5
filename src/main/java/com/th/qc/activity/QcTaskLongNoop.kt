package com.th.qc.activity

internal object QcTaskLongNoop : (Long) -> Unit {
    override fun invoke(p1: Long) = Unit
}
