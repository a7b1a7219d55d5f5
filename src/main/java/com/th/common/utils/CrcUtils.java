/*
 * Computes checksums over byte arrays: a bitwise CRC-16 with reflected polynomial 0xA001, start
 * value 0xFFFF and no final XOR (the Modbus CRC-16 settings), offered by three methods whose loops
 * are identical, plus an unsigned byte sum.
 */
package com.th.common.utils;

public class CrcUtils {

    public static int crc16(byte[] bytes) {
        int crc = 0xFFFF;
        int polynomial = 0xA001;
        for (byte b : bytes) {
            // Masking with 0xFF reads the byte as 0..255, so -1 is mixed in as 255 rather than
            // sign-extended.
            crc ^= b & 0xFF;
            for (int i = 0; i < 8; i++) {
                if ((crc & 0x0001) != 0) {
                    crc = (crc >> 1) ^ polynomial;
                } else {
                    crc = crc >> 1;
                }
            }
        }
        return crc;
    }

    public static int sumChecksum(byte[] value) {
        int sum = 0;
        for (byte b : value) {
            // The sum is not cut to 8 or 16 bits: {0x01, 0xFF} gives 256, and empty input gives 0.
            sum += b & 0xFF;
        }
        return sum;
    }

    public static int crc16Alt(byte[] bytes) {
        int crc = 0xFFFF;
        int polynomial = 0xA001;
        for (byte b : bytes) {
            crc ^= (int) b & 0xff;
            for (int i = 0; i < 8; i++) {
                if ((crc & 0x0001) != 0) {
                    crc = (crc >> 1) ^ polynomial;
                } else {
                    crc = crc >> 1;
                }
            }
        }

        return (crc);
    }


    public static int crc16Legacy(byte[] bytes) {
        // Create start value
        int crc = 0xFFFF;

        // Cycle through each byte and perform 8 iterations of CRC on each one
        for (byte b : bytes) {
            crc = crc ^ ((int) b & 0xff);
            for (int i = 0; i < 8; i++) {
                if ((crc & 0x0001) != 0) {
                    crc = (crc >> 1) ^ 0xA001;
                } else {
                    crc = crc >> 1;
                }
            }
        }

        return crc;
    }
}
