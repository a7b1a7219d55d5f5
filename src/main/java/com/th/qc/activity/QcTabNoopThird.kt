/*
 * Zero-argument callback that does nothing when it is invoked.
 */
package com.th.qc.activity

internal object QcTabNoopThird : () -> Unit {
    override fun invoke() = Unit
}
