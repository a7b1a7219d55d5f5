/*
 * A singleton () -> Unit whose invoke has an empty body, so calling it does nothing.
 */
package com.project.huancaiapp.activity

internal object AddListenerNoOpAction3 : () -> Unit {
    override fun invoke() {
    }
}
