/*
 * Singleton error handler that accepts any Throwable and does nothing, so errors given to it are
 * dropped.
 */
package com.th.bulb.activity

object ThrowableIgnorer : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {}
}
