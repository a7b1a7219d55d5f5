package com.th.bulb.activity

/**
 * Singleton no-argument callback whose invoke body is empty, so calling it does nothing.
 */
object ConfirmDialogAction : () -> Unit {
    override fun invoke() {

    }
}
