package com.th.qc.activity

import io.reactivex.disposables.Disposable

internal object QcResumeConnectionEventNoop : (Disposable) -> Unit {
    override fun invoke(p1: Disposable) = Unit
}
