/*
 * Scans for nearby Bluetooth devices, lists them, and adds the one the user picks. onCreate builds
 * the list, registers a scan callback with BlueScanTask and starts a 10-second no-result timer. It
 * then checks Bluetooth and permissions before the scan starts: nearby-device permissions on
 * Android 12 and later, or location services plus location permission below that. Tapping Add
 * connects through DeviceSessionManager, and onEvent reacts to the BlueMessage types it receives.
 * After a successful handshake, socket and humiture devices go to Wi-Fi configuration and other
 * devices get a rename dialog. The screen closes once a rename is saved, the rename is cancelled,
 * or Wi-Fi configuration succeeds. mBleDeviceList is shared by the scan callback, the adapter, the
 * failure handling and the upload in onDestroy.
 */
package com.project.huancaiapp.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.clj.fastble.BleManager;
import com.clj.fastble.data.BleDevice;
import com.hjq.toast.ToastUtils;
import com.project.huancaiapp.R;
import com.project.huancaiapp.adapters.AddequipAdapter;
import com.project.huancaiapp.databinding.ActivityAddequipBinding;
import com.th.common.base.BaseBindingActivity;
import com.th.common.bean.BlueEqui;
import com.th.common.bean.BlueMessage;
import com.th.common.dialog.EditNameDialog;
import com.th.common.ext.ValueExtKt;
import com.th.common.storage.DBManager;
import com.th.common.utils.BlueScanTask;
import com.th.common.utils.DeviceSessionManager;
import com.th.common.utils.DeviceStatsUploader;
import com.th.common.utils.DialogUtils;
import com.th.common.utils.PermissionUtils;
import com.th.common.utils.RouterUtil;
import com.th.common.utils.ViewUtils;
import com.th.common.utils.firebase.FirebaseUtils;
import com.xiaojinzi.component.anno.RouterAnno;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

@RouterAnno(hostAndPath = "app/addDevice")
public class AddequipActivity extends BaseBindingActivity<ActivityAddequipBinding> {
    private AddequipAdapter mAddequipAdapter;
    /**
     * The same list instance is given to the adapter, so every add or remove must be followed by
     * notifyDataSetChanged. It is seeded with cached scan results, grows through the scan callback
     * and shrinks when Wi-Fi configuration fails.
     */
    private final List<BleDevice> mBleDeviceList = new ArrayList<>();
    /**
     * The pending no-result timeout; null when none is running, and disposed as soon as a new
     * device is found.
     */
    private Disposable mNotSearchDisposable;
    /**
     * Registered in a field initializer because AndroidX requires registerForActivityResult before
     * the activity reaches STARTED; registering it later from a click would throw.
     */
    private final ActivityResultLauncher<Intent> gpsSettingsLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(),
                    result -> {
                        // 返回后无论结果，重新检查一次
                        checkPermissions();
                    }
            );

    @Override
    public ActivityAddequipBinding initViewBinding() {
        return ActivityAddequipBinding.inflate(getLayoutInflater());
    }

    @Override
    public int titleResId() {
        return R.string.add_device;
    }

    @SuppressLint("CheckResult")
    private void checkPermissions() {
        if (!BleManager.getInstance().isBlueEnable()) {
            DialogUtils.INSTANCE.showKnowDialog(this, getString(R.string.please_open_blue)).show();
            return;
        }
        // If any of the three permission dialogs is already showing, a repeated call from BLE_ON
        // or the GPS settings return does nothing instead of stacking another dialog.
        if (!permissionTipsDialog.isAdded() && !permissionDenialTipsDialog.isAdded() && !permissionFirstDenialTipsDialog.isAdded()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // On Android 12 and later, scanning is gated on the nearby-devices permissions
                // only; no location permission is requested on this branch.
                String[] permissions = new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.BLUETOOTH_CONNECT};
                // Going by the bodies passed, the first callback starts the scan, the second shows
                // the denial dialog, the third offers a retry through the first-denial dialog, and
                // the fourth shows the explanation tips.
                PermissionUtils.getInstance().requestPermissionsFromActivity(this, () -> {
                    permissionTipsDialog.dismissTips();
                    startBleTask();
                }, () -> {
                    permissionTipsDialog.dismissTips();
                    permissionDenialTipsDialog.showWithTitle(getSupportFragmentManager(), getString(R.string.permission_nearby_devices));
                }, () -> {
                    permissionTipsDialog.dismissTips();
                    permissionFirstDenialTipsDialog.showWithCallback(getSupportFragmentManager(), getString(R.string.permission_nearby_devices), true, () -> {
                        permissionTipsDialog.show(getSupportFragmentManager(), getString(R.string.request_blue_scan_permission), getString(R.string.blue_scan_desc));
                        // The retry asks again through RxPermissions, which emits one boolean for
                        // the whole set, true only when every permission is granted.
                        PermissionUtils.getInstance().getRxPermissionsForActivity(this).request(permissions)
                                .subscribe(granted -> {
                                    if (granted) {
                                        startBleTask();
                                    } else {
                                        permissionDenialTipsDialog.showWithTitle(getSupportFragmentManager(), getString(R.string.permission_nearby_devices));
                                    }
                                    permissionTipsDialog.dismissTips();
                                });
                    });
                }, () -> {
                    permissionTipsDialog.show(getSupportFragmentManager(), getString(R.string.request_blue_scan_permission), getString(R.string.blue_scan_desc));
                }, permissions);
            } else {
                // Below Android 12, scanning also needs location services on. Cancel closes the
                // screen, and Setting opens the system location page through gpsSettingsLauncher,
                // whose result reruns this check.
                if (!PermissionUtils.isGpsEnabled(this)) {
                    DialogUtils.INSTANCE.showConfirmDialog(this, getString(R.string.gpsNotifyMsg), getString(R.string.cancel), getString(R.string.setting), () -> {
                        finish();
                        // The dialog callbacks are Kotlin function types, so the Java lambdas must
                        // return a value; null is returned.
                        return null;
                    }, () -> {
                        try {
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            gpsSettingsLauncher.launch(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return null;
                    }).setCancelable(false);
                } else {
                    String[] permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
                    PermissionUtils.getInstance().requestPermissionsFromActivity(this, () -> {
                        permissionTipsDialog.dismissTips();
                        startBleTask();
                    }, () -> {
                        permissionTipsDialog.dismissTips();
                        permissionDenialTipsDialog.showWithTitle(getSupportFragmentManager(), getString(R.string.permission_location));
                    }, () -> {
                        permissionTipsDialog.dismissTips();
                        permissionFirstDenialTipsDialog.showWithCallback(getSupportFragmentManager(), getString(R.string.permission_location), true, () -> {
                            permissionTipsDialog.show(getSupportFragmentManager(), getString(R.string.request_location_permission), getString(R.string.blue_scan_desc));
                            PermissionUtils.getInstance().getRxPermissionsForActivity(this).request(permissions)
                                    .subscribe(granted -> {
                                        permissionTipsDialog.dismiss();
                                        if (granted) {
                                            startBleTask();
                                        } else {
                                            permissionDenialTipsDialog.showWithTitle(getSupportFragmentManager(), getString(R.string.permission_location));
                                        }
                                    });
                        });
                    }, () -> {
                        permissionTipsDialog.show(getSupportFragmentManager(), getString(R.string.request_location_permission), getString(R.string.blue_scan_desc));
                    }, permissions);
                }
            }
        }
    }

    private void initView() {
        // resetTimer runs before the scan callback is added, so the placeholder and the 10-second
        // timeout are in place before any result can arrive.
        Glide.with(this).asGif().load(R.drawable.gif_loading2).into(mBinding.ivLoading);
        resetTimer();
        BlueScanTask.INSTANCE.addInsertCallback(TAG, device -> {
            // isInList drops repeat reports of a device already listed, so each device shows once
            // however often it is scanned.
            if (!device.isInList(mBleDeviceList)) {
                mBleDeviceList.add(device);
                mAddequipAdapter.notifyDataSetChanged();

                // The first new device stops the timeout, so the "not found" tip cannot appear
                // once anything has been found.
                if (mNotSearchDisposable != null && !mNotSearchDisposable.isDisposed()) {
                    mNotSearchDisposable.dispose();
                    mNotSearchDisposable = null;
                }

                // The switch from placeholder to results happens once; later devices find the
                // placeholder already hidden.
                if (mBinding.clPlaceholder.getVisibility() == View.VISIBLE) {
                    mBinding.clPlaceholder.setVisibility(View.GONE);
                    mBinding.llSearch.setVisibility(View.VISIBLE);
                }
            }
            return null;
        });
        BlueScanTask.INSTANCE.clearCache();
        // Cached devices are added directly rather than through the callback, so they neither stop
        // the timer nor hide the placeholder; they only stop the "not found" tip when the timer
        // fires.
        mBleDeviceList.addAll(BlueScanTask.INSTANCE.getScanList().values());
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mBinding.addequipRecycle.setLayoutManager(manager);
        mBinding.addequipRecycle.setHasFixedSize(true);
        mAddequipAdapter = new AddequipAdapter(this, mBleDeviceList);
        mBinding.addequipRecycle.setAdapter(mAddequipAdapter);
        mAddequipAdapter.setOnDeviceClickListener(new AddequipAdapter.OnDeviceClickListener() {

            @Override
            public void onDeviceSelected(BleDevice device) {

            }

            @Override
            public void onDeviceDetail(BleDevice device) {

            }

            @Override
            public void onDeviceAdd(BleDevice device) {
                if (!BleManager.getInstance().isConnected(device.getMac())) {
                    if (!BleManager.getInstance().isBlueEnable()) {
                        DialogUtils.INSTANCE.showKnowDialog(AddequipActivity.this, getString(R.string.please_open_blue)).show();
                        return;
                    }
                    FirebaseUtils.INSTANCE.getHOME().homeToAddDevice();
                    DeviceSessionManager.getInstance().connectDevice(device);
                }
            }
        });

        ViewUtils.setPerViewClick(mBinding.tvHelpCenter, (view) -> {
            RouterUtil.Companion.getInstance().routerActivity(this, "help/center");
        });
        ViewUtils.setPerViewClick(mBinding.tvFeedback, (view) -> {
            RouterUtil.Companion.getInstance().routerActivity(this, "app/feedback");
        });
        ViewUtils.setPerViewClick(mBinding.tvAssistant, (view) -> {
            RouterUtil.Companion.getInstance().routerActivity(this, "assistant/assistant");
        });
    }

    /**
     * Restores the searching state: it stops any running timeout, hides the action group, shows
     * the placeholder with the searching text and starts a new timeout. It is called at startup
     * and again after a failed configuration removes a device.
     */
    private void resetTimer() {
        if (null != mNotSearchDisposable && !mNotSearchDisposable.isDisposed()) {
            mNotSearchDisposable.dispose();
            mNotSearchDisposable = null;
        }
        mBinding.holderActionGroup.setVisibility(View.GONE);
        mBinding.tvSearching.setText(R.string.searching);
        if (mBinding.clPlaceholder.getVisibility() == View.GONE) {
            mBinding.clPlaceholder.setVisibility(View.VISIBLE);
            mBinding.llSearch.setVisibility(View.GONE);
        }
        // interval emits its first tick after 10000 ms, and the subscriber disposes itself on that
        // tick, so it fires once. Example: an empty list after 10 s shows the not-found tip and
        // the action buttons, while one cached device leaves the view unchanged. observeOn keeps
        // the view updates on the main thread.
        mNotSearchDisposable = Observable.interval(10000L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
            mNotSearchDisposable.dispose();
            mNotSearchDisposable = null;
            if (mBleDeviceList.isEmpty()) {
                mBinding.tvSearching.setText(R.string.not_search_any_device_tip);
                mBinding.holderActionGroup.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * The only place the scan starts, and it is reached only from a permission-granted path.
     */
    private void startBleTask() {
        BlueScanTask.INSTANCE.startTask();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FirebaseUtils.INSTANCE.trackActivity(getLocalClassName());
        // initView runs before checkPermissions so the list, adapter and callback exist before the
        // scan can start.
        initView();
        checkPermissions();
    }


    @Override
    public void onDestroy() {
        // The callback is removed first so scan results stop reaching this screen's views. The
        // final list is then uploaded and logged, and the timer is stopped before super.onDestroy.
        BlueScanTask.INSTANCE.removeInsertCallback(TAG);
        DeviceStatsUploader.getInstance().uploadSearchedDevices(mBleDeviceList);
        FirebaseUtils.INSTANCE.getSEARCH().searchResult(mBleDeviceList);
        if (mNotSearchDisposable != null && !mNotSearchDisposable.isDisposed()) {
            mNotSearchDisposable.dispose();
            mNotSearchDisposable = null;
        }
        super.onDestroy();
    }

    @Override
    public void onEvent(@NonNull BlueMessage msg) {
        super.onEvent(msg);
        // Messages with no type are ignored; the others are matched by string, and unknown types
        // fall through with no effect.
        if (null == msg.getType()) {
            return;
        }
        switch (msg.getType()) {
            case "SHAKE_SUCCESS"://添加设备
                // After a successful handshake, every device stored in the database is uploaded,
                // not only the new one.
                DeviceStatsUploader.getInstance().uploadOwnedDevices(DBManager.get().queryAllDevice());
                dismissConnectLoading();
                // The value must be a BlueEqui; a null value just closes the screen.
                BlueEqui blueEqui = (BlueEqui) msg.getValue();
                if (blueEqui != null) {
                    if (blueEqui.getFilter() != null) {
                        FirebaseUtils.INSTANCE.getSEARCH().searchAddResult(blueEqui.getFilter().getDeviceMoldPid(), true);
                    }
                    // Sockets and humiture devices with a filter go to Wi-Fi configuration while
                    // this screen stays open and waits for EVENT_SOCKET_CONFIG_STATE.
                    if (blueEqui.getFilter() != null && (blueEqui.isSocket() || blueEqui.isHumiture())) {
                        DeviceSessionManager.getInstance().setSelectedEqui(blueEqui);
                        RouterUtil.Companion.getInstance().routerActivity(this, "app/wifiHcConfig");
                    } else {
                        DeviceSessionManager.getInstance().setSelectedEqui(blueEqui);
                        // Other devices become the selection. sendIntervalData is given a status
                        // query, a disconnect of this MAC and 500 ms, and the rename dialog opens
                        // at once without waiting for it.
                        ValueExtKt.sendIntervalData(
                                () -> {
                                    DeviceSessionManager.getInstance().sendStatusQuery();
                                    return null;
                                }, () -> {
                                    BleManager.getInstance().disconnect(blueEqui.getMac());
                                    return null;
                                }, 500L);

                        FragmentManager fm = getSupportFragmentManager();
                        EditNameDialog mEditNametDialog = new EditNameDialog();
                        Bundle bundle = new Bundle();
                        bundle.putString("equipName", blueEqui.getName());
                        bundle.putInt("nametype", -5);
                        mEditNametDialog.setArguments(bundle);
                        mEditNametDialog.show(fm, "mEditNametDialog");
                    }
                } else {
                    finish();
                }
                break;
            case "equipmentdeitname":
                // The rename is saved to the selected device and the screen closes; an empty name
                // or no selection leaves it open with only the loading indicator dismissed.
                dismissConnectLoading();
                String equiName = msg.getName();
                BlueEqui selectedEqui = DeviceSessionManager.getInstance().getSelectedEqui();
                if (null != selectedEqui && !TextUtils.isEmpty(equiName)) {
                    selectedEqui.setName(equiName);
                    DBManager.get().updateDevice(selectedEqui);
                    finish();
                }
                break;
            case "EVENT_SOCKET_CONFIG_STATE":
                if (null != msg.getValue()) {
                    // The value is unboxed to boolean, so it must be a Boolean.
                    boolean success = (boolean) msg.getValue();
                    BlueEqui currentEqui = DeviceSessionManager.getInstance().getSelectedEqui();
                    if (success) {
                        if (null != currentEqui) {
                            BleManager.getInstance().disconnect(currentEqui.getMac());
                        }
                        finish();
                    } else {
                        if (null != currentEqui) {
                            BleManager.getInstance().disconnect(currentEqui.getMac());
                            if (!currentEqui.getDeviceResetTag()) {
                                DBManager.get().deleteDevice(currentEqui);
                            }
                            // An explicit iterator lets the entry be removed during the loop
                            // without a ConcurrentModificationException; only the first MAC match
                            // is removed.
                            for (Iterator<BleDevice> iterator = mBleDeviceList.iterator(); iterator.hasNext(); ) {
                                BleDevice rdevice = iterator.next();
                                if (rdevice.getMac().equals(currentEqui.getMac())) {
                                    iterator.remove();
                                    mAddequipAdapter.notifyDataSetChanged();
                                    resetTimer();
                                    break;
                                }
                            }
                            // The selection is cleared only on this failure path.
                            DeviceSessionManager.getInstance().setSelectedEqui(null);
                        }
                    }
                }
                break;
            case "CANCEL_EDIT_NAME":
                finish();
                break;
            case "CONNECT_START":
                showConnectLoading();
                break;
            // Both failure types dismiss the loading indicator and show the failure toast; the
            // analytics result is logged only when the value is a BleDevice with a filter.
            case "CONNECTION_FAIL":
            case "NOTIFY_FAIL":
                if (null != msg.getValue() && (msg.getValue() instanceof BleDevice)) {
                    BleDevice device = (BleDevice) msg.getValue();
                    if (null != device.getFilter()) {
                        FirebaseUtils.INSTANCE.getSEARCH().searchAddResult(device.getFilter().getDeviceMoldPid(), false);
                    }
                }
                dismissConnectLoading();
                ToastUtils.show(R.string.connect_fail_tip);
                break;
            case "BLE_ON":
                // Bluetooth turning on reruns the checks, and the guard in checkPermissions keeps
                // any open permission dialog from being duplicated.
                checkPermissions();
                break;
        }
    }


}
