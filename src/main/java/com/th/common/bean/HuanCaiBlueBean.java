/*
 * Holds settings for one device as plain values: raw bytes, red, green and blue lighting values, a
 * per-light list, a relative brightness array, the BleDevice it belongs to, and several screen
 * flags with defaults. Every member is stored and returned through a getter and setter, except
 * isSupportDeviceMic, which is computed from BYTE89. Nothing here validates, copies or converts
 * values; whatever a caller sets comes back unchanged. BYTE1, BYTE2, BYTE4, BYTE111, BYTE112,
 * BYTE113 and BYTE116 are also public, so they can be read or written directly as well as through
 * the accessors.
 */
package com.th.common.bean;

import com.clj.fastble.data.BleDevice;

import java.util.List;

/**
 * 芯片类型为幻彩的特有的规则字段（兼容适配幻彩）
 */
public class HuanCaiBlueBean {
    /**
     * BYTE1 to BYTE8 are only stored and returned; this class gives them no meaning.
     */
    public byte BYTE1;
    public byte BYTE2;
    private byte BYTE3;
    public byte BYTE4;
    private byte BYTE5;
    private byte BYTE6;
    private byte BYTE7;
    private byte BYTE8;

    /**
     * Like every byte field here these are signed, so a value above 127 reads back negative; mask
     * with 0xFF to get 0 to 255.
     */
    private byte byteOrderR;//R，R点亮命令
    private byte byteOrderG;//G，G点亮命令
    private byte byteOrderB;//B，B点亮命令
    /**
     * The setter keeps the caller's list reference itself, so later changes to that list show up
     * through getmLightBean; it is null until set.
     */
    private List<LightBean> mLightBean;//独立灯设置
    /**
     * Stored by reference like the list, and null until setRelativeBrightData is called.
     */
    private byte[] relativeBrightData;//相对亮度
    /**
     * isSupportDeviceMic reads this byte; only the exact value 1 gives true, so 0 and every other
     * value mean no device microphone.
     */
    private byte BYTE89;//设备自带麦克(关闭、开启)
    private byte BYTE90;//开机点亮及点亮总数设置
    private byte BYTE91;//小夜灯亮度设置
    private byte BYTE92;//PWM频率
    private byte BYTE108;//映射数量
    private byte BYTE109;//小夜灯颜色
    private byte BYTE110;//开机时间,秒
    public byte BYTE111;//点一下无级调速变颜色
    public byte BYTE112;//音乐一键换色变颜色
    public byte BYTE113;//大小麦克风及三合一切换按钮支持
    private byte BYTE114;//M:呼吸灯加速档次及对应MIC数值(和首尾灯)
    private byte BYTE115;//T:律动灯加速档次及对应TIME数值
    public byte BYTE116;//1~2档跳变数值设置
    private byte BYTE117;//1段渐变时间设置
    private byte BYTE118;//2段渐变时间设置

    /**
     * Returned as the same reference that was set; null until setBleDevice is called.
     */
    private BleDevice bleDevice;
    /**
     * Defaults to true, so pixel adjustment is allowed until setPixelAdjustable(false) is called.
     */
    private boolean isPixelAdjustable = true;//只有符合条件才可调整pixel，才能点击item进入调整分段的页面
    /**
     * minPixel and currentPixel both start at 20; neither setter compares one with the other or
     * limits the range, so any int is stored.
     */
    private int minPixel = 20;
    /**
     * 当前灯珠数量
     */
    private int currentPixel = 20;
    /**
     * Defaults to false, unlike isPixelAdjustable and supportGradient, which start true.
     */
    private boolean isSupportRGBSet = false;
    /**
     * 是否支持随机、自动切换颜色的渐变模式
     * 默认开启渐变
     */
    private boolean supportGradient = true;

    /**
     * Starts at -1 instead of the byte default 0 and keeps -1 until setCurrentPowerReaction is
     * called.
     */
    private byte currentPowerReaction = -1;
    public byte getBYTE1() {
        return BYTE1;
    }

    public byte getBYTE108() {
        return BYTE108;
    }

    public byte getBYTE109() {
        return BYTE109;
    }

    public byte getBYTE110() {
        return BYTE110;
    }

    public byte getBYTE111() {
        return BYTE111;
    }

    public byte getBYTE112() {
        return BYTE112;
    }

    public byte getBYTE113() {
        return BYTE113;
    }

    public byte getBYTE114() {
        return BYTE114;
    }

    public byte getBYTE115() {
        return BYTE115;
    }

    public byte getBYTE116() {
        return BYTE116;
    }

    public byte getBYTE117() {
        return BYTE117;
    }

    public byte getBYTE118() {
        return BYTE118;
    }

    public byte getBYTE2() {
        return BYTE2;
    }

    public byte getBYTE3() {
        return BYTE3;
    }

    public byte getBYTE4() {
        return BYTE4;
    }

    public byte getBYTE5() {
        return BYTE5;
    }

    public byte getBYTE6() {
        return BYTE6;
    }

    public byte getBYTE7() {
        return BYTE7;
    }

    public byte getBYTE8() {
        return BYTE8;
    }

    public byte getBYTE89() {
        return BYTE89;
    }

    public byte getBYTE90() {
        return BYTE90;
    }

    public byte getBYTE91() {
        return BYTE91;
    }

    public byte getBYTE92() {
        return BYTE92;
    }

    public BleDevice getBleDevice() {
        return bleDevice;
    }

    public byte getByteOrderB() {
        return byteOrderB;
    }

    public byte getByteOrderG() {
        return byteOrderG;
    }

    public byte getByteOrderR() {
        return byteOrderR;
    }

    public int getCurrentPixel() {
        return currentPixel;
    }

    public byte getCurrentPowerReaction() {
        return currentPowerReaction;
    }

    public int getMinPixel() {
        return minPixel;
    }

    public byte[] getRelativeBrightData() {
        return relativeBrightData;
    }

    public List<LightBean> getmLightBean() {
        return mLightBean;
    }

    public boolean isPixelAdjustable() {
        return isPixelAdjustable;
    }

    /**
     * Computed from BYTE89 on each call rather than stored, so it follows later setBYTE89 calls;
     * for example BYTE89 = 1 gives true and BYTE89 = 2 gives false.
     */
    public boolean isSupportDeviceMic() {
        return BYTE89 == 1;//表示支持 0-不支持 1-支持
    }

    public boolean isSupportGradient() {
        return supportGradient;
    }

    public boolean isSupportRGBSet() {
        return isSupportRGBSet;
    }

    public void setBYTE1(byte BYTE1) {
        this.BYTE1 = BYTE1;
    }

    public void setBYTE108(byte BYTE108) {
        this.BYTE108 = BYTE108;
    }

    public void setBYTE109(byte BYTE109) {
        this.BYTE109 = BYTE109;
    }

    public void setBYTE110(byte BYTE110) {
        this.BYTE110 = BYTE110;
    }

    public void setBYTE111(byte BYTE111) {
        this.BYTE111 = BYTE111;
    }

    public void setBYTE112(byte BYTE112) {
        this.BYTE112 = BYTE112;
    }

    public void setBYTE113(byte BYTE113) {
        this.BYTE113 = BYTE113;
    }

    public void setBYTE114(byte BYTE114) {
        this.BYTE114 = BYTE114;
    }

    public void setBYTE115(byte BYTE115) {
        this.BYTE115 = BYTE115;
    }

    public void setBYTE116(byte BYTE116) {
        this.BYTE116 = BYTE116;
    }

    public void setBYTE117(byte BYTE117) {
        this.BYTE117 = BYTE117;
    }

    public void setBYTE118(byte BYTE118) {
        this.BYTE118 = BYTE118;
    }

    public void setBYTE2(byte BYTE2) {
        this.BYTE2 = BYTE2;
    }

    public void setBYTE3(byte BYTE3) {
        this.BYTE3 = BYTE3;
    }

    public void setBYTE4(byte BYTE4) {
        this.BYTE4 = BYTE4;
    }

    public void setBYTE5(byte BYTE5) {
        this.BYTE5 = BYTE5;
    }

    public void setBYTE6(byte BYTE6) {
        this.BYTE6 = BYTE6;
    }

    public void setBYTE7(byte BYTE7) {
        this.BYTE7 = BYTE7;
    }

    public void setBYTE8(byte BYTE8) {
        this.BYTE8 = BYTE8;
    }

    public void setBYTE89(byte BYTE89) {
        this.BYTE89 = BYTE89;
    }

    public void setBYTE90(byte BYTE90) {
        this.BYTE90 = BYTE90;
    }

    public void setBYTE91(byte BYTE91) {
        this.BYTE91 = BYTE91;
    }

    public void setBYTE92(byte BYTE92) {
        this.BYTE92 = BYTE92;
    }

    public void setBleDevice(BleDevice bleDevice) {
        this.bleDevice = bleDevice;

    }

    public void setByteOrderB(byte byteOrderB) {
        this.byteOrderB = byteOrderB;
    }

    public void setByteOrderG(byte byteOrderG) {
        this.byteOrderG = byteOrderG;
    }

    public void setByteOrderR(byte byteOrderR) {
        this.byteOrderR = byteOrderR;
    }

    public void setCurrentPixel(int currentPixel) {
        this.currentPixel = currentPixel;
    }

    public void setCurrentPowerReaction(byte currentPowerReaction) {
        this.currentPowerReaction = currentPowerReaction;
    }

    public void setMinPixel(int minPixel) {
        this.minPixel = minPixel;
    }

    public void setPixelAdjustable(boolean pixelAdjustable) {
        isPixelAdjustable = pixelAdjustable;
    }

    public void setRelativeBrightData(byte[] relativeBrightData) {
        this.relativeBrightData = relativeBrightData;
    }


    public void setSupportGradient(boolean supportGradient) {
        this.supportGradient = supportGradient;
    }

    public void setSupportRGBSet(boolean supportRGBSet) {
        isSupportRGBSet = supportRGBSet;
    }

    public void setmLightBean(List<LightBean> mLightBean) {
        this.mLightBean = mLightBean;
    }
}
