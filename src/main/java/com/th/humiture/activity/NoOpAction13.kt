package com.th.humiture.activity

/**
 * Empty dialog action; a single shared instance.
 */
internal object NoOpAction13 : () -> Unit {
    /**
     * Running this changes nothing, so choosing it leaves all state unchanged.
     */
    override fun invoke() {
    }
}
