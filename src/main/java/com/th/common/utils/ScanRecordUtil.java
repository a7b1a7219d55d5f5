/*
 * Walks raw BLE advertising bytes as a sequence of length-type-data structures, collecting service
 * UUIDs from the 16, 32 and 128-bit UUID types and manufacturer data keyed by company id.
 * parseFromBytes does the walk, addUuids and toUuid expand UUID fields into full UUIDs, and the
 * result comes back in a small holder. getWlanMacFromData then reads a hex string out of the
 * parsed manufacturer data, skipping entries that only repeat the BLE MAC.
 */
package com.th.common.utils;

import android.os.ParcelUuid;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * 解析 BLE 广播数据（AD 结构：长度、类型、数据）：服务 UUID 与厂商数据
 */
public final class ScanRecordUtil {

    private static final int TYPE_UUID16_INCOMPLETE = 0x02;
    private static final int TYPE_UUID16 = 0x03;
    private static final int TYPE_UUID32_INCOMPLETE = 0x04;
    private static final int TYPE_UUID32 = 0x05;
    private static final int TYPE_UUID128_INCOMPLETE = 0x06;
    private static final int TYPE_UUID128 = 0x07;
    private static final int TYPE_MANUFACTURER_SPECIFIC_DATA = 0xFF;

    /**
     * 16 and 32-bit values fill the first eight hex digits in front of this suffix.
     */
    private static final String BASE_UUID_SUFFIX = "-0000-1000-8000-00805f9b34fb";

    private final List<ParcelUuid> serviceUuids;
    private final SparseArray<byte[]> manufacturerData;

    private ScanRecordUtil(List<ParcelUuid> serviceUuids, SparseArray<byte[]> manufacturerData) {
        this.serviceUuids = serviceUuids;
        this.manufacturerData = manufacturerData;
    }

    /**
     * 广播中的服务 UUID，没有时为 null
     */
    public List<ParcelUuid> getServiceUuids() {
        return serviceUuids;
    }

    /**
     * 厂商数据：key 为厂商 id（广播中前两个字节，小端），value 为其后的数据
     */
    public SparseArray<byte[]> getManufacturerData() {
        return manufacturerData;
    }

    public SparseArray<byte[]> getManufacturerSpecificData() {
        return manufacturerData;
    }

    public static ScanRecordUtil parse(byte[] scanRecord) {
        return parseFromBytes(scanRecord);
    }

    /**
     * 解析广播数据；遇到长度越界的结构即停止，之前解析出的内容保留
     */
    public static ScanRecordUtil parseFromBytes(byte[] scanRecord) {
        List<ParcelUuid> uuids = new ArrayList<>();
        SparseArray<byte[]> manufacturer = new SparseArray<>();
        if (scanRecord != null) {
            int index = 0;
            while (index < scanRecord.length) {
                int length = scanRecord[index++] & 0xFF;
                // A zero length byte, such as trailing padding, also ends the walk.
                if (length == 0 || index + length > scanRecord.length) {
                    break;
                }
                int type = scanRecord[index] & 0xFF;
                // length counts the type byte too, so data starts one past it and is length-1
                // bytes long; e.g. 03 03 0F 18 gives type 0x03 with the two data bytes 0F 18.
                int dataStart = index + 1;
                int dataLength = length - 1;
                switch (type) {
                    case TYPE_UUID16_INCOMPLETE:
                    case TYPE_UUID16:
                        addUuids(uuids, scanRecord, dataStart, dataLength, 2);
                        break;
                    case TYPE_UUID32_INCOMPLETE:
                    case TYPE_UUID32:
                        addUuids(uuids, scanRecord, dataStart, dataLength, 4);
                        break;
                    case TYPE_UUID128_INCOMPLETE:
                    case TYPE_UUID128:
                        addUuids(uuids, scanRecord, dataStart, dataLength, 16);
                        break;
                    case TYPE_MANUFACTURER_SPECIFIC_DATA:
                        if (dataLength >= 2) {
                            // The company id is little-endian, so bytes 4C 00 give 0x004C; a later
                            // entry with the same id replaces the earlier one, and exactly two
                            // bytes give an empty array.
                            int id = ((scanRecord[dataStart + 1] & 0xFF) << 8) | (scanRecord[dataStart] & 0xFF);
                            byte[] value = new byte[dataLength - 2];
                            System.arraycopy(scanRecord, dataStart + 2, value, 0, value.length);
                            manufacturer.put(id, value);
                        }
                        break;
                    default:
                        break;
                }
                // index points at the type byte here, so adding length lands on the next length
                // byte.
                index += length;
            }
        }
        return new ScanRecordUtil(uuids.isEmpty() ? null : uuids, manufacturer);
    }

    private static void addUuids(List<ParcelUuid> uuids, byte[] data, int start, int length, int size) {
        // Leftover bytes shorter than one UUID are ignored: 5 data bytes with size 2 yield two
        // UUIDs.
        for (int offset = start; offset + size <= start + length; offset += size) {
            uuids.add(toUuid(data, offset, size));
        }
    }

    /**
     * 16/32 位 UUID 套入蓝牙基础 UUID；128 位 UUID 在广播中为小端序
     */
    private static ParcelUuid toUuid(byte[] data, int offset, int size) {
        if (size == 16) {
            long msb = 0;
            long lsb = 0;
            // Bytes arrive least significant first, so byte 15 becomes the top of msb and byte 0
            // the bottom of lsb.
            for (int i = 15; i >= 8; i--) {
                msb = (msb << 8) | (data[offset + i] & 0xFF);
            }
            for (int i = 7; i >= 0; i--) {
                lsb = (lsb << 8) | (data[offset + i] & 0xFF);
            }
            return new ParcelUuid(new UUID(msb, lsb));
        }
        long value = 0;
        // The short forms use the same little-endian read: bytes 0F 18 become 0x180F, formatted as
        // 0000180f plus the suffix.
        for (int i = size - 1; i >= 0; i--) {
            value = (value << 8) | (data[offset + i] & 0xFF);
        }
        String uuid = String.format(Locale.ROOT, "%08x", value) + BASE_UUID_SUFFIX;
        return ParcelUuid.fromString(uuid);
    }

    /**
     * 从厂商数据中取设备的 WLAN MAC（十六进制字符串，可能附带建联方式等字节）：
     * 取第一个至少 6 字节、且不是蓝牙 MAC 本身的厂商数据（厂商 id 按数值高字节在前，与 HumitureActivity 的 %02X 写法一致）。
     * 没有时返回 ""
     */
    public static String getWlanMacFromData(SparseArray<byte[]> manufacturerData, String bleMac) {
        if (manufacturerData == null) {
            return "";
        }
        String bleHex = bleMac == null ? "" : bleMac.replace(":", "").toUpperCase(Locale.ROOT);
        // SparseArray keeps its keys sorted, so entries are tried from the lowest company id up.
        for (int i = 0; i < manufacturerData.size(); i++) {
            int id = manufacturerData.keyAt(i);
            byte[] value = manufacturerData.valueAt(i);
            // The id is written back high byte first, the reverse of its order on air: advertised
            // 12 34 parse to id 0x3412 and come back as 34 12.
            byte[] raw = new byte[2 + (value == null ? 0 : value.length)];
            raw[0] = (byte) ((id >> 8) & 0xFF);
            raw[1] = (byte) (id & 0xFF);
            if (value != null) {
                System.arraycopy(value, 0, raw, 2, value.length);
            }
            // At least 6 bytes are needed, so values shorter than 4 bytes are skipped.
            if (raw.length < 6) {
                continue;
            }
            String hex = BluetoothByteUtils.bytesToHex(raw);
            // Entries whose hex equals the BLE MAC with colons removed and upper-cased are
            // skipped.
            if (hex.equals(bleHex)) {
                continue;
            }
            return hex;
        }
        return "";
    }
}
