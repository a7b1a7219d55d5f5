/*
 * Builds, wires and shows the app's modal dialogs on top of a caller's Activity. Each method
 * creates an AlertDialog themed with MyDialog and inflates its own layout. It hooks the layout's
 * buttons through clickNoRepeat, and in most cases a tap dismisses the dialog before running the
 * caller's lambda. Then, only while the activity is neither finishing nor destroyed, it shows the
 * dialog, installs the layout as content and sets window gravity and size. No state is shared
 * between calls: each call produces an independent dialog. Most methods return it so callers can
 * dismiss it later, and getKnowDialog returns it unshown.
 */
package com.th.common.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.CheckBox
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

import com.th.common.R
import com.th.common.ext.clickNoRepeat
import com.th.common.ext.rangeNumAfterChange
import com.th.common.request.OTAApi
import com.th.common.widget.RGBInputView
import com.hjq.toast.ToastUtils

import org.greenrobot.eventbus.EventBus

import java.util.Locale

/**
 * Holds no fields. Every method creates views and dialogs, so calls belong on the main thread, and
 * each returned dialog is owned by the caller.
 */
object DialogUtils {

    /**
     * One-button dialog whose button dismisses and then runs sureAction. canCancel controls only
     * the back key, because outside taps never dismiss it. It delegates with a null label, so the
     * layout's own button text stays.
     */
    fun showKnowDialogWithAction(
        activity: Activity,
        msg: String,
        canCancel: Boolean = true,
        sureAction: () -> Unit,
    ): AlertDialog {
        return showKnowDialogWithAction(activity, msg, null, canCancel, sureAction)
    }

    /**
     * Shared body of the one-button variants. A null or empty sureText keeps the dialog_kown
     * label, and any other value replaces it. Cancelling with the back key, when allowed, closes
     * the dialog without calling sureAction.
     */
    private fun showKnowDialogWithAction(
        activity: Activity,
        msg: String,
        sureText: String? = null,
        canCancel: Boolean = true,
        sureAction: () -> Unit,
    ): AlertDialog {
        // The wrapper applies MyDialog to the dialog window only. The layout below is inflated
        // from the plain activity, so its attributes resolve against the activity theme.
        val dialog = AlertDialog.Builder(ContextThemeWrapper(activity, R.style.MyDialog)).create()
        val layout = LayoutInflater.from(activity).inflate(R.layout.dialog_kown, null)
        val txtMsg: TextView = layout.findViewById(R.id.tv_tip_msg)
        val txtSure: TextView = layout.findViewById(R.id.tv_sure)
        sureText?.let {
            if (TextUtils.isEmpty(it).not()) {
                txtSure.setText(it)
            }
        }
        txtMsg.setText(msg)
        txtSure.clickNoRepeat {
            dialog?.dismiss()
            sureAction.invoke()
        }
        // Everything in this block runs only for a live activity; otherwise the dialog is returned
        // unshown and without content. show() comes before setContentView because AlertDialog
        // installs its own content the first time it is shown, which would replace a layout set
        // earlier.
        if (activity.isFinishing.not() && activity.isDestroyed.not()) {
            dialog.show()
            dialog.setCancelable(canCancel)
            dialog.setCanceledOnTouchOutside(false)
            dialog.setContentView(layout)
            dialog.window?.setGravity(Gravity.CENTER)
            dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return dialog
    }

    /**
     * Two-button confirmation. Each button dismisses first and then runs its own lambda, while the
     * back key dismisses without calling either one.
     */
    fun showConfirmDialog(activity: Activity, msg: String, cancelAction: () -> Unit, sureAction: () -> Unit): AlertDialog {
        val dialog = AlertDialog.Builder(ContextThemeWrapper(activity, R.style.MyDialog)).create()
        val layout = LayoutInflater.from(activity).inflate(R.layout.dialog_confirm, null)
        val txtMsg: TextView = layout.findViewById(R.id.tv_tip_msg)
        val txtSure: TextView = layout.findViewById(R.id.tv_sure)
        val txtCancel: TextView = layout.findViewById(R.id.tv_cancel)
        txtMsg.setText(msg)
        txtSure.clickNoRepeat {
            dialog?.dismiss()
            sureAction.invoke()
        }
        txtCancel.clickNoRepeat {
            dialog?.dismiss()
            cancelAction.invoke()
        }
        if (activity.isFinishing.not() && activity.isDestroyed.not()) {
            dialog.show()
            dialog.setCancelable(true)
            dialog.setCanceledOnTouchOutside(false)
            dialog.setContentView(layout)
            dialog.window?.setGravity(Gravity.CENTER)
            dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return dialog
    }

    /**
     * Message-only dialog whose button just dismisses, so nothing is reported back to the caller.
     */
    fun showKnowDialog(activity: Activity, msg: String): AlertDialog {
        val dialog = AlertDialog.Builder(ContextThemeWrapper(activity, R.style.MyDialog)).create()
        val layout = LayoutInflater.from(activity).inflate(R.layout.dialog_kown, null)
        val txtMsg: TextView = layout.findViewById(R.id.tv_tip_msg)
        val txtSure: TextView = layout.findViewById(R.id.tv_sure)
        txtMsg.setText(msg)
        txtSure.clickNoRepeat {
            dialog?.dismiss()
        }
        if (activity.isFinishing.not() && activity.isDestroyed.not()) {
            dialog.show()
            dialog.setCancelable(true)
            dialog.setCanceledOnTouchOutside(false)
            dialog.setContentView(layout)
            dialog.window?.setGravity(Gravity.CENTER)
            dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return dialog
    }

    /**
     * Same as the canCancel variant with back-key cancellation allowed.
     */
    fun showKnowDialog(activity: Activity, msg: String, sureAction: () -> Unit): AlertDialog {
        return showKnowDialogWithAction(activity, msg, null, true, sureAction)
    }

    /**
     * Custom button label; an empty sureText falls back to the label defined in the layout.
     */
    fun showKnowDialog(activity: Activity, msg: String, sureText: String, sureAction: () -> Unit): AlertDialog {
        return showKnowDialogWithAction(activity, msg, sureText, true, sureAction)
    }

    /**
     * Reuses the two-button dialog and then relabels its buttons. The lookups use
     * dialog.findViewById, which finds views only after the content has been set, so they sit
     * behind the same liveness test. When the activity is gone, the dialog keeps its default
     * labels.
     */
    fun showConfirmDialog(
        activity: Activity,
        msg: String,
        cancelTxt: String,
        sureTxt: String,
        cancelAction: () -> Unit,
        sureAction: () -> Unit,
    ): AlertDialog {
        // For a live activity this dialog is already shown with its layout installed, which is
        // what lets the lookups below succeed.
        val dialog = showConfirmDialog(activity, msg, cancelAction, sureAction)
        if (activity.isFinishing.not() && activity.isDestroyed.not()) {
            val txtSure: TextView? = dialog.findViewById(R.id.tv_sure)
            val txtCancel: TextView? = dialog.findViewById(R.id.tv_cancel)
            // The labels change only when both buttons were found, so the pair never ends up half
            // relabelled.
            txtSure?.takeIf { txtCancel != null }?.apply {
                text = sureTxt
                txtCancel?.text = cancelTxt
            }
        }

        return dialog
    }

    /**
     * Titled confirmation. An empty title hides the title view, and the message is hidden unless
     * showMsg is true. With the default false, a non-empty msg is still not displayed. The button
     * labels always come from cancelTxt and sureTxt.
     */
    fun showConfirmDialogWithTitle(
        activity: Activity,
        title: String,
        msg: String,
        cancelTxt: String,
        sureTxt: String,
        showMsg: Boolean = false,
        cancelAction: () -> Unit,
        sureAction: () -> Unit,
    ): AlertDialog {
        val dialog = AlertDialog.Builder(ContextThemeWrapper(activity, R.style.MyDialog)).create()
        val layout = LayoutInflater.from(activity).inflate(R.layout.dialog_confirm_with_title, null)
        val txtTitle: TextView = layout.findViewById(R.id.tv_tip_title)
        val txtMsg: TextView = layout.findViewById(R.id.tv_tip_msg)
        val txtSure: TextView = layout.findViewById(R.id.tv_sure)
        val txtCancel: TextView = layout.findViewById(R.id.tv_cancel)
        if (TextUtils.isEmpty(title)) {
            txtTitle.visibility = View.GONE
        } else {
            txtTitle.visibility = View.VISIBLE
        }
        txtTitle.setText(title)
        txtMsg.setText(msg)
        txtSure.setText(sureTxt)
        txtCancel.setText(cancelTxt)
        if (showMsg) {
            txtMsg.visibility = View.VISIBLE
        } else {
            txtMsg.visibility = View.GONE
        }
        txtSure.clickNoRepeat {
            dialog?.dismiss()
            sureAction.invoke()
        }
        txtCancel.clickNoRepeat {
            dialog?.dismiss()
            cancelAction.invoke()
        }
        if (activity.isFinishing.not() && activity.isDestroyed.not()) {
            dialog.show()
            dialog.setCancelable(true)
            dialog.setCanceledOnTouchOutside(false)
            dialog.setContentView(layout)
            dialog.window?.setGravity(Gravity.CENTER)
            dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return dialog
    }

    /**
     * Choice between two grouping paths, where each icon dismisses and runs its lambda. Outside
     * taps and the back key also close this dialog, without calling either lambda.
     */
    fun chooseSameModelTypeDialog(activity: Activity, bleGroup: () -> Unit, wifiGroup: () -> Unit): AlertDialog {
        val dialog = AlertDialog.Builder(ContextThemeWrapper(activity, R.style.MyDialog)).create()
        val layout = LayoutInflater.from(activity).inflate(R.layout.dialog_same_model_type, null)
        val bleAdd: AppCompatImageView = layout.findViewById(R.id.iv_ble_group_add)
        val wifiAdd: AppCompatImageView = layout.findViewById(R.id.iv_wifi_group_add)
        bleAdd.clickNoRepeat {
            dialog?.dismiss()
            bleGroup.invoke()
        }
        wifiAdd.clickNoRepeat {
            dialog?.dismiss()
            wifiGroup.invoke()
        }
        if (activity.isFinishing.not() && activity.isDestroyed.not()) {
            dialog.show()
            dialog.setCancelable(true)
            dialog.setCanceledOnTouchOutside(true)
            dialog.setContentView(layout)
            dialog.window?.setGravity(Gravity.CENTER)
            dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return dialog
    }

    /**
     * Builds the one-button dialog without showing it; the caller decides when to call show(), and
     * the layout is attached at that moment.
     */
    fun getKnowDialog(activity: Activity, msg: String): AlertDialog {
        val dialog = AlertDialog.Builder(ContextThemeWrapper(activity, R.style.MyDialog)).create()
        val layout = LayoutInflater.from(activity).inflate(R.layout.dialog_kown, null)
        val txtMsg: TextView = layout.findViewById(R.id.tv_tip_msg)
        val txtSure: TextView = layout.findViewById(R.id.tv_sure)
        txtMsg.setText(msg)
        txtSure.clickNoRepeat {
            dialog?.dismiss()
        }
        if (activity.isFinishing.not() && activity.isDestroyed.not()) {
            dialog.setCancelable(true)
            dialog.setCanceledOnTouchOutside(false)
            // Content and window size are applied once the caller shows the dialog.
            dialog.setOnShowListener {
                dialog.setContentView(layout)
                dialog.window?.setGravity(Gravity.CENTER)
                dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        }
        return dialog
    }

    /**
     * Progress dialog with no buttons, so it closes only through the caller's dismiss or the back
     * key. An empty tipMsg hides the tip text. The window fills the screen in both directions,
     * unlike the others, which wrap their height.
     */
    fun loadingDialog(
        activity: Activity,
        tipMsg: String,
    ): AlertDialog {
        val dialog = AlertDialog.Builder(ContextThemeWrapper(activity, R.style.MyDialog)).create()
        val layout = LayoutInflater.from(activity).inflate(R.layout.dialog_loading, null)
        val txtMsg: TextView = layout.findViewById(R.id.tv_loading_tip)
        if (tipMsg.isEmpty()) {
            txtMsg.visibility = View.GONE
        } else {
            txtMsg.visibility = View.VISIBLE
            txtMsg.text = tipMsg
        }
        if (activity.isFinishing.not() && activity.isDestroyed.not()) {
            dialog.show()
            dialog.setCancelable(true)
            dialog.setCanceledOnTouchOutside(false)
            dialog.setContentView(layout)
            dialog.window?.setGravity(Gravity.CENTER)
            dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        return dialog
    }

    /**
     * Offers a firmware update and returns nothing, so the caller keeps no handle to dismiss it.
     * Views are looked up, wired and shown only while the activity is alive; otherwise nothing
     * appears. bottomSheetDialog is the same object as dialog under a second name.
     */
    fun newFirmwareFound(
        activity: Activity,
        oldVer: String,
        otaBean: OTAApi.OTABean,
    ) {


        val dialog = AlertDialog.Builder(ContextThemeWrapper(activity, R.style.MyDialog)).create()

        val bottomSheetDialog = dialog

        val bottomView = LayoutInflater.from(activity).inflate(R.layout.dialog_new_firmware, null)
        if (activity.isFinishing.not() && activity.isDestroyed.not()) {
            val txtNewFirmware = bottomView.findViewById<TextView>(R.id.tv_new_firmware)
            val txtUpdate = bottomView.findViewById<TextView>(R.id.tv_update)
            val txtCancel = bottomView.findViewById<TextView>(R.id.tv_cancel)

            // 设置点击监听器
            txtCancel.clickNoRepeat {
                dialog.dismiss()
            }

            // A new handler is built on each tap from the dialog, bean, old version and activity,
            // and it receives the tapped view.
            txtUpdate.clickNoRepeat {
                // The update tap opens the OTA screen for the selected device, then closes.
                NewFirmwareFoundOtaClick(dialog, otaBean, oldVer, activity).invoke(it)
            }

            // 设置更新信息的文本
            txtNewFirmware.setText(activity.getString(R.string.new_firmware_found) + " " + otaBean.otaNumber)

            // Shown first and only then given its content, in the same order as the other methods,
            // so AlertDialog's default content does not replace the inflated view.
            bottomSheetDialog.show()
            bottomSheetDialog.setCancelable(true)
            bottomSheetDialog.setCanceledOnTouchOutside(false)
            bottomSheetDialog.setContentView(bottomView)
            bottomSheetDialog.window?.apply {
                setGravity(Gravity.CENTER)
                setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        }
    }

    /**
     * Chooser anchored to the bottom edge with the dialogAnim window animation. The image and
     * video rows dismiss and then run their lambdas, while cancel, outside taps and the back key
     * only dismiss. It returns Unit, so the caller holds no reference.
     */
    fun pickMedia(activity: Activity, imgPick: () -> Unit, videoPick: () -> Unit) {
        val dialog = AlertDialog.Builder(ContextThemeWrapper(activity, R.style.MyDialog)).create()
        val layout = LayoutInflater.from(activity).inflate(R.layout.dialog_pick_media, null)
        val txtImg: TextView = layout.findViewById(R.id.tv_img)
        val txtVideo: TextView = layout.findViewById(R.id.tv_video)
        val txtCancel: TextView = layout.findViewById(R.id.tv_cancel)
        txtImg.clickNoRepeat {
            dialog?.dismiss()
            imgPick.invoke()
        }
        txtVideo.clickNoRepeat {
            dialog?.dismiss()
            videoPick.invoke()
        }
        txtCancel.clickNoRepeat {
            dialog?.dismiss()
        }
        if (activity.isFinishing.not() && activity.isDestroyed.not()) {
            dialog.show()
            dialog.setCancelable(true)
            dialog.setCanceledOnTouchOutside(true)
            dialog.setContentView(layout)
            dialog.window?.setGravity(Gravity.BOTTOM)
            dialog.window?.setWindowAnimations(R.style.dialogAnim)
            dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    //点击关闭小助手时，弹出评价与否弹窗
    fun showCloseAssistantDialog(
        activity: Activity,
        closeAction: () -> Unit,
        solveAction: () -> Unit,
        feedbackAction: () -> Unit,
    ): AlertDialog {
        // Three exits each dismiss and report: the solve button, the feedback button and the close
        // icon. The back key dismisses with none of the three lambdas called, so closeAction does
        // not cover that case.
        val dialog = AlertDialog.Builder(ContextThemeWrapper(activity, R.style.MyDialog)).create()
        val layout =
            LayoutInflater.from(activity).inflate(R.layout.dialog_close_assistant_chat, null)
        val txtSolve: TextView = layout.findViewById(R.id.tv_solve)
        val txtFeedback: TextView = layout.findViewById(R.id.tv_feedback)
        val imgClose: AppCompatImageView = layout.findViewById(R.id.iv_close)

        txtSolve.clickNoRepeat {
            dialog?.dismiss()
            solveAction.invoke()
        }
        txtFeedback.clickNoRepeat {
            dialog?.dismiss()
            feedbackAction.invoke()
        }
        imgClose.clickNoRepeat {
            dialog?.dismiss()
            closeAction.invoke()
        }
        if (activity.isFinishing.not() && activity.isDestroyed.not()) {
            dialog.show()
            dialog.setCancelable(true)
            dialog.setCanceledOnTouchOutside(false)
            dialog.setContentView(layout)
            dialog.window?.setGravity(Gravity.CENTER)
            dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return dialog
    }


    //dialog_continue
    fun showContinueDialog(
        activity: Activity,
        msg: String,
        continueAction: () -> Unit,
        cancelAction: () -> Unit,
    ): AlertDialog {
        // Same flow as the two-button confirmation on the dialog_continue layout, with a continue
        // button in place of sure; the back key calls neither lambda.
        val dialog = AlertDialog.Builder(ContextThemeWrapper(activity, R.style.MyDialog)).create()
        val layout = LayoutInflater.from(activity).inflate(R.layout.dialog_continue, null)
        val txtMsg: TextView = layout.findViewById(R.id.tv_tip_msg)
        val txtContinue: TextView = layout.findViewById(R.id.tv_continue)
        val txtCancel: TextView = layout.findViewById(R.id.tv_cancel)
        txtMsg.setText(msg)
        txtContinue.clickNoRepeat {
            dialog?.dismiss()
            continueAction.invoke()
        }
        txtCancel.clickNoRepeat {
            dialog?.dismiss()
            cancelAction.invoke()
        }
        if (activity.isFinishing.not() && activity.isDestroyed.not()) {
            dialog.show()
            dialog.setCancelable(true)
            dialog.setCanceledOnTouchOutside(false)
            dialog.setContentView(layout)
            dialog.window?.setGravity(Gravity.CENTER)
            dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return dialog
    }

    /**
     * The lint suppression covers the ids looked up below. Each of the three rows dismisses before
     * running its action. The sheet sits at the bottom with the dialogAnim animation, and outside
     * taps close it silently.
     */
    @SuppressLint("MissingInflatedId")
    fun showDevBottomMoreActionDialog(activity: Activity, modifyNameAction: () -> Unit, devShiftAction: () -> Unit, devDeleteAction: () -> Unit): AlertDialog {
        val dialog = AlertDialog.Builder(ContextThemeWrapper(activity, R.style.MyDialog)).create()
        val layout =
            LayoutInflater.from(activity).inflate(R.layout.dialog_dev_bottom_more_action, null)
        val clModifyName: ConstraintLayout = layout.findViewById(R.id.cl_modify_name)
        val clDevShift: ConstraintLayout = layout.findViewById(R.id.cl_dev_shift)
        val clDevDelete: ConstraintLayout = layout.findViewById(R.id.cl_dev_delete)

        clModifyName.clickNoRepeat {
            dialog?.dismiss()
            modifyNameAction.invoke()
        }

        clDevShift.clickNoRepeat {
            dialog?.dismiss()
            devShiftAction.invoke()
        }
        clDevDelete.clickNoRepeat {
            dialog?.dismiss()
            devDeleteAction.invoke()
        }

        if (activity.isFinishing.not() && activity.isDestroyed.not()) {
            dialog.show()
            dialog.setCancelable(true)
            dialog.setCanceledOnTouchOutside(true)
            dialog.setContentView(layout)
            dialog.window?.setGravity(Gravity.BOTTOM)
            dialog.window?.setWindowAnimations(R.style.dialogAnim)
            dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return dialog
    }

    /**
     * Bottom action sheet where only the delete and cancel buttons call back; outside taps and the
     * back key dismiss without any callback.
     */
    fun showDeviceMoreActionDialog(activity: Activity, cancelAction: () -> Unit, deleteAction: () -> Unit): AlertDialog {
        val dialog = AlertDialog.Builder(ContextThemeWrapper(activity, R.style.MyDialog)).create()
        val layout = LayoutInflater.from(activity).inflate(R.layout.dialog_device_more_action, null)
        val txtDelete: TextView = layout.findViewById(R.id.tv_delete)
        val txtCancel: TextView = layout.findViewById(R.id.tv_cancel)
        txtDelete.clickNoRepeat {
            dialog?.dismiss()
            deleteAction.invoke()
        }
        txtCancel.clickNoRepeat {
            dialog?.dismiss()
            cancelAction.invoke()
        }
        if (activity.isFinishing.not() && activity.isDestroyed.not()) {
            dialog.show()
            dialog.setCancelable(true)
            dialog.setCanceledOnTouchOutside(true)
            dialog.setContentView(layout)
            dialog.window?.setGravity(Gravity.BOTTOM)
            dialog.window?.setWindowAnimations(R.style.dialogAnim)
            // A transparent window background leaves only the layout's own drawing visible around
            // its content.
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return dialog
    }

    //dialog_kown_with_title
    fun showKnowDialogWithTitle(activity: Activity, title: String, msg: String): AlertDialog {
        // Title and message are always visible, even when empty, unlike
        // showConfirmDialogWithTitle, which hides an empty title.
        val dialog = AlertDialog.Builder(ContextThemeWrapper(activity, R.style.MyDialog)).create()
        val layout = LayoutInflater.from(activity).inflate(R.layout.dialog_kown_with_title, null)
        val txtTitle: TextView = layout.findViewById(R.id.tv_tip_title)
        val txtMsg: TextView = layout.findViewById(R.id.tv_tip_msg)
        val txtSure: TextView = layout.findViewById(R.id.tv_sure)
        txtTitle.setText(title)
        txtMsg.setText(msg)
        txtSure.clickNoRepeat {
            dialog?.dismiss()
        }
        if (activity.isFinishing.not() && activity.isDestroyed.not()) {
            dialog.show()
            dialog.setCancelable(true)
            dialog.setCanceledOnTouchOutside(false)
            dialog.setContentView(layout)
            dialog.window?.setGravity(Gravity.CENTER)
            dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return dialog
    }

    /**
     * Bottom-anchored prompt whose continue button works only after the agreement checkbox is
     * ticked.
     */
    fun showLoginWithoutAccountTip(activity: Activity, continueAction: () -> Unit): AlertDialog {
        val dialog = AlertDialog.Builder(ContextThemeWrapper(activity, R.style.MyDialog)).create()
        val layout = LayoutInflater.from(activity)
            .inflate(R.layout.common_dialog_tip_login_without_accout, null)
        val imgClose: AppCompatImageView = layout.findViewById(R.id.iv_close)
        val txtContinue: AppCompatTextView = layout.findViewById(R.id.tv_continue)
        val txtAgree: AppCompatTextView = layout.findViewById(R.id.tv_login_agree)
        val cbAgree: CheckBox = layout.findViewById(R.id.cbAgree)
        // The agreement text is configured before the dialog can receive any click.
        SetAgreementUtils.getInstance().setClickSpan(activity, txtAgree)
        txtContinue.clickNoRepeat {
            // Unchecked, a toast appears and the dialog stays open; checked, it dismisses and runs
            // continueAction. The close icon only dismisses.
            if (!cbAgree.isChecked) {
                ToastUtils.showShort(R.string.please_read_offical_agreement_first)
            } else {
                dialog?.dismiss()
                continueAction.invoke()
            }
        }
        imgClose.clickNoRepeat {
            dialog?.dismiss()
        }
        if (activity.isFinishing.not() && activity.isDestroyed.not()) {
            dialog.show()
            dialog.setCancelable(true)
            dialog.setCanceledOnTouchOutside(false)
            dialog.setContentView(layout)
            dialog.window?.setGravity(Gravity.BOTTOM)
            dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return dialog
    }

    /**
     * Pixel-count prompt for one device. sureAction receives the chosen count. onDismiss runs on
     * every close path, including the sure button, the close icon and the back key, because it is
     * attached to the dismiss listener.
     */
    fun showP048PixelDialog(activity: Activity, mac: String, sureAction: (num: Int) -> Unit, onDismiss: () -> Unit): AlertDialog {
        val dialog = AlertDialog.Builder(ContextThemeWrapper(activity, R.style.MyDialog)).create()
        val layout = LayoutInflater.from(activity).inflate(R.layout.common_dialog_p048_pixel_comfirm, null)
        val txtSure: AppCompatTextView = layout.findViewById(R.id.tv_sure)
        val txtDesc: AppCompatTextView = layout.findViewById(R.id.tv_desc)
        val imgClose: AppCompatImageView = layout.findViewById(R.id.iv_close)
        val editText: AppCompatEditText = layout.findViewById(R.id.et_input)
        // The description must contain both "36" and "1". indexOf finds the first occurrence of
        // each, and spans of two and one characters there get the same color. If a "1" appears
        // before "36" in the text, that earlier "1" is the one tinted.
        val string = ResourceUtils.getStringById(R.string.led_pixel_num_36_1_desc)
        val indexOf = string.indexOf("36")
        val indexOf1 = string.indexOf("1")
        SpannableString(string).apply {
            setSpan(ForegroundColorSpan(Color.parseColor("#CC2C2C")), indexOf, indexOf + 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            setSpan(ForegroundColorSpan(Color.parseColor("#CC2C2C")), indexOf1, indexOf1 + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            txtDesc.text = this
        }
        // Starts at 1 and takes each value the input reports through rangeNumAfterChange with
        // bounds 1 and 9. Tapping sure without typing therefore passes 1.
        var pixelNum = 1
        editText.rangeNumAfterChange(1, 9) {
            pixelNum = it
        }
        imgClose.clickNoRepeat {
            dialog?.dismiss()
            // Only the close button records the confirmation, and only when mac is non-empty.
            // Sure, back and outside taps do not.
            if (mac.isNotEmpty()) SharedPrefs.setSfP048PixelConfirm(mac)
        }
        txtSure.clickNoRepeat {
            dialog?.dismiss()
            sureAction.invoke(pixelNum)
        }
        // Registered before show(), so it covers every later dismissal.
        dialog.setOnDismissListener { onDismiss() }
        if (activity.isFinishing.not() && activity.isDestroyed.not()) {
            dialog.show()
            dialog.setCancelable(true)
            dialog.setCanceledOnTouchOutside(false)
            dialog.setContentView(layout)
            // AlertDialog sets FLAG_ALT_FOCUSABLE_IM when its original content has no text editor.
            // Clearing the flag after the custom layout is installed lets the soft keyboard appear
            // for the input field.
            dialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
            dialog.window?.setGravity(Gravity.CENTER)
            dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return dialog
    }


    /**
     * RGB input dialog that reports every live change through colorChangeListener and the final
     * color through sureAction; it returns Unit.
     */
    fun showRGBSetDialog(activity: Activity, initColor: Int, colorChangeListener: (color: Int) -> Unit, sureAction: (rgb: Int) -> Unit,) {
        val dialog = AlertDialog.Builder(ContextThemeWrapper(activity, R.style.MyDialog)).create()
        val layout = LayoutInflater.from(activity).inflate(R.layout.common_dialog_rgb_input, null)
        val txtSure: AppCompatTextView = layout.findViewById(R.id.tv_sure)
        val txtCancel: AppCompatTextView = layout.findViewById(R.id.tv_cancel)
        val rgbPicker: RGBInputView = layout.findViewById(R.id.picker_rgb)
        // This local copy shadows the parameter and tracks the latest color reported by the
        // picker. If the user never changes anything, sureAction receives the value passed in.
        var initColor = initColor
        rgbPicker.setColor(initColor)
        txtCancel.clickNoRepeat {
            dialog?.dismiss()
        }
        rgbPicker.setOnColorChangeListener {
            colorChangeListener.invoke(it)
            initColor = it
        }
        // Dismissal happens first. Then, if any of the R, G or B fields is blank after trimming, a
        // toast is shown and sureAction is skipped.
        txtSure.clickNoRepeat {
            dialog?.dismiss()
            val r = rgbPicker.mEtR.text.trim().toString()
            val g = rgbPicker.mEtG.text.trim().toString()
            val b = rgbPicker.mEtB.text.trim().toString()
            if (r.isEmpty() || g.isEmpty() || b.isEmpty()) {
                ToastUtils.showShort(R.string.common_toast_tip_box_rgb_empty)
                return@clickNoRepeat
            }
            // Passes the tracked color rather than parsing the three fields; the fields only
            // decide whether the call happens.
            sureAction(initColor)
        }
        // The keyboard request waits until the dialog reports it is shown, after the picker is
        // attached to a window.
        dialog.setOnShowListener {
            rgbPicker.showKeyboard()
        }
        if (activity.isFinishing.not() && activity.isDestroyed.not()) {
            dialog.show()
            dialog.setCancelable(true)
            dialog.setCanceledOnTouchOutside(false)
            dialog.setContentView(layout)
            dialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
            dialog.window?.setGravity(Gravity.CENTER)
            dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    /**
     * Bottom chooser between gallery selection and camera capture. Unlike pickMedia, it has no
     * window animation and ignores outside taps.
     */
    fun showSelectImgDialog(activity: Activity, selectImgAction: () -> Unit, captureImgAction: () -> Unit): AlertDialog {
        val dialog = AlertDialog.Builder(ContextThemeWrapper(activity, R.style.MyDialog)).create()
        val layout = LayoutInflater.from(activity).inflate(R.layout.dialog_select_img, null)
        val txtSelectImg: TextView = layout.findViewById(R.id.tv_select_img)
        val txtCamera: TextView = layout.findViewById(R.id.tv_camera)
        val txtCancel: TextView = layout.findViewById(R.id.tv_cancel)
        txtSelectImg.clickNoRepeat {
            dialog?.dismiss()
            selectImgAction.invoke()
        }
        txtCamera.clickNoRepeat {
            dialog?.dismiss()
            captureImgAction.invoke()
        }
        txtCancel.clickNoRepeat {
            dialog?.dismiss()
        }
        if (activity.isFinishing.not() && activity.isDestroyed.not()) {
            dialog.show()
            dialog.setCancelable(true)
            dialog.setCanceledOnTouchOutside(false)
            dialog.setContentView(layout)
            dialog.window?.setGravity(Gravity.BOTTOM)
            dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return dialog
    }

    /**
     * 展示拼接点位设备同步之前提示填写点同步信 息的说明弹窗
     */
    fun showSplicingSyncTipDialog(activity: Activity): AlertDialog {
        // Help dialog whose page comes from a bundled HTML asset. All setup, including the button,
        // the WebView and its listeners, happens only for a live activity; otherwise an empty,
        // unshown dialog is returned.
        val dialog = AlertDialog.Builder(ContextThemeWrapper(activity, R.style.MyDialog)).create()
        val layout = LayoutInflater.from(activity).inflate(R.layout.dialog_splicing_sync_help, null)
        if (activity.isFinishing.not() && activity.isDestroyed.not()) {
            val webView: WebView = layout.findViewById(R.id.webView)
            val tvKnow = layout.findViewById<TextView>(R.id.tv_know)
            tvKnow.clickNoRepeat {
                dialog.dismiss()
            }
            val lang = AppUtils.getHttpApiLanguageParam()
            webView.setWebChromeClient(WebChromeClient())
            webView.setWebViewClient(WebViewClient())
            // Locale.ROOT keeps the lowercasing independent of the device locale. A language
            // parameter of "EN" loads replay_help_en.html from the splicing asset folder, and no
            // fallback page is chosen in code.
            val language = lang.lowercase(Locale.ROOT)
            val url = "file:///android_asset/splicing/replay_help_${language}.html"
            webView.loadUrl(url)
            // The WebView is destroyed on every dismissal, so reshowing the returned dialog
            // afterwards would display a destroyed WebView.
            dialog.setOnDismissListener {
                webView.destroy()
            }
            dialog.show()
            dialog.setCancelable(true)
            dialog.setCanceledOnTouchOutside(false)
            dialog.setContentView(layout)
            dialog.window?.setGravity(Gravity.CENTER)
            // Wraps its content in both directions, unlike the full-width dialogs elsewhere.
            dialog.window?.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return dialog
    }

    /**
     * Two-button prompt with no return value. Each button dismisses and then runs its lambda, and
     * the back key dismisses without calling either.
     */
    fun showSuggestSetPwdDialog(activity: Activity, cancelAction: () -> Unit, sureAction: () -> Unit) {
        val dialog = AlertDialog.Builder(ContextThemeWrapper(activity, R.style.MyDialog)).create()
        val layout = LayoutInflater.from(activity).inflate(R.layout.common_dialog_sign_out_set_pwd, null)
        val txtSure: AppCompatTextView = layout.findViewById(R.id.tv_sure)
        val txtCancel: AppCompatTextView = layout.findViewById(R.id.tv_cancel)
        txtCancel.clickNoRepeat {
            dialog.dismiss()
            cancelAction.invoke()
        }
        txtSure.clickNoRepeat {
            dialog.dismiss()
            sureAction.invoke()
        }
        if (activity.isFinishing.not() && activity.isDestroyed.not()) {
            dialog.show()
            dialog.setCancelable(true)
            dialog.setCanceledOnTouchOutside(false)
            dialog.setContentView(layout)
            dialog.window?.setGravity(Gravity.CENTER)
            dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }
}
