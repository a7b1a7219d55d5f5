package com.th.common.utils.wifi;

/**
 * Wi-Fi 设备 OTA 升级进度回调
 */
public interface WiFiDeviceOtaCallback {

    void onOTAStart();

    /** 进度百分比 0..100 */
    void onOTAProgress(int progress);

    void onOTASuccess();

    void onOTAFail();
}
