/*
 * Lets the user place ten calibration markers over a picture, and converts their positions to and
 * from a 40-byte array of picture coordinates. setScaledBackground fits the bitmap inside
 * rlLayout, centred with empty bands on two sides, and encoding and decoding recompute that same
 * fit. Each drag handle moves its paired marker with it, redraws the outline through
 * connectLineView and, on release, stores a fresh encoding from convertPointsToByteArray.
 * showPointsOnLayout does the reverse and places markers and handles from a stored array. Both
 * directions need the bitmap set and rlLayout measured first; otherwise nothing is placed, or a
 * zero-filled array results.
 */
package com.th.tvcolor.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.PointF
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.InsetDrawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.th.tvcolor.R
import com.th.tvcolor.databinding.TvcolorLayoutImageCalibrationBinding
import kotlin.math.roundToInt

/**
 * 输入源校正布局
 *
 */
class ImageCalibrationView : ConstraintLayout {

    /*****************************************************************************************************
     * 参值定义
     *****************************************************************************************************/

    /**
     * 构建该控件的Binding
     */
    private lateinit var mBinding: TvcolorLayoutImageCalibrationBinding

    /**
     * 序列化的坐标数据
     */
    private var mPointByteArray: ByteArray? = null

    /**
     * 背景图资源
     */
    private var mBitmap: Bitmap? = null

    /**
     * 图片坐标点集合
     */
    private lateinit var mPoints: List<AppCompatImageView>

    /**
     * 拖动坐标点集合
     */
    private lateinit var mVPoints: List<View>


    /*****************************************************************************************************
     *
     * 声明构造方法
     *
     *****************************************************************************************************/
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : super(
        context, attrs, defStyle
    ) {
        // View.inflate with this as parent adds the layout's children to this view and returns it,
        // and the binding is then built on that root.
        mBinding = TvcolorLayoutImageCalibrationBinding.bind(
            View.inflate(context, R.layout.tvcolor_layout_image_calibration, this)
        )
        initView()

        // initListener iterates mVPoints, so it must run after initView has filled the lists; in
        // the other order the uninitialised lateinit property would throw.
        initListener()
    }

    /*****************************************************************************************************
     *
     * 封装内部方法
     *
     *****************************************************************************************************/

    /**
     * 计算图片布局缩放和位置
     *
     * @param layoutWidth 父布局宽
     * @param layoutHeight 父布局高
     * @param bitmap 要校正的图片
     * @return Quadruple 四元定义：
     * 0：缩放后实际图片宽，1：缩放后实际图片高，2：缩放后距父布局左边位置像素，3：缩放后距父布局顶部位置像素
     */
    private fun calculateImageScale(
        layoutWidth: Float, layoutHeight: Float, bitmap: Bitmap
    ): Quadruple<Float, Float, Float, Float> {
        // 计算图片的宽高比和父布局的宽高比
        val imageAspectRatio = bitmap.width.toFloat() / bitmap.height
        val parentAspectRatio = layoutWidth / layoutHeight

        // Example: a 1920x1080 bitmap (ratio 1.778) in a 1000x500 layout (ratio 2.0) takes the
        // else branch: width 500*1.778 = 888.9, left (1000-888.9)/2 = 55.6, result (888.9, 500,
        // 55.6, 0). A relatively wider picture fills the width and is centred vertically instead.
        return if (imageAspectRatio > parentAspectRatio) {
            // 如果图片的宽高比大于父布局的宽高比，将按照父布局的宽度来缩放图片
            val scaledHeight = layoutWidth / imageAspectRatio
            val top = (layoutHeight - scaledHeight) / 2
            Quadruple(layoutWidth, scaledHeight, 0f, top)
        } else {
            // 如果图片的宽高比小于父布局的宽高比，将按照父布局的高度来缩放图片
            val scaledWidth = layoutHeight * imageAspectRatio
            val left = (layoutWidth - scaledWidth) / 2
            Quadruple(scaledWidth, layoutHeight, left, 0f)
        }
    }

    /**
     * 为拖动坐标点设置触摸控制
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun initListener() {
        // Each handle gets its own listener object, so the grab offset dX/dY is kept separately
        // per handle.
        mVPoints.forEach { view ->
            view.setOnTouchListener(object : OnTouchListener {
                private var dX = 0f
                private var dY = 0f

                override fun onTouch(vI: View, event: MotionEvent): Boolean {
                    when (event.action) {
                        MotionEvent.ACTION_DOWN -> {
                            // Keeps the offset between the view position and the raw screen touch,
                            // so the handle holds the same grip point while dragged instead of
                            // jumping to the finger; returning true claims the gesture so MOVE and
                            // UP follow.
                            dX = vI.x - event.rawX
                            dY = vI.y - event.rawY
                            return true
                        }

                        MotionEvent.ACTION_MOVE -> {
                            // Raw screen coordinates plus the stored offset give the new position
                            // in the parent's coordinates.
                            var newXI = event.rawX + dX
                            var newYI = event.rawY + dY

                            val width = mBinding.rlLayout.width
                            val height = mBinding.rlLayout.height

                            // Finds the marker paired with this handle; handle and marker always
                            // share one position while dragging.
                            val pointI = when (vI) {
                                mBinding.vPoint1 -> mBinding.ivPoint1
                                mBinding.vPoint2 -> mBinding.ivPoint2
                                mBinding.vPoint3 -> mBinding.ivPoint3
                                mBinding.vPoint4 -> mBinding.ivPoint4
                                mBinding.vPoint5 -> mBinding.ivPoint5
                                mBinding.vPoint6 -> mBinding.ivPoint6
                                mBinding.vPoint7 -> mBinding.ivPoint7
                                mBinding.vPoint8 -> mBinding.ivPoint8
                                mBinding.vPoint9 -> mBinding.ivPoint9
                                mBinding.vPoint10 -> mBinding.ivPoint10
                                else -> null
                            }
                            // Clamps so the marker stays wholly inside rlLayout; the limit uses
                            // the marker's size, not the handle's.
                            newXI = newXI.coerceIn(0f, width.toFloat() - pointI!!.width)
                            newYI = newYI.coerceIn(0f, height.toFloat() - pointI.height)

                            // A zero-duration animation sets x and y at once, moving the handle
                            // and its marker to the same spot.
                            vI.animate().x(newXI).y(newYI).setDuration(0).start()
                            pointI.animate().x(newXI).y(newYI).setDuration(0).start()
                            // Redraws the outline on every move so it follows the finger.
                            setPoints()
                            return true
                        }

                        // On release the positions are encoded again and stored; the event then
                        // falls through to return false.
                        MotionEvent.ACTION_UP -> setMPointByteArray(convertPointsToByteArray())
                    }
                    return false
                }

                fun getDX(): Float {
                    return dX
                }

                fun setDX(dX: Float) {
                    this.dX = dX
                }

                fun getDY(): Float {
                    return dY
                }

                fun setDY(dY: Float) {
                    this.dY = dY
                }
            })
        }
    }

    /**
     * Fixes the pairing and order: index k in both lists is the same point, and that index decides
     * where the point sits in the byte array (bytes 4k to 4k+3) and which neighbours the outline
     * joins it to.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun initView() {
        mPoints = listOf(
            mBinding.ivPoint1,
            mBinding.ivPoint2,
            mBinding.ivPoint3,
            mBinding.ivPoint4,
            mBinding.ivPoint5,
            mBinding.ivPoint6,
            mBinding.ivPoint7,
            mBinding.ivPoint8,
            mBinding.ivPoint9,
            mBinding.ivPoint10
        )

        mVPoints = listOf(
            mBinding.vPoint1,
            mBinding.vPoint2,
            mBinding.vPoint3,
            mBinding.vPoint4,
            mBinding.vPoint5,
            mBinding.vPoint6,
            mBinding.vPoint7,
            mBinding.vPoint8,
            mBinding.vPoint9,
            mBinding.vPoint10
        )
    }

    /**
     * Encodes the ten marker centres as bitmap coordinates multiplied by 2.667; with no bitmap
     * set, the 40-byte array is returned as allocated, all zeros.
     */
    fun convertPointsToByteArray(): ByteArray {

        // 计算图片四边的值
        var leftI: Float
        var topI: Float

        var widthI: Float
        var heightI: Float

        var imageWidth: Float
        var imageHeight: Float

        // 每个坐标值占用两个字节，每个点有两个坐标值（x和y），因此总共需要 10 * 2 * 2 = 40 个字节
        val bufferI = ByteArray(40)

        mBitmap?.let { bitmap ->
            // 计算图片的宽高比例
            val imageAspectRatio = bitmap.width.toFloat() / bitmap.height

            // 获取 rlLayout 的宽高比例
            val mainLayoutAspectRatio =
                mBinding.rlLayout.width.toFloat() / mBinding.rlLayout.height


            // Repeats the fit of calculateImageScale against rlLayout's current size, so the
            // result is only meaningful once rlLayout has been laid out.
            if (imageAspectRatio > mainLayoutAspectRatio) {
                // 图片按照 rlLayout 的宽度进行缩放
                widthI = mBinding.rlLayout.width.toFloat()
                heightI = widthI / imageAspectRatio
                topI = (mBinding.rlLayout.height - heightI) / 2
                leftI = 0f
            } else {
                // 图片按照 rlLayout 的高度进行缩放
                heightI = mBinding.rlLayout.height.toFloat()
                widthI = heightI * imageAspectRatio
                leftI = (mBinding.rlLayout.width - widthI) / 2
                topI = 0f
            }

            var count = 0
            // 遍历每个点，将其坐标写入 buffer
            mPoints.forEach { pointI ->

                val centerX = pointI.width / 2
                val centerY = pointI.height / 2

                // Marker centre relative to the top-left of the fitted picture; it can be negative
                // or beyond the picture edge when a marker sits in an empty band.
                val xI = pointI.x + centerX - leftI
                val yI = pointI.y + centerY - topI

                // Rescales from on-screen picture size to bitmap pixels. In the 1920x1080 in
                // 1000x500 example, a centre at layout x 500 gives xI 444.4, and 444.4*1920/888.9
                // = 960.
                imageWidth = (xI * bitmap.width) / widthI
                imageHeight = (yI * bitmap.height) / heightI

                // Then 960*2.667 = 2560.3 rounds to 2560; only the low 16 bits of each value are
                // written below.
                val mappedX = (imageWidth * 2.667f).roundToInt()
                val mappedY = (imageHeight * 2.667f).roundToInt()

                // 每个点占四个字节：x 坐标在前两个字节，y 坐标在后两个字节（低字节在前）
                bufferI[2 * 2 * count + 0] = (mappedX and 0xFF).toByte()
                bufferI[2 * 2 * count + 1] = ((mappedX shr 8) and 0xFF).toByte()
                bufferI[2 * 2 * count + 2] = (mappedY and 0xFF).toByte()
                bufferI[2 * 2 * count + 3] = ((mappedY shr 8) and 0xFF).toByte()

                count++
            }
        }
        return bufferI
    }

    fun getMPointByteArray(): ByteArray? {
        return mPointByteArray
    }

    /**
     * True only when a picture is set and an encoded array has been stored, whether by a drag
     * release, setMPointByteArray or showPointsOnLayout.
     */
    fun isCanOperated(): Boolean {
        return mBitmap != null && mPointByteArray != null
    }

    fun setMPointByteArray(mPointByteArray: ByteArray?) {
        this.mPointByteArray = mPointByteArray
    }

    /**
     * 设置连接线
     */
    fun setPoints() {
        // Makes every marker visible and passes its centre, in rlLayout coordinates, to the
        // outline view; positions come from the markers, not the handles.
        val pointsI = mPoints.map { point ->
            point.visibility = View.VISIBLE
            PointF(point.x + point.width / 2f, point.y + point.height / 2f)
        }
        mBinding.connectLineView.setPoints(pointsI)
    }

    /**
     * 重置位置点
     */
    fun setResetPoints() {
        // Hides the markers and gives the outline ten points at the origin, so every segment
        // collapses to zero length; the handles and the stored array are left unchanged.
        val pointsI = mPoints.map { point ->
            point.visibility = View.INVISIBLE
            PointF(0F, 0F)
        }
        mBinding.connectLineView.setPoints(pointsI)
    }

    /**
     * 根据图片比例设置rlLayout背景
     *
     * @param bitmap 需要展示的图片
     */
    fun setScaledBackground(bitmap: Bitmap) {
        // Stored before scaling, so encoding and decoding use the full-size bitmap dimensions
        // rather than the scaled copy.
        mBitmap = bitmap
        val layoutI = mBinding.rlLayout
        // The fit can only be computed now if rlLayout already has a valid size; otherwise the
        // same work is deferred to the next layout pass.
        if (layoutI.isLaidOut && !layoutI.isLayoutRequested) {
            // 直接设置背景图
            val quadruple = calculateImageScale(
                layoutI.width.toFloat(), layoutI.height.toFloat(), bitmap
            )
            val scaledBitmap = Bitmap.createScaledBitmap(
                bitmap, quadruple.first.roundToInt(), quadruple.second.roundToInt(), true
            )
            val background = BitmapDrawable(resources, scaledBitmap).apply {
                bounds.set(
                    quadruple.third.roundToInt(),
                    quadruple.fourth.roundToInt(),
                    (quadruple.third + quadruple.first).roundToInt(),
                    (quadruple.fourth + quadruple.second).roundToInt()
                )
            }
            // The insets equal the gaps around the fitted rectangle, so the picture fills only
            // that area and the bands stay empty. In the example that is 56 left, 1000-944 = 56
            // right, 0 top and bottom.
            layoutI.background = InsetDrawable(
                background,
                quadruple.third.roundToInt(),
                quadruple.fourth.roundToInt(),
                layoutI.width - (quadruple.third + quadruple.first).roundToInt(),
                layoutI.height - (quadruple.fourth + quadruple.second).roundToInt()
            )
        } else {
            // 布局尚未完成，添加 OnLayoutChangeListener
            layoutI.addOnLayoutChangeListener(object : OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // Removes itself first, so the background is built only once, on the first
                    // layout after the call.
                    view.removeOnLayoutChangeListener(this)
                    val width = view.width
                    val height = view.height

                    val quadruple = calculateImageScale(
                        width.toFloat(),
                        height.toFloat(),
                        bitmap
                    )
                    val scaledBitmap = Bitmap.createScaledBitmap(
                        bitmap,
                        quadruple.first.roundToInt(),
                        quadruple.second.roundToInt(),
                        true
                    )

                    val background = BitmapDrawable(resources, scaledBitmap).apply {
                        bounds.set(
                            quadruple.third.roundToInt(),
                            quadruple.fourth.roundToInt(),
                            (quadruple.third + quadruple.first).roundToInt(),
                            (quadruple.fourth + quadruple.second).roundToInt()
                        )
                    }
                    view.background = InsetDrawable(
                        background,
                        quadruple.third.roundToInt(),
                        quadruple.fourth.roundToInt(),
                        width - (quadruple.third + quadruple.first).roundToInt(),
                        height - (quadruple.fourth + quadruple.second).roundToInt()
                    )
                }
            })
        }
    }

    /**
     * 将10个点的坐标显示在图片上
     *
     */
    fun showPointsOnLayout(byteArray: ByteArray) {
        // The array is stored even without a bitmap, but markers are only placed when one is set.
        mPointByteArray = byteArray
        mBitmap?. let { bitmap->

            val mainLayoutWidth = mBinding.rlLayout.width
            val mainLayoutHeight = mBinding.rlLayout.height

            // 计算图片的缩放和位置
            val mainLayoutWidthI = mainLayoutWidth.toFloat()
            val mainLayoutHeightI = mainLayoutHeight.toFloat()
            val quadruple = calculateImageScale(
                mainLayoutWidthI, mainLayoutHeightI, bitmap
            )

            // Each complete four-byte group starting at i holds point i/4; a trailing group
            // shorter than four bytes is skipped.
            for (i in byteArray.indices step 4) {
                if (i + 3 < byteArray.size) {
                    // The low byte is masked to 0..255 and the next byte shifted up by 8,
                    // reversing the encoding: 0x00, 0x0A gives 2560.
                    val xI = (byteArray[i].toInt() and 0xFF) or (byteArray[i + 1].toInt() shl 8)
                    val yI = (byteArray[i + 2].toInt() and 0xFF) or (byteArray[i + 3].toInt() shl 8)

                    // Undoes the 2.667 factor, turns bitmap pixels into a fraction of the picture
                    // and maps it into the fitted rectangle: 2560/2.667 = 959.9, then /1920*888.9
                    // + 55.6 ≈ 500.
                    val imageX = ((xI / 2.667f) / bitmap.width) * quadruple.first + quadruple.third
                    val imageY =
                        ((yI / 2.667f) / bitmap.height) * quadruple.second + quadruple.fourth

                    mPoints[i / 4].let {
                        it.visibility = View.VISIBLE
                        // Centres the marker on the point and clamps it inside rlLayout, with the
                        // same limits as dragging.
                        it.x = (imageX - it.width / 2).coerceIn(0F, mainLayoutWidthI - it.width)
                        it.y = (imageY - it.height / 2).coerceIn(0F, mainLayoutHeightI - it.height)
                    }
                    // The handle gets the same position, so a later drag starts from where the
                    // marker is.
                    mVPoints[i / 4].let {
                        it.visibility = View.VISIBLE
                        it.x = (imageX - it.width / 2).coerceIn(0F, mainLayoutWidthI - it.width)
                        it.y = (imageY - it.height / 2).coerceIn(0F, mainLayoutHeightI - it.height)
                    }
                }
            }

            // Redraws the outline through the newly placed markers.
            setPoints()
        }
    }

    /**
     * Holds the four values returned by calculateImageScale: width, height, left and top of the
     * fitted picture.
     */
    data class Quadruple<A, B, C, D>(
        val first: A, val second: B, val third: C, val fourth: D
    )
}
