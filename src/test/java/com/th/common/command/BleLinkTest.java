/*
 * Connects the app to a Device registered in Devices through ConnectManager and checks the whole
 * exchange. The test covers the handshake writes, the storing of the device in the database, then
 * a status query and a switch command. Each step starts from the app's own entry points and is
 * awaited with waitFor, which runs the main looper until an EventBus message recorded by Events,
 * or a field of GlobalLight's Light, shows that the answer arrived. The Device records what it was
 * sent under each command byte, and the assertions compare those records. After each test, clear
 * resets the connection state and the device list.
 */
package com.th.common.command;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.os.Looper;

import com.clj.fastble.BleManager;
import com.clj.fastble.data.BleDeviceFilter;
import com.th.common.bean.BlueEqui;
import com.th.common.bean.BlueMessage;
import com.th.common.protocol.qc.model.GlobalLight;
import com.th.common.protocol.qc.model.Light;
import com.th.common.storage.DBManager;
import com.th.common.utils.ConnectManager;
import com.th.common.utils.DeviceSessionManager;
import com.th.common.utils.SharedPrefs;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import standin.device.Device;
import standin.device.Devices;

/**
 * The BLE path through the app's own code to the device stand-in: ConnectManager.clickConnect (as the device
 * list does) connects through DeviceSessionManager (MTU, notify, the two-step handshake), the handshake frames
 * reach the device and its answers bring the device into the app's database; then AppCommandUtils' status
 * query and switch command go out as frames the device records, and QCLightProtocol parses the answers.
 */
@RunWith(RobolectricTestRunner.class)
public class BleLinkTest {

    private static final String MAC = "A4:C1:38:00:00:31";

    /**
     * Resets ConnectManager and empties Devices so the next test starts without this device.
     */
    @After
    public void clear() {
        ConnectManager.getInstance().logoutAndClear();
        Devices.clear();
    }

    @Test
    public void connectHandshakeThenStatusAndSwitchCommands() {
        Application app = RuntimeEnvironment.getApplication();
        // Grants the BLE permissions and turns the shadow adapter on, as on a phone that is ready
        // to connect.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        Device d = Devices.add(new Device(MAC, "Bulb", 1, 9).pid("P031").scanUuid("FFE0"));
        d.status(0, 0, 5, 1, 80, 30, 40, 255, 16, 32, 0); // off, mode 5, brightness 80, colour 255/16/32

        DeviceSessionManager session = DeviceSessionManager.getInstance();
        session.loadDeviceFilters(); // the bundled th_dev_cfg.json
        // The filter is found by the device's name, Bulb, in the loaded config; the stored device
        // later carries its pid P031.
        BleDeviceFilter filter = session.findFilterByName(d.getName());
        assertNotNull("no filter for " + d.getName(), filter);
        BlueEqui equi = new BlueEqui();
        equi.setMac(MAC);
        equi.setFilter(filter);
        equi.setMRssi(-60);

        Events events = new Events();
        EventBus.getDefault().register(events);
        try {
            ConnectManager.getInstance().clickConnect(equi);
            waitFor(() -> events.types.contains("SHAKE_SUCCESS"), "handshake");
            assertTrue(BleManager.getInstance().isConnected(MAC));
            // The data recorded for command 0x00 must begin with the five bytes of CCHIP, and
            // something must have been recorded for 0x01.
            assertArrayEquals("CCHIP".getBytes(), Arrays.copyOf(d.lastWritten(0x00), 5));
            assertNotNull("second handshake not sent", d.lastWritten(0x01));
            BlueEqui stored = DBManager.get().queryDevice(MAC);
            assertNotNull("the handshake stored no device", stored);
            assertEquals("P031", stored.getFilter().getDeviceMoldPid());

            // Single-device mode on this device, as its control screen sets it.
            SharedPrefs.setTempItem(0);
            // In single-device mode only the selected device's answers are parsed, so without this
            // the status answer would be dropped.
            session.setSelectedEqui(stored);
            Light light = GlobalLight.getInstance().getLight();
            // Preset values that differ from the device's status, so the wait ends only once the
            // answer has overwritten them: bright goes from 1 to 80 and the switch from true to
            // false.
            light.setSwitch(true);
            light.setBright(1);
            AppCommandUtils.INSTANCE.readLightProperty(MAC);
            waitFor(() -> light.getBright() == 80, "status answer");
            // The status query went out as command 0x10 with the single data byte 1.
            assertArrayEquals(new byte[]{1}, d.lastWritten(0x10));
            assertFalse(light.getSwitch());
            assertEquals(5, light.getMode());
            assertEquals(255, light.getR());
            assertEquals(16, light.getG());
            assertEquals(32, light.getB());

            // Switching on is checked on both sides: the MSG_EVENT_LIGHT_SWITCH message in the
            // app, and the device's own on state after it recorded 0x11 with data 1.
            AppCommandUtils.INSTANCE.switchDevice(MAC, 1);
            waitFor(() -> events.types.contains("MSG_EVENT_LIGHT_SWITCH"), "switch answer");
            assertArrayEquals(new byte[]{1}, d.lastWritten(0x11));
            assertTrue(d.isOn());
        } finally {
            EventBus.getDefault().unregister(events);
            // Clears the selection so no later test parses frames against this device.
            session.setSelectedEqui(null);
        }
    }

    /** Runs the main looper (callbacks, delayed posts) while the Rx timers run on their own threads. */
    private static void waitFor(BooleanSupplier condition, String what) {
        // Ten seconds of wall-clock time, after which the wait fails and names what it was waiting
        // for.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no " + what + " within 10 s");
            }
            // idleFor moves the main looper's clock forward 50 ms each round, so delayed posts
            // also run, not only work that is already due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static final class Events {
        /**
         * A CopyOnWriteArrayList, so messages can be added from whichever thread posts them while
         * waitFor reads the list on the test thread.
         */
        final List<String> types = new CopyOnWriteArrayList<>();

        @Subscribe
        public void onMessage(BlueMessage message) {
            types.add(message.getType());
        }
    }
}
