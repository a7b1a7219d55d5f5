/*
 * Shows an app update prompt as a centered, full-width dialog. Its texts come from the update info
 * held by DeviceSessionManager and from the running version name. onCreateDialog builds the
 * window, then initView fills the texts and addListener wires the two buttons. Each of those reads
 * the update info afresh, so a null value leaves the texts unset and makes the update button do
 * nothing. Back presses and outside touches never close the dialog, so the not-update button is
 * the only way out it offers.
 */
package com.th.common.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.th.common.CaiApplication
import com.th.common.R
import com.th.common.databinding.DialogUpdateBinding
import com.th.common.ext.clickNoRepeat
import com.th.common.utils.AppUtils
import com.th.common.utils.DeviceSessionManager
import java.util.Locale

class AppUpdateDialog : DialogFragment() {

    private lateinit var binding: DialogUpdateBinding

    override fun show(manager: FragmentManager, tag: String?) {
        // Skips showing when this instance is already attached or the manager has saved its state,
        // because committing after state is saved would throw.
        if (isAdded || isResumed || manager.isStateSaved) return
        super.show(manager, tag)
    }

    fun show(manager: FragmentManager) {
        // Passes this fragment's own tag property, which is null until the fragment has been
        // added.
        this.show(manager, tag)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext(), R.style.BottomDialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = DialogUpdateBinding.inflate(layoutInflater)
        dialog.setContentView(binding.root)
        // Returning true for the back key consumes it, so back never cancels the dialog; other
        // keys fall through.
        dialog.setOnKeyListener { dialogInterface: DialogInterface?, keyCode: Int, event: KeyEvent? -> keyCode == KeyEvent.KEYCODE_BACK }
        dialog.setCanceledOnTouchOutside(false)
        val window = dialog.window
        val wlp = window?.attributes
        wlp?.gravity = Gravity.CENTER
        wlp?.width = ViewGroup.LayoutParams.MATCH_PARENT
        // binding is inflated before these run because both methods touch its views.
        initView()
        addListener()
        return dialog
    }

    private fun addListener() {
        binding.tvUpdate.clickNoRepeat {
            var updateInfo = DeviceSessionManager.getInstance().getUpdateInfo()
            if (updateInfo != null) {
                context?.let {
                    // Dev builds open the URL from the update info. Other builds open a fixed
                    // download page in the browser when realIpBean is present with isCountry true,
                    // and open the Play store otherwise, including when realIpBean is null.
                    if (AppUtils.isDev()) {
                        AppUtils.openUrlByDefaultBrowser(it, updateInfo.appAndroidUrl)
                    } else {
                        val realIpBean = CaiApplication.getInstance().realIpBean
                        if (realIpBean != null) {
                            if (realIpBean.isCountry) {
                                AppUtils.openUrlByDefaultBrowser(it, "https://download.example/app/QRcode")
                            } else {
                                AppUtils.openGooglePlay(it)
                            }
                        } else {
                            AppUtils.openGooglePlay(it)
                        }
                    }
                }
            }
        }
        binding.tvNotUpdate.clickNoRepeat {
            dismiss()
        }
    }

    private fun initView() {
        binding.tvDesc.movementMethod = ScrollingMovementMethod.getInstance()
        val text = String.format(Locale.US, getString(R.string.current_firmware_ver), AppUtils.getAppVersionName(true))
        binding.tvCurrentVersion.text = text
        var updateInfo = DeviceSessionManager.getInstance().getUpdateInfo()
        if (updateInfo != null) {
            // An appUpdate of 0 hides the not-update button, which leaves no control that closes
            // the dialog; any other value shows it.
            if (updateInfo.appUpdate == 0) {
                binding.tvNotUpdate.visibility = View.GONE
            } else {
                binding.tvNotUpdate.visibility = View.VISIBLE
            }
            val version = String.format(Locale.US, getString(R.string.new_firmware_ver), updateInfo.appVersion)
            binding.tvFindVersion.text = version
            binding.tvDesc.text = updateInfo.appVersionIllustrate
        }
    }

    override fun dismiss() {
        // Does nothing unless the fragment is both added and resumed, so a late click or a call
        // after pause is dropped.
        if (isAdded && isResumed) {
            super.dismiss()
        }
    }
}
