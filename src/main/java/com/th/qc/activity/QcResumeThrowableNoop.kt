/*
 * Takes a Throwable and ignores it; nothing is logged or rethrown.
 */
package com.th.qc.activity

internal object QcResumeThrowableNoop : (Throwable) -> Unit {
    override fun invoke(error: Throwable) = Unit
}
