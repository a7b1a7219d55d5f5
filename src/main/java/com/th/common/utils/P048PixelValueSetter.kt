/*
 * Callback that stores each received value in the IntRef it holds, overwriting the previous one.
 */
package com.th.common.utils

import kotlin.jvm.internal.Ref

internal class P048PixelValueSetter(
    private val num: Ref.IntRef
) : (Int) -> Unit {
    override fun invoke(value: Int) {
        num.element = value
    }
}
