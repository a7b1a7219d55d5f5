/*
 * Zero-argument callback that calls CommandUtil.readLight each time it runs.
 */
package com.th.qc.activity

import com.th.qc.command.CommandUtil

internal object QcResumeReadLight : () -> Unit {
    override fun invoke() {
        CommandUtil.readLight()
    }
}
