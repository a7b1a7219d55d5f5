/*
 * Lets the user pick and edit one of four work modes for a connected PIR light and keeps the
 * selection in step with the device. Tapping a mode writes its code (0 to 3) to the device, stores
 * the same code in the shared GlobalLight state and re-checks the options from that state.
 * Incoming Bluetooth events also re-check the options, and becoming visible asks the device for
 * its current mode. The back button clears the device session and closes the activity.
 */
package com.th.pir.fragment

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.th.common.base.BaseBindingLifeFragment
import com.th.common.bean.BlueMessage
import com.th.common.protocol.qc.model.GlobalLight
import com.th.common.utils.DeviceSessionManager
import com.th.common.utils.DialogUtils
import com.th.common.utils.ScreenUtil
import com.th.common.utils.SharedPrefs
import com.th.pir.R
import com.th.pir.activity.PIRActivity
import com.th.pir.command.CommandUtil
import com.th.pir.databinding.FragmentPirMainBinding

class PirMainFragment : BaseBindingLifeFragment<FragmentPirMainBinding>() {

    /**
     * Built in initAllMembersData during onViewCreated, so onEvent and onInvisible can only use it
     * after that.
     */
    private lateinit var pirTwinkleTipsDialog: AlertDialog

    override fun initViewBinding(inflater: LayoutInflater): FragmentPirMainBinding {
        return FragmentPirMainBinding.inflate(inflater)
    }

    /**
     * Resets the shared light state, clears the establishJump flag and drops the selected device
     * before the activity closes.
     */
    private fun disconnectDevice() {
        GlobalLight.getInstance().reset()
        SharedPrefs.setBooleanValue("establishJump", false)
        DeviceSessionManager.getInstance().setSelectedEqui(null)
    }

    private fun initAllMembersData() {
        mBinding.contentLayout.setPadding(0, ScreenUtil.dpToPx(40f), 0, 0)
        requireActivity().let { act ->
            pirTwinkleTipsDialog = DialogUtils.getKnowDialog(act, getString(R.string.pir_photodiode_value_tips_10))
        }

        mBinding.back.setOnClickListener {
            disconnectDevice()
            activity?.finish()
        }

        // Mode codes are manual 0, PIR 1, photodiode 2 and combined 3. Each listener writes the
        // code, then stores it, then refreshes. Only manual also tells the activity to switch
        // screens.
        mBinding.modeManual.modeClickListener = {
            CommandUtil.writePirWorkMode(0.toByte())
            (activity as PIRActivity).switchManualMode()
            GlobalLight.getInstance().pirLight.mode = 0
            refreshModeSelect()
        }
        mBinding.modePir.modeClickListener = {
            CommandUtil.writePirWorkMode(1.toByte())
            GlobalLight.getInstance().pirLight.mode = 1
            refreshModeSelect()
        }
        mBinding.modePhotodiode.modeClickListener = {
            CommandUtil.writePirWorkMode(2.toByte())
            GlobalLight.getInstance().pirLight.mode = 2
            refreshModeSelect()
        }
        mBinding.modeCombined.modeClickListener = {
            CommandUtil.writePirWorkMode(3.toByte())
            GlobalLight.getInstance().pirLight.mode = 3
            refreshModeSelect()
        }
        // These casts assume the host activity is PIRActivity.
        mBinding.modePir.editClickListener = {
            (activity as PIRActivity).switchPIRMode()
        }
        mBinding.modePhotodiode.editClickListener = {
            CommandUtil.readPirWorkMode()
            (activity as PIRActivity).switchPhotodiodeMode()
        }
        mBinding.modeCombined.editClickListener = {
            (activity as PIRActivity).switchCombinedMode()
        }

        refreshModeSelect()
    }

    /**
     * Each option is checked by comparing the stored mode byte. A value outside 0 to 3 leaves
     * every option unchecked.
     */
    private fun refreshModeSelect() {
        mBinding.modeManual.isChecked = GlobalLight.getInstance().pirLight.mode == 0.toByte()
        mBinding.modePir.isChecked = GlobalLight.getInstance().pirLight.mode == 1.toByte()
        mBinding.modePhotodiode.isChecked = GlobalLight.getInstance().pirLight.mode == 2.toByte()
        mBinding.modeCombined.isChecked = GlobalLight.getInstance().pirLight.mode == 3.toByte()
    }

    /**
     * Returns false while hidden so the press is left to other handlers. Otherwise it runs the
     * same disconnect and finish path as the back button.
     */
    override fun onBackPressed(): Boolean {
        if (!isVisibleToUser()) {
            return false
        }
        mBinding.back.callOnClick()
        return true
    }

    override fun onEvent(blueMessage: BlueMessage) {
        when (blueMessage.type) {
            "MSG_EVENT_LIGHT_STATUS" -> {
                refreshModeSelect()
            }
            "MSG_EVENT_READ_PIR_TWINKLE" -> {
                // Shows the tip only while visible and only if it is not already open, so repeated
                // events do not stack dialogs.
                if (isVisibleToUser()) {
                    if (!pirTwinkleTipsDialog.isShowing)
                        pirTwinkleTipsDialog.show()
                }
            }
            "MSG_EVENT_READ_PIR_INFO" -> {
                refreshModeSelect()
            }
        }
    }

    override fun onInvisible() {
        super.onInvisible()
        pirTwinkleTipsDialog.dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initAllMembersData()
    }

    override fun onVisible() {
        super.onVisible()

        // Requests the mode on every return to view, so the checked option can follow the device's
        // reply.
        CommandUtil.readPirWorkMode()
    }

}
