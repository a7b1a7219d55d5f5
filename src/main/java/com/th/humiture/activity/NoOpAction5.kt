package com.th.humiture.activity

/**
 * Empty action of the delete-device dialog; a single shared instance.
 */
internal object NoOpAction5 : () -> Unit {
    /**
     * Running this changes nothing, so the device is not deleted.
     */
    override fun invoke() {
    }
}
