/*
 * Accepts a Throwable and drops it without logging or rethrowing.
 */
package com.th.qc.activity

internal object QcTaskThrowableNoop : (Throwable) -> Unit {
    override fun invoke(error: Throwable) = Unit
}
