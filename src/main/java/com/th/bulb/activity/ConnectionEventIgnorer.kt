package com.th.bulb.activity

import io.reactivex.disposables.Disposable

/**
 * Singleton callback that takes a Disposable and neither stores nor disposes it.
 */
object ConnectionEventIgnorer : (Disposable) -> Unit {
    override fun invoke(it: Disposable) {

    }
}
