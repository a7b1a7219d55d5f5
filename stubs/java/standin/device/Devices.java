// Stand-in for the radio surroundings of the phone: the registry of stand-in devices (see Device)
// a test or run adds, the Wi-Fi networks those devices can join, and the advertisements that
// reach the phone's BLE scanner.
package standin.device;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Devices {

    /** A Wi-Fi network the devices can see and join. */
    public static final class Network {
        public final String ssid;
        public final String password;
        public final int rssi;

        Network(String ssid, String password, int rssi) {
            this.ssid = ssid;
            this.password = password;
            this.rssi = rssi;
        }
    }

    private static final Map<String, Device> DEVICES = new ConcurrentHashMap<>();
    private static final List<Network> NETWORKS = new CopyOnWriteArrayList<>();

    private Devices() {
    }

    public static Device add(Device device) {
        DEVICES.put(device.getMac(), device);
        return device;
    }

    public static Device get(String mac) {
        return mac == null ? null : DEVICES.get(mac.toUpperCase(Locale.ROOT));
    }

    public static Device byCloudName(String cloudName) {
        for (Device d : DEVICES.values()) if (cloudName != null && cloudName.equals(d.getCloudName())) return d;
        return null;
    }

    public static Device byWlanMac(String wlanMac) {
        for (Device d : DEVICES.values()) if (wlanMac != null && wlanMac.equalsIgnoreCase(d.getWlanMac())) return d;
        return null;
    }

    public static Collection<Device> all() {
        return new ArrayList<>(DEVICES.values());
    }

    public static void remove(String mac) {
        Device d = get(mac);
        if (d != null) {
            d.dropLinks();
            DEVICES.remove(d.getMac());
        }
    }

    /** Forgets every device and network (between tests). */
    public static void clear() {
        for (Device d : all()) d.dropLinks();
        DEVICES.clear();
        NETWORKS.clear();
    }

    public static void network(String ssid, String password, int rssi) {
        NETWORKS.removeIf(n -> n.ssid.equals(ssid));
        NETWORKS.add(new Network(ssid, password, rssi));
    }

    public static List<Network> networks() {
        return new ArrayList<>(NETWORKS);
    }

    static Network network(String ssid) {
        for (Network n : NETWORKS) if (n.ssid.equals(ssid)) return n;
        return null;
    }

    /** The scan result the phone receives for this device's current advertisement. */
    public static ScanResult scanResult(Device d) {
        try {
            ScanRecord record = (ScanRecord) ScanRecord.class.getMethod("parseFromBytes", byte[].class)
                    .invoke(null, (Object) d.scanRecord());
            return new ScanResult(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(d.getMac()), record,
                    d.getRssi(), SystemClock.elapsedRealtimeNanos());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Delivers every advertising device to one scan callback. */
    public static void advertise(ScanCallback callback) {
        for (Device d : all()) {
            if (d.isAdvertising()) callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, scanResult(d));
        }
    }

    /**
     * Delivers every advertising device to each scan running on the default adapter's LE scanner
     * (under Robolectric, the callbacks its shadow keeps). Returns how many scans were reached.
     */
    @SuppressWarnings("unchecked")
    public static int advertise() {
        BluetoothLeScanner scanner = BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner();
        if (scanner == null) return 0;
        Collection<ScanCallback> callbacks;
        try {
            Object shadow = Class.forName("org.robolectric.shadow.api.Shadow")
                    .getMethod("extract", Object.class).invoke(null, scanner);
            callbacks = new ArrayList<>((Collection<ScanCallback>) shadow.getClass()
                    .getMethod("getScanCallbacks").invoke(shadow));
        } catch (ReflectiveOperationException e) {
            return 0;
        }
        for (ScanCallback cb : callbacks) advertise(cb);
        return callbacks.size();
    }
}
