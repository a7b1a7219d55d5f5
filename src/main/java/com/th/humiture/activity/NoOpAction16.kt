package com.th.humiture.activity

/**
 * Empty action of the Google unbind dialog; a single shared instance.
 */
internal object NoOpAction16 : () -> Unit {
    /**
     * Running this changes nothing, so choosing it leaves Google binding unchanged.
     */
    override fun invoke() {
    }
}
