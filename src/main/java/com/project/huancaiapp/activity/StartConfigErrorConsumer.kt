/*
 * RxJava error consumer whose accept ignores the Throwable it receives.
 */
package com.project.huancaiapp.activity

import io.reactivex.rxjava3.functions.Consumer

internal object StartConfigErrorConsumer : Consumer<Throwable> {
    override fun accept(th: Throwable) {
    }
}
