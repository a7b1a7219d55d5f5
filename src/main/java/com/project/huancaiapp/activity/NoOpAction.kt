/*
 * Shared callback that does nothing, for places that need a Function0 with no action.
 */
package com.project.huancaiapp.activity

internal object NoOpAction : Function0<Unit> {
    override fun invoke() {}
}
