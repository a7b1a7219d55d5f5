/*
 * Decodes reply payloads from a lighting device and turns each one into an EventBus BlueMessage or
 * into changes to shared state. The caller has already split each reply into a product id, a
 * command id and a payload. parseData is the entry point: it switches on the command id and passes
 * the payload to a helper here or to DeviceSessionManager. The singleton keeps the latest
 * attribute snapshot in blueBean and twenty per-segment entries in lightBeans. The attribute reply
 * rewrites both, the pixel and switch replies change blueBean, and the lighttype and lightcolor
 * events carry no payload, so those values are reachable only through these fields.
 */
package protocol;

import org.greenrobot.eventbus.EventBus;

import android.text.TextUtils;

import com.clj.fastble.data.BleDevice;
import com.clj.fastble.data.BleDeviceFilter;
import com.clj.fastble.protocol.IProtocol;
import com.th.common.bean.BlueEqui;
import com.th.common.bean.BlueMessage;
import com.th.common.bean.Clock;
import com.th.common.bean.HuanCaiBlueBean;
import com.th.common.bean.LightBean;
import com.th.common.command.AppCommandUtils;
import com.th.common.ext.ValueExtKt;
import com.th.common.protocol.colortv.ColorTVCommand;
import com.th.common.protocol.hc.model.HCClock;
import com.th.common.protocol.hc.model.HCCommand;
import com.th.common.protocol.ota.OtaCommand;
import com.th.common.storage.DBManager;
import com.th.common.utils.PidUtil;
import com.th.common.utils.SharedPrefs;
import com.th.common.utils.BluetoothByteUtils;
import com.th.common.utils.DeviceSessionManager;
import com.th.common.utils.wifi.NewConfigNetUtil;
import com.xiaojinzi.component.support.LogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class MagicProtocol implements IProtocol {
    /**
     * Set lazily by getInstance. Because both this field and the constructor are public, other
     * instances can exist, each with its own blueBean and lightBeans.
     */
    public static MagicProtocol instance;
    public final String name = "magicProtocol";

    //亮度
    public List<LightBean> lightBeans = new ArrayList<>();
    /**
     * Filled field by field by the attribute reply in parseData, and also written by
     * readDefaultPixel and handleSwitchStatus. Being final, the same object is kept for the life
     * of this instance.
     */
    public final HuanCaiBlueBean blueBean;
    /**
     * Creates the shared instance on first call while holding the class lock, so two threads
     * calling at the same time still share one object.
     */
    public static MagicProtocol getInstance() {
        synchronized (MagicProtocol.class) {
            if (instance == null) {
                instance = new MagicProtocol();
            }
        }
        return instance;
    }

    public MagicProtocol() {
        blueBean = new HuanCaiBlueBean();
    }

    /**
     * Restores exactly twenty default segments (R 0, G 34, B 255, brightness 30), the same count
     * that the attribute reply writes.
     */
    public void resetLightBeans() {
        lightBeans.clear();
        for (int i = 0; i < 20; i++) {
            LightBean lightBean = new LightBean();
            byte defaultVal = (byte) 0;
            lightBean.setOrderR(defaultVal);
            lightBean.setOrderG((byte) 34);
            lightBean.setOrderB((byte) 255);
            lightBean.setOrderLight((byte) 30);
            lightBeans.add(lightBean);
        }

    }



    public final void postOtaNetworkError() {
        EventBus.getDefault().post(new BlueMessage("MSG_EVENT_OTA_NETWORK_ERROR"));
    }

    /**
     * The first byte is read unsigned, so 0xC8 reports 200 instead of -56. A null or empty payload
     * posts nothing.
     */
    public final void postOtaProgress(byte[] data) {
        if (data == null || data.length <= 0) {
            return;
        }
        int progress = data[0] & 0xFF;
        EventBus.getDefault().post(new BlueMessage("MSG_EVENT_OTA_PROGRESS", progress));
    }

    public final void postOtaRestartDevice() {
        EventBus.getDefault().post(new BlueMessage("MSG_EVENT_OTA_RESTAET_DEVICE"));
    }

    /**
     * Posts the start event only when the first byte is 0x01. Any other status, or a null or empty
     * payload, is silently dropped.
     */
    public final void postStartOta(byte[] data) {
        if (data != null && data.length > 0 && data[0] == (byte) 0x01) {
            EventBus.getDefault().post(new BlueMessage("MSG_EVENT_START_OTA"));
        }
    }

    /**
     * Expects a non-null payload of at least 21 bytes, made of a task id byte, a four-byte
     * little-endian size, and the remaining bytes as a checksum. Shorter payloads post nothing.
     */
    public final void handleUploadTask(byte[] data) {
        if (data.length >= 21) {
            byte cameraTaskID=data[0];
            byte[] sizeBytes = Arrays.copyOfRange(data, 1, 5);
            // Little-endian: size bytes 10 27 00 00 give 0x2710 = 10000. The long cast on the top
            // byte keeps sizes of 2^31 and above positive.
            long sizeInt = (sizeBytes[0] & 0xFF) | ((sizeBytes[1] & 0xFF) << 8) |
                    ((sizeBytes[2] & 0xFF) << 16) | ((long)(sizeBytes[3] & 0xFF) << 24);
            // 第5个字节起的数据转为十六进制字符串
            String fileMd5 = BluetoothByteUtils.bytesToHex(Arrays.copyOfRange(data, 5, data.length));
            LogUtil.loge("设备端是否已启动上传任务=>"+cameraTaskID+",=上传文件大小=>"+sizeInt+",=fileMd5=>"+fileMd5);
            // The size is only logged. The event carries just the task id and the hex string,
            // which is 32 characters when the payload is exactly 21 bytes.
            EventBus.getDefault().post(new BlueMessage("EVENT_UPLOAD_TASK_BEGINS", cameraTaskID, fileMd5));
        }
    }

    /**
     * Reads the payload as 7-byte records (number, enable, week, hour, minute, second, action);
     * any trailing partial record is ignored.
     */
    public final void parseAlarmClocks(BleDevice bleDevice, byte[] data) {
        HCClock mHCClock = new HCClock();
        for (int i = 0; i < data.length / 7; i++) {
            Clock c = new Clock();
            c.setNumber(data[i * 7]);
            c.setEnable(data[i * 7 + 1] == 0x01);
            c.setWeek(data[i * 7 + 2]);
            c.setHour(data[i * 7 + 3]);
            c.setMinute(data[i * 7 + 4]);
            c.setSecond(data[i * 7 + 5]);
            c.setCountDownAction(data[i * 7 + 6]);
            // The stored action byte is overwritten by position. Record 0 becomes the open clock
            // with action 1. Every later record is set as the close clock with action 0, so when
            // there are three or more records the last one wins.
            if (i == 0) {
                c.setCountDownAction((byte) 0x01);
                mHCClock.setOpenClock(c);
            } else {
                c.setCountDownAction((byte) 0x00);
                mHCClock.setCloseClock(c);
            }

        }
        // The event goes out only for the currently selected device, matched by MAC. An empty
        // payload still posts an HCClock with no clocks set.
        if (DeviceSessionManager.getInstance().getSelectedEqui() != null &&
                bleDevice.getMac().equals(DeviceSessionManager.getInstance().getSelectedEqui().getMac())) {
            EventBus.getDefault().post(new BlueMessage("readAlarm", mHCClock));
        }
    }

    public final void readIpAddress(byte[] data) {
        if (data == null || data.length != 4) { // 检查数据有效性
            return;
        }

        StringBuilder ipAddrStr = new StringBuilder();
        ipAddrStr.append(data[0] & 0xFF) // 将每个字节转换为无符号整数
                .append(".")
                .append(data[1] & 0xFF)
                .append(".")
                .append(data[2] & 0xFF)
                .append(".")
                .append(data[3] & 0xFF);

        new StringBuilder().append("readIP: ").append(ipAddrStr);
        EventBus.getDefault().post(new BlueMessage("MSG_WIFI_IP", ipAddrStr.toString()));
    }

    /**
     * Needs exactly two bytes, read big-endian: 01 2C gives 300. Any other length is dropped
     * without posting.
     */
    public final void readMaxPixel(BleDevice mBleDevice, byte[] data) {
        if (data.length != 2) {
            new StringBuilder().append("最大像素数返回错误---data.size = ").append(data.length);
            return;
        }

        // 将两个字节的byte数据合并成short
        int maxPixelLength = ((data[0] & 0xFF) << 8) | (data[1] & 0xFF);
        new StringBuilder().append("最大像素数----").append(maxPixelLength);

        // 发送数据
        EventBus.getDefault().post(new BlueMessage("READ_MAX_PIXEL", maxPixelLength));
    }

    /**
     * Same two-byte big-endian decoding as readMaxPixel. The result is also stored as the current
     * pixel count in blueBean.
     */
    public final void readDefaultPixel(BleDevice mBleDevice, byte[] data) {
        if (data.length != 2) {
            new StringBuilder().append("默认配置像素返回错误---data.size = ").append(data.length);
            return;
        }
        int defaultPixelLength = ((data[0] & 0xFF) << 8) | (data[1] & 0xFF);
        new StringBuilder().append("默认配置像素数----").append(defaultPixelLength);
        PidUtil pidUtil=PidUtil.INSTANCE;
        // For P00B and P00D products a reported 20 is stored as 15, but the event still carries
        // the raw value 20. This value and the attribute reply both write currentPixel, so
        // whichever arrives later wins.
        if(pidUtil.isP00B(mBleDevice.getFilter().getDeviceMoldPid())
                ||pidUtil.isP00D(mBleDevice.getFilter().getDeviceMoldPid())){
            if(defaultPixelLength==20){
                blueBean.setCurrentPixel(15);
            }else{
                blueBean.setCurrentPixel(defaultPixelLength);
            }
        }else{
            blueBean.setCurrentPixel(defaultPixelLength);
        }
        // 发送数据
        EventBus.getDefault().post(new BlueMessage("READ_PIXEL", defaultPixelLength));
    }

    /**
     * The RSSI is the second byte, kept signed (0xC4 is stored as -60); the first byte is not
     * read. Payloads shorter than two bytes change nothing.
     */
    public final void readWifiRssi(BleDevice bleDevice, byte[] data) {
        if (data.length > 1) {
            // The value is written both to the BLE device object and to whichever device
            // DeviceSessionManager currently has selected.
            byte rssi = data[1];
            bleDevice.setWifiRssi(rssi);
            BlueEqui equi = DeviceSessionManager.getInstance().getSelectedEqui();
            if (equi != null) {
                equi.setWifiRssi(rssi);
            }
            EventBus.getDefault().post(new BlueMessage("MSG_WIFI_RSSI", data[1]));
        }
    }

    public final void postRedAnchorCoordinates(byte[] data) {
        // Forwards the payload array itself, and only when it is exactly 40 bytes long.
        if (data.length == 40) {
            EventBus.getDefault().post(new BlueMessage("EVENT_RED_ANCHOR_COORDINATES", data));
        }
    }

    public final void readCameraVersion(BleDevice bleDevice, byte[] data) {
        // Stays empty if decoding throws, and then nothing is stored or posted.
        String numericString="";
        try {
            // Three bytes are formatted as signed decimals, so 01 02 05 gives "1.2.5". Any other
            // length is read as text using the platform default charset.
            if(data.length==3){
                byte mainVersion = data[0];
                byte secondVersion = data[1];
                byte thirdVersion = data[2];
                numericString = String.format(Locale.getDefault(), "%d.%d.%d", mainVersion, secondVersion, thirdVersion);
            }else{
                 numericString = new String(data);
            }

        }catch (Exception e){
            e.printStackTrace();
        }
        LogUtil.logw("Camera模块应用版本号=>"+numericString);
        if (!TextUtils.isEmpty(numericString)) {
            // Removes every lowercase v, or only if there is none every uppercase V, so "v1.2.5"
            // is stored as "1.2.5".
            if(numericString.contains("v")){
                numericString = numericString.replace("v", "");
            }else if(numericString.contains("V")){
                numericString = numericString.replace("V", "");
            }
            // The cleaned version is persisted per MAC before it is posted.
            SharedPrefs.setCameraModuleVersion(bleDevice.getMac(), numericString);
            EventBus.getDefault().post(new BlueMessage("MSG_CAMERA_MODULE_VERSION", numericString));
        }
    }

    /**
     * An empty payload changes nothing. blueBean's BYTE1 is the switch value that this method
     * either persists or flips.
     */
    public final void handleSwitchStatus(BleDevice bleDevice, byte[] data) {
        if (data.length > 0) {
            if (data[0] == 0x01) { // 获取设备开关状态
                // When the first byte is 0x01 and the temp item is not -1, the current BYTE1 is
                // pushed to the session manager (for Wi-Fi devices only) and to the stored device
                // record.
                if (SharedPrefs.getTempItem() != -1) {
                    if (DBManager.get().isWifiDevice(bleDevice.getFilter())) {
                        DeviceSessionManager.getInstance().updateSwitchState(bleDevice.getMac(), blueBean.getBYTE1());
                    }
                    BlueEqui model = DBManager.get().queryDevice(bleDevice.getMac());
                    if (model != null) {
                        model.setSwitchStatus(blueBean.getBYTE1());
                        DBManager.get().updateDevice(model);
                    }
                }
            } else {
                // For any first byte other than 0x01, BYTE1 flips: 1 becomes 0, and every other
                // value, including 0, becomes 1.
                blueBean.setBYTE1(blueBean.getBYTE1() == 1 ? (byte) 0x00 : (byte) 0x01);
            }
        }
    }

    /**
     * Dispatches one decoded reply by command id. Command ids that match no case are ignored. Case
     * labels must be distinct constants, so each paired NewConfigNetUtil and HCCommand id is a
     * different value, and both values lead to the same handler.
     */
    @Override
    public void parseData(BleDevice bleDevice, byte bytePID, byte cmdID, byte[] data, BleDeviceFilter mFilter) {
        // Paired cases route two command IDs to the same handler.
        switch (cmdID) {
            case HCCommand.READ_PIXEL_NUM:
                readDefaultPixel(bleDevice, data);
                break;

            case HCCommand.READ_MAX_PIXEL:
                readMaxPixel(bleDevice, data);
                break;

            // The Wi-Fi and cloud setup replies from here down to SET_BIND_RESULT are handed
            // unparsed to DeviceSessionManager, which owns that flow.
            case NewConfigNetUtil.SET_WIFI_ACTION:
            case HCCommand.SET_WIFI_ACTION:
                DeviceSessionManager.getInstance().onWifiSwitchResult(data);
                break;
            case NewConfigNetUtil.READ_WIFI_STATE:
            case HCCommand.READ_WIFI_STATE:
                DeviceSessionManager.getInstance().onWifiConnectState(bleDevice, data);
                break;
            case NewConfigNetUtil.GET_MQTT_STATE:
            case HCCommand.GET_MQTT_STATE:
                DeviceSessionManager.getInstance().onWifiConfigStatus(bleDevice, data);
                break;
            case NewConfigNetUtil.READ_WIFI_DEVICE_CONFIG:
            case HCCommand.READ_WIFI_DEVICE_CONFIG:
                DeviceSessionManager.getInstance().onCloudNameResult(bleDevice, data);
                break;
            case NewConfigNetUtil.SET_WIFI_NAME:
            case HCCommand.SET_WIFI_NAME:
                DeviceSessionManager.getInstance().onWifiNameResult(data);
                break;

            case NewConfigNetUtil.SET_BIND_RESULT:
                DeviceSessionManager.getInstance().onDeviceConfigResult(data);
                break;

            case HCCommand.SET_ALL_SEGMENT_DATA_BY_WIFI:
                EventBus.getDefault().post(new BlueMessage("MSG_SET_SEGMENT_DATA_BY_WIFI"));
                break;
            // The raw-number cases 0x04, 0x03, 0x60 and 0x41 are matched by value rather than by a
            // named constant.
            case 0x04:
                EventBus.getDefault().post(new BlueMessage("MSG_SET_COLOR"));
                break;
            case HCCommand.SET_TOUCH_BUTTON_SEQUENCE:
                // This case and the other cases that read data[0] need at least one byte; an empty
                // payload throws ArrayIndexOutOfBoundsException.
                EventBus.getDefault().post(new BlueMessage("MSG_SET_TOUCH_BUTTON_SEQUENCE", data[0] == (byte) 1));
                break;
            case 0x03:
                EventBus.getDefault().post(new BlueMessage("MSG_SET_SEGMENT_BRIGHTNESS"));
                break;
            case HCCommand.RGB_ORDER:
                EventBus.getDefault().post(new BlueMessage("MSG_SET_RGB_ORDER"));
                break;

            // The main OTA and the camera-module OTA share the start and progress handlers, so
            // listeners cannot tell from the event which one is reporting.
            case OtaCommand.SET_OTA_START:
            case ColorTVCommand.START_CAMERA_MODULE_OTA:
                postStartOta(data);
                break;

            case OtaCommand.READ_OTA_PROGRESS:
            case ColorTVCommand.START_CAMERA_MODULE_OTA_PROGRESS:
                postOtaProgress(data);
                break;

            case OtaCommand.READ_OTA_NETWORK_ERROR:
                postOtaNetworkError();
                break;

            case OtaCommand.RESTART_DEVICE:
                postOtaRestartDevice();
                break;

            case HCCommand.SET_CURRENT_POWER_REACTION:
                EventBus.getDefault().post(new BlueMessage("MSG_SET_UCURRENT_POWER_REACTION", data[0] == (byte) 1));
                break;

            // Posts the raw first byte rather than a boolean, unlike the SET reply just above.
            case HCCommand.READ_CURRENT_POWER_REACTION:
                EventBus.getDefault().post(new BlueMessage("MSG_READ_UCURRENT_POWER_REACTION", data[0]));
                break;
            case HCCommand.LIGHT_ON_OFF:
                handleSwitchStatus(bleDevice, data);
                break;
            case HCCommand.READ_DEVICE_SSID_LIST:
                AppCommandUtils.INSTANCE.decodeDeviceSSIDList(data);
                break;
            // Forwards the whole payload and the device object without reading any of its bytes.
            case 0x60:
                BlueMessage yhActionMessage = new BlueMessage("EVENT_HC_YH_ACTION");
                yhActionMessage.setValue(data);
                yhActionMessage.setArg1(bleDevice);
                EventBus.getDefault().post(yhActionMessage);
                break;

            case HCCommand.SET_LOW_VOLTAGE:
                // Posts only when the first byte is 0x00, and then needs a second byte; the value
                // is true only when that byte equals 1.
                if (data[0]==(byte)0x00){
                    BlueMessage lowVoltageMessage = new BlueMessage("MSG_LOW_VOLTAGE");
                    lowVoltageMessage.setValue(data[1]==1);
                    EventBus.getDefault().post(lowVoltageMessage);
                }
                break;
            case HCCommand.SET_ECO_MODE:
                if (data[0]==(byte)0x00){
                    BlueMessage ecoModeMessage = new BlueMessage("MSG_ECO_MODE");
                    ecoModeMessage.setValue(data[1]==1);
                    EventBus.getDefault().post(ecoModeMessage);
                }
                break;
            case ColorTVCommand.DETECTING_SAME_NETWORK:
                EventBus.getDefault().post(new BlueMessage("EVENT_DETECTING_SAME_NETWORK", (data[0] == 0x01)));
                break;

            case HCCommand.CHANGE_BIND:
                DeviceSessionManager.getInstance().onChangeBind(data);
                break;
            case NewConfigNetUtil.SET_GROUP_ID:
            case HCCommand.SET_GROUP_ID:
                DeviceSessionManager.getInstance().onGroupIdResult(data);
                break;
            case NewConfigNetUtil.SET_WIFI_PWD:
            case HCCommand.SET_WIFI_PWD:
                DeviceSessionManager.getInstance().onWifiPwdResult(data);
                break;
            case NewConfigNetUtil.READ_IP:
            case HCCommand.READ_IP:
                readIpAddress(data);
                break;
            case NewConfigNetUtil.STOP_COMMUNICATION_QUALITY:
                DeviceSessionManager.getInstance().onCommunicationQualityStop(data);
                break;
            case NewConfigNetUtil.START_COMMUNICATION_QUALITY:
                DeviceSessionManager.getInstance().onCommunicationQualityStart(data);
                break;
            case NewConfigNetUtil.READ_ROLLING_CODE:
                DeviceSessionManager.getInstance().onRollingCodeReceived(bleDevice, data);
                break;
            case NewConfigNetUtil.READ_RSSI:
            case HCCommand.READ_RSSI:
                readWifiRssi(bleDevice, data);
                break;

            // Attribute reply. Bytes 0 to 7 are header fields, bytes 8 to 87 hold twenty 4-byte
            // segments, bytes 88 to 90 are fixed, and each later field is read only if the payload
            // reaches it.
            case HCCommand.SHAKE_ATTRIBUTE:
                new StringBuilder().append("parseData data设备回复: ").append(BluetoothByteUtils.bytesToHexWithSpaces(data))
                        .append(",==length=>").append(data.length);
                // Replies of 90 bytes or fewer are ignored and leave the previous state untouched.
                if (data.length > 90) {
                    // Cleared before refilling, so the list holds exactly twenty entries after any
                    // accepted reply.
                    lightBeans.clear();
                    blueBean.setBleDevice(bleDevice);
                    blueBean.setBYTE1(data[0]);
                    blueBean.setBYTE2(data[1]);
                    blueBean.setBYTE3(data[2]);
                    // Bytes are signed, so 0 and anything from 0x80 to 0xFF is stored as 1; the
                    // same clamping applies to bytes 4 and 5.
                    if (data[3] <= 0) {
                        blueBean.setBYTE4((byte) 1);
                    } else {
                        blueBean.setBYTE4(data[3]);
                    }


                    if (data[4] <= 0) {
                        blueBean.setBYTE5((byte) 1);
                    } else {
                        blueBean.setBYTE5(data[4]);
                    }

                    if (data[5] <= 0) {
                        blueBean.setBYTE6((byte) 1);
                    } else {
                        blueBean.setBYTE6(data[5]);
                    }

                    blueBean.setBYTE7(data[6]);
                    blueBean.setBYTE8(data[7]);
                    // Segment i occupies bytes 8+4i to 11+4i. The last segment, i = 19, ends at
                    // byte 87.
                    for (int i = 0; i < 20; i++) {
                        LightBean lightBean = new LightBean();
                        //RGB
                        lightBean.setOrderR(data[8 + i * 4]);
                        lightBean.setOrderG(data[8 + i * 4 + 1]);
                        lightBean.setOrderB(data[8 + i * 4 + 2]);

                        //光亮度
                        byte lightByte = data[8 + i * 4 + 3];
                        int light = ValueExtKt.toIntE(lightByte);
                        // Brightness outside 1 to 100 is stored as 1. A valid value such as 50 is
                        // stored as the original byte.
                        if (light <= 0 || light > 100) {
                            lightBean.setOrderLight((byte) 1);//光亮度
                        } else {
                            lightBean.setOrderLight(lightByte);//光亮度
                        }

                        lightBeans.add(lightBean);
                    }
                    PidUtil pidUtil=PidUtil.INSTANCE;
                    // Products that directly support the device microphone always get 1 here. The
                    // check uses PidUtil's current pid, not this device's filter.
                    if (pidUtil.isDirectlySupportDeviceMic(pidUtil.getPid())) {
                        blueBean.setBYTE89((byte) 1);//麦克风
                    } else {
                        blueBean.setBYTE89(data[88]);//麦克风
                    }
                    // Index 90 is always present here, because only payloads of at least 91 bytes
                    // reach this block.
                    blueBean.setBYTE90(data[89]);
                    blueBean.setBYTE91(data[90]);

                    // Optional tail fields begin here. Absent fields either get a default value or
                    // keep what an earlier reply stored.
                    if (data.length > 91) {
                        blueBean.setBYTE92(data[91]);
                    } else {
                        blueBean.setBYTE92((byte) 0x00);
                    }

                    // Bytes 92 to 94 hold the RGB order, and their presence alone sets the
                    // RGB-support flag.
                    if (data.length >= 95) {
                        blueBean.setByteOrderR(data[92]);//RGB模式灯珠排序顺序
                        blueBean.setByteOrderG(data[93]);//RGB模式灯珠排序顺序
                        blueBean.setByteOrderB(data[94]);//RGB模式灯珠排序顺序
                        blueBean.setSupportRGBSet(true);

                    }else {
                        blueBean.setSupportRGBSet(false);
                    }

                    // Bytes 95 to 97 hold the minimum pixel count and a big-endian current count
                    // (00 96 gives 150). Without them the minimum defaults to 20 and the current
                    // count stays unchanged.
                    if (data.length >= 98) {
                        blueBean.setMinPixel(ValueExtKt.toIntE(data[95]));//最小支持的像素数量
                        int currentPixelLength = ((data[96] & 0xFF) << 8) | (data[97] & 0xFF);
                        new StringBuilder().append("属性--当前像素数----").append(currentPixelLength);
                        blueBean.setCurrentPixel(currentPixelLength);
                    } else {
                        blueBean.setMinPixel(20);
                    }

                    if (data.length >= 99) {
                        blueBean.setSupportGradient(ValueExtKt.toIntE(data[98]) == 1);//是否支持渐变
                    } else {
                        blueBean.setSupportGradient(true);
                    }

                    // Bytes 99 and 100 are not read. The power reaction is byte 101 and defaults
                    // to 0xFF when absent.
                    if (data.length >= 102) {
                        blueBean.setCurrentPowerReaction(data[101]);
                    } else {
                        blueBean.setCurrentPowerReaction((byte) 0xFF);
                    }

                    if (data.length >= 103) {
                        blueBean.setPixelAdjustable(ValueExtKt.toIntE(data[102]) == 1);
                    } else {
                        blueBean.setPixelAdjustable(true);
                    }

                    // Bytes 103 to 106 are copied as one block. On a shorter payload the previous
                    // block is kept.
                    if (data.length >= 107) {
                        byte[] brightBytes = Arrays.copyOfRange(data, 103, 107);
                        blueBean.setRelativeBrightData(brightBytes);
                    }

                    // From byte 107 through 117, each field is written only when the payload
                    // reaches it. Unreached fields keep values from an earlier reply rather than
                    // being reset.
                    if(data.length>=108){
                        blueBean.setBYTE108(data[107]);
                    }

                    if(data.length>=109){
                        blueBean.setBYTE109(data[108]);
                    }

                    if(data.length>=110){
                        blueBean.setBYTE110(data[109]);
                    }

                    if(data.length>=111){
                        blueBean.setBYTE111(data[110]);
                    }

                    if(data.length>=112){
                        blueBean.setBYTE112(data[111]);
                    }

                    if (data.length>=113){
                        blueBean.setBYTE113(data[112]);
                    }
                    if (data.length>=114){
                        blueBean.setBYTE114(data[113]);
                    }
                    if (data.length>=115){
                        blueBean.setBYTE115(data[114]);
                    }

                    if (data.length>=116){
                        blueBean.setBYTE116(data[115]);
                    }
                    if (data.length>=117){
                        blueBean.setBYTE117(data[116]);
                    }
                    if (data.length>=118){
                        blueBean.setBYTE118(data[117]);
                    }

                    new StringBuilder().append("type222222===").append(BluetoothByteUtils.byteToHex(blueBean.getBYTE1()));

                    // Both events carry no data; the decoded attributes are available only through
                    // blueBean and lightBeans.
                    BlueMessage lightTypeMessage = new BlueMessage();
                    lightTypeMessage.setType("lighttype");
                    EventBus.getDefault().post(lightTypeMessage);

                    BlueMessage lightColorMessage = new BlueMessage();
                    lightColorMessage.setType("lightcolor");
                    EventBus.getDefault().post(lightColorMessage);

                    // The session switch state comes straight from byte 0, the same byte that was
                    // stored as BYTE1.
                    DeviceSessionManager.getInstance().updateSwitchState(bleDevice.getMac(), data[0]);
                }

                break;

            case ColorTVCommand.RED_CAMERA_MODULE_VERSION:
                readCameraVersion(bleDevice, data);
                break;
            // The timing reply is decoded into open and close clocks by parseAlarmClocks.
            case HCCommand.SHAKEGET_TIMING:
                parseAlarmClocks(bleDevice, data);
                break;
            case ColorTVCommand.RESET_ANCHOR_COORDINATES:
            case ColorTVCommand.RED_ANCHOR_COORDINATES:
                postRedAnchorCoordinates(data);
                break;
            case ColorTVCommand.SET_ANCHOR_COORDINATES:
                EventBus.getDefault().post(new BlueMessage("EVENT_SET_ANCHOR_COORDINATES", data[0] == (byte) 1));
                break;

            case ColorTVCommand.SET_IMG_SIGNAL_PARAMETERS:
                EventBus.getDefault().post(new BlueMessage("EVENT_SET_IMG_SIGNAL_PARAMETERS", data[0] == (byte) 1));
                break;
            case ColorTVCommand.RED_DEV_UPLOAD_IMG_RESULT:
                EventBus.getDefault().post(new BlueMessage("EVENT_DEV_UPLOAD_IMG_RESULT", data[0] == (byte) 1));
                break;

            case ColorTVCommand.RED_CAMERA_RESTART_STATUS:
                EventBus.getDefault().post(new BlueMessage("EVENT_CAMERA_RESTART_STATUS", data[0] == (byte) 1));
                break;
            // Firmware version replies are handed unparsed to DeviceSessionManager together with
            // the device.
            case 0x41:
                DeviceSessionManager.getInstance().onFirmwareVersion(bleDevice, data);
                break;
            case ColorTVCommand.RED_CAMERA_IMAGE:
                handleUploadTask(data);

                break;
            case ColorTVCommand.SET_LAMP_PAUSE_STATE:
                EventBus.getDefault().post(new BlueMessage("EVENT_LAMP_PAUSE_STATE", data[0] == (byte)0x01));
                break;
            case ColorTVCommand.SET_EMPTY_SCREEN_OFF_LIGHT:
                EventBus.getDefault().post(new BlueMessage("EVENT_EMPTY_SCREEN_OFF_LIGHT", data[0] == (byte)0x01));
                break;
            case ColorTVCommand.SET_ETTERBOX_AUTO_DETECT:
                EventBus.getDefault().post(new BlueMessage("EVENT_ETTERBOX_AUTO_DETECT", data[0] == (byte)0x01));
                break;
        }
    }
}
