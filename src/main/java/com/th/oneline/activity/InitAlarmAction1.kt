/*
 * A no-argument callback object whose invoke does nothing.
 */
package com.th.oneline.activity

object InitAlarmAction1 : () -> Unit {
	override fun invoke() {}
}
