/*
 * Renders one character into a tiny ARGB bitmap with the app typeface and returns its pixels as a
 * 12-row grid, and packs a row-major grid of selectable cells into bytes. getCharDataByBitmap
 * picks a 6-wide bitmap for codes up to 0x7F and a 12-wide one otherwise, then copies its pixels
 * into rows. textLattice2Data walks the cells row by row, emitting one byte for the first eight
 * columns and a second byte when the grid is wider.
 */
package com.th.common.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import com.th.common.CaiApplication
import com.th.common.widget.GridPathView

object TextPixelUtil {
    private val TAG: String = "TextPixelUtil"
    /**
     * Height of every glyph bitmap and width of the one used for codes above 0x7F; charBmpSize is
     * the width used for codes up to 0x7F.
     */
    const val textBmpSize = 12
    const val charBmpSize = 6

    /**
     * Glyphs are drawn in white onto a bitmap that starts fully transparent, so pixels the glyph
     * does not touch stay 0 in the returned grid.
     */
    private val textColor: Int = Color.parseColor("#FFFFFF")

    private fun getCharBitmap(letter: Char): Bitmap {
        val bitmap = Bitmap.createBitmap(textBmpSize, textBmpSize, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val textPaint = Paint().apply {
            textSize = 12f
            color = textColor
            typeface = CaiApplication.instance.typeface
            style = Paint.Style.FILL
            textAlign = Paint.Align.CENTER
        }
        val fontMetrics = textPaint.fontMetrics
        val fontHeight = textBmpSize
        // Centres the glyph's ascent-to-descent box on row 6: with ascent -11 and descent 3 the
        // baseline is 6 + 7 - 3 = 10.
        val textBaseY = fontHeight / 2 + (fontMetrics.descent - fontMetrics.ascent) / 2 - fontMetrics.descent
        val textBaseX = 6 // 水平居中
        // The wide glyph is drawn one pixel lower than the narrow one in getSmallBitmap, so with
        // those metrics its baseline sits at 11.
        canvas.drawText(letter.toString(), textBaseX.toFloat(), textBaseY + 1, textPaint)
        return bitmap
    }

    private fun getCharBitmapPointCheckData(bitmap: Bitmap): Array<IntArray> {
        val w = bitmap.width
        val h = bitmap.height
        val pix = IntArray(w * h)
        // getPixels with stride w fills pix row by row, so k walks it in the same order as the i/j
        // loops and the result is indexed [row][column].
        bitmap.getPixels(pix, 0, w, 0, 0, w, h)
        val textLatticeBmpArr = Array(h) { IntArray(0) }
        var k = 0
        for (i in 0 until h) {
            textLatticeBmpArr[i] = IntArray(w)
            for (j in 0 until w) {
                textLatticeBmpArr[i][j] = pix[k++]
            }
        }
        return textLatticeBmpArr
    }

    private fun getSmallBitmap(letter: Char): Bitmap {
        // Codes up to 0x7F get half the width, 6 columns by 12 rows, with the glyph centred at x =
        // 3.
        val bitmap = Bitmap.createBitmap(charBmpSize, textBmpSize, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val textPaint = Paint().apply {
            textSize = 12f
            color = textColor
            typeface = CaiApplication.instance.typeface
            style = Paint.Style.FILL
            textAlign = Paint.Align.CENTER
        }
        val fontMetrics = textPaint.fontMetrics
        val fontHeight = textBmpSize
        val textBaseY = fontHeight / 2 + (fontMetrics.descent - fontMetrics.ascent) / 2 - fontMetrics.descent
        val textBaseX = 3 // 水平居中
        canvas.drawText(letter.toString(), textBaseX.toFloat(), textBaseY.toFloat(), textPaint)
        return bitmap
    }

    fun getCharDataByBitmap(letter: Char): Array<IntArray> {
        // Both branches return 12 rows; only the row length differs, 6 for ASCII and 12 for other
        // characters.
        return if (letter.code <= 0x7F) {
            val bitmap = getSmallBitmap(letter)
            getCharBitmapPointCheckData(bitmap)
        } else {
            val bitmap = getCharBitmap(letter)
            getCharBitmapPointCheckData(bitmap)
        }
    }

    fun textLattice2Data(width: Int, lattice: MutableList<GridPathView.ChildRectF>): MutableList<Byte> {
        val textData = mutableListOf<Byte>()
        // Integer division: cells past the last full row are ignored, and a width of 0 throws
        // ArithmeticException.
        val height: Int = lattice.size / width
        val stringBuilder = StringBuilder()
        stringBuilder.append("\n")
        // byte 8位=8个点，所以每12个点分两个byte
        for (i in 0 until height) {

            // 第一个byte数据
            var byteArr = ArrayList<Boolean>(8)
            for (k in 0 until 8) {
                byteArr.add(false)
            }
            // Columns 0 to min(width, 8) - 1 fill the first byte in column order; unused positions
            // stay false, so a 6-wide row leaves the last two bits clear.
            val byteLength = if (width < 8) width else 8
            for (j in 0 until byteLength) {
                val select = lattice[i * width + j].select
                byteArr[j] = select
                if (select) {
                    stringBuilder.append(" ●")
                } else {
                    stringBuilder.append("  ")
                }
            }
            textData.add(ByteUtil.bitsToByte(byteArr.toBooleanArray()))

            // 第二个byte数据
            byteArr = ArrayList<Boolean>(8)
            for (k in 0 until 8) {
                byteArr.add(false)
            }
            // Only rows wider than eight columns get a second byte; for width 12, columns 8 to 11
            // land in positions 0 to 3, giving two bytes per row and 24 for a 12-row grid.
            if (width > 8) {
                for (j in 8 until width) {
                    val select = lattice[i * width + j].select
                    byteArr[j % 8] = select
                    if (select) {
                        stringBuilder.append(" ●")
                    } else {
                        stringBuilder.append("  ")
                    }
                }
                textData.add(ByteUtil.bitsToByte(byteArr.toBooleanArray()))
            }
            stringBuilder.append("\n")
        }

        return textData
    }
}
