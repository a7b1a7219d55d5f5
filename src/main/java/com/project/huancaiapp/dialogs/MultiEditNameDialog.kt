/*
 * Shows a bottom-styled dialog fragment that lists several devices as wrapping chips and lets the
 * user rename each one. The caller passes the device list and the isBindAlexa flag through
 * show(manager, result, bindAlexa). The list is copied into mDevData and loaded into the adapter
 * when the window appears. Tapping a chip stores the position and device, then opens
 * EditNameDialog as a child; updateDeviceName then sends the new name through WifiDeviceManager,
 * saves it to DBManager, refreshes the chip and posts an EventBus message. The owner supplies the
 * alexa, google and cancel actions through the bind methods.
 */
package com.project.huancaiapp.dialogs

import org.greenrobot.eventbus.EventBus
import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.hjq.toast.ToastUtils
import com.project.huancaiapp.R
import com.project.huancaiapp.adapters.DevNameListAdapter
import com.project.huancaiapp.databinding.DialogMultiEditNameBinding
import com.th.common.CaiApplication
import com.th.common.base.BaseDialogFragment
import com.th.common.bean.BlueEqui
import com.th.common.bean.BlueMessage
import com.th.common.dialog.EditNameDialog
import com.th.common.ext.clickNoRepeat
import com.th.common.http.model.RequestHandler
import com.th.common.request.ResultCallback
import com.th.common.storage.DBManager
import com.th.common.utils.DialogUtils
import com.th.common.utils.wifi.WifiDeviceManager

/**
 * Description：多个设备修改名称
 */
class MultiEditNameDialog : BaseDialogFragment() {

    companion object {
        private const val TAG = "MultiEditNameDialog"
    }

    /**
     * Assigned in onCreateDialog before initView runs, so any access before the dialog is created
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var mBinding: DialogMultiEditNameBinding


    /**
     * The devices being renamed are cleared and refilled on each show call; adapter positions
     * index directly into this list.
     */
    private val mDevData = mutableListOf<BlueEqui>()
    /**
     * Chooses the title and description texts and hides alexaGoogleView when true; initView reads
     * it only once, so it must be set before the dialog is created.
     */
    private var isBindAlexa = false

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext(), R.style.BottomDialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        mBinding = DialogMultiEditNameBinding.inflate(layoutInflater)
        dialog.setContentView(mBinding.root)
        dialog.setCanceledOnTouchOutside(false)
        // Returning true for the back key consumes it. Together with
        // setCanceledOnTouchOutside(false), this means the dialog closes only through tvAction,
        // ivClose or a dismiss call.
        dialog.setOnKeyListener( DialogInterface.OnKeyListener { dialogInterface, keyCode, keyEvent ->
             keyCode == KeyEvent.KEYCODE_BACK
        })
        // Filling the adapter here rather than in initView makes it show mDevData as it is at
        // display time; the adapter already exists because initView runs before the dialog is
        // shown.
        dialog.setOnShowListener {
            mDevNameListAdapter.data.clear()
            mDevNameListAdapter.data.addAll(mDevData)
            mDevNameListAdapter.notifyDataSetChanged()
        }
        val dialogWindow = dialog.window
        var lp: WindowManager.LayoutParams? = null
        if (dialogWindow != null) {
            lp = dialogWindow.attributes
        }
        // Centres the window and stretches it to full screen width; this is skipped when there is
        // no window.
        if (lp != null) {
            lp.gravity = Gravity.CENTER
        }
        if (lp != null) {
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
        }
        dialogWindow?.attributes = lp
        initView()
        return dialog
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Skips showing when the fragment is already added or resumed, or after state is saved,
        // where committing the fragment would throw IllegalStateException.
        if (!isAdded && !isResumed && !manager.isStateSaved) {
            super.show(manager, tag)
        }
    }

    fun show(manager: FragmentManager, result: List<BlueEqui>,bindAlexa: Boolean) {
        // The data and flag are stored before show so that onCreateDialog and initView see them.
        mDevData.clear()
        mDevData.addAll(result)
        isBindAlexa = bindAlexa
        show(manager, TAG)
    }

    private lateinit var mDevNameListAdapter: DevNameListAdapter
    private fun initView() {
        mBinding.alexaGoogleView.setHideTopTitleHelpView()
        mBinding.alexaGoogleView.visibility = if(isBindAlexa)View.GONE else View.VISIBLE
        mBinding.alexaGoogleView.setAlexaHelpState(false)
        mBinding.alexaGoogleView.setGoogleHelpState(false)
        if(isBindAlexa) {
            mBinding.tvTipTitle.text = getString(R.string.name_your_device)
            mBinding.tvDesc.text = getString(R.string.multi_edit_name_tip)
        }else{
            mBinding.tvTipTitle.text = getString(R.string.link_alexa_google_now)
            mBinding.tvDesc.text = getString(R.string.multi_edit_name_tip2)
        }
        mDevNameListAdapter = DevNameListAdapter()
        val layoutManager = FlexboxLayoutManager(context)
        layoutManager.flexDirection = FlexDirection.ROW
        layoutManager.flexWrap = FlexWrap.WRAP
        layoutManager.alignItems = AlignItems.CENTER
        layoutManager.justifyContent = JustifyContent.FLEX_START
        mBinding.rvDevice.layoutManager = layoutManager
        mBinding.rvDevice.adapter = mDevNameListAdapter
        // When isBindAlexa is true, tapping runs the cancel callback and closes at once. Otherwise
        // a notice dialog appears first, and cancel and dismiss run only from that dialog's
        // callback. ivClose below behaves the same way.
        mBinding.tvAction.clickNoRepeat{
            if(isBindAlexa) {
                mCancelClick.invoke()
                dismiss()
            }else{
                DialogUtils.showKnowDialog(
                    CaiApplication.getInstance().getCurrentActivity(),
                    getString(R.string.alexa_alexa_alexa_alexa_app),
                    getString(R.string.got_it)
                ){
                    mCancelClick.invoke()
                    dismiss()
                }
            }
        }
        mBinding.ivClose.clickNoRepeat{
            if(isBindAlexa) {
                mCancelClick.invoke()
                dismiss()
            }else{
                DialogUtils.showKnowDialog(
                    CaiApplication.getInstance().getCurrentActivity(),
                    getString(R.string.alexa_alexa_alexa_alexa_app),
                    getString(R.string.got_it)
                ){
                    mCancelClick.invoke()
                    dismiss()
                }
            }
        }
        mDevNameListAdapter.setOnItemClickListener { _, _, position ->
            mPosition = position
            mBlueEqui = mDevData[position]
            val bundle = Bundle()
            bundle.putInt("nametype", 4)
            bundle.putString("equipName", mBlueEqui.name)
            mEditNameDialog.setArguments(bundle)
            mEditNameDialog.show(childFragmentManager, "EditNameDialog")
        }
        mBinding.alexaGoogleView.setAlexaClick {
            mAlexaClick.invoke()
        }
        mBinding.alexaGoogleView.setGoogleClick {
            mGoogleClick.invoke()
        }

    }

    /**
     * Defaults to a no-op, so clicks before any bind call do nothing.
     */
    private  var mAlexaClick :()->Unit = {}
    fun bindAlexaClick(alexaClick :()->Unit) {
        mAlexaClick = alexaClick
    }


    private  var mGoogleClick :()->Unit = {}
    fun bindGoogleClick(googleClick :()->Unit) {
        mGoogleClick = googleClick
    }

     /**
      * Public, so it can be replaced either directly or through bindCancelClick.
      */
     var mCancelClick :()->Unit = {}
    fun bindCancelClick(cancelClick :()->Unit) {
        mCancelClick = cancelClick
    }

    override fun dismiss() {
        // Calls made while the fragment is not added and resumed are silently ignored.
        if (isAdded && isResumed) {
            super.dismiss()
        }
    }

    fun isShowing(): Boolean {
        // Returns false before onCreateDialog has run or once the dialog is gone.
        return if (dialog != null) {
            dialog!!.isShowing
        } else false
    }
    private var mLoadingDialog: AlertDialog? = null
    private var mPosition = 0
    /**
     * Set by the item click; updateDeviceName needs it to be set first.
     */
    private lateinit var mBlueEqui: BlueEqui
    private val mEditNameDialog = EditNameDialog()


    fun updateDeviceName(newName: String) {
        // Closes any earlier loader so that only one is tracked at a time.
        if (mLoadingDialog != null) {
            mLoadingDialog!!.dismiss()
            mLoadingDialog = null
        }
        mLoadingDialog = DialogUtils.loadingDialog(requireActivity(), "")
        WifiDeviceManager.getInstance()!!.updateWifiDeviceName(mBlueEqui.cloudName, mBlueEqui.realName,
            newName, object : ResultCallback<Boolean> {
                // On success the loader is closed, the shared device object is renamed and saved,
                // and its chip is redrawn. A toast appears, EVENT_EDIT_NAME is posted with the
                // device mac, and the editor closes.
                override fun onSuccess(t: Boolean) {
                    if (mLoadingDialog != null) {
                        mLoadingDialog!!.dismiss()
                    }
                    mLoadingDialog = null
                    mBlueEqui.name = newName
                    DBManager.get().updateDevice(mBlueEqui)
                    // The adapter list holds the same object references that mDevData does, so the
                    // renamed mBlueEqui shows up once this row is redrawn.
                    mDevNameListAdapter.notifyItemChanged(mPosition)
                    ToastUtils.show(getString(R.string.modified_successfully))
                    EventBus.getDefault().post(BlueMessage("EVENT_EDIT_NAME", mBlueEqui.mac))
                    mEditNameDialog.dismiss()
                }

                // On failure only the loader closes and an error toast is shown; the editor stays
                // open so the user can retry.
                override fun onFailed(e: Exception) {
                    if (mLoadingDialog != null) {
                        mLoadingDialog!!.dismiss()
                    }
                    mLoadingDialog = null
                    ToastUtils.show(RequestHandler.getNetErrorMessage(requireContext(), e))
                }
            })
    }
}
