/*
 * Wraps a range seekbar with an optional title, a progress label with a leading drawable, optional
 * left and right icons, and two buttons that jump to the minimum or maximum. All settings come
 * from the TitleSeekbar XML attributes at construction, and the range and icon thresholds stay
 * fixed after that. Each progress change from the seekbar swaps the icons between their dark and
 * light drawables, then goes to progressCallback with its fromUser and isFinished flags. The owner
 * listens through setOnProgressCallback and updates the label itself with setProgressText.
 */
package com.th.common.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.th.common.R
import com.th.common.databinding.LayoutSeekbarWithTitleBinding
import com.th.common.ext.clickNoRepeat

class TitleSeekbar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    private var showLeftIcon = false
    private var showRightIcon = false
    private var mLeftDrawableLight: Drawable? = null
    private var mLeftDrawableDark: Drawable? = null
    private var mRightDrawableLight: Drawable? = null
    private var mRightDrawableDark: Drawable? = null


    /**
     * Defaults to a no-op, so progress events that arrive before setOnProgressCallback is called
     * are dropped.
     */
    private var progressCallback: ((Int, Boolean,Boolean) -> Unit) = { i: Int, isCallback: Boolean,isFinished:Boolean -> }
    private val mBinding: LayoutSeekbarWithTitleBinding

    init {
        mBinding = LayoutSeekbarWithTitleBinding.bind(
            inflate(context, R.layout.layout_seekbar_with_title, this)
        )
        val a = context.obtainStyledAttributes(
            attrs, R.styleable.TitleSeekbar
        )
        val title = a.getString(R.styleable.TitleSeekbar_seekbar_title)
        val showTitle = a.getBoolean(R.styleable.TitleSeekbar_seekbar_show_title, false)
        val showProgress = a.getBoolean(R.styleable.TitleSeekbar_seekbar_show_progress, true)
        val pdDrawable = a.getDrawable(R.styleable.TitleSeekbar_seekbar_progress_drawable)

        showLeftIcon = a.getBoolean(R.styleable.TitleSeekbar_seekbar_show_left_icon, false)
        showRightIcon = a.getBoolean(R.styleable.TitleSeekbar_seekbar_show_right_icon, false)

        mLeftDrawableLight = a.getDrawable(R.styleable.TitleSeekbar_seekbar_left_drawable_light)
        mLeftDrawableDark = a.getDrawable(R.styleable.TitleSeekbar_seekbar_left_drawable_dark)
        mRightDrawableLight = a.getDrawable(R.styleable.TitleSeekbar_seekbar_right_drawable_light)
        mRightDrawableDark = a.getDrawable(R.styleable.TitleSeekbar_seekbar_right_drawable_dark)

        // When these attributes are absent, the range is 1 to 100 and the starting progress is 1.
        val rangeMin = a.getInteger(R.styleable.TitleSeekbar_seekbar_range_min, 1)
        val rangeMax = a.getInteger(R.styleable.TitleSeekbar_seekbar_range_max, 100)
        val progress = a.getInteger(R.styleable.TitleSeekbar_seekbar_progress, 1)


        // Both icons start dark whatever the initial progress is. They are re-evaluated only when
        // the seekbar reports a change.
        mLeftDrawableDark?.let { mBinding.ivLeft.setImageDrawable(it) }
        mRightDrawableDark?.let { mBinding.ivRight.setImageDrawable(it) }

        mBinding.tvSeekbarTitle.visibility = if (showTitle) View.VISIBLE else View.GONE
        if (TextUtils.isEmpty(title)) {
            mBinding.tvSeekbarTitle.text = ""
        } else {
            mBinding.tvSeekbarTitle.text = title
        }
        mBinding.tvProgressText.visibility = if (showProgress) View.VISIBLE else View.GONE
        mBinding.tvProgressText.setCompoundDrawablesWithIntrinsicBounds(pdDrawable, null, null, null);

        mBinding.rangeSeekbar.setRange(rangeMin, rangeMax)
        mBinding.rangeSeekbar.setRangeProgress(progress)

        mBinding.ivLeft.visibility = if (showLeftIcon) VISIBLE else GONE
        mBinding.ivRight.visibility = if (showRightIcon) VISIBLE else GONE
        a.recycle()
        // The left icon turns light once progress passes rangeMin + 4, and the right icon turns
        // light from rangeMax - 5. With the default 1 to 100 range, 5 keeps the left icon dark and
        // 6 lights it, while 94 keeps the right icon dark and 95 lights it. A missing drawable
        // leaves that icon unchanged.
        mBinding.rangeSeekbar.setRangeCallback { seek, fromUser ,isFinished->
            val p = seek.rangeProgress
            if (showLeftIcon) {
                mLeftDrawableDark?.let { if (p <= rangeMin + 4) mBinding.ivLeft.setImageDrawable(it) }
                mLeftDrawableLight?.let { if (p > rangeMin + 4) mBinding.ivLeft.setImageDrawable(it) }
            }
            if (showRightIcon) {
                mRightDrawableDark?.let { if (p < rangeMax - 5) mBinding.ivRight.setImageDrawable(it) }
                mRightDrawableLight?.let { if (p >= rangeMax - 5) mBinding.ivRight.setImageDrawable(it) }
            }

            progressCallback(seek.rangeProgress, fromUser,isFinished)
        }

        // Each button reports its jump directly as a finished user change. The value comes from
        // the attributes read at construction, not from minValue or maxValue.
        mBinding.ivMinProgress.clickNoRepeat {
            mBinding.rangeSeekbar.setRangeProgress(rangeMin)
            progressCallback(rangeMin, true,true)
        }
        mBinding.ivMaxProgress.clickNoRepeat {
            mBinding.rangeSeekbar.setRangeProgress(rangeMax)
            progressCallback(rangeMax, true,true)
        }
    }

    /**
     * Forwards the enabled state to the inner seekbar so that it follows the container.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        mBinding.rangeSeekbar.isEnabled = enabled
    }

    val minValue: Int
        get() = mBinding.rangeSeekbar.minValue

    val maxValue: Int
        get() = mBinding.rangeSeekbar.maxValue

    fun setOnProgressCallback(func: (progress: Int, fromUser: Boolean,isFinished:Boolean) -> Unit) {
        progressCallback = func
    }

    /**
     * Moves the seekbar without calling progressCallback here, and leaves the label text
     * unchanged.
     */
    fun setProgress(progress: Int) {
        mBinding.rangeSeekbar.setRangeProgress(progress)
    }

    fun setProgressText(progressText: String) {
        mBinding.tvProgressText.text = progressText
    }

    fun setSeekbarTitle(title: String) {
        mBinding.tvSeekbarTitle.text = title
    }

    fun setTitleAndProgressAlpha(alpha: Float) {
        mBinding.tvSeekbarTitle.alpha = alpha
        mBinding.tvProgressText.alpha = alpha
    }
}
