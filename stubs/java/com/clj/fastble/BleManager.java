// Stand-in for the fork's FastBle BleManager. There is no BLE hardware here: a "connection" is a
// link to a device stand-in (standin.device.Devices). Connect succeeds when the stand-in with that
// MAC exists and is connectable, writes are split into packets of splitWriteNum bytes and handed
// to the stand-in, and the frames it answers come back as notifications. Every callback runs on
// the main thread.
package com.clj.fastble;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleMtuChangedCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.exception.TimeoutException;
import com.clj.fastble.utils.BleLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import standin.device.Device;
import standin.device.Devices;

public class BleManager {

    private static final int DEFAULT_SPLIT = 20;
    private static final long CONNECT_DELAY_MS = 50;

    private static final BleManager INSTANCE = new BleManager();

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, Connection> connections = new LinkedHashMap<>();
    private BluetoothAdapter adapter;
    private int splitWriteNum = DEFAULT_SPLIT;

    /** One link to a device stand-in. */
    private final class Connection implements Device.Link {
        final BleDevice bleDevice;
        final BleGattCallback callback;
        Device device;
        boolean connected;
        BleNotifyCallback notify;

        Connection(BleDevice bleDevice, BleGattCallback callback) {
            this.bleDevice = bleDevice;
            this.callback = callback;
        }

        @Override
        public void onFrame(byte[] frame) {
            main.post(() -> {
                if (connected && notify != null) notify.onCharacteristicChanged(frame);
            });
        }

        @Override
        public void onDropped() {
            main.post(() -> {
                if (remove(this)) callback.onDisConnected(false, bleDevice, null, 0);
            });
        }
    }

    public static BleManager getInstance() {
        return INSTANCE;
    }

    public void init(Application app) {
        BluetoothManager manager = (BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE);
        adapter = manager != null ? manager.getAdapter() : BluetoothAdapter.getDefaultAdapter();
    }

    public BleManager enableLog(boolean enable) {
        BleLog.isPrint = enable;
        return this;
    }

    public BluetoothAdapter getBluetoothAdapter() {
        if (adapter == null) adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter;
    }

    public boolean isBlueEnable() {
        BluetoothAdapter a = getBluetoothAdapter();
        return a != null && a.isEnabled();
    }

    public int getSplitWriteNum() {
        return splitWriteNum;
    }

    public BleManager setSplitWriteNum(int num) {
        if (num > 0) splitWriteNum = num;
        return this;
    }

    // ---------------------------------------------------------------- connection state

    private static String key(String mac) {
        return mac == null ? null : mac.toUpperCase(Locale.ROOT);
    }

    private synchronized Connection find(String mac) {
        return mac == null ? null : connections.get(key(mac));
    }

    private synchronized boolean remove(Connection c) {
        String k = key(c.bleDevice.getMac());
        if (connections.get(k) != c) return false;
        connections.remove(k);
        if (c.device != null) c.device.detach(c);
        return c.connected;
    }

    public boolean isConnected(String mac) {
        Connection c = find(mac);
        return c != null && c.connected;
    }

    public boolean isConnected(BleDevice device) {
        return device != null && isConnected(device.getMac());
    }

    public boolean isDeviceConnecting(String mac) {
        Connection c = find(mac);
        return c != null && !c.connected;
    }

    public boolean isDeviceConnecting(BleDevice device) {
        return device != null && isDeviceConnecting(device.getMac());
    }

    public BleDevice getConnectDevice(String mac) {
        Connection c = find(mac);
        return c != null && c.connected ? c.bleDevice : null;
    }

    public synchronized List<BleDevice> getAllConnectedDevice() {
        List<BleDevice> list = new ArrayList<>();
        for (Connection c : connections.values()) if (c.connected) list.add(c.bleDevice);
        return list;
    }

    // ---------------------------------------------------------------- connect / disconnect

    public void connect(BleDevice bleDevice, BleGattCallback callback) {
        if (callback == null) throw new IllegalArgumentException("BleGattCallback can not be Null!");
        if (!isBlueEnable()) {
            callback.onConnectFail(bleDevice, new BleException(BleException.ERROR_CODE_OTHER, "Bluetooth not enable!"));
            return;
        }
        String mac = bleDevice == null ? null : bleDevice.getMac();
        if (mac == null) {
            callback.onConnectFail(bleDevice, new BleException(BleException.ERROR_CODE_OTHER, "Not Found Device Exception Occurred!"));
            return;
        }
        Connection c = new Connection(bleDevice, callback);
        synchronized (this) {
            connections.put(key(mac), c);
        }
        callback.onStartConnect();
        main.postDelayed(() -> {
            synchronized (this) {
                if (connections.get(key(mac)) != c) return; // cancelled meanwhile
            }
            Device device = Devices.get(mac);
            if (device == null || !device.isConnectable() || !isBlueEnable()) {
                remove(c);
                callback.onConnectFail(bleDevice, new TimeoutException());
                return;
            }
            c.device = device;
            c.connected = true;
            device.attach(c);
            callback.onConnectSuccess(bleDevice, null, 0);
        }, CONNECT_DELAY_MS);
    }

    public void cancelConnect(String mac) {
        Connection c = find(mac);
        if (c != null && !c.connected) remove(c);
    }

    public void cancelConnect(BleDevice device) {
        if (device != null) cancelConnect(device.getMac());
    }

    public void disconnect(String mac) {
        Connection c = find(mac);
        if (c != null && remove(c)) {
            main.post(() -> c.callback.onDisConnected(true, c.bleDevice, null, 0));
        }
    }

    public void disconnect(BleDevice device) {
        if (device != null) disconnect(device.getMac());
    }

    public void disconnectAllDevice() {
        List<String> macs;
        synchronized (this) {
            macs = new ArrayList<>(connections.keySet());
        }
        for (String mac : macs) {
            if (isConnected(mac)) disconnect(mac);
            else cancelConnect(mac);
        }
    }

    public void destroy() {
        List<Connection> all;
        synchronized (this) {
            all = new ArrayList<>(connections.values());
        }
        for (Connection c : all) remove(c);
    }

    // ---------------------------------------------------------------- GATT operations

    public void setMtu(BleDevice bleDevice, int mtu, BleMtuChangedCallback callback) {
        Connection c = bleDevice == null ? null : find(bleDevice.getMac());
        if (c == null || !c.connected) {
            main.post(() -> callback.onSetMTUFailure(new BleException(BleException.ERROR_CODE_OTHER, "This device not connect!")));
            return;
        }
        if (mtu > 512 || mtu < 23) {
            main.post(() -> callback.onSetMTUFailure(new BleException(BleException.ERROR_CODE_OTHER, "requiredMtu should lower than 512 and higher than 23!")));
            return;
        }
        int agreed = Math.min(mtu, c.device.getMtu());
        main.post(() -> callback.onMtuChanged(agreed));
    }

    public void notify(BleDevice bleDevice, String serviceUuid, String notifyUuid, BleNotifyCallback callback) {
        Connection c = bleDevice == null ? null : find(bleDevice.getMac());
        if (c == null || !c.connected) {
            main.post(() -> callback.onNotifyFailure(new BleException(BleException.ERROR_CODE_OTHER, "This device not connect!")));
            return;
        }
        c.notify = callback;
        main.post(callback::onNotifySuccess);
    }

    public void write(BleDevice bleDevice, String serviceUuid, String writeUuid, byte[] data, BleWriteCallback callback) {
        Connection c = bleDevice == null ? null : find(bleDevice.getMac());
        if (data == null) {
            main.post(() -> callback.onWriteFailure(new BleException(BleException.ERROR_CODE_OTHER, "data is Null!")));
            return;
        }
        if (c == null || !c.connected) {
            main.post(() -> callback.onWriteFailure(new BleException(BleException.ERROR_CODE_OTHER, "This device not connect!")));
            return;
        }
        int split = splitWriteNum;
        int total = data.length == 0 ? 1 : (data.length + split - 1) / split;
        for (int i = 0; i < total; i++) {
            byte[] packet = Arrays.copyOfRange(data, i * split, Math.min(data.length, (i + 1) * split));
            List<byte[]> answers = c.device.receivePacket(c, packet);
            int current = i + 1;
            main.post(() -> callback.onWriteSuccess(current, total, packet));
            for (byte[] frame : answers) c.onFrame(frame);
        }
    }
}
