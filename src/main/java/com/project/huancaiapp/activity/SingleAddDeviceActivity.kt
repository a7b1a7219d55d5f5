/*
 * On creation the page clears the selected device and hooks a scan callback that lists new named
 * devices. It then clears the scan cache and starts a 10-second not-found timer. Bluetooth and
 * permissions are checked next, and scanning starts only once they pass. A tapped device is stored
 * in SingleAddManager, its analytics are started and the connect page opens. A Bluetooth-on event
 * reruns the check. On destroy the callback is removed and the final list is uploaded and
 * reported.
 */
package com.project.huancaiapp.activity

import android.Manifest
import android.app.AlertDialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.clj.fastble.BleManager
import com.project.huancaiapp.R
import com.project.huancaiapp.adapters.SingleAddDeviceAdapter
import com.project.huancaiapp.databinding.AppActivitySingleAddDeviceBinding
import com.project.huancaiapp.utils.SingleAddManager
import com.th.common.base.BaseBindingActivity
import com.th.common.bean.BlueMessage
import com.th.common.ext.clickNoRepeat
import com.th.common.storage.DBManager
import com.th.common.utils.AppUtils
import com.th.common.utils.BlueScanTask
import com.th.common.utils.DeviceSessionManager
import com.th.common.utils.DeviceStatsUploader
import com.th.common.utils.DialogUtils
import com.th.common.utils.PermissionUtils
import com.th.common.utils.RouterUtil
import com.th.common.utils.firebase.FirebaseUtils
import com.th.common.utils.logger.LogUploader
import com.xiaojinzi.component.anno.RouterAnno
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * Lists the new devices the scan finds, one tap adds one of them: the tapped device is handed to
 * SingleAddManager and the connect page takes over. Several at once go through app/multiAddDevice.
 */
@RouterAnno(hostAndPath = "app/singleAddDevice")
class SingleAddDeviceActivity : BaseBindingActivity<AppActivitySingleAddDeviceBinding>() {

    /**
     * mAdapter.data is read by the scan filter, the timer, the tap handler and onDestroy.
     */
    private lateinit var mAdapter: SingleAddDeviceAdapter
    /**
     * Created once and then reused, so repeated prompts re-show one dialog instead of stacking new
     * ones.
     */
    private var bleNotOpenTipsDialog: AlertDialog? = null
    /**
     * This holds the pending not-found timer. It is null when no timer is running, and it is
     * cleared when a device is listed or the timer fires.
     */
    private var mNotSearchDisposable: Disposable? = null

    /**
     * Whatever result comes back from location settings, the permission check runs again, so
     * location services that were just turned on are noticed.
     */
    private val gpsSettingsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        checkPermissions()
    }

    override fun initViewBinding(): AppActivitySingleAddDeviceBinding =
        AppActivitySingleAddDeviceBinding.inflate(layoutInflater)

    override fun titleResId(): Int {
        return R.string.add_device
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FirebaseUtils.trackActivity(localClassName)
        initView()
        // The permission check runs before the listeners are set. The scan itself starts only from
        // its granted paths.
        checkPermissions()
        addListener()
    }

    private fun initView() {
        // Any device selected earlier is cleared before a new one is picked.
        DeviceSessionManager.getInstance().setSelectedEqui(null)
        mAdapter = SingleAddDeviceAdapter()
        mBinding.addEquipRecycle.adapter = mAdapter
        mBinding.addEquipRecycle.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        Glide.with(this).asGif().load(R.drawable.gif_loading2).into(mBinding.ivLoading)
        // Devices already added are left out unless they report a reset.
        BlueScanTask.addInsertCallback(TAG) { bleDevice ->
            if (!TextUtils.isEmpty(bleDevice.name) && !bleDevice.isInList(mAdapter.data)
                && (!DBManager.get().isAddedDevice(bleDevice.mac) || bleDevice.isDeviceResetTag)
            ) {
                // The first device that passes the filter cancels the not-found timer and replaces
                // the placeholder with the list.
                mAdapter.addData(bleDevice)
                // Once a device is listed, the not-found tip can no longer appear.
                mNotSearchDisposable?.dispose()
                mNotSearchDisposable = null
                if (mBinding.clPlaceholder.visibility == View.VISIBLE) {
                    mBinding.clPlaceholder.visibility = View.GONE
                    mBinding.llSearch.visibility = View.VISIBLE
                }
            }
        }
        BlueScanTask.clearCache()
        // The page starts in the searching state with an empty list.
        resetTimer()
    }

    private fun addListener() {
        mAdapter.setOnItemClickListener { _, _, position ->
            val bleDevice = mAdapter.data[position]
            // With Bluetooth off, a tap only shows the prompt; nothing is stored and no page
            // opens.
            if (!BleManager.getInstance().isBlueEnable) {
                showBleNotOpenTips()
                return@setOnItemClickListener
            }
            FirebaseUtils.HOME.homeToAddDevice()
            // The device is stored before routing, so the connect page can read it.
            SingleAddManager.instance.mBleDevice = bleDevice
            if (DBManager.get().isWifiDevice(bleDevice.filter)) {
                // Wi-Fi devices need a full account; guests are sent to complete theirs first.
                AppUtils.checkUserType({
                    RouterUtil.getInstance().routerActivity(this, "app/completeAccount")
                }) {
                    // The analytics record and the logger start only once the account check
                    // passes, just before the connect page opens.
                    SingleAddManager.instance.newWifiDeviceAnalyses(bleDevice.mac)
                    LogUploader.getInstance().initLogger(LogUploader.FROM_PAGE_SINGLE_ADD, bleDevice.mac, bleDevice.name, bleDevice.filter.deviceMoldPid)
                    RouterUtil.getInstance().routerActivity(this, "app/bleConnectPage")
                }
            } else {
                // Bluetooth-only devices skip the account check. Their analytics start with the
                // device's name and product id.
                SingleAddManager.instance.newBleDeviceAnalyses(bleDevice.mac, bleDevice.name, bleDevice.filter.deviceMoldPid)
                RouterUtil.getInstance().routerActivity(this, "app/bleConnectPage")
            }
        }
        mBinding.tvMultiAdd.clickNoRepeat {
            RouterUtil.getInstance().routerActivity(this, "app/multiAddDevice")
        }
        mBinding.tvHelpCenter.clickNoRepeat {
            RouterUtil.getInstance().routerActivity(this, "help/center")
        }
        mBinding.tvFeedback.clickNoRepeat {
            RouterUtil.getInstance().routerActivity(this, "app/feedback")
        }
        mBinding.tvAssistant.clickNoRepeat {
            RouterUtil.getInstance().routerActivity(this, "assistant/assistant")
        }
        mBinding.tvComplete.clickNoRepeat {
            // The completion button just closes this page.
            finish()
        }
    }

    private fun showBleNotOpenTips() {
        // The first call creates and shows the dialog. Later calls re-show it only if it has been
        // dismissed.
        if (bleNotOpenTipsDialog == null) {
            bleNotOpenTipsDialog = DialogUtils.showKnowDialog(this, getString(R.string.please_open_blue))
        } else if (bleNotOpenTipsDialog?.isShowing == false) {
            bleNotOpenTipsDialog?.show()
        }
    }

    /**
     * Scanning needs Bluetooth on and, from Android 12, the nearby-device permissions; below that,
     * location permission with location services on.
     */
    private fun checkPermissions() {
        // With Bluetooth off the check stops here. The BLE_ON event runs it again.
        if (!BleManager.getInstance().isBlueEnable) {
            showBleNotOpenTips()
            return
        }
        // While any of the three permission dialogs is attached, the method returns, so no second
        // request starts.
        if (permissionTipsDialog.isAdded || permissionDenialTipsDialog.isAdded || permissionFirstDenialTipsDialog.isAdded) {
            return
        }
        val permissions: Array<String>
        val title: String
        val requestTitle: String
        // VERSION_CODES.S is Android 12, where scanning needs the Bluetooth scan, advertise and
        // connect permissions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            permissions = arrayOf(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.BLUETOOTH_CONNECT)
            title = getString(R.string.permission_nearby_devices)
            requestTitle = getString(R.string.request_blue_scan_permission)
        } else {
            // Below Android 12, location services must be on. Otherwise a non-cancelable dialog
            // offers to close the page or open location settings.
            if (!PermissionUtils.isGpsEnabled(this)) {
                DialogUtils.showConfirmDialog(this, getString(R.string.gpsNotifyMsg), getString(R.string.cancel), getString(R.string.setting), {
                    finish()
                }) {
                    try {
                        // Launching can throw when no activity handles the settings action. The
                        // exception is only printed, and the page stays as it is.
                        gpsSettingsLauncher.launch(Intent("android.settings.LOCATION_SOURCE_SETTINGS"))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }.setCancelable(false)
                // No permissions are requested until location services are on.
                return
            }
            permissions = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            title = getString(R.string.permission_location)
            requestTitle = getString(R.string.request_location_permission)
        }
        // The first callback starts the scan and the second shows the denial dialog. The third
        // offers a retry, and the fourth shows the explanation dialog. Each of the first three
        // first dismisses the explanation.
        PermissionUtils.getInstance().requestPermissionsFromActivity(this, {
            permissionTipsDialog.dismissTips()
            startBleTask()
        }, {
            permissionTipsDialog.dismissTips()
            permissionDenialTipsDialog.showWithTitle(supportFragmentManager, title)
        }, {
            permissionTipsDialog.dismissTips()
            // Confirming the first-denial dialog shows the explanation again and requests the same
            // permissions a second time. If they are granted the scan starts; if refused, the
            // denial dialog shows.
            permissionFirstDenialTipsDialog.showWithCallback(supportFragmentManager, title, true) {
                permissionTipsDialog.show(supportFragmentManager, requestTitle, getString(R.string.blue_scan_desc))
                PermissionUtils.getInstance().getRxPermissionsForActivity(this).request(*permissions)
                    .subscribe { granted ->
                        permissionTipsDialog.dismissTips()
                        if (granted) {
                            startBleTask()
                        } else {
                            permissionDenialTipsDialog.showWithTitle(supportFragmentManager, title)
                        }
                    }
            }
        }, {
            // The explanation uses the title chosen above for this Android version.
            permissionTipsDialog.show(supportFragmentManager, requestTitle, getString(R.string.blue_scan_desc))
        }, *permissions)
    }

    private fun startBleTask() {
        BlueScanTask.startTask()
    }

    /**
     * Back to the searching state; after 10 s with nothing listed the not-found tip and the help
     * actions appear.
     */
    private fun resetTimer() {
        // The help actions are hidden and the searching text restored, undoing what an earlier
        // timeout showed.
        mBinding.holderActionGroup.visibility = View.GONE
        mBinding.tvSearching.setText(R.string.searching)
        // The placeholder shows only while the list is empty. For example, with two devices listed
        // the list stays visible.
        if (mAdapter.data.isNotEmpty()) {
            mBinding.clPlaceholder.visibility = View.GONE
            mBinding.llSearch.visibility = View.VISIBLE
        } else {
            mBinding.clPlaceholder.visibility = View.VISIBLE
            mBinding.llSearch.visibility = View.GONE
        }
        // Any earlier timer is disposed first, so only one countdown runs at a time.
        mNotSearchDisposable?.dispose()
        // For example, if no device is listed within 10000 ms, the text switches to the not-found
        // tip and the help actions appear.
        mNotSearchDisposable = Observable.timer(10000L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // The field is set to null when the timer fires, so later code sees no pending
                // timer.
                mNotSearchDisposable = null
                // The UI changes only when the list is still empty; otherwise the firing does
                // nothing.
                if (mAdapter.data.isEmpty()) {
                    mBinding.tvSearching.setText(R.string.not_search_any_device_tip)
                    mBinding.holderActionGroup.visibility = View.VISIBLE
                }
            }
    }

    override fun onEvent(blueMessage: BlueMessage) {
        super.onEvent(blueMessage)
        when (blueMessage.type) {
            "BLE_ON" -> {
                // Dismisses the Bluetooth prompt and resumes the permission check that stopped
                // while Bluetooth was off.
                bleNotOpenTipsDialog?.dismiss()
                checkPermissions()
            }
            // The device was added (or its setup finished): this page is done too.
            "MSG_EVENT_NEED_FINISH" -> finish()
        }
    }

    override fun onDestroy() {
        // The callback is removed first, so no further scan result reaches the adapter while the
        // page shuts down.
        BlueScanTask.removeInsertCallback(TAG)
        // The final list is uploaded and reported before the timer is disposed.
        DeviceStatsUploader.getInstance().uploadSearchedDevices(mAdapter.data)
        FirebaseUtils.SEARCH.searchResult(mAdapter.data)
        // Disposing the timer stops it from touching the views after the page is destroyed.
        mNotSearchDisposable?.dispose()
        mNotSearchDisposable = null
        super.onDestroy()
    }
}
