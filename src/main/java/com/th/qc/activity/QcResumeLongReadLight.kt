/*
 * Discards the Long argument and calls CommandUtil.readLight on every invocation.
 */
package com.th.qc.activity

import com.th.qc.command.CommandUtil

internal object QcResumeLongReadLight : (Long) -> Unit {
    override fun invoke(value: Long) {
        CommandUtil.readLight()
    }
}
