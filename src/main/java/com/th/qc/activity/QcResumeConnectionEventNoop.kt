/*
 * Takes a Disposable and ignores it, filling a slot that needs a handler.
 */
package com.th.qc.activity

import io.reactivex.disposables.Disposable

internal object QcResumeConnectionEventNoop : (Disposable) -> Unit {
    override fun invoke(disposable: Disposable) = Unit
}
