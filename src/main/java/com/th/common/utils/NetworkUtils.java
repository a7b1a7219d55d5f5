/*
 * Finds an IPv4 address for this device, preferring the Wi-Fi connection info and otherwise
 * scanning the network interfaces.
 */
package com.th.common.utils;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Locale;

/**
 * 本机 IP 地址（供局域网内设备访问本机的 HTTP 服务）
 */
public final class NetworkUtils {

    private NetworkUtils() {
    }

    /**
     * 当前 Wi-Fi 的 IPv4 地址；Wi-Fi 未连接时取网卡上的地址
     */
    public static String getIpAddress(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager != null) {
            WifiInfo info = wifiManager.getConnectionInfo();
            int ip = info == null ? 0 : info.getIpAddress();
            if (ip != 0) {
                // The int holds the first octet in its lowest byte, so 0x0101A8C0 becomes
                // 192.168.1.1.
                return String.format(Locale.ROOT, "%d.%d.%d.%d", ip & 0xFF, (ip >> 8) & 0xFF, (ip >> 16) & 0xFF, (ip >> 24) & 0xFF);
            }
        }
        // A zero address or a missing WifiManager falls through to the interface scan.
        return getLocalIpAddress(context);
    }

    /**
     * 第一个启用的、非回环网卡上的 IPv4 地址；没有时为 ""
     */
    public static String getLocalIpAddress(Context context) {
        try {
            // Interfaces are taken in the order the system lists them and the first match wins;
            // any exception yields an empty string.
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!networkInterface.isUp() || networkInterface.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
