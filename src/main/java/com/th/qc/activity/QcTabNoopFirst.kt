/*
 * Zero-argument callback whose invocation has no effect at all.
 */
package com.th.qc.activity

internal object QcTabNoopFirst : () -> Unit {
    override fun invoke() = Unit
}
