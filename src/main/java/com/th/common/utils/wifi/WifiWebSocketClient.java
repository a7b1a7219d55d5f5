/*
 * Keeps one WebSocket connection to the server alive and turns its pushed JSON messages into local
 * device state, database writes and EventBus events. After onOpen starts a 20-second heartbeat and
 * clears the retry state, onClose marks the selected device, if any, offline and then decides from
 * the close code, login state and app state whether to enter startReconnect. That method makes a
 * few immediate attempts before switching to timer-driven rounds paced by server config or by a
 * local 5-second delay. onMessage dispatches on the top-level code field: full and compact device
 * pushes, assistant chat, sign-out, subscription errors and humidity updates. The timer handles
 * and counters are plain fields shared by RxJava timer callbacks, the library's callback thread
 * and background tasks.
 */
package com.th.common.utils.wifi;

import org.greenrobot.eventbus.EventBus;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.th.common.CaiApplication;
import com.th.common.R;
import com.th.common.bean.AssistantChatBean;
import com.th.common.bean.BlueEqui;
import com.th.common.bean.BlueMessage;
import com.th.common.bean.EquipeGroupBean;
import com.th.common.bean.EventBusMessage;
import com.th.common.bean.MsgDeviceState;
import com.th.common.bean.MsgHumidityState;
import com.th.common.bean.MsgSyncAlexaDevStateBean;
import com.th.common.bean.SocketMsgBean;
import com.th.common.bean.WebSocketMessageBean;
import com.th.common.request.AppInitApi;
import com.th.common.request.AppInitRequest;
import com.th.common.storage.DBManager;
import com.th.common.utils.DateUtils;
import com.th.common.utils.DeviceGroupUtils;
import com.th.common.utils.DeviceSessionManager;
import com.th.common.utils.ResourceUtils;
import com.th.common.utils.SharedPrefs;
import com.th.common.utils.ThreadUtils;
import com.th.common.utils.logger.LogUploader;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLParameters;

import io.reactivex.rxjava3.core.Observable;

import io.reactivex.rxjava3.disposables.Disposable;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.enums.ReadyState;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * WiFi设备WebSocket客户端
 * <p>
 * 管理WebSocket连接、心跳、自动重连等
 */
public class WifiWebSocketClient extends WebSocketClient {
    /**
     * Told of connection state changes (open, close, first error) and handed device pushes that
     * are not OTA or online-state updates; onOpen, onClose and onError call it without a null
     * check, so it must not be null.
     */
    public final WebSocketMessageListener listener;

    /**
     * Receives OTA status for the selected device; it may be null, in which case OTA pushes
     * (desired type 11) are read and dropped.
     */
    public final WiFiDeviceOtaCallback otaCallback;
    //最后连接的时间
    public long lastConnectTime = 0;
    /**
     * Payload sent by sendHeartbeat; onMessage ignores an incoming message equal to this text or
     * to the same text wrapped in double quotes, so heartbeat echoes never reach the JSON parser.
     */
    public final String heartMessage = "heart";
    //定时重试
    public Disposable configRetryTimer;
    //定时快速重试
    public Disposable fastRetryTimer;
    //心跳定时器
    public Disposable heartTimer;

    //重试间隔
    public long retryDelay = 5000;
    //基于配置信息重试的次数
    public int reconnectCount = 0;
    //快速重试次数
    public int fastRetryCount = 0;

    /**
     * Number of immediate attempts startReconnect allows before starting a timed round; the
     * counter is set back to 1 rather than 0 on that switch, so after the first round only two
     * immediate attempts come before each timed one.
     */
    public static final int MAX_FAST_RETRIES = 3; // 每个延迟重试3次

    public final String TAG = WifiWebSocketClient.class.getSimpleName();

    /**
     * Latched by onError so the listener hears of errors once per run of failures; onMessage
     * clears it, so the first error after any received message notifies again. onOpen leaves it as
     * it is.
     */
    public boolean hasError = false;

    /**
     * The creation time becomes the initial lastConnectTime; no method here updates it later, so
     * getLastConnectTime returns the construction time unless other code writes the public field.
     */
    public WifiWebSocketClient(URI serverUri, WebSocketMessageListener listener, WiFiDeviceOtaCallback callback) {
        super(serverUri);
        this.listener = listener;
        this.otaCallback = callback;
        lastConnectTime = System.currentTimeMillis();
    }

    /**
     * 开启定时心跳
     */
    public final void startHeartTimer() {
        // Any running heartbeat is disposed first so repeated onOpen calls never leave two
        // intervals ticking; the first beat goes out 20 seconds after start, not immediately.
        stopHeartTimer("startHeartTimer");
        // Ticks are moved to the Android main thread before sendHeartbeat runs; passing an error
        // consumer keeps an interval failure away from RxJava's global error handler.
        heartTimer = Observable.interval(20 * 1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> sendHeartbeat(), throwable -> {
                });
    }

    /**
     * 开始重连
     */
    public final void startReconnect() {
        // Nothing happens until the application reports initDone; no counter changes in that case.
        if (!CaiApplication.getInstance().initDone) {
            return;
        }
        //当前重试次数超过固定次数之后，要根据网络恢复时间间隔来恢复
        if (++fastRetryCount > MAX_FAST_RETRIES) {
            // Fourth call in a row starts a timed round. Example: calls one to three try at once
            // with fastRetryCount 1, 2 and 3; call four sees 4 > 3, sets the count back to 1 and
            // raises reconnectCount to 1.
            fastRetryCount = 1;
            reconnectCount++;
            disposeRetryTimers();
            // Server config decides the pacing; a null bean or an interval of zero or less falls
            // back to the local 5-second chain in the else branch.
            AppInitApi.AppInitBean appInitBean = AppInitRequest.Companion.getInstance().getDataInfo();
            if (appInitBean != null && appInitBean.getReconnectInterval() > 0) {
                long configRetryInterval = appInitBean.getReconnectInterval();
                int reconnectMaxCount = appInitBean.getReconnectMaxCount();
                // A positive max count caps timed rounds: with a max of 3, rounds 1 to 3 are
                // scheduled and round 4 arms no timer at all, because the timers were already
                // disposed above.
                if (reconnectMaxCount > 0) {
                    if (reconnectCount <= reconnectMaxCount) {
                        scheduleConfigReconnect(configRetryInterval);
                    }
                } else {
                    // A max count of zero or less means timed rounds are scheduled without limit.
                    scheduleConfigReconnect(configRetryInterval);
                }

            } else {
                //本地还是采用5s一次的不规则连接
                configRetryTimer = Observable.timer(retryDelay, TimeUnit.MILLISECONDS)
                        .subscribe(aLong -> scheduleFastRetry(aLong), throwable -> handleFastRetryDelayError(throwable));
            }
        } else {
            // Immediate attempt: pending timers are dropped first so a timed chain from an earlier
            // round cannot fire alongside this attempt.
            disposeRetryTimers();
            tryReconnect();
        }
    }

    /**
     * Error consumer for the first 5-second timer of the local chain; its body is empty, so a
     * timer error ends that chain without another attempt.
     */
    public static void handleFastRetryDelayError(Throwable throwable) throws Throwable {
    }


    /**
     * Second stage of the local chain: after the first 5-second wait it tries once, then arms
     * another retryDelay wait whose end re-enters startReconnect, giving the pattern wait 5 s,
     * try, wait 5 s, count a new attempt.
     */
    public final void scheduleFastRetry(Long aLong) throws Throwable {
        tryReconnect();
        fastRetryTimer = Observable.timer(retryDelay, TimeUnit.MILLISECONDS)
                .subscribe(a -> onFastRetryTimeout(a), throwable -> handleFastRetryError(throwable));
    }

    /**
     * Error consumer for the second timer of the local chain; with an empty body, a timer error
     * ends the chain without reaching startReconnect.
     */
    public static void handleFastRetryError(Throwable throwable) throws Throwable {
    }

    /**
     * Error consumer for the second timer of a config round, wired the same way as the local
     * chain's.
     */
    public static void handleConfigRetryError(Throwable throwable) throws Throwable {

    }

    /**
     * Error consumer for the first timer of a config round.
     */
    public static void handleConfigRetryDelayError(Throwable throwable) throws Throwable {
    }

    /**
     * First stage of a config round: waits configRetryInterval milliseconds, then
     * onConfigRetryDelay tries and arms a second wait of the same length before re-entering
     * startReconnect. Example: an interval of 30000 gives a try 30 s after the round starts and
     * the next startReconnect 30 s after that.
     */
    public final void scheduleConfigReconnect(long configRetryInterval) {
        configRetryTimer = Observable.timer(configRetryInterval, TimeUnit.MILLISECONDS)
                .subscribe(aLong -> onConfigRetryDelay(configRetryInterval, aLong), throwable -> handleConfigRetryDelayError(throwable));
    }

    /**
     * 停止心跳定时器
     */
    public final void stopHeartTimer(String reason) {
        // Disposing cancels the interval so no more sendHeartbeat calls come from it, and nulling
        // the field makes sendHeartbeat's own timer check fail for a tick already in flight.
        if (heartTimer != null && !heartTimer.isDisposed()) {
            heartTimer.dispose();
            heartTimer = null;
        }
    }

    /**
     * 销毁重试的定时器
     */
    public final void disposeRetryTimers() {
        // Both retry handles are cancelled whichever chain set them; onConfigRetryDelay stores its
        // second timer in fastRetryTimer, so config rounds are stopped here too. Counters are left
        // as they are; resetRetryCounters clears those.
        if (fastRetryTimer != null) {
            fastRetryTimer.dispose();
            fastRetryTimer = null;
        }
        if (configRetryTimer != null) {
            configRetryTimer.dispose();
            configRetryTimer = null;
        }
    }


    /**
     * 获取最后一次连接webSocket的有效时间戳
     *
     * @return Last connection time
     */
    public long getLastConnectTime() {
        return lastConnectTime;
    }

    /**
     * 销毁所有定时器
     */
    public void disposeAllTimers() {
        // Full stop of heartbeat, both retry timers and all counters, so the next startReconnect
        // begins again with immediate attempts. Reached from a close with code -1 and from a code
        // 401 message.
        stopHeartTimer("disposeAllTimer");
        disposeRetryTimers();
        resetRetryCounters();
    }


    /**
     * 取消所有重试
     */
    public void cancelRetries() {
        // Stops retrying without touching the heartbeat, so an open connection keeps beating while
        // any pending reconnect is dropped.
        disposeRetryTimers();
        resetRetryCounters();
    }

    /**
     * End of the local chain's second wait: re-enters startReconnect; since the round left
     * fastRetryCount at 1, this call tries at once and arms no timer, so the next step depends on
     * a later close reaching startReconnect.
     */
    public final void onFastRetryTimeout(Long aLong) throws Throwable {
        startReconnect();
    }


    /**
     * Library close callback. Device-facing state is updated first, then the listener is told, and
     * only after that is the retry decision taken from the close code.
     */
    @Override
    public void onClose(int code, String reason, boolean remote) {
        // The manager's connecting flag is cleared on every close, whatever the code.
        WifiDeviceManager.getInstance().setConnecting(false);
        stopHeartTimer("onClose");
        // The selected device, when there is one, is saved as offline and unsubscribed, since a
        // closed socket can no longer deliver its pushes.
        BlueEqui device = DeviceSessionManager.getInstance().getSelectedEqui();
        if (device != null) {
            device.setWifiOnline(false);
            device.setSubscribe(false);
            DBManager.get().updateDevice(device);
            EventBus.getDefault().post(new BlueMessage("MSG_EVENT_WIFI_OFFLINE"));
            // When the establishJump preference is set, WifiDeviceManager's pending reconnect
            // timeout is cancelled and subscription failure is announced right away.
            if (SharedPrefs.getBooleanValue("establishJump")) {
                WifiDeviceManager.getInstance().cancelReconnectTimeout();
                EventBus.getDefault().post(new BlueMessage("MSG_EVENT_SUBSCRIBE_FAIL"));
            }
        }
        listener.onStateChanged(this);
        // Code -1 stops every timer and resets the counters, so no retry follows this close. Code
        // 1000 while the app is in the background schedules nothing but keeps the counters. Any
        // other code retries only for a logged-in user once initDone is set.
        if (code == -1) {
            disposeAllTimers();
        } else if (code == 1000 && CaiApplication.getInstance().isBackground2()) {
            //正常关闭且应用处于后台，不进行重连
        } else {
            if (DeviceSessionManager.getInstance().isUserLoggedIn()) {
                //用户处于登录情况,可以执行重连socket的逻辑
                if (CaiApplication.getInstance().initDone) {
                    startReconnect();
                }
            } else {
                // A logged-out user gets no reconnection, so pending rounds are cancelled and
                // counters cleared.
                disposeRetryTimers();
                resetRetryCounters();
            }
        }
    }

    /**
     * Only the first error of a run reaches the listener; later errors are printed but not
     * reported until onMessage clears hasError.
     */
    @Override
    public void onError(Exception e) {
        e.printStackTrace();
        if (!this.hasError) {
            this.hasError = true;
            this.listener.onStateChanged(this);
        }
    }

    @Override
    public void onMessage(String message) {
        // Any received frame, heartbeat echo included, re-arms error reporting.
        this.hasError = false;
        if (!TextUtils.isEmpty(message) && !message.equals(this.heartMessage) && !message.equals("\"heart\"")) {
            try {
                // The top-level integer code picks the branch; a missing code or invalid JSON
                // throws into the outer catch, which prints and drops the message. Codes without a
                // branch here are ignored.
                JSONObject jo = new JSONObject(message);
                int code = jo.getInt("code");
                // Code 1 is a full device push parsed with Gson. Three cases are tried in order:
                // the push names the selected device; the user type from SharedPrefs.getTempItem
                // is 2; or that type is -1. A push for another device under any other user type is
                // dropped.
                if (code == 1) {
                    //业务数据

                    SocketMsgBean socketMsgBean = new Gson().fromJson(message, SocketMsgBean.class);
                    WebSocketMessageBean pushMsg = socketMsgBean.getData();
                    BlueEqui currentDevice = DeviceSessionManager.getInstance().getSelectedEqui();
                    if (pushMsg != null && currentDevice != null && TextUtils.equals(currentDevice.getCloudName(), pushMsg.getDeviceName())) {
                        WebSocketMessageBean.DataInfo desired = pushMsg.getDesired();
                        if (desired == null) {
                            return;
                        }
                        int type = desired.getType();
                        if (type == 11) {
                            if (!TextUtils.isEmpty(desired.getData())) {
                                if (otaCallback != null) {
                                    // Numbers outside the listed status values, such as 150 or -1,
                                    // match no branch and are ignored; non-numeric data makes
                                    // parseInt throw into the outer catch.
                                    int status = Integer.parseInt(desired.getData());
                                    if (status == 255) {//正在更新
                                        otaCallback.onOTAStart();
                                    } else if (status == 254) {//更新失败
                                        otaCallback.onOTAFail();
                                    } else if (status == 253) {//更新成功
                                        otaCallback.onOTASuccess();
                                    } else if (status >= 0 && status <= 100) {//更新百分比
                                        otaCallback.onOTAProgress(status);
                                    }
                                }
                            }
                        } else if (type == 4) {
                            // Desired type 4 is online state: only the exact text "1" means
                            // online, anything else offline. A null data string throws on equals
                            // and the whole message is dropped.
                            String onlineStr = desired.getData();
                            if (TextUtils.equals(currentDevice.getCloudName(), pushMsg.getDeviceName())) {
                                boolean onLine = onlineStr.equals("1");
                                currentDevice.setWifiOnline(onLine);
                                DBManager.get().updateDevice(currentDevice);
                                EventBus.getDefault().post(new BlueMessage(onLine ? "MSG_EVENT_WIFI_ONLINE" : "MSG_EVENT_WIFI_OFFLINE"));
                                // The device list shows it too (as for the minimal push, type 3).
                                MsgDeviceState deviceState = new MsgDeviceState();
                                deviceState.setOnlineOffline(onLine ? 1 : 0);
                                deviceState.setDeviceName(pushMsg.getDeviceName());
                                EventBus.getDefault().post(new BlueMessage("EVENT_PUSH_ONLINE_OFFLINE", deviceState));
                            }
                        } else {
                            // Other desired types go to the listener with the selected device's
                            // MAC filled in, since the push names the device only by cloud name.
                            pushMsg.setMac(currentDevice.getMac());
                            if (this.listener != null) {
                                this.listener.onDataReceived(pushMsg);
                            }
                        }
                    } else if (SharedPrefs.getTempItem() == 2 && pushMsg != null) {
                        // User type 2 with a push for some other device: OTA status (type 11) is
                        // dropped, online state (type 4) updates the stored device and the group
                        // view, and other types go to the listener without a MAC.
                        WebSocketMessageBean.DataInfo desired = pushMsg.getDesired();
                        if (desired == null) {
                            return;
                        }
                        int type = desired.getType();
                        if (type == 11 || type == 4) {
                            if (type == 4) {
                                // Nothing happens without a current group, and an unknown device
                                // name ends handling. Otherwise the stored online flag is saved
                                // for that device, but the group event is posted only if the
                                // group's device collection contains its MAC.
                                EquipeGroupBean groupBean = DeviceSessionManager.getInstance().getGroup();
                                if (groupBean != null) {
                                    String onlineStr = desired.getData();
                                    boolean onLine = TextUtils.equals(onlineStr, "1");
                                    String publicDeviceName = pushMsg.getDeviceName();
                                    if (!TextUtils.isEmpty(publicDeviceName)) {
                                        BlueEqui blueEqui = DBManager.get().queryDeviceByCloudName(publicDeviceName);
                                        if (blueEqui == null) {
                                            return;
                                        }
                                        blueEqui.setWifiOnline(onLine);
                                        DBManager.get().updateDevice(blueEqui);
                                        if (groupBean.getMBlueEqui() != null && !groupBean.getMBlueEqui().isEmpty() && groupBean.getMBlueEqui().contains(blueEqui.getMac())) {
                                            BlueMessage blueMessage = new BlueMessage();
                                            blueMessage.setType("GROUP_DEVICE_WIFI_OFFLINE");
                                            blueMessage.setValue(publicDeviceName);
                                            blueMessage.setArg1(onLine);
                                            EventBus.getDefault().post(blueMessage);
                                        }
                                    }
                                }
                            }
                        } else {
                            if (this.listener != null) {
                                this.listener.onDataReceived(pushMsg);
                            }
                        }

                    } else if (SharedPrefs.getTempItem() == -1) {
                        // User type -1 reacts only to online-state pushes that carry a device
                        // name, turning them into the same online/offline event the compact push
                        // type 3 posts; nothing is written to the database.
                        if (pushMsg != null) {
                            WebSocketMessageBean.DataInfo desired = pushMsg.getDesired();
                            if (desired != null) {
                                if (desired.getType() == 4) {
                                    String onlineStr = desired.getData();
                                    boolean onLine = TextUtils.equals(onlineStr, "1");
                                    String publicDeviceName = pushMsg.getDeviceName();
                                    if (!TextUtils.isEmpty(publicDeviceName)) {
                                        MsgDeviceState deviceState = new MsgDeviceState();
                                        deviceState.setOnlineOffline(onLine ? 1 : 0);
                                        deviceState.setDeviceName(publicDeviceName);
                                        EventBus.getDefault().post(new BlueMessage("EVENT_PUSH_ONLINE_OFFLINE", deviceState));
                                    }
                                }
                            }
                        }
                    }

                } else if (code == 2) {
                    //业务数据(极简版)
                    try {
                        // Code 2 is a compact push: data.type selects the case and data.body holds
                        // its fields. This inner catch stops a malformed body at this branch; it
                        // only prints the exception.
                        JSONObject dataObj = jo.getJSONObject("data");
                        int type = dataObj.getInt("type");
                        JSONObject itemData = dataObj.getJSONObject("body");
                        // Type 0 carries a device's switch state, posted with the device name so
                        // receivers can match it.
                        if (type == 0) {
                            String deviceName = itemData.getString("deviceName");
                            int onOffState = itemData.getInt("switch");
                            MsgDeviceState deviceState = new MsgDeviceState();
                            deviceState.setOnOff(onOffState);
                            deviceState.setDeviceName(deviceName);
                            EventBus.getDefault().post(new BlueMessage("EVENT_PUSH_ON_OFF", deviceState));
                        } else if (type == 1 || type == 5) {
                            BlueMessage blueMessage = new BlueMessage();
                            blueMessage.setType("EVENT_PUSH_SYSTEM_MSG");
                            blueMessage.setPushType(type);
                            // Types 1 and 5 share one system-message event told apart by pushType;
                            // only type 1 reads pushId and the share owner's mail, so a type 1
                            // body without either throws and posts nothing.
                            if (type == 1) {
                                int pushId = itemData.getInt("pushId");
                                String shareOwnerMail = itemData.getString("shareOwnerMail");
                                blueMessage.setValue(shareOwnerMail);
                                blueMessage.setArg1(pushId);
                            }
                            EventBus.getDefault().post(blueMessage);
                        } else if (type == 2) {
                            //删除所有设备
                            EventBus.getDefault().post(new BlueMessage("EVENT_PUSH_DELETE_DEVICE"));

                        } else if (type == 3) {
                            //App在线离线状态推送
                            int onlineState = itemData.getInt("state");
                            String deviceName = itemData.getString("deviceName");
                            MsgDeviceState deviceState = new MsgDeviceState();
                            deviceState.setOnlineOffline(onlineState);
                            deviceState.setDeviceName(deviceName);
                            // The selected device's stored online flag follows the push only when
                            // its cloud name matches, with state 1 meaning online; the event
                            // itself is posted for every device.
                            BlueEqui device = DeviceSessionManager.getInstance().getSelectedEqui();
                            if (device != null && TextUtils.equals(device.getCloudName(), deviceName)) {
                                device.setWifiOnline(onlineState == 1);
                                DBManager.get().updateDevice(device);
                            }
                            EventBus.getDefault().post(new BlueMessage("EVENT_PUSH_ONLINE_OFFLINE", deviceState));

                        } else if (type == 4) {
                            EventBus.getDefault().post(new BlueMessage("EVENT_PUSH_CANCEL_SHARE"));
                        } else if (type == 6) {
                            String deviceName = itemData.getString("deviceName");
                            MsgDeviceState deviceState = new MsgDeviceState();
                            deviceState.setDeviceName(deviceName);
                            EventBus.getDefault().post(new BlueMessage("EVENT_PUSH_HUMITURE_TIMEZONE_SET", deviceState));
                        } else if (type == 7) {
                            // 设备被解除配网：后台线程中更新本地设备状态
                            ThreadUtils.executeTask(new ThreadUtils.Task2<Object>() {
                                // Type 7 does its database work in a background task; itemData is
                                // captured by the task and read when it runs.
                                @Override
                                public Object doInBackground() {
                                    // optString returns an empty string for an absent name, so the
                                    // update is skipped instead of throwing inside the task.
                                    String deviceName = itemData.optString("deviceName");
                                    if (!TextUtils.isEmpty(deviceName)) {
                                        BlueEqui blueEqui = DBManager.get().queryDeviceByCloudName(deviceName);
                                        if (blueEqui != null) {
                                            blueEqui.setWifiConfig(false);
                                            blueEqui.setWifiOnline(false);
                                            blueEqui.setSubscribe(false);
                                            DBManager.get().updateDevice(blueEqui);

                                            // After the device loses its network setup, the full
                                            // device list is reloaded and passed to
                                            // cleanInvalidDevices, the same step
                                            // markDevicesOffline takes after its updates.
                                            List<BlueEqui> blueEquiList = DBManager.get().queryAllDevice();
                                            DeviceGroupUtils.cleanInvalidDevices(blueEquiList);
                                        }
                                    }
                                    return null;
                                }

                                @Override
                                public void onSuccess(Object result) {
                                }
                            });

                        } else if (type == 8) {
                            //智能语音助手推送当前设备状态

                            MsgSyncAlexaDevStateBean msgSyncAlexaDevStateBean = new MsgSyncAlexaDevStateBean();
                            // Each field is copied only when its key is present, so absent keys
                            // leave the bean's defaults; a present key of the wrong type throws
                            // and the inner catch drops the event.
                            if (itemData.has("controlType")) {
                                msgSyncAlexaDevStateBean.setControlType(itemData.getInt("controlType"));
                            }
                            if (itemData.has("on")) {
                                msgSyncAlexaDevStateBean.setOn(itemData.getInt("on"));
                            }
                            if (itemData.has("brightness")) {
                                msgSyncAlexaDevStateBean.setBrightness(itemData.getInt("brightness"));
                            }
                            if (itemData.has("rgb")) {
                                String tempRgb = itemData.getString("rgb");
                                // A colour with no # anywhere in it gets one in front: "ff8800"
                                // becomes "#ff8800", while "#ff8800" stays as it is.
                                String rgbStr = tempRgb.contains("#") ? tempRgb : "#" + tempRgb;
                                msgSyncAlexaDevStateBean.setRgb(rgbStr);
                            }
                            if (itemData.has("deviceName")) {
                                msgSyncAlexaDevStateBean.setDeviceName(itemData.getString("deviceName"));
                            }
                            EventBus.getDefault().post(new BlueMessage("MSG_EVENT_SYNC_ALEXA_DEV_STATE", msgSyncAlexaDevStateBean));

                        } else if (type == 9) {
                            //WiFi设备配网结果通知
                            NewConfigNetUtil.INSTANCE.cancelCheckConfigResultHttpRequest();// 更新配网结果定时任务
                            NewConfigNetUtil.INSTANCE.cancelConfigNetHttpRequest();// 更新配网状态定时任务
                            NewConfigNetUtil.INSTANCE.cancelHttpResetWifiDevice();// 设备重置
                            NewConfigNetUtil.INSTANCE.cancelHttpEnableConfig();// 开启配网按钮
                            // The pending network-setup requests cancelled above are stopped even
                            // when the fields below are absent or startWifiConfig is off.
                            String deviceName = itemData.getString("deviceName");
                            String deviceAuthCode = itemData.optString("deviceAuthCode");
                            int confNet = itemData.getInt("confNet");//1:成功
                            boolean confNetResult = confNet == 1;
                            // The result is applied only while the startWifiConfig preference is
                            // set; otherwise handling ends after the cancellations.
                            if (SharedPrefs.getBooleanValue("startWifiConfig")) {
                                BlueEqui blueEqui = DBManager.get().queryDeviceByCloudName(deviceName);
                                if (blueEqui != null) {
                                    blueEqui.setWifiConfig(confNetResult);
                                    if (!TextUtils.isEmpty(deviceAuthCode)) {
                                        // deviceAuthCode must be numeric text; a value such as
                                        // "12a" makes parseLong throw before updateDevice, so the
                                        // catch ends handling with no database write or event.
                                        blueEqui.setDeviceAuthCode(Long.parseLong(deviceAuthCode));
                                    }
                                    DBManager.get().updateDevice(blueEqui);
                                    if (confNetResult) {
                                        LogUploader.Companion.getInstance().logStep(blueEqui.getMac(), "WebSocket收到配网结果，配网成功，设备虚拟id=" + deviceName);
                                    } else {
                                        LogUploader.Companion.getInstance().logStep(blueEqui.getMac(), "WebSocket收到配网结果，配网失败，设备虚拟id=" + deviceName);
                                    }
                                }
                                // The in-memory selected device gets the same result, but this
                                // object is not saved here; the database copy above is the one
                                // written.
                                BlueEqui currentDevice = DeviceSessionManager.getInstance().getSelectedEqui();
                                if (currentDevice != null && TextUtils.equals(currentDevice.getCloudName(), deviceName)) {
                                    currentDevice.setWifiConfig(confNetResult);
                                    if (!TextUtils.isEmpty(deviceAuthCode)) {
                                        currentDevice.setDeviceAuthCode(Long.parseLong(deviceAuthCode));
                                    }
                                }
                                // The event carries the result, the device name in arg and an auth
                                // code that is empty on failure or when none was sent; failures
                                // also carry the localized failure text.
                                EventBusMessage eventBusMessage = new EventBusMessage("EVENT_WIFI_CONFIG_STATE", confNetResult);
                                if (confNetResult) {
                                    if (TextUtils.isEmpty(deviceAuthCode)) {
                                        eventBusMessage.setAuthCode("");
                                    } else {
                                        eventBusMessage.setAuthCode(deviceAuthCode);
                                    }
                                } else {
                                    eventBusMessage.setAuthCode("");
                                    eventBusMessage.setOther(ResourceUtils.getString(R.string.wifi_config_fail));
                                }
                                eventBusMessage.setArg(deviceName);

                                EventBus.getDefault().post(eventBusMessage);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else if (code == 3) {
                    //智能助手消息
                    try {
                        // Code 3 assistant messages are handled only for a logged-in user; each
                        // stored entry takes the account name for a tour user or the nickname
                        // otherwise, plus the device group id as user id.
                        if (DeviceSessionManager.getInstance().isUserLoggedIn()) {
                            int messageType = jo.getInt("messageType");
                            if (messageType == 1) {
                                String userName = jo.optString("messageUser");
                                // A type 1 message with an empty or absent messageUser is dropped.
                                if (!TextUtils.isEmpty(userName)) {//文本聊天
                                    String msg = jo.getString("messageInfo");
                                    AssistantChatBean chatBean = new AssistantChatBean();
                                    chatBean.setMsgType(1);
                                    chatBean.setContent(msg);
                                    String messageTime = jo.optString("messageTime");
                                    if (TextUtils.isEmpty(messageTime)) {
                                        chatBean.setMessageTime(DateUtils.getNowTime());
                                    } else {
                                        // messageTime is in seconds and is multiplied by 1000
                                        // before formatting, so "90" becomes 90000 ms; an empty or
                                        // absent time uses the current time, and non-numeric text
                                        // throws into this branch's catch.
                                        chatBean.setMessageTime(DateUtils.formatDateTime(Long.parseLong(messageTime) * 1000));
                                    }
                                    if (DeviceSessionManager.getInstance().isTourUser()) {
                                        chatBean.setUserName(DeviceSessionManager.getInstance().getAccountName());
                                    } else {
                                        chatBean.setUserName(DeviceSessionManager.getInstance().getNickName());
                                    }
                                    chatBean.setUserId(DeviceSessionManager.getInstance().getDeviceGroupId());
                                    // An empty or absent messageAdminName is replaced by a fixed
                                    // default name; the same rule repeats for every message type
                                    // below.
                                    String messageAdminName = jo.optString("messageAdminName");
                                    if (TextUtils.isEmpty(messageAdminName)) {
                                        chatBean.setMessageAdminName("Lumora");
                                    } else {
                                        chatBean.setMessageAdminName(messageAdminName);
                                    }
                                    DBManager.get().getAssistantChatBeanDao().insert(chatBean);
                                    EventBus.getDefault().post(new BlueMessage("EVENT_ASSISTANT_MSG", chatBean));
                                }
                            } else if (messageType == 2) {//图片聊天
                                // Image messages need messageInfo, width and height; if any is
                                // absent the call throws and nothing is stored.
                                AssistantChatBean chatBean = new AssistantChatBean();
                                chatBean.setMsgType(2);
                                String messageInfo = jo.getString("messageInfo");
                                int messageImgWidth = jo.getInt("messageImgWidth");
                                int messageImgHeight = jo.getInt("messageImgHeight");
                                chatBean.setContent(messageInfo);
                                chatBean.setImgWidth(messageImgWidth);
                                chatBean.setImgHeight(messageImgHeight);
                                if (DeviceSessionManager.getInstance().isTourUser()) {
                                    chatBean.setUserName(DeviceSessionManager.getInstance().getAccountName());
                                } else {
                                    chatBean.setUserName(DeviceSessionManager.getInstance().getNickName());
                                }
                                chatBean.setUserId(DeviceSessionManager.getInstance().getDeviceGroupId());
                                String messageTime = jo.optString("messageTime");
                                if (TextUtils.isEmpty(messageTime)) {
                                    chatBean.setMessageTime(DateUtils.getNowTime());
                                } else {
                                    chatBean.setMessageTime(DateUtils.formatDateTime(Long.parseLong(messageTime) * 1000));
                                }
                                String messageAdminName = jo.optString("messageAdminName");
                                if (TextUtils.isEmpty(messageAdminName)) {
                                    chatBean.setMessageAdminName("Lumora");
                                } else {
                                    chatBean.setMessageAdminName(messageAdminName);
                                }
                                DBManager.get().getAssistantChatBeanDao().insert(chatBean);
                                EventBus.getDefault().post(new BlueMessage("EVENT_ASSISTANT_MSG", chatBean));
                            } else if (messageType == 3 || messageType == 4) {
                                AssistantChatBean chatBean = new AssistantChatBean();
                                chatBean.setMsgType(messageType);
                                if (DeviceSessionManager.getInstance().isTourUser()) {
                                    chatBean.setUserName(DeviceSessionManager.getInstance().getAccountName());
                                } else {
                                    chatBean.setUserName(DeviceSessionManager.getInstance().getNickName());
                                }
                                chatBean.setUserId(DeviceSessionManager.getInstance().getDeviceGroupId());
                                String messageTime = jo.optString("messageTime");
                                if (TextUtils.isEmpty(messageTime)) {
                                    chatBean.setMessageTime(DateUtils.getNowTime());
                                } else {
                                    chatBean.setMessageTime(DateUtils.formatDateTime(Long.parseLong(messageTime) * 1000));
                                }
                                String messageAdminName = jo.optString("messageAdminName");
                                if (TextUtils.isEmpty(messageAdminName)) {
                                    chatBean.setMessageAdminName("Lumora");
                                } else {
                                    chatBean.setMessageAdminName(messageAdminName);
                                }
                                // Types 3 and 4 carry an array of help entries, each needing
                                // help_problem_value and help_id; an empty array stores and posts
                                // nothing.
                                List<AssistantChatBean.HelpProblem> problemList = new ArrayList<>();
                                JSONArray jsonArray = jo.getJSONArray("messageInfo");
                                int length = jsonArray.length();
                                for (int i = 0; i < length; i++) {
                                    AssistantChatBean.HelpProblem problem = new AssistantChatBean.HelpProblem();
                                    JSONObject obj = jsonArray.getJSONObject(i);
                                    String problemStr = obj.getString("help_problem_value");
                                    int helpId = obj.getInt("help_id");
                                    problem.setHelpId(helpId);
                                    problem.setHelpProblemValue(problemStr);
                                    problemList.add(problem);
                                }
                                chatBean.setProblemList(problemList);
                                if (!problemList.isEmpty()) {
                                    DBManager.get().getAssistantChatBeanDao().insert(chatBean);
                                    EventBus.getDefault().post(new BlueMessage("EVENT_ASSISTANT_MSG", chatBean));
                                }
                            } else if (messageType == 6) {
                                // Type 6 is a batch of unread messages, each element parsed by its
                                // own messageType with the same rules as the single messages
                                // above; other types are skipped. Entries are inserted one by one,
                                // so an element that throws midway leaves earlier ones stored and
                                // posts no event, while a batch that finishes posts its list even
                                // when empty.
                                List<AssistantChatBean> messageList = new ArrayList<>();
                                JSONArray jsonArray = jo.getJSONArray("messageInfo");
                                int length = jsonArray.length();
                                for (int i = 0; i < length; i++) {
                                    AssistantChatBean chatBean = new AssistantChatBean();
                                    JSONObject obj = jsonArray.getJSONObject(i);
                                    int msgType = obj.getInt("messageType");
                                    chatBean.setMsgType(msgType);
                                    if (DeviceSessionManager.getInstance().isTourUser()) {
                                        chatBean.setUserName(DeviceSessionManager.getInstance().getAccountName());
                                    } else {
                                        chatBean.setUserName(DeviceSessionManager.getInstance().getNickName());
                                    }
                                    chatBean.setUserId(DeviceSessionManager.getInstance().getDeviceGroupId());
                                    String messageAdminName = obj.optString("messageAdminName");
                                    if (TextUtils.isEmpty(messageAdminName)) {
                                        chatBean.setMessageAdminName("Lumora");
                                    } else {
                                        chatBean.setMessageAdminName(messageAdminName);
                                    }
                                    if (msgType == 1) {
                                        chatBean.setContent(obj.getString("messageInfo"));
                                        String messageTime = obj.optString("messageTime");
                                        if (TextUtils.isEmpty(messageTime)) {
                                            chatBean.setMessageTime(DateUtils.getNowTime());
                                        } else {
                                            chatBean.setMessageTime(DateUtils.formatDateTime(Long.parseLong(messageTime) * 1000));
                                        }
                                        DBManager.get().getAssistantChatBeanDao().insert(chatBean);
                                        messageList.add(chatBean);
                                    } else if (msgType == 2) {
                                        String messageInfo = obj.getString("messageInfo");
                                        int messageImgWidth = obj.getInt("messageImgWidth");
                                        int messageImgHeight = obj.getInt("messageImgHeight");
                                        chatBean.setContent(messageInfo);
                                        chatBean.setImgWidth(messageImgWidth);
                                        chatBean.setImgHeight(messageImgHeight);
                                        String messageTime = obj.optString("messageTime");
                                        if (TextUtils.isEmpty(messageTime)) {
                                            chatBean.setMessageTime(DateUtils.getNowTime());
                                        } else {
                                            chatBean.setMessageTime(DateUtils.formatDateTime(Long.parseLong(messageTime) * 1000));
                                        }
                                        chatBean.setUserId(DeviceSessionManager.getInstance().getDeviceGroupId());
                                        DBManager.get().getAssistantChatBeanDao().insert(chatBean);
                                        messageList.add(chatBean);
                                    } else if (msgType == 3 || msgType == 4) {
                                        String messageTime = obj.optString("messageTime");
                                        if (TextUtils.isEmpty(messageTime)) {
                                            chatBean.setMessageTime(DateUtils.getNowTime());
                                        } else {
                                            chatBean.setMessageTime(DateUtils.formatDateTime(Long.parseLong(messageTime) * 1000));
                                        }
                                        List<AssistantChatBean.HelpProblem> problemList = new ArrayList<>();
                                        JSONArray titleArray = obj.getJSONArray("messageInfo");
                                        int titleLength = titleArray.length();
                                        for (int j = 0; j < titleLength; j++) {
                                            AssistantChatBean.HelpProblem problem = new AssistantChatBean.HelpProblem();
                                            JSONObject problemObj = titleArray.getJSONObject(j);
                                            String problemStr = problemObj.getString("help_problem_value");
                                            int helpId = problemObj.getInt("help_id");
                                            problem.setHelpId(helpId);
                                            problem.setHelpProblemValue(problemStr);
                                            problemList.add(problem);
                                        }
                                        chatBean.setProblemList(problemList);
                                        if (!problemList.isEmpty()) {
                                            DBManager.get().getAssistantChatBeanDao().insert(chatBean);
                                            messageList.add(chatBean);
                                        }
                                    }
                                }
                                //未读的消息
                                EventBus.getDefault().post(new BlueMessage("EVENT_ASSISTANT_NOT_READ_MSG", messageList));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else if (code == 401) {
                    // Timers and counters are cleared before the local sign-out so no reconnect
                    // round stays pending afterwards.
                    disposeAllTimers();
                    DBManager.get().userSignOut(false);
                    EventBus.getDefault().post(new BlueMessage("MSG_WEBSOCKET_SIGN_OUT"));
                } else if (code == 704 || code == 710 || code == 1020) {
                    // For codes 704, 710 and 1020, user type 0 reports subscription failure with
                    // the code and cancels WifiDeviceManager's reconnect timeout; other types go
                    // to markDevicesOffline, which acts only for type 2.
                    int userType = SharedPrefs.getTempItem();
                    if (userType == 0) {
                        EventBus.getDefault().post(new BlueMessage("MSG_EVENT_SUBSCRIBE_FAIL", code));

                        WifiDeviceManager.getInstance().cancelReconnectTimeout();
                        return;
                    }
                    markDevicesOffline(jo);
                } else if (code == 702) {
                    // Code 702 skips the type 0 check and goes straight to markDevicesOffline, so
                    // it has an effect only for user type 2.
                    markDevicesOffline(jo);
                } else if (code == 1031) {
                    // Code 1031 affects only user type 0, and only a selected device that is a
                    // WiFi device with network setup done is marked offline.
                    int userType = SharedPrefs.getTempItem();
                    if (userType == 0) {
                        BlueEqui deviceInfo = DeviceSessionManager.getInstance().getSelectedEqui();
                        if (deviceInfo != null && deviceInfo.isWifiDevice() && deviceInfo.isWifiConfig()) {
                            deviceInfo.setWifiOnline(false);
                            DBManager.get().updateDevice(deviceInfo);
                            EventBus.getDefault().post(new BlueMessage("MSG_EVENT_WIFI_OFFLINE"));
                        }
                    }
                } else if (code == 1046) {//设备温湿度更新
                    // All five fields are required; if any is absent the inner catch drops the
                    // update and nothing is posted.
                    try {
                        JSONObject dataObj = jo.getJSONObject("data");
                        MsgHumidityState humidityState = new MsgHumidityState();
                        humidityState.setTemp(dataObj.getInt("temp"));//温度
                        humidityState.setHumi(dataObj.getInt("humi"));//湿度
                        humidityState.setBattery(dataObj.getInt("battery"));
                        humidityState.setDeviceTempDisplayType(dataObj.getInt("deviceTempDisplayType"));
                        humidityState.setDeviceName(dataObj.getString("deviceName"));
                        EventBus.getDefault().post(new BlueMessage("EVENT_HUMIDITY_STATE", humidityState));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * On open the heartbeat starts and retry state is cleared, so a later close begins again with
     * immediate attempts. The open event goes out before the listener is told, and the
     * subscription-check event comes last.
     */
    @Override
    public void onOpen(ServerHandshake handshake) {
        startHeartTimer();
        disposeRetryTimers();
        resetRetryCounters();
        EventBus.getDefault().post(new BlueMessage("MSG_EVENT_WEBSOCKET_OPEN"));
        this.listener.onStateChanged(this);
        BlueEqui device = DeviceSessionManager.getInstance().getSelectedEqui();
        if (device != null) {
        }

        EventBus.getDefault().post(new BlueMessage("EVENT_WIFI_CHECK_SUBSCRIBE"));
    }

    /**
     * Hands the parameters to the library's default SSL setup unchanged.
     */
    @Override
    public void onSetSSLParameters(SSLParameters sslParameters) {
        super.onSetSSLParameters(sslParameters);
    }

    /**
     * Second stage of a config round: try now, then wait the same interval again before
     * startReconnect counts the next step. The timer is kept in fastRetryTimer, which
     * disposeRetryTimers also clears.
     */
    public final void onConfigRetryDelay(long configRetryInterval, Long aLong) throws Throwable {
        tryReconnect();
        this.fastRetryTimer = Observable.timer(configRetryInterval, TimeUnit.MILLISECONDS).subscribe(a -> onConfigRetryTimeout(a),
                throwable -> handleConfigRetryError(throwable));
    }

    /**
     * End of a config round: with fastRetryCount left at 1 by the round, this startReconnect call
     * tries at once and arms no timer, so further steps depend on a later close reaching
     * startReconnect.
     */
    public final void onConfigRetryTimeout(Long aLong) throws Throwable {
        startReconnect();
    }

    /**
     * 公共看板用户：将topics中的设备标记为未配网、离线、未订阅
     */
    public final void markDevicesOffline(JSONObject jo) {
        // Only user type 2 changes anything; the database work runs in a background task that
        // reads jo later, so the caller's JSONObject is shared with that task.
        int userType = SharedPrefs.getTempItem();
        if (userType == 2) {
            ThreadUtils.executeTask(new ThreadUtils.Task2<Object>() {
                @Override
                public Object doInBackground() {
                    try {
                        JSONObject data = jo.getJSONObject("data");
                        String strings = data.getString("topics");
                        if (!TextUtils.isEmpty(strings)) {
                            // topics is a comma-separated list of cloud names: "a,b" updates two
                            // devices, "a" takes the single-name path, and unknown names are
                            // skipped. Each device found loses its network setup, online flag and
                            // subscription.
                            if (strings.contains(",")) {
                                String[] virtualIdArr = strings.split(",");
                                for (String deviceName : virtualIdArr) {
                                    BlueEqui blueEqui = DBManager.get().queryDeviceByCloudName(deviceName);
                                    if (blueEqui != null) {
                                        blueEqui.setWifiConfig(false);
                                        blueEqui.setWifiOnline(false);
                                        blueEqui.setSubscribe(false);
                                        DBManager.get().updateDevice(blueEqui);
                                    }
                                }
                            } else {
                                String deviceName = strings;
                                BlueEqui blueEqui = DBManager.get().queryDeviceByCloudName(deviceName);
                                if (blueEqui != null) {
                                    blueEqui.setWifiConfig(false);
                                    blueEqui.setWifiOnline(false);
                                    blueEqui.setSubscribe(false);
                                    DBManager.get().updateDevice(blueEqui);
                                }
                            }
                            // Cleanup over the full device list runs once after the updates, and
                            // only for a non-empty topics; an absent data or topics key is printed
                            // by the catch and nothing changes.
                            List<BlueEqui> blueEquiList = DBManager.get().queryAllDevice();
                            DeviceGroupUtils.cleanInvalidDevices(blueEquiList);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return null;
                }

                @Override
                public void onSuccess(Object result) {
                }
            });
        }
    }

    /**
     * 重置连接WebSocket重试参数
     */
    public final void resetRetryCounters() {
        // Back to the starting state: 5-second local delay, no timed rounds counted and no
        // immediate attempts used.
        this.retryDelay = 5 * 1000L;
        this.reconnectCount = 0;
        this.fastRetryCount = 0;
    }

    /**
     * 在后台线程中尝试重新连接WebSocket
     */
    public void tryReconnect() {
        // Same initDone gate as startReconnect, since the timer chains also call this method
        // directly.
        if (!CaiApplication.getInstance().initDone) {
            return;
        }
        ThreadUtils.executeTask(new ThreadUtils.Task2<Object>() {

            @Override
            public Object doInBackground() throws Throwable {
                // Only a client that is closing or closed is reconnected; one not yet connected is
                // left alone, so a first connect still in progress is not restarted. reconnect
                // reuses this client object, so the listener and callbacks stay attached.
                if (!WifiWebSocketClient.this.isOpen()) {
                    ReadyState readyState = WifiWebSocketClient.this.getReadyState();
                    if (readyState.equals(ReadyState.CLOSING) || readyState.equals(ReadyState.CLOSED)) {
                        WifiWebSocketClient.this.reconnect();
                    }
                }
                return null;
            }

            @Override
            public void onSuccess(Object result) {
            }
        });
    }

    /**
     * 在服务器上发送一条心跳信息，以维持连接状态
     */
    public final void sendHeartbeat() {
        // Sends only while the socket is open and the heartbeat timer is still live, so a tick
        // that lands just after stopHeartTimer sends nothing; a send failure is printed and the
        // interval keeps running for the next tick.
        try {
            if (this.isOpen()) {
                if (this.heartTimer != null && !this.heartTimer.isDisposed()) {
                    this.send(this.heartMessage);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
