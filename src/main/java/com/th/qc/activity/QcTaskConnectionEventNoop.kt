/*
 * Accepts a Disposable and ignores it, so the event has no effect.
 */
package com.th.qc.activity

import io.reactivex.disposables.Disposable

internal object QcTaskConnectionEventNoop : (Disposable) -> Unit {
    override fun invoke(disposable: Disposable) = Unit
}
