package com.th.common.utils;

import static org.junit.Assert.assertEquals;

import java.nio.charset.StandardCharsets;
import org.junit.Test;

/** The frame checksum (A0 | cmd | len | data | CRC16) is CRC-16/MODBUS: reflected, poly 0xA001, init 0xFFFF. */
public class CrcUtilsTest {

    @Test
    public void frameChecksumIsModbusCrc16() {
        byte[] check = "123456789".getBytes(StandardCharsets.US_ASCII);
        assertEquals(0x4B37, CrcUtils.crc16Alt(check));
        assertEquals(0x4B37, CrcUtils.crc16(check));
        assertEquals(0x4B37, CrcUtils.crc16Legacy(check));
        // a frame header with a data byte above 0x7F: bytes are taken unsigned
        byte[] frame = {(byte) 0xA0, 0x11, 0x04, (byte) 0x81};
        assertEquals(CrcUtils.crc16(frame), CrcUtils.crc16Alt(frame));
        assertEquals(0xFFFF, CrcUtils.crc16Alt(new byte[0]));
    }
}
