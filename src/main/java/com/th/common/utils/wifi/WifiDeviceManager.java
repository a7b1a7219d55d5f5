/*
 * Keeps one WebSocket client per login token and routes each device reply it delivers to the
 * selected or connected device's session, its database row and event-bus messages. Outgoing
 * commands become JSON carrying a millisecond "time" stamp. enqueueMessage feeds a queue that
 * sendNextInstruction drains one entry at a time, holding instructionBusy, a loading dialog and a
 * 10-second timer until a reply whose time equals currentInstruction's arrives, or the timer, a
 * dialog cancel or a handler error releases them. subscribeDevice and unsubscribeDevice overwrite
 * currentInstruction directly and bypass the queue. EasyHttp calls cover certificates, state, OTA,
 * rename, reset and delete, and fetchDeviceList merges the cloud device list into the local
 * database on a background thread.
 */
package com.th.common.utils.wifi;

import org.greenrobot.eventbus.EventBus;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.clj.fastble.data.BleDevice;
import com.clj.fastble.data.BleDeviceFilter;
import com.clj.fastble.utils.HexUtil;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.hjq.http.EasyHttp;
import com.hjq.http.body.JsonBody;
import com.hjq.http.exception.HttpException;
import com.hjq.http.lifecycle.ApplicationLifecycle;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.toast.ToastUtils;
import com.th.common.CaiApplication;
import com.th.common.bean.BlueEqui;
import com.th.common.bean.BlueMessage;
import com.th.common.bean.CertBean;
import com.th.common.bean.CheckWifiDeviceBean;
import com.th.common.bean.CloudDeviceBean;
import com.th.common.bean.EquipeGroupBean;
import com.th.common.bean.EventBusMessage;
import com.th.common.bean.SortDeviceBean;
import com.th.common.bean.UserBean;
import com.th.common.bean.WebSocketMessageBean;
import com.th.common.dialog.TransparentLoadingDialog;
import com.th.common.http.model.HttpData;
import com.th.common.interfaces.RequestCallback;
import com.th.common.request.DeleteWiFiDeviceApi;
import com.th.common.request.DeleteWiFiDevicesApi;
import com.th.common.request.DeviceCertApi;
import com.th.common.request.DeviceCertMIDApi;
import com.th.common.request.DeviceListApi;
import com.th.common.request.DeviceStateApi;
import com.th.common.request.ResetWifiDeviceApi;
import com.th.common.request.UpdateWifiDeviceNameApi;
import com.th.common.request.WiFiDeviceOtaApi;
import com.th.common.request.ResultCallback;
import com.th.common.storage.DBManager;
import com.th.common.utils.AppUtils;
import com.th.common.utils.BlueScanTask;
import com.th.common.utils.SharedPrefs;
import com.th.common.utils.DeviceGroupUtils;
import com.th.common.utils.ThreadUtils;
import com.th.common.utils.DeviceSessionManager;
import com.xiaojinzi.component.support.LogUtil;

import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import io.reactivex.Observable;

import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;

/**
 * WiFi 设备管理器（单例）。
 *
 * <p>核心职责：
 * <ul>
 *   <li>管理 WebSocket 长连接的生命周期（建立、断开、重连）</li>
 *   <li>维护串行化指令队列：保证同一时刻只有一条 WebSocket 指令在途</li>
 *   <li>通过 HTTP API 拉取云端设备列表，并将其与本地数据库做同步合并</li>
 *   <li>提供设备状态查询、证书获取、OTA 升级、重置、删除、改名等接口</li>
 *   <li>订阅超时与指令超时由 10 s 定时器处理</li>
 * </ul>
 *
 * <p>线程模型：WebSocket 回调在后台线程触发，
 * 需要操作 UI（Dialog 等）时通过 {@link ThreadUtils#runOnUiThread} 切回主线程。
 */
@SuppressLint("CheckResult")
public class WifiDeviceManager {

    /** 当前持有的 WebSocket 连接实例，未连接时为 null 或已 closed */
    public WifiWebSocketClient webSocket;

    /** 懒汉单例，volatile 保证双重检查锁定（DCL）的安全性 */
    public static volatile WifiDeviceManager instance;

    /**
     * 获取全局单例。使用双重检查锁定（DCL）保证线程安全。
     *
     * @return WifiDeviceManager 单例对象
     */
    public static WifiDeviceManager getInstance() {
        if (instance == null) {
            synchronized (WifiDeviceManager.class) {
                if (instance == null) {
                    // Only the thread that still sees null after taking the class lock constructs
                    // the instance, so the constructor runs once even when several threads call
                    // this at the same moment.
                    instance = new WifiDeviceManager();
                }
            }
        }
        return instance;
    }

    public static boolean initialized;
    /** 当前处于连接建立阶段（防止重复连接） */
    public boolean connecting = false;
    /** 指令执行中（串行队列的忙锁），true 表示正在等待设备响应 */
    public boolean instructionBusy = false;
    /** 已出队、正在等待设备回包的当前指令；null 表示空闲 */
    public WifiInstruction currentInstruction;
    /** 指令等待队列（非并发安全） */
    public final Queue<WifiInstruction> instructionQueue = new LinkedList<>();
    /** 指令发送时弹出的全屏通讯中对话框 */
    public TransparentLoadingDialog loadingDialog;
    /**
     * 订阅超时定时器：订阅设备后若 {@value #RECONNECT_TIMEOUT_MS} ms 内未收到设备响应，
     * 视为订阅失败，取消订阅并通知 UI。
     */
    public Disposable reconnectDisposable;
    /**
     * 指令超时定时器：指令发出后若 {@value #RECONNECT_TIMEOUT_MS} ms 内未收到响应，
     * 强制重置 {@link #instructionBusy} 并清空队列，防止队列卡死。
     */
    public Disposable timeoutDisposable;
    public final String tag = WifiDeviceManager.class.getSimpleName();

    /** 超时时长（毫秒） */
    private final static int RECONNECT_TIMEOUT_MS = 10000;

    // ==================== WebSocket 消息回调 ====================

    /**
     * WebSocket 指令回调监听器。
     *
     * <p>每次设备通过 WebSocket 返回数据时触发，根据 {@link SharedPrefs#getTempItem()} 是否为 0 做不同处理：
     * <ul>
     *   <li>type=0：连接建立成功，置 isSubscribe=true</li>
     *   <li>type=1：取消订阅，置 isSubscribe=false</li>
     *   <li>type=2：设备数据上报，解码 Hex 后交给对应 BleDevice 处理</li>
     * </ul>
     */
    public final WebSocketMessageListener messageListener = new WebSocketMessageListener() {

        /**
         * 处理设备通过 WebSocket 返回的指令结果。
         */
        @Override
        public void onInstructionCallback(WebSocketMessageBean webSocketMessageBean) {
            // A null message, or one without desired data, returns before any state changes, so it
            // neither releases the busy lock nor cancels the instruction timer.
            if (webSocketMessageBean==null || webSocketMessageBean.getDesired() == null) return;

            try {
                WebSocketMessageBean.DataInfo desired = webSocketMessageBean.getDesired();
                // Type 4 returns before the timeout below is cancelled, so it never stops a
                // pending instruction timer. Only a reply that matches currentInstruction cancels
                // timeoutDisposable.
                int messageType = desired.getType();

                // type 为 4 的消息不做处理
                if (messageType == 4) return;

                // The data string is only decoded for type 2. It is hex text that
                // HexUtil.decodeHex turns into the raw bytes passed to the session manager.
                String jsonStr = desired.getData();
                // A value of 0 selects the branch that uses the selected device and the queue's
                // currentInstruction. Any other value selects the branch below, which ignores the
                // queue entirely.
                if (SharedPrefs.getTempItem() == 0) {
                    //正常运行过程中的指令返回
                    BlueEqui blueEqui = DeviceSessionManager.getInstance().getSelectedEqui();
                    // With no selected device the message is dropped here. Nothing is released, so
                    // a pending instruction stays busy until its 10 s timer fires or the dialog is
                    // cancelled.
                    if (blueEqui == null) return;

                    //通过时间戳判断回包是否属于当前指令
                    if ((currentInstruction != null)
                            && (Long.parseLong(desired.getTime()) == currentInstruction.getTimeMillis())) {
                        // Matching uses the "time" field echoed back from the sent JSON.
                        // Long.parseLong throws on a missing or non-numeric time, and the catch
                        // below then resets the queue. Two instructions built in the same
                        // millisecond carry the same time, so either reply matches whichever one
                        // is current.
                        // 收到设备响应，取消超时计时器
                        if (timeoutDisposable != null) timeoutDisposable.dispose();
                        switch (messageType) {
                            case 0:
                                // A subscribe confirmation stops the subscription timer started in
                                // subscribeDevice, so onSubscribeTimeout cannot later unsubscribe
                                // a device that did answer.
                                cancelReconnectTimeout();
                                blueEqui.setSubscribe(true);
                                DBManager.get().updateDevice(blueEqui);
                                EventBus.getDefault().post(new BlueMessage("MSG_ESTABLISH_SUCCESS", blueEqui.getMac()));
                                // For a device configured for WiFi, online state comes from the
                                // HTTP state query rather than from the socket. An isType of 1
                                // marks it online. Any other value, or a null result from a failed
                                // request, marks it offline, and both outcomes are saved and
                                // broadcast.
                                if (blueEqui.isWifiConfig()) {
                                    WifiDeviceManager.this.
                                            checkDeviceState(ApplicationLifecycle.getInstance(), blueEqui.getMac(),
                                                    result -> {
                                                        if (result != null && result.getIsType() == 1) {
                                                            blueEqui.setWifiOnline(true);
                                                            DBManager.get().updateDevice(blueEqui);
                                                            EventBus.getDefault().post(new BlueMessage("MSG_REFRESH_WIFI_STATE", true));
                                                        } else {
                                                            blueEqui.setWifiOnline(false);
                                                            DBManager.get().updateDevice(blueEqui);
                                                            EventBus.getDefault().post(new BlueMessage("MSG_REFRESH_WIFI_STATE", false));
                                                        }
                                                    });
                                } else {
                                    //设备未配网，取消订阅
                                    WifiDeviceManager.this.unsubscribeDevice(blueEqui.getCloudName());
                                }
                                break;
                            case 1:
                                // An unsubscribe acknowledgement only clears the stored subscribed
                                // flag. No event is posted for it.
                                blueEqui.setSubscribe(false);
                                DBManager.get().updateDevice(blueEqui);
                                break;
                            case 2:
                                // The bytes go to the BleDevice that the session manager finds for
                                // the selected device's MAC, the same route used for unsolicited
                                // reports below.
                                byte[] value = HexUtil.decodeHex(jsonStr);
                                DeviceSessionManager.getInstance().onDataReceived(DeviceSessionManager.getInstance().findBleDevice(blueEqui.getMac()), value);
                                break;
                        }
                        // Every matched reply, whatever its type, closes the dialog, releases the
                        // lock and sends the next queued instruction. This is posted to the UI
                        // thread because sendNextInstruction shows a dialog fragment.
                        ThreadUtils.runOnUiThread(this::resetAndSendNext);
                    } else if (messageType == 2) {
                        byte[] value = HexUtil.decodeHex(jsonStr);
                        DeviceSessionManager.getInstance().onDataReceived(DeviceSessionManager.getInstance().findBleDevice(blueEqui.getMac()), value);
                    }
                } else {
                    //WiFi配网过程中的指令返回
                    switch (messageType) {
                        case 0:
                            // This handshake needs a group with at least one member MAC. Otherwise
                            // the reply is dropped without posting success.
                            EquipeGroupBean groupBean = DeviceSessionManager.getInstance().getGroup();
                            if (groupBean == null || groupBean.getMBlueEqui().isEmpty()) return;
                            String siteName = webSocketMessageBean.getDeviceName();

                            BleDevice deviceGroup = DeviceSessionManager.getInstance().getConnectedDevice();
                            // When no device is connected yet, the reply's deviceName is compared
                            // with each member's stored cloudName. The first member that matches
                            // gets its filter attached, becomes the connected device and is
                            // announced. Members missing from the database are skipped.
                            if (deviceGroup == null) {
                                for (String mac : groupBean.getMBlueEqui()) {
                                    BlueEqui equi = DBManager.get().queryDevice(mac);
                                    if (equi == null) continue;
                                    //需要注意siteName可能为null
                                    if (TextUtils.equals(equi.getCloudName(), siteName)) {
                                        BleDevice bleDevice = DeviceSessionManager.getInstance().findBleDevice(equi.getMac());
                                        bleDevice.setFilter(equi.getFilter());
                                        DeviceSessionManager.getInstance().setConnectedDevice(bleDevice);
                                        EventBus.getDefault().post(new BlueMessage("MSG_ESTABLISH_SUCCESS", bleDevice.getMac()));
                                        break;
                                    }
                                }
                            } else {
                                // A device that is already connected is announced as established
                                // without comparing its name with siteName.
                                EventBus.getDefault().post(new BlueMessage("MSG_ESTABLISH_SUCCESS", deviceGroup.getMac()));
                            }

                            break;
                        case 1:
                            break;
                        case 2:
                            // During this phase, data reports always go to the connected device.
                            // If none is set, the report is discarded.
                            BleDevice connectedDevice = DeviceSessionManager.getInstance().getConnectedDevice();
                            if (connectedDevice == null) return;
                            byte[] value = HexUtil.decodeHex(jsonStr);
                            DeviceSessionManager.getInstance().onDataReceived(connectedDevice, value);
                            break;
                    }
                }
            } catch (Exception throwable) {
                // An exception anywhere in the handler, such as a non-numeric time, malformed hex
                // or a failed lookup, is printed. The same release-and-continue step as a matched
                // reply then runs, so one bad message cannot leave the queue locked.
                throwable.printStackTrace();
                ThreadUtils.runOnUiThread(this::resetAndSendNextOnError);
            }

        }

        // The lock must be cleared before sendNextInstruction is called, because that method
        // returns at once while instructionBusy is true.
        private void resetAndSendNext() {
            WifiDeviceManager.this.resetLoadingState();
            WifiDeviceManager.this.sendNextInstruction();
        }

        // Runs the same two steps as resetAndSendNext, for the exception path.
        private void resetAndSendNextOnError() {
            WifiDeviceManager.this.resetLoadingState();
            WifiDeviceManager.this.sendNextInstruction();
        }

        /**
         * WebSocket 连接成功回调。若返回的不是当前持有的实例，关闭该连接。
         */
        @Override
        public void onConnectionOpened(WifiWebSocketClient webSocketClient) {
            // Clearing connecting lets connect() and subscribeDevice() act again. A client that is
            // not the one held in webSocket is closed, so replies keep arriving on the held
            // socket.
            connecting = false;
            if (webSocket != null && webSocketClient != null && !webSocket.equals(webSocketClient)) {
                // 出现不同的WebSocket实例
                if (!webSocketClient.isClosed()) {
                    try {
                        // Closing can throw. The exception is printed so that the open callback
                        // itself completes normally.
                        webSocketClient.close(-1, "---出现了不同的WebSocket实例");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    };

    /**
     * OTA 升级进度回调监听器，将各阶段通过事件总线通知 UI 层。
     */
    public final WiFiDeviceOtaCallback otaCallback = new WiFiDeviceOtaCallback() {
        // Each OTA stage is forwarded as an EventBus message. Progress carries the int unchanged,
        // and a success and a failure post different end events.
        @Override
        public void onOTAStart() {
            EventBus.getDefault().post(new EventBusMessage("MSG_EVENT_WIFI_OTA_START"));
        }

        @Override
        public void onOTAProgress(int progress) {
            EventBus.getDefault().post(new EventBusMessage("MSG_EVENT_WIFI_OTA_PROGRESS", progress));
        }

        @Override
        public void onOTASuccess() {
            EventBus.getDefault().post(new EventBusMessage("MSG_EVENT_WIFI_OTA_END"));
        }

        @Override
        public void onOTAFail() {
            EventBus.getDefault().post(new EventBusMessage("MSG_EVENT_WIFI_OTA_FAIL"));
        }
    };

    //----------------------------api--------------------------------

    /**
     * 通过 HTTP API 按设备 MID 查询设备证书信息。
     *
     * @param owner    用于 EasyHttp 绑定生命周期的 LifecycleOwner
     * @param deviceMac 设备 MID
     * @param result   回调返回证书数据，失败时为 null
     */
    public void getCertByMid(LifecycleOwner owner, String deviceMac, RequestCallback<CertBean> result) {
        // The device identifier is sent under the key deviceMID in a JSON body. The request is
        // bound to the given owner's lifecycle.
        Map<String, Object> params = new HashMap<>();
        params.put("deviceMID", deviceMac);
        JsonBody body = new JsonBody(params);
        EasyHttp.post(owner)
                .api(new DeviceCertMIDApi())
                .body(body)
                .request(new OnHttpListener<HttpData<CertBean>>() {
                    @Override
                    public void onSucceed(HttpData<CertBean> result1) {
                        if (result1 != null) {
                            // The callback receives getData(), which may itself be null. A null
                            // response and a failed request also yield null, so callers treat null
                            // as "no certificate".
                            result.result(result1.getData());
                        } else result.result(null);
                    }

                    @Override
                    public void onFail(Exception e) {
                        result.result(null);
                        e.printStackTrace();
                    }
                });
    }

    //----------------------------api url--------------------------------

    /**
     * 拉取当前用户的设备列表并与本地数据库做同步。
     *
     * <p>请求成功且 data 非 null 时进入同步；否则直接回调 null。
     *
     * @param callback 结果回调，可为 null
     */
    public void fetchDeviceList(ResultCallback<List<CloudDeviceBean>> callback) {
        // Without a logged-in user the method returns before any request, and the callback is
        // never invoked.
        UserBean userBean = DeviceSessionManager.getInstance().getUser();
        if (userBean == null) return;

        Map<String, Object> params = new HashMap<>();
        params.put("groupId", userBean.getDeviceGroupId());
        EasyHttp.post(ApplicationLifecycle.getInstance())
                .api(new DeviceListApi())
                .body(new JsonBody(params))
                .request(new OnHttpListener<HttpData<List<CloudDeviceBean>>>() {
                    @Override
                    public void onSucceed(HttpData<List<CloudDeviceBean>> result) {
                        // The sync runs only when the server reports success with non-null data.
                        // An empty list still runs it, and then every local WiFi device counts as
                        // missing from the cloud.
                        if (result != null && result.isRequestSucceed() && result.getData() != null) {
                            WifiDeviceManager.this.syncCloudDevices(result.getData(), callback);
                        } else {
                            // The first time a fetch ends without a sync, the
                            // SF_FIND_NEW_DEVICE_AFTER_SYNC flag is set and the scan cache is
                            // cleared. Once the flag is true, later calls skip this step.
                            // syncCloudDevices does the same on each of its outcomes.
                            if (!SharedPrefs.isFindNewDeviceAfterSync()) {
                                SharedPrefs.setBooleanValue("SF_FIND_NEW_DEVICE_AFTER_SYNC", true);
                                BlueScanTask.INSTANCE.clearCache();
                            }

                            if (callback != null) {
                                // The callback receives null here, which is the same value a
                                // successful sync delivers.
                                callback.onSuccess(null);
                            }
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        // A network failure follows the same path as an unsuccessful response: the
                        // one-time flag and cache reset, then a null result.
                        e.printStackTrace();
                        if (!SharedPrefs.isFindNewDeviceAfterSync()) {
                            SharedPrefs.setBooleanValue("SF_FIND_NEW_DEVICE_AFTER_SYNC", true);
                            BlueScanTask.INSTANCE.clearCache();
                        }

                        if (callback != null) {
                            callback.onSuccess(null);
                        }
                    }
                });
    }

    /**
     * 按群组 ID 拉取设备列表 HTTP 接口请求（只负责网络层，不做本地同步）。
     *
     * @param deviceGroupId 设备群组 ID
     * @param callback      结果回调，失败时不回调
     */
    public void fetchDeviceListByGroup(long deviceGroupId, RequestCallback<List<CloudDeviceBean>> callback) {
        // Unlike fetchDeviceList, this neither checks isRequestSucceed nor touches the database.
        // The callback runs only when data is non-null, and a failure is just printed, so callers
        // may never be called back.
        Map<String, Object> params = new HashMap<>();
        params.put("groupId", deviceGroupId);
        EasyHttp.post(ApplicationLifecycle.getInstance())
                .api(new DeviceListApi())
                .body(new JsonBody(params))
                .request(new OnHttpListener<HttpData<List<CloudDeviceBean>>>() {
                    @Override
                    public void onSucceed(HttpData<List<CloudDeviceBean>> result) {
                        if (result != null && result.getData() != null) {
                            callback.result(result.getData());
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        e.printStackTrace();
                    }
                });
    }

    public void bindActivity(Activity activity) {
    }

    /**
     * 将云端返回的设备数据插入本地数据库。
     *
     * <p>只有设备子类、类型与 MOLD PID 全部匹配某个 {@link BleDeviceFilter} 时才插入，
     * 命中后通过 {@link BlueEqui#setFilter} 关联该过滤器。
     *
     * @param deviceBean 云端设备数据
     */
    public final void insertCloudDevice(CloudDeviceBean deviceBean) {
        // Builds a row from the cloud record but writes it only if a device filter matches. If no
        // filter matches, nothing is stored.
        BlueEqui device = new BlueEqui();
        device.setWifiConfig(true);
        device.setSubscribe(false);
        device.setBluetoothControlUploadFlag(deviceBean.getBluetoothControlUploadFlag());
        device.setCloudName(deviceBean.getDeviceName());
        device.setCloudDeviceId(deviceBean.getDeviceId());
        device.setCloudGroupId(deviceBean.getDeviceGroupId());
        // Both MACs are stored upper-cased with Locale.ROOT. syncCloudDevices looks rows up with
        // the same upper-casing to decide what is missing. The callers skip records with an empty
        // MAC, but the WLAN MAC is used as given.
        device.setMac(deviceBean.getDeviceMac().toUpperCase(Locale.ROOT));
        device.setWlanMac(deviceBean.getDeviceWlanMac().toUpperCase(Locale.ROOT));
        device.setName(deviceBean.getDeviceGroupName());
        device.setRealName(deviceBean.getDeviceRealName());
        // Online when deviceState is 1 and shared when deviceShare is 1. tempC is set when the
        // display type is 0.
        device.setWifiOnline(deviceBean.getDeviceState() == 1);
        device.setShare(deviceBean.getDeviceShare() == 1);
        device.setSwitchStatus(deviceBean.getDeviceSwitchStatus());
        device.setDeviceHumi(deviceBean.getDeviceHumi());
        device.setDeviceTemp(deviceBean.getDeviceTemp());
        device.setDeviceBatt(deviceBean.getDeviceBatt());
        device.setTempC(deviceBean.getDeviceTempDisplayType() == 0);
        device.setBelongsToMe(true);

        // A filter matches when subclass and type are equal and mold PIDs are equal ignoring case.
        // The break after the insert means the first matching filter wins, so each record is
        // inserted at most once.
        List<BleDeviceFilter> filters = DeviceSessionManager.getInstance().getDeviceFilters();
        for (BleDeviceFilter filter : filters) {
            if (deviceBean.getDeviceSubclass() == filter.getDeviceClass()
                    && deviceBean.getDeviceType() == filter.getDeviceType()
                    && deviceBean.getDeviceMoldPid().equalsIgnoreCase(filter.getDeviceMoldPid())) {
                device.setFilter(filter);
                if (device.isSocket()) {
                    // Only sockets carry the auth code. It must be a decimal long string, or
                    // Long.parseLong throws out of this method before anything is inserted.
                    device.setDeviceAuthCode(Long.parseLong(deviceBean.getDeviceAuthCode()));
                }
                // The default name is the mold PID plus the last two MAC octets. For example, MAC
                // "aa:bb:cc:dd:ee:ff" with PID "P1" gives "P1_EEFF". It requires at least one
                // colon in the MAC.
                String[] strings = deviceBean.getDeviceMac().toUpperCase(Locale.US).split(":");
                String defaultName = deviceBean.getDeviceMoldPid() + "_" + strings[strings.length - 2] + strings[strings.length - 1];

                // Only an empty cloud group name or real name is replaced by the default.
                // Non-empty values set above are kept.
                if (TextUtils.isEmpty(deviceBean.getDeviceGroupName())) {
                    device.setName(defaultName);
                }

                if (TextUtils.isEmpty(deviceBean.getDeviceRealName())) {
                    device.setRealName(defaultName);
                }
                // With sorting enabled, a device that already has a sort record keeps its saved
                // index. A new device takes the current record count as its index, so it lands
                // last. For example, with 3 records it gets index 3, and a new sort record with
                // that index is written for the current account.
                if (SharedPrefs.isSortDevice()) {
                    // The count is read before anything is inserted, so the new record's index
                    // equals the number of records that existed before it.
                    int count = DBManager.get().querySortRecord().size();
                    SortDeviceBean sortDeviceBean = DBManager.get().querySortDevice(device.getMac());
                    if (sortDeviceBean != null) {
                        device.setIndex(sortDeviceBean.getIndex());
                        DBManager.get().getBlueEquiDao().insert(device);
                    } else {
                        device.setIndex(count);
                        DBManager.get().getBlueEquiDao().insert(device);

                        SortDeviceBean deviceBean1 = new SortDeviceBean();
                        deviceBean1.setDevice(device);
                        deviceBean1.setMac(device.getMac());
                        deviceBean1.setAccount(DeviceSessionManager.getInstance().getAccountName());
                        deviceBean1.setIndex(count);
                        deviceBean1.setUserId(DeviceSessionManager.getInstance().getDeviceGroupId());
                        DBManager.get().getSortDeviceBeanDao().insert(deviceBean1);
                    }
                } else DBManager.get().getBlueEquiDao().insert(device);

                break;
            }
        }
    }

    // ==================== 公开 API ====================

    /** 判断 WebSocket 当前是否处于已连接状态 */
    public boolean isConnected() {
        return webSocket != null && webSocket.isOpen();
    }

    /**
     * WiFi 通讯中对话框取消/关闭的回调。
     * 关闭后立即重置忙锁，允许后续指令继续出队发送。
     *
     * @return null（Kotlin lambda 的返回值）
     */
    public final Unit onLoadingCancel() {
        // The busy lock and timer are released, and the next queued instruction is sent.
        instructionBusy = false;
        // The timer is nulled as well as disposed, so the next sendNextInstruction starts with no
        // timer attached.
        if (timeoutDisposable != null) {
            timeoutDisposable.dispose();
            timeoutDisposable = null;
        }

        // The dialog is already closing when this runs, so only the reference is dropped; calling
        // dismiss again is not needed.
        loadingDialog = null;
        // Posting the send keeps every queue drain on the UI thread, where the next dialog is
        // created.
        ThreadUtils.runOnUiThread(this::sendNextInstruction);
        return null;
    }

    public final void sendNextInstruction() {
        // While a reply is still awaited, the new entry waits in the queue. It goes out only when
        // one of the release paths clears the lock and calls this method again.
        if (instructionBusy) return;

        if (instructionQueue.peek() == null) {
            // With an empty queue, currentInstruction becomes null. Any later reply is then
            // treated as unsolicited and does not release anything.
            currentInstruction = null;
            return;
        }

        currentInstruction = instructionQueue.poll();
        if (currentInstruction == null) {
            instructionBusy = false;
            return;
        }
        // The lock is taken before the dialog is shown and the message sent, so a re-entrant call
        // from the dialog or a UI post returns at the check above.
        instructionBusy = true;

        // A dialog still showing from an earlier instruction is dismissed, and its timer disposed,
        // before the new one appears, so an old dialog is not left on screen.
        if (loadingDialog != null && loadingDialog.isFragmentShowed()) {
            loadingDialog.dismiss();
            loadingDialog = null;
            if (timeoutDisposable != null) timeoutDisposable.dispose();
        }
        loadingDialog = new TransparentLoadingDialog();
        // onLoadingCancel is the cancel callback, so a user closing the dialog releases the lock
        // the same way a reply does. The dialog is attached to the application's current activity.
        loadingDialog.show(CaiApplication.getInstance().getCurrentActivity().getSupportFragmentManager(), "WiFiMsgLoading", this::onLoadingCancel);
        // When the socket is not open, the polled instruction is not sent and connect() clears
        // the queue. The timeout below still releases the busy lock and the dialog.
        if (webSocket != null && webSocket.isOpen()) {
            webSocket.send(currentInstruction.getInstruction());
        } else {
            connect();
        }
        // Only the latest instruction's timer may fire, so any earlier one is disposed before the
        // new timer is created.
        if (timeoutDisposable != null) timeoutDisposable.dispose();
        // On timeout, the whole queue is dropped, not just the current instruction. The reset,
        // including clearing the queue, is posted to the UI thread.
        timeoutDisposable = Observable.timer(RECONNECT_TIMEOUT_MS, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) {
                        ThreadUtils.runOnUiThread(this::resetLoadingState);
                    }

                    private void resetLoadingState() {
                        // After the lock, timer reference and queue are cleared, the outer
                        // resetLoadingState closes the dialog. Its own dispose then sees a null
                        // timer and does nothing.
                        instructionBusy = false;
                        timeoutDisposable = null;
                        instructionQueue.clear();
                        WifiDeviceManager.this.resetLoadingState();
                    }
                });
    }

    /**
     * Releases the lock, dialog and timer but leaves the queue and currentInstruction alone.
     * Callers that want to continue call sendNextInstruction afterwards.
     */
    public void resetLoadingState() {
        // 重置忙锁，防止队列永久卡死
        instructionBusy = false;
        // 关闭通讯中弹窗
        if (loadingDialog != null && loadingDialog.isFragmentShowed()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        // 停止指令超时计时器
        if (timeoutDisposable != null) timeoutDisposable.dispose();
    }

    /**
     * Drops waiting instructions, closes the dialog and stops the timer. instructionBusy and
     * currentInstruction keep their values.
     */
    public void clearInstructions() {
        instructionQueue.clear();
        if (loadingDialog != null && loadingDialog.isFragmentShowed()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        if (timeoutDisposable != null) {
            timeoutDisposable.dispose();
            timeoutDisposable = null;
        }
    }

    // ==================== 重置设备 ====================

    /**
     * 通过云端 API 远程重置 WiFi 设备。
     *
     * @param macId 要重置的设备 MAC 地址
     */
    public void resetWifiDevice(String macId) {
        // Passing a null callback means the caller is not told whether the server accepted the
        // reset.
        resetWifiDeviceWithCallback(macId, null);
    }

    /**
     * 带回调版本的设备重置方法。
     * 服务端确认重置成功后，若该设备为当前选中设备，本地将其标记为未配网、离线。
     *
     * @see #resetWifiDevice(String)
     */
    public void resetWifiDeviceWithCallback(String macId, RequestCallback<Boolean> result) {
        Map<String, Object> params = new HashMap<>();
        params.put("deviceMac", macId);
        EasyHttp.post(ApplicationLifecycle.getInstance())
                .api(new ResetWifiDeviceApi())
                .body(new JsonBody(params))
                .request(new OnHttpListener<HttpData<Object>>() {
                    @Override
                    public void onSucceed(HttpData<Object> httpData) {
                        // The local change applies only when the reset device is the selected one,
                        // compared by exact MAC. Other devices are changed only at the next list
                        // sync.
                        BlueEqui blueEqui = DeviceSessionManager.getInstance().getSelectedEqui();
                        if (httpData.isRequestSucceed() && blueEqui != null && TextUtils.equals(macId, blueEqui.getMac())) {
                            blueEqui.setSubscribe(false);
                            blueEqui.setWifiConfig(false);
                            blueEqui.setWifiOnline(false);
                            blueEqui.setBelongsToMe(false);
                            DBManager.get().updateDevice(blueEqui);
                            EventBus.getDefault().post(new BlueMessage("MSG_REFRESH_WIFI_STATE", false));
                            // After the selected device is marked unconfigured, every stored
                            // device is read again on a background thread and passed to
                            // DeviceGroupUtils.cleanInvalidDevices. The task's result is not used.
                            ThreadUtils.execute(new ThreadUtils.SimpleTask<Object>() {
                                @Override
                                public Object doInBackground() {
                                    List<BlueEqui> blueEquis = DBManager.get().queryAllDevice();
                                    DeviceGroupUtils.cleanInvalidDevices(blueEquis);
                                    return null;
                                }

                                @Override
                                public void onSuccess(Object result) {

                                }
                            });
                        }
                        // The callback reports the server's success flag even when no local device
                        // was changed.
                        if (result != null) result.result(httpData.isRequestSucceed());
                    }

                    @Override
                    public void onFail(Exception e) {
                        e.printStackTrace();
                        if (result != null) result.result(false);
                    }
                });
    }

    public void deleteWifiDeviceGroup(long deviceGroupId, RequestCallback<Boolean> result) {
        // A group id of 0 is reported as deleted at once, without any request. result must be
        // non-null because it is called on every path.
        if (deviceGroupId == 0) {
            result.result(true);
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("deviceGroupId", deviceGroupId);
        JsonBody body = new JsonBody(params);

        EasyHttp.post(ApplicationLifecycle.getInstance())
                .api(new DeleteWiFiDeviceApi())
                .body(body)
                .request(new OnHttpListener<HttpData<Object>>() {
                    @Override
                    public void onSucceed(HttpData<Object> result1) {
                        result.result(result1.isRequestSucceed());
                    }

                    @Override
                    public void onFail(Exception e) {
                        e.printStackTrace();
                        result.result(false);
                        // An HttpException also shows its message as a toast after the callback
                        // has already received false.
                        if (e instanceof HttpException) {
                            ToastUtils.show(((HttpException) e).getMessage());
                        }
                    }
                });
    }

    /**
     * 直接发送一条带 classify 字段的消息（不经过队列）。
     * 与 {@link #sendMessage} 的区别：classify 取传入的分类 ID，且不带 groupId 字段。
     *
     * @param areaId  分类 ID
     * @param topic   目标 Topic
     * @param message 消息体
     */
    public void sendClassifiedMessage(long areaId, String topic, String message) {
        // The instruction object is built but never queued or stored as currentInstruction. A
        // reply to it is therefore unmatched, and while the socket is closed the message is
        // dropped.
        long time = System.currentTimeMillis();
        JsonObject content = new JsonObject();
        content.addProperty("data", message);
        content.addProperty("topic", topic);
        content.addProperty("time", time);
        content.addProperty("type", 2); // 发送
        content.addProperty("classify", areaId);
        WifiInstruction instruction1 = new WifiInstruction();
        instruction1.setInstruction(new Gson().toJson(content));
        instruction1.setDeviceId(topic);
        instruction1.setTimeMillis(time);

        if (webSocket != null && webSocket.isOpen()) {
            webSocket.send(instruction1.getInstruction());
        }
    }

    /**
     * 入队一条指令并在主线程触发串行发送。
     * 若连接不可用，由发送流程触发重新连接。
     *
     * @param deviceId 目标设备 Topic
     * @param message  编码后的 Hex 指令字符串
     */
    public void enqueueMessage(String deviceId, String message) {
        if (TextUtils.isEmpty(deviceId)) return;

        // The same time value is written into the JSON and into the instruction, because
        // onInstructionCallback matches replies by comparing the echoed time with timeMillis.
        long time = System.currentTimeMillis();
        JsonObject content = new JsonObject();
        content.addProperty("data", message);
        content.addProperty("topic", deviceId);
        content.addProperty("groupId", "");
        content.addProperty("time", time);
        content.addProperty("type", 2);
        // enqueueMessage and sendMessage send the same fields: an empty groupId, type 2 and
        // classify 0. The two methods differ only in how the message is delivered.
        content.addProperty("classify", 0);
        WifiInstruction instruction1 = new WifiInstruction();
        instruction1.setInstruction(new Gson().toJson(content));
        instruction1.setDeviceId(deviceId);
        instruction1.setTimeMillis(time);

        // The offer and send are posted to the UI thread, which owns the queue, and
        // sendNextInstruction shows a fragment dialog.
        ThreadUtils.runOnUiThread(() -> {
            // Enqueuing and draining happen in one posted task, so an instruction is offered and,
            // if the lock is free, sent in the same UI-thread step.
            instructionQueue.offer(instruction1);
            sendNextInstruction();
        });
    }

    /**
     * 直接发送一条设备消息（不经过队列，立即写入 WebSocket）。
     *
     * <p>注意：连接已打开时才会发送，否则静默丢弃。
     *
     * @param deviceId 目标设备 Topic
     * @param message  Hex 指令字符串
     */
    public void sendMessage(String deviceId, String message) {
        // Same JSON as enqueueMessage, but sent at once with no queue, lock, dialog or timer. Any
        // reply is unmatched unless it happens to carry the current instruction's time.
        if (TextUtils.isEmpty(deviceId)) return;

        long time = System.currentTimeMillis();
        JsonObject content = new JsonObject();
        content.addProperty("data", message);
        content.addProperty("topic", deviceId);
        content.addProperty("groupId", "");
        content.addProperty("time", time);
        content.addProperty("type", 2); // 发送
        content.addProperty("classify", 0);// 标志
        WifiInstruction instruction1 = new WifiInstruction();
        instruction1.setInstruction(new Gson().toJson(content));
        instruction1.setDeviceId(deviceId);
        instruction1.setTimeMillis(time);

        if (webSocket != null && webSocket.isOpen()) {
            webSocket.send(instruction1.getInstruction());
        }
    }

    /**
     * 发送原始消息，不做任何处理。
     *
     * <p>注意：未连接时静默丢弃，不入队。
     *
     * @param message 完整 WebSocket 消息字符串
     */
    public void sendRawMessage(String message) {
        // The string is written exactly as given. The caller must supply the whole JSON envelope,
        // including any time field a reply should echo.
        if (isConnected()) {
            webSocket.send(message);
        }
    }

    /** 手动设置连接中标志 */
    public void setConnecting(boolean connecting) {
        // While connecting is true, connect() and subscribeDevice() return at once. Leaving it
        // true keeps both of them inactive until an open callback clears it.
        this.connecting = connecting;
    }


    /** 启动订阅超时计时器：{@value #RECONNECT_TIMEOUT_MS} ms 内未收到设备响应则按订阅失败处理 */
    public final void scheduleReconnectTimeout(String deviceId) {
        // Any earlier subscription timer is disposed first, so only the latest subscribe can time
        // out.
        cancelReconnectTimeout();
        reconnectDisposable = Observable.timer(RECONNECT_TIMEOUT_MS, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) {
                        // The field is cleared before the timeout handling runs, so a later
                        // cancelReconnectTimeout does not touch a timer that has already fired.
                        reconnectDisposable = null;
                        onSubscribeTimeout(deviceId);
                    }
                });
    }

    /** 取消订阅超时计时器 */
    public void cancelReconnectTimeout() {
        // The disposable is disposed but not nulled. Disposing a completed or already disposed
        // timer has no effect.
        if (reconnectDisposable != null) reconnectDisposable.dispose();
    }

    /**
     * 订阅超时处理：取消订阅、置设备离线，并通知 UI 层订阅失败。
     *
     * @param deviceId 超时设备 Topic
     */
    public void onSubscribeTimeout(String deviceId) {
        // Only the getTempItem() == 0 case does anything. subscribeDevice schedules this timer
        // only in that case, so another value at fire time means the timeout is ignored.
        if (SharedPrefs.getTempItem() == 0) {
            //正常运行过程中
            unsubscribeDevice(deviceId);
            BlueEqui blueEqui = DeviceSessionManager.getInstance().getSelectedEqui();
            if (blueEqui != null) {
                blueEqui.setWifiOnline(false);
                blueEqui.setSubscribe(false);
                DBManager.get().updateDevice(blueEqui);
            }
            // The failure event carries 0 as its payload.
            EventBus.getDefault().post(new BlueMessage("MSG_EVENT_SUBSCRIBE_FAIL", 0));
        }
    }

    /**
     * 修改 WiFi 设备的名称。
     * 修改成功后重新拉取设备列表，让本地数据库同步最新名称。
     *
     * @param deviceMac    请求参数 deviceName
     * @param deviceName   请求参数 deviceAndroidName
     * @param cloudName    请求参数 deviceGroupName
     * @param result       回调返回是否成功，可为 null
     */
    public void updateWifiDeviceName(String deviceMac, String deviceName, String cloudName, ResultCallback<Boolean> result) {
        Map<String, Object> params = new HashMap<>();
        // Note the key mapping: the MAC is sent as deviceName, the display name as
        // deviceAndroidName and cloudName as deviceGroupName.
        params.put("deviceName", deviceMac);
        params.put("deviceAndroidName", deviceName);
        params.put("deviceGroupName", cloudName);
        EasyHttp.post(ApplicationLifecycle.getInstance())
                .api(new UpdateWifiDeviceNameApi())
                .body(new JsonBody(params))
                .request(new OnHttpListener<HttpData<Object>>() {
                    @Override
                    public void onSucceed(HttpData<Object> httpData) {
                        if (httpData.isRequestSucceed()) {
                            if (result != null) result.onSuccess(true);
                            // The callback hears success first. The list is then refetched with no
                            // callback, so the resulting sync only shows up as the
                            // MSG_EVENT_SYNC_DEVICE event.
                            fetchDeviceList(null);
                        } else {
                            // A server-side rejection is passed on as an Exception carrying the
                            // server's message text.
                            if (result != null) result.onFailed(new Exception(httpData.getMessage()));
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        if (result != null) result.onFailed(e);
                    }
                });
    }

    /**
     * 请求云端对 WiFi 设备发起 OTA 升级。
     *
     * @param deviceName 设备名称
     * @param cloudId     请求参数 otaDevice
     * @param result      回调返回是否请求成功
     */
    public void startWifiDeviceOta(String deviceName, long cloudId, RequestCallback<Boolean> result) {
        Map<String, Object> params = new HashMap<>();
        params.put("deviceName", deviceName);
        params.put("otaDevice", cloudId);
        // The full request body, with device name and cloud id, is written to the log before
        // sending.
        LogUtil.loge("wifiDeviceOta==>" + new JsonBody(params));
        EasyHttp.post(ApplicationLifecycle.getInstance())
                .api(new WiFiDeviceOtaApi())
                .body(new JsonBody(params))
                .request(new OnHttpListener<HttpData<Object>>() {
                    @Override
                    public void onSucceed(HttpData<Object> httpData) {
                        // The callback is required. It receives the server's success flag, or
                        // false when the request fails.
                        result.result(httpData.isRequestSucceed());
                    }

                    @Override
                    public void onFail(Exception e) {
                        e.printStackTrace();
                        result.result(false);
                    }
                });
    }

    /**
     * Set on the calling thread and cleared in each background-task outcome. While it is true,
     * further sync calls are ignored.
     */
    public boolean syncing = false;
    /**
     * 在后台线程将云端设备列表与本地数据库做同步。
     *
     * <p>同步策略：
     * <ol>
     *   <li><b>本地空表</b>：直接插入所有云端设备</li>
     *   <li><b>本地非空但无 WiFi 设备</b>：直接插入所有云端设备</li>
     *   <li><b>全量比对</b>：逐条比对本地 WiFi 设备与云端列表，匹配则更新，
     *       未匹配的本地设备根据是否分享/插座配网状态决定删除或标记离线；
     *       再将本地不存在的云端设备插入</li>
     * </ol>
     *
     * <p>同步期间 {@code syncing=true}，防止重复调用。
     * 同步成功后发送 MSG_EVENT_SYNC_DEVICE 总线消息，供设备列表 UI 刷新。
     */
    @SuppressLint("CheckResult")
    public final void syncCloudDevices(List<CloudDeviceBean> deviceBeanList, ResultCallback<List<CloudDeviceBean>> callback) {
        // A call made while a sync is running returns without invoking its callback. A
        // fetchDeviceList caller waiting on it may therefore never hear back.
        if (syncing) return;

        syncing = true;
        // doInBackground does all database work off the UI thread. onSuccess, onCancel and onFail
        // each reset syncing, so a finished task always allows the next sync.
        ThreadUtils.execute(new ThreadUtils.ListTask<List<BlueEqui>>() {
            @Override
            public List<BlueEqui> doInBackground() {
                List<BlueEqui> blueEquis = DBManager.get().queryAllDevice();
                // With no stored devices, every cloud record with a MAC is inserted.
                // insertCloudDevice still drops records whose filter does not match.
                if (blueEquis.isEmpty()) {
                    for (CloudDeviceBean bean : deviceBeanList) {
                        if (TextUtils.isEmpty(bean.getDeviceMac())) continue;
                        WifiDeviceManager.this.insertCloudDevice(bean);
                    }
                } else {
                    List<BlueEqui> config = new ArrayList<>();
                    for (BlueEqui blueEqui : blueEquis) {
                        // Only rows that report isWifiDevice are reconciled. Bluetooth-only rows
                        // are never updated or deleted here.
                        if (blueEqui.isWifiDevice()) {
                            config.add(blueEqui);
                        }
                    }

                    if (config.isEmpty()) {
                        for (CloudDeviceBean bean : deviceBeanList) {
                            if (TextUtils.isEmpty(bean.getDeviceMac())) continue;
                            WifiDeviceManager.this.insertCloudDevice(bean);
                        }
                    } else {
                        for (BlueEqui value : config) {
                            boolean sync = false;
                            for (CloudDeviceBean bean : deviceBeanList) {
                                // The MAC comparison lowercases both sides, so "AA:BB" and "aa:bb"
                                // count as the same device.
                                if (bean.getDeviceMac() == null) continue;

                                if (bean.getDeviceMac().toLowerCase(Locale.ROOT).equals(value.getMac().toLowerCase(Locale.ROOT))) {
                                    sync = true;
                                    value.setBluetoothControlUploadFlag(bean.getBluetoothControlUploadFlag());
                                    value.setCloudName(bean.getDeviceName());
                                    value.setCloudDeviceId(bean.getDeviceId());
                                    value.setCloudGroupId(bean.getDeviceGroupId());
                                    // The cloud WLAN MAC is stored upper-cased. The record must
                                    // have one, because it is upper-cased without a null check.
                                    value.setWlanMac(bean.getDeviceWlanMac().toUpperCase(Locale.ROOT));
                                    String[] strings = value.getMac().toUpperCase(Locale.US).split(":");
                                    // This default uses the stored filter's mold PID and the
                                    // stored MAC. A row here must already have a filter, and its
                                    // MAC must contain a colon.
                                    String defaultName = value.getFilter().getDeviceMoldPid() + "_" + strings[strings.length - 2] + strings[strings.length - 1];

                                    // Name precedence: a non-empty cloud group name always wins.
                                    // Otherwise an existing local name is kept. If the local name
                                    // is empty, the real name is used, and failing that the
                                    // PID-plus-MAC default.
                                    if (!TextUtils.isEmpty(bean.getDeviceGroupName())) {
                                        value.setName(bean.getDeviceGroupName());
                                    } else {
                                        if (TextUtils.isEmpty(value.getName())) {
                                            if (!TextUtils.isEmpty(value.getRealName())) value.setName(value.getRealName());
                                            else value.setName(defaultName);
                                        }
                                    }

                                    value.setWifiOnline(bean.getDeviceState() == 1);
                                    value.setWifiConfig(true);
                                    value.setShare(bean.getDeviceShare() == 1);
                                    value.setSwitchStatus(bean.getDeviceSwitchStatus());
                                    if (value.isSocket()) {
                                        // As in insertCloudDevice, a socket's auth code must parse
                                        // as a long. A parse failure ends the background task.
                                        value.setDeviceAuthCode(Long.parseLong(bean.getDeviceAuthCode()));
                                    }
                                    value.setDeviceHumi(bean.getDeviceHumi());
                                    value.setDeviceTemp(bean.getDeviceTemp());
                                    value.setDeviceBatt(bean.getDeviceBatt());
                                    value.setTempC(bean.getDeviceTempDisplayType() == 0);
                                    value.setBelongsToMe(true);
                                    // A saved sort record restores its index. Without one, the row
                                    // keeps the index it already had.
                                    if (SharedPrefs.isSortDevice()) {
                                        SortDeviceBean sortDeviceBean = DBManager.get().querySortDevice(value.getMac());
                                        if (sortDeviceBean != null) {
                                            value.setIndex(sortDeviceBean.getIndex());
                                        }
                                    }
                                    DBManager.get().updateDevice(value);
                                    // The in-memory selected device also receives the new cloud
                                    // ids and ownership when its MAC matches. This comparison is
                                    // case-sensitive, unlike the cloud match above.
                                    BlueEqui blueEqui = DeviceSessionManager.getInstance().getSelectedEqui();
                                    if (blueEqui != null) {
                                        if (TextUtils.equals(value.getMac(), blueEqui.getMac())) {
                                            blueEqui.setCloudDeviceId(bean.getDeviceId());
                                            blueEqui.setCloudGroupId(bean.getDeviceGroupId());
                                            blueEqui.setBelongsToMe(true);
                                        }
                                    }
                                    // The first cloud record with a matching MAC is applied. Any
                                    // later duplicate for the same MAC is not applied to this row.
                                    break;
                                }
                            }

                            if (!sync) {
                                //分享的设备，以及未配网且无蓝牙授权码的插座直接删除，其余标记为离线
                                if (!value.getShare() && (!value.isSocket() || value.isWifiConfig() || value.getSocketBleAuthCode() != 0)) {
                                    value.setWifiOnline(false);
                                    value.setWifiConfig(false);
                                    value.setSubscribe(false);
                                    value.setBelongsToMe(false);
                                    if (SharedPrefs.isSortDevice()) {
                                        SortDeviceBean sortDeviceBean = DBManager.get().querySortDevice(value.getMac());
                                        if (sortDeviceBean != null) {
                                            value.setIndex(sortDeviceBean.getIndex());
                                        }
                                    }
                                    DBManager.get().updateDevice(value);
                                } else {
                                    DBManager.get().deleteDevice(value);
                                }
                            }
                        }

                        // This pass runs after the updates, so only cloud records whose
                        // upper-cased MAC has no stored row are inserted. The lookup uses the same
                        // upper-casing that insertCloudDevice stores.
                        for (CloudDeviceBean bean : deviceBeanList) {
                            if (TextUtils.isEmpty(bean.getDeviceMac())) continue;
                            String mac = bean.getDeviceMac().toUpperCase(Locale.ROOT);
                            BlueEqui device = DBManager.get().queryDevice(mac);
                            if (device == null) {
                                WifiDeviceManager.this.insertCloudDevice(bean);
                            }
                        }
                    }
                }
                // Nothing is returned, so onSuccess always receives null.
                return null;
            }

            @Override
            public void onSuccess(List<BlueEqui> result) {
                // Only a completed sync posts MSG_EVENT_SYNC_DEVICE. A cancel or a failure just
                // resets state and reports to the callback.
                syncing = false;
                if (callback != null) {
                    callback.onSuccess(null);
                }

                if (!SharedPrefs.isFindNewDeviceAfterSync()) {
                    SharedPrefs.setBooleanValue("SF_FIND_NEW_DEVICE_AFTER_SYNC", true);
                    BlueScanTask.INSTANCE.clearCache();
                }
                EventBus.getDefault().post(new EventBusMessage("MSG_EVENT_SYNC_DEVICE"));
            }

            @Override
            public void onCancel() {
                syncing = false;
                if (callback != null) {
                    callback.onSuccess(null);
                }

                if (!SharedPrefs.isFindNewDeviceAfterSync()) {
                    SharedPrefs.setBooleanValue("SF_FIND_NEW_DEVICE_AFTER_SYNC", true);
                    BlueScanTask.INSTANCE.clearCache();
                }
            }

            @Override
            public void onFail(Throwable throwable) {
                syncing = false;
                if (callback != null) {
                    // The failure is reported with null rather than the Throwable, so callers
                    // cannot see its cause.
                    callback.onFailed(null);
                }

                if (!SharedPrefs.isFindNewDeviceAfterSync()) {
                    SharedPrefs.setBooleanValue("SF_FIND_NEW_DEVICE_AFTER_SYNC", true);
                    BlueScanTask.INSTANCE.clearCache();
                }
            }
        });
    }

    /**
     * 建立 WebSocket 长连接。synchronized 防止并发重入导致创建多个 WebSocket 实例。
     *
     * <p>已连接或正在连接时直接返回。token 为空时不发起连接。
     *
     * <p>URL 格式：{@code 渠道 Socket 地址/{token}}
     */
    public synchronized void connect() {
        // The method is synchronized, so two threads cannot both pass this check and create two
        // clients. connecting stays true until the open callback clears it.
        if (isConnected() || connecting) return;
        connecting = true;

        // Pending instructions are dropped on every connect attempt, before the token is checked.
        // A queued command never survives a reconnect.
        instructionQueue.clear();

        String token = SharedPrefs.getToken();
        // Without a token, no client is created or reused, and connecting is reset so a later call
        // can try again.
        if (TextUtils.isEmpty(token)) {
            connecting = false;
            return;
        }

        // The URL is the channel's socket base followed by "/" and the token. This is why a token
        // change shows up as a different URI suffix below.
        String webSocketUrl = String.format("%s/%s", AppUtils.INSTANCE.getAppChannelSocket(), token);
        if (webSocket != null) {
            String websocketUri = webSocket.getURI().toString();
            // If the current client's URI still ends with the token, it is reused and asked to
            // reconnect, and no new instance is made.
            if (websocketUri.endsWith(token)) {
                // token没变，只需要重连
                webSocket.disposeAllTimers();
                webSocket.tryReconnect();
            } else {
                // On a token change, the old client's timers are stopped and it is closed if open.
                // The finally block creates the new client even if closing throws.
                webSocket.disposeAllTimers();
                try {
                    if (webSocket.isOpen()) webSocket.close(-1, "---token变化，重新创建新的实例------");
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    webSocket = null;
                    webSocket = new WifiWebSocketClient(URI.create(webSocketUrl), messageListener, otaCallback);
                    webSocket.setConnectionLostTimeout(0);
                    webSocket.connect();
                }
            }
        } else {
            webSocket = new WifiWebSocketClient(URI.create(webSocketUrl), messageListener, otaCallback);
            webSocket.setConnectionLostTimeout(0);
            webSocket.connect();
        }
    }

    /**
     * 批量删除云端 WiFi 设备组。
     *
     * @param groupIds  要删除的设备组 ID 列表
     * @param result    回调返回是否成功
     */
    public void deleteWifiDevices(List<Long> groupIds, RequestCallback<Boolean> result) {

        Map<String, Object> params = new HashMap<>();
        // All group ids go to the server in one request as a JSON list.
        params.put("deviceGroupIds", groupIds);
        JsonBody body = new JsonBody(params);

        EasyHttp.post(ApplicationLifecycle.getInstance())
                .api(new DeleteWiFiDevicesApi())
                .body(body)
                .request(new OnHttpListener<HttpData<Object>>() {
                    @Override
                    public void onSucceed(HttpData<Object> result1) {
                        result.result(result1.isRequestSucceed());
                    }

                    @Override
                    public void onFail(Exception e) {
                        e.printStackTrace();
                        result.result(false);
                    }
                });
    }

    /**
     * 取消订阅指定设备的 Topic。
     *
     * <p>连接已打开时向服务端发送 type=1（取消订阅）消息。
     * 若 {@link SharedPrefs#getTempItem()} 为 0，同步将本地 isSubscribe 置为 false。
     *
     * @param deviceId 目标设备 Topic
     */
    public void unsubscribeDevice(@NonNull String deviceId) {
        // The local unsubscribed flag is cleared even when the socket is closed, while the type 1
        // message is only sent when the socket is open.
        if (SharedPrefs.getTempItem() == 0 ) {
            BlueEqui blueEqui = DeviceSessionManager.getInstance().getSelectedEqui();
            if (blueEqui != null) {
                blueEqui.setSubscribe(false);
                DBManager.get().updateDevice(blueEqui);
            }
        }

        long time = System.currentTimeMillis();
        JsonObject content = new JsonObject();
        content.addProperty("data", "");
        content.addProperty("topic", deviceId);
        content.addProperty("time", time);
        content.addProperty("type", 1);
        content.addProperty("classify", 0);

        if (webSocket != null && webSocket.isOpen()) {
            String string = new Gson().toJson(content);
            // The unsubscribe message becomes currentInstruction so its reply can pass the time
            // match. Any queued instruction still in flight is replaced without releasing its busy
            // lock or timer.
            currentInstruction = new WifiInstruction();
            currentInstruction.setInstruction(string);
            currentInstruction.setDeviceId(deviceId);
            currentInstruction.setTimeMillis(time);
            webSocket.send(string);
        }
    }

    /**
     * 主动断开 WebSocket 连接并清空指令队列。
     */
    public void disconnect() {
        // Clears connecting and the queue but keeps the webSocket reference, so the next connect()
        // either reconnects or replaces this same client depending on the token.
        connecting = false;

        instructionQueue.clear();
        if (webSocket != null) {
            webSocket.disposeAllTimers();

            try {
                if (webSocket.isOpen()) webSocket.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 释放资源：停止 WebSocket 自动重连，并取消订阅超时计时器。
     */
    public void release() {
        // Only the client's retries and the subscription timer are stopped. The instruction timer,
        // queue and dialog are left as they are.
        if (webSocket != null) webSocket.cancelRetries();
        cancelReconnectTimeout();
    }

    /**
     * 查询指定 WiFi 设备的在线状态。
     *
     * @param deviceMac 设备 MAC
     * @param result    回调返回设备状态，请求失败时返回 null
     */
    public void checkDeviceState(LifecycleOwner owner, String deviceMac, RequestCallback<CheckWifiDeviceBean> result) {
        Map<String, Object> params = new HashMap<>();
        params.put("deviceMac", deviceMac);
        EasyHttp.post(owner)
                .api(new DeviceStateApi())
                .body(new JsonBody(params))
                .request(new OnHttpListener<HttpData<CheckWifiDeviceBean>>() {
                    @Override
                    public void onSucceed(HttpData<CheckWifiDeviceBean> result1) {
                        // The data is passed on as returned and may be null. A failed request also
                        // yields null and is not printed.
                        result.result(result1.getData());
                    }

                    @Override
                    public void onFail(Exception e) {
                        result.result(null);
                    }
                });
    }

    /**
     * 带完整回调的设备查询方法（直接透传 OnHttpListener）
     *
     * @param deviceMac 设备 MAC
     * @param listener 自定义 HTTP 监听器
     */
    public void checkDeviceStateWithListener(String deviceMac, OnHttpListener<HttpData<CheckWifiDeviceBean>> listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("deviceMac", deviceMac);
        // Same request as checkDeviceState, but bound to the application lifecycle and passing
        // every callback, including failure details, straight to the caller's listener.
        EasyHttp.post(ApplicationLifecycle.getInstance())
                .api(new DeviceStateApi())
                .body(new JsonBody(params))
                .request(listener);
    }

    /**
     * 订阅设备 WebSocket Topic。
     *
     * <p>正在连接时直接返回；若连接不可用则先断开再重新连接。
     * 若已连接则立即发送 type=0（订阅）消息，并在 {@link SharedPrefs#getTempItem()} 为 0 时启动订阅超时计时器。
     *
     * @param deviceId 目标设备 Topic
     */
    @SuppressLint("CheckResult")
    public void subscribeDevice(@NonNull String deviceId) {
        // A subscribe requested while connecting is dropped, not retried. The caller must
        // subscribe again after the connection opens.
        if (connecting) return;

        // When not connected, the method only disconnects and reconnects and sends no subscribe
        // message. The caller has to call again once the socket is open.
        if (!isConnected()) {
            disconnect();
            connect();
        } else {
            long time = System.currentTimeMillis();
            JsonObject content = new JsonObject();
            content.addProperty("data", "");
            content.addProperty("topic", deviceId);
            content.addProperty("time", time);
            content.addProperty("type", 0);
            content.addProperty("classify", 0);
            String string = new Gson().toJson(content);
            // The subscribe message becomes currentInstruction so that its type 0 reply passes the
            // time match, which leads to state checking and the success event.
            currentInstruction = new WifiInstruction();
            currentInstruction.setInstruction(string);
            currentInstruction.setDeviceId(deviceId);
            currentInstruction.setTimeMillis(time);
            webSocket.send(string);

            // The timeout is scheduled only in the getTempItem() == 0 case. In the other case a
            // subscription that never answers is not timed out.
            if (SharedPrefs.getTempItem() == 0) {
                scheduleReconnectTimeout(deviceId);
            }
        }
    }

    /**
     * WebSocket 指令封装。
     *
     * <p>每条指令携带 deviceId（Topic）和发出时刻的毫秒时间戳。
     * {@link WebSocketMessageListener#onInstructionCallback} 会比对时间戳验证响应是否
     * 属于当前指令。
     */
    public static class WifiInstruction {
        @SerializedName("deviceId")
        public String deviceId;
        @SerializedName("instruction")
        public String instruction;
        /**
         * timeMillis equals the "time" property inside the instruction JSON. The reply match
         * compares the echoed time against this field.
         */
        @SerializedName("timeMillis")
        public long timeMillis;

        public String getDeviceId() {
            return deviceId;
        }

        public String getInstruction() {
            return instruction;
        }

        public long getTimeMillis() {
            return timeMillis;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public void setInstruction(String instruction) {
            this.instruction = instruction;
        }

        public void setTimeMillis(long timeMillis) {
            this.timeMillis = timeMillis;
        }
    }

    /**
     * 从云端获取设备证书信息。
     *
     * @param lifecycleOwner 宿主 LifecycleOwner，EasyHttp 用来绑定请求生命周期
     * @param callback        结果回调，成功时为 CertBean，失败时为 null
     */
    public void getDeviceCert(LifecycleOwner lifecycleOwner, RequestCallback<CertBean> callback) {
        // No request body is sent. The result is getData() on success, which may be null, and null
        // on a null response or a failure.
        EasyHttp.post(lifecycleOwner)
                .api(new DeviceCertApi())
                .request(new OnHttpListener<HttpData<CertBean>>() {
                    @Override
                    public void onSucceed(HttpData<CertBean> result1) {
                        if (result1 != null) {
                            callback.result(result1.getData());
                        } else callback.result(null);
                    }

                    @Override
                    public void onFail(Exception e) {
                        callback.result(null);
                        e.printStackTrace();
                    }
                });
    }
}
