/*
 * A refresh control that shows one of three children at a time: the percentage text tv_progress,
 * the spinning icon iv_refresh, or the fallback text tv_default. refreshEnable chooses between the
 * progress text and the fallback text from isEnable, and both setEnableState and setProgress end
 * by calling it. startAnimator instead switches to the icon and plays one full turn. All of these
 * rely on onFinishInflate having bound the views and built the animator. The companion showTips
 * turns a numeric photodiode state into a toast or a dialog.
 */
package com.th.pir.widget

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.hjq.toast.ToastUtils
import com.th.common.utils.DialogUtils
import com.th.pir.R

class PirRefresh : ConstraintLayout {
    @JvmOverloads
    constructor(
        context: Context?, attrs: AttributeSet? = null, defStyle: Int = 0
    ) : super(context!!, attrs, defStyle) {
        LayoutInflater.from(context).inflate(R.layout.view_pir_refresh, this, true)
    }

    private lateinit var tvProgress: TextView
    private lateinit var ivRefresh: ImageView
    private lateinit var tvDefault: TextView

    private lateinit var rotationYAnimator: ObjectAnimator

    private fun refreshEnable() {
        if (isEnable) {
            tvProgress.visibility = View.VISIBLE
            // The icon is hidden in both branches, so any call that reaches refreshEnable ends the
            // icon state started by startAnimator.
            ivRefresh.visibility = View.INVISIBLE
            tvDefault.visibility = View.INVISIBLE
        } else {
            tvProgress.visibility = View.INVISIBLE
            ivRefresh.visibility = View.INVISIBLE
            tvDefault.visibility = View.VISIBLE
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        tvProgress = findViewById(R.id.tv_progress)
        ivRefresh = findViewById(R.id.iv_refresh)
        tvDefault = findViewById(R.id.tv_default)
        // Animates the view's rotation property from 0 to 360 degrees over 1000 ms with
        // repeatCount 0, so each start gives exactly one turn.
        rotationYAnimator = ObjectAnimator.ofFloat(ivRefresh, "rotation", 0f, 360f).apply {
            duration = 1000
            repeatCount = 0
        }

        // Empty listener: the layout consumes its clicks
        findViewById<ConstraintLayout>(R.id.layout).setOnClickListener { }
        refreshEnable()
    }

    private var isEnable = true

    fun setEnableState(state: Boolean) {
        isEnable = state
        refreshEnable()
    }

    fun setProgress(progress: Int) {
        // There is no clamping: 42 shows 42%, and -5 or 150 are shown as given. While isEnable is
        // false, the text is updated but stays invisible.
        tvProgress.text = "${progress}%"
        refreshEnable()
    }

    fun startAnimator() {
        rotationYAnimator.start()
        // After the turn ends, the icon stays visible until setProgress or setEnableState is
        // called.
        ivRefresh.visibility = View.VISIBLE
        tvProgress.visibility = View.INVISIBLE
        tvDefault.visibility = View.INVISIBLE
    }

    companion object {

        /**
         * Shows a toast or dialog matching the photodiode value state.
         */
        fun showTips(context: Activity, state: Int) {
            // Unmatched values such as 0, 13 or anything above 19 fall through to the empty else
            // and show nothing. For example, 9 lands in 8..11 and shows tips_5. States 12 and 19
            // use DialogUtils.showKnowDialog with the Activity, while every other matched state
            // shows a toast.
            when (state) {
                1 -> {
                    ToastUtils.showShort(R.string.pir_photodiode_value_tips_1)
                }

                2 -> {
                    ToastUtils.showShort(R.string.pir_photodiode_value_tips_2)
                }

                3 -> {
                    ToastUtils.showShort(R.string.pir_photodiode_value_tips_3)
                }

                in 4..7 -> {
                    ToastUtils.showShort(R.string.pir_photodiode_value_tips_4)
                }

                in 8..11 -> {
                    ToastUtils.showShort(R.string.pir_photodiode_value_tips_5)
                }

                12 -> {
                    DialogUtils.showKnowDialog(
                        context,
                        context.getString(R.string.pir_photodiode_value_tips_6)
                    )
                }

                14 -> {
                    ToastUtils.showShort(R.string.pir_photodiode_value_tips_7)
                }

                in 15..16 -> {
                    ToastUtils.showShort(R.string.pir_photodiode_value_tips_8)
                }

                in 17..18 -> {
                    ToastUtils.showShort(R.string.pir_photodiode_value_tips_9)
                }

                19 -> {
                    DialogUtils.showKnowDialog(
                        context,
                        context.getString(R.string.pir_photodiode_value_tips_10)
                    )
                }

                else -> {

                }
            }
        }
    }
}
