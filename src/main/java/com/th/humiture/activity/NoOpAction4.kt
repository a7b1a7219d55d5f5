package com.th.humiture.activity

/**
 * Empty action of the OTA dialog; a single shared instance.
 */
internal object NoOpAction4 : () -> Unit {
    /**
     * Running this changes nothing, so the OTA is not confirmed.
     */
    override fun invoke() {
    }
}
