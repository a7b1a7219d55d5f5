package com.th.curtains.utils

/** The curtain's animation effect codes: 0 regular, 1 left, 2 right, 3 up, 4 down, 5 flicker. */
object AnimIndexUtils {

    private const val EFFECT_COUNT = 6

    /** The effect index for the animation code the device reports; an unknown code means regular. */
    @JvmStatic
    fun parseAminIndex(animIndex: Int): Int = if (animIndex in 0 until EFFECT_COUNT) animIndex else 0
}
