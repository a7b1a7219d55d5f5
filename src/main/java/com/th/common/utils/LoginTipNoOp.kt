/*
 * Shared singleton no-argument callback whose invoke does nothing, usable as an empty action.
 */
package com.th.common.utils

internal object LoginTipNoOp : () -> Unit {
    override fun invoke() {}
}
