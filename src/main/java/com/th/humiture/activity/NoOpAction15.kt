package com.th.humiture.activity

/**
 * Empty action of the Alexa unbind dialog; a single shared instance.
 */
internal object NoOpAction15 : () -> Unit {
    /**
     * Running this changes nothing, so choosing it leaves Alexa binding unchanged.
     */
    override fun invoke() {
    }
}
