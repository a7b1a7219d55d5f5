/*
 * Binds a list of scanned BLE devices to rows that show the name, MAC, icon and transport type,
 * plus an add-progress display whose look is chosen by each item's state. startProgress runs one
 * RxJava timer per MAC. Each second it raises item.progress and calls notifyItemChanged, so
 * convert redraws the countdown and the horizontal bar on every tick. The first tick also flags
 * the one-shot icon fly-in played by startAnimation. When convert binds any state other than 1,
 * resetProgress zeroes the progress, hides the bars and disposes that device's timer. Rows are
 * found by MAC through getItemPosition, and clearDispose stops every timer at once.
 */
package com.project.huancaiapp.adapters

import android.text.TextUtils
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.clj.fastble.data.BleDevice
import com.project.huancaiapp.R
import com.th.common.bean.BlueEqui
import com.th.common.bean.BlueMessage
import com.th.common.ext.loadDeviceIcon
import com.th.common.storage.DBManager
import com.th.common.utils.ResourceUtils
import com.th.common.utils.ScreenUtil
import com.th.common.utils.SharedPrefs
import com.th.common.widget.ProgressTextView
import org.greenrobot.eventbus.EventBus
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import java.util.concurrent.TimeUnit

class MultiAddDeviceAdapter :
    BaseQuickAdapter<BleDevice, BaseViewHolder>(R.layout.item_list_multi_add_device) {

    companion object {
        private const val TAG = "Adapter"
    }

    /**
     * Holds one running progress timer per device, keyed by MAC. removeDispose runs before each
     * new timer is stored, so two subscriptions never advance the same item. Entries leave the map
     * only through removeDispose.
     */
    private val mProgressDisposableMap = mutableMapOf<String, Disposable>()

    /**
     * Rebuilds the row from the item on every bind, and each progress tick from startProgress
     * causes a bind. Because holders are recycled, the branches set visibility, drawables, alpha
     * and translation explicitly instead of relying on what a previous bind left behind.
     */
    override fun convert(holder: BaseViewHolder, item: BleDevice) {
        val tvDeviceName = holder.getView<AppCompatTextView>(R.id.tv_device_name)

        // A saved device record's name wins over the scanned model name. toLocalDevice returns
        // null when the database has no record for this MAC.
        val localDevice = toLocalDevice(item.mac)
        if (localDevice != null) {
            tvDeviceName.text = localDevice.name
        } else {
            tvDeviceName.text = item.filter.deviceMoldName
        }
        holder.setText(R.id.tv_device_mac, item.mac)

        val progressTextView = holder.getView<ProgressTextView>(R.id.progress_view)
        val ivAddState = holder.getView<AppCompatImageView>(R.id.iv_add_state)
        val rlProgressText = holder.getView<RelativeLayout>(R.id.rl_horizontal_progress_text)
        val ivHorizontalProgressBg = holder.getView<AppCompatImageView>(R.id.iv_horizontal_progress_bg)
        val ivHorizontalDeviceType = holder.getView<AppCompatImageView>(R.id.iv_horizontal_device_type)
        val ivTempImageView = holder.getView<AppCompatImageView>(R.id.tempImageView)
        val horizontalProgress = holder.getView<ProgressBar>(R.id.horizontal_progress)


        val ivAlexaState = holder.getView<AppCompatImageView>(R.id.iv_alexa_state)
        val ivGoogleState = holder.getView<AppCompatImageView>(R.id.iv_google_state)
        val ivDeviceIcon = holder.getView<AppCompatImageView>(R.id.iv_device_icon)
        val ivDeviceType = holder.getView<AppCompatImageView>(R.id.iv_device_type)
        val tvDeviceType = holder.getView<AppCompatTextView>(R.id.tv_device_type)
        tvDeviceType.text = item.name
        val deviceIcon = item.filter.deviceMoldPid
        ivDeviceIcon.loadDeviceIcon(deviceIcon,item.filter.deviceMoldIcon)

        // The Alexa and Google badges read global flags from SharedPrefs rather than per-device
        // data, so every Wi-Fi row shows the same badge pair.
        val isWifiDevice = DBManager.get().isWifiDevice(item.filter)
        if (isWifiDevice) {
            ivAlexaState.visibility = View.VISIBLE
            ivGoogleState.visibility = View.VISIBLE
            ivAlexaState.setImageResource(if (SharedPrefs.isAlexaState()) R.drawable.ic_alexa_binded else R.drawable.ic_alexa_unbind)
            ivGoogleState.setImageResource(if (SharedPrefs.isGoogleState()) R.drawable.ic_google_binded else R.drawable.ic_google_unbind)
            ivDeviceType.setImageResource(R.drawable.ic_type_wifi)
        } else {
            ivAlexaState.visibility = View.GONE
            ivGoogleState.visibility = View.GONE
            ivDeviceType.setImageResource(R.drawable.ic_type_ble)
        }

        // item.state picks the row's look. State 1 runs the countdown. State 4 shows the
        // ic_selected mark and an edit icon beside the name. State 3 shows the ic_wifi_error mark,
        // and state 2 shows the ic_fail3 mark with a red bar. Any other value shows the ic_add4
        // mark with progress hidden at once.
        when (item.state) {
            1 -> {
                ivAddState.visibility = View.INVISIBLE
                progressTextView.visibility = View.VISIBLE
                progressTextView.updateProgress(item.progress)


                // The horizontal bar is shown only for Wi-Fi devices, and only after the timer has
                // ticked at least once (progress above 0).
                if (isWifiDevice) {
                    if (item.progress > 0) {
                        rlProgressText.visibility = View.VISIBLE
                        horizontalProgress.visibility = View.VISIBLE
                        // progress == 1 is the first tick. If startProgress set isStartAnimation
                        // on that tick, the icon fly-in plays once and the flag is cleared. Later
                        // rebinds at the same value then place the icon directly instead of
                        // replaying it.
                        if (item.progress == 1) {
                            ivHorizontalProgressBg.setImageResource(R.color.transparent)
                            ivHorizontalProgressBg.visibility = View.GONE

                            rlProgressText.alpha = 1f
                            rlProgressText.translationY = 0f
                            horizontalProgress.alpha = 1f
                            horizontalProgress.progressDrawable = ResourceUtils.getDrawable(R.drawable.blue_horizontal_progress_bar)
                            ivHorizontalDeviceType.visibility = View.VISIBLE
                            if (item.isStartAnimation) {
                                startAnimation(
                                    ivTempImageView,
                                    ivDeviceIcon, ivHorizontalDeviceType
                                )
                                item.isStartAnimation = false
                            } else {
                                ivHorizontalDeviceType.loadDeviceIcon(item.filter.deviceMoldPid,item.filter.deviceMoldIcon)
                                // The label follows the bar's fill. With a measured width of 600
                                // px and horizontalProgress 25, it moves 600 * 25 / 100 = 150 px
                                // right. Before the first layout pass measuredWidth is 0, so the
                                // label stays at the start.
                                rlProgressText.translationX = horizontalProgress.measuredWidth * item.horizontalProgress / 100f
                                horizontalProgress.progress = item.horizontalProgress
                            }
                        } else {
                            // Later ticks repeat the first tick's styling. The holder may come
                            // from a row in state 2 or 4, which switched the bar to red, showed
                            // the bubble background, or hid the type icon.
                            ivHorizontalDeviceType.visibility = View.VISIBLE
                            ivHorizontalProgressBg.visibility = View.GONE
                            ivHorizontalProgressBg.setImageResource(R.color.transparent)

                            rlProgressText.alpha = 1f
                            rlProgressText.translationY = 0f
                            horizontalProgress.alpha = 1f
                            horizontalProgress.progressDrawable = ResourceUtils.getDrawable(R.drawable.blue_horizontal_progress_bar)
                            ivHorizontalDeviceType.loadDeviceIcon(item.filter.deviceMoldPid,item.filter.deviceMoldIcon)
                            rlProgressText.translationX = horizontalProgress.measuredWidth * item.horizontalProgress / 100f
                            horizontalProgress.progress = item.horizontalProgress
                        }
                    } else {
                        rlProgressText.visibility = View.GONE
                        horizontalProgress.visibility = View.GONE
                    }
                } else {
                    // BLE-only devices keep only the circular countdown, and the horizontal bar
                    // and its label stay hidden.
                    rlProgressText.clearAnimation()
                    rlProgressText.visibility = View.GONE
                    horizontalProgress.visibility = View.GONE
                }
                // The text is the remaining count. If getMaxProgress() returned 100, progress 30
                // would show 70. At progress 0 the text is blank rather than the full count.
                if (item.progress == 0) {
                    progressTextView.text = ""
                } else {
                    progressTextView.text =
                        (progressTextView.getMaxProgress() - item.progress).toString()
                }
                tvDeviceName.setCompoundDrawables(null, null, null, null)
                tvDeviceName.compoundDrawablePadding = 0
            }
            4 -> {
                ivAddState.visibility = View.VISIBLE
                ivAddState.setImageResource(R.drawable.ic_selected)
                // The bar and its label are placed at the item's horizontalProgress first, so the
                // fade-out in resetProgress starts from where the fill ended.
                rlProgressText.translationX = horizontalProgress.measuredWidth * item.horizontalProgress / 100f
                horizontalProgress.progress = item.horizontalProgress
                ivHorizontalDeviceType.visibility = View.GONE
                ivHorizontalDeviceType.setImageResource(R.drawable.bg_transparent)
                ivHorizontalProgressBg.setImageResource(R.drawable.ic_progress_bubble)
                ivHorizontalProgressBg.visibility = View.VISIBLE
                // resetProgress also sets item.progress to 0 and disposes the timer. Binding a row
                // in state 4 therefore stops its countdown and leaves the model at zero progress.
                resetProgress(rlProgressText, horizontalProgress, progressTextView, item, true)


                tvDeviceName.setCompoundDrawables(
                    null,
                    null,
                    ResourceUtils.getDrawable(R.drawable.ic_group_edit),
                    null
                )
                tvDeviceName.compoundDrawablePadding = ScreenUtil.dpToPx(10f)
            }
            3 -> {
                ivHorizontalDeviceType.setImageResource(R.drawable.bg_transparent)
                ivAddState.visibility = View.VISIBLE
                ivAddState.setImageResource(R.drawable.ic_wifi_error)
                // As in state 4, binding this state ends the device's countdown and zeroes its
                // progress.
                resetProgress(rlProgressText, horizontalProgress, progressTextView, item, true)
                tvDeviceName.setCompoundDrawables(null, null, null, null)
                tvDeviceName.compoundDrawablePadding = 0
            }
            2 -> {
                ivHorizontalDeviceType.setImageResource(R.drawable.bg_transparent)
                ivAddState.visibility = View.VISIBLE
                ivAddState.setImageResource(R.drawable.ic_fail3)
                ivHorizontalDeviceType.visibility = View.GONE
                ivHorizontalProgressBg.setImageResource(R.drawable.ic_progress_bubble2)
                ivHorizontalProgressBg.visibility = View.VISIBLE
                // This red drawable stays on the bar until a state-1 bind puts the blue one back.
                horizontalProgress.progressDrawable = ResourceUtils.getDrawable(R.drawable.red_horizontal_progress_bar)
                resetProgress(rlProgressText, horizontalProgress, progressTextView, item, true)
                tvDeviceName.setCompoundDrawables(null, null, null, null)
                tvDeviceName.compoundDrawablePadding = 0
            }
            else -> {
                ivAddState.visibility = View.VISIBLE
                ivAddState.setImageResource(R.drawable.ic_add4)
                rlProgressText.clearAnimation()
                rlProgressText.visibility = View.GONE
                horizontalProgress.visibility = View.GONE
                ivHorizontalDeviceType.setImageResource(R.drawable.bg_transparent)
                // Without animation the bar and label are hidden at once, which suits rows that
                // show no progress at all.
                resetProgress(rlProgressText, horizontalProgress, progressTextView, item)
                tvDeviceName.setCompoundDrawables(null, null, null, null)
                tvDeviceName.compoundDrawablePadding = 0
            }
        }
    }


    /**
     * Returns the row to a no-progress look and stops the device's timer, and it also writes 0
     * into item.progress. With withAnim true, the bar and label fade over 500 ms while the label
     * slides toward the countdown view. On the final frame the listeners hide both views and
     * restore alpha, translation and progress, so the next bind starts from a neutral position.
     */
    private fun resetProgress(rlProgressText: RelativeLayout, horizontalProgress: ProgressBar, progressTextView: ProgressTextView, item: BleDevice, withAnim: Boolean = false) {
        val location = IntArray(2)
        progressTextView.getLocationOnScreen(location)
        // 计算文本移动的距离
        val translationX = location[0]
        item.progress = 0
        if (withAnim) {
            rlProgressText.animate()
                .alpha(0f)  // 目标透明度为0
                .translationX(translationX.toFloat())
                .translationY(-(rlProgressText.top.toFloat() - progressTextView.bottom.toFloat()))
                .setDuration(500)  // 动画时长
                .setUpdateListener {
                    // The reset waits for the final frame because resetting earlier would snap the
                    // label back in the middle of the fade.
                    if (it.animatedFraction == 1f) {
                        rlProgressText.clearAnimation()
                        rlProgressText.visibility = View.GONE
                        rlProgressText.alpha = 1f
                        rlProgressText.translationX = 0f
                        rlProgressText.translationY = 0f
                    }
                }

            horizontalProgress.animate()
                .alpha(0f)  // 目标透明度为0
                .setDuration(500)  // 动画时长
                .setUpdateListener {
                    // Alpha is also set by hand on each frame, following the animator's own fade
                    // from 1 to 0.
                    horizontalProgress.alpha = 1 - it.animatedFraction
                    if (it.animatedFraction == 1f) {
                        horizontalProgress.clearAnimation()
                        horizontalProgress.visibility = View.GONE
                        horizontalProgress.alpha = 1f
                        horizontalProgress.progress = 0
                    }
                }
        } else {
            rlProgressText.clearAnimation()
            rlProgressText.visibility = View.GONE
            rlProgressText.alpha = 1f
            rlProgressText.translationX = 0f
            rlProgressText.translationY = 0f
            horizontalProgress.clearAnimation()
            horizontalProgress.visibility = View.GONE
            horizontalProgress.alpha = 1f
            horizontalProgress.progress = 0
        }
        // The countdown is hidden and cleared immediately, even while the bar fade is still
        // running.
        progressTextView.visibility = View.GONE
        progressTextView.updateProgress(0)
        removeDispose(item.mac)
    }

    /**
     * Plays a 300 ms fly-in. A temporary view holding the row's device icon shrinks about its
     * centre to a fixed scale while moving 12.5 dp left and 38.5 dp down. It is then hidden, and
     * the same drawable is put into the bar's type icon. AnimationSet(true) makes both parts share
     * one interpolator.
     */
    private fun startAnimation(
        ivTempImageView: AppCompatImageView,
        ivDeviceIcon: AppCompatImageView,
        ivHorizontalDeviceType: AppCompatImageView
    ) {
        val bitmap = ivDeviceIcon.drawable
        ivTempImageView.setImageDrawable(bitmap)
        ivTempImageView.visibility = View.VISIBLE

        val translateAnimation = TranslateAnimation(
            0f,
            -ScreenUtil.dpToPx(12.5f).toFloat(),
            0f,
            ScreenUtil.dpToPx(38.5f).toFloat()
        ).also {
            it.duration = 300
        }

        val scaleAnimation =
            ScaleAnimation(1f, 0.45652175f, 1f, 0.45652175f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).also {
                it.duration = 300
            }

        val animationSet = AnimationSet(true).also {
            it.addAnimation(scaleAnimation)
            it.addAnimation(translateAnimation)
        }

        ivTempImageView.startAnimation(animationSet)
        animationSet.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}

            override fun onAnimationEnd(animation: Animation?) {
                ivTempImageView.clearAnimation()
                ivTempImageView.visibility = View.GONE

                // The bar icon is set only when the flight ends, so it appears where the moving
                // copy lands.
                ivHorizontalDeviceType.setImageDrawable(bitmap)
            }

            override fun onAnimationRepeat(animation: Animation?) {}
        })
    }

    /**
     * Disposes every running progress timer at once. The map entries are left in place.
     */
    fun clearDispose() {
        mProgressDisposableMap.values.forEach { it.dispose() }
    }

    /**
     * Scans data in order and calls positionCallback for the first row whose MAC matches, then
     * returns. When nothing matches, the callback is never called.
     */
    fun getItemPosition(mac: String, positionCallback : (Int,BleDevice) -> Unit) {
        data.forEachIndexed { index, item ->
            if (TextUtils.equals(item.mac, mac)) {
                positionCallback(index,item)
                return
            }
        }
    }

    /**
     * Stops the device's timer before rebinding, so no later tick advances this item's progress
     * once its state has changed.
     */
    fun notifyItemState(position: Int) {
        val item = data[position]
        removeDispose(item.mac)
        notifyItemChanged(position)
    }

    /**
     * Disposes and forgets the timer for mac. A MAC with no timer is ignored.
     */
    fun removeDispose(mac: String) {
        if (mProgressDisposableMap.containsKey(mac)) {
            mProgressDisposableMap[mac]!!.dispose()
            mProgressDisposableMap.remove(mac)
        }
    }

    /**
     * Starts a one-second countdown for item, first stopping any earlier timer for the same MAC.
     * Each tick adds 1 to item.progress and rebinds position. Starting from 0, tick 1 flags the
     * fly-in and tick 99 brings progress to 99. Tick 100 finds progress at 99, stops the timer and
     * posts EVENT_MULTI_ADD_TASK_TIMEOUT with the MAC. position is fixed at start, so every tick
     * rebinds that same index.
     */
    fun startProgress(position: Int, item: BleDevice) {
        removeDispose(item.mac)
        val disposable: Disposable =
            Observable.interval(1, TimeUnit.SECONDS)
                .take(100)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<Long> {
                    override fun accept(aLong: Long) {
                        if (item.progress < 99) {
                            item.progress += 1
                            if (item.progress == 1) {
                                item.isStartAnimation = true
                            }
                            notifyItemChanged(position)
                        } else {
                            removeDispose(item.mac)
                            EventBus.getDefault().post(BlueMessage("EVENT_MULTI_ADD_TASK_TIMEOUT", item.mac))
                        }
                    }
                })
        mProgressDisposableMap[item.mac] = disposable
    }

    /**
     * Looks up a saved device by MAC, and returns null when the database has no matching record.
     */
    fun toLocalDevice(mac: String) : BlueEqui? {
        return DBManager.get().queryDevice(mac)
    }
}
