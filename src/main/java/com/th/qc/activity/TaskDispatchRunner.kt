package com.th.qc.activity

import r4.c_2

internal class TaskDispatchRunner(
    private val aTask: () -> Unit
) : (c_2) -> Unit {
    override fun invoke(event: c_2) {
        aTask()
    }
}
