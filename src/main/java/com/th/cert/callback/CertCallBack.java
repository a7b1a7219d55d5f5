package com.th.cert.callback;

/**
 * Hooks a certificate transfer (CertManager) reports through; executeCertSend must deliver each packet to the device.
 */
public interface CertCallBack {

    /**
     * 发送认证数据包
     * @param data 数据包
     */
    void executeCertSend(byte[] data);

    void onCertStart();

    /**
     * @param progress 当前进度 单位是 %
     */
    void onCertProgress(int progress);

    void onCertSuccess();

    /**
     * @param code 错误码
     * @param messageRes 错误提示的字符串资源
     */
    void onCertError(int code, int messageRes);
}
