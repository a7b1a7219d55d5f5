/*
 * Runs the home device screen: a header with an ad banner and a grid of tap-to-run shortcuts, then
 * a two-column grid of devices loaded from DBManager. Most work is driven by BlueMessage types
 * dispatched in onEvent, which update adapter rows, persist changes through DBManager and
 * coordinate connection state with ConnectManager and DeviceSessionManager. Tapping a device
 * stores it as the selected device and sets the temp item to 0; later failure events check that
 * pair and reset it to null and -1. The showLongClickMenu flag switches taps between opening a
 * device and toggling multi-selection. Visibility callbacks reload the list, fetch cloud devices
 * and resync the shortcuts.
 */
package com.project.huancaiapp.fragments;

import org.greenrobot.eventbus.EventBus;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.th.common.interfaces.OnRecyclerViewItemClickListener;

import com.clj.fastble.BleManager;
import com.clj.fastble.data.BleDevice;
import com.fondesa.recyclerviewdivider.DividerBuilder;
import com.hjq.toast.ToastUtils;
import com.project.huancaiapp.R;
import com.project.huancaiapp.activity.ConnectDeviceActivity;
import com.project.huancaiapp.adapters.AdBannerAdapter;
import com.project.huancaiapp.adapters.DeviceListAdapter;
import com.project.huancaiapp.databinding.FragmentEquipmentBinding;
import com.th.common.CaiApplication;
import com.th.common.base.BaseBindingLifeFragment;
import com.th.common.bean.BlueEqui;
import com.th.common.bean.BlueMessage;
import com.th.common.bean.CheckWifiDeviceBean;
import com.th.common.bean.CloudDeviceBean;
import com.th.common.bean.EventBusMessage;
import com.th.common.bean.MsgDeviceState;
import com.th.common.bean.TapRunBean;
import com.th.common.command.AppCommandUtils;
import com.th.common.dialog.EditNameDialog;
import com.th.common.dialog.PermissionDenialTipsDialog;
import com.th.common.dialog.PermissionTipsDialog;
import com.th.common.http.model.RequestHandler;
import com.th.common.interfaces.RequestCallback;
import com.th.common.protocol.ProtocolManager;
import com.th.common.request.AppAdApi;
import com.th.common.request.AppInitApi;
import com.th.common.request.AppInitRequest;
import com.th.common.request.ResultCallback;
import com.th.common.request.TapRunManager;
import com.th.common.storage.DBManager;
import com.th.common.utils.AnimUtils;
import com.th.common.utils.AppUtils;
import com.th.common.utils.BleDataUtils;
import com.th.common.utils.BlueScanTask;
import com.th.common.utils.BluetoothByteUtils;
import com.th.common.utils.ConnectManager;
import com.th.common.utils.DeviceListUtils;
import com.th.common.utils.DeviceSessionManager;
import com.th.common.utils.DeviceStatsUploader;
import com.th.common.utils.DialogUtils;
import com.th.common.utils.PermissionUtils;
import com.th.common.utils.PidUtil;
import com.th.common.utils.RouterUtil;
import com.th.common.utils.ScreenUtil;
import com.th.common.utils.SharedPrefs;
import com.th.common.utils.ThreadUtils;
import com.th.common.utils.ViewUtils;
import com.th.common.utils.WifiScanUtil;
import com.th.common.utils.firebase.FirebaseUtils;
import com.th.common.utils.wifi.WifiDeviceManager;
import com.th.humiture.utils.HumitureRequest;
import com.th.socket.request.SocketRequestUtil;
import com.xiaojinzi.component.support.LogUtil;
import com.zhpan.bannerview.BannerViewPager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class EquipmentFragment extends BaseBindingLifeFragment<FragmentEquipmentBinding> {
    private View clBanner;
    private AppCompatImageView ivCloseBanner;
    private RecyclerView rvOneKey;
    private PermissionTipsDialog permissionTipsDialog;
    private PermissionDenialTipsDialog permissionDenialTipsDialog;
    private BannerViewPager<AppAdApi.AppAdBean> homeBanner;
    private View viewOneKey;
    /**
     * Shortcut entries shown in the header grid; the same list object is handed to OneKeyAdapter,
     * so every change here must be followed by a notify on rvOneKey's adapter and
     * refreshOneKeyVisibility.
     */
    private final List<TapRunBean> tabRunList = new ArrayList<>();
    /**
     * Banner clicks are turned off while multi-select mode is active and turned back on when it
     * ends.
     */
    private final AdBannerAdapter adBannerAdapter = new AdBannerAdapter(1);
    /**
     * Assigned in initView, which onViewCreated calls; every event handler and click path reads
     * rows through this adapter.
     */
    private DeviceListAdapter mAdapter;

    /**
     * Kept so only one "please open Bluetooth" dialog is shown at a time and so BLE_ON can dismiss
     * it once Bluetooth comes back.
     */
    private AlertDialog bleNotOpenTipsDialog;

    /**
     * True while the device grid is in multi-select mode; package-private so OneKeyAdapter can
     * read it and ignore shortcut taps in that mode.
     */
    boolean showLongClickMenu;


    /**
     * Dispatches on the message type string; a null type is ignored. Many branches act only while
     * the fragment is visible, so events that arrive while it is hidden are dropped rather than
     * queued.
     */
    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onEvent(@NonNull BlueMessage message) {
        super.onEvent(message);
        if (message.getType() == null) return;
        switch (message.getType()) {
            // Login, a successful Wi-Fi device event and an explicit sync request all reload the
            // shortcut list from TapRunManager.
            case "LOGIN_SUCCESS":
            case "EVENT_WIFI_DEIVCE_SUCCESS":
            case "EVENT_TAP_RUN_SYNC_LIST":
                syncTapRun();
                break;
            // Connection, notify and handshake failures share one path; the message value is the
            // BleDevice that failed.
            case "CONNECTION_FAIL":
            case "NOTIFY_FAIL":
            case "EVENT_AUTH_CODE_SHAKE_HANDS_FAIL":
                if (isVisibleToUser() && DeviceSessionManager.getInstance().isUserLoggedIn()) {
                    BleDevice bleDevice = (BleDevice) message.getValue();
                    if (bleDevice == null) return;

                    // Checks whether the failed device is still in the grid, matching by MAC.
                    boolean isContainDevice = false;
                    for (BlueEqui blueEqui : mAdapter.getData()) {
                        if (TextUtils.equals(blueEqui.getMac(), bleDevice.getMac())) {
                            isContainDevice = true;
                            break;
                        }
                    }
                    // The connect record is dropped for any failed device, listed or not.
                    ConnectManager.Companion.getInstance().removeConnectRecord(bleDevice.getMac());
                    if (isContainDevice) {
                        BlueEqui mBlueEqui = DeviceSessionManager.getInstance().getSelectedEqui();

                        // A temp item of 0 means the user tapped a device in onItemClick and is
                        // waiting on its connection; -1 means nothing is pending.
                        int type = SharedPrefs.getTempItem();

                        // Only the failure of the device the user tapped gets handled here; a
                        // background auto-connect failure for another listed device changes
                        // nothing. For example, tapping device A then getting a failure for device
                        // B leaves A selected.
                        if (type == 0 && mBlueEqui != null && TextUtils.equals(bleDevice.getMac(), mBlueEqui.getMac())) {
                            FirebaseUtils.INSTANCE.getHOME().homeItemClick(DeviceSessionManager.getInstance().getSelectedEqui(), false);
                            // A cloud-configured Wi-Fi device gets a second route over the cloud
                            // once app init is done; connectWifiDevice then either subscribes or
                            // clears the selection itself, so this path returns early.
                            if (mBlueEqui.isWifiDevice() && mBlueEqui.isWifiConfig()) {
                                if (CaiApplication.getInstance().initDone) {
                                    connectWifiDevice(mBlueEqui.getMac(), mBlueEqui.getCloudName());
                                    return;
                                }
                            }
                            // Any other failure of the tapped device clears the selection and
                            // pending flag and tells the user.
                            DeviceSessionManager.getInstance().setSelectedEqui(null);
                            SharedPrefs.setTempItem(-1);
                            dismissConnectLoading();
                            ToastUtils.show(R.string.connect_fail_tip);
                        }
                    } else {
                        // A device no longer in the list has its connect attempt cancelled and the
                        // selection cleared, whichever device was selected.
                        BleManager.getInstance().cancelConnect(bleDevice.getMac());
                        DeviceSessionManager.getInstance().setSelectedEqui(null);
                        SharedPrefs.setTempItem(-1);
                    }
                }
                break;

            case "EVENT_LONG_CLICK_EDIT_NAME":
                // Opens the rename dialog for the first selected device only; the loop stops at
                // that device.
                for (BlueEqui item : mAdapter.getData()) {
                    if (item.isSelect()) {

                        FragmentManager fragmentManager = getChildFragmentManager();
                        EditNameDialog dialog = new EditNameDialog();
                        Bundle bundle = new Bundle();
                        bundle.putString("equipName", item.getName());
                        bundle.putInt("nametype", -5);
                        dialog.setArguments(bundle);
                        dialog.show(fragmentManager, "editNameDialog");
                        break;
                    }
                }
                break;

            // A pushed delete, a cancelled share or restored network makes a visible fragment
            // refetch the cloud device list and the shortcuts.
            case "EVENT_PUSH_DELETE_DEVICE":
            case "EVENT_PUSH_CANCEL_SHARE":
            case "MSG_EVENT_NET_AVAILABLE":
                if (isVisibleToUser()) {
                    WifiDeviceManager.getInstance().fetchDeviceList(null);

                    syncTapRun();
                }
                break;

            case "DELETE_DEVICE":
                // After a delete, the full device list now in the database is uploaded for stats.
                DeviceStatsUploader.getInstance().uploadOwnedDevices(DBManager.get().queryAllDevice());
                FirebaseUtils.INSTANCE.getHOME().homeItemDelete();

                break;
            case "equipmentdeitname":

                // The new name applies to every selected device. A cloud-configured Wi-Fi device
                // the user owns is renamed on the server first, and the local row and database
                // change only when that call succeeds; every other device is renamed locally at
                // once.
                String mName = message.getName();
                for (BlueEqui equi : mAdapter.getData()) {
                    if (equi.isSelect()) {
                        if (equi.isWifiDevice() && equi.isWifiConfig() && equi.getBelongsToMe()) {
                            showLoading("");
                            WifiDeviceManager.getInstance().updateWifiDeviceName(equi.getCloudName(), equi.getRealName(), mName, new ResultCallback<Boolean>() {
                                @Override
                                public void onSuccess(Boolean data) {
                                    dismissLoading();
                                    equi.setName(mName);
                                    DBManager.get().updateDevice(equi);
                                    mAdapter.updateItem(equi);
                                    ToastUtils.show(getString(R.string.modified_successfully));
                                }

                                @Override
                                public void onFailed(Exception e) {
                                    dismissLoading();
                                    ToastUtils.show(RequestHandler.getNetErrorMessage(e));
                                }
                            });
                        } else {
                            equi.setName(mName);
                            DBManager.get().updateDevice(equi);
                            mAdapter.updateItem(equi);
                            ToastUtils.show(getString(R.string.modified_successfully));
                        }
                    }
                }
                break;
            case "EVENT_WIFI_CHECK_SUBSCRIBE":
                // Subscribes to the selected device's cloud updates only while a tap is pending
                // and the device is a configured Wi-Fi device owned by the user, not yet
                // subscribed, with a cloud name. establishJump must also be set, which
                // connectWifiDevice does when the cloud check returns type 1.
                if (isVisibleToUser() && SharedPrefs.getTempItem() == 0) {
                    BlueEqui mBlueEqui = DeviceSessionManager.getInstance().getSelectedEqui();
                    if (mBlueEqui != null && mBlueEqui.isWifiDevice() && mBlueEqui.isWifiConfig() &&
                            mBlueEqui.getBelongsToMe() && !mBlueEqui.isSubscribe() && !TextUtils.isEmpty(mBlueEqui.getCloudName())) {
                        if (SharedPrefs.getBooleanValue("establishJump")) {
                            WifiDeviceManager.getInstance().subscribeDevice(mBlueEqui.getCloudName());
                        }
                    }
                }
                break;

            case "EVENT_PUSH_ONLINE_OFFLINE":
                if (isVisibleToUser()) {
                    // Matches the push to a row by cloud name and updates only the first match; an
                    // online flag of 1 means online, any other value offline. The state is also
                    // written to the database.
                    MsgDeviceState bean = (MsgDeviceState) message.getValue();
                    int size = mAdapter.getData().size();
                    for (int i = 0; i < size; i++) {
                        BlueEqui equi = mAdapter.getData().get(i);
                        if (equi.getCloudName() != null && TextUtils.equals(equi.getCloudName(), bean.getDeviceName())) {
                            equi.setWifiOnline(bean.getOnlineOffline() == 1);
                            DBManager.get().updateDevice(equi);
                            mAdapter.updateItem(i);
                            break;
                        }
                    }
                }
                break;

            case "EVENT_PUSH_ON_OFF":
                if (isVisibleToUser()) {
                    MsgDeviceState bean = (MsgDeviceState) message.getValue();
                    int size = mAdapter.getData().size();
                    for (int i = 0; i < size; i++) {
                        BlueEqui equi = mAdapter.getData().get(i);
                        if (equi.getCloudName() != null && TextUtils.equals(equi.getCloudName(), bean.getDeviceName())) {
                            // A BLE-connected device skips the cloud on/off push, so its row keeps
                            // the state it already has.
                            if (BleManager.getInstance().isConnected(equi.getMac())) {
                                LogUtil.log("DayBetter", "设备蓝牙连接，忽略云端开关推送");
                                break;
                            }
                            equi.setSwitchStatus(bean.getOnOff());
                            DBManager.get().updateDevice(equi);
                            mAdapter.updateItem(i);
                            break;
                        }
                    }
                }
                break;

            case "EVENT_CANCEL_DEVICE_LONG_CLICK":
                // Leaving multi-select mode clears every selection, re-enables banner clicks and
                // pull-to-refresh, and redraws all rows.
                showLongClickMenu = false;
                adBannerAdapter.setEnableClick(true);
                mAdapter.setLongClick(false);
                for (BlueEqui equi : mAdapter.getData()) {
                    equi.setSelect(false);
                }
                mAdapter.notifyDataSetChanged();
                mBinding.refreshLayout.setEnableRefresh(true);
                break;
            case "EVENT_DEVICE_LONG_CLICK":
                // Entering multi-select mode; pull-to-refresh is turned off so a refresh cannot
                // run during selection.
                showLongClickMenu = true;
                adBannerAdapter.setEnableClick(false);
                mAdapter.setLongClick(true);
                mAdapter.notifyDataSetChanged();
                mBinding.refreshLayout.setEnableRefresh(false);
                break;
            case "EVENT_DEVICE_SELECT_ALL":
                // The value is the select-all flag; rows without a filter are the placeholder and
                // are never selected.
                Boolean isSelect = (Boolean) message.getValue();
                for (BlueEqui equi : mAdapter.getData()) {
                    // 跳过没有 filter 的占位项
                    if (equi.getFilter() != null) {
                        equi.setSelect(isSelect);
                    }
                }

                mAdapter.notifyDataSetChanged();
                BlueMessage blueMessage = new BlueMessage("EVENT_UPDATE_SELECT_NUM");

                // The count sent back is 1 when the grid holds one device plus the placeholder,
                // for example [lamp, placeholder] gives 1 instead of 2; otherwise it is the full
                // row count. arg1 carries the select-all flag.
                if (isSelect) {
                    if (mAdapter.getData().size() == 2 && mAdapter.getData().get(1).getFilter() == null) {
                        blueMessage.setValue(1);

                    } else {
                        blueMessage.setValue(mAdapter.getData().size());

                    }
                } else {
                    blueMessage.setValue(0);
                }
                blueMessage.setArg1(isSelect);
                EventBus.getDefault().post(blueMessage);

                break;
            case "EVENT_LONG_CLICK_DELETE_DEVICE":
                // Selected devices are split in two: cloud-configured Wi-Fi devices go to a cloud
                // delete by group id, with their names gathered in fail for an error message; all
                // others are deleted locally.
                List<Long> cloudGroupIds = new ArrayList<>();
                List<BlueEqui> blueEquis = new ArrayList<>();

                StringBuilder fail = new StringBuilder();

                for (BlueEqui equi : mAdapter.getData()) {
                    if (equi.isSelect()) {
                        if (equi.isWifiDevice() && equi.isWifiConfig()) {
                            cloudGroupIds.add(equi.getCloudGroupId());
                            fail.append(equi.getName() + ",");
                        } else {
                            blueEquis.add(equi);
                        }
                    }
                }

                // With nothing selected, no confirm dialog is shown.
                if (cloudGroupIds.isEmpty() && blueEquis.isEmpty()) {
                    break;
                }

                String tip1 = getString(R.string.delete_select_device_tip);
                String tip2 = getString(R.string.delete_device_desc_about_state);
                String cancel = getString(R.string.cancel);
                String ok = getString(R.string.yes);

                // Tells the dialog whether only cloud devices are being deleted.
                boolean isOnlyCloudIds = !cloudGroupIds.isEmpty() && blueEquis.isEmpty();

                DialogUtils.INSTANCE.showConfirmDialogWithTitle(CaiApplication.getInstance().getCurrentActivity(), tip1, tip2, cancel, ok, isOnlyCloudIds, () -> {
                    // This callback does nothing; the deletion path is in the second callback.
                    return null;
                }, () -> {
                    // When any cloud devices are selected, the local deletion of the others waits
                    // for the cloud call to finish.
                    if (!cloudGroupIds.isEmpty()) {
                        showLoading();
                        if (fail.length() > 0) {
                            // Drops the trailing comma, so "Lamp,Strip," becomes "Lamp,Strip" in
                            // the failure message.
                            fail.deleteCharAt(fail.length() - 1);
                        }

                        WifiDeviceManager.getInstance().deleteWifiDevices(cloudGroupIds, result -> {
                            dismissLoading();
                            // Non-cloud selected devices are removed here first;
                            // deleteSelectBleDevice skips cloud-configured Wi-Fi rows, so those
                            // are handled by the branches below.
                            deleteSelectBleDevice();

                            // On failure the cloud devices stay in the list and their names are
                            // shown in a dialog.
                            if (Boolean.FALSE.equals(result)) {
                                DialogUtils.INSTANCE.showKnowDialog(requireActivity(), String.format(Locale.US, getString(R.string.delete_devices_fail), fail));

                                if (!blueEquis.isEmpty()) {
                                    deleteSelectBleDevice();
                                }
                            } else {
                                // On success the selected cloud-configured rows are removed here,
                                // with their BLE link closed and their database and connect
                                // records deleted; per-device preferences are reset for every
                                // selected row.
                                Iterator<BlueEqui> iterator = mAdapter.getData().iterator();
                                while (iterator.hasNext()) {
                                    BlueEqui equi = iterator.next();
                                    if (equi.isSelect()) {
                                        if (equi.isWifiDevice()) {
                                            SharedPrefs.setFirstUseWifiDevice(equi.getMac());
                                        }
                                        if (PidUtil.INSTANCE.isP048(equi.getFilter().getDeviceMoldPid())) {
                                            SharedPrefs.clearSfP048PixelConfirm(equi.getMac());
                                        }

                                        if (equi.isWifiDevice() && equi.isWifiConfig()) {
                                            iterator.remove();
                                            if (BleManager.getInstance().isConnected(equi.getMac())) {
                                                BleManager.getInstance().disconnect(equi.getMac());
                                            }

                                            DBManager.get().deleteDevice(equi);
                                            ConnectManager.Companion.getInstance().deleteDevice(equi.getMac());
                                        }

                                        if (equi.isColorTV()) {
                                            SharedPrefs.setSfIsFirstUsingColorTv(true, equi.getMac());
                                        }
                                    }
                                }
                                mAdapter.notifyDataSetChanged();
                                if (!blueEquis.isEmpty()) {
                                    deleteSelectBleDevice();
                                }
                                ToastUtils.show(R.string.delete_success);
                            }

                            // Whichever the result, other screens are told a device was deleted
                            // and the scan cache is cleared; an empty list ends multi-select mode,
                            // otherwise the new selection count is posted.
                            EventBus.getDefault().post(new BlueMessage("delectequip"));
                            BlueScanTask.INSTANCE.clearCache();

                            if (mAdapter.getData().isEmpty()) {
                                EventBus.getDefault().post(new BlueMessage("EVENT_CANCEL_DEVICE_LONG_CLICK"));
                            } else {
                                int selectNum = mAdapter.selectNum();
                                EventBus.getDefault().post(new BlueMessage("EVENT_UPDATE_SELECT_NUM", selectNum));
                            }
                        });
                        return null;
                    }

                    // Path with only non-cloud devices selected: deleted locally with no network
                    // call, then the same follow-up messages.
                    if (!blueEquis.isEmpty()) {
                        deleteSelectBleDevice();

                        EventBus.getDefault().post(new BlueMessage("delectequip"));
                        BlueScanTask.INSTANCE.clearCache();
                        ToastUtils.show(R.string.delete_success);
                        if (mAdapter.getData().isEmpty()) {
                            EventBus.getDefault().post(new BlueMessage("EVENT_CANCEL_DEVICE_LONG_CLICK"));
                        } else {
                            int selectNum = mAdapter.selectNum();
                            EventBus.getDefault().post(new BlueMessage("EVENT_UPDATE_SELECT_NUM", selectNum));
                        }
                    }
                    return null;
                });
                break;
            case "EVENT_UPDATE_DEVICE_LIST_ON_OFF":
                if (isVisibleToUser()) {
                    // Copies the switch status onto the first row with the same MAC; the database
                    // is not written here.
                    BlueEqui blueEqui = (BlueEqui) message.getValue();
                    List<BlueEqui> data = mAdapter.getData();
                    int length = data.size();
                    for (int i = 0; i < length; i++) {
                        BlueEqui equi = data.get(i);
                        if (TextUtils.equals(equi.getMac(), blueEqui.getMac())) {
                            equi.setSwitchStatus(blueEqui.getSwitchStatus());
                            mAdapter.updateItem(i);
                            break;
                        }
                    }
                }
                break;

            case "EVENT_HOME_BANNER":
                // Reloads the banner from the cached init data.
                getHomeBanner();
                break;
            case "EVENT_TAP_RUN_ADD":
                TapRunBean tapRunBean = (TapRunBean) message.getValue();
                // Adds, removes or renames shortcut entries in tabRunList, then redraws the header
                // grid and shows or hides its row.
                tabRunList.add(tapRunBean);
                rvOneKey.getAdapter().notifyDataSetChanged();
                refreshOneKeyVisibility();
                break;
            case "EVENT_TAP_RUN_DELETE":
                long tapRunId = (Long) message.getValue();
                Iterator<TapRunBean> iterator = tabRunList.iterator();
                // Removes every entry with the given id, not just the first.
                while (iterator.hasNext()) {
                    TapRunBean bean = iterator.next();
                    if (bean.getTapToRunId() == tapRunId) {
                        iterator.remove();
                    }
                }
                rvOneKey.getAdapter().notifyDataSetChanged();
                refreshOneKeyVisibility();
                break;
            case "EVENT_TAP_RUN_UPDATE":
                TapRunBean mBean = (TapRunBean) message.getValue();
                // Only the name of the first entry with a matching id is copied.
                for (TapRunBean tapRun : tabRunList) {
                    if (tapRun.getTapToRunId() == mBean.getTapToRunId()) {
                        tapRun.setTapToRunName(mBean.getTapToRunName());
                        break;
                    }
                }
                rvOneKey.getAdapter().notifyDataSetChanged();
                refreshOneKeyVisibility();
                break;
            case "EVENT_CANCEL_BLE_CONNECT":
                if (isVisibleToUser()) {
                    // The value is the MAC whose connection the user cancelled; the pending
                    // selection is cleared only if it is that device.
                    String mac = (String) message.getValue();
                    LogUtil.log("DayBetter", "手动取消连接--" + mac);
                    BlueEqui equi = DeviceSessionManager.getInstance().getSelectedEqui();
                    if (equi != null && TextUtils.equals(mac, equi.getMac())) {
                        DeviceSessionManager.getInstance().setSelectedEqui(null);
                        SharedPrefs.setTempItem(-1);
                    }
                }
                break;

            case "BLE_OFF":
                // Bluetooth off: all pending connections are cancelled, even while hidden; rows
                // redraw only when visible.
                ConnectManager.Companion.getInstance().cancelAll();
                if (isVisibleToUser()) {
                    mAdapter.notifyDataSetChanged();
                }
                break;
            case "BLE_ON":
                // Bluetooth on: the "please open Bluetooth" tip is dismissed, and a visible
                // fragment with a logged-in user starts auto-connecting devices.
                if (bleNotOpenTipsDialog != null && bleNotOpenTipsDialog.isShowing()) {
                    bleNotOpenTipsDialog.dismiss();
                }
                if (isVisibleToUser() && DeviceSessionManager.getInstance().isUserLoggedIn()) {
                    ConnectManager.Companion.getInstance().autoConnectMaxCountDevice(true);
                }
                break;

            case "MSG_DISCONNECTED":
                // The value is the BleDevice that disconnected; the connect loading is dismissed
                // only when it is the selected device.
                BleDevice bleDevice = (BleDevice) message.getValue();
                if (isVisibleToUser()) {
                    if (DeviceSessionManager.getInstance().getSelectedEqui() != null && (DeviceSessionManager.getInstance().getSelectedEqui().getMac()).equals(bleDevice.getMac())) {
                        dismissConnectLoading();
                    }
                    ConnectManager.Companion.getInstance().removeConnectRecord(bleDevice.getMac());
                    BlueScanTask.INSTANCE.clearCache();
                }
                // The row is redrawn even when hidden, and only when the returned index lies
                // inside the data list.
                int itemIndex = mAdapter.findItem(bleDevice.getMac());
                if (itemIndex >= 0 && itemIndex < mAdapter.getData().size()) {
                    mAdapter.updateItem(itemIndex);
                }
                break;

            case "MSG_EVENT_NET_UNAVAILABLE":
                // Network loss marks every Wi-Fi device offline in memory only; the database keeps
                // the old state.
                List<BlueEqui> devices = mAdapter.getData();
                int deviceCount = devices.size();
                for (int i = 0; i < deviceCount; i++) {
                    BlueEqui equi = devices.get(i);
                    if (equi.isWifiDevice()) {
                        equi.setWifiOnline(false);
                    }
                }
                mAdapter.notifyDataSetChanged();
                break;

            case "SHAKE_SUCCESS":
                if (isVisibleToUser() && DeviceSessionManager.getInstance().isUserLoggedIn()) {
                    // After a successful handshake the light properties are read only when no tap
                    // is pending, using the P01B command for that pid. The row then gets the
                    // device's signal strength.
                    BlueEqui blueEqui = (BlueEqui) message.getValue();
                    int tempItem = SharedPrefs.getTempItem();
                    if (tempItem == -1) {
                        if (PidUtil.INSTANCE.isP01B(blueEqui.getFilter().getDeviceMoldPid())) {
                            AppCommandUtils.INSTANCE.readP01BLightProperty(blueEqui.getMac());
                        } else {
                            AppCommandUtils.INSTANCE.readLightProperty(blueEqui.getMac());
                        }
                    }

                    for (BlueEqui equi : mAdapter.getData()) {
                        if (TextUtils.equals(equi.getMac(), blueEqui.getMac())) {
                            equi.setMRssi(blueEqui.getMRssi());
                            mAdapter.updateItem(equi);
                            break;
                        }
                    }
                }
                break;

            case "MSG_SHOW_LOADING":
                if (isVisibleToUser()) {
                    showLoading("");
                }
                break;

            case "MSG_DISMISS_LOADING":
                dismissLoading();
                break;

            case "MSG_EVENT_SUBSCRIBE_FAIL":
                // Cloud subscribe failure: connect loading is dismissed; if a tap is pending and
                // the selected device has no BLE link, the pending flag and establishJump are
                // reset and the user is told.
                dismissConnectLoading();
                if (isVisibleToUser() && SharedPrefs.getTempItem() == 0) {
                    if (DeviceSessionManager.getInstance().isUserLoggedIn()) {
                        BlueEqui mBlueEqui = DeviceSessionManager.getInstance().getSelectedEqui();
                        if (mBlueEqui != null && !BleManager.getInstance().isConnected(mBlueEqui.getMac())) {
                            SharedPrefs.setTempItem(-1);
                            SharedPrefs.setBooleanValue("establishJump", false);
                            ToastUtils.show(R.string.connect_fail_tip);
                        }
                    }
                }
                break;
        }
    }

    @Override
    public FragmentEquipmentBinding initViewBinding(@NonNull LayoutInflater inflater) {
        return FragmentEquipmentBinding.inflate(inflater);
    }

    /**
     * Handles the device sync message by reloading the grid with isSyncServer true, which clears
     * the scan cache and passes false to autoConnectMaxCountDevice.
     */
    @Override
    public void onEvent(EventBusMessage message) {
        super.onEvent(message);
        switch (message.getMessage()) {
            case "MSG_EVENT_SYNC_DEVICE":
                if (isVisibleToUser()) {
                    refreshDevice(true);
                }
                break;
        }
    }

    /**
     * Asks the cloud for the device's state. Own and bind both 1 with type 1 sets establishJump
     * and subscribes; own and bind 1 with another type clears the selection with the 1031 message;
     * null data or any other case clears the selection with the generic failure toast.
     */
    private void connectWifiDevice(String mac, String cloudId) {
        WifiDeviceManager.getInstance().checkDeviceState(this, mac, new RequestCallback<CheckWifiDeviceBean>() {
            @Override
            public void result(@Nullable CheckWifiDeviceBean data) {
                if (data != null) {
                    if (data.getIsOwn() == 1 && data.getIsBind() == 1) {
                        if (data.getIsType() == 1) {
                            SharedPrefs.setBooleanValue("establishJump", true);
                            WifiDeviceManager.getInstance().subscribeDevice(cloudId);
                        } else {
                            DeviceSessionManager.getInstance().setSelectedEqui(null);
                            SharedPrefs.setTempItem(-1);
                            dismissConnectLoading();
                            ToastUtils.show(R.string.net_error_tip_1031);
                        }
                        return;
                    }
                }
                SharedPrefs.setTempItem(-1);
                DeviceSessionManager.getInstance().setSelectedEqui(null);
                dismissConnectLoading();
                ToastUtils.show(R.string.connect_fail_tip);
            }
        });
    }

    /**
     * Removes selected devices that are not cloud-configured Wi-Fi from the list and the database,
     * closing any BLE link. Preference resets run for every selected row, including the cloud ones
     * that stay.
     */
    private void deleteSelectBleDevice() {
        // The iterator is used so rows can be removed while looping over the adapter's own list.
        Iterator<BlueEqui> iterator = mAdapter.getData().iterator();
        while (iterator.hasNext()) {
            BlueEqui equi = iterator.next();
            if (equi.isSelect()) {
                if (equi.isWifiDevice()) {
                    SharedPrefs.setFirstUseWifiDevice(equi.getMac());
                }
                if (PidUtil.INSTANCE.isP048(equi.getFilter().getDeviceMoldPid())) {
                    SharedPrefs.clearSfP048PixelConfirm(equi.getMac());
                }

                // Cloud-configured Wi-Fi rows stay; they are removed only after the cloud delete
                // succeeds.
                if (equi.isWifiDevice() && equi.isWifiConfig()) {
                    continue;
                }
                iterator.remove();
                if (BleManager.getInstance().isConnected(equi.getMac())) {
                    BleManager.getInstance().disconnect(equi.getMac());
                }

                DBManager.get().deleteDevice(equi);
                ConnectManager.Companion.getInstance().deleteDevice(equi.getMac());
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Shows the banner only when the cached init data has ads; looping is enabled only when there
     * are two or more, and the header is hidden when the data or its list is null or empty.
     */
    private void getHomeBanner() {
        AppInitApi.AppInitBean dataInfo = AppInitRequest.Companion.getInstance().getDataInfo();
        if (dataInfo != null && dataInfo.getAdList() != null && !dataInfo.getAdList().isEmpty()) {
            clBanner.setVisibility(View.VISIBLE);
            homeBanner.setCanLoop(dataInfo.getAdList().size() > 1);
            homeBanner.refreshData(dataInfo.getAdList());
        } else {
            clBanner.setVisibility(View.GONE);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        // Starts the connect scan hook; onDestroy removes it.
        ConnectManager.Companion.getInstance().addConnectScan();
        permissionTipsDialog = new PermissionTipsDialog();
        permissionDenialTipsDialog = new PermissionDenialTipsDialog();
        // Pull-to-refresh fetches the cloud device list and ends the refresh on both success and
        // failure, then resyncs the shortcuts separately.
        mBinding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            WifiDeviceManager.getInstance().fetchDeviceList(new ResultCallback<List<CloudDeviceBean>>() {
                @Override
                public void onSuccess(List<CloudDeviceBean> data) {
                    mBinding.refreshLayout.finishRefresh();
                }

                @Override
                public void onFailed(Exception e) {
                    mBinding.refreshLayout.finishRefresh();
                }
            });
            syncTapRun();
        });
        GridLayoutManager manager = new GridLayoutManager(mContext, 2);
        mBinding.equipmentRecycler.setNestedScrollingEnabled(false);
        mBinding.equipmentRecycler.setHasFixedSize(true);
        mBinding.equipmentRecycler.setLayoutManager(manager);
        // With no item animator, updateItem calls redraw rows without change animations.
        mBinding.equipmentRecycler.setItemAnimator(null);
        new DividerBuilder(getActivity()).color(Color.TRANSPARENT).size(ScreenUtil.dpToPx(4)).build().addTo(mBinding.equipmentRecycler);
        mAdapter = new DeviceListAdapter(getActivity(), onRecyclerViewItemClickListener);
        mBinding.equipmentRecycler.setAdapter(mAdapter);

        // The header holds the banner and shortcut grid and is added above the device rows.
        View headView = LayoutInflater.from(mContext).inflate(R.layout.item_one_key_header, null);
        homeBanner = headView.findViewById(R.id.home_banner);
        clBanner = headView.findViewById(R.id.cl_banner);
        ivCloseBanner = headView.findViewById(R.id.ivClose);
        viewOneKey = headView.findViewById(R.id.viewOneKey);
        homeBanner.setAdapter(adBannerAdapter).create();
        // The close and add actions in the header do nothing in multi-select mode.
        ViewUtils.setPerViewClick(ivCloseBanner, view -> {
            if (!showLongClickMenu) {
                clBanner.setVisibility(View.GONE);
            }
        });
        ViewUtils.setPerViewClick(headView.findViewById(R.id.iv_one_key_add), view -> {
            if (!showLongClickMenu) {
                FirebaseUtils.INSTANCE.getHOME().homeAddOneKey();
                Bundle mBundle = new Bundle();
                mBundle.putBoolean("BUNDLE_KEY_IS_ADD", true);
                RouterUtil.Companion.getInstance().routerActivity(this, "automatic/oneKeyExecutionList", mBundle);
            }
        });
        rvOneKey = headView.findViewById(R.id.rv_one_key);
        new DividerBuilder(getActivity()).color(Color.TRANSPARENT).size(30).build().addTo(rvOneKey);
        rvOneKey.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        // OneKeyAdapter gets tabRunList itself, so changes to the list show after a notify.
        rvOneKey.setAdapter(new OneKeyAdapter(EquipmentFragment.this, getActivity(), tabRunList));

        mAdapter.addHeaderView(headView);
        mAdapter.addChildClickViewIds(R.id.tvSwitchON);
        mAdapter.addChildClickViewIds(R.id.tvSwitchOFF);
        mAdapter.addChildClickViewIds(R.id.ivRefresh);
        // On and Off switch the device directly when it has a BLE link or is a configured, owned
        // and online cloud device; otherwise the tap falls back to onItemClick to connect, using
        // the row's icon for the transition. Nothing happens if the row has no view holder or
        // multi-select mode is on.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            BlueEqui item = mAdapter.getItem(position);
            if (!showLongClickMenu) {
                if (view.getId() == R.id.tvSwitchON) {
                    if (BleManager.getInstance().isConnected(item.getMac()) || (item.isWifiConfig() && item.getBelongsToMe() && item.isWifiOnline())) {
                        switchSocket(item, (byte) 1);
                    } else {
                        RecyclerView.ViewHolder holder = mBinding.equipmentRecycler.findViewHolderForAdapterPosition(position);
                        if (holder != null) {
                            onItemClick(item, position, holder.itemView.findViewById(R.id.iv_device));
                        }
                    }
                } else if (view.getId() == R.id.tvSwitchOFF) {
                    if (BleManager.getInstance().isConnected(item.getMac()) || (item.isWifiConfig() && item.getBelongsToMe() && item.isWifiOnline())) {
                        switchSocket(item, (byte) 0);
                    } else {
                        RecyclerView.ViewHolder holder = mBinding.equipmentRecycler.findViewHolderForAdapterPosition(position);
                        if (holder != null) {
                            onItemClick(item, position, holder.itemView.findViewById(R.id.iv_device));
                        }
                    }
                } else if (view.getId() == R.id.ivRefresh) {
                    refreshThermometer(view, item);
                }
            }
        });
        ViewUtils.setPerViewClick(mBinding.tvSearch, view -> RouterUtil.Companion.getInstance().routerActivity(this, "app/singleAddDevice"));
        refreshOneKeyVisibility();
    }

    /**
     * Marks a tap as pending (temp item 0), clears any group, stamps the control time, clears the
     * new-device badge and stores the device as selected before connecting. A connected device
     * opens its control page directly; otherwise Android 12 and later need the nearby-device
     * permissions first.
     */
    private void onItemClick(BlueEqui blueEqui, int itemPosition, AppCompatImageView deviceIcon) {
        LogUtil.log("DayBetter", "==列表点击--" + blueEqui.getName() + "---" + blueEqui.getMac());
        SharedPrefs.setTempItem(0);
        DeviceSessionManager.getInstance().setGroup(null);
        blueEqui.setRecentlyControlTime(System.currentTimeMillis());
        if (blueEqui.getNewDevice()) {
            blueEqui.setNewDevice(false);
            mAdapter.updateItem(itemPosition);
        }
        DBManager.get().updateDevice(blueEqui);
        DeviceSessionManager.getInstance().setSelectedEqui(blueEqui);

        if (BleManager.getInstance().isConnected(blueEqui.getMac())) {
            RouterUtil.Companion.getInstance().routerActivity(this, ProtocolManager.Companion.getControlPath(blueEqui));
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                final String[] permissions = new String[]{
                        Manifest.permission.BLUETOOTH_SCAN,
                        Manifest.permission.BLUETOOTH_ADVERTISE,
                        Manifest.permission.BLUETOOTH_CONNECT};
                PermissionUtils.getInstance().requestPermissionsFromFragment(this,
                        // 申请的权限全部允许后的回调
                        () -> toConnectDeviceActivity(blueEqui, itemPosition, deviceIcon),
                        // 当某个权限被拒绝时
                        () -> permissionDenialTipsDialog.showWithTitle(getChildFragmentManager(), getString(R.string.permission_nearby_devices)),
                        // 权限请求前的提示的回调
                        () -> {
                            permissionTipsDialog.show(getChildFragmentManager(), getString(R.string.request_blue_scan_permission), getString(R.string.blue_scan_desc));
                            // 请求权限
                            PermissionUtils.getInstance().getRxPermissionsForFragment(this).request(permissions).subscribe(granted -> {
                                if (granted) {
                                    toConnectDeviceActivity(blueEqui, itemPosition, deviceIcon);
                                } else {
                                    permissionDenialTipsDialog.showWithTitle(getChildFragmentManager(), getString(R.string.permission_nearby_devices));
                                }
                                permissionTipsDialog.dismissTips();
                            });
                        },
                        // 权限已经通过后的回调
                        () -> {
                        }, permissions);
            } else {
                toConnectDeviceActivity(blueEqui, itemPosition, deviceIcon);
            }
        }
    }

    /**
     * Rebuilds the grid from the database. isSyncServer true clears the scan cache and makes the
     * auto-connect argument false; false leaves the cache and passes true.
     */
    private void refreshDevice(boolean isSyncServer) {
        List<BlueEqui> blueEquis = DBManager.get().queryAllDevice();

        // 湿度推送
        boolean hasHumiture = false;
        Iterator<BlueEqui> iterator = blueEquis.iterator();
        while (iterator.hasNext()) {
            BlueEqui bean = iterator.next();
            // Any cloud-configured humidity and temperature device makes one EVENT_HAS_HUMITURE
            // post after the loop.
            if (bean.isHumiture() && bean.isWifiConfig()) {
                hasHumiture = true;
            }

            // Before app init is done, Wi-Fi devices show offline since no cloud state has been
            // loaded.
            if (!CaiApplication.getInstance().initDone && bean.isWifiDevice()) {
                bean.setWifiOnline(false);
            }
            // Devices that need network setup but never finished it are removed from both the list
            // and the database.
            if (bean.isForceConfigNet() && !bean.isWifiConfig()) {
                iterator.remove();
                DBManager.get().deleteDevice(bean);
            }
        }

        if (hasHumiture) {
            EventBus.getDefault().post(new BlueMessage("EVENT_HAS_HUMITURE"));
        }

        if (blueEquis.isEmpty()) {
            mBinding.nullLayout.setVisibility(View.VISIBLE);
            mBinding.equipmentRecycler.setVisibility(View.GONE);
        } else {
            mBinding.nullLayout.setVisibility(View.GONE);
            mBinding.equipmentRecycler.setVisibility(View.VISIBLE);
        }

        // A single device gets a blank BlueEqui appended, except in the Russian locale; other code
        // treats a second row with a null filter as this placeholder.
        if (blueEquis.size() == 1 && !AppUtils.INSTANCE.isRussian()) {
            blueEquis.add(new BlueEqui());
        }

        mAdapter.getData().clear();
        mAdapter.getData().addAll(blueEquis);
        mAdapter.notifyDataSetChanged();

        if (isSyncServer) {
            BlueScanTask.INSTANCE.clearCache();
        }

        if (mAdapter.getData().isEmpty()) {
            return;
        }

        // Auto-connect runs only with Bluetooth on, Bluetooth permission granted and a logged-in
        // user; otherwise it is only logged.
        if (BleManager.getInstance().isBlueEnable()) {
            if (PermissionUtils.hasBluetoothPermission(CaiApplication.getInstance())) {
                if (DeviceSessionManager.getInstance().isUserLoggedIn()) {
                    ConnectManager.Companion.getInstance().autoConnectMaxCountDevice(!isSyncServer);
                } else {
                    LogUtil.loge("DayBetter", "用户未登录....");
                }
            } else {
                LogUtil.loge("DayBetter", "缺少相关权限，不自动连接");
            }
        }
    }

    /**
     * Hides the shortcut row when no shortcuts exist.
     */
    private void refreshOneKeyVisibility() {
        if (tabRunList.isEmpty()) {
            viewOneKey.setVisibility(View.GONE);
        } else {
            viewOneKey.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Spins the refresh icon for 500 ms and fetches humidity and temperature from the cloud by
     * cloud name; null data leaves the row unchanged.
     */
    private void refreshThermometer(View view, BlueEqui blueEqui) {
        AnimUtils.INSTANCE.executeReverseAnim(view, 500);
        HumitureRequest.INSTANCE.getHomePageData(this, blueEqui.getCloudName(), data -> {
            if (data != null) {
                blueEqui.setDeviceHumi(data.getHumi());
                blueEqui.setDeviceTemp(data.getTemp());
                blueEqui.setTempC(data.isTempC());
                DBManager.get().updateDevice(blueEqui);
                mAdapter.updateItem(blueEqui);
            }
        });
    }

    /**
     * With a BLE link the command goes over BLE and local state updates at once; an owned,
     * configured Wi-Fi device is also told over the cloud with an empty payload and no callback.
     * Without a link, sockets and owned configured devices send a hex frame packed from 0x11 and
     * the code through the cloud, and local state changes only on success; other devices get
     * nothing.
     */
    private void switchSocket(BlueEqui blueEqui, byte code) {
        if (BleManager.getInstance().isConnected(blueEqui.getMac())) {
            if (PidUtil.INSTANCE.isP01B(blueEqui.getFilter().getDeviceMoldPid())) {
                AppCommandUtils.INSTANCE.switchP01BDevice(blueEqui.getMac(), code);
            } else {
                AppCommandUtils.INSTANCE.switchDevice(blueEqui.getMac(), code);
            }
            blueEqui.setSwitchStatus(code);
            DBManager.get().updateDevice(blueEqui);
            mAdapter.updateItem(blueEqui);
            if (blueEqui.isWifiDevice() && blueEqui.isWifiConfig() && blueEqui.getBelongsToMe()) {
                if (blueEqui.isSocket()) {
                    SocketRequestUtil.INSTANCE.switchSocket(this, blueEqui.getCloudDeviceId(), "", code, null);
                } else {
                    DeviceListUtils.switchDevice(blueEqui.getCloudDeviceId(), "", code, null);
                }
            }
        } else {
            if (blueEqui.isSocket()) {
                showLoading();
                byte[] send = BleDataUtils.INSTANCE.pack((byte) 0x11, code);
                String stringData = BluetoothByteUtils.bytesToHex(send);
                SocketRequestUtil.INSTANCE.switchSocket(this, blueEqui.getCloudDeviceId(), stringData, code, success -> {
                    dismissLoading();
                    if (success != null && success) {
                        ToastUtils.show(getString(R.string.operation_successfully));
                        blueEqui.setSwitchStatus(code);
                        DBManager.get().updateDevice(blueEqui);
                        mAdapter.updateItem(blueEqui);
                    } else {
                        ToastUtils.show(R.string.request_error_common_tip);
                    }
                });
            } else {
                if (blueEqui.isWifiConfig() && blueEqui.getBelongsToMe()) {
                    showLoading();
                    byte[] send = BleDataUtils.INSTANCE.pack((byte) 0x11, code);
                    String stringData = BluetoothByteUtils.bytesToHex(send);
                    DeviceListUtils.switchDevice(blueEqui.getCloudDeviceId(), stringData, code, success -> {
                        dismissLoading();
                        if (Boolean.TRUE.equals(success)) {
                            ToastUtils.show(getString(R.string.operation_successfully));
                            blueEqui.setSwitchStatus(code);
                            DBManager.get().updateDevice(blueEqui);
                            mAdapter.updateItem(blueEqui);
                        } else {
                            ToastUtils.show(R.string.request_error_common_tip);
                        }
                    });
                }
            }
        }
    }

    /**
     * Replaces the shortcut list with the server list on success; on failure the old list stays
     * and the error is only printed.
     */
    private void syncTapRun() {
        TapRunManager.getInstance().getTapRunList(new ResultCallback<List<TapRunBean>>() {
            @Override
            public void onSuccess(List<TapRunBean> tapRunBeans) {
                tabRunList.clear();
                tabRunList.addAll(tapRunBeans);
                rvOneKey.getAdapter().notifyDataSetChanged();
                refreshOneKeyVisibility();
            }

            @Override
            public void onFailed(Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Opens the connect screen with a shared-element transition named from the device id; request
     * code 100 is read back in onActivityResult. A null icon only logs and opens nothing.
     */
    private void toConnectActivity(Activity activity, BlueEqui blueEqui, int itemPosition, AppCompatImageView deviceIcon) {
        if (deviceIcon != null) {
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, deviceIcon, "ITEM_IMAGE_ANIMATION_" + blueEqui.getId());
            Intent intent = new Intent(activity, ConnectDeviceActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("blueEqui", blueEqui);
            bundle.putInt("item_position", itemPosition);
            intent.putExtras(bundle);
            startActivityForResult(intent, 100, options.toBundle());
        } else {
            LogUtil.loge("toConnectActivity==>Shared element must not be null");
        }
    }

    private void toConnectDeviceActivity(BlueEqui blueEqui, int itemPosition, AppCompatImageView deviceIcon) {
        // Humidity and temperature devices skip the connect screen and go straight to their
        // control page.
        if (blueEqui.isHumiture()) {
            RouterUtil.Companion.getInstance().routerActivity(this, ProtocolManager.Companion.getControlPath(blueEqui));
        } else {
            AppCompatActivity activity = CaiApplication.getInstance().getCurrentActivity();
            if (BleManager.getInstance().isBlueEnable()) {
                toConnectActivity(activity, blueEqui, itemPosition, deviceIcon);
            } else { // 未开启蓝牙
                // With Bluetooth off, a cloud-configured Wi-Fi device can still connect over the
                // cloud, so it still opens the connect screen.
                if (blueEqui.isWifiDevice() && blueEqui.isWifiConfig()) {
                    toConnectActivity(activity, blueEqui, itemPosition, deviceIcon);
                    return;
                }

                // Any other device cannot connect, so the pending selection is cleared.
                DeviceSessionManager.getInstance().setSelectedEqui(null);
                SharedPrefs.setTempItem(-1);
                // The tip dialog is shown again only when no earlier one is still showing. BLE_ON dismisses it.
                if (bleNotOpenTipsDialog == null || !bleNotOpenTipsDialog.isShowing()) {
                    bleNotOpenTipsDialog = DialogUtils.INSTANCE.showKnowDialog(activity, activity.getString(R.string.please_open_blue));
                }
            }
        }
    }

    /**
     * Builds a separate fragment carrying the index under "position"; the fragment it is called on
     * is unchanged.
     */
    public EquipmentFragment newInstance(int index) {
        EquipmentFragment frag = new EquipmentFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", index);
        frag.setArguments(bundle);
        return frag;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The connect screen returns the row it was opened from; -1 means none was given and no
        // scroll happens.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK && data != null) {
            int returnPosition = data.getIntExtra("return_position", -1);
            if (returnPosition != -1) {
                mBinding.equipmentRecycler.scrollToPosition(returnPosition);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Undoes the addConnectScan call made in initView.
        ConnectManager.Companion.getInstance().removeConnectScan();
        super.onDestroy();
    }

    /**
     * 处理 Fragment Hide / Show
     */
    @Override
    public void onInvisible() {
        super.onInvisible();
        // Scan results are ignored while hidden; onVisible turns them back on.
        ConnectManager.Companion.getInstance().ignoreScan(true);

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView needs the view binding, so it runs after the base class has set up the view.
        initView();
    }

    @Override
    public void onVisible() {
        super.onVisible();
        ConnectManager.Companion.getInstance().ignoreScan(false);

        // Each show clears the BLE scan cache and the selected Wi-Fi scan info.
        BlueScanTask.INSTANCE.clearCache();
        WifiScanUtil.getInstance().setSelectedInfo(null);
    }

    @Override
    public void onVisibleExceptFirst() {
        super.onVisibleExceptFirst();
        // Reloads 300 ms after becoming visible again. The reload is skipped in multi-select mode,
        // since refreshDevice replaces the adapter's data with fresh database rows.
        ThreadUtils.runDelayed(new Runnable() {
            @Override
            public void run() {
                BlueScanTask.INSTANCE.clearCache();
                if (!showLongClickMenu) {
                    refreshDevice(false);
                    WifiDeviceManager.getInstance().fetchDeviceList(null);
                    syncTapRun();
                }
            }
        }, 300);
    }

    @Override
    public void onVisibleFirst() {
        super.onVisibleFirst();
        // The first show also loads the banner, which later shows leave to EVENT_HOME_BANNER.
        refreshDevice(false);
        WifiDeviceManager.getInstance().fetchDeviceList(null);
        syncTapRun();
        getHomeBanner();
    }

    /**
     * Row clicks open the device normally and toggle its selection in multi-select mode.
     */
    private final OnRecyclerViewItemClickListener onRecyclerViewItemClickListener = new OnRecyclerViewItemClickListener() {
        @Override
        public void onItemClick(int position, RecyclerView.ViewHolder holder) {
            BlueEqui item = mAdapter.getItem(position);
            if (!showLongClickMenu) { //正常点击
                AppCompatImageView deviceIcon = holder.itemView.findViewById(R.id.iv_device);
                EquipmentFragment.this.onItemClick(item, position, deviceIcon);
            } else {
                item.setSelect(!item.isSelect());
                mAdapter.updateItem(position);
                // arg1 is the select-all state. With [lamp, placeholder] it is the lamp's own
                // selection; otherwise it is true only when the count equals the row count, for
                // example 3 of 3 selected.
                int selectNum = mAdapter.selectNum();
                BlueMessage msg = new BlueMessage("EVENT_UPDATE_SELECT_NUM", selectNum);
                // 只有一个设备和占位项时
                if (mAdapter.getData().size() == 2 && mAdapter.getData().get(1).getFilter() == null) {
                    msg.setArg1(item.isSelect());
                } else {
                    msg.setArg1(selectNum == mAdapter.getData().size());
                }

                EventBus.getDefault().post(msg);
            }
        }

        @Override
        public void onItemLongClick(int position, RecyclerView.ViewHolder holder) {
            // A long press selects the pressed row, then enters multi-select mode by event and
            // posts the count with the same select-all rule as a normal tap.
            BlueEqui item = mAdapter.getItem(position);
            item.setSelect(!item.isSelect());

            mAdapter.updateItem(position);
            EventBus.getDefault().post(new BlueMessage("EVENT_DEVICE_LONG_CLICK"));
            int selectNum = mAdapter.selectNum();
            BlueMessage msg = new BlueMessage("EVENT_UPDATE_SELECT_NUM", selectNum);
            // 只有一个设备和占位项时
            if (mAdapter.getData().size() == 2 && mAdapter.getData().get(1).getFilter() == null) {
                msg.setArg1(item.isSelect());
            } else {
                msg.setArg1(selectNum == mAdapter.getData().size());
            }
            EventBus.getDefault().post(msg);
        }

        @Override
        public void onIdle() {
        }
    };
}
