package com.th.bulb.activity

/**
 * Calls the given function immediately, on the calling thread, adding no delay or filtering.
 */
object DebounceRunner : (() -> Unit) -> Unit {
    override fun invoke(it: () -> Unit) {
        it()
    }
}
