/*
 * Wraps a task as a Disposable handler that ignores its argument and runs the task each call.
 */
package com.th.qc.activity

import io.reactivex.disposables.Disposable

internal class TaskDispatchRunner(
    private val aTask: () -> Unit
) : (Disposable) -> Unit {
    override fun invoke(event: Disposable) {
        aTask()
    }
}
