/*
 * Maps integer network-type codes onto a closed set of singleton connection types, where -1 is
 * none, 0 mobile and 1 Wi-Fi.
 */
package com.th.common.utils

/**
 * 网络连接类型
 */
sealed class ConnectType(val value: Int) {
    //网络类型：无
    data object None : ConnectType(-1);

    //手机网络
    data object Mobile : ConnectType(0)

    //WiFi网络
    data object Wifi : ConnectType(1);

    companion object {
        /**
         * Any code other than 0 or 1, including -1, falls back to None.
         */
        fun convert2Type(value: Int): ConnectType {
            return when (value) {
                Mobile.value -> {
                    Mobile
                }

                Wifi.value -> {
                    Wifi
                }

                else -> {
                    None
                }
            }
        }
    }
}
