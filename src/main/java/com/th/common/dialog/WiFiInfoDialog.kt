/*
 * A full-screen dialog fragment pinned to the bottom collects a WiFi name and password for a BLE
 * device before network configuration continues. showSafe stores the device and the two callbacks,
 * then shows the fragment; onCreateDialog builds the window and wires the click handlers, and the
 * show listener prefills the fields from SharedPrefs. Coming back from the WiFi list page, or
 * receiving an EVENT_NET_STATE_CHANGE bus event, makes onResume refill the name from
 * WifiScanUtil's selection, with any saved password. Confirming runs the empty-password and length
 * checks, saves the pair, then calls sureCallback and dismisses; closing may ask first, then calls
 * cancelCallback.
 */
package com.th.common.dialog

import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.Gravity
import android.view.KeyEvent
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.FragmentManager
import com.clj.fastble.data.BleDevice
import com.hjq.toast.ToastUtils
import com.th.common.R
import com.th.common.base.BaseDialogFragment
import com.th.common.bean.BlueMessage
import com.th.common.databinding.DialogWifiInfoBinding
import com.th.common.ext.clickNoRepeat
import com.th.common.storage.DBManager
import com.th.common.utils.DialogUtils
import com.th.common.utils.PidUtil
import com.th.common.utils.RouterUtil
import com.th.common.utils.SharedPrefs
import com.th.common.utils.WifiScanUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * WiFi信息输入弹窗
 * 用于WiFi名称和密码输入，支持密码显示/隐藏、WiFi列表选择等功能
 */
class WiFiInfoDialog: BaseDialogFragment() {
    
    companion object {
        private const val TAG = "WiFiInfoDialog"
    }

    private lateinit var mBinding: DialogWifiInfoBinding
    private var mBleDevice: BleDevice? = null
    /**
     * Both callbacks default to no-ops, so confirm and close still work when the fragment was
     * shown through plain show instead of showSafe.
     */
    private var sureCallback: () -> Unit = {}
    private var cancelCallback: () -> Unit = {}
    /**
     * Flipped by ivPwdState; false means etPwd is given PasswordTransformationMethod on the next
     * toggle back.
     */
    private var isPwdVisible = false
    /** 网络状态变化标志，首次显示时为true，用于确保初始加载 */
    private var isNetInfoChanged = true


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        requireContext().run {
            mBinding = DialogWifiInfoBinding.inflate(layoutInflater)
            val dialog = Dialog(this, R.style.BottomDialog)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(mBinding.root)
            dialog.setCanceledOnTouchOutside(false)
            // Returning true for KEYCODE_BACK consumes every back key event, so the dialog only
            // leaves through ivClose or confirm.
            dialog.setOnKeyListener { _, keyCode, _ -> keyCode == KeyEvent.KEYCODE_BACK }
            
            dialog.window?.attributes = dialog.window?.attributes?.apply {
                gravity = Gravity.BOTTOM
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.MATCH_PARENT
            }
            
            // Runs each time the window is shown and fills the fields from the last saved name and
            // its password.
            dialog.setOnShowListener {
                initWifiInfo()
            }
            
            initView()
            addListener()
            return dialog
        }
    }

    private fun initView() {}

    /**
     * 添加事件监听器
     */
    private fun addListener() {
        mBinding.ivChangeWifi.clickNoRepeat {
            // The flag tells onResume to read the selection when this page is resumed. Example: a
            // device whose bitValueInByte has size 8 with element 0 true sends supportScanSSID
            // true; a size other than 8, a null array or no device sends false.
            SharedPrefs.setBooleanValue("pickWifi", true)
            
            // 获取设备配网参数
            val bleDevice = mBleDevice
            
            // 配网参数为8位时取第0位，决定WiFi列表是否支持扫描SSID
            val supportScanSSID = bleDevice?.let { device ->
                device.bitValueInByte?.takeIf { it.size == 8 }?.get(0) ?: false
            } ?: false
            RouterUtil.getInstance().routerActivity(this, "app/WiFiList", Bundle().apply {
                putBoolean("supportScanSSID", supportScanSSID)
            })
        }
        
        mBinding.tvSure.clickNoRepeat {
            // A null Editable falls back to an empty string; an empty name shows a toast and stops
            // here.
            val wifiName = mBinding.etName.text ?: ""
            if (wifiName.isEmpty()) {
                ToastUtils.show(getString(R.string.input_wifi_name_tip))
                return@clickNoRepeat
            }
            
            // 检查 WiFi 密码是否为空，为空时显示警告
            val wifiPassword = mBinding.etPwd.text ?: ""
            if(wifiPassword.isEmpty()){
                // The first action does nothing and leaves the dialog open; the second continues
                // with an empty password through checkPwdLength.
                DialogUtils.showConfirmDialog(requireActivity(), getString(R.string.wifi_config_pwd_empty_warning), getString(R.string.back), getString(R.string.proceed), {

                }, {
                    checkPwdLength()
                })
                return@clickNoRepeat
            }

            checkPwdLength()
        }
        
        mBinding.ivPwdState.clickNoRepeat {
            isPwdVisible = !isPwdVisible
            
            if (isPwdVisible) {
                 mBinding.etPwd.transformationMethod = HideReturnsTransformationMethod.getInstance()
                 mBinding.ivPwdState.setImageResource(R.drawable.ic_eye_show)
            } else {
                mBinding.etPwd.transformationMethod = PasswordTransformationMethod.getInstance()
                mBinding.ivPwdState.setImageResource(R.drawable.ic_eye_hide)
            }
            
             // 移动光标到末尾
             mBinding.etPwd.setSelection(mBinding.etPwd.text?.length ?: 0)
        }
        
        mBinding.ivClose.clickNoRepeat {
            // With a device, both branches ask first: one choice calls cancelCallback and
            // dismisses, the other leaves the dialog open. The two branches differ only in message
            // and button labels. Without a device it cancels and closes at once.
            mBleDevice?.let { device ->
                if (device.isForceConfigNet()){
                    // 对于强制配网的产品，确认后取消配网并关闭弹窗
                    DialogUtils.showConfirmDialog(requireActivity(), getString(R.string.need_wifi_enter_tip), { cancelCallback(); dismiss() }, {})
                }else{
                    // 对于非强制配网的产品，如果直接关闭|取消配网，则弹框提示用户是否继续配网
                    DialogUtils.showConfirmDialog(requireActivity(), getString(R.string.need_wifi_enter_tip2), getString(R.string.cancel), getString(R.string.continue_txt), {cancelCallback(); dismiss() }, {  })
                }
            } ?: let {
                cancelCallback()
                dismiss()
            }
        }

    }

    private fun checkPwdLength(){
        // The name is stored under "wifiName" and the password under a key equal to that name,
        // then written to DBManager. Saving happens before the length prompt, so cancelling that
        // prompt still keeps the values.
        val wifiName = mBinding.etName.text.toString()
        val wifiPassword = if (TextUtils.isEmpty(mBinding.etPwd.text)) ""  else mBinding.etPwd.text.toString()
        SharedPrefs.setStringValue("wifiName", wifiName)
        SharedPrefs.setStringValue(wifiName, wifiPassword)

        // 保存WiFi名称和密码到数据库
        DBManager.get().saveWifiInfo(wifiName, wifiPassword)

        //密码长度超过20的产品弹框提示
        val pid = mBleDevice?.filter?.deviceMoldPid ?: ""
        // Example: a 21-character password on a pid where shouldCheckPwdLen is true asks before
        // continuing; 20 characters, or a pid without the check, goes straight to sureCallback and
        // dismiss.
        if(PidUtil.shouldCheckPwdLen(pid)&&wifiPassword.length > 20){
            DialogUtils.showConfirmDialog(requireActivity(), getString(R.string.wifi_pwd_over_len20_tip), getString(R.string.cancel), getString(R.string.continue_txt),  {
            }, {
                sureCallback()
                dismiss()
            })
        }else{
            sureCallback()
            dismiss()
        }
    }

    private fun initWifiInfo() {
        // The stored name is asserted non-null; an empty name leaves both fields as they are.
        val wifiName = SharedPrefs.getStringValue("wifiName")!!
        if (wifiName.isNotEmpty()) {
            mBinding.etName.setText(wifiName)
            
            val wifiPassword = SharedPrefs.getWifiPassword(wifiName)!!
            
            if (wifiPassword.isNotEmpty()) {
                mBinding.etPwd.setText(wifiPassword)
                mBinding.etPwd.setSelection(wifiPassword.length)
            } else {
                // An empty saved password leaves the caret at the start of etPwd.
                mBinding.etPwd.setSelection(0)
            }
            mBinding.etPwd.setFocusable(true)
            mBinding.etPwd.requestFocus()
        }
    }


    /**
     * 显示WiFi信息输入弹窗
     * 
     * @param manager FragmentManager实例
     * @param bleDevice 待配网设备
     * @param sureCallback 确认回调
     * @param cancelCallback 取消回调
     */
    fun showSafe(manager: FragmentManager, bleDevice: BleDevice,sureCallback: () -> Unit,cancelCallback: () -> Unit) {
        mBleDevice = bleDevice
        this.sureCallback = sureCallback
        this.cancelCallback = cancelCallback
        show(manager, "WiFiInfoDialog")
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 注册事件总线，接收网络状态变化通知
        EventBus.getDefault().register(this)
    }


    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(message: BlueMessage) {
        when (message.type) {
            "EVENT_NET_STATE_CHANGE" -> {
                // Only this message type is handled; the flag makes the next onResume reload the
                // selection.
                isNetInfoChanged = true
            }
        }
    }

    /**
     * 显示对话框
     * 检查 Fragment 是否已经在管理中，避免重复添加
     */
    override fun show(manager: FragmentManager, tag: String?) {
        //避免重复、重影
        if (isAdded || isResumed || manager.isStateSaved){
            // Skips the call when already added or resumed, or when the manager has saved its
            // state, where committing the transaction would throw IllegalStateException.
            return
        }

        super.show(manager, tag)

    }

    override fun dismiss() {
        //避免重复、重影
        if (isAdded && isResumed) {
            // Calls made while the fragment is not resumed, such as while the WiFi list page is on
            // top, are ignored.
            super.dismiss()
        }
    }

    /**
     * False when no dialog has been created yet.
     */
    fun isShowing(): Boolean = dialog?.isShowing == true

    /**
     * 生命周期：恢复
     * 从WiFi列表页返回或网络状态变化时，获取选中的WiFi并更新显示
     */
    override fun onResume() {
        super.onResume()
        
        // isNetInfoChanged starts true, so the first resume also checks WifiScanUtil. Both flags
        // are cleared before reading, so one trigger gives one refresh; a null selection changes
        // nothing.
        if(SharedPrefs.getBooleanValue("pickWifi")||isNetInfoChanged)
        {
            isNetInfoChanged = false  // 重置标志
            SharedPrefs.setBooleanValue("pickWifi", false)

            // 从WifiScanUtil获取用户在WiFi列表页选择的网络
            val selectedInfo = WifiScanUtil.getInstance().getSelectedInfo()
            selectedInfo?.let {
                // 更新WiFi SSID
                val newWifiName = it.ssid
                if (newWifiName.isNotEmpty()) {
                    mBinding.etName.setText(newWifiName)
                    
                    // 尝试从持久化存储中加载该WiFi网络的密码
                    val wifiPassword = SharedPrefs.getWifiPassword(newWifiName)!!
                    
                    if (wifiPassword.isNotEmpty()) {
                        // 如果存储中有密码，立即填充
                        mBinding.etPwd.setText(wifiPassword)
                        mBinding.etPwd.setSelection(wifiPassword.length)
                    } else {
                        // 否则清空密码，让用户输入
                        mBinding.etPwd.setText("")
                        mBinding.etPwd.setSelection(0)
                    }
                    
                     mBinding.etPwd.setFocusable(true)
                     mBinding.etPwd.requestFocus()
                } else {
                    // WiFi名称为空，字段获取焦点
                    mBinding.etName.setFocusable(true)
                    mBinding.etName.requestFocus()
                    mBinding.etName.setSelection(0)

                }
            }
        }
    }
}
