package com.th.curtains.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import androidx.core.content.ContextCompat
import com.th.common.CaiApplication

/** Draws an icon into the curtain's 12 x 12 dot grid. */
object IconBitmapDecoder {

    private const val SIZE = 12

    /** [row][column]: the pixel's colour where the icon covers it, 0 where it is transparent */
    @JvmStatic
    fun decode(iconResId: Int): Array<IntArray> {
        val bitmap = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888)
        ContextCompat.getDrawable(CaiApplication.getInstance(), iconResId)?.let {
            it.setBounds(0, 0, SIZE, SIZE)
            it.draw(Canvas(bitmap))
        }
        return Array(SIZE) { y ->
            IntArray(SIZE) { x ->
                val pixel = bitmap.getPixel(x, y)
                if (Color.alpha(pixel) == 0) 0 else pixel
            }
        }
    }
}
