/*
 * Collects integer codes for device categories, their model variants and kinds of device group,
 * plus static checks on those codes. In the listing, each category code, such as 0x01, 0x02, 0x03
 * or 0x27, is followed by its model codes. Group codes run from 1001 to 1009, so they stay clear
 * of the one-byte device codes. Each check compares the passed integer against these constants
 * with plain equality, so callers must pass the matching kind of code.
 */
package com.clj.fastble.data;

/**
 * Declares only static members, so no instance is needed to read the codes or call the checks.
 */
public class DeviceTypeConstants {
    public static final int DEVICE_TYPE_QC = 0x01;              //QC设备类型
    public static final int DEVICE_QC_TYPE_LINE_1 = 0x04;       //线控器1代
    public static final int DEVICE_QC_TYPE_LINE_2 = 0x05;
    public static final int DEVICE_QC_TYPE_LINE_3 = 0x06;
    public static final int DEVICE_QC_TYPE_LINE_4 = 0x07;
    public static final int DEVICE_QC_TYPE_LINE_5 = 0x08;
    public static final int DEVICE_QC_TYPE_BULB_1 = 0x09;       //灯泡1代
    public static final int DEVICE_QC_TYPE_BULB_2 = 0x0A;
    public static final int DEVICE_QC_TYPE_BULB_3 = 0x0B;
    public static final int DEVICE_QC_TYPE_BULB_4 = 0x0C;
    public static final int DEVICE_QC_TYPE_BULB_5 = 0x0D;
    public static final int DEVICE_QC_TYPE_WIFI_1 = 0x0E;       //WiFi1代
    public static final int DEVICE_QC_TYPE_WIFI_2 = 0x0F;
    public static final int DEVICE_QC_TYPE_WIFI_3 = 0x10;
    public static final int DEVICE_QC_TYPE_WIFI_4 = 0x11;
    public static final int DEVICE_QC_TYPE_WIFI_5 = 0x12;
    /**
     * Category and model codes share one number space. For example, 0x2E for the WiFi 5 strip sits
     * after the HC models rather than beside the other QC WiFi codes. Any new code must be checked
     * against the whole list to avoid a clash.
     */
    public static final int DEVICE_QC_TYPE_WIFI_5_STRIP = 0x2E; //WiFi5代灯带
    public static final int DEVICE_TYPE_HC = 0x02;              //HC设备类型
    public static final int DEVICE_HC_TYPE_LINE_1 = 0x13;       //线控器1代
    public static final int DEVICE_HC_TYPE_LINE_2 = 0x14;
    public static final int DEVICE_HC_TYPE_LINE_3 = 0x15;
    public static final int DEVICE_HC_TYPE_LINE_4 = 0x16;
    public static final int DEVICE_HC_TYPE_LINE_5 = 0x17;
    public static final int DEVICE_HC_TYPE_BULB_1 = 0x18;       //灯泡1代
    public static final int DEVICE_HC_TYPE_BULB_2 = 0x19;
    public static final int DEVICE_HC_TYPE_BULB_3 = 0x1A;
    public static final int DEVICE_HC_TYPE_BULB_4 = 0x1B;
    public static final int DEVICE_HC_TYPE_BULB_5 = 0x1C;
    public static final int DEVICE_HC_TYPE_WIFI_1 = 0x1D;       //WiFi1代
    public static final int DEVICE_HC_TYPE_WIFI_2 = 0x1E;
    public static final int DEVICE_HC_TYPE_WIFI_3 = 0x1F;
    public static final int DEVICE_HC_TYPE_WIFI_4 = 0x20;
    public static final int DEVICE_HC_TYPE_WIFI_5 = 0x21;
    public static final int DEVICE_HC_TYPE_NI_HONG = 0x22;
    public static final int DEVICE_TYPE_PIR = 0x03;             //人体感应设备类型
    public static final int DEVICE_PIR_TYPE_35 = 0x25;
    public static final int DEVICE_TYPE_SOCKET = 0x27;          //插座设备类型
    public static final int DEVICE_SOCKET_TYPE_WIFI_40= 0x28;
    public static final int DEVICE_SOCKET_TYPE_WIFI_41= 0x29;
    public static final int DEVICE_TYPE_CURTAIN = 0x2A;           //窗帘
    public static final int DEVICE_CURTAINS_TYPE_47  = 0x2F;
    public static final int DEVICE_TYPE_HUMITURE = 0x2B;           //温湿
    public static final int DEVICE_HUMITURE_TYPE_45 = 0x2D;
    public static final int DEVICE_TYPE_COLOR_TV = 0x30;    //彩电
    public static final int DEVICE_COLOR_TV_TYPE_50 = 0x32;


    /**
     * Group codes start at 1001, above any one-byte device code (at most 0xFF), so these ranges
     * never overlap.
     */
    public static final int GROUP_TYPE_COMMON_WIFI = 1001;
    public static final int GROUP_TYPE_COMMON_BT = 1002;
    public static final int GROUP_TYPE_SAME_MODEL = 1003;  //同款组
    public static final int GROUP_TYPE_BLE_SAME_MODEL = 1004;
    public static final int GROUP_TYPE_WIFI_SAME_MODEL = 1005;
    public static final int GROUP_TYPE_CURTAIN_MODEL = 1006; //窗帘同款
    public static final int GROUP_TYPE_SAVED_WIFI = 1007;
    public static final int GROUP_TYPE_RECOMMEND_WIFI = 1008;
    public static final int GROUP_TYPE_PROMPT_WIFI = 1009;

    /**
     * 普通wifi组
     */
    public static boolean isWiFiCommonGroup(int groupType){
        // Matches only 1001. Other WiFi-related group kinds such as 1005, 1007, 1008 and 1009
        // return false.
        return groupType == GROUP_TYPE_COMMON_WIFI;
    }

    /**
     * 普通蓝牙组
     */
    public static boolean isBTCommonGroup(int groupType){
        // Besides 1002, this also accepts the category codes DEVICE_TYPE_QC (1) and DEVICE_TYPE_HC
        // (2). A group value of 1 or 2 therefore counts as a common Bluetooth group: 1002 gives
        // true, 2 gives true, and 1004 gives false.
        return groupType == GROUP_TYPE_COMMON_BT || DeviceTypeConstants.DEVICE_TYPE_QC == groupType
                || DeviceTypeConstants.DEVICE_TYPE_HC == groupType;
    }

    public static boolean isPIRDevice(int deviceType){
        // Compares against the model code 0x25 (37), not the category code DEVICE_TYPE_PIR (0x03).
        // Passing 3 returns false, so the argument must be the model code for a match.
        return DEVICE_PIR_TYPE_35 == deviceType;
    }


}
