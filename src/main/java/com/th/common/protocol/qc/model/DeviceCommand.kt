package com.th.common.protocol.qc.model

/**
 * All codes are Byte. Values above 0x7F need toByte(), which wraps them negative: 0xA1 (161)
 * becomes -95.
 */
object DeviceCommand {
    /** Delay between consecutive command writes */
    const val SEND_COMMAND_DELAY = 150

    const val SYNC_TIME: Byte = 0x31
    /**
     * DEVICE_APP shares 0xA1 with WRITE_SCENE_MODE, so the byte value alone does not tell which
     * name is meant.
     */
    const val DEVICE_APP: Byte = 0xA1.toByte()
    const val APP_DEVICE: Byte = 0xA0.toByte()

    // ===== Light Control =====
    const val LIGHT_SWITCH: Byte = 0x11
    const val LIGHT_MODE: Byte = 0x12

    // This command is specifically used for reading lighting parameters
    const val READ_LIGHT_STATUS: Byte = 0x10
    const val LIGHT_COLOR_TEMPERATURE_APP: Byte = 0x20
    const val LIGHT_RHYTHM_CONTROL: Byte = 0x21

    // This command is specifically used for writing lighting parameters
    const val LIGHT_BRIGHTNESS: Byte = 0x13

    const val LIGHT_COLOR: Byte = 0x15
    const val LIGHT_COLOR_SPEED: Byte = 0x16
    const val LIGHT_COLOR_SENSITIVITY: Byte = 0x17
    const val LIGHT_RGB_ADJUSTMENT: Byte = 0x18
    const val LIGHT_COLOR_WHITE: Byte = 0x19

    /**
     * Read device signal strength (RSSI)
     */
    const val READ_RSSI: Byte = 0x0F

    /**
     * Light switch read
     */
    const val LIGHT_SWITCH_READ: Byte = 0x28

    // ===== Device =====
    const val PAT_SWITCH_LIGHT = 0xF0.toByte()       // Switch light
    /**
     * This has no declared type; toByte() makes it a Byte like the others.
     */
    const val DEVICE_ONLINE = 0xF1.toByte()           // Device online detection
    const val LIGHT_CONNECT_SWITCH_WRITE: Byte = 0x29
    const val LIGHT_DISCONNECTED_SWITCH_WRITE: Byte = 0x2A


    // ===== Device Information =====
    const val DEVICE_VERSION: Byte = 0x41   // Read device version

    // ===== Scene Mode =====
    const val WRITE_SCENE_MODE: Byte = 0xA1.toByte()
    const val WRITE_ALL_SCENE_MODE: Byte = 0xA3.toByte()
    /**
     * Read is 0xA2, between the single write (0xA1) and the write-all (0xA3).
     */
    const val READ_SCENE_MODE: Byte = 0xA2.toByte()

    // ===== System Settings =====
    const val ALARM_ON: Byte = 0x01

    const val ALARM_OFF: Byte = 0x00

    // ===== Time =====
    const val CLOCK_WRITE: Byte = 0x34
    const val CLOCK_READ: Byte = 0x35

    //read ip
    const val READ_IP: Byte = 0x36

    const val PAT_LIGHT_MODE_CHANGE: Byte = 0x52

    // Rhythm brightness
    const val LIGHT_RHYTHM_BRIGHTNESS: Byte = 0x51

    // ===== Advanced Capability Query =====
    /** Read the functions supported by the device */
    const val LIGHT_SUPPORT_FUNCTION: Byte = 0x58
}
