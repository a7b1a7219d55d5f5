/*
 * Shows a progress card for configuring a device's network. It tracks one device by the MAC string
 * passed to show() and walks it through five ordered steps, each drawn as loading, success or
 * failure. The caller sets step, state and MAC in show(); initView() draws them once the view
 * exists, and the dialog's show listener redraws them through updateConfigStep(). Later progress
 * arrives through updateStepStateValue() or configFail(), which ignore any MAC other than the
 * stored one. mStep and mState are the shared state that every drawing path reads or writes, and
 * every drawing call needs mBinding.
 */
package com.th.common.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import com.bumptech.glide.Glide
import com.th.common.R
import com.th.common.base.BaseDialogFragment
import com.th.common.databinding.DialogConfigNetProgressBinding
import com.th.common.ext.clickNoRepeat
import com.xiaojinzi.component.support.LogUtil

/**
 * Rows are revealed cumulatively. At step N, rows 0..N are visible, rows before N get the success
 * icon, and row N gets the icon for the current state. Later rows stay INVISIBLE rather than GONE,
 * so they keep their space and the card height does not jump as steps advance.
 */
class ConfigNetProgressDialog : BaseDialogFragment() {
    companion object {
        /**
         * Step values are ordered as they appear on screen, and the drawing code relies on that
         * order: a step value also tells how many earlier rows are already complete.
         */
        const val STEP_CONNECT_DEVICE = 0//链接设备
        const val STEP_CHECK_CERT = 1//链接设备认证
        const val STEP_DEVICE_CONNECT_ROUTER = 2//设备链接路由器
        const val STEP_DEVICE_REGISTER_CLOUD = 3//设备注册云端
        const val STEP_DEVICE_REGISTER_SUCCESS = 4//注册成功

        /**
         * Any state value other than success or fail is drawn as the loading animation, because
         * the drawing code sends it to the else branch.
         */
        const val STATE_LOADING = 0//加载中
        const val STATE_SUCCESS = 1//成功
        const val STATE_FAIL = 2//失败
    }
    /**
     * Assigned in onCreateView(). Because it is lateinit, reading it from updateConfigStep() or
     * configFail() before the view is created throws.
     */
    private lateinit var mBinding: DialogConfigNetProgressBinding

    /**
     * The device this dialog reports on; isSameDeviceProgress() compares incoming MACs against it.
     */
    private var mDeviceMac = ""
    /**
     * Starts at the certificate step until show(), updateConfigStep() or updateStepStateValue()
     * replaces it.
     */
    private var mStep = STEP_CHECK_CERT
    private var mState = STATE_LOADING

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The no-title feature has to be requested before the dialog's content is set, so it is
        // done here, while the view is inflated, rather than in onStart().
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        mBinding = DialogConfigNetProgressBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onStart() {
        super.onStart()
        // Window sizing runs in onStart() because the dialog window exists by then. The width is
        // 80 percent of the screen, so a 1080 px wide screen gives (1080 * 0.8).toInt() = 864 px,
        // and the height follows the content.
        val attributes = dialog!!.window!!.attributes
        attributes?.gravity = Gravity.CENTER
        val width = (resources.displayMetrics.widthPixels * 0.8f).toInt()
        dialog!!.window!!.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        dialog!!.window!!.setBackgroundDrawable(
            ContextCompat.getDrawable(requireContext(), R.drawable.bg_transparent)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    /**
     * Draws the stored mStep and mState once the view exists, then hooks up the show listener and
     * the two dismiss buttons. A step value outside 0..4 matches no branch and leaves the layout
     * as inflated.
     */
    private fun initView() {
        when (mStep) {
            STEP_CONNECT_DEVICE -> {
                mBinding.llStepConnectDevice.visibility = View.VISIBLE
                mBinding.llStepCheckCert.visibility = View.INVISIBLE
                mBinding.llStepDeviceConnectRouter.visibility = View.INVISIBLE
                mBinding.llStepDeviceRegisterCloud.visibility = View.INVISIBLE
                mBinding.llStepDeviceRegisterCloudResult.visibility = View.INVISIBLE
                mBinding.tvSure.visibility = View.GONE
                when (mState) {
                    STATE_SUCCESS -> {
                        Glide.with(this).load(R.drawable.ic_selected)
                            .into(mBinding.ivConnectDeviceState)
                    }

                    STATE_FAIL -> {
                        Glide.with(this).load(R.drawable.ic_fail2)
                            .into(mBinding.ivConnectDeviceState)
                    }

                    else -> {
                        // asGif() makes Glide decode the resource as an animated GIF, so the
                        // loading indicator plays instead of showing a single frame.
                        Glide.with(this).asGif().load(R.drawable.gif_loading3)
                            .into(mBinding.ivConnectDeviceState)
                    }
                }
            }

            STEP_CHECK_CERT -> {
                mBinding.llStepConnectDevice.visibility = View.VISIBLE
                mBinding.llStepCheckCert.visibility = View.VISIBLE
                mBinding.llStepDeviceConnectRouter.visibility = View.INVISIBLE
                mBinding.llStepDeviceRegisterCloud.visibility = View.INVISIBLE
                mBinding.llStepDeviceRegisterCloudResult.visibility = View.INVISIBLE
                mBinding.tvSure.visibility = View.GONE
                // Reaching this step implies the connect step finished, so its icon is forced to
                // success regardless of mState.
                Glide.with(this).load(R.drawable.ic_selected).into(mBinding.ivConnectDeviceState)
                when (mState) {
                    STATE_SUCCESS -> {
                        Glide.with(this).load(R.drawable.ic_selected)
                            .into(mBinding.ivCheckCertState)
                    }

                    STATE_FAIL -> {
                        Glide.with(this).load(R.drawable.ic_fail2)
                            .into(mBinding.ivCheckCertState)
                    }

                    else -> {
                        Glide.with(this).asGif().load(R.drawable.gif_loading3)
                            .into(mBinding.ivCheckCertState)
                    }
                }
            }

            STEP_DEVICE_CONNECT_ROUTER -> {
                mBinding.llStepConnectDevice.visibility = View.VISIBLE
                mBinding.llStepCheckCert.visibility = View.VISIBLE
                mBinding.llStepDeviceConnectRouter.visibility = View.VISIBLE
                mBinding.llStepDeviceRegisterCloud.visibility = View.INVISIBLE
                mBinding.llStepDeviceRegisterCloudResult.visibility = View.INVISIBLE
                mBinding.tvSure.visibility = View.GONE
                Glide.with(this).load(R.drawable.ic_selected).into(mBinding.ivConnectDeviceState)
                Glide.with(this).load(R.drawable.ic_selected).into(mBinding.ivCheckCertState)
                when (mState) {
                    STATE_SUCCESS -> {
                        Glide.with(this).load(R.drawable.ic_selected)
                            .into(mBinding.ivDeviceConnectRouterState)
                    }

                    STATE_FAIL -> {
                        Glide.with(this).load(R.drawable.ic_fail2)
                            .into(mBinding.ivDeviceConnectRouterState)
                    }

                    else -> {
                        Glide.with(this).asGif().load(R.drawable.gif_loading3)
                            .into(mBinding.ivDeviceConnectRouterState)
                    }
                }
            }

            STEP_DEVICE_REGISTER_CLOUD -> {
                mBinding.llStepConnectDevice.visibility = View.VISIBLE
                mBinding.llStepCheckCert.visibility = View.VISIBLE
                mBinding.llStepDeviceConnectRouter.visibility = View.VISIBLE
                mBinding.llStepDeviceRegisterCloud.visibility = View.VISIBLE
                mBinding.llStepDeviceRegisterCloudResult.visibility = View.INVISIBLE
                mBinding.tvSure.visibility = View.GONE
                Glide.with(this).load(R.drawable.ic_selected).into(mBinding.ivConnectDeviceState)
                Glide.with(this).load(R.drawable.ic_selected).into(mBinding.ivCheckCertState)
                Glide.with(this).load(R.drawable.ic_selected)
                    .into(mBinding.ivDeviceConnectRouterState)
                when (mState) {
                    STATE_SUCCESS -> {
                        Glide.with(this).load(R.drawable.ic_selected)
                            .into(mBinding.ivDeviceRegisterCloudState)
                    }

                    STATE_FAIL -> {
                        Glide.with(this).load(R.drawable.ic_fail2)
                            .into(mBinding.ivDeviceRegisterCloudState)
                    }

                    else -> {
                        Glide.with(this).asGif().load(R.drawable.gif_loading3)
                            .into(mBinding.ivDeviceRegisterCloudState)
                    }
                }
            }

            // In this branch the confirm button and the final success icon are shown whatever
            // mState says. The show listener below then redraws through updateConfigStep(), which
            // shows the button only on success.
            STEP_DEVICE_REGISTER_SUCCESS -> {
                mBinding.llStepConnectDevice.visibility = View.VISIBLE
                mBinding.llStepCheckCert.visibility = View.VISIBLE
                mBinding.llStepDeviceConnectRouter.visibility = View.VISIBLE
                mBinding.llStepDeviceRegisterCloud.visibility = View.VISIBLE
                mBinding.llStepDeviceRegisterCloudResult.visibility = View.VISIBLE
                mBinding.tvSure.visibility = View.VISIBLE
                Glide.with(this).load(R.drawable.ic_selected).into(mBinding.ivConnectDeviceState)
                Glide.with(this).load(R.drawable.ic_selected).into(mBinding.ivCheckCertState)
                Glide.with(this).load(R.drawable.ic_selected)
                    .into(mBinding.ivDeviceConnectRouterState)
                Glide.with(this).load(R.drawable.ic_selected)
                    .into(mBinding.ivDeviceRegisterCloudState)
                Glide.with(this).load(R.drawable.ic_selected)
                    .into(mBinding.ivDeviceRegisterCloudResultState)
            }
        }
        // The listener fires when the dialog window is shown and redraws from the fields as they
        // are at that moment. A value stored by updateStepStateValue() while the fragment was not
        // yet reported as shown therefore still reaches the screen.
        if (dialog != null) {
            dialog!!.setOnShowListener {
                updateConfigStep(mStep, mState)
            }
        }
        // Both the close icon and the confirm button only dismiss the dialog; no result is passed
        // back to the caller.
        mBinding.ivClose.clickNoRepeat {
            dismiss()
        }
        mBinding.tvSure.clickNoRepeat {
            dismiss()
        }
    }

    /**
     * Stores the MAC, step and state before super.show(), so that initView(), which runs after the
     * view is created, draws the requested step. Any change made after this call reaches the
     * screen only through updateConfigStep() or updateStepStateValue().
     */
    fun show(
        manager: FragmentManager,
        deviceMac: String,
        step: Int,
        stepState: Int,
        tag: String?
    ) {
        mDeviceMac = deviceMac
        mStep = step
        mState = stepState
        super.show(manager, tag)
    }

    /**
     * 配置网络失败
     */
    fun configFail(mac: String) {
        // Acts only for the tracked device and only while isFragmentShowed() is true, since it
        // draws straight into mBinding. It swaps the current step's icon for the failure image but
        // does not change mState. A later redraw from the fields, such as the one made by the show
        // listener, draws the stored state again.
        if (isSameDeviceProgress(mac) && isFragmentShowed()) {
            LogUtil.loge("LightApp", "$mac 进度框显示--配网失败")
            // Steps 1 through 4 each map to their own row icon. For STEP_CONNECT_DEVICE or any
            // other value, nothing is drawn here.
            when (mStep) {
                STEP_CHECK_CERT -> {
                    Glide.with(this).load(R.drawable.ic_fail2)
                        .into(mBinding.ivCheckCertState)
                }

                STEP_DEVICE_CONNECT_ROUTER -> {
                    Glide.with(this).load(R.drawable.ic_fail2)
                        .into(mBinding.ivDeviceConnectRouterState)
                }

                STEP_DEVICE_REGISTER_CLOUD -> {
                    Glide.with(this).load(R.drawable.ic_fail2)
                        .into(mBinding.ivDeviceRegisterCloudState)
                }

                STEP_DEVICE_REGISTER_SUCCESS -> {
                    Glide.with(this).load(R.drawable.ic_fail2)
                        .into(mBinding.ivDeviceRegisterCloudResultState)
                }
            }
        }
    }

    /**
     * Public redraw that stores step and state, then applies the same cumulative layout as
     * initView(). It needs mBinding, so callers must wait until the view is created;
     * updateStepStateValue() gates its call on isFragmentShowed(). An unknown step still stores
     * the values but changes nothing on screen.
     */
    fun updateConfigStep(step: Int, stepState: Int) {
        mStep = step
        mState = stepState
        when (step) {
            STEP_CONNECT_DEVICE -> {
                mBinding.llStepConnectDevice.visibility = View.VISIBLE
                mBinding.llStepCheckCert.visibility = View.INVISIBLE
                mBinding.llStepDeviceConnectRouter.visibility = View.INVISIBLE
                mBinding.llStepDeviceRegisterCloud.visibility = View.INVISIBLE
                mBinding.llStepDeviceRegisterCloudResult.visibility = View.INVISIBLE
                mBinding.tvSure.visibility = View.GONE
                when (stepState) {
                    STATE_SUCCESS -> {
                        Glide.with(this).load(R.drawable.ic_selected)
                            .into(mBinding.ivConnectDeviceState)
                    }

                    STATE_FAIL -> {
                        Glide.with(this).load(R.drawable.ic_fail2)
                            .into(mBinding.ivConnectDeviceState)
                    }

                    else -> {
                        Glide.with(this).asGif().load(R.drawable.gif_loading3)
                            .into(mBinding.ivConnectDeviceState)
                    }
                }
            }

            STEP_CHECK_CERT -> {
                mBinding.llStepConnectDevice.visibility = View.VISIBLE
                mBinding.llStepCheckCert.visibility = View.VISIBLE
                mBinding.llStepDeviceConnectRouter.visibility = View.INVISIBLE
                mBinding.llStepDeviceRegisterCloud.visibility = View.INVISIBLE
                mBinding.llStepDeviceRegisterCloudResult.visibility = View.INVISIBLE
                mBinding.tvSure.visibility = View.GONE
                Glide.with(this).load(R.drawable.ic_selected).into(mBinding.ivConnectDeviceState)
                when (stepState) {
                    STATE_SUCCESS -> {
                        Glide.with(this).load(R.drawable.ic_selected)
                            .into(mBinding.ivCheckCertState)
                    }

                    STATE_FAIL -> {
                        Glide.with(this).load(R.drawable.ic_fail2)
                            .into(mBinding.ivCheckCertState)
                    }

                    else -> {
                        Glide.with(this).asGif().load(R.drawable.gif_loading3)
                            .into(mBinding.ivCheckCertState)
                    }
                }
            }

            STEP_DEVICE_CONNECT_ROUTER -> {
                mBinding.llStepConnectDevice.visibility = View.VISIBLE
                mBinding.llStepCheckCert.visibility = View.VISIBLE
                mBinding.llStepDeviceConnectRouter.visibility = View.VISIBLE
                mBinding.llStepDeviceRegisterCloud.visibility = View.INVISIBLE
                mBinding.llStepDeviceRegisterCloudResult.visibility = View.INVISIBLE
                mBinding.tvSure.visibility = View.GONE
                Glide.with(this).load(R.drawable.ic_selected).into(mBinding.ivConnectDeviceState)
                Glide.with(this).load(R.drawable.ic_selected).into(mBinding.ivCheckCertState)
                when (stepState) {
                    STATE_SUCCESS -> {
                        Glide.with(this).load(R.drawable.ic_selected)
                            .into(mBinding.ivDeviceConnectRouterState)
                    }

                    STATE_FAIL -> {
                        Glide.with(this).load(R.drawable.ic_fail2)
                            .into(mBinding.ivDeviceConnectRouterState)
                    }

                    else -> {
                        Glide.with(this).asGif().load(R.drawable.gif_loading3)
                            .into(mBinding.ivDeviceConnectRouterState)
                    }
                }
            }

            STEP_DEVICE_REGISTER_CLOUD -> {
                mBinding.llStepConnectDevice.visibility = View.VISIBLE
                mBinding.llStepCheckCert.visibility = View.VISIBLE
                mBinding.llStepDeviceConnectRouter.visibility = View.VISIBLE
                mBinding.llStepDeviceRegisterCloud.visibility = View.VISIBLE
                mBinding.llStepDeviceRegisterCloudResult.visibility = View.INVISIBLE
                mBinding.tvSure.visibility = View.GONE
                Glide.with(this).load(R.drawable.ic_selected).into(mBinding.ivConnectDeviceState)
                Glide.with(this).load(R.drawable.ic_selected).into(mBinding.ivCheckCertState)
                Glide.with(this).load(R.drawable.ic_selected)
                    .into(mBinding.ivDeviceConnectRouterState)
                when (stepState) {
                    STATE_SUCCESS -> {
                        Glide.with(this).load(R.drawable.ic_selected)
                            .into(mBinding.ivDeviceRegisterCloudState)
                    }

                    STATE_FAIL -> {
                        Glide.with(this).load(R.drawable.ic_fail2)
                            .into(mBinding.ivDeviceRegisterCloudState)
                    }

                    else -> {
                        Glide.with(this).asGif().load(R.drawable.gif_loading3)
                            .into(mBinding.ivDeviceRegisterCloudState)
                    }
                }
            }

            STEP_DEVICE_REGISTER_SUCCESS -> {
                mBinding.llStepConnectDevice.visibility = View.VISIBLE
                mBinding.llStepCheckCert.visibility = View.VISIBLE
                mBinding.llStepDeviceConnectRouter.visibility = View.VISIBLE
                mBinding.llStepDeviceRegisterCloud.visibility = View.VISIBLE
                mBinding.llStepDeviceRegisterCloudResult.visibility = View.VISIBLE
                // Unlike initView(), this path starts with the confirm button hidden and makes it
                // visible only in the success branch below. A final step that is still loading or
                // has failed therefore offers only the close icon.
                mBinding.tvSure.visibility = View.GONE
                Glide.with(this).load(R.drawable.ic_selected).into(mBinding.ivConnectDeviceState)
                Glide.with(this).load(R.drawable.ic_selected).into(mBinding.ivCheckCertState)
                Glide.with(this).load(R.drawable.ic_selected)
                    .into(mBinding.ivDeviceConnectRouterState)
                Glide.with(this).load(R.drawable.ic_selected)
                    .into(mBinding.ivDeviceRegisterCloudState)
                // For example, updateConfigStep(4, STATE_FAIL) shows all five rows, marks rows
                // 0..3 as successful, puts the failure icon on the result row and leaves the
                // confirm button gone.
                when (stepState) {
                    STATE_SUCCESS -> {
                        mBinding.tvSure.visibility = View.VISIBLE
                        Glide.with(this).load(R.drawable.ic_selected)
                            .into(mBinding.ivDeviceRegisterCloudResultState)
                    }

                    STATE_FAIL -> {
                        Glide.with(this).load(R.drawable.ic_fail2)
                            .into(mBinding.ivDeviceRegisterCloudResultState)
                    }

                    else -> {
                        Glide.with(this).asGif().load(R.drawable.gif_loading3)
                            .into(mBinding.ivDeviceRegisterCloudResultState)
                    }
                }
            }
        }
    }

    /**
     * Returns the last stored step, which updateStepStateValue() may have set without any redraw.
     */
    fun getStep(): Int {
        return mStep
    }

    fun isSameDeviceProgress(mac: String): Boolean {
        // TextUtils.equals accepts null on either side and otherwise compares the strings exactly,
        // so MACs must match in both case and format.
        return TextUtils.equals(mac, mDeviceMac)
    }

    /**
     * 更新配网状态
     */
    fun updateStepStateValue(mac: String, step: Int, stepState: Int) {
        // Values for other devices are dropped entirely. For the tracked device the fields are
        // always updated, but the redraw happens only while isFragmentShowed() is true. If the
        // dialog is shown afterwards, the show listener draws the stored values instead.
        if (isSameDeviceProgress(mac)) {
            mStep = step
            mState = stepState
            if (isFragmentShowed()) {
                updateConfigStep(mStep, mState)
            }
        }
    }
}
