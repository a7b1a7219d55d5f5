/*
 * Checks which transport ProtocolManager.judgeType chooses for the singleton DeviceSessionManager
 * by passing it two callbacks that record "cloud" or "ble". Each test picks group or single-device
 * mode with SharedPrefs.setTempItem, then swaps the session's group and selected device between
 * checks. The last test connects a Device registered in Devices through BleManager and checks that
 * the last bytes written to it equal BleDataUtils' packed frame. Bluetooth is enabled before each
 * test, and the @After method destroys BleManager and clears the registered devices and the
 * session's selection.
 */
package com.th.common.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothGatt;
import android.os.Looper;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.data.BleDeviceFilter;
import com.clj.fastble.exception.BleException;
import com.th.common.bean.BlueEqui;
import com.th.common.bean.EquipeGroupBean;
import com.th.common.protocol.ProtocolManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.device.Device;
import standin.device.Devices;

/**
 * How DeviceSessionManager sends a command: ProtocolManager.judgeType picks the cloud or BLE by the
 * temp item (2 = group), the group's kind, and for one device: BLE when connected, else the cloud when
 * it is a configured Wi-Fi device that is online.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceSessionManagerSendTest {

    private static final String MAC = "A4:C1:38:00:00:01";
    private final DeviceSessionManager session = DeviceSessionManager.getInstance();
    /**
     * Names of the callbacks judgeType ran; route() empties it before each call.
     */
    private final List<String> routes = new ArrayList<>();

    @Before
    public void bluetoothOn() {
        BleManager.getInstance().getBluetoothAdapter().enable();
    }

    @After
    public void reset() {
        // Drops connections so a connected device cannot turn a later check's route into BLE.
        BleManager.getInstance().destroy();
        Devices.clear();
        session.setGroup(null);
        session.setSelectedEqui(null);
    }

    @Test
    public void groupModeSendsWifiGroupsByCloudAndOthersByBle() {
        SharedPrefs.setTempItem(2);
        session.setSelectedEqui(equi(14, true, true)); // not what group mode looks at
        // In group mode, with no group set, neither callback runs, even though an online Wi-Fi
        // device is selected.
        assertEquals("none", route());
        session.setGroup(group(1001, 0));
        // A non-zero group type routes by cloud; the next check shows a non-zero same-model type
        // does too, and with both zero the route is BLE.
        assertEquals("cloud", route());
        session.setGroup(group(0, 1005));
        assertEquals("cloud", route());
        session.setGroup(group(0, 0));
        assertEquals("ble", route());
    }

    @Test
    public void singleDevicePrefersConnectedBleThenOnlineConfiguredWifi() {
        SharedPrefs.setTempItem(0);
        assertEquals("none", route());
        session.setGroup(group(1001, 0)); // not what single mode looks at
        session.setSelectedEqui(equi(14, true, true));
        // Type 14, configured and online, with nothing connected: cloud.
        assertEquals("cloud", route());
        session.setSelectedEqui(equi(14, true, false));
        // Configured but offline, or online but not configured, gives no route.
        assertEquals("none", route());
        session.setSelectedEqui(equi(14, false, true));
        assertEquals("none", route());
        session.setSelectedEqui(equi(1, true, true)); // not a Wi-Fi model
        assertEquals("none", route());

        session.setSelectedEqui(equi(14, true, true));
        // Once connected, BLE is chosen over the same device's online Wi-Fi.
        connect(14);
        assertEquals("ble", route());
    }

    @Test
    public void bleRouteWritesThePackedFrameToTheSelectedDevice() {
        SharedPrefs.setTempItem(0);
        session.setSelectedEqui(equi(1, false, false));
        Device device = connect(1);
        session.sendCommand((byte) 0x12, (byte) 0xC8);
        // Runs the queued BLE write on the main looper before the written bytes are read.
        shadowOf(Looper.getMainLooper()).idle();
        List<byte[]> written = device.written();
        assertTrue(written.size() >= 1);
        // Only the last write is compared, so earlier writes on the connection do not matter.
        assertArrayEquals(BleDataUtils.INSTANCE.pack((byte) 0x12, (byte) 0xC8), written.get(written.size() - 1));
    }

    private String route() {
        routes.clear();
        // The lambdas implement Kotlin no-argument functions returning Unit, which Java code must
        // end with a return; null is returned.
        ProtocolManager.Companion.getInstance().judgeType(() -> {
            routes.add("cloud");
            return null;
        }, () -> {
            routes.add("ble");
            return null;
        });
        // "none" when neither callback ran; if both ran, the names are joined with commas.
        return routes.isEmpty() ? "none" : String.join(",", routes);
    }

    private static BlueEqui equi(int deviceType, boolean wifiConfig, boolean wifiOnline) {
        BleDeviceFilter filter = new BleDeviceFilter();
        filter.setDeviceClass(1);
        filter.setDeviceType(deviceType);
        filter.setDeviceMoldPid("P001");
        filter.setServiceUUID("0000FFE0-0000-1000-8000-00805F9B34FB");
        filter.setWriteUUID("0000FFE1-0000-1000-8000-00805F9B34FB");
        filter.setNotifyUUID("0000FFE2-0000-1000-8000-00805F9B34FB");
        BlueEqui equi = new BlueEqui();
        equi.setMac(MAC);
        equi.setFilter(filter);
        equi.setWifiConfig(wifiConfig);
        equi.setWifiOnline(wifiOnline);
        return equi;
    }

    private static EquipeGroupBean group(int groupType, int sameModelType) {
        EquipeGroupBean group = new EquipeGroupBean();
        group.setGrouptype(groupType);
        group.setSameModelType(sameModelType);
        group.setMBlueEqui(new ArrayList<>(Arrays.asList(MAC)));
        return group;
    }

    /** A device stand-in with the selected MAC, connected through BleManager. */
    private Device connect(int deviceType) {
        // Registered under the selected device's MAC so that the BleManager connection below
        // reaches it.
        Device device = Devices.add(new Device(MAC, "LED", 1, deviceType));
        BleDevice bleDevice = session.toBleDevice(session.getSelectedEqui());
        // The callbacks do nothing; the connection is checked afterwards with isConnected.
        BleManager.getInstance().connect(bleDevice, new BleGattCallback() {
            @Override
            public void onStartConnect() {
            }

            @Override
            public void onConnectFail(BleDevice bleDevice, BleException exception) {
            }

            @Override
            public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
            }

            @Override
            public void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status) {
            }
        });
        // Gives the connection 200 ms of looper time to complete before it is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(BleManager.getInstance().isConnected(MAC));
        return device;
    }
}
