/*
 * Helpers for BLE payloads: framing a command through BleDataUtils, parsing a JSON array with Gson
 * into a list of a given element class, and cutting a packet into fixed-size chunks queued in send
 * order.
 */
package com.th.common.utils;

import com.clj.fastble.utils.BleLog;
import com.google.gson.Gson;

import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public class BleUtils2 {

    public static byte PACKET_HEADER = (byte) 0xA0;

    public static byte[] pack(byte commandByte, byte... content) {
        return BleDataUtils.INSTANCE.pack(commandByte, content);
    }

    /**
     * 使用Gson解析
     */
    public static <T> List<T> fromJsonList(String json, Class elementClasses) {
        ListType listType = new ListType(elementClasses);
        // The ListType built from the element class is handed to Gson as the target type, so each
        // array element is parsed as that class.
        return new Gson().fromJson(json, listType);
    }

    public static Queue<byte[]> splitPacket(byte[] packet, int packetSize) {
        if (packetSize > 20)
            BleLog.w("Be careful: split count beyond 20! Ensure MTU higher than 23!");
        Queue<byte[]> packQueue = new LinkedList<>();
        final int totalPacket;
        // Ceiling division: 45 bytes in 20-byte parts gives 45 / 20 + 1 = 3 parts, and 40 bytes
        // gives 2. An empty packet gives 0 parts and an empty queue. packetSize must be positive,
        // or the modulo throws ArithmeticException.
        if (packet.length % packetSize == 0) {
            totalPacket = packet.length / packetSize;
        } else {
            totalPacket = Math.round(packet.length / packetSize + 1);
        }
        if (totalPacket > 0) {
            int pos = 0;
            for (int i =0; i < totalPacket; i++) {
                byte[] packetPart;
                if (totalPacket == 1 || i == (totalPacket - 1)) {
                    // Only the last part may be short: for 45 bytes it takes 45 % 20 = 5 bytes
                    // from offset 40.
                    int size =  packet.length % packetSize == 0 ? packetSize : packet.length % packetSize;
                    packetPart = new byte[size];
                    System.arraycopy(packet, pos, packetPart, 0, size);
                } else {
                    packetPart = new byte[packetSize];
                    System.arraycopy(packet, pos, packetPart, 0, packetSize);
                }
                pos += packetSize;
                packQueue.offer(packetPart);
            }
        }
        return packQueue;
    }

}
