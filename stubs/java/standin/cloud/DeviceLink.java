/*
 * Stand-in for the cloud server's link to the Wi-Fi devices (part of CloudServer). It reaches the device stand-in
 * (standin.device.Devices / Device, see standin.device.Device) by reflection, so the cloud stand-in also runs
 * alone from the command line, where no simulated device exists and every device counts as offline.
 * A device is online when Devices.byCloudName(name) exists and isWifiOnline(); frames go to Device.receive and its
 * answers come back; frames a device sends on its own, and its later answers to the frames it got from the cloud, reach
 * the subscribed apps through an attached Device.Link.
 */
package standin.cloud;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class DeviceLink {

    private static final Map<String, Object> LINKS = new ConcurrentHashMap<>();

    private DeviceLink() {
    }

    private static Object device(String cloudName) {
        try {
            Class<?> c = Class.forName("standin.device.Devices");
            return c.getMethod("byCloudName", String.class).invoke(null, cloudName);
        } catch (ClassNotFoundException | LinkageError e) {
            return null;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object call(Object target, String name, Class<?>[] types, Object... args) {
        try {
            Method m = target.getClass().getMethod(name, types);
            return m.invoke(target, args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("device stand-in: " + name, e);
        }
    }

    static boolean online(String cloudName) {
        Object d = device(cloudName);
        return d != null && (Boolean) call(d, "isWifiOnline", new Class<?>[0]);
    }

    /** Delivers one frame to the device; returns its answer frames (empty when it is unknown or offline). */
    @SuppressWarnings("unchecked")
    static List<byte[]> send(String cloudName, byte[] frame) {
        Object d = device(cloudName);
        if (d == null || !(Boolean) call(d, "isWifiOnline", new Class<?>[0])) return List.of();
        attach(cloudName, d);
        try { // what the device answers to the frame later comes back on the cloud's link
            Class<?> linkType = Class.forName("standin.device.Device$Link");
            return (List<byte[]>) call(d, "receive", new Class<?>[]{linkType, byte[].class}, LINKS.get(cloudName), frame);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The meter's current {temperature tenths, humidity, battery}, or null when it is unknown or offline. */
    static int[] reading(String cloudName) {
        Object d = device(cloudName);
        if (d == null || !(Boolean) call(d, "isWifiOnline", new Class<?>[0])) return null;
        return new int[]{(Integer) call(d, "getTemperature", new Class<?>[0]), (Integer) call(d, "getHumidity", new Class<?>[0]),
                (Integer) call(d, "getBattery", new Class<?>[0])};
    }

    /** The auth code the device and the cloud share: the device's own when it has one, else it takes the cloud's. */
    static String authCode(String cloudName, String proposed) {
        Object d = device(cloudName);
        if (d == null) return proposed;
        long own = (Long) call(d, "getAuthCode", new Class<?>[0]);
        if (own != 0) return String.valueOf(own);
        call(d, "authCode", new Class<?>[]{long.class}, Long.parseLong(proposed));
        return proposed;
    }

    /** A Wi-Fi firmware update finished: the device now runs this version. */
    static void ota(String cloudName, String version) {
        Object d = device(cloudName);
        if (d != null) call(d, "firmware", new Class<?>[]{String.class}, version);
    }

    /** Starts forwarding the device's own frames (the app subscribed to it). */
    static void watch(String cloudName) {
        Object d = device(cloudName);
        if (d != null) attach(cloudName, d);
    }

    /** Forwards the frames the device sends on its own to the apps subscribed to it (one link per device). */
    static void attach(String cloudName, Object device) {
        if (LINKS.containsKey(cloudName)) return;
        try {
            Class<?> linkType = Class.forName("standin.device.Device$Link");
            Object link = Proxy.newProxyInstance(linkType.getClassLoader(), new Class<?>[]{linkType}, (proxy, m, args) -> {
                if (m.getName().equals("onFrame")) CloudServer.deviceReport(cloudName, (byte[]) args[0]);
                else if (m.getName().equals("onDropped")) LINKS.remove(cloudName, proxy);
                else if (m.getName().equals("equals")) return proxy == args[0];
                else if (m.getName().equals("hashCode")) return System.identityHashCode(proxy);
                return null;
            });
            LINKS.put(cloudName, link);
            call(device, "attach", new Class<?>[]{linkType}, link);
        } catch (ClassNotFoundException e) {
            // no device stand-in on the class path
        }
    }

    /** Called on stop: detaches every link this cloud attached. */
    static void detachAll() {
        try {
            Class<?> linkType = Class.forName("standin.device.Device$Link");
            for (Map.Entry<String, Object> e : LINKS.entrySet()) {
                Object d = device(e.getKey());
                if (d != null) call(d, "detach", new Class<?>[]{linkType}, e.getValue());
            }
        } catch (ClassNotFoundException ignored) {
        }
        LINKS.clear();
    }
}
