/*
 * The main control screen for a selected Bluetooth device: on creation it starts a status query,
 * reads the light state and wires clicks that toggle the light or open other screens. Shared state
 * lives in two singletons. DeviceSessionManager holds the selected device and the connection, and
 * CurtainAttribute holds lightState; both the click handlers and onEvent read and write them.
 * Bluetooth and OTA events arrive in onEvent as type strings and switch among the content,
 * light-off and disconnected layouts. A firmware version event starts an OTA query whose result is
 * kept for the device info screen. Leaving by the title button or system back releases the scan
 * callback, the event bus and the selected device.
 */
package com.th.curtains.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.clj.fastble.BleManager
import com.th.common.base.BaseBindingActivity
import com.th.common.bean.BlueEqui
import com.th.common.bean.BlueMessage
import com.th.common.bean.CheckOtaUpdateBean
import com.th.common.dialog.OtaUpdateHintDialog
import com.th.common.ext.clickNoRepeat
import com.th.common.http.model.RequestHandler
import com.th.common.protocol.curtain.CurtainAttribute
import com.th.common.request.OtaManager
import com.th.common.request.ResultCallback
import com.th.common.utils.DeviceSessionManager
import com.th.common.utils.BlueScanTask
import com.th.common.utils.DialogUtils
import com.th.common.utils.PidUtil
import com.th.common.utils.RouterUtil
import com.th.common.utils.SharedPrefs
import com.th.common.utils.ViewUtils
import com.th.curtains.R
import com.th.curtains.command.CommandUtil
import com.th.curtains.databinding.ActivityCurtainsBinding
import com.xiaojinzi.component.anno.RouterAnno
import com.xiaojinzi.component.support.LogUtil

@RouterAnno(hostAndPath = "curtains/curtainsMain")
class CurtainsActivity : BaseBindingActivity<ActivityCurtainsBinding>() {

	/**
	 * Set only by a FIRMWARE_VERSION event, so rightClick and the OTA query see the empty initial
	 * value until one arrives.
	 */
	private var mFirmwareVersion = ""

	/**
	 * Null until checkOtaUpdate succeeds; rightClick forwards it to the device info screen even
	 * while null.
	 */
	private var mCheckOtaUpdateBean: CheckOtaUpdateBean? = null
	/**
	 * Created once and reused, and only shown when not already visible, so repeated version events
	 * do not stack hint dialogs.
	 */
	private var mOtaUpdateHintDialog: OtaUpdateHintDialog? = null

	override fun initViewBinding(): ActivityCurtainsBinding {
		return ActivityCurtainsBinding.inflate(layoutInflater)
	}

	override fun showTitleRightView(): Boolean {
		return true
	}

	override fun titleResId(): Int {
		return R.string.device_control
	}

	override fun rightImgResId(): Int {
		return R.drawable.icon_one_key_more
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		initView()
		addListener()
	}

	private fun initView() {
		//开启 状态 查询
		DeviceSessionManager.getInstance().sendStatusQuery()

		val equi = DeviceSessionManager.getInstance().selectedEqui
		if (equi != null) {
			mBinding.tvDeviceName.text = equi.name
			// The connection icon reflects BleManager's state for the stored MAC only at creation;
			// later changes come from the reconnection events in onEvent.
			mBinding.ivBleConnectState.connectedState = BleManager.getInstance().isConnected(equi.mac)
		}

		//读取灯状态
		CommandUtil.readLight()

		//存储值为0且蓝牙未连接上时，显示断开界面
		val virtualType = SharedPrefs.getTempItem()
		// A null stored value, or any value other than 0, keeps the normal content visible even
		// when offline.
		if (virtualType != null && virtualType == 0 && !DeviceSessionManager.getInstance().isConnectedOnline) {
			showDisconnectView()
		}
	}

	private fun addListener() {
		//点击不做处理
		mBinding.layoutDisconnect.clickNoRepeat {
		}
		mBinding.layoutLightSwitch.clickNoRepeat {
		}
		//灯开关点击
		mBinding.ivSwitch.clickNoRepeat {
			// The shared lightState is flipped before the command is sent, so refreshLight swaps
			// layouts at once, and the "lighttype" event later re-renders from the same field.
			val state = !CurtainAttribute.getInstance().lightState
			CurtainAttribute.getInstance().lightState = state
			refreshLight()
			CommandUtil.sendLightSwitch(state)
			mBinding.ivSwitch.setImageResource(if (state) R.drawable.icon_switch_on_large else R.drawable.icon_switch_off_large)
		}
		//打开灯-时点击
		mBinding.llOpenlight.clickNoRepeat {
			// Same toggle as ivSwitch, reachable from the light-off layout, where ivSwitch's own
			// layout is hidden.
			val state = !CurtainAttribute.getInstance().lightState
			CurtainAttribute.getInstance().lightState = state
			refreshLight()
			CommandUtil.sendLightSwitch(state)
			mBinding.ivSwitch.setImageResource(if (state) R.drawable.icon_switch_on_large else R.drawable.icon_switch_off_large)
		}
		//颜色设置
		mBinding.tvColor.clickNoRepeat {
			RouterUtil.getInstance().routerActivity(this, "curtains/curtains_color")
		}
		//模式设置
		mBinding.tvMode.clickNoRepeat {
			RouterUtil.getInstance().routerActivity(this, "curtains/curtains_mode")
		}
		//文字标签
		mBinding.tvText.clickNoRepeat {
			RouterUtil.getInstance().routerActivity(this, "curtains/curtainsText")
		}
		//节奏旋律
		mBinding.tvRhythm.clickNoRepeat {
			// The product check picks the rhythm screen: curtainsRhythm2 when isP022 is true,
			// curtains_melody otherwise.
			if (PidUtil.isP022()) {
				RouterUtil.getInstance().routerActivity(this, "curtains/curtainsRhythm2")
			} else {
				RouterUtil.getInstance().routerActivity(this, "curtains/curtains_melody")
			}
		}
		//定时开关
		mBinding.tvTime.clickNoRepeat {
			RouterUtil.getInstance().routerActivity(this, "curtains/curtains_time")
		}
		//DIY列表
		mBinding.tvDiy.clickNoRepeat {
			RouterUtil.getInstance().routerActivity(this, "curtains/curtainsDiyList")
		}
		//重新连接点击
		ViewUtils.setGlobalClick(mBinding.llReconnection) {
			val equi = DeviceSessionManager.getInstance().selectedEqui
			if (equi != null) {
				// With no selected device nothing happens; with Bluetooth off only a dialog is
				// shown and no connection is attempted.
				if (BleManager.getInstance().isBlueEnable()) {
					showConnectLoading()
					DeviceSessionManager.getInstance().connectDevice(DeviceSessionManager.getInstance().toBleDevice(equi))
				} else {
					val message = getString(com.th.common.R.string.please_open_blue)
					DialogUtils.showKnowDialog(this@CurtainsActivity, message)
				}
			}
		}
		//扫描回调
		BlueScanTask.addInsertCallback(TAG) { bleDevice ->
			if (BleManager.getInstance().isBlueEnable()) {
				val equi = DeviceSessionManager.getInstance().selectedEqui
				// Scan results are matched to the selected device by MAC, so only its
				// advertisement triggers an automatic connect; the callback is registered under
				// TAG and removed in disconnectDevice.
				if (equi != null && TextUtils.equals(bleDevice.mac, equi.mac)) {
					DeviceSessionManager.getInstance().connectDevice(bleDevice)
				}
			}
		}
	}

	override fun rightClick() {
		val bundle = Bundle()
		bundle.putString("firmwareVer", mFirmwareVersion)
		bundle.putSerializable("checkOtaUpdateBean", mCheckOtaUpdateBean)
		RouterUtil.getInstance().routerActivity(this, "curtains/curtainsDeviceInfo", bundle)
	}

	private fun showDisconnectView() {
		mBinding.layoutContent.visibility = View.GONE
		mBinding.layoutDisconnect.visibility = View.VISIBLE
		mBinding.layoutLightSwitch.visibility = View.GONE

		//未连接时取消连接
		var equi: BlueEqui? = DeviceSessionManager.getInstance().selectedEqui
		if (equi != null) {
			// A device that BleManager reports as connected is left alone; cancelConnect runs only
			// for a selected device that is not connected.
			if (BleManager.getInstance().isConnected(equi.mac)) {
				equi = null
			}
			if (equi != null) {
				BleManager.getInstance().cancelConnect(equi.mac)
			}
		}
	}

	/**
	 * layoutLightSwitch is not touched here; "reconnectionScu" follows this with readLight so the
	 * later "lighttype" event picks the right layout.
	 */
	private fun hideDisconnectView() {
		mBinding.layoutContent.visibility = View.VISIBLE
		mBinding.layoutDisconnect.visibility = View.GONE
		dismissConnectLoading()
	}

	/**
	 * Exactly one of layoutContent and layoutLightSwitch becomes visible, for example lightState
	 * false shows layoutLightSwitch; the disconnect layout is always hidden, so a call while
	 * disconnected also removes the disconnected view.
	 */
	private fun refreshLight() {
		val state = CurtainAttribute.getInstance().lightState
		if (state) {
			mBinding.layoutContent.visibility = View.VISIBLE
			mBinding.layoutLightSwitch.visibility = View.GONE
		} else {
			mBinding.layoutContent.visibility = View.GONE
			mBinding.layoutLightSwitch.visibility = View.VISIBLE
		}
		mBinding.layoutDisconnect.visibility = View.GONE
	}

	override fun onEvent(blueMessage: BlueMessage) {
		super.onEvent(blueMessage)
		when (blueMessage.type) {
			"equipmentdeitname" -> {
				mBinding.tvDeviceName.text = blueMessage.name
			}

			"FIRMWARE_VERSION" -> {
				mFirmwareVersion = blueMessage.value.toString()
				// A version that arrives while paused is stored but not checked; no OTA query runs
				// for it until another FIRMWARE_VERSION event comes while resumed.
				if (!isPaused) {
					checkOtaUpdate()
				}
			}

			"reconnection" -> {
				dismissConnectLoading()
				mBinding.ivBleConnectState.connectedState = false
				showDisconnectView()
			}

			"reconnectionScu" -> {
				dismissConnectLoading()
				mBinding.ivBleConnectState.connectedState = true
				hideDisconnectView()
				//读取灯状态
				CommandUtil.readLight()
				if (!isPaused) {
					DeviceSessionManager.getInstance().sendStatusQuery()
				}
			}

			"lighttype" -> {
				refreshLight()
				mBinding.ivSwitch.setImageResource(if (CurtainAttribute.getInstance().lightState) R.drawable.icon_switch_on_large else R.drawable.icon_switch_off_large)
			}

			"DELETE_DEVICE" -> {
				// Releases the scan callback, event bus and selection before the screen closes.
				disconnectDevice()
				finish()
			}

			"CONNECTION_FAIL" -> {
				dismissConnectLoading()
			}

			"MSG_CHECK_OTA_UPDATE",
			"MSG_OTA_COMPLETE" -> {
				// Hides the update badge and restarts the status query after a check or a finished
				// update.
				mBinding.mainTop.ivNewFirmwareVersionTip.visibility = View.GONE
				DeviceSessionManager.getInstance().sendStatusQuery()
			}
		}
	}

	private fun checkOtaUpdate() {
		// Returns without querying when no device is selected, for example after disconnectDevice
		// cleared it.
		DeviceSessionManager.getInstance().selectedEqui ?: return
		OtaManager.getInstance().queryOtaUpdate(mFirmwareVersion, object : ResultCallback<CheckOtaUpdateBean> {
			override fun onSuccess(checkOtaUpdateBean: CheckOtaUpdateBean) {
				mCheckOtaUpdateBean = checkOtaUpdateBean
				if (checkOtaUpdateBean.isUpdateEnable) {
					mBinding.mainTop.ivNewFirmwareVersionTip.visibility = View.VISIBLE
					// The badge shows for any available update, but the dialog only when pop-ups
					// or enforcement are flagged.
					if (checkOtaUpdateBean.isUpdatePopUps || checkOtaUpdateBean.isUpdateEnforcement) {
						if (mOtaUpdateHintDialog == null) {
							mOtaUpdateHintDialog = OtaUpdateHintDialog()
						}
						if (!mOtaUpdateHintDialog!!.isVisible) {
							mOtaUpdateHintDialog!!.show(supportFragmentManager, checkOtaUpdateBean, {
								val bundle = Bundle()
								bundle.putSerializable("checkOtaUpdateBean", checkOtaUpdateBean)
								bundle.putSerializable("firmwareVer", mFirmwareVersion)
								RouterUtil.getInstance().routerActivity(this@CurtainsActivity, "app/ota", bundle)
							}, {
								// For an enforced update, the dialog's second callback leaves the
								// screen through leftClick, which also disconnects.
								if (checkOtaUpdateBean.isUpdateEnforcement) {
									leftClick()
								}
							})
						}
					}
				} else {
					mBinding.mainTop.ivNewFirmwareVersionTip.visibility = View.GONE
				}
			}

			override fun onFailed(e: Exception) {
				LogUtil.loge(RequestHandler.getNetErrorMessage(this@CurtainsActivity, e))
			}
		})
	}

	/**
	 * Title back and system back both run disconnectDevice before the base handling, so neither
	 * path leaves the scan callback registered.
	 */
	override fun leftClick() {
		disconnectDevice()
		super.leftClick()
	}

	override fun onBackPressed() {
		disconnectDevice()
		super.onBackPressed()
	}

	/**
	 * After this, selectedEqui is null, so reconnect clicks, scan matches and OTA checks that
	 * still fire do nothing.
	 */
	private fun disconnectDevice() {
		BlueScanTask.removeInsertCallback(TAG)
		unregisterEventBus()
		//清除选中的设备
		DeviceSessionManager.getInstance().setSelectedEqui(null)
	}
}
