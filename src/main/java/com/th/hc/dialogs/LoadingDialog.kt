/*
 * Shows a progress view with a whole-number percentage, plus a tip that switches to a success
 * message once the percentage equals 100.
 */
package com.th.hc.dialogs

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.th.common.base.BaseDialog
import com.th.hc.R
import com.th.hc.databinding.HcDialogLoadingTipBinding
import java.math.BigDecimal
import java.math.RoundingMode

class LoadingDialog(mcontext: AppCompatActivity) : BaseDialog<HcDialogLoadingTipBinding>(mcontext) {
    override fun getViewBinding(): HcDialogLoadingTipBinding {
        return HcDialogLoadingTipBinding.inflate(layoutInflater)
    }

    override fun init() {
        binding.loadingView.updateProgress(0)

    }

    override fun initlistener() {
    }

    //更新进度
    fun updateProgress(context: Context, progressCnt: Int, mTotaPackage: Int) {
        try {
            binding.loadingView.setMaxProgress(mTotaPackage)
            binding.loadingView.updateProgress(progressCnt)

            val numberA = BigDecimal(progressCnt) // 被除数
            val numberB = BigDecimal(mTotaPackage) // 除数
            val scale = 2 // 保留小数位数
            val roundingMode = RoundingMode.HALF_UP // 四舍五入

            // Divides to two decimals with HALF_UP, then multiplies by 100 and rounds again. For
            // example, 2 of 3 gives 0.67 and then 67, while 199 of 200 rounds to 1.00 and so shows
            // 100.
            val quotient = numberA.divide(numberB, scale, roundingMode).multiply(BigDecimal(100))
                .setScale(0, roundingMode)
            println("--->四舍五入到整数是： $quotient")

            binding.loadingView.setText(quotient.toString())
            // compareTo ignores scale, so any form of 100 matches.
            if (quotient.compareTo(BigDecimal("100")) == 0) {
                binding.tvTip.setText(context.getString(R.string.touch_buttons_successfully))
            } else {
                binding.tvTip.setText(context.getString(R.string.set_touch_buttons))
            }

        } catch (e: Exception) {
            // A total of 0 makes divide throw an ArithmeticException, which lands here after the
            // max and count are already set, leaving the text and tip unchanged.
            e.printStackTrace()
        }
    }

}
