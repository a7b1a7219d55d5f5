/*
 * Zero-argument callback that returns Unit and changes no state.
 */
package com.th.qc.activity

internal object QcTabNoopSecond : () -> Unit {
    override fun invoke() = Unit
}
