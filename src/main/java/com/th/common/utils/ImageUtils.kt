/*
 * Bitmap helpers that each produce a new bitmap: plain scaling, a circular crop drawn through a
 * shader, a cheap blur built from downscaling plus separable box passes, and a size-capped PNG
 * thumbnail written to filesDir/cover whose path is returned.
 */
package com.th.common.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader
import java.io.File
import java.io.FileOutputStream

/**
 * 图片处理：缩放、圆形裁剪、模糊、保存缩略图
 */
object ImageUtils {

    /** 缩略图边长上限（像素） */
    private const val THUMBNAIL_SIZE = 300

    @JvmStatic
    fun scale(bitmap: Bitmap?, width: Int, height: Int): Bitmap? {
        // Null input or a non-positive target size returns the input as it is.
        if (bitmap == null || width <= 0 || height <= 0) return bitmap
        return Bitmap.createScaledBitmap(bitmap, width, height, true)
    }

    /**
     * 以较短边为直径裁成圆形
     */
    @JvmStatic
    fun toCircle(bitmap: Bitmap?): Bitmap? {
        if (bitmap == null) return null
        val size = minOf(bitmap.width, bitmap.height)
        val output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        val shader = BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        val matrix = android.graphics.Matrix()
        // The shader is shifted so the square window is centred: a 400x300 bitmap gives size 300
        // and a shift of (-50, 0), cropping 50 pixels off each side.
        matrix.setTranslate(-(bitmap.width - size) / 2f, -(bitmap.height - size) / 2f)
        shader.setLocalMatrix(matrix)
        paint.shader = shader
        Canvas(output).drawCircle(size / 2f, size / 2f, size / 2f, paint)
        return output
    }

    /**
     * 模糊：先缩小到 1/8，再做两遍半径 4 的盒式模糊
     */
    @JvmStatic
    fun blur(bitmap: Bitmap?): Bitmap? {
        if (bitmap == null) return null
        // Integer division reaches 0 for sides shorter than 8 pixels, so each side is held at no
        // less than 1; the returned bitmap stays at this reduced size.
        val w = maxOf(1, bitmap.width / 8)
        val h = maxOf(1, bitmap.height / 8)
        // copy yields a mutable ARGB_8888 bitmap, which setPixels requires.
        val small = Bitmap.createScaledBitmap(bitmap, w, h, true).copy(Bitmap.Config.ARGB_8888, true)
        val pixels = IntArray(w * h)
        small.getPixels(pixels, 0, w, 0, 0, w, h)
        // A horizontal then a vertical pass per round approximates a 2D blur, and the second round
        // smooths it further.
        repeat(2) {
            boxBlur(pixels, w, h, 4, true)
            boxBlur(pixels, w, h, 4, false)
        }
        small.setPixels(pixels, 0, w, 0, 0, w, h)
        return small
    }

    private fun boxBlur(pixels: IntArray, w: Int, h: Int, radius: Int, horizontal: Boolean) {
        val lines = if (horizontal) h else w
        val length = if (horizontal) w else h
        val line = IntArray(length)
        for (l in 0 until lines) {
            // The line is copied out first so every average reads unblurred values of this line,
            // not ones already written back.
            for (i in 0 until length) line[i] = pixels[if (horizontal) l * w + i else i * w + l]
            for (i in 0 until length) {
                var a = 0; var r = 0; var g = 0; var b = 0; var n = 0
                // At the edges the window is clipped, so n drops to radius+1 at the ends instead
                // of 2*radius+1.
                for (k in maxOf(0, i - radius)..minOf(length - 1, i + radius)) {
                    val c = line[k]
                    a += c ushr 24; r += (c shr 16) and 0xFF; g += (c shr 8) and 0xFF; b += c and 0xFF; n++
                }
                pixels[if (horizontal) l * w + i else i * w + l] = ((a / n) shl 24) or ((r / n) shl 16) or ((g / n) shl 8) or (b / n)
            }
        }
    }

    /**
     * 把图片等比缩到边长不超过 300 像素，存为 filesDir/cover 下的 PNG，返回文件路径
     */
    @JvmStatic
    fun saveThumbnail(context: Context, bitmap: Bitmap): String {
        // The ratio is capped at 1 so small images are never enlarged: 1200x600 gives 0.25 and a
        // 300x150 thumbnail.
        val ratio = minOf(1f, THUMBNAIL_SIZE.toFloat() / maxOf(bitmap.width, bitmap.height))
        val thumb = Bitmap.createScaledBitmap(
            bitmap, maxOf(1, (bitmap.width * ratio).toInt()), maxOf(1, (bitmap.height * ratio).toInt()), true
        )
        val dir = File(context.filesDir, "cover")
        if (!dir.exists()) dir.mkdirs()
        val file = File(dir, "cover_" + System.currentTimeMillis() + ".png")
        FileOutputStream(file).use { thumb.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file.absolutePath
    }
}
