/*
 * Keeps one shared session for the app: the logged-in user, the selected device, the active group,
 * the group's reply device and the device filter list. It also drives every BLE link to the
 * devices. A connection runs in a fixed order: connectDevice, then onConnectSuccess, then
 * negotiateMtu, then enableNotify, then the first handshake timer. After that, onFirstHandShake
 * starts the second handshake timer, and onAuthCodeResult or onAuthResult ends in
 * onShakeHandsSuccess. Incoming notifications pass through onDataReceived, which checks the frame
 * and sends it to the handshake handlers, EventBus events or the device's protocol parser,
 * depending on frame type and the mode returned by SharedPrefs.getTempItem(). Outgoing commands go
 * through ProtocolManager.judgeType, which picks either a cloud send through WifiDeviceManager or
 * BLE writes queued in SendQueue. Handshake timers are kept per MAC in shakeTasks and authTasks,
 * beside one shared authTimeout watchdog.
 */
package com.th.common.utils;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.text.TextUtils;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleMtuChangedCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.data.BleDeviceFilter;
import com.clj.fastble.exception.Ble257Exception;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.exception.TimeoutException;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.th.common.CaiApplication;
import com.th.common.R;
import com.th.common.bean.BlueEqui;
import com.th.common.bean.BlueMessage;
import com.th.common.bean.EquipeGroupBean;
import com.th.common.bean.EventBusMessage;
import com.th.common.bean.SortDeviceBean;
import com.th.common.bean.AppVersionBean;
import com.th.common.bean.UserBean;
import com.th.common.command.AppCommandUtils;
import com.th.common.ext.ValueExtKt;
import com.th.common.protocol.ProtocolManager;
import com.th.common.storage.DBManager;
import com.th.common.utils.logger.LogUploader;
import com.th.common.utils.wifi.NewConfigNetUtil;
import com.th.common.utils.wifi.WifiDeviceManager;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import io.reactivex.rxjava3.disposables.Disposable;

import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import org.greenrobot.eventbus.EventBus;
import io.reactivex.rxjava3.core.Observable;

/**
 * Reached only through getInstance() or the static instance field. Its fields are read and written
 * from BLE callbacks, RxJava timer threads and UI callers, and none of the shown code takes a lock
 * around them.
 */
public class DeviceSessionManager {
    /**
     * One-byte status values compared with the first byte of a device reply. onWifiConfigStatus
     * and onWifiConnectState test RESULT_SUCCESS_FLAG and RESULT_OK against that byte.
     */
    public static final byte RESULT_OK = 0x00;
    public static final byte RESULT_SUCCESS_FLAG = 0x01;
    public static final byte RESULT_PENDING = 0x02;
    public static final byte RESULT_RETRY = 0x03;
    public static final byte RESULT_TIMEOUT = 0x04;
    public static final byte RESULT_REJECTED = 0x05;
    public static final byte RESULT_BUSY = 0x06;
    public static final byte RESULT_ABORT = 0x07;
    public static final byte RESULT_UNKNOWN = 0x08;
    public static final byte RESULT_CODE_9 = 0x09;

    /**
     * Command identifiers for outgoing packets. sendStatusQuery passes the literal 65, which is
     * the same value as CMD_QUERY_TYPE.
     */
    public static final byte CMD_QUERY_TYPE = 0x41;
    public static final byte CMD_SHAKE_STEP_1 = 0x01;
    public static final byte CMD_SHAKE_STEP_4 = 0x04;
    public static final byte CMD_SHAKE_STEP_6 = 0x06;
    public static final byte CMD_SHAKE_STEP_2 = 0x02;
    public static final byte CMD_SHAKE_STEP_3 = 0x03;
    public static final byte CMD_WIFI_CONFIG = 0x0C;
    public static final byte CMD_WIFI_STATUS = 0x0D;
    public static final byte CMD_CLOUD_NAME = 0x0E;
    public static final byte CMD_DEVICE_INFO = 0x07;
    public static final byte CMD_GROUP_ID = 0x0F;
    public static final byte CMD_ROLLING_CODE = 0x36;
    /**
     * Spacing between handshake resends. With a count of three, the interval emits at 0, 1000 and
     * 2000 ms, and onComplete runs right after the third emission. A device therefore has about
     * two seconds to answer before it is disconnected.
     */
    public static final long TIMER_INTERVAL_MS = 1000L;

    /**
     * Passed to take(), so each handshake timer sends its packet exactly this many times unless
     * the timer is disposed first.
     */
    public static final long MAX_RETRY_COUNT = 3L;


    public static final byte FRAME_TAG_A0 = (byte) 0xA0;

    /**
     * Frame types inside an A1 frame: type 0x00 goes to onFirstHandShake and type 0x01 goes to
     * onAuthCodeResult.
     */
    public static final byte FRAME_TAG_00 = (byte) 0x00;
    public static final byte FRAME_TAG_01 = (byte) 0x01;
    public static final byte FRAME_TAG_10 = (byte) 0x10;

    /**
     * The only first bytes onDataReceived accepts; any frame that starts with another byte is
     * dropped.
     */
    public static final byte FRAME_HEAD_A1 = (byte) 0xA1;
    public static final byte FRAME_HEAD_A3 = (byte) 0xA3;

    public static final byte FRAME_TAG_1A = (byte) 0x1A;
    public static final byte FRAME_TAG_1B = (byte) 0x1A;

    public static final byte FRAME_TAG_51 = (byte) 0x51;
    /**
     * Public and also set through setUser. The getters below treat the user as absent unless it is
     * non-null and isLogin() returns true.
     */
    public UserBean user;
    public boolean shaking;
    public boolean newVersionAvailable = false;
    public int connectMode = 0;
    /**
     * The device the user is working with. Several reply handlers copy database changes into this
     * object when its MAC matches the replying device, so it stays in step with the stored row.
     */
    private BlueEqui selectedEqui;
    /**
     * Non-null while a device group is active. It switches the send methods from writing to one
     * device to writing to every connected member MAC.
     */
    private EquipeGroupBean group;
    /**
     * In group mode, the member whose replies are always parsed. The first device to finish a
     * handshake while mode is 2 fills it, and onDisConnected hands it to another connected member
     * when it drops.
     */
    private BleDevice connectedDevice;
    /**
     * A final list that is changed in place by setDeviceFilters, so a reference returned by
     * getDeviceFilters also shows later reloads.
     */
    public final List<BleDeviceFilter> deviceFilters = new ArrayList<>();
    public int rssiLowThreshold = -90;
    public int rssiHighThreshold = -80;
    /**
     * First-handshake timers by MAC. onFirstHandShake disposes and removes the entry, which keeps
     * its onComplete from disconnecting the device.
     */
    private final Map<String, Disposable> shakeTasks = new HashMap<>();
    /**
     * Second-handshake timers by MAC. While a key is present, onFirstHandShake ignores repeated
     * first replies, and onAuthCodeResult acts only when an entry exists.
     */
    private final Map<String, Disposable> authTasks = new HashMap<>();
    /**
     * One five-second watchdog shared by all devices for the auth-code path. Starting a new one
     * disposes the old one, so only the most recent device is watched.
     */
    private Disposable authTimeout;
    public Map<String, String> deviceAttributes = new HashMap<>();

    public List<BlueEqui> equipList = new ArrayList<>();
    public AppVersionBean updateInfo;

    /**
     * Default callback for BLE writes here. Both success and failure call SendQueue.notifySend, so
     * the queue gets a signal whatever the outcome of each write.
     */
    public final BleWriteCallback writeCallback = new BleWriteCallback() {
        @Override
        public void onWriteSuccess(int current, int total, byte[] justWrite) {
            SendQueue.INSTANCE.notifySend();
            new StringBuilder().append("justWrite====").append(BluetoothByteUtils.bytesToHex(justWrite));
        }

        @Override
        public void onWriteFailure(BleException exception) {
            SendQueue.INSTANCE.notifySend();
            new StringBuilder().append("写入指令失败**********").append(exception.getDescription());
        }
    };

    /**
     * Private, so the InstanceHolder field is the only instance ever built.
     */
    private DeviceSessionManager() {
    }

    /**
     * Lazy holder idiom: the JVM builds INSTANCE when InstanceHolder is first loaded, and class
     * initialization makes that happen once without explicit locking.
     */
    public static DeviceSessionManager getInstance() {
        return DeviceSessionManager.InstanceHolder.get2();
    }

    /**
     * Same single instance as getInstance(), for Kotlin callers that read it as a property.
     */
    public static final DeviceSessionManager instance = getInstance();

    public void setUser(UserBean user) {
        this.user = user;
    }

    public UserBean getUser() {
        return user;
    }

    /**
     * All user-derived getters depend on this check. A non-null user whose isLogin() is false
     * counts as logged out.
     */
    public boolean isUserLoggedIn() {
        return user != null && user.isLogin();
    }

    /**
     * Gives 0 when nobody is logged in. onShakeHandsSuccess stores this value as the user id on
     * sort records.
     */
    public long getDeviceGroupId() {
        return isUserLoggedIn() ? user.getDeviceGroupId() : 0L;
    }

    /**
     * Falls back to the app label string when not logged in, so callers never get a null account
     * name from this path.
     */
    public String getAccountName() {
        return isUserLoggedIn() ? user.getAccount() : CaiApplication.getInstance().getString(R.string.app_label);
    }

    public String getNickName() {
        return isUserLoggedIn() ? user.getUserName() : CaiApplication.getInstance().getString(R.string.app_label);
    }

    /**
     * True only when logged in and the tour type equals 0. A logged-out session always gives
     * false.
     */
    public boolean isTourUser() {
        return isUserLoggedIn() && user.getUserTourType() == 0;
    }

    public void setShaking(boolean shaking) {
        this.shaking = shaking;
    }

    public boolean isShaking() {
        return shaking;
    }

    public void setNewVersionAvailable(boolean newVersionAvailable) {
        this.newVersionAvailable = newVersionAvailable;
    }

    public boolean isNewVersionAvailable() {
        return newVersionAvailable;
    }

    public void setUpdateInfo(AppVersionBean updateInfo) {
        this.updateInfo = updateInfo;
    }

    public AppVersionBean getUpdateInfo() {
        return updateInfo;
    }

    public void setGroup(EquipeGroupBean group) {
        this.group = group;
    }

    public EquipeGroupBean getGroup() {
        return group;
    }

    /**
     * True only when the mode from SharedPrefs.getTempItem() is non-zero and the active group's
     * type equals 1003. Mode 0 or a null group always gives false.
     */
    public boolean isSpecialGroup() {
        if (SharedPrefs.getTempItem() != 0 && group != null) {
            return group.getGrouptype() == 1003;
        }
        return false;
    }

    /**
     * Same checks as isSpecialGroup, but for group type 1006. dispatchProtocolData and
     * getWriteChunkSize branch on this value.
     */
    public boolean isGroupType1006() {
        if (SharedPrefs.getTempItem() != 0 && group != null) {
            return group.getGrouptype() == 1006;
        }
        return false;
    }

    public void setSelectedEqui(BlueEqui selectedEqui) {
        this.selectedEqui = selectedEqui;
    }

    public BlueEqui getSelectedEqui() {
        return selectedEqui;
    }

    /**
     * Reloads the selected device from the database, so fields saved by other screens are seen.
     * Keeps the current object when the device has no record.
     */
    public void refreshSelectedEqui() {
        if (selectedEqui != null) {
            BlueEqui stored = DBManager.get().queryDevice(selectedEqui.getMac());
            if (stored != null) {
                // The field now points to a new object, so any caller still holding the old
                // BlueEqui does not see the reloaded values.
                selectedEqui = stored;
            }
        }
    }

    /**
     * The handshake timers still running, by MAC.
     */
    public Map<String, Disposable> getShakeTasksOf() {
        // A read-only live view: it shows timers added or removed later, and callers cannot put or
        // remove entries through it.
        return java.util.Collections.unmodifiableMap(shakeTasks);
    }

    public BleDevice getConnectedDevice() {
        return connectedDevice;
    }

    public void setConnectedDevice(BleDevice connectedDevice) {
        this.connectedDevice = connectedDevice;
    }

    public boolean needsWifiReconnect() {
        // True for a selected Wi-Fi device that has been network-configured when Bluetooth is off
        // or that MAC has no BLE connection.
        return selectedEqui != null && selectedEqui.isWifiDevice() && selectedEqui.isWifiConfig() && (!BleManager.getInstance().isBlueEnable() || !BleManager.getInstance().isConnected(selectedEqui.getMac()));
    }

    public boolean hasNoFilters() {
        return deviceFilters.isEmpty();
    }

    public boolean isSplitWriteLarge() {
        // The split size is set in negotiateMtu to MTU minus 3, capped at 247. A negotiated MTU of
        // 185 gives 182, so this returns true. An MTU of 23 gives 20, so it returns false.
        return BleManager.getInstance().getSplitWriteNum() > 20;
    }

    public List<BleDeviceFilter> getDeviceFilters() {
        return deviceFilters;
    }

    /**
     * Uses the JSON saved in SharedPrefs first and reads the bundled asset th_dev_cfg.json only
     * when that saved string is empty. A non-empty saved string that parses to nothing does not
     * fall back to the asset, and the current list stays as it was. Any read or parse exception is
     * caught and printed, and the list is left unchanged.
     */
    public void loadDeviceFilters() {
        try {
            String json = SharedPrefs.getDeviceConfig();
            if (!TextUtils.isEmpty(json)) {
                // The TypeToken subclass keeps the full generic type List<BleDeviceFilter> for
                // Gson, which type erasure would otherwise lose.
                Type type = new TypeToken<List<BleDeviceFilter>>() {
                }.getType();
                List<BleDeviceFilter> deviceFilters = new Gson().fromJson(json, type);
                if (deviceFilters != null && !deviceFilters.isEmpty()) {
                    setDeviceFilters(deviceFilters);
                }
            } else {
                String cacheJson = StringUtils.readAssetText("th_dev_cfg.json");
                new StringBuilder().append("本地配置：\n").append(cacheJson);
                if (!TextUtils.isEmpty(cacheJson)) {
                    Type type = new TypeToken<List<BleDeviceFilter>>() {
                    }.getType();
                    List<BleDeviceFilter> deviceFilters = new Gson().fromJson(cacheJson, type);
                    if (deviceFilters != null && !deviceFilters.isEmpty()) {
                        setDeviceFilters(deviceFilters);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setDeviceFilters(List<BleDeviceFilter> filters) {
        // The list is cleared in place rather than replaced, because the field is final and other
        // holders keep the same list object. A null argument makes addAll throw after the list has
        // already been emptied.
        Iterator<BleDeviceFilter> ifr = deviceFilters.iterator();
        while (ifr.hasNext()) {
            ifr.next();
            ifr.remove();
        }

        deviceFilters.addAll(filters);
        DeviceGroupUtils.refreshDeviceFilters((List) null);
    }

    public void refreshFilters() {
        // Does nothing unless filters are loaded and the selected device already has a filter to
        // match on.
        if (!deviceFilters.isEmpty() && selectedEqui != null && selectedEqui.getFilter() != null) {
            int count = deviceFilters.size();

            // The loop does not stop at the first match. If several filters share the
            // DeviceMoldPid, each one is written to the database in turn and the last one wins.
            for (int i = 0; i < count; ++i) {
                BleDeviceFilter filter = deviceFilters.get(i);
                if (TextUtils.equals(filter.getDeviceMoldPid(), selectedEqui.getFilter().getDeviceMoldPid())) {
                    selectedEqui.setFilter(filter);
                    DBManager.get().updateDevice(selectedEqui);
                }
            }
        }

    }

    /**
     * Returns the first filter whose device name equals bleName exactly, or whose mold pid appears
     * anywhere inside bleName, so list order settles ties. An empty name or an empty list gives
     * null.
     */
    public BleDeviceFilter findFilterByName(String bleName) {
        if (TextUtils.isEmpty(bleName)) return null;
        if (!deviceFilters.isEmpty()) {
            for (BleDeviceFilter filter : deviceFilters) {
                if (TextUtils.equals(bleName, filter.getDeviceName()) || bleName.contains(filter.getDeviceMoldPid())) {
                    return filter;
                }
            }
        }
        return null;
    }

    /**
     * Same name test as findFilterByName, but the filter's scan UUID must also appear inside
     * uuidStr. Both arguments must be non-empty, or the result is null.
     */
    public BleDeviceFilter findFilterByNameAndUuid(String bleName, String uuidStr) {
        if (!TextUtils.isEmpty(bleName) && !TextUtils.isEmpty(uuidStr) && !deviceFilters.isEmpty()) {
            for (BleDeviceFilter filter : deviceFilters) {
                if ((TextUtils.equals(bleName, filter.getDeviceName()) || bleName.contains(filter.getDeviceMoldPid())) && uuidStr.contains(filter.getScanUUID())) {
                    return filter;
                }
            }
        }
        return null;
    }

    // 按位解析星期掩码，第0位到第6位对应一周七天
    public TimeUtil.DayOfWeek[] getDaysOfWeek(byte weekMask) {
        // Example: a mask of 0x05 has bits 0 and 2 set, so the result is [valueof(0), valueof(2)]
        // in rising bit order. Bit 7 is never tested, so a negative byte adds no eighth day.
        List<TimeUtil.DayOfWeek> days = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            if ((1 << i & weekMask) != 0) {
                days.add(TimeUtil.DayOfWeek.valueof(i));
            }
        }
        int size = days.size();
        TimeUtil.DayOfWeek[] weeks = new TimeUtil.DayOfWeek[size];
        for (int i = 0; i < size; i++) {
            weeks[i] = days.get(i);
        }
        return weeks;
    }

    //由ProtocolManager判断走云端下发还是蓝牙下发
    public void sendData(byte[] data) {
        // Both send methods share the BLE branch behaviour. The cloud branch here uses
        // WifiDeviceManager.enqueueMessage through sendCloudCommand, while sendPacket uses
        // sendMessage through uploadCloud.
        ProtocolManager.Companion.getInstance().judgeType(() -> sendCloudCommand(data), () -> sendToGroupDevices(data));
    }

    //由ProtocolManager判断走云端下发还是蓝牙下发
    public void sendPacket(byte[] data) {
        ProtocolManager.Companion.getInstance().judgeType(() -> uploadCloud(data), () -> sendGroupDevices(data));
    }

    public void sendStatusQuery() {
        // Packs command 65 with payload 1 through BleDataUtils rather than BleUtils2, then routes
        // the packet through sendPacket.
        sendPacket(BleDataUtils.INSTANCE.pack((byte) 65, (byte) 1));
    }

    public void enableNotify(BleDevice device) {
        // The service and notify UUIDs come from the device's filter, so the filter must be set
        // before this call; toBleDevice and the connect path rely on that.
        BleManager.getInstance().notify(device, device.getFilter().getServiceUUID(), device.getFilter().getNotifyUUID(), new BleNotifyCallback() {
            public void onNotifySuccess() {
                BlueEqui equi = DBManager.get().queryDevice(device.getMac());
                // Socket devices take the auth-code path when they are network-configured and not
                // reset-tagged, or when they hold a BLE auth code above zero. Every other device
                // starts the plain two-step handshake.
                if (equi != null && equi.isSocket() && (equi.isWifiConfig() && !equi.getDeviceResetTag() || equi.getSocketBleAuthCode() > 0L)) {
                    if (DeviceSessionManager.this.authTimeout != null) {
                        DeviceSessionManager.this.authTimeout.dispose();
                        DeviceSessionManager.this.authTimeout = null;
                    }

                    // If no result comes within 5000 ms, the watchdog disconnects the device and
                    // posts the auth failure event. onAuthResult disposes it first when a reply
                    // does arrive.
                    DeviceSessionManager.this.authTimeout = Observable.timer(5000L, TimeUnit.MILLISECONDS).subscribe((tick) -> {
                        DeviceSessionManager.this.authTimeout = null;
                        BleManager.getInstance().disconnect(device);
                        EventBus.getDefault().post(new BlueMessage("EVENT_AUTH_CODE_SHAKE_HANDS_FAIL", device));
                    }, (throwable) -> {
                    });
                    // Only network-configured devices with a stored device auth code skip straight
                    // to shakeHandsByCode. The rest run the two-step handshake while the watchdog
                    // keeps running.
                    if (equi.isWifiConfig() && equi.getDeviceAuthCode() > 0L) {
                        AppCommandUtils.INSTANCE.shakeHandsByCode(equi.getMac(), equi.getDeviceAuthCode());
                    } else {
                        DeviceSessionManager.this.startFirstShakeTimer(device);
                    }
                } else {
                    DeviceSessionManager.this.startFirstShakeTimer(device);
                }

            }

            public void onNotifyFailure(BleException exception) {
                new StringBuilder().append("exception===").append(exception.getDescription());
                LogUploader.Companion.getInstance().logStep(device.getMac(), "onNotifyFailure--" + exception.toString());
                // A notify timeout leaves the link up. Any other failure posts NOTIFY_FAIL and
                // disconnects.
                if (!(exception instanceof TimeoutException)) {
                    EventBus.getDefault().post(new BlueMessage("NOTIFY_FAIL", device));
                    BleManager.getInstance().disconnect(device);
                }

            }

            public void onCharacteristicChanged(byte[] data) {
                // Every notification from the device goes through frame checking in
                // onDataReceived.
                DeviceSessionManager.this.onDataReceived(device, data);
            }
        });
    }

    //连接后定时发送第一次握手包，发满3次后断开并通知连接失败
    public void startFirstShakeTimer(BleDevice device) {
        // Built once and resent unchanged on each tick. The interval starts with no delay, so the
        // first packet goes out at once.
        byte[] data = BleUtils2.pack(((byte) 0), ((byte) 67), ((byte) 67), ((byte) 72), ((byte) 73), ((byte) 80));
        Disposable shake1Dis = Observable.interval(0L, TIMER_INTERVAL_MS, TimeUnit.MILLISECONDS).take(MAX_RETRY_COUNT).subscribe(new Consumer<Long>() {
            public void accept(Long interval) throws Throwable {
                new StringBuilder().append("shake1Dis---interval---").append(interval);
                sendTo(device, data);
            }
        }, new Consumer<Throwable>() {
            public void accept(Throwable obj) throws Throwable {
            }
        }, new Action() {
            // Runs only when all three sends finish without a reply. Disposing the subscription in
            // onFirstHandShake or onDisConnected stops it from ever running.
            public void run() throws Throwable {
                BleManager.getInstance().disconnect(device);
                EventBus.getDefault().post(new BlueMessage("CONNECTION_FAIL", device));
            }
        });
        // Keyed by MAC so onFirstHandShake and onDisConnected can find this timer and dispose it.
        shakeTasks.put(device.getMac(), shake1Dis);
    }

    //第一次握手回复后，定时发送第二次握手包
    public void startSecondShakeTimer(BleDevice device, byte A, byte B) {
        // Carries the two challenge bytes from the first reply, each XORed with a fixed constant.
        // Example: A = 0x10 gives 0x10 ^ 36 = 0x34, and B = 0x00 gives 76, which is 0x4C.
        byte[] data = BleUtils2.pack(((byte) 1), ((byte) 67), ((byte) 67), ((byte) 72), ((byte) 73), ((byte) 80), ((byte) ((int) A ^ 36)), ((byte) ((int) B ^ 76)));
        Disposable shake2Dis = Observable.interval(0L, TIMER_INTERVAL_MS, TimeUnit.MILLISECONDS).take(MAX_RETRY_COUNT).subscribe(new Consumer<Long>() {
            public void accept(Long interval) throws Throwable {
                new StringBuilder().append("shake2Dis---interval---").append(interval);
                sendTo(device, data);
            }
        }, new Consumer<Throwable>() {
            public void accept(Throwable obj) throws Throwable {
            }
        }, new Action() {
            public void run() throws Throwable {
                BleManager.getInstance().disconnect(device);
                EventBus.getDefault().post(new BlueMessage("CONNECTION_FAIL", device));
            }
        });
        // Once this entry exists, later first-handshake replies from the same MAC are ignored
        // until onAuthCodeResult or a disconnect removes it.
        authTasks.put(device.getMac(), shake2Dis);
    }

    //本地定时取消
    public void disposeAuthTimeout() {
        // Does nothing when no watchdog is running, so it can be called more than once.
        if (authTimeout != null) {
            authTimeout.dispose();
            authTimeout = null;
        }
    }

    //授权码握手结果
    private void onAuthResult(BleDevice device, byte[] value) {
        // The watchdog is cancelled before the result is judged, so it cannot fire a second
        // failure event after this one.
        disposeAuthTimeout();
        // Success needs a payload of exactly one byte equal to 1. An empty payload, a longer
        // payload or any other value counts as failure.
        if (value.length == 1 && value[0] == 1) {
            onShakeHandsSuccess(device);
        } else {
            // The toast shows only outside group mode and only for filters that DBManager does not
            // count as Wi-Fi devices. The disconnect and the failure event always happen.
            if (group == null) {
                if (!DBManager.get().isWifiDevice(device.getFilter())) {
                    ToastUtils.show(R.string.connect_fail_tip);
                }
            }

            BleManager.getInstance().disconnect(device);
            EventBus.getDefault().post(new BlueMessage("EVENT_AUTH_CODE_SHAKE_HANDS_FAIL", device));
        }

    }

    //握手成功，保存设备信息并发送通知
    private void onShakeHandsSuccess(BleDevice device) {
        // A known MAC gets its filter and RSSI refreshed in place. An unknown MAC gets a new
        // record built and inserted. Both paths post SHAKE_SUCCESS and then copy the RSSI into
        // selectedEqui when the MACs match.
        BlueEqui equi = DBManager.get().queryDevice(device.getMac());
        if (equi != null) {
            if (device.getFilter() != null) {
                equi.setFilter(device.getFilter());
            }
            equi.setMRssi(device.getRssi());
            DBManager.get().updateDevice(equi);
            EventBus.getDefault().post(new BlueMessage("SHAKE_SUCCESS", equi));
            if (selectedEqui != null && TextUtils.equals(equi.getMac(), selectedEqui.getMac())) {
                selectedEqui.setMRssi(device.getRssi());
            }
        } else {
            equi = new BlueEqui();
            equi.setMac(device.getMac());
            equi.setRealName(device.getName());
            if (device.getFilter() != null) {
                equi.setFilter(device.getFilter());
                // The display name comes from the filter's mold name, or from the BLE name when no
                // filter is attached.
                equi.setName(device.getFilter().getDeviceMoldName());
            } else {
                equi.setName(device.getName());
            }

            if (DBManager.get().isWifiDevice(device.getFilter())) {
                if (!TextUtils.isEmpty(device.getWlanMac())) {
                    equi.setWlanMac(device.getWlanMac());
                }
            }

            equi.setNewDevice(true);
            equi.setMRssi(device.getRssi());
            ArrayList<Boolean> volStates = device.getBitValueInByte();
            // The flags are used only when the list holds exactly eight entries: entry 0 sets
            // Wi-Fi scan support and entry 2 sets the marking flag.
            if (volStates != null && volStates.size() == 8) {
                equi.setSupportScanWiFi(volStates.get(0));
                equi.setMarkingDevice(volStates.get(2));
            }

            SortDeviceBean sortDeviceBean;
            if (SharedPrefs.isSortDevice()) {
                // The new device is placed after the existing sort records. With 3 records it gets
                // index 3, and the same index goes on its sort record, which is updated if one
                // already exists for the MAC and inserted otherwise.
                int index = DBManager.get().querySortRecord().size();
                equi.setIndex(index);
                DBManager.get().getBlueEquiDao().insert(equi);
                sortDeviceBean = DBManager.get().querySortDevice(equi.getMac());
                if (sortDeviceBean != null) {
                    sortDeviceBean.setDevice(equi);
                    sortDeviceBean.setUserId(this.getDeviceGroupId());
                    sortDeviceBean.setAccount(this.getAccountName());
                    DBManager.get().getSortDeviceBeanDao().update(sortDeviceBean);
                } else {
                    sortDeviceBean = new SortDeviceBean();
                    sortDeviceBean.setDevice(equi);
                    sortDeviceBean.setMac(equi.getMac());
                    sortDeviceBean.setAccount(this.getAccountName());
                    sortDeviceBean.setUserId(this.getDeviceGroupId());
                    sortDeviceBean.setIndex(index);
                    DBManager.get().getSortDeviceBeanDao().insertOrReplace(sortDeviceBean);
                }
            } else {
                DBManager.get().getBlueEquiDao().insert(equi);
            }

            EventBus.getDefault().post(new BlueMessage("SHAKE_SUCCESS", equi));
            if (selectedEqui != null && TextUtils.equals(equi.getMac(), selectedEqui.getMac())) {
                selectedEqui.setMRssi(device.getRssi());
            }
        }

        // In mode 2 with a group, the first device to finish its handshake becomes
        // connectedDevice. Later devices do not replace it.
        if (SharedPrefs.getTempItem() == 2 && group != null) {
            if (connectedDevice == null) {
                connectedDevice = device;
            }
        }

        EventBus.getDefault().post(new BlueMessage("equip", device.getMac()));
        // Carries the stored or newly built BlueEqui, not the BleDevice, unlike the "equip" event,
        // which carries only the MAC.
        EventBus.getDefault().post(new BlueMessage("reconnectionScu", equi));
    }

    public void sendTo(BleDevice targetDevice, byte[] payload) {
        // A queued write with the default callback. The data is dropped without notice when the
        // device is not connected.
        writeToDevice(targetDevice, payload, writeCallback);
    }

    private void writeToDevice(BleDevice device, byte[] value, BleWriteCallback callback) {
        // Connection is checked when the write is queued, not when it runs. writeBytes executes
        // later inside SendQueue.
        if (!BleManager.getInstance().isConnected(device.getMac())) {
            return;
        }
        SendQueue.INSTANCE.send(() -> writeBytes(device, value, callback));
    }

    public void sendCommand(byte cmdId, byte... payload) {
        // Packs through BleUtils2 and routes through sendData, which picks the enqueueMessage
        // cloud path. sendCommandPacket below routes through sendPacket instead.
        sendData(BleUtils2.pack(cmdId, payload));
    }

    public void sendCommandPacket(byte cmdId, byte... payload) {
        sendPacket(BleUtils2.pack(cmdId, payload));
    }

    public void onDataReceived(BleDevice device, byte[] data) {
        if (data == null) {
            return;
        }

        new StringBuilder().append("praseData:======= data.length=").append(data.length);
        new StringBuilder().append("receive data设备回复: ").append(BluetoothByteUtils.bytesToHexWithSpaces(data));

        // Frames of two bytes or fewer are dropped. Both frame heads also need at least five
        // bytes, and a frame with any other first byte falls through with no action.
        if (data.length <= 2) return;

        final byte frameTag = data[0];
        if (frameTag == FRAME_HEAD_A1) {
            if (data.length < 5) return;
            // An A1 frame is head, type, length, payload and two check bytes. The length byte must
            // equal the total minus 2, and & 0xFF keeps lengths from 128 to 255 from going
            // negative.
            int frameLen = data[2] & 0xFF;
            if (frameLen != data.length - 2) return;
            byte[] bytes = new byte[data.length - 2];
            System.arraycopy(data, 0, bytes, 0, bytes.length);
            // The CRC covers everything except the last two bytes. The last byte must equal
            // crcArr[0] and the byte before it must equal crcArr[1], or the frame is dropped.
            final int crcGenerated = CrcUtils.crc16Alt(bytes);
            final byte[] crcArr = BluetoothByteUtils.shortToBytes(crcGenerated);
            boolean isCrc = data[data.length - 1] == crcArr[0] && data[data.length - 2] == crcArr[1];
            if (!isCrc) return;

            final byte frameType = data[1];
            // Example: a 7-byte frame has length byte 5, so the payload is 5 - 3 = 2 bytes, taken
            // from indexes 3 and 4.
            int len = (data[2] & 0xFF) - 3;
            byte[] frameData = new byte[len];
            System.arraycopy(data, 3, frameData, 0, frameData.length);

            // Handshake and auth frames return here. Every other type goes to the second switch
            // for OTA events, certificate events or protocol dispatch.
            switch (frameType) {
                case (byte) 0x82:
                case (byte) 0x6A:
                    onAuthResult(device, frameData);
                    return;
                case FRAME_TAG_00:
                    onFirstHandShake(device, frameData);
                    return;
                case FRAME_TAG_01:// 授权码回复
                    onAuthCodeResult(device, frameData);
                    return;
            }

            switch (frameType) {
                case (byte) 0xB1:
                    BlueMessage b1 = new BlueMessage("OTA-B1");
                    b1.setValue(frameData);
                    EventBus.getDefault().post(b1);
                    break;
                case (byte) 0xB2:
                    BlueMessage b2 = new BlueMessage("OTA-B2");
                    b2.setValue(frameData);
                    EventBus.getDefault().post(b2);
                    break;
                case (byte) 0xB3:
                    BlueMessage b3 = new BlueMessage("OTA-B3");
                    b3.setValue(frameData);
                    EventBus.getDefault().post(b3);
                    break;
                //证书烧录
                case (byte) 0xA5:
                    onCertA5(frameData);
                    break;
                case (byte) 0xA6:
                    onCertA6(frameData);
                    break;
                case (byte) 0xA7:
                    onCertA7(frameData);
                    break;

                default:
                    // A null protocol is only noted here. dispatchProtocolData checks the protocol
                    // again before it parses anything.
                    if (device.getProtocol() == null) {
                        new StringBuilder().append(device.getMac()).append("---protocol = null");
                    }
                    dispatchProtocolData(device, frameTag, frameType, frameData);
                    break;
            }
        } else if (frameTag == FRAME_HEAD_A3) {
            if (data.length < 5) return;
            byte[] bytes = new byte[2];
            System.arraycopy(data, data.length - 4, bytes, 0, bytes.length);
            final byte[] crcArr = BluetoothByteUtils.shortToBytes(CrcUtils.crc16Alt(bytes));
            boolean isCrc = data[data.length - 1] == crcArr[0] && data[data.length - 2] == crcArr[1];
            if (!isCrc) return;

            // A3 frames are dropped when the device has no protocol. The data passed on is the
            // whole frame minus its last two bytes, header included, while A1 passes only the
            // payload.
            if (device.getProtocol() == null) {
                new StringBuilder().append(device.getMac()).append("---A3-----protocol = null");
                return;
            }

            byte frameType = data[1];
            byte[] frameData = new byte[data.length - 2];
            System.arraycopy(data, 0, frameData, 0, frameData.length);
            dispatchProtocolData(device, frameTag, frameType, frameData);
        }
    }

    public void onFirstHandShake(BleDevice device, byte[] data) {
        //已进入第二次握手则忽略
        if (authTasks.containsKey(device.getMac())) return;
        // The challenge bytes sit at payload indexes 5 and 6, so shorter payloads are ignored and
        // the first timer keeps running.
        if (data == null || data.length < 7) return;
        if (shakeTasks.get(device.getMac()) != null) {
            // Disposing here stops both the resends and the onComplete disconnect of the first
            // timer.
            shakeTasks.get(device.getMac()).dispose();
            shakeTasks.remove(device.getMac());
        }

        EventBus.getDefault().post(new BlueMessage("EVENT_FIRST_HAND_SHAKE", device.getMac()));
        startSecondShakeTimer(device, data[5], data[6]);
    }

    public void onAuthCodeResult(BleDevice device, byte[] data) {
        try {
            // Byte 5 equal to 0 is the only outcome handled. A payload shorter than six bytes
            // throws an index error, which the catch below swallows.
            if (data[5] == 0) {
                // Acts only while the second timer exists. Removing it makes a duplicate reply do
                // nothing.
                if (authTasks.get(device.getMac()) != null) {
                    authTasks.get(device.getMac()).dispose();
                    authTasks.remove(device.getMac());
                    if (device.isSocket()) {
                        BlueEqui blueEqui = DBManager.get().queryDevice(device.getMac());
                        // Socket devices that are not network-configured but hold a BLE auth code
                        // go on to shakeHandsByBleCode instead of finishing here.
                        if (blueEqui != null && !blueEqui.isWifiConfig() && blueEqui.getSocketBleAuthCode() > 0) {
                            AppCommandUtils.INSTANCE.shakeHandsByBleCode(blueEqui.getMac(), blueEqui.getSocketBleAuthCode());
                        } else {
                            onShakeHandsSuccess(device);
                        }
                    } else {
                        onShakeHandsSuccess(device);
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //证书烧录结果
    private void onCertA5(byte[] data) {
        // Each certificate handler posts the raw payload under its own tag, cert-A5, cert-A6 or
        // cert-A7, without looking inside it.
        BlueMessage msg = new BlueMessage("cert-A5", data);
        EventBus.getDefault().post(msg);
    }

    private void onCertA6(byte[] frameData) {
        BlueMessage msg = new BlueMessage("cert-A6", frameData);
        EventBus.getDefault().post(msg);
    }

    private void onCertA7(byte[] frameData) {
        BlueMessage msg = new BlueMessage("cert-A7", frameData);
        EventBus.getDefault().post(msg);
    }

    private void dispatchProtocolData(BleDevice device, byte frameTag, byte frameType, byte[] data) {
        // The mode comes from SharedPrefs each call, so a mode change takes effect on the next
        // frame. Any mode other than 0, 2 or -1 drops the frame.
        int tempItem = SharedPrefs.getTempItem();

        // 条件1：单设备模式
        boolean isSingleMode = (tempItem == 0 && selectedEqui != null &&
                TextUtils.equals(selectedEqui.getMac(), device.getMac()) &&
                device.getProtocol() != null);
        // Mode 0 parses only frames from the selected device. Replies from other connected devices
        // are dropped.
        if (isSingleMode) {
            device.getProtocol().parseData(device, frameTag, frameType, data, device.getFilter());
            return;
        }

        // 条件2：群组模式
        if (tempItem == 2 && device.getProtocol() != null) {
            // In mode 2, every frame is parsed for group type 1006 or for A3 frames. Otherwise a
            // frame is parsed when it comes from connectedDevice.
            if (isGroupType1006() || frameTag == FRAME_HEAD_A3) {
                device.getProtocol().parseData(device, frameTag, frameType, data, device.getFilter());
                return;
            } else if (connectedDevice != null && TextUtils.equals(connectedDevice.getMac(), device.getMac())) {
                device.getProtocol().parseData(device, frameTag, frameType, data, device.getFilter());
                return;
            } else {
                PidUtil pidUtil = PidUtil.INSTANCE;
                // Frames from group members other than connectedDevice are parsed only for the
                // P022 and P01D pid checks, and only for the listed frame types.
                if ((pidUtil.isP022() || pidUtil.isP01D())) {
                    if (frameType == (byte) 0x44 || frameType == (byte) 0x52 || frameType == (byte) 0x45 ||
                            frameType == (byte) 0x47 || frameType == (byte) 0xA4 || frameType == (byte) 0x08 ||
                            frameType == (byte) 0x46 || frameType == (byte) 0x09 || frameType == (byte) 0x48 ||
                            frameType == (byte) 0x49 || frameType == (byte) 0x28) {
                        device.getProtocol().parseData(device, frameTag, frameType, data, device.getFilter());
                    }
                }
            }
            // Mode 2 always returns here, so group frames never reach the mode -1 branch.
            return;
        }

        // 条件3：特殊模式
        if (tempItem == -1 && device.getProtocol() != null) {
            device.getProtocol().parseData(device, frameTag, frameType, data, device.getFilter());
        }
    }

    /**
     * Gives null when the MAC has no database record. Otherwise toBleDevice builds a device that
     * carries the stored filter and protocol.
     */
    public BleDevice findBleDevice(String mac) {
        BleDevice device = null;
        BlueEqui blueEqui = DBManager.get().queryDevice(mac);
        if (blueEqui != null) {
            device = toBleDevice(blueEqui);
        }
        return device;
    }



    public void onWifiPwdResult(byte[] data) {
        String hexStr = BluetoothByteUtils.bytesToHexWithSpaces(data);
        new StringBuilder().append("设备回复：wifi pwd is (").append(BluetoothByteUtils.bytesToString(data)).append(") ").append(hexStr);
        // The event has no payload; the reply bytes do not travel with it.
        EventBus.getDefault().post(new EventBusMessage("EVENT_WIFI_PWD"));
    }

    public void onWifiNameResult(byte[] data) {
        String hexStr = BluetoothByteUtils.bytesToHexWithSpaces(data);
        new StringBuilder().append("设备回复：wifiName is (").append(BluetoothByteUtils.bytesToString(data)).append(") ").append(hexStr);
        EventBus.getDefault().post(new EventBusMessage("EVENT_WIFI_NAME"));
    }

    public void onChangeBind(byte[] data) {
        try {
            String hexStr = BluetoothByteUtils.bytesToHexWithSpaces(data);
            new StringBuilder().append("设备回复：changeBind (").append(BluetoothByteUtils.bytesToString(data)).append(") ").append(hexStr);
            byte state = data[0];
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void onWifiSwitchResult(byte[] data) {
        String hexStr = BluetoothByteUtils.bytesToHexWithSpaces(data);
        new StringBuilder().append("设备回复：开启/断开wifi连接 ").append(hexStr);
    }

    public void onWifiConfigStatus(BleDevice device, byte[] data) {
        // An empty reply is ignored. The checks below act on selectedEqui, not on the device that
        // replied.
        if (data.length > 0) {
            byte res = data[0];
            // During a 2.0 network-configuration session, a success byte starts
            // NewConfigNetUtil.configNet on the selected device. Outside that session, success
            // marks the device online only when it is already configured and subscribed.
            if (SharedPrefs.getBooleanValue("startWifiConfig") && device.getFilter().isSupportConfigNet2_0()) {
                if (res == RESULT_SUCCESS_FLAG && selectedEqui != null) {
                    EventBus.getDefault().post(new BlueMessage("EVENT_PROGRESS_MQTT"));
                    NewConfigNetUtil.INSTANCE.configNet(selectedEqui);
                }
            } else if (res == RESULT_SUCCESS_FLAG && selectedEqui != null && selectedEqui.isWifiConfig() && selectedEqui.isSubscribe()) {
                selectedEqui.setWifiOnline(true);
                DBManager.get().updateDevice(selectedEqui);
                EventBus.getDefault().post(new BlueMessage("MSG_EVENT_WIFI_ONLINE"));
            }
        }
    }

    public void onCloudNameResult(BleDevice device, byte[] data) {
        // The first byte selects the field. Example: [4, name bytes] stores a cloud name, [4]
        // alone clears it, 6 reports the bind state, 7 reports the certificate state, 2 reports
        // the Wi-Fi name and 3 reports the Wi-Fi password. Other values are ignored.
        if (data.length > 1) {
            BlueEqui blueEqui = DBManager.get().queryDevice(device.getMac());
            byte cloudNameState = data[0];
            String result;
            if (cloudNameState == 4) {
                byte[] value = new byte[data.length - 1];
                System.arraycopy(data, 1, value, 0, value.length);
                result = BluetoothByteUtils.bytesToString(value);
                new StringBuilder().append("设备回复：cloud name=== ").append(result);
                // A name that decodes to an empty string is not stored and posts no event, unlike
                // the one-byte form, which clears the name.
                if (blueEqui != null && !TextUtils.isEmpty(result)) {
                    blueEqui.setCloudName(result);
                    DBManager.get().updateDevice(blueEqui);
                    if (selectedEqui != null && TextUtils.equals(blueEqui.getMac(), selectedEqui.getMac())) {
                        selectedEqui.setCloudName(result);
                    }

                    EventBus.getDefault().post(new EventBusMessage("EVENT_WIFI_READ_CLOUD_NAME"));
                    if (SharedPrefs.getBooleanValue("noCloudNameRead")) {
                        EventBus.getDefault().post(new BlueMessage("EVENT_NO_CLOUD_NAME_READ", blueEqui));
                    }
                }
            } else {
                EventBusMessage eventBusMessage;
                if (cloudNameState == 6) {
                    if (blueEqui != null) {
                        // Only data[1] equal to 1 counts as bound. Unbinding also clears subscribe
                        // and online, so the stored record never stays online while unbound.
                        boolean bindState = data[1] == 1;
                        if (bindState) {
                            blueEqui.setWifiConfig(true);
                        } else {
                            blueEqui.setWifiConfig(false);
                            blueEqui.setSubscribe(false);
                            blueEqui.setWifiOnline(false);
                        }

                        DBManager.get().updateDevice(blueEqui);
                        if (selectedEqui != null && TextUtils.equals(blueEqui.getMac(), selectedEqui.getMac())) {
                            selectedEqui.setWifiConfig(blueEqui.isWifiConfig());
                            selectedEqui.setSubscribe(blueEqui.isSubscribe());
                            selectedEqui.setWifiOnline(blueEqui.isWifiOnline());
                        }

                        EventBus.getDefault().post(new EventBusMessage("EVENT_WIFI_BIND_USER", bindState));
                        // Only during an active configuration session is the bind result also
                        // posted as a config-state event, with the failure text and the cloud name
                        // attached.
                        if (SharedPrefs.getBooleanValue("startWifiConfig")) {
                            eventBusMessage = new EventBusMessage("EVENT_WIFI_CONFIG_STATE", bindState);
                            eventBusMessage.setOther(ResourceUtils.getStringById(R.string.wifi_config_fail));
                            eventBusMessage.setArg(blueEqui.getCloudName());
                            EventBus.getDefault().post(eventBusMessage);
                        }
                    }
                } else if (cloudNameState == 7) {
                    if (blueEqui != null) {
                        boolean state = data[1] == 1;
                        new StringBuilder().append("证书烧录状态===").append(state);
                        EventBus.getDefault().post(new EventBusMessage("EVENT_WIFI_CERTIFICATE_STATE", state));
                    }
                } else {
                    if (cloudNameState == 2) {
                        byte[] value = new byte[data.length - 1];
                        System.arraycopy(data, 1, value, 0, value.length);
                        result = BluetoothByteUtils.bytesToString(value);
                        new StringBuilder().append("设备的WiFi名称=== ").append(result);
                        EventBus.getDefault().post(new BlueMessage("EVENT_DEVICE_WIFI_NAME", result));
                    } else if (cloudNameState == 3) {
                        byte[] value = new byte[data.length - 1];
                        System.arraycopy(data, 1, value, 0, value.length);
                        result = BluetoothByteUtils.bytesToString(value);
                        new StringBuilder().append("设备的WiFi密码=== ").append(result);
                        EventBus.getDefault().post(new BlueMessage("EVENT_DEVICE_WIFI_PWD", result));
                    }
                }
            }
        } else if (data.length > 0) {
            // A lone sub-state byte of 4 clears the stored cloud name to an empty string. Other
            // one-byte replies do nothing.
            byte cloudNameState = data[0];
            if (cloudNameState == 4) {
                BlueEqui blueEqui = DBManager.get().queryDevice(device.getMac());
                if (blueEqui != null) {
                    blueEqui.setCloudName("");
                    DBManager.get().updateDevice(blueEqui);
                    if (selectedEqui != null && TextUtils.equals(blueEqui.getMac(), selectedEqui.getMac())) {
                        selectedEqui.setCloudName("");
                    }

                    EventBus.getDefault().post(new EventBusMessage("EVENT_WIFI_READ_CLOUD_NAME"));
                }
            }
        }
    }

    public void onGroupIdResult(byte[] data) {
        String hexStr = BluetoothByteUtils.bytesToHexWithSpaces(data);
        new StringBuilder().append("设备回复：分组id is (").append(BluetoothByteUtils.bytesToString(data)).append(") ").append(hexStr);
        EventBus.getDefault().post(new EventBusMessage("EVENT_WIFI_GROUP_ID"));
    }

    public void onFirmwareVersion(BleDevice device, byte[] data) {
        String version = "";

        try {
            // Example: [1, 2, 3] gives "1.2.3". Any other length is decoded as a String with the
            // platform default charset.
            if (data.length == 3) {
                version = String.format(Locale.US, "%d.%d.%d", data[0], data[1], data[2]);
            } else {
                version = new String(data);
            }
        } catch (Exception e) {
            e.printStackTrace();
            version = "";
        }

        new StringBuilder().append("固件版本---").append(version);
        if (!TextUtils.isEmpty(version)) {
            // Lowercase v is checked first: "v1.0" becomes "1.0" and "V2.1" becomes "2.1". A
            // string holding both letters loses only the lowercase ones.
            if (version.contains("v")) {
                version = version.replace("v", "");
            } else if (version.contains("V")) {
                version = version.replace("V", "");
            }

            // Stored per MAC, and saved only when the version is non-empty after decoding.
            SharedPrefs.setFirmwareVersion(device.getMac(), version);
            EventBus.getDefault().post(new BlueMessage("FIRMWARE_VERSION", version));
        }

    }

    public void onBindResult(byte[] data) {
        if (data.length > 0) {
            // An empty reply posts nothing. Otherwise the event carries true only when the first
            // byte equals 1.
            EventBus.getDefault().post(new BlueMessage("EVENT_SET_BNIND_RESULT", data[0] == 1));
        }

    }

    public void onDeviceConfigResult(byte[] data) {
        if (data.length > 0) {
            EventBus.getDefault().post(new BlueMessage("EVENT_NOTIFY_DEVICE_CONFIG_RESULT", data[0] == 1));
        }

    }

    public void onRollingCodeReceived(BleDevice device, byte[] data) {
        if (data.length > 0) {
            // The whole payload is posted as one hex string; an empty payload posts nothing.
            String rollingCode = BluetoothByteUtils.bytesToHex(data);
            new StringBuilder().append("设备回复：rolling code=== ").append(rollingCode);
            EventBus.getDefault().post(new BlueMessage("EVENT_GET_ROLLING_CODE", rollingCode));
        }

    }

    public void onCommunicationQualityStart(byte[] data) {
        if (data.length > 0) {
            // An empty reply is ignored. The event carries true only when the first byte equals 1.
            boolean isNormal = data[0] == 1;
            EventBus.getDefault().post(new BlueMessage("EVENT_START_COMMUNICATION_QUALITY", isNormal));
        }

    }

    public void onCommunicationQualityStop(byte[] data) {
        if (data.length > 0) {
            int rssi = ValueExtKt.toIntE(data[0]);
            EventBus.getDefault().post(new BlueMessage("EVENT_STOP_COMMUNICATION_QUALITY", rssi));
        }

    }

    //向云端发送指令
    public Unit sendCloudCommand(byte[] data) {
        // With a group, one classified message goes to the group's cloud id with the cloud names
        // of equipList joined by commas. Without a group, selectedEqui must be non-null, because
        // its cloud name is read directly.
        if (group != null) {
            WifiDeviceManager.getInstance().sendClassifiedMessage(group.getCloudGroupId(), StringUtils.joinList(DeviceListUtils.getCloudNames(getInstance().equipList), ","), BluetoothByteUtils.bytesToHex(data));
        } else {
            WifiDeviceManager.getInstance().enqueueMessage(selectedEqui.getCloudName(), BluetoothByteUtils.bytesToHex(data));
        }

        // The Unit return type lets the lambdas passed to judgeType in sendData return this call's
        // value.
        return null;
    }

    //向云端发送指令
    public Unit uploadCloud(byte[] data) {
        if (group != null) {
            WifiDeviceManager.getInstance().sendClassifiedMessage(group.getCloudGroupId(), StringUtils.joinList(DeviceListUtils.getCloudNames(getInstance().equipList), ","), BluetoothByteUtils.bytesToHex(data));
        } else {
            // Same routing as sendCloudCommand, except the single-device case uses sendMessage
            // instead of enqueueMessage.
            WifiDeviceManager.getInstance().sendMessage(selectedEqui.getCloudName(), BluetoothByteUtils.bytesToHex(data));
        }

        return null;
    }

    //发送给群组内已连接的设备，无群组时发送给当前设备
    public void sendToGroup(byte[] data) {
        if (group != null) {
            List<String> macList = group.getMBlueEqui();
            List<BleDevice> list = BleManager.getInstance().getAllConnectedDevice();
            // Nothing is sent when BleManager reports no connected devices. Members that are not
            // connected are skipped one by one.
            if (list != null && !list.isEmpty()) {
                for (String mac : macList) {
                    BleDevice device = BleManager.getInstance().getConnectDevice(mac);
                    if (device != null) {
                        writeToDevice(device, data, writeCallback);
                    }
                }
            }
        } else {
            if (selectedEqui != null) {
                writeToDevice(toBleDevice(selectedEqui), data, writeCallback);
            }
        }
    }

    //发送给群控的群组设备
    public Unit sendGroupDevices(byte[] data) {
        // Group path: each member MAC that BleManager reports as connected gets a queued write.
        // With no group, the write goes to selectedEqui and is dropped inside writeToDevice if it
        // is not connected.
        if (group != null) {
            List<String> macList = group.getMBlueEqui();
            List<BleDevice> list = BleManager.getInstance().getAllConnectedDevice();
            if (list == null || list.isEmpty()) {
                return null;
            }

            Iterator<String> iterator = macList.iterator();

            // The two nested loops are one walk over the member MACs; the method returns when the
            // iterator runs out.
            while (true) {
                while (true) {
                    if (!iterator.hasNext()) {
                        return null;
                    }

                    String mac = iterator.next();
                    BleDevice device = BleManager.getInstance().getConnectDevice(mac);
                    if (device != null) {
                        writeToDevice(device, data, writeCallback);
                    }
                }
            }
        } else {
            if (selectedEqui != null) {
                writeToDevice(toBleDevice(selectedEqui), data, writeCallback);
            }

            return null;
        }
    }

    //发送给群控的群组设备
    public Unit sendToGroupDevices(byte[] data) {
        // Same body as sendGroupDevices. sendData uses this one for its BLE branch and sendPacket
        // uses the other.
        if (group != null) {
            List<String> macList = group.getMBlueEqui();
            List<BleDevice> list = BleManager.getInstance().getAllConnectedDevice();
            if (list == null || list.isEmpty()) {
                return null;
            }

            Iterator<String> iterator = macList.iterator();

            while (true) {
                while (true) {
                    if (!iterator.hasNext()) {
                        return null;
                    }

                    String mac = iterator.next();
                    BleDevice device = BleManager.getInstance().getConnectDevice(mac);
                    if (device != null) {
                        writeToDevice(device, data, writeCallback);
                    }
                }
            }
        } else {
            if (selectedEqui != null) {
                writeToDevice(toBleDevice(selectedEqui), data, writeCallback);
            }

            return null;
        }
    }

    private Unit writeBytes(BleDevice device, byte[] value, BleWriteCallback callback) {
        // Runs inside SendQueue. A null callback falls back to writeCallback, and the device's
        // filter must be set to supply the service and write UUIDs.
        BleManager.getInstance().write(device, device.getFilter().getServiceUUID(), device.getFilter().getWriteUUID(), value, callback == null ? writeCallback : callback);
        return null;
    }

    //发送给群控的群组设备
    public void sendToAllGroup(byte[] data) {
        // Same member walk as sendGroupDevices, but each write goes through writeUnimportant, so
        // it joins the queue's MAC-tagged sendUnimportant path.
        if (group != null) {
            List<String> macList = group.getMBlueEqui();
            List<BleDevice> list = BleManager.getInstance().getAllConnectedDevice();
            if (list == null || list.isEmpty()) {
                return;
            }

            Iterator<String> iterator = macList.iterator();

            while (true) {
                while (true) {
                    if (!iterator.hasNext()) {
                        return;
                    }

                    String mac = iterator.next();
                    BleDevice device = BleManager.getInstance().getConnectDevice(mac);
                    if (device != null) {
                        writeUnimportant(device, data);
                    }
                }
            }
        } else {
            if (selectedEqui != null) {
                writeUnimportant(toBleDevice(selectedEqui), data);
            }

        }
    }

    public void sendCommandToGroup(byte cmd, byte... payload) {
        // Packs through BleUtils2 and skips ProtocolManager entirely, so this command never goes
        // to the cloud.
        sendToAllGroup(BleUtils2.pack(cmd, payload));
    }

    //发送给指定mac的已连接设备
    public void sendToMac(byte[] data, String mac) {
        // Only a MAC that BleManager reports as connected gets the write. Any other MAC is ignored
        // without notice.
        BleDevice device = BleManager.getInstance().getConnectDevice(mac);
        if (device != null) {
            writeToDevice(device, data, writeCallback);
        }

    }

    private Unit writeUnimportantBytes(BleDevice device, byte[] value) {
        // Always uses the default writeCallback, so the queue gets notifySend after each of these
        // writes too.
        BleManager.getInstance().write(device, device.getFilter().getServiceUUID(), device.getFilter().getWriteUUID(), value, writeCallback);
        return null;
    }

    //按非重要指令排队写入
    private void writeUnimportant(BleDevice device, byte[] value) {
        // Checked at queue time, as in writeToDevice. The queue entry carries the MAC alongside
        // the write.
        if (!BleManager.getInstance().isConnected(device.getMac())) {
            return;
        }
        SendQueue.INSTANCE.sendUnimportant(device.getMac(), () -> writeUnimportantBytes(device, value));

    }

    public String getCurrentMac(){
        // Mode 0 gives the selected device's MAC. Other modes give connectedDevice, then the first
        // group member. An empty string comes back when nothing matches, including mode 0 with no
        // selection.
        int tempItem = SharedPrefs.getTempItem();
        if (tempItem == 0) {
            if (selectedEqui != null) {
                return selectedEqui.getMac();
            }
        } else {
            if (connectedDevice != null) {
                return connectedDevice.getMac();
            } else if (group != null && !group.getMBlueEqui().isEmpty()) {
                return group.getMBlueEqui().get(0);
            }
        }
        return "";
    }

    public BleDevice toBleDevice(BlueEqui device) {
        // Reuses BleManager's connected BleDevice when there is one. Otherwise it builds one from
        // the adapter's remote device with RSSI 0 and no scan record. getRemoteDevice throws
        // IllegalArgumentException for a malformed MAC.
        BleDevice bleDevice = BleManager.getInstance().getConnectDevice(device.getMac());
        if (bleDevice == null) {
            BluetoothDevice remote = BleManager.getInstance().getBluetoothAdapter().getRemoteDevice(device.getMac());
            bleDevice = new BleDevice(remote, 0, (byte[]) null, 0L);
        }
        // The Wi-Fi MAC, reset tag, filter and protocol are always copied from the stored record,
        // so writes and parsing use the database filter, not the scan-time one.
        bleDevice.setWlanMac(device.getWlanMac());
        BleDeviceFilter filter = device.getFilter();
        bleDevice.setDeviceResetTag(device.getDeviceResetTag());
        bleDevice.setFilter(filter);
        bleDevice.setProtocol(ProtocolManager.Companion.getProtocol(filter));
        return bleDevice;
    }

    public boolean isConnectedOnline() {
        // Online means either a Wi-Fi device reported online, or a live BLE link to the selected
        // MAC.
        return selectedEqui != null && (selectedEqui.isWifiDevice() && selectedEqui.isWifiOnline() || BleManager.getInstance().isConnected(selectedEqui.getMac()));
    }

    public void connectDevices(boolean showAlert, BleDevice... devices) {
        if (devices != null && devices.length > 0) {
            // Permission is checked once for the whole batch. Without it nothing connects, and a
            // toast shows only when showAlert is true.
            if (PermissionUtils.hasBluetoothPermission(CaiApplication.getInstance())) {
                for (BleDevice device : devices) {
                    connectDevice(device);
                }
            } else if (showAlert) {
                ToastUtils.show(String.format(CaiApplication.getInstance().getString(R.string.permission_denial_title), CaiApplication.getInstance().getString(R.string.permission_nearby_devices)));
            }
        }
    }

    public void connectMacs(boolean showAlert, String... macs) {
        if (macs != null && macs.length > 0) {
            if (PermissionUtils.hasBluetoothPermission(CaiApplication.getInstance())) {
                for (String mac : macs) {
                    // MACs with no database record are skipped, because findBleDevice returns null
                    // for them.
                    BleDevice device = findBleDevice(mac);
                    if(device!=null){
                        connectDevice(device);
                    }
                }
            } else if (showAlert) {
                ToastUtils.show(String.format(CaiApplication.getInstance().getString(R.string.permission_denial_title), CaiApplication.getInstance().getString(R.string.permission_nearby_devices)));
            }
        }

    }

    //判断是否支持RGB索引
    public boolean supportsRgbIndex() {
        // The selected device takes priority. Only with no selection does a group fall back to
        // connectedDevice's filter, and a missing filter gives false.
        if (selectedEqui != null) {
            BleDeviceFilter filter = selectedEqui.getFilter();
            return filter != null && filter.isSupportRgbIndex();
        } else {
            if (group != null) {
                if (connectedDevice != null) {
                    BleDeviceFilter filter = connectedDevice.getFilter();
                    return filter != null && filter.isSupportRgbIndex();
                }
            }
            return false;
        }

    }

    public boolean canSetRgb() {
        // Follows only the selected device's filter. Group sessions with no selection always give
        // false.
        if (selectedEqui != null) {
            BleDeviceFilter filter = selectedEqui.getFilter();
            return filter != null && filter.isShowRGBChange();
        }
        return false;
    }

    public boolean canSetPixelNum() {
        if (selectedEqui != null) {
            BleDeviceFilter filter = selectedEqui.getFilter();
            return filter != null && filter.isShowPixelChange();
        }
        return false;
    }

    //更新设备列表开关状态
    public void updateSwitchState(String mac, byte state) {
        // The database update and the list event always happen for a known MAC. The cloud report
        // runs only when mode is not -1 and the device is network-configured, owned by this user
        // and not a socket.
        BlueEqui blueEqui = DBManager.get().queryDevice(mac);
        if (blueEqui != null) {
            blueEqui.setSwitchStatus(state);
            DBManager.get().updateDevice(blueEqui);
            EventBus.getDefault().post(new BlueMessage("EVENT_UPDATE_DEVICE_LIST_ON_OFF", blueEqui));
            if (SharedPrefs.getTempItem() == -1) {
                return;
            }

            if (!blueEqui.isWifiConfig()) {
                return;
            }

            if (!blueEqui.getBelongsToMe()) {
                return;
            }

            if (blueEqui.isSocket()) {
                return;
            }

            new StringBuilder().append("updateDeviceSwitchState: 上报开关状态-->").append(state);
            DeviceListUtils.switchDevice(blueEqui.getCloudDeviceId(), "", state, null);
        }

    }

    public void onWifiConnectState(BleDevice device, byte[] data) {
        try {
            String hexStr = BluetoothByteUtils.bytesToHexWithSpaces(data);
            new StringBuilder().append("设备回复：wifi 连接状态= ").append(hexStr);
            byte res = data[0];
            // A success byte posts EVENT_WIFI_STATE true, and 0xFF, read as -1 from the signed
            // byte, is ignored. For 2.0 configuration devices a 0 is logged and left for a later
            // reply. An empty payload throws and is caught below.
            if (res != RESULT_SUCCESS_FLAG && res != -1) {
                if (res == RESULT_OK && device.getFilter().isSupportConfigNet2_0()) {
                    LogUploader.Companion.getInstance().logStep(device.getMac(), "设备回复：连路由器结果 = 0x00，2.0配网设备不处理，等设备后续回复");
                    return;
                }
                EventBus.getDefault().post(new EventBusMessage("EVENT_WIFI_STATE", false));

                String errorDesc = "";
                int resMsg = R.string.wifi_config_fail;
                // Example: res = 3 picks not_find_wifi. Values outside 0, 2, 3 and 4 keep the
                // generic wifi_config_fail text.
                if (res == RESULT_OK) {
                    resMsg = R.string.connect_router_fail;
                    errorDesc = CaiApplication.getInstance().getString(resMsg);
                } else if (res == 2) {
                    resMsg = R.string.wifi_password_error;
                    errorDesc = CaiApplication.getInstance().getString(resMsg);
                } else if (res == 3) {
                    resMsg = R.string.not_find_wifi;
                    errorDesc = CaiApplication.getInstance().getString(resMsg);
                } else if (res == 4) {
                    resMsg = R.string.wifi_weak;
                    errorDesc = CaiApplication.getInstance().getString(resMsg);
                }

                if (TextUtils.isEmpty(errorDesc)) {
                    errorDesc = CaiApplication.getInstance().getString(R.string.wifi_config_fail);
                }

                // Every failure marks the stored device offline and copies that into selectedEqui
                // when the MACs match, whether or not a configuration session is running.
                BlueEqui blueEqui = DBManager.get().queryDevice(device.getMac());
                if (blueEqui != null) {
                    blueEqui.setWifiOnline(false);
                    DBManager.get().updateDevice(blueEqui);
                    if (selectedEqui != null && TextUtils.equals(blueEqui.getMac(), selectedEqui.getMac())) {
                        selectedEqui.setWifiOnline(false);
                    }
                }

                // The detailed failure event goes out only during a configuration session. It
                // carries the raw code and the chosen string resource id.
                if (SharedPrefs.getBooleanValue("startWifiConfig")) {
                    BlueMessage msg = new BlueMessage("EVENT_WIFI_CONFIG_FAIL_DESC", errorDesc);
                    msg.setArg1(res);
                    msg.setArg2(resMsg);
                    EventBus.getDefault().post(msg);
                }

            } else {
                if (res == RESULT_SUCCESS_FLAG) {
                    EventBus.getDefault().post(new EventBusMessage("EVENT_WIFI_STATE", true));
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void connectDevice(BleDevice device) {
        // Returns without any callback when Bluetooth is off, or when the MAC is already connected
        // or connecting.
        if (!BleManager.getInstance().isBlueEnable()) return;
        if (BleManager.getInstance().isConnected(device.getMac())) return;
        if (BleManager.getInstance().isDeviceConnecting(device.getMac())) return;
        //连接前重置
        shakeTasks.remove(device.getMac());
        authTasks.remove(device.getMac());
        if (PermissionUtils.hasBluetoothPermission(CaiApplication.getInstance())) {
            device.setWifiRssi(0);
            BleManager.getInstance().connect(device, new BleGattCallback() {
                public void onStartConnect() {
                    new StringBuilder().append("onStartConnect: ").append(device.getMac());
                    // Mode 0 announces the start. Mode -1 cancels the attempt when four or more
                    // devices are already connected.
                    if (SharedPrefs.getTempItem() == 0) {
                        EventBus.getDefault().post(new BlueMessage("CONNECT_START", device.getMac()));
                    } else if (SharedPrefs.getTempItem() == -1) {
                        //连接数已达4个
                        if (BleManager.getInstance().getAllConnectedDevice().size() >= 4) {
                            new StringBuilder().append("onStartConnect: 蓝牙连接已大于等于4，取消该设备连接").append(device.getName()).append("-->").append(device.getMac());
                            BleManager.getInstance().cancelConnect(device.getMac());
                        }
                    }
                }

                public void onConnectFail(BleDevice device2, BleException exception) {
                    // The queue reset, the type reset to 0, the failure event and the timer
                    // cleanup run for every connect failure. Ble257Exception adds one more event.
                    SendQueue.INSTANCE.reset();
                    new StringBuilder().append("onConnectFail: ").append(device2.getMac()).append("--exception=").append(exception.toString());
                    LogUploader.Companion.getInstance().logStep(device2.getMac(), "onConnectFail--" + exception.toString());
                    BlueEqui blueEqui = DBManager.get().queryDevice(device2.getMac());
                    if (blueEqui != null) {
                        blueEqui.setType(0);
                        DBManager.get().updateDevice(blueEqui);
                    }

                    EventBus.getDefault().post(new BlueMessage("CONNECTION_FAIL", device2));
                    shakeTasks.remove(device.getMac());
                    authTasks.remove(device.getMac());
                    if (exception instanceof Ble257Exception) {
                        EventBus.getDefault().post(new BlueMessage("EVENT_BLE_STATE_EXCEPTION"));
                    }
                }

                public void onConnectSuccess(BleDevice device2, BluetoothGatt gatt, int status) {
                    // The count already includes the new device, so four existing links plus this
                    // one gives 5, which is above 4, and the new device is disconnected.
                    if (BleManager.getInstance().getAllConnectedDevice().size() > 4) {
                        new StringBuilder().append("onConnectSuccess: ").append(device2.getMac()).append("，偶现这种情况，但是已连接了4个了，还是断开它");
                        BleManager.getInstance().disconnect(device2);
                    } else {
                        SendQueue.INSTANCE.reset();
                        new StringBuilder().append("onConnectSuccess: ").append(device2.getMac());
                        // The MTU is negotiated before notify is enabled, so the handshake packets
                        // go out with the new split size when negotiation succeeds.
                        negotiateMtu(device2);
                    }

                }

                public void onDisConnected(boolean isActiveDisConnected, BleDevice device2, BluetoothGatt gatt, int status) {
                    SendQueue.INSTANCE.reset();
                    new StringBuilder().append("onDisConnected: ").append(device2.getMac());
                    // Disposing both timers stops late handshake resends and keeps a timer's
                    // onComplete from posting a second failure for a device that is already gone.
                    if (shakeTasks.get(device2.getMac()) != null) {
                        shakeTasks.get(device2.getMac()).dispose();
                        shakeTasks.remove(device.getMac());
                    }

                    if (authTasks.get(device2.getMac()) != null) {
                        authTasks.get(device2.getMac()).dispose();
                        authTasks.remove(device.getMac());
                    }

                    BlueEqui blueEqui = DBManager.get().queryDevice(device2.getMac());
                    if (blueEqui != null) {
                        blueEqui.setType(0);
                        DBManager.get().updateDevice(blueEqui);
                    }

                    EventBus.getDefault().post(new BlueMessage("MSG_DISCONNECTED", device2));
                    if (selectedEqui != null) {
                        if (selectedEqui.getMac().equals(device2.getMac())) {
                            EventBus.getDefault().post(new BlueMessage("reconnection", device2));
                        }
                    }

                    if (group != null) {
                        // When the group's reply device drops, the first member in group order
                        // that is still connected takes over. If none is connected,
                        // connectedDevice becomes null.
                        if (connectedDevice != null && TextUtils.equals(device2.getMac(), connectedDevice.getMac())) {
                            List<String> macList = group.getMBlueEqui();
                            List<BleDevice> list = BleManager.getInstance().getAllConnectedDevice();
                            if (list != null && !list.isEmpty()) {
                                Iterator<String> iterator = macList.iterator();

                                BleDevice found;
                                do {
                                    if (!iterator.hasNext()) {
                                        connectedDevice = null;
                                        return;
                                    }

                                    String mac = iterator.next();
                                    found = BleManager.getInstance().getConnectDevice(mac);
                                } while (found == null);

                                connectedDevice = found;
                            } else {
                                connectedDevice = null;
                            }
                        }
                    }

                }
            });
        }
    }

    private void negotiateMtu(BleDevice device) {
        // Requests 250 bytes. Both success and failure continue to enableNotify, and a failure
        // leaves the split size at its previous value.
        BleManager.getInstance().setMtu(device, 250, new BleMtuChangedCallback() {
            public void onSetMTUFailure(BleException exception) {
                new StringBuilder().append("onsetMTUFailure").append(exception.toString());
                enableNotify(device);
            }

            public void onMtuChanged(int mtu) {
                new StringBuilder().append("onMtuChanged---mtu set success--").append(mtu);
                // The split size is MTU minus 3, capped at 247. Example: an MTU of 185 gives 182,
                // and an MTU of 512 gives 247.
                if (mtu >= 250) {
                    BleManager.getInstance().setSplitWriteNum(247);
                } else {
                    BleManager.getInstance().setSplitWriteNum(mtu - 3);
                }

                enableNotify(device);
            }
        });
    }

    public int getWriteChunkSize() {
        // Only for group type 1006 with members: 20 bytes per member, so three members give 60.
        // Every other case gives 20.
        if (isGroupType1006()) {
            if (group != null && !group.getMBlueEqui().isEmpty()) {
                return group.getMBlueEqui().size() * (20);
            }
        }
        return 20;
    }

    /**
     * Holds the single instance. Loading this nested class on the first getInstance() call is what
     * creates it.
     */
    private static class InstanceHolder {
        private static final DeviceSessionManager INSTANCE = new DeviceSessionManager();

        private static DeviceSessionManager get2() {
            return InstanceHolder.INSTANCE;
        }
    }

}
