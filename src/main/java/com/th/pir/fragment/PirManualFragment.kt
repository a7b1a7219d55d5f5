/*
 * Runs the manual-control screen of a PIR light: a grid of presets, a brightness bar, an arc
 * temperature bar and an on/off switch. Each control edits the shared
 * GlobalLight.instance.pirLight.manualMode and sends it with CommandUtil.writePirManualInfo.
 * Preset taps write at once, while slider and switch actions are queued as lambdas through an Rx
 * stream that runs only the latest one per 150 ms on the main thread. onViewCreated fills the
 * views from the model, then builds the stream, then attaches listeners, so the lateinit emitter
 * exists before any listener can use it. A MSG_EVENT_READ_PIR_INFO bus message reloads the views
 * from the model.
 */
package com.th.pir.fragment

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.recyclerview.widget.GridLayoutManager
import com.th.common.adapter.CommonAdapter
import com.th.common.base.BaseBindingLifeFragment
import com.th.common.bean.BlueMessage
import com.th.common.protocol.qc.model.GlobalLight
import com.th.common.utils.RouterUtil
import com.th.common.utils.ScreenUtil
import com.th.common.widget.ArcSeekBar
import com.th.pir.R
import com.th.pir.activity.PIRActivity
import com.th.pir.bean.PIRRemoteMode
import com.th.pir.command.CommandUtil
import com.th.pir.databinding.FragmentPirManualBinding
import com.th.pir.databinding.ItemPirColorBinding
import java.util.Locale
import java.util.concurrent.TimeUnit
import io.reactivex.ObservableEmitter
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import ui.SettingsPopup

class PirManualFragment : BaseBindingLifeFragment<FragmentPirManualBinding>() {
    private var disposable: Disposable? = null
    /**
     * Set inside Observable.create's lambda, which runs when subscribe is called, so it is ready
     * once initDebounceListener returns; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mDebounceSubscriber: ObservableEmitter<() -> Unit>

    override fun initViewBinding(inflater: LayoutInflater): FragmentPirManualBinding {
        return FragmentPirManualBinding.inflate(inflater)
    }

    private fun initDebounceListener() {
        // throttleLast keeps only the newest action in each 150 ms window: ten progress callbacks
        // during one drag window give one write. Each queued lambda reads manualMode when it runs,
        // so the write carries the latest values.
        disposable = Observable.create<() -> Unit> {
            mDebounceSubscriber = it
        }.throttleLast(150, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { s: () -> Unit ->
                s.invoke()
            }
    }

    private fun initListener() {
        mBinding.back.setOnClickListener {
            (activity as PIRActivity).switchMainFragment()
        }
        mBinding.ivSettings.setOnClickListener {
            SettingsPopup.show(
                activity, mBinding.titleLayout,
                {
                    if (it) {
                        mBinding.ivSettings.setImageResource(R.drawable.settings_select)
                    } else {
                        mBinding.ivSettings.setImageResource(R.drawable.settings)
                    }
                }
            ) { index ->
                when (index) {
                    0 -> {
                        RouterUtil.instance.routerActivity(this, "pir/deviceInfo")
                    }

                    1 -> {
                        RouterUtil.instance.routerActivity(this, "pir/time")
                    }
                }
            }
        }
        // Six columns with nine entries give two rows: the six colour temperatures, then the three
        // mode tiles.
        mBinding.rvClassic.layoutManager = GridLayoutManager(activity, 6)
        val mList = mutableListOf<PIRRemoteMode>()
        // The third argument is a colour int for values 0x01 to 0x06 and a drawable id for 0x07 to
        // 0x09; convert chooses how to use res from value.
        mList.add(PIRRemoteMode("2700k", 0x01, Color.parseColor("#F8EBB1")))
        mList.add(PIRRemoteMode("3200k", 0x02, Color.parseColor("#F1EBBC")))
        mList.add(PIRRemoteMode("4000k", 0x03, Color.parseColor("#E5EACC")))
        mList.add(PIRRemoteMode("5000k", 0x04, Color.parseColor("#DBE9DA")))
        mList.add(PIRRemoteMode("5500k", 0x05, Color.parseColor("#CCE8EE")))
        mList.add(PIRRemoteMode("6500k", 0x06, Color.parseColor("#C3E8F9")))
        mList.add(PIRRemoteMode("日出", 0x07, R.drawable.pir_manual_remote_sunrise))
        mList.add(PIRRemoteMode("日落", 0x08, R.drawable.pir_manual_remote_sunset))
        mList.add(PIRRemoteMode("动态模式", 0x09, R.drawable.pir_manual_remote_dynamic))
        mBinding.rvClassic.adapter = object : CommonAdapter<PIRRemoteMode, ItemPirColorBinding>(
            activity, mList
        ) {
            override fun convert(v: ItemPirColorBinding, t: PIRRemoteMode, position: Int) {
                when (t.value) {
                    // The mode tiles show their drawable and hide the colour swatch; every other
                    // value paints the swatch.
                    0x07, 0x08, 0x09 -> {
                        v.civIvRemote.visibility = View.VISIBLE
                        v.civIvRemote.setBackgroundResource(t.res)
                        v.civIvTemp.visibility = View.GONE
                    }

                    else -> {
                        v.civIvTemp.visibility = View.VISIBLE
                        // mutate() gives this view its own drawable state, so setting the colour
                        // does not change other swatches that share the background resource. The
                        // cast requires the item layout to give civIvTemp a GradientDrawable
                        // background.
                        v.civIvTemp.background.mutate().apply {
                            (this as GradientDrawable).setColor(t.res)
                            v.civIvTemp.background = this
                        }
                        v.civIvRemote.visibility = View.GONE
                    }
                }
                // A preset tap turns the switch on, stores the preset code as type and writes
                // straight away, bypassing the throttle.
                v.root.setOnClickListener {
                    openSwitch()
                    GlobalLight.instance.pirLight.manualMode.type = t.value
                    CommandUtil.writePirManualInfo(GlobalLight.instance.pirLight.manualMode)
                }
            }

            override fun getViewBinding(parent: ViewGroup, viewType: Int): ItemPirColorBinding {
                return ItemPirColorBinding.inflate(mInflater)
            }
        }
        mBinding.seekBrightness.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: SeekBar, progress: Int, fromUser: Boolean
            ) {
                //亮度
                mBinding.tvBrightnessPos.text =
                    String.format(Locale.US, "%s%%", mBinding.seekBrightness.rangeProgress)
                // The model and the percent label both take rangeProgress, not the progress
                // argument.
                GlobalLight.instance.pirLight.manualMode.Brightness = mBinding.seekBrightness.rangeProgress
                // Only user drags clear type to 0 and send; when initView sets the bar, the model
                // is updated but nothing is written.
                if (fromUser) {
                    GlobalLight.instance.pirLight.manualMode.type = 0
                    mDebounceSubscriber.onNext {
                        CommandUtil.writePirManualInfo(GlobalLight.instance.pirLight.manualMode)
                    }
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                openSwitch()
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // Queues one more write with the final value, so the last position is sent even if
                // earlier progress actions were dropped by the throttle.
                GlobalLight.instance.pirLight.manualMode.Brightness = mBinding.seekBrightness.rangeProgress
                mDebounceSubscriber.onNext {
                    CommandUtil.writePirManualInfo(GlobalLight.instance.pirLight.manualMode)
                }
            }
        })
        mBinding.seekTemperature.setOnProgressChangeListener(object :
            ArcSeekBar.OnProgressChangeListener {
            override fun onProgressChanged(
                seekBar: ArcSeekBar, progress: Int, fromUser: Boolean
            ) {
                GlobalLight.instance.pirLight.manualMode.Temp = mBinding.seekTemperature.getProgress()
                // Rebinds the whole preset grid on every temperature change.
                mBinding.rvClassic.adapter?.notifyDataSetChanged()
                if (fromUser) {
                    GlobalLight.instance.pirLight.manualMode.type = 0
                    openSwitch()
                    mDebounceSubscriber.onNext {
                        CommandUtil.writePirManualInfo(GlobalLight.instance.pirLight.manualMode)
                    }
                }
            }

            // The switch is turned on in onProgressChanged and onStopTrackingTouch instead.
            override fun onStartTrackingTouch(seekBar: ArcSeekBar) {

            }

            override fun onStopTrackingTouch(seekBar: ArcSeekBar) {
                openSwitch()
                GlobalLight.instance.pirLight.manualMode.Temp = mBinding.seekTemperature.getProgress()
                mDebounceSubscriber.onNext {
                    CommandUtil.writePirManualInfo(GlobalLight.instance.pirLight.manualMode)
                }
            }
        })
        mBinding.ivSwitch.setOnClickListener {
            // The toggle runs inside the throttled action, so two taps within 150 ms leave only
            // the last queued lambda and give one toggle, not two.
            mDebounceSubscriber.onNext {
                GlobalLight.instance.pirLight.manualMode.apply {
                    isSwitch = if (isSwitch == 1) {
                        0
                    } else {
                        1
                    }
                    // Whenever the switch toggles in dynamic mode, type becomes 0x0A and stays so
                    // until another preset or slider sets it.
                    if (type == 0x09) {
                        //动态模式时改为0x0A
                        type = 0x0A
                    }
                    mBinding.ivSwitch.setImageResource(
                        if (isSwitch == 1) R.drawable.on else R.drawable.off
                    )
                    CommandUtil.writePirManualInfo(GlobalLight.instance.pirLight.manualMode)
                }
            }
        }
    }

    private fun initView() {
        mBinding.contentLayout.setPadding(
            0, ScreenUtil.dpToPx(40f), 0, 0
        )
        // During onViewCreated this runs before initListener, so setting the bars triggers no
        // listeners; on later calls the listeners see fromUser false and send nothing.
        GlobalLight.instance.pirLight.manualMode.apply {
            mBinding.seekBrightness.rangeProgress = Brightness
            mBinding.tvBrightnessPos.text =
                String.format(Locale.US, "%s%%", mBinding.seekBrightness.rangeProgress)
            mBinding.seekTemperature.setProgress(Temp)
            mBinding.ivSwitch.setImageResource(if (isSwitch == 1) R.drawable.on else R.drawable.off)
            mBinding.rvClassic.adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Only marks the switch on in the model and icon; the caller's following write sends it.
     */
    private fun openSwitch() {
        GlobalLight.instance.pirLight.manualMode.apply {
            mBinding.ivSwitch.setImageResource(R.drawable.on)
            isSwitch = 1
        }
    }

    override fun onBackPressed(): Boolean {
        // Returning false while hidden lets the host handle the back press.
        if (!isVisibleToUser) {
            return false
        }
        // Reuses the back button's handler, which switches the activity to its main fragment.
        mBinding.back.callOnClick()
        return true
    }

    override fun onEvent(blueMessage: BlueMessage) {
        // Any other message type is ignored here.
        if (blueMessage.type == "MSG_EVENT_READ_PIR_INFO") {
            initView()
        }
    }

    override fun onVisible() {
        super.onVisible()
        // The throttle chain disposed in onInvisible is built again for the next user action.
        if (disposable?.isDisposed == true) initDebounceListener()
    }

    override fun onInvisible() {
        super.onInvisible()
        // Stops the stream while hidden; an RxJava create emitter ignores onNext after disposal,
        // so actions queued then are dropped until onVisible rebuilds it.
        disposable?.dispose()
    }

    override fun onDestroyView() {
        // Disposed before super so no queued lambda touches mBinding after the view is gone.
        disposable?.dispose()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initDebounceListener()
        initListener()
    }
}
