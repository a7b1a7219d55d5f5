/*
 * Shows a centered dialog with a loading GIF while a sampling result is awaited. If no data
 * arrives within totalDuration milliseconds, it switches to a failure view with a retry button. A
 * single main-thread Handler holds one pending Runnable: initView posts it, retry removes and
 * reposts it before invoking the retry callback, and setSamplingData or dismiss removes it.
 * setSamplingData fills in temperature, humidity and battery, but only while the fragment is added
 * and resumed. The show overloads skip showing when this instance is already added or the manager
 * has saved its state.
 */
package com.th.humiture.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.bumptech.glide.Glide
import com.th.common.ext.clickNoRepeat
import com.th.common.utils.CFConvertUtil
import com.th.common.utils.DeviceSessionManager
import com.th.humiture.R
import com.th.humiture.databinding.HumitureDialogFastDataBinding

import java.util.Locale

class FastDataDialog : DialogFragment() {

    /**
     * Invoked only by the retry button, after the timeout has been restarted; set through
     * setMRetryCallback or the show overload that takes a callback.
     */
    private var mRetryCallback: (() -> Unit?)? = null

    private val mDelayHandler = Handler(Looper.getMainLooper())

    /**
     * Timeout in milliseconds for the first wait and for each retry; it is read each time the
     * runnable is posted, so a change affects only later postings.
     */
    var totalDuration = 20000L

    lateinit var mBinding: HumitureDialogFastDataBinding

    /**
     * 超时未收到数据时显示采样失败
     */
    private val mRunnable = Runnable {
        // 采样失败 , 更新界面
        updateSamplingFailView()
    }

    fun setMRetryCallback(mRetryCallback: (() -> Unit?)?) {
        this.mRetryCallback = mRetryCallback
    }

    fun getMRetryCallback() = mRetryCallback

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog!!.setCanceledOnTouchOutside(true)
        mBinding = HumitureDialogFastDataBinding
            .inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onStart() {
        super.onStart()
        dialog!!.window!!.attributes?.gravity = Gravity.CENTER //改变对话框位置
        dialog!!.window!!.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog!!.window!!.setBackgroundDrawable(
            ContextCompat.getDrawable(requireContext(), R.drawable.bg_transparent)
        )
        // onStart runs after onCreateView, so this overrides the earlier true and outside touches
        // do not close the dialog once it is shown.
        dialog!!.setCanceledOnTouchOutside(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onDestroyView() {
        // Cancels the pending timeout so updateSamplingFailView cannot touch mBinding after the
        // view is gone.
        mDelayHandler.removeCallbacks(mRunnable)
        super.onDestroyView()
    }

    private fun initView() {
        // 加载GIF图片
        mBinding.llFastResult.alpha = 0f
        Glide.with(this).asGif().load(R.drawable.gif_humiture_dev)
            .into(mBinding.ivGifHumitureDev)
        // Starts the countdown; unless setSamplingData or dismiss removes it within totalDuration,
        // the fail view is shown.
        mDelayHandler.postDelayed(mRunnable, totalDuration)
        mBinding.ivClose.clickNoRepeat {
            dismiss()
        }
        mBinding.rlRetry.clickNoRepeat {
            // Removing before reposting keeps only one pending timeout, so repeated retries
            // restart the countdown instead of stacking several.
            mDelayHandler.removeCallbacks(mRunnable)
            mDelayHandler.postDelayed(mRunnable, totalDuration)
            mRetryCallback?.invoke()
            // Restores the loading state that updateSamplingFailView replaced.
            retrySamplingFailView()
        }
        mBinding.tvSure.clickNoRepeat {
            dismiss()
        }
    }

    private fun retrySamplingFailView() {
        mBinding.loadingView.visibility = View.VISIBLE
        mBinding.ivFail.visibility = View.GONE
        mBinding.tvSamplingTip.text = getString(R.string.fast_sampling_progress)
        // INVISIBLE keeps the button's space in the layout, so hiding it does not shift the views
        // around it.
        mBinding.rlRetry.visibility = View.INVISIBLE
    }

    /**
     * 采样失败
     */
    private fun updateSamplingFailView() {
        mBinding.loadingView.visibility = View.GONE
        mBinding.ivFail.visibility = View.VISIBLE
        mBinding.tvSamplingTip.text = getString(R.string.no_data_obtained)
        mBinding.rlRetry.visibility = View.VISIBLE
    }

    /**
     * 采样成功
     */
    @SuppressLint("SetTextI18n")
    private fun updateSamplingSuccessView(temp: String, humi: String, battery: Int) {
        mBinding.tvTitle.text = getString(R.string.latest_data)
        // llFastResult starts at alpha 0 in initView, so this fades it in over 600 ms.
        mBinding.llFastResult.animate().alpha(1f).setDuration(600).start()
        mBinding.tvSure.visibility = View.VISIBLE
        mBinding.clFastData.visibility = View.INVISIBLE
        // The temperature text and its title follow the user's unit setting, Fahrenheit when
        // Celsius is not selected.
        if (!CFConvertUtil.isTemperatureC()) {
            mBinding.tvTemperature.text = CFConvertUtil.convertTempC2F(temp)
            mBinding.tvTemperatureTitle.text = String.format(
                Locale.US,
                "%s(%s)",
                getString(R.string.temperature),
                getString(R.string.unit_temperature_f)
            )
        } else {
            mBinding.tvTemperature.text = CFConvertUtil.convertTemp(temp)
            mBinding.tvTemperatureTitle.text = String.format(
                Locale.US,
                "%s(%s)",
                getString(R.string.temperature),
                getString(R.string.unit_temperature_c)
            )
        }
        val selectEqui = DeviceSessionManager.getInstance().getSelectedEqui()
        // When no device is selected, the humidity value and battery views keep whatever the
        // layout already holds.
        if (selectEqui != null) {
            // Devices that support calibration get humidity through the same formatter as
            // temperature and have the battery row hidden; other devices show the raw humi string
            // plus battery.
            if (selectEqui.getFilter().isDeviceSupportDataCalibrate()) {
                mBinding.tvHumidity.text = CFConvertUtil.convertTemp(humi)
                mBinding.llBattery.visibility = View.GONE
            } else {
                mBinding.tvHumidity.text = humi
                mBinding.llBattery.visibility = View.VISIBLE
                mBinding.tvBattery.text = "${battery}%"
                // The threshold is strict: a battery of 29 shows the low icon and tip, while 30
                // shows the full icon.
                if (battery < 30) {
                    mBinding.ivBattery.setImageResource(R.drawable.ic_battery_low)
                    mBinding.tvLowBatteryTip.visibility = View.VISIBLE
                } else {
                    mBinding.ivBattery.setImageResource(R.drawable.ic_battery_full)
                    mBinding.tvLowBatteryTip.visibility = View.GONE
                }
            }
        }
        // The doubled percent sign yields a literal one, giving the humidity label followed by
        // "(%)".
        mBinding.tvHumidityTitle.text = String.format(
            Locale.US,
            "%s(%%)",
            getString(R.string.humidity)
        )
    }

    /**
     * 设置采样数据
     */
    fun setSamplingData(temp: String, humi: String, battery: Int) {
        // When not resumed, the data is dropped and the countdown keeps running, so the fail view
        // can still appear later.
        if (isAdded && isResumed) {
            // 清除倒计时
            mDelayHandler.removeCallbacks(mRunnable)
            // 显示采样成功
            updateSamplingSuccessView(temp, humi, battery)
        }
    }

    override fun dismiss() {
        // Calls made before resume or after pause do nothing, so the close buttons have no effect
        // in those states.
        if (isAdded && isResumed) {
            // 清除倒计时
            mDelayHandler.removeCallbacks(mRunnable)
            super.dismiss()
        }
    }

    /**
     * 保证只有一个
     */
    override fun show(manager: FragmentManager, tag: String?) {
        // Committing the show after state is saved would throw, and an added instance must not be
        // shown twice.
        if (!isAdded && !isResumed && !manager.isStateSaved) {
            super.show(manager, tag)
        }
    }

    /**
     * The callback is stored before showing, so it is in place before any retry click can happen.
     */
    fun show(manager: FragmentManager, retryCallback: () -> Unit?) {
        setMRetryCallback(retryCallback)
        // 保证只有一个
        show(manager, "")
    }

}
