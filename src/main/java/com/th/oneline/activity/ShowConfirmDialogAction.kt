/*
 * A no-argument callback object whose invoke body is empty.
 */
package com.th.oneline.activity

object ShowConfirmDialogAction : () -> Unit {
	override fun invoke() {}
}
