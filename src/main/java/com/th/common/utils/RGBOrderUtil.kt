package com.th.common.utils

object RGBOrderUtil {
    /**
     * 根据RGB顺序返回顺序字符串
     * @param r RGB顺序中R的位置
     * @param g RGB顺序中G的位置
     * @param b RGB顺序中B的位置
     * @return 顺序字符串，如"RGB", "RBG", "GRB", "GBR", "BRG", "BGR"
     */
    fun getRGBText(r: Int, g: Int, b: Int): String {
        // Each argument is that channel's position in the result. For example, r=1, g=0, b=2 puts
        // G first and R second, giving "GRB". Any non-permutation returns "未知".
        return when {
            r == 0 && g == 1 && b == 2 -> "RGB"
            r == 0 && g == 2 && b == 1 -> "RBG"
            r == 1 && g == 0 && b == 2 -> "GRB"
            r == 2 && g == 0 && b == 1 -> "GBR"
            r == 1 && g == 2 && b == 0 -> "BRG"
            r == 2 && g == 1 && b == 0 -> "BGR"
            else -> "未知"
        }
    }

    /**
     * 根据RGB值转换为十六进制字符串
     * @param red 红色的RGB值，范围0-255
     * @param green 绿色的RGB值，范围0-255
     * @param blue 蓝色的RGB值，范围0-255
     * @return 十六进制字符串，如"FF0000"表示红色
     */
    fun rgbToHex(red: Int, green: Int, blue: Int): String {
        val hexString = StringBuilder()

        // 将RGB值转化为十六进制字符串
        hexString.append(String.format("%02X", red))
        hexString.append(String.format("%02X", green))
        hexString.append(String.format("%02X", blue))

        return hexString.toString()
    }
}
