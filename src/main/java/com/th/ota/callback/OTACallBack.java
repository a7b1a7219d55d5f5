package com.th.ota.callback;

/**
 * Hooks an OTA transfer reports through; executeOTASend must deliver each packet to the device.
 */
public interface OTACallBack {

    /**
     * 发送 ota数据包
     * @param packet OTA包
     */
    void executeOTASend(byte[] packet);


    void onOTAStart(long fileSize);


    /**
     *
     * @param progress 当前进度 单位是 %
     * @param writeLength 总共要升级的包 可以算出
     */
    void onOTAProgress(int progress , long writeLength);


    void onOTASuccess();

    /**
     *
     * @param errorCode 升级错误码
     * @param step 升级过程阶段
     */
    void onOTAError(int errorCode, int step );



}
