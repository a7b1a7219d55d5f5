/*
 * Shows a centered, non-cancelable dialog that reports the progress and outcome of putting a
 * device onto a Wi-Fi network. The host drives it by calling updateConfigState for the overall
 * outcome (loading, success, fail or disconnect, weak or poor Wi-Fi, rename) and updateConfigStep
 * for the progress rows and their icons. Both methods change views only while the dialog is
 * showing. When it appears, the show listener replays the stored mState and refreshes the Alexa
 * and Google link flags. Taps on the action button are routed by the current mState into EventBus
 * BlueMessage events or a dismiss, and the other buttons call lambdas the host binds beforehand.
 */
package com.project.huancaiapp.dialogs

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.hjq.http.lifecycle.ApplicationLifecycle
import com.hjq.toast.ToastUtils
import com.project.huancaiapp.R
import com.project.huancaiapp.databinding.DialogConfigNetBinding
import com.th.common.base.BaseDialogFragment
import com.th.common.bean.BlueMessage
import com.th.common.ext.clickNoRepeat
import com.th.common.storage.DBManager
import com.th.common.utils.DeviceSessionManager
import com.th.common.utils.SharedPrefs
import org.greenrobot.eventbus.EventBus
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The companion holds three separate code sets: overall states for mState, step codes for mStep,
 * and per-step states for mStepState; the same numbers recur across the sets, so codes must not be
 * mixed between them.
 */
class ConfigNetDialog : BaseDialogFragment() {

    companion object {
        const val SUCCESS = 3
        const val FAIL = 2
        const val LOADING = 1
        const val MODIFY_NAME = 7
        const val DISCONNECT = 6
        const val WIFI_RUO = 4
        const val WIFI_BU_JIA = 5

        // Step
        const val STEP_CONNECT_DEVICE = 0
        /**
         * STEP_CONNECT_DEVICE and STEP_CHECK_CERT have no branch in updateConfigStep, so passing
         * them only stores the values and changes no view.
         */
        const val STEP_CHECK_CERT = 1
        const val STEP_DEVICE_CONNECT_ROUTER = 2
        const val STEP_DEVICE_REGISTER_CLOUD = 3
        const val STEP_DEVICE_REGISTER_SUCCESS = 4

        // StepState
        const val STATE_LOADING = 0
        const val STATE_SUCCESS = 1
        const val STATE_FAIL = 2
    }

    private lateinit var mBinding: DialogConfigNetBinding
    /**
     * Current per-step state; show() resets it together with mState and mStep, and the
     * single-argument updateConfigStep reuses mStep with it.
     */
    private var mStepState = STATE_LOADING
    private var mState = LOADING
    private var mStep = STEP_DEVICE_CONNECT_ROUTER
    /**
     * Each callback defaults to a no-op, so a tap before the matching bind call does nothing.
     */
    private var mAlexaClick: () -> Unit = {}
    private var mGoogleClick: () -> Unit = {}
    private var mCancelClick: () -> Unit = {}
    private var mOkClick: (name: String) -> Unit = {}

    /**
     * Keeps the current step and changes only its state; e.g. after
     * updateConfigStep(STEP_DEVICE_REGISTER_CLOUD, STATE_LOADING), calling
     * updateConfigStep(STATE_FAIL) puts the fail icon on the cloud row.
     */
    fun updateConfigStep(stepState: Int) {
        mStepState = stepState
        updateConfigStep(mStep, stepState)
    }

    /**
     * The fields are written before the guards, so a call made while the dialog is not showing
     * still records the step, though no view changes until a later call.
     */
    fun updateConfigStep(step: Int, stepState: Int) {
        this.mStep = step
        this.mStepState = stepState
        if (activity == null) return
        if (!isShowing()) return
        // A step shows its own row and every earlier row and forces the earlier icons to the tick;
        // stepState picks only this step's icon. E.g. STEP_DEVICE_REGISTER_SUCCESS with STATE_FAIL
        // shows all three rows, ticks on the first two and the fail icon on the third.
        when (step) {
            STEP_DEVICE_CONNECT_ROUTER -> {
                mBinding.llStepDeviceConnectRouter.visibility = View.VISIBLE
                mBinding.llStepDeviceRegisterCloud.visibility = View.GONE
                mBinding.llStepDeviceRegisterCloudResult.visibility = View.GONE
                when (stepState) {
                    STATE_SUCCESS -> {
                        Glide.with(this)
                            .load(R.drawable.ic_selected)
                            .into(mBinding.ivDeviceConnectRouterState)
                    }

                    STATE_FAIL -> {
                        Glide.with(this)
                            .load(R.drawable.ic_fail2)
                            .into(mBinding.ivDeviceConnectRouterState)
                    }

                    else -> {
                        Glide.with(this)
                            .asGif()
                            .load(R.drawable.gif_loading3)
                            .into(mBinding.ivDeviceConnectRouterState)
                    }
                }
            }

            STEP_DEVICE_REGISTER_CLOUD -> {
                mBinding.llStepDeviceConnectRouter.visibility = View.VISIBLE
                mBinding.llStepDeviceRegisterCloud.visibility = View.VISIBLE
                mBinding.llStepDeviceRegisterCloudResult.visibility = View.GONE
                Glide.with(this)
                    .load(R.drawable.ic_selected)
                    .into(mBinding.ivDeviceConnectRouterState)
                when (stepState) {
                    STATE_SUCCESS -> {
                        Glide.with(this)
                            .load(R.drawable.ic_selected)
                            .into(mBinding.ivDeviceRegisterCloudState)
                    }

                    STATE_FAIL -> {
                        Glide.with(this)
                            .load(R.drawable.ic_fail2)
                            .into(mBinding.ivDeviceRegisterCloudState)
                    }

                    else -> {
                        Glide.with(this)
                            .asGif()
                            .load(R.drawable.gif_loading3)
                            .into(mBinding.ivDeviceRegisterCloudState)
                    }
                }
            }

            STEP_DEVICE_REGISTER_SUCCESS -> {
                mBinding.llStepDeviceConnectRouter.visibility = View.VISIBLE
                mBinding.llStepDeviceRegisterCloud.visibility = View.VISIBLE
                mBinding.llStepDeviceRegisterCloudResult.visibility = View.VISIBLE
                Glide.with(this)
                    .load(R.drawable.ic_selected)
                    .into(mBinding.ivDeviceConnectRouterState)
                Glide.with(this)
                    .load(R.drawable.ic_selected)
                    .into(mBinding.ivDeviceRegisterCloudState)
                when (stepState) {
                    STATE_SUCCESS -> {
                        Glide.with(this)
                            .load(R.drawable.ic_selected)
                            .into(mBinding.ivDeviceRegisterCloudResultState)
                    }

                    STATE_FAIL -> {
                        Glide.with(this)
                            .load(R.drawable.ic_fail2)
                            .into(mBinding.ivDeviceRegisterCloudResultState)
                    }

                    else -> {
                        Glide.with(this)
                            .asGif()
                            .load(R.drawable.gif_loading3)
                            .into(mBinding.ivDeviceRegisterCloudResultState)
                    }
                }
            }
        }
    }


    private fun initView() {
        Glide.with(this)
            .asGif()
            .load(R.drawable.gif_loading)
            .into(mBinding.ivConfigIng)
        // The button's meaning is decided by mState at tap time, not at the time the button was
        // set up.
        mBinding.tvAction.clickNoRepeat {
            when (mState) {
                // Retry only posts an event and leaves the dialog open; the listener is expected
                // to call updateConfigState again.
                FAIL -> {
                    EventBus.getDefault().post(BlueMessage("EVENT_RETRY_CONFIG"))
                }

                SUCCESS -> {
                    EventBus.getDefault().post(BlueMessage("MSG_EVENT_NEED_FINISH"))
                    // The extra event is posted only when a device is selected and it is a socket
                    // or humiture device; with no selection only the finish event goes out.
                    DeviceSessionManager.getInstance().getSelectedEqui()?.also {
                        if (it.isSocket || it.isHumiture) {
                            EventBus.getDefault()
                                .post(
                                    BlueMessage(
                                        "EVENT_SOCKET_CONFIG_STATE",
                                        true
                                    )
                                )
                        }
                    }
                    dismiss()
                }

                WIFI_BU_JIA, WIFI_RUO -> {
                    updateConfigState(LOADING)
                }
                // DISCONNECT shares the fail layout in updateConfigState, but here the tap
                // finishes and closes instead of retrying.
                DISCONNECT -> {
                    EventBus.getDefault().post(BlueMessage("MSG_EVENT_NEED_FINISH"))
                    dismiss()
                }
            }
        }
        mBinding.ivClose.clickNoRepeat {
            dismiss()
        }
        mBinding.alexaGoogleView.setAlexaClick {
            mAlexaClick.invoke()
        }
        mBinding.alexaGoogleView.setGoogleClick {
            mGoogleClick.invoke()
        }
        mBinding.tvCancel.clickNoRepeat {
            mCancelClick.invoke()
        }
        mBinding.tvOk.clickNoRepeat {
            // The check runs on the trimmed text, the same name that is passed on.
            if (TextUtils.isEmpty(mBinding.etName.text.toString().trim())) {
                ToastUtils.show(R.string.name_cannot_be_empty)
                return@clickNoRepeat
            }
            // The dialog is not dismissed here; closing after a rename is left to the bound
            // callback.
            mOkClick.invoke(mBinding.etName.text.toString().trim())
        }
        // Only the OK button in the rename layout checks the name field for an empty value.
        mBinding.alexaGoogleView.setHideTopTitleHelpView()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // mBinding is created here, before initView, so the click wiring and every later update
        // find the views inflated.
        val dialog = Dialog(requireContext(), R.style.BottomDialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE) //去标题
        mBinding = DialogConfigNetBinding.inflate(layoutInflater)
        dialog.setContentView(mBinding.root)
        dialog.setCanceledOnTouchOutside(false)
        // Returning true for KEYCODE_BACK consumes both the down and up events, so the back key
        // never closes the dialog; other keys pass through.
        dialog.setOnKeyListener { _, keyCode, _ -> keyCode == KeyEvent.KEYCODE_BACK }
        // updateConfigState ignores calls made before the dialog is showing, so the stored state
        // is applied here once the window appears.
        dialog.setOnShowListener {
            updateConfigState(mState)
            updateLinkState()
        }
        val dialogWindow: Window? = dialog.window
        val lp: WindowManager.LayoutParams? = dialogWindow?.attributes
        // Centers the window and stretches it to full width; these attributes are set on the
        // window and are not taken from the BottomDialog style.
        lp?.gravity = Gravity.CENTER
        lp?.width = ViewGroup.LayoutParams.MATCH_PARENT
        dialogWindow?.attributes = lp
        initView()
        return dialog
    }

    /**
     * A dismiss request while the fragment is not added or not resumed is dropped, so the dialog
     * stays open in that case.
     */
    override fun dismiss() {
        if (isAdded && isResumed) {
            super.dismiss()
        }
    }

    fun bindAlexaClick(alexaClick: () -> Unit) {
        this.mAlexaClick = alexaClick
    }

    fun bindCancelClick(cancelClick: () -> Unit) {
        this.mCancelClick = cancelClick
    }

    fun bindGoogleClick(googleClick: () -> Unit) {
        this.mGoogleClick = googleClick
    }

    fun bindOkClick(okClick: (name: String) -> Unit) {
        this.mOkClick = okClick
    }

    fun isShowing(): Boolean {
        return isFragmentShowed()
    }

    /**
     * Both the plain success screen and the rename screen count as success.
     */
    fun isSuccess(): Boolean {
        return mState == SUCCESS || mState == MODIFY_NAME
    }

    /**
     * Shows only a fresh, detached instance and never after the manager has saved its state; a
     * repeated show on an added instance is ignored and leaves the fields untouched. The reset
     * values are what the show listener replays, because the fragment transaction is committed
     * asynchronously.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        if (!isAdded && !isResumed && !manager.isStateSaved) {
            super.show(manager, tag)
            mState = LOADING
            mStep = STEP_DEVICE_CONNECT_ROUTER
            mStepState = STATE_LOADING
        }
    }

    /**
     * mState is assigned only at the end, after both guards, so a call made while the dialog is
     * not showing leaves the stored state unchanged.
     */
    fun updateConfigState(state: Int, desc: String? = null, failShowActionBtn: Boolean = false,devName: String? = null) {
        if (activity == null) return
        if (!isShowing()) return
        // The tip line is made visible first because the MODIFY_NAME branch hides it and the other
        // branches rely on it being shown.
        mBinding.tvConfigTypeTip.visibility = View.VISIBLE
        when (state) {
            SUCCESS -> {
                Glide.with(this)
                    .asGif()
                    .load(R.drawable.gif_success)
                    .into(mBinding.ivConfigType)
                mBinding.ivConfigBg.setImageResource(R.drawable.bg_config_success)
                mBinding.ivClose.visibility = View.GONE
                mBinding.ivConfigType.visibility = View.VISIBLE
                mBinding.tvConfigTypeTip.text = getString(R.string.device_config_success_tip)
                mBinding.tvConfigTypeTip.setTextColor(resources.getColor(R.color.color_00A3F8))
                // The two calls leave mStep at STEP_DEVICE_REGISTER_SUCCESS with STATE_SUCCESS, so
                // all three progress rows are visible and ticked.
                updateConfigStep(STEP_DEVICE_REGISTER_CLOUD, STATE_SUCCESS)
                updateConfigStep(STEP_DEVICE_REGISTER_SUCCESS, STATE_SUCCESS)
                mBinding.groupLoading.visibility = View.GONE
                // The success layout is applied 500 ms later on an application-wide scope that
                // does not end with this fragment, so the coroutine checks again that the fragment
                // is still added and still in SUCCESS before it touches the views.
                ApplicationLifecycle.getInstance().lifecycleScope.launch(Dispatchers.Main) {
                    delay(500L)
                    if (!isAdded || mState != SUCCESS) return@launch
                    mBinding.tvDesc.visibility = View.VISIBLE
                    val string: String = getString(R.string.config_net_bind_tip)
                    val formattedString = String.format(Locale.US, string)
                    mBinding.tvDesc.text = formattedString
                    mBinding.clConfigStep.visibility = View.GONE
                    mBinding.tvAction.visibility = View.VISIBLE
                    mBinding.tvAction.setText(R.string.got_it)
                    mBinding.alexaGoogleView.visibility = View.VISIBLE
                    mBinding.llName.visibility = View.GONE
                    mBinding.llCancelOk.visibility = View.GONE
                }
                // Marks the saved network whose SSID is stored under "wifiName" as configured;
                // when no record matches, nothing is written.
                val wifiSsid = SharedPrefs.getStringValue("wifiName")
                var savedWifiInfo = DBManager.get().querySavedWiFiBySsid(wifiSsid)
                if (savedWifiInfo != null) {
                    savedWifiInfo.configSuccess = true
                    DBManager.get().savedWifiInfoDao.update(savedWifiInfo)
                }
            }

            // FAIL and DISCONNECT share this layout; desc is shown as given, with no default text,
            // and the retry button appears only when failShowActionBtn is true.
            FAIL,DISCONNECT -> {
                mBinding.ivConfigBg.setImageResource(R.drawable.bg_config_fail)
                mBinding.ivClose.visibility = View.VISIBLE
                mBinding.ivConfigType.visibility = View.GONE
                mBinding.tvConfigTypeTip.text = getString(R.string.device_config_fail_tip)
                mBinding.tvConfigTypeTip.setTextColor(Color.BLACK)
                mBinding.tvDesc.visibility = View.VISIBLE
                mBinding.tvDesc.text = desc
                mBinding.groupLoading.visibility = View.GONE
                mBinding.tvAction.setText(R.string.retry)
                if (failShowActionBtn) {
                    mBinding.tvAction.visibility = View.VISIBLE
                } else {
                    mBinding.tvAction.visibility = View.GONE
                }
                mBinding.alexaGoogleView.visibility = View.GONE
                mBinding.llName.visibility = View.GONE
                mBinding.llCancelOk.visibility = View.GONE
                mBinding.clConfigStep.visibility = View.VISIBLE
            }

            LOADING -> {
                mBinding.ivConfigBg.setImageResource(R.drawable.bg_config_ing)
                mBinding.ivClose.visibility = View.GONE
                mBinding.ivConfigType.visibility = View.GONE
                mBinding.tvConfigTypeTip.text = getString(R.string.device_connecting)
                mBinding.tvConfigTypeTip.setTextColor(resources.getColor(R.color.color_00A3F8))
                mBinding.tvDesc.visibility = View.VISIBLE
                // A null or empty desc falls back to the default timing hint.
                mBinding.tvDesc.text =
                    if (TextUtils.isEmpty(desc)) getString(R.string.device_config_time_tip) else desc
                mBinding.groupLoading.visibility = View.VISIBLE
                mBinding.tvAction.visibility = View.GONE
                mBinding.alexaGoogleView.visibility = View.GONE
                mBinding.llName.visibility = View.GONE
                mBinding.llCancelOk.visibility = View.GONE
                mBinding.clConfigStep.visibility = View.VISIBLE
                // Entering LOADING always resets the progress rows to the first step in the
                // loading state, overwriting any step recorded earlier.
                updateConfigStep(STEP_DEVICE_CONNECT_ROUTER, STATE_LOADING)
            }

            // WIFI_RUO and WIFI_BU_JIA share one background and layout and differ only in their
            // icon and strings; the step panel is hidden and the action button leads back to
            // loading.
            WIFI_RUO -> {
                mBinding.ivConfigBg.setImageResource(R.drawable.bg_config_wifi_ruo)
                mBinding.ivClose.visibility = View.GONE
                mBinding.ivConfigType.visibility = View.VISIBLE
                mBinding.ivConfigType.setImageResource(R.drawable.ic_wifi_ruo)
                mBinding.tvConfigTypeTip.text = getString(R.string.check_wifi_ruo)
                mBinding.tvConfigTypeTip.setTextColor(resources.getColor(R.color.color_00A3F8))
                mBinding.tvDesc.visibility = View.VISIBLE
                mBinding.tvDesc.text = getString(R.string.wifi_ruo_hepl)
                mBinding.groupLoading.visibility = View.GONE
                mBinding.tvAction.visibility = View.VISIBLE
                mBinding.tvAction.setText(R.string.i_know)
                mBinding.alexaGoogleView.visibility = View.GONE
                mBinding.llName.visibility = View.GONE
                mBinding.llCancelOk.visibility = View.GONE
                mBinding.clConfigStep.visibility = View.GONE
            }

            WIFI_BU_JIA -> {
                mBinding.ivConfigBg.setImageResource(R.drawable.bg_config_wifi_ruo)
                mBinding.ivClose.visibility = View.GONE
                mBinding.ivConfigType.visibility = View.VISIBLE
                mBinding.ivConfigType.setImageResource(R.drawable.ic_wifi_bu_jia)
                mBinding.tvConfigTypeTip.text = getString(R.string.check_wifi_bu_jia)
                mBinding.tvConfigTypeTip.setTextColor(resources.getColor(R.color.color_00A3F8))
                mBinding.tvDesc.visibility = View.VISIBLE
                mBinding.tvDesc.text = getString(R.string.wifi_bu_jia_help)
                mBinding.groupLoading.visibility = View.GONE
                mBinding.tvAction.visibility = View.VISIBLE
                mBinding.tvAction.setText(R.string.i_know)
                mBinding.alexaGoogleView.visibility = View.GONE
                mBinding.llName.visibility = View.GONE
                mBinding.llCancelOk.visibility = View.GONE
                mBinding.clConfigStep.visibility = View.GONE
            }

            // The rename screen hides the action button, so only the cancel and OK callbacks
            // respond here.
            MODIFY_NAME -> {
                mBinding.ivConfigBg.setImageResource(R.drawable.bg_config_success)
                mBinding.ivClose.visibility = View.GONE
                mBinding.ivConfigType.visibility = View.GONE
                mBinding.tvConfigTypeTip.visibility=View.GONE
                mBinding.tvDesc.visibility = View.VISIBLE
                mBinding.tvDesc.text = getString(R.string.please_rename_your_device)
                mBinding.alexaGoogleView.visibility = View.GONE
                mBinding.groupLoading.visibility = View.GONE
                mBinding.tvAction.visibility = View.GONE
                mBinding.llName.visibility = View.VISIBLE
                mBinding.llCancelOk.visibility = View.VISIBLE
                mBinding.etName.setText(devName)
                // Moves the cursor to the end of the prefilled name; a null devName leaves the
                // field empty and the selection at 0.
                mBinding.etName.setSelection(mBinding.etName.text?.length ?: 0)
                mBinding.clConfigStep.visibility = View.GONE
            }
        }
        mState = state
    }

    /**
     * Reads the link flags from SharedPrefs; it has no showing guard and needs mBinding, so it is
     * valid only after onCreateDialog has run.
     */
    fun updateLinkState() {
        mBinding.alexaGoogleView.setAlexaBindState(SharedPrefs.isAlexaState())
        mBinding.alexaGoogleView.setGoogleBindState(SharedPrefs.isGoogleState())
    }

}
