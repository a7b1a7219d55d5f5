/*
 * Shows and manages the selected curtain device: its name, its firmware version with a new-version
 * marker, and a horizontal-flip switch, plus links to the RGB and more-info screens. onCreate
 * first reads the firmware version and an earlier update-check result from the launching intent.
 * initView then fills the views from the device held by DeviceSessionManager, and addListener
 * wires up the clicks. Tapping the firmware row queries for an OTA update and, on success, opens
 * the OTA screen only while the device's BLE link is up. EventBus messages in onEvent keep
 * mOtaBean, the new-version marker and the device name current.
 */
package com.th.curtains.activity

import org.greenrobot.eventbus.EventBus
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.clj.fastble.BleManager
import com.hjq.toast.ToastUtils
import com.th.common.base.BaseBindingActivity
import com.th.common.bean.BlueEqui
import com.th.common.bean.BlueMessage
import com.th.common.bean.CheckOtaUpdateBean
import com.th.common.dialog.EditNameDialog
import com.th.common.ext.clickNoRepeat
import com.th.common.http.model.RequestHandler
import com.th.common.protocol.curtain.CurtainAttribute
import com.th.common.request.OTAApi
import com.th.common.request.OtaManager
import com.th.common.request.ResultCallback
import com.th.common.storage.DBManager
import com.th.common.utils.DeviceSessionManager
import com.th.common.utils.DialogUtils
import com.th.common.utils.ResourceUtils
import com.th.common.utils.RouterUtil
import com.th.common.utils.SharedPrefs
import com.th.curtains.R
import com.th.curtains.command.CommandUtil
import com.th.curtains.databinding.ActivityCurtainsDeviceInfoBinding
import com.xiaojinzi.component.anno.RouterAnno
import com.xiaojinzi.component.support.LogUtil

@RouterAnno(hostAndPath = "curtains/curtainsDeviceInfo")
class CurtainsDeviceInfoActivity : BaseBindingActivity<ActivityCurtainsDeviceInfoBinding>() {
    /**
     * Set only by a NEW_FIRMWARE_VERSION event and cleared by FIRMWARE_NO_NEW_VERSION; it is
     * passed to the OTA screen as it is, null included.
     */
    private var mOtaBean: OTAApi.OTABean? = null
    /**
     * Starts as the intent's value and is replaced by each successful checkOtaUpdate result.
     */
    private var mCheckOtaUpdateBean: CheckOtaUpdateBean? = null
    /**
     * Sent in update queries and passed to the OTA screen; initView overwrites it with the stored
     * version when that is not empty.
     */
    private var mFirmwareVersion = ""

    override fun initViewBinding(): ActivityCurtainsDeviceInfoBinding {
        return ActivityCurtainsDeviceInfoBinding.inflate(layoutInflater)
    }

    override fun titleResId(): Int {
        return R.string.device_manage
    }


    private fun addListener() {

        mBinding.rlRightname.clickNoRepeat {
            // 重命名
            DeviceSessionManager.getInstance().selectedEqui?.let { equi ->
                EditNameDialog().apply {
                    arguments = Bundle().apply {
                        putString("equipName", equi.name)
                        // -0x05 is simply -5, passed to the dialog as its name type.
                        putInt("nametype", -0x05)
                    }
                    // The new name comes back through the "equipmentdeitname" event handled in
                    // onEvent.
                    show(
                        supportFragmentManager,
                        EditNameDialog::class.java.simpleName
                    )
                }
            }
        }

        // 固件升级
        mBinding.rlFirmwareVersion.clickNoRepeat {
            // This loading is dismissed in both query callbacks, or at once when no device is
            // selected.
            showLoading()
            checkOtaUpdate()
        }

        // 删除设备
        mBinding.llOver.clickNoRepeat {
            DialogUtils.showConfirmDialog(
                this,
                getString(R.string.delete_device_tip),
                ResourceUtils.getStringById(R.string.cancel),
                ResourceUtils.getStringById(R.string.yes),
                {},
                {
                    // Disconnects, deletes from the database and clears the selection before
                    // broadcasting DELETE_DEVICE, so listeners see the device already gone; with
                    // no selected device nothing happens and the screen stays open.
                    DeviceSessionManager.getInstance().selectedEqui?.let { equi ->
                        BleManager.getInstance().disconnect(equi.mac)
                        DBManager.get().deleteDevice(equi)
                        DeviceSessionManager.getInstance().setSelectedEqui(null)
                        EventBus.getDefault().post(BlueMessage("DELETE_DEVICE"))
                        finish()
                    }
                }
            )
        }

        // 翻转
        mBinding.cbFlipHorizontal.setOnCheckedChangeListener { _, isChecked ->
            CommandUtil.flipHorizontal(if (isChecked) 1 else 0)
        }

        // rgb
        mBinding.rlRgbSet.clickNoRepeat {
            RouterUtil.getInstance().routerActivity(this, "curtains/rgbSet")
        }

        // 更多配置
        mBinding.rlMoreDevInfo.clickNoRepeat {
            RouterUtil.getInstance().routerActivity(this, "socket/moreInfo")
        }
    }


    private fun checkOtaUpdate() {
        // Needed because the let block below is skipped when no device is selected, which would
        // otherwise leave the loading shown.
        if (DeviceSessionManager.getInstance().selectedEqui == null) dismissLoading()
        DeviceSessionManager.getInstance().selectedEqui?.let {  equi ->
            OtaManager.getInstance().queryOtaUpdate(mFirmwareVersion,
                object : ResultCallback<CheckOtaUpdateBean> {
                    override fun onSuccess(bean: CheckOtaUpdateBean) {
                        dismissLoading()
                        mCheckOtaUpdateBean = bean
                        // Called whether or not the bean reports an update as available; that flag
                        // is not checked here.
                        toOTAUpdate(equi)
                    }

                    override fun onFailed(e: Exception) {
                        dismissLoading()
                        // 1.没有获取到固件信息
                        ToastUtils.show(R.string.get_firmware_info_failed)
                        LogUtil.loge(RequestHandler.getNetErrorMessage(this@CurtainsDeviceInfoActivity, e))
                    }
                })
        }
    }


    private fun initView() {
        DeviceSessionManager.getInstance().selectedEqui?.let { equi ->
            mBinding.tvName.text = equi.name

            // 固件升级
            mBinding.rlFirmwareVersion.visibility = View.VISIBLE
            // A non-empty stored version replaces the intent's version; an empty one keeps the
            // intent's value and skips checkDeviceOta.
            val firmwareVer = SharedPrefs.getFirmwareVersion(equi.mac)
            if (!TextUtils.isEmpty(firmwareVer)) {
                mBinding.tvFirmwareVersion.setText(firmwareVer)
                mFirmwareVersion = firmwareVer
                OtaManager.getInstance().checkDeviceOta(
                    DeviceSessionManager.getInstance().selectedEqui, mFirmwareVersion
                )
            }
            // The marker shows only if the bean from the intent says an update is available; later
            // OTA events can still change it.
            if (mCheckOtaUpdateBean != null) {
                if (mCheckOtaUpdateBean!!.isUpdateEnable) {
                    mBinding.ivNewVerTip.visibility = View.VISIBLE
                } else {
                    mBinding.ivNewVerTip.visibility = View.GONE
                }
            } else {
                mBinding.ivNewVerTip.visibility = View.GONE
            }

            // 翻转
            mBinding.cbFlipHorizontal.isChecked =
                CurtainAttribute.getInstance().byte35 == 1.toByte()
        }
    }


    /**
     * 升级固件
     */
    private fun toOTAUpdate(currentDbBle: BlueEqui) {
        // The connection is checked when the user taps; if it is down, a dialog appears instead of
        // the OTA screen.
        if (BleManager.getInstance().isConnected(currentDbBle.mac)) {
            val bundle = Bundle()
            bundle.putSerializable("otaBean", mOtaBean)
            bundle.putSerializable("checkOtaUpdateBean", mCheckOtaUpdateBean)
            bundle.putString("firmwareVer", mFirmwareVersion)
            RouterUtil.getInstance().routerActivity(this, "app/ota", bundle)
        } else {
            DialogUtils.showKnowDialog(this, getString(R.string.connect_fail_tip))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The launching intent must carry "firmwareVer", or the !! throws before any view is
        // filled.
        mFirmwareVersion = intent.getStringExtra("firmwareVer")!!
        // Optional extra; it stays null when the launcher does not pass it.
        mCheckOtaUpdateBean = intent.getSerializableExtra("checkOtaUpdateBean") as CheckOtaUpdateBean?
        initView()
        addListener()
    }

    override fun onEvent(blueMessage: BlueMessage) {
        super.onEvent(blueMessage)
        when (blueMessage.type) {
            "MSG_OTA_COMPLETE" -> {
                // 升级完成
                finish()
            }
            "NEW_FIRMWARE_VERSION" -> {
                // The cast expects an OTABean value, and the marker is shown no matter what
                // mCheckOtaUpdateBean holds.
                mOtaBean = blueMessage.value as OTAApi.OTABean
                mBinding.ivNewVerTip.setVisibility(View.VISIBLE)
            }
            "FIRMWARE_NO_NEW_VERSION" -> {
                mOtaBean = null
                mBinding.ivNewVerTip.setVisibility(View.GONE)
            }
            "equipmentdeitname" -> {
                // The renamed device is updated in memory, on screen and in the database only
                // while a device is selected.
                DeviceSessionManager.getInstance().selectedEqui?.let { equi ->
                    equi.name = blueMessage.name
                    mBinding.tvName.text = blueMessage.name
                    // 保存设备名称到数据库
                    DBManager.get().updateDevice(equi)
                }
            }
            else -> {}
        }
    }
}
