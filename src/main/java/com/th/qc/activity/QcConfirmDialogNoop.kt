/*
 * Zero-argument callback that does nothing, for slots that need a function.
 */
package com.th.qc.activity

internal object QcConfirmDialogNoop : () -> Unit {
    override fun invoke() = Unit
}
