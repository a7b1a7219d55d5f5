package com.th.common.utils

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.TextView
import com.th.common.R

/**
 * Runs view animations: one-shot and endless rotations, a timed spin that reports when it ends,
 * and a text reveal paired with a bell frame animation. Delayed work from the timed spin and from
 * showTextLetterByLetter goes through one shared main-thread Handler. removeCallbacksAndMessages
 * therefore cancels every pending task at once: a timed spin's stop and a text reveal that has not
 * started yet. Callers that own endless animators get them back and must cancel them themselves.
 */
object AnimUtils {

    /**
     * Bound to the main looper, so posted tasks touch views on the UI thread whatever thread
     * scheduled them.
     */
    private val mDelayHandler = Handler(Looper.getMainLooper())

    /**
     *  view自转
     */
    fun executeRotAnim(view: View, duration: Long = 500L): ObjectAnimator {
        // Plays a single turn from 0 to 360 degrees with the default ease-in/ease-out; it is
        // returned so the caller can cancel it.
        val mRotObjectAnimator = ObjectAnimator.ofFloat(view, "rotation", 0f, 360f)
        mRotObjectAnimator.duration = duration
        mRotObjectAnimator.start()
        return mRotObjectAnimator
    }

    /**
     * 旋转一定的时间
     */
    fun executeRotAnim(
        view: View,
        rotationDuration: Long = 500L,
        totalDuration: Long = 20000L,
        callback: (Boolean) -> Unit
    ): ValueAnimator {
        // Resetting rotation first makes every cycle start upright. The listener writes rotation
        // directly instead of animating a named property.
        view.rotation = 0F
        val rotAnimator = ValueAnimator.ofFloat(0f, 360.0f).apply {
            duration = rotationDuration
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
            addUpdateListener { view.rotation = it.animatedValue as Float }
            start()
        }
        // After totalDuration the callback gets true before the spinner is cancelled; with the
        // defaults that is 20000 ms, or 40 turns of 500 ms. If removeCallbacksAndMessages runs
        // first, neither happens, and the returned animator keeps spinning until the caller
        // cancels it.
        mDelayHandler.postDelayed({
            callback(true)
            rotAnimator.cancel()
        }, totalDuration)
        return rotAnimator
    }

    /**
     * 启动逐字动画
     */
    @SuppressLint("SetTextI18n")
    private fun startTextAnim(textView: TextView, seeMoreStr: String, duration: Long) {
        textView.visibility = View.VISIBLE
        val language = AppUtils.getHttpApiLanguageParam()
        // Appends to the text already shown, so calling this twice on one TextView appends
        // seeMoreStr twice.
        textView.text = textView.text.toString() + seeMoreStr
        val fullText = textView.text
        // The tail to highlight is the last 8 characters when the API language is "EN" and the
        // last 4 otherwise. For example, a 20-character text in English highlights indices 12 to
        // 19.
        val lastWordCount = if (language == "EN") 8 else 4
        val length = fullText.length

        //初始状态设置，最后一段为黄色和下划线
        val initialSpannable = SpannableString(fullText)
        if (length >= lastWordCount) {
            val lastWordStart = length - lastWordCount
            initialSpannable.setSpan(
                ForegroundColorSpan(Color.parseColor("#FBAC41")),
                lastWordStart,
                length,
                0
            )
            initialSpannable.setSpan(UnderlineSpan(), lastWordStart, length, 0)
        }
        val finalSpannable = SpannableString(fullText)
        finalSpannable.setSpan(ForegroundColorSpan(Color.parseColor("#00A3F8")), 0, length, 0)
        textView.text = finalSpannable
        // Animates how many characters are visible, from 0 to the full length;
        // DecelerateInterpolator reveals the early characters quickly and the last ones slowly.
        val animator = ValueAnimator.ofInt(0, length)
        animator.duration = duration
        animator.interpolator = DecelerateInterpolator()
         // Each frame rebuilds the span from the visible prefix. Once the prefix reaches the tail,
         // the highlight covers the tail start up to the current length: with length 20 and 8 tail
         // characters, frame value 15 highlights indices 12 to 15.
         animator.addUpdateListener { val
            currentLength: Int = it.animatedValue as Int
            val currentText = fullText.subSequence(0, currentLength).toString()
            val displaySpannable = SpannableString(currentText)

            // 最后一段高亮逻辑
            if (currentLength >= length - lastWordCount)
             {
                val lastWordStart: Int = length - lastWordCount
                displaySpannable.setSpan(
                    ForegroundColorSpan(Color.parseColor("#FBAC41")),
                    lastWordStart,
                    currentLength,
                    0
                )
                displaySpannable.setSpan(UnderlineSpan(), lastWordStart, currentLength, 0)
            }
            textView.text = displaySpannable
        }
        animator.start()
    }

    /**
     *  逆时针自转
     */
    fun executeReverseAnim(view: View, duration: Long = 500L) {
        // Runs from 360 to 0 degrees, so the view turns counterclockwise once. No animator is
        // returned, so the caller cannot cancel it through this method.
        val mRotObjectAnimator = ObjectAnimator.ofFloat(view, "rotation", 360f, 0f)
        mRotObjectAnimator.duration = duration
        mRotObjectAnimator.start()
    }

    /**
     *  匀速转动
     */
    fun executeRotObjectAnimator(
        view: View,
        duration: Long = 500L
    ): ObjectAnimator {
        // The linear interpolator keeps the speed constant across the endless repeats, so there is
        // no ease at each turn boundary; the caller must cancel the returned animator.
        val mRotObjectAnimator = ObjectAnimator.ofFloat(view, "rotation", 0f, 360f)
        mRotObjectAnimator.duration = duration
        mRotObjectAnimator.repeatCount = Animation.INFINITE
        mRotObjectAnimator.interpolator = LinearInterpolator()
        mRotObjectAnimator.start()
        return mRotObjectAnimator
    }

    /**
     * 重复旋转动画
     */
    fun executeRotRepeatAnim(view: View, duration: Long = 500L) {
        // The pivot is the view's own centre. As a view animation it changes only drawing, not the
        // rotation property, and view.clearAnimation() stops it.
        val rotAnim = RotateAnimation(
            0f,
            360f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        )
        rotAnim.duration = duration
        rotAnim.repeatCount = Animation.INFINITE
        rotAnim.interpolator = LinearInterpolator()
        view.startAnimation(rotAnim)
    }

    /**
     * 移除延时任务
     */
    fun removeCallbacksAndMessages() {
        // A null token removes every pending task on the shared handler, not only those from one
        // caller.
        mDelayHandler.removeCallbacksAndMessages(null)
    }

    /**
     * 逐字显示文字和小铃铛
     * @param textView     文字View
     * @param seeMoreStr   追加的文字
     * @param ivRemind     小铃铛
     */
    @SuppressLint("SetTextI18n")
    fun showTextLetterByLetter(
        textView: TextView,
        seeMoreStr: String,
        ivRemind: ImageView
    ) {
        // The bell starts at once; the text reveal starts 700 ms later and runs for 1500 ms.
        startSmallbellFrameAnim(ivRemind)
        mDelayHandler.postDelayed(
            { startTextAnim(textView, seeMoreStr, 1500) },
            700L
        )
    }

    /**
     * 启动小铃铛帧动画
     *
     * @param ivRemind 小铃铛
     */
    private fun startSmallbellFrameAnim(ivRemind: ImageView) {
        ivRemind.setBackgroundResource(R.drawable.frame_anim_smallbell)
        // The cast requires the drawable resource to be an animation list; isOneShot plays it once
        // and leaves it on the last frame.
        val frameAnim = ivRemind.background as AnimationDrawable
        frameAnim.isOneShot = true
        frameAnim.start()
    }
}
