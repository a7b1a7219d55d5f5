/*
 * Accepts a Long value and ignores it; each invocation does nothing.
 */
package com.th.qc.activity

internal object QcTaskLongNoop : (Long) -> Unit {
    override fun invoke(value: Long) = Unit
}
