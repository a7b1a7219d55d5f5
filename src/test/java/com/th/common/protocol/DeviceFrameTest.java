/*
 * Exercises the device frame format and the per-device parsers without a BLE link. Frames the app
 * sends are built with BleDataUtils and checked byte by byte. Answers are built by a1 the way a
 * device would send them and fed straight to DeviceSessionManager.onDataReceived, which checks
 * them and passes them to the protocol that ProtocolManager picks from the selected device's
 * filter. Each parser test therefore first selects a filter through select, then reads the
 * singleton model that the parser fills, such as GlobalLight or SocketDevice. The @Before step
 * puts the app in single-device mode, in which frames from other MACs are ignored.
 */
package com.th.common.protocol;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.clj.fastble.data.BleDevice;
import com.clj.fastble.data.BleDeviceFilter;
import com.th.common.bean.BlueEqui;
import com.th.common.protocol.curtain.CurtainAttribute;
import com.th.common.protocol.curtain.CurtainProtocol;
import com.th.common.protocol.humiture.HumitureProtocol;
import com.th.common.protocol.line2.Line2Protocol;
import com.th.common.protocol.line2.model.Line2Light;
import com.th.common.protocol.p01b.P01BProtocol;
import com.th.common.protocol.p01b.model.P01BLight;
import com.th.common.protocol.p02b.P02BProtocol;
import com.th.common.protocol.p02b.model.P02BLight;
import com.th.common.protocol.pir.PIRLightProtocol;
import com.th.common.protocol.pir.model.PirLight;
import com.th.common.protocol.qc.QCLightProtocol;
import com.th.common.protocol.qc.model.GlobalLight;
import com.th.common.protocol.qc.model.Light;
import com.th.common.protocol.socket.SocketProtocol;
import com.th.common.protocol.socket.model.SocketDevice;
import com.th.common.utils.BleDataUtils;
import com.th.common.utils.CrcUtils;
import com.th.common.utils.DeviceSessionManager;
import com.th.common.utils.SharedPrefs;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import protocol.MagicProtocol;

/**
 * Device frames through common's own code: the app builds A0 | cmd | len | data | CRC16 (len = data + 3, CRC low
 * byte first); the device answers A1 frames of the same shape, which DeviceSessionManager.onDataReceived checks
 * and hands to the protocol ProtocolManager chose for the device.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceFrameTest {

    /**
     * One MAC for every selected device, so the frames sent through select's BleDevice always
     * match the selection.
     */
    private static final String MAC = "A4:C1:38:00:00:01";

    @Before
    public void singleDeviceMode() {
        // Temp item 0 is single-device mode, in which only the selected device's frames are
        // parsed; every parser test relies on it.
        SharedPrefs.setTempItem(0);
    }

    @Test
    public void packBuildsHeadCommandLengthDataAndLowFirstCrc() {
        // One data byte, 0xC8, gives six bytes: head A0, command 0x12, length 4 (1 data byte + 3),
        // the data byte, then the two CRC bytes.
        assertArrayEquals(bytes(0xA0, 0x12, 0x04, 0xC8, 0x81, 0x77), BleDataUtils.INSTANCE.pack((byte) 0x12, (byte) 0xC8));
        byte[] data = bytes(0x01, 0xFF, 0x00, 0x7F, 0x80);
        // Five data bytes covering 0x00, 0x7F, 0x80 and 0xFF must give the same frame through both
        // packers.
        byte[] frame = BleDataUtils.INSTANCE.packByteArray((byte) 0x41, data);
        assertArrayEquals(frame, BleDataUtils.INSTANCE.pack((byte) 0x41, data));
        // 10 is 5 data bytes plus 5 framing bytes; the length byte is 8 = 5 + 3, and the CRC is
        // taken over the first 8 bytes and stored low byte first at index 8.
        assertEquals(10, frame.length);
        assertEquals(8, frame[2]);
        assertArrayEquals(data, Arrays.copyOfRange(frame, 3, 8));
        int crc = CrcUtils.crc16Alt(Arrays.copyOf(frame, 8));
        assertEquals((byte) crc, frame[8]);
        assertEquals((byte) (crc >> 8), frame[9]);
        // With no data the frame is head, command, length 3 and the CRC: 5 bytes.
        byte[] empty = BleDataUtils.INSTANCE.pack((byte) 0x41);
        assertEquals(5, empty.length);
        assertEquals(3, empty[2]);
    }

    @Test
    public void protocolIsChosenByPidBeforeTypeBeforeClass() {
        // A null filter falls back to QCLightProtocol, as does an unknown class such as 99.
        assertSame(QCLightProtocol.getInstance(), ProtocolManager.Companion.getProtocol(null));
        assertSame(QCLightProtocol.getInstance(), ProtocolManager.Companion.getProtocol(filter(1, 1, "P001")));
        assertSame(MagicProtocol.getInstance(), ProtocolManager.Companion.getProtocol(filter(2, 1, "P00A")));
        assertSame(MagicProtocol.getInstance(), ProtocolManager.Companion.getProtocol(filter(48, 1, "P030")));
        assertSame(PIRLightProtocol.getInstance(), ProtocolManager.Companion.getProtocol(filter(3, 1, "P003")));
        assertSame(SocketProtocol.Companion.getInstance(), ProtocolManager.Companion.getProtocol(filter(39, 1, "P039")));
        assertSame(HumitureProtocol.getInstance(), ProtocolManager.Companion.getProtocol(filter(43, 1, "P043")));
        assertSame(CurtainProtocol.getInstance(), ProtocolManager.Companion.getProtocol(filter(42, 1, "P042")));
        assertSame(QCLightProtocol.getInstance(), ProtocolManager.Companion.getProtocol(filter(99, 1, "P099")));
        // QC line controllers go by device type
        assertSame(Line2Protocol.getInstance(), ProtocolManager.Companion.getProtocol(filter(1, 0x04, "P004")));
        assertSame(P02BProtocol.getInstance(), ProtocolManager.Companion.getProtocol(filter(1, 0x0E, "P02B")));
        assertSame(Line2Protocol.getInstance(), ProtocolManager.Companion.getProtocol(filter(1, 0x05, "P005")));
        assertSame(Line2Protocol.getInstance(), ProtocolManager.Companion.getProtocol(filter(1, 0x0F, "P00F")));
        // the P01B pid wins over any class
        assertSame(P01BProtocol.getInstance(), ProtocolManager.Companion.getProtocol(filter(39, 1, "p01b")));
    }

    @Test
    public void qcLightReportSetsTheLightAndClampsZeroes() {
        BleDevice device = select(filter(1, 1, "P001"));
        // Bright 0 and sensitivity 0 come back as 1, while switch 0, mode 2, sub-mode 3, speed 40
        // and colour 255/128/10 are kept as sent. Sub-mode 3 also reaches GlobalLight's music
        // sub-mode.
        receive(device, a1(0x10, 0, 2, 3, 0, 40, 0, 255, 128, 10, 0, 0, 1, 2, 1));
        Light light = GlobalLight.getInstance().getLight();
        assertFalse(light.getSwitch());
        assertEquals(2, light.getMode());
        assertEquals(3, light.getSubMode());
        assertEquals(3, GlobalLight.getInstance().getSubMusicMode());
        assertEquals(1, light.getBright());
        assertEquals(40, light.getSpeed());
        assertEquals(1, light.getSensitivity());
        assertEquals(255, light.getR());
        assertEquals(128, light.getG());
        assertEquals(10, light.getB());
        assertTrue(light.isSupportDeviceMic());
        assertFalse(GlobalLight.getInstance().isSupportHolidayMode());
    }

    @Test
    public void p01bLightReportReadsSwitchBrightSpeed() {
        BleDevice device = select(filter(1, 1, "P01B"));
        // Command 0x70 report: switch 0, bright 77, and a speed of 0 that is raised to 1.
        receive(device, a1(0x70, 9, 0, 77, 0));
        assertFalse(P01BLight.getInstance().getSwitchState());
        assertEquals(77, P01BLight.getInstance().getBright());
        assertEquals(1, P01BLight.getInstance().getSpeed());
    }

    @Test
    public void p02bLightReportReadsSwitchAndBright() {
        BleDevice device = select(filter(1, 0x0E, "P02B"));
        receive(device, a1(0x10, 0, 0, 0, 0xC8));
        assertFalse(P02BLight.getInstance().getSwitchState());
        assertEquals(1, P02BLight.getInstance().getBright()); // 0xC8 is a negative byte: clamped like 0
        // A later report overwrites both values, so the model holds only the latest frame.
        receive(device, a1(0x10, 1, 0, 0, 66));
        assertTrue(P02BLight.getInstance().getSwitchState());
        assertEquals(66, P02BLight.getInstance().getBright());
    }

    @Test
    public void line2LightReportReadsEffectBrightSpeedAndWhite() {
        BleDevice device = select(filter(1, 0x05, "P005"));
        // Expected values: switch off, effect 7, bright 96, speed raised from 0 to 1, and white 30
        // with its switch on.
        receive(device, a1(0x10, 0, 0, 7, 96, 0, 0, 30, 1));
        Line2Light light = Line2Light.getInstance();
        assertFalse(light.getSwitchState());
        assertEquals(7, light.getEffect());
        assertEquals(96, light.getBright());
        assertEquals(1, light.getSpeed());
        assertEquals(30, light.getCw());
        assertTrue(light.getCwSwitch());
    }

    @Test
    public void pirModeReportFillsTheReportedModeAndSkipsManualEchoes() {
        BleDevice device = select(filter(3, 1, "P003"));
        // Mode report 0x60 for mode 2 fills the photodiode mode: bright 0 is raised to 1, while
        // the reading 120 and the presets 10 and 200 are kept.
        receive(device, a1(0x60, 2, 0, 120, 10, 200));
        PirLight pir = GlobalLight.getInstance().getPirLight();
        assertEquals(2, pir.getMode());
        assertEquals(1, pir.photodiodeMode().getBright());
        assertEquals(120, pir.photodiodeMode().getPhotodiodeValue());
        assertEquals(10, pir.photodiodeMode().getPresetLow());
        assertEquals(200, pir.photodiodeMode().getPresetHigh());
        // a 0x61 answer for mode 0 is not taken as mode info
        receive(device, a1(0x61, 0, 1, 50, 20, 1));
        // The mode is still 2 after that answer.
        assertEquals(2, pir.getMode());
    }

    @Test
    public void socketStateReportReadsSwitchLockTimersAndFlags() {
        BleDevice device = select(filter(39, 1, "P039"));
        // A 20-byte socket state. The expected values are: on, child lock, memory type 2, pilot
        // lamp 1, three timers, countdown on, loop task off, time-zone offset 8 and vacation mode
        // on.
        receive(device, a1(0x10, 1, 1, 2, 1, 3, 1, 0, 0, 8, 0, 0, 0, 0, 0, 0, 0, 0, 1, 0));
        SocketDevice socket = SocketDevice.getInstance();
        assertTrue(socket.getOnState());
        assertTrue(socket.getChildLock());
        assertEquals(2, socket.getMemoryType());
        assertEquals(1, socket.getPilotLamp());
        assertEquals(3, socket.getTimerNum());
        assertTrue(socket.getCountdownOn());
        assertFalse(socket.getLoopTaskOn());
        assertEquals(8, socket.getTimeZoneOffset());
        assertTrue(socket.getVacationModeOn());
        assertFalse(socket.getSunriseSunsetOn());
    }

    @Test
    public void humitureWifiRssiReportGoesToDeviceAndSelection() {
        BleDevice device = select(filter(43, 1, "P043"));
        // -45 fits a signed byte, so a1's cast keeps it; the value is expected on both the
        // BleDevice and the selected BlueEqui.
        receive(device, a1(0x7F, 0, -45));
        assertEquals(-45, device.getWifiRssi());
        assertEquals(-45, DeviceSessionManager.getInstance().getSelectedEqui().getWifiRssi());
    }

    @Test
    public void curtainAttributeReportNeedsTheFullRecordAndClampsSpeed() {
        BleDevice device = select(filter(42, 1, "P042"));
        CurtainAttribute curtain = CurtainAttribute.getInstance();
        // The full curtain record is 35 bytes; a 20-byte copy is sent first, and it must leave the
        // light state unchanged.
        int[] data = new int[35];
        data[0] = 1;
        data[5] = 200;
        // Speed 95 is expected back as 80, and sensitivity 0 as 1.
        data[6] = 95;
        data[7] = 0;
        data[9] = 0;
        data[10] = 16;
        data[11] = 32;
        receive(device, a1(0x10, Arrays.copyOf(data, 20)));
        assertFalse(curtain.getLightState()); // a short record is ignored
        receive(device, a1(0x10, data));
        assertTrue(curtain.getLightState());
        assertEquals(200, curtain.getBrightness());
        assertEquals(80, curtain.getSpeed());
        assertEquals(1, curtain.getSensitivity());
        assertTrue(curtain.getAnimState());
        assertEquals(16, curtain.getResolutionRatioRow());
        assertEquals(32, curtain.getResolutionRatioColumns());
    }

    @Test
    public void magicPixelReportSetsCurrentPixelWithP00BMapping() {
        BleDevice device = select(filter(2, 1, "P00A"));
        // For P00A the two bytes form the pixel count high byte first: 0x01, 0x2C gives 300.
        receive(device, a1(0x14, 0x01, 0x2C));
        assertEquals(300, MagicProtocol.getInstance().blueBean.getCurrentPixel());
        device = select(filter(2, 1, "P00B"));
        // For P00B the same report maps 20 to 15.
        receive(device, a1(0x14, 0x00, 20));
        assertEquals(15, MagicProtocol.getInstance().blueBean.getCurrentPixel());
    }

    @Test
    public void malformedFramesAreDropped() {
        BleDevice device = select(filter(1, 0x0E, "P02B"));
        receive(device, a1(0x10, 1, 0, 0, 66));
        byte[] good = a1(0x10, 1, 0, 0, 99);

        // Flipping the lowest bit of the last byte breaks the CRC.
        byte[] badCrc = good.clone();
        badCrc[badCrc.length - 1] ^= 0x01;
        // The right CRC bytes in the wrong order are rejected, so the check insists on low byte
        // first.
        byte[] swappedCrc = good.clone();
        swappedCrc[good.length - 2] = good[good.length - 1];
        swappedCrc[good.length - 1] = good[good.length - 2];
        // The length byte is off by one, with a CRC recomputed to match, so only the length check
        // can catch it.
        byte[] badLength = good.clone();
        badLength[2]++;
        int crc = CrcUtils.crc16Alt(Arrays.copyOf(badLength, badLength.length - 2));
        badLength[badLength.length - 2] = (byte) crc;
        badLength[badLength.length - 1] = (byte) (crc >> 8);
        // One byte shorter than its length byte announces.
        byte[] truncated = Arrays.copyOf(good, good.length - 1);
        // A correct frame, but with the app's A0 head instead of A1.
        byte[] appFrame = BleDataUtils.INSTANCE.pack((byte) 0x10, (byte) 1, (byte) 0, (byte) 0, (byte) 99);

        // None of these, nor a bare two-byte A1 fragment, may change the bright of 66 set above;
        // the assertion message names the offending frame.
        for (byte[] bad : new byte[][] {badCrc, swappedCrc, badLength, truncated, appFrame, bytes(0xA1, 0x10)}) {
            receive(device, bad);
            assertEquals(Arrays.toString(bad), 66, P02BLight.getInstance().getBright());
        }
        // The unaltered frame then goes through, so the drops above were caused by the damage.
        receive(device, good);
        assertEquals(99, P02BLight.getInstance().getBright());
    }

    @Test
    public void inSingleModeOnlyTheSelectedDevicesFramesAreParsed() {
        BleDevice selected = select(filter(1, 0x0E, "P02B"));
        receive(selected, a1(0x10, 1, 0, 0, 66));
        BlueEqui other = new BlueEqui();
        other.setMac("A4:C1:38:00:00:02");
        other.setFilter(filter(1, 0x0E, "P02B"));
        // Same filter but a different MAC: this device's 99 must not replace the selected device's
        // 66.
        receive(DeviceSessionManager.getInstance().toBleDevice(other), a1(0x10, 1, 0, 0, 99));
        assertEquals(66, P02BLight.getInstance().getBright());
    }

    // ---- frames built by the rule, the way the device sends them

    private static byte[] a1(int cmd, int... data) {
        // Adds five framing bytes around the data: head A1, the command, length = data + 3, then
        // the CRC over everything before it, low byte first. For example, a1(0x7F, 0, -45) gives 7
        // bytes with length 5.
        byte[] frame = new byte[data.length + 5];
        frame[0] = (byte) 0xA1;
        frame[1] = (byte) cmd;
        frame[2] = (byte) (data.length + 3);
        for (int i = 0; i < data.length; i++) {
            frame[3 + i] = (byte) data[i];
        }
        int crc = CrcUtils.crc16Alt(Arrays.copyOf(frame, data.length + 3));
        frame[frame.length - 2] = (byte) crc;
        frame[frame.length - 1] = (byte) (crc >> 8);
        return frame;
    }

    private static byte[] bytes(int... values) {
        // Narrows each int to a byte, so values such as 0xA1 or 0xC8 can be written without casts.
        byte[] b = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            b[i] = (byte) values[i];
        }
        return b;
    }

    /**
     * Sets only class, type and pid, the three inputs that ProtocolManager's choice is checked
     * against.
     */
    private static BleDeviceFilter filter(int deviceClass, int deviceType, String pid) {
        BleDeviceFilter filter = new BleDeviceFilter();
        filter.setDeviceClass(deviceClass);
        filter.setDeviceType(deviceType);
        filter.setDeviceMoldPid(pid);
        return filter;
    }

    /** Selects a device (single mode) and returns it as the BLE layer hands it to the session. */
    private static BleDevice select(BleDeviceFilter filter) {
        BlueEqui equi = new BlueEqui();
        equi.setMac(MAC);
        equi.setFilter(filter);
        // Replaces the previous selection, so each test parses against its own filter.
        DeviceSessionManager.getInstance().setSelectedEqui(equi);
        return DeviceSessionManager.getInstance().toBleDevice(equi);
    }

    private static void receive(BleDevice device, byte[] frame) {
        // Feeds the raw frame in through the session, so the frame checks, the device selection
        // and the protocol choice all apply.
        DeviceSessionManager.getInstance().onDataReceived(device, frame);
    }
}
