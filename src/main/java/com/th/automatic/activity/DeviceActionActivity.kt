/*
 * Lets the user edit what one paired device should do in a one-key action: turn it on or off,
 * optionally set brightness, and pick at most one of colour temperature, colour or scene mode.
 * initView reads the device from the "device" extra and an existing action from the "action"
 * extra, fills the screen and keeps a snapshot of the starting values. The listeners in
 * addListener write each change straight into deviceActionBean, and the refresh methods redraw the
 * screen from the shared flags isCheckedBright and mSingleChoice. leftClick compares the bean with
 * the snapshot and asks before leaving if anything changed. rightClick posts the result over
 * EventBus and closes.
 */
package com.th.automatic.activity

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.SeekBar
import com.clj.fastble.data.BleDevice
import com.hjq.toast.ToastUtils
import com.th.automatic.R
import com.th.automatic.beans.DeviceActionBean
import com.th.automatic.beans.OneKeyExecutionBean
import com.th.automatic.databinding.ActivityDeviceActionBinding
import com.th.automatic.dialog.SelectColorDialog
import com.th.automatic.dialog.SelectSceneDialog
import com.th.common.base.BaseBindingActivity
import com.th.common.bean.BlueEqui
import com.th.common.bean.BlueMessage
import com.th.common.constants.QCSceneUtil
import com.th.common.ext.clickNoRepeat
import com.th.common.utils.DialogUtils
import com.th.common.utils.firebase.FirebaseUtils
import com.xiaojinzi.component.anno.RouterAnno
import org.greenrobot.eventbus.EventBus

/**
 * Opened through the router path shown. The caller must put a BlueEqui under "device" and may put
 * a DeviceActionBean under "action" when an existing action is being edited.
 */
@RouterAnno(hostAndPath = "automatic/deviceAction")
class DeviceActionActivity : BaseBindingActivity<ActivityDeviceActionBinding>() {
    /**
     * Whether the brightness option is on. refreshBright copies it into cbBright and shows or
     * hides the brightness value group.
     */
    private var isCheckedBright = false
    /**
     * 0 means no option, 1 colour temperature, 2 colour and 3 scene mode. refreshSingleChoice
     * checks and shows only the matching row, so the three options stay mutually exclusive.
     */
    private var mSingleChoice = 0
    /**
     * Both dialogs are created once with the activity and reused on every open. Their result
     * callbacks are set in addListener.
     */
    private val selectColorDialog = SelectColorDialog()
    private val selectSceneDialog = SelectSceneDialog()
    /**
     * Colour passed to the colour dialog as its starting colour. It starts red and changes only
     * when the dialog returns a colour.
     */
    private var mColor = Color.RED
    private var mMode = 0
    /**
     * The action being edited. It is either taken from the intent or created fresh in initView,
     * every listener writes to it, and rightClick sends it.
     */
    private lateinit var deviceActionBean: DeviceActionBean
    /**
     * Starting values copied field by field into a new bean at the end of initView, so edits to
     * deviceActionBean do not reach it. leftClick compares against it.
     */
    private lateinit var mRecorddeviceActionBean: DeviceActionBean


    override fun initViewBinding() = ActivityDeviceActionBinding.inflate(layoutInflater)

    /**
     * Each handler first updates the view state, then redraws it through the refresh methods, then
     * writes the result into deviceActionBean.
     */
    private fun addListener() {
        // If the box reads unchecked here, it is forced back to checked and nothing else runs.
        // Only the opposite box can switch the state, so the two boxes act as a radio pair.
        mBinding.cbSwitchOn.clickNoRepeat {
            if (!mBinding.cbSwitchOn.isChecked) {
                mBinding.cbSwitchOn.isChecked = true
                return@clickNoRepeat
            }
            // This keeps the Off box opposite to On, dims or enables the option rows, and stores
            // the on/off state in the bean.
            mBinding.cbSwitchOff.isChecked = !mBinding.cbSwitchOn.isChecked
            refreshSwitchState(mBinding.cbSwitchOn.isChecked)
            deviceActionBean.switch = mBinding.cbSwitchOn.isChecked
        }
        mBinding.cbSwitchOff.clickNoRepeat {
            if (!mBinding.cbSwitchOff.isChecked) {
                mBinding.cbSwitchOff.isChecked = true
                return@clickNoRepeat
            }
            mBinding.cbSwitchOn.isChecked = !mBinding.cbSwitchOff.isChecked
            refreshSwitchState(mBinding.cbSwitchOn.isChecked)
            deviceActionBean.switch = mBinding.cbSwitchOn.isChecked
        }

        // A click on the row can only turn brightness on; it does nothing when the box is already
        // checked. refreshBright must run before cbBright is read, because it is what sets the
        // box.
        mBinding.layoutBright.clickNoRepeat {
            if (!mBinding.cbBright.isChecked) {
                isCheckedBright = !mBinding.cbBright.isChecked
                refreshBright()
                deviceActionBean.isHasBright = mBinding.cbBright.isChecked
                deviceActionBean.brightValue = mBinding.seekBarBright.rangeProgress
            }
        }
        // The new brightness state is the inverse of the box's checked state as read here.
        // refreshBright then writes that state back to the box.
        mBinding.cbBright.clickNoRepeat {
            isCheckedBright = !mBinding.cbBright.isChecked
            refreshBright()
            deviceActionBean.isHasBright = mBinding.cbBright.isChecked
            deviceActionBean.brightValue = mBinding.seekBarBright.rangeProgress
        }
        // The bean receives the position only when a drag ends. rightClick reads the bar again
        // through rangeProgress before sending.
        mBinding.seekBarBright.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, isUser: Boolean) {}
            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                deviceActionBean.brightValue = seekBar!!.progress
            }
        })
        // A click on the row always selects colour temperature, which unchecks colour and mode
        // through refreshSingleChoice, and stores the bar's current value.
        mBinding.layoutTemp.clickNoRepeat {
            mSingleChoice = 1
            refreshSingleChoice()
            deviceActionBean.setSingleChoiceTemp(true)
            deviceActionBean.tempValue = mBinding.seekBarTemp.rangeProgress
        }
        // The box's checked state is flipped here, then mapped to choice 1 when checked or 0 when
        // not.
        mBinding.cbTemp.clickNoRepeat {
            mBinding.cbTemp.isChecked = !mBinding.cbTemp.isChecked
            mSingleChoice = if (mBinding.cbTemp.isChecked) 1 else 0
            refreshSingleChoice()
            deviceActionBean.setSingleChoiceTemp(mBinding.cbTemp.isChecked)
            deviceActionBean.tempValue = mBinding.seekBarTemp.rangeProgress
        }
        // Any colour returned by the dialog selects the colour option (2), updates the swatch and
        // stores the colour. For example, picking blue while temperature is on switches the choice
        // from 1 to 2.
        selectColorDialog.setCallback(fun(color: Int) {
            mColor = color
            mBinding.colorPiece.setColor(color)
            mSingleChoice = 2
            refreshSingleChoice()
            deviceActionBean.setSingleChoiceColor(true)
            deviceActionBean.colorValue = color
        })
        mBinding.layoutColor.clickNoRepeat {
            selectColorDialog.show(supportFragmentManager, mColor)
        }
        // If the box is unchecked at this point, the colour dialog opens instead, so colour is
        // selected only through a picked colour. Otherwise the box is flipped and the choice
        // becomes 2 or 0.
        mBinding.cbColor.clickNoRepeat {
            if (!mBinding.cbColor.isChecked) {
                selectColorDialog.show(supportFragmentManager, mColor)
                return@clickNoRepeat
            }
            mBinding.cbColor.isChecked = !mBinding.cbColor.isChecked
            mSingleChoice = if (mBinding.cbColor.isChecked) 2 else 0
            refreshSingleChoice()
            deviceActionBean.setSingleChoiceColor(mBinding.cbColor.isChecked)
        }
        // A scene picked in the dialog always selects mode (3) and shows the scene's title.
        selectSceneDialog.callback = fun(mode: Int, title: String) {
            mMode = mode
            mBinding.tvMode.text = title
            mSingleChoice = 3
            refreshSingleChoice()
            deviceActionBean.modeValue = mode
            deviceActionBean.setSingleChoiceMode(true)
        }
        mBinding.layoutMode.clickNoRepeat {
            selectSceneDialog.show(supportFragmentManager, "")
        }
        // Mirrors the colour box: if unchecked here, the scene dialog opens. Otherwise the box is
        // flipped to choice 3 or 0.
        mBinding.cbMode.clickNoRepeat {
            if (!mBinding.cbMode.isChecked) {
                selectSceneDialog.show(supportFragmentManager, "")
                return@clickNoRepeat
            }
            mBinding.cbMode.isChecked = !mBinding.cbMode.isChecked
            mSingleChoice = if (mBinding.cbMode.isChecked) 3 else 0
            refreshSingleChoice()
            deviceActionBean.setSingleChoiceMode(mBinding.cbMode.isChecked)
        }
    }

    /**
     * Reads the intent extras, fills the screen from an existing action, hides the options the
     * device type lacks, and records the starting snapshot.
     */
    private fun initView() {


        // With no device there is nothing to edit. The activity shows an error toast and finishes
        // before touching the bean or any view.
        val deviceData = intent.getSerializableExtra("device")
        if (deviceData == null) {
            ToastUtils.show(R.string.http_unknown_error)
            finish()
            return
        }
        val blueEqui = deviceData as BlueEqui
        val actionData: Any? = intent.getSerializableExtra("action")

        // A new action keeps the bean's own defaults and the layout's initial view states. An
        // existing action is copied onto the controls.
        if (actionData == null) {
            deviceActionBean = DeviceActionBean()
        } else {
            deviceActionBean = actionData as DeviceActionBean
            mBinding.cbSwitchOn.isChecked = deviceActionBean.switch
            mBinding.cbSwitchOff.isChecked = !deviceActionBean.switch
            isCheckedBright = deviceActionBean.isHasBright
            mBinding.seekBarBright.rangeProgress = deviceActionBean.brightValue
            // When several flags are set, the first match wins. For example, isHasTemp and
            // isHasColor both true give choice 1.
            mSingleChoice = if (deviceActionBean.isHasTemp) {
                1
            } else if (deviceActionBean.isHasColor) {
                2
            } else if (deviceActionBean.isHasMode) {
                3
            } else {
                0
            }
            // This runs before refreshSwitchState, which repeats it when the switch is on, or
            // unchecks and hides every option when it is off.
            refreshSingleChoice()
            mBinding.seekBarTemp.rangeProgress = deviceActionBean.tempValue
            mBinding.colorPiece.setColor(deviceActionBean.colorValue)

            refreshSwitchState(mBinding.cbSwitchOn.isChecked)

            // Shows the stored mode as text, using the string resource that QCSceneUtil returns
            // for the value.
            mBinding.tvMode.text = getString(QCSceneUtil.getSceneTextForValue(deviceActionBean.modeValue))
        }
        // For this device filter the whole extra-settings area is hidden, so only on/off can be
        // set.
        if (BleDevice.isQCWiFiOneLine(blueEqui.filter)) {
            mBinding.layoutExtraSettings.visibility = View.GONE
        }
        // The temperature row is visible only for device types for which isQCDeviceHasCW returns
        // true.
        if (BleDevice.isQCDeviceHasCW(blueEqui.filter.deviceType)) {
            //刷新色温设置
            mBinding.layoutTemp.visibility = View.VISIBLE
        } else {
            mBinding.layoutTemp.visibility = View.GONE
        }

        if (BleDevice.isQCWiFiLine2(blueEqui.filter)) {
            //双通道不支持颜色与模式
            //隐藏颜色设置
            mBinding.layoutColor.visibility = View.GONE
            //隐藏模式设置
            mBinding.layoutMode.visibility = View.GONE
        }

        //记录修改的动作与初始值比较
        mRecorddeviceActionBean = DeviceActionBean(
            deviceActionBean.switch,
            deviceActionBean.isHasBright,
            deviceActionBean.brightValue,
            deviceActionBean.isHasTemp,
            deviceActionBean.tempValue,
            deviceActionBean.isHasColor,
            deviceActionBean.colorValue,
            deviceActionBean.isHasMode,
            deviceActionBean.modeValue
        )

    }

    /**
     * Shows the brightness value group only when isCheckedBright is set, and syncs cbBright with
     * it.
     */
    private fun refreshBright() {
        mBinding.groupBrightValue.visibility = if (isCheckedBright) View.VISIBLE else View.GONE
        mBinding.cbBright.isChecked = isCheckedBright
    }


    /**
     * Each value group and checkbox is driven by the one mSingleChoice value. For example, 2 shows
     * only the colour group and checks only cbColor.
     */
    private fun refreshSingleChoice() {
        mBinding.groupTempValue.visibility = if (mSingleChoice == 1) View.VISIBLE else View.GONE
        mBinding.cbTemp.isChecked = mSingleChoice == 1
        mBinding.groupColorValue.visibility = if (mSingleChoice == 2) View.VISIBLE else View.GONE
        mBinding.cbColor.isChecked = mSingleChoice == 2
        mBinding.groupModeValue.visibility = if (mSingleChoice == 3) View.VISIBLE else View.GONE
        mBinding.cbMode.isChecked = mSingleChoice == 3
    }

    /**
     * When the switch is off, every option row is dimmed to half alpha and disabled. When it is
     * on, they return to full alpha and are enabled.
     */
    private fun refreshSwitchState(isChecked: Boolean) {
        mBinding.brightTitle.alpha = if (isChecked) 1.0f else 0.5f

        mBinding.cbBright.alpha = if (isChecked) 1.0f else 0.5f

        mBinding.brightHint.alpha = if (isChecked) 1.0f else 0.5f
        mBinding.seekBarBright.alpha = if (isChecked) 1.0f else 0.5f
        mBinding.tempTitle.alpha = if (isChecked) 1.0f else 0.5f
        mBinding.cbTemp.alpha = if (isChecked) 1.0f else 0.5f
        mBinding.tempHint.alpha = if (isChecked) 1.0f else 0.5f
        mBinding.seekBarTemp.alpha = if (isChecked) 1.0f else 0.5f
        mBinding.colorTitle.alpha = if (isChecked) 1.0f else 0.5f
        mBinding.cbColor.alpha = if (isChecked) 1.0f else 0.5f
        mBinding.colorHint.alpha = if (isChecked) 1.0f else 0.5f
        mBinding.colorLabel.alpha = if (isChecked) 1.0f else 0.5f
        mBinding.colorPiece.alpha = if (isChecked) 1.0f else 0.5f
        mBinding.modeTitle.alpha = if (isChecked) 1.0f else 0.5f
        mBinding.modeHint.alpha = if (isChecked) 1.0f else 0.5f
        mBinding.cbMode.alpha = if (isChecked) 1.0f else 0.5f
        mBinding.modeLabel.alpha = if (isChecked) 1.0f else 0.5f
        mBinding.tvMode.alpha = if (isChecked) 1.0f else 0.5f

        mBinding.layoutBright.isEnabled = isChecked
        mBinding.layoutTemp.isEnabled = isChecked
        mBinding.layoutColor.isEnabled = isChecked
        mBinding.layoutMode.isEnabled = isChecked
        mBinding.cbBright.isEnabled = isChecked
        mBinding.cbTemp.isEnabled = isChecked
        mBinding.cbColor.isEnabled = isChecked
        mBinding.cbMode.isEnabled = isChecked
        mBinding.seekBarTemp.isEnabled = isChecked
        mBinding.seekBarBright.isEnabled = isChecked

        // When switched off, the boxes are unchecked and the groups hidden, but isCheckedBright
        // and mSingleChoice keep their values. Switching back on redraws the earlier selection.
        refreshBright()
        if (isChecked) {
            refreshSingleChoice()
        } else {
            mBinding.cbBright.isChecked = false
            mBinding.cbTemp.isChecked = false
            mBinding.cbColor.isChecked = false
            mBinding.cbMode.isChecked = false
            mBinding.groupBrightValue.visibility = View.GONE
            mBinding.groupTempValue.visibility = View.GONE
            mBinding.groupColorValue.visibility = View.GONE
            mBinding.groupModeValue.visibility = View.GONE
        }
    }

    override fun titleResId() = R.string.choose_function

    override fun showTitleRightView() = true

    /**
     * The right title button shows a confirm image and leads to rightClick.
     */
    override fun rightImgResId() = R.drawable.group_select_confirm

    /**
     * Back navigation. If the on/off state or any option flag differs from the snapshot, a confirm
     * dialog is shown before leaving.
     */
    override fun leftClick() {

        //退出页面时比较动作是否修改
        if (mRecorddeviceActionBean.switch == deviceActionBean.switch) {
            if (mRecorddeviceActionBean.isHasBright == deviceActionBean.isHasBright) {
                if (mRecorddeviceActionBean.isHasTemp == deviceActionBean.isHasTemp) {
                    if (mRecorddeviceActionBean.isHasColor == deviceActionBean.isHasColor) {
                        if (mRecorddeviceActionBean.isHasMode == deviceActionBean.isHasMode) {
                            // A value is compared only when its option is on now. For example, a
                            // brightness change while brightness is off does not prompt.
                            // Brightness only counts once a drag has ended.
                            if (deviceActionBean.isHasBright) {
                                if (mRecorddeviceActionBean.brightValue != deviceActionBean.brightValue) {
                                    run {
                                        var s =
                                            getString(R.string.edit_not_saved)
                                        // The first callback does nothing. The second leaves
                                        // through the base leftClick, which needs the labelled
                                        // super because it is called from inside a lambda.
                                        DialogUtils.showConfirmDialog(
                                            this@DeviceActionActivity,
                                            s,
                                            {},
                                            { super@DeviceActionActivity.leftClick() })
                                    }

                                    return
                                }
                            }
                            if (deviceActionBean.isHasTemp) {
                                if (mRecorddeviceActionBean.tempValue != deviceActionBean.tempValue) {
                                    run {
                                        var s =
                                            getString(R.string.edit_not_saved)
                                        DialogUtils.showConfirmDialog(
                                            this@DeviceActionActivity,
                                            s,
                                            {},
                                            { super@DeviceActionActivity.leftClick() })
                                    }
                                    return
                                }
                            }
                            if (deviceActionBean.isHasColor) {
                                if (mRecorddeviceActionBean.colorValue != deviceActionBean.colorValue) {
                                    run {
                                        var s =
                                            getString(R.string.edit_not_saved)
                                        DialogUtils.showConfirmDialog(
                                            this@DeviceActionActivity,
                                            s,
                                            {},
                                            { super@DeviceActionActivity.leftClick() })
                                    }
                                    return
                                }
                            }
                            if (deviceActionBean.isHasMode) {
                                if (mRecorddeviceActionBean.modeValue != deviceActionBean.modeValue) {
                                    run {
                                        var s =
                                            getString(R.string.edit_not_saved)
                                        DialogUtils.showConfirmDialog(
                                            this@DeviceActionActivity,
                                            s,
                                            {},
                                            { super@DeviceActionActivity.leftClick() })
                                    }
                                    return
                                }
                            }
                            // No flag and no active value differs, so the activity leaves without
                            // asking.
                            super.leftClick()
                            return
                        }
                    }
                }
            }
        }
        // Reached when the switch or any option flag differs from the snapshot.
        run {
            var s = getString(R.string.edit_not_saved)
            DialogUtils.showConfirmDialog(this@DeviceActionActivity, s, {}, { super@DeviceActionActivity.leftClick() })
        }

    }

    /**
     * Reads both bars again, so the bean holds their current values even if a drag never ended.
     * The device is read again from the intent.
     */
    override fun rightClick() {
        deviceActionBean.brightValue = mBinding.seekBarBright.rangeProgress
        deviceActionBean.tempValue = mBinding.seekBarTemp.rangeProgress
        val deviceData = intent.getSerializableExtra("device") as BlueEqui
        val oneKeyExecutionBean = OneKeyExecutionBean(deviceData, deviceActionBean)
        val blueMessage = BlueMessage("ACTION_CONFIRM_DEVICE_ACTION", oneKeyExecutionBean)
        // arg1 is true when no "action" extra was passed, which marks the result as a new action
        // rather than an edit.
        blueMessage.arg1 = intent.getSerializableExtra("action") == null
        // Whatever subscribes to BlueMessage on the default EventBus receives the device and
        // action together under the name "ACTION_CONFIRM_DEVICE_ACTION".
        EventBus.getDefault().post(blueMessage)
        finish()
    }

    /**
     * Records the screen's class name with FirebaseUtils, then calls initView before addListener,
     * so deviceActionBean exists before any listener can write to it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //打点
        var localClassName = this.localClassName
        FirebaseUtils.trackActivity(localClassName)
        initView()
        addListener()
    }
}
