// Stand-in for one real device (BLE light, strip, plug, humiture meter, curtain, TV light; Wi-Fi
// ones reached through the cloud). The hardware is absent on these machines, so this plain device
// holds its state, records every frame written to it and answers with frames it builds from that
// state by the app's frame rules: A0|cmd|len|data|CRC16 lo|CRC16 hi in, A1 (or A3) frames out,
// len = data + 3, CRC16 (Modbus, 0xA001) over head, cmd, len and data.
package standin.device;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.CRC32;

public class Device {

    /** A BLE link or the cloud: receives frames the device sends on its own and link drops. */
    public interface Link {
        void onFrame(byte[] frame);

        void onDropped();
    }

    public static final int HEAD_IN = 0xA0, HEAD_OUT = 0xA1, HEAD_PACKET = 0xA3;

    private static final byte[] SHAKE = "CCHIP".getBytes(StandardCharsets.US_ASCII);

    /** The firework mode of the HC/TV strips (mode 0x32, "Fireworks" in stubs/data/cloud.json). */
    private static final int FIREWORKS = 0x32;

    // identity, as the app's scan parsing and device models read it
    private final String mac;
    private final String name;
    private final int deviceClass;
    private final int deviceType;
    private String pid = "";
    private String scanUuid = "FFE0";
    private String wlanMac;
    private String cloudName;
    private boolean configNet2;
    private int connectType;
    private int flags = -1;
    private String firmware = "1.0.0";
    private int rssi = -60;
    private boolean connectable = true;
    private boolean advertising = true;
    private int mtu = 250;
    private long authCode;
    private long bleAuthCode;
    private boolean certificate = true;

    // Wi-Fi side
    private String ssid = "";
    private String password = "";
    private String groupId = "";
    private boolean bound;
    private boolean wifiOnline;
    private int wifiResult;
    private int wifiRssi;
    private int qualityTests = -1;

    // humiture readings, advertised (temperature in tenths of a degree); a PIR light's ambient light level
    private int temperature = 250, humidity = 50, battery = 100, ambientLight = 60;

    // state: the status record answered to the status query, and what set commands left behind
    private int statusCmd = 0x10;
    private byte[] status = new byte[0];
    private final Map<Integer, Integer> setOffsets = new HashMap<>();
    private final Map<Integer, Integer> readsOf = new HashMap<>();
    private final Map<Integer, Integer> readLengths = new HashMap<>();
    private final Map<Integer, Integer> echoes = new HashMap<>();
    private final Map<Integer, byte[]> registers = new HashMap<>();
    private final Map<Integer, byte[]> records = new TreeMap<>();
    private final Map<Integer, byte[]> clocks = new TreeMap<>();
    private final Map<Integer, Integer> setLengths = new HashMap<>();
    private final List<Integer> a3Acks = new ArrayList<>();
    private final List<Integer> a3Withheld = new ArrayList<>();
    private final ByteArrayOutputStream transfer = new ByteArrayOutputStream();
    private final Map<Integer, byte[]> transfers = new HashMap<>();
    private final Map<Long, byte[]> savedAnimations = new TreeMap<>();
    private final List<byte[]> switchLog = new ArrayList<>();
    private byte[] countdownSet, loopTask;
    private long countdownEnd;
    private java.util.Timer countdown;
    private int currentRecord;
    private java.util.Timer fireworks;
    private byte rocket;
    private byte[] customScene;

    // a TV light's camera module: version, whether it shares the phone's network, its anchor points
    private String cameraVersion = "1.0.0";
    private boolean sameLan = true;
    private boolean garblePicture;
    private byte[] anchors = factoryAnchors();
    private volatile byte[] sentPicture, cameraImage;
    private volatile Thread cameraOta;

    // what went over the air
    private final List<byte[]> written = new CopyOnWriteArrayList<>();
    private final List<byte[]> answered = new CopyOnWriteArrayList<>();
    private final List<Link> links = new CopyOnWriteArrayList<>();
    private Link asker; // the link the frame being taken came on (null: none, a frame a test hands in)
    private final ByteArrayOutputStream rx = new ByteArrayOutputStream();
    private final ByteArrayOutputStream ota = new ByteArrayOutputStream();
    private long otaSize = -1;
    private volatile Thread fetching;
    private volatile byte[] fetched;
    private final ByteArrayOutputStream cert = new ByteArrayOutputStream();
    private long certSize = -1;

    public Device(String mac, String name, int deviceClass, int deviceType) {
        this.mac = mac.toUpperCase(Locale.ROOT);
        this.name = name;
        this.deviceClass = deviceClass;
        this.deviceType = deviceType;
        profile();
    }

    // ---------------------------------------------------------------- identity setters (fluent)

    public Device pid(String moldPid) {
        this.pid = moldPid;
        profile();
        return this;
    }

    /** The advertised service UUID the app matches against BleDeviceFilter.deviceScanning. */
    public Device scanUuid(String uuid) {
        this.scanUuid = uuid;
        return this;
    }

    /** Makes it a Wi-Fi device: its Wi-Fi MAC is advertised, cloudName is its name in the cloud. */
    public Device wifi(String wlanMac, String cloudName) {
        this.wlanMac = wlanMac.toUpperCase(Locale.ROOT);
        this.cloudName = cloudName;
        return this;
    }

    /** Advertised after the Wi-Fi MAC: connection type byte, then (if flags >= 0) a flag byte. */
    public Device advertisedType(int connectType, int flags) {
        this.connectType = connectType;
        this.flags = flags;
        return this;
    }

    /** Speaks provisioning 2.0 (0x84..0x94) instead of the older per-family commands. */
    public Device configNet2(boolean on) {
        this.configNet2 = on;
        return this;
    }

    public Device firmware(String version) {
        this.firmware = version;
        return this;
    }

    public Device rssi(int rssi) {
        this.rssi = rssi;
        return this;
    }

    public Device mtu(int mtu) {
        this.mtu = mtu;
        return this;
    }

    public Device authCode(long code) {
        this.authCode = code;
        return this;
    }

    public Device bleAuthCode(long code) {
        this.bleAuthCode = code;
        return this;
    }

    public Device certificate(boolean has) {
        this.certificate = has;
        return this;
    }

    /** The TV light's camera module version. */
    public Device camera(String version) {
        this.cameraVersion = version;
        return this;
    }

    /** Whether the device's network reaches the phone (false: the phone is on another network). */
    public Device sameLan(boolean same) {
        this.sameLan = same;
        return this;
    }

    /** The camera's pictures arrive damaged: one byte differs from the picture its MD5 was taken of. */
    public Device garblePicture() {
        this.garblePicture = true;
        return this;
    }

    /** Data-packet commands this device confirms with an A3 frame (curtain picture transfers). */
    public Device ackWithA3(int... cmds) {
        for (int c : cmds) a3Acks.add(c & 0xFF);
        return this;
    }

    /** Curtain data commands whose packets this device takes but does not confirm (a lost A3). */
    public Device withholdA3(int... cmds) {
        for (int c : cmds) a3Withheld.add(c & 0xFF);
        return this;
    }

    public Device humiture(int temperatureTenths, int humidity, int battery) {
        this.temperature = temperatureTenths;
        this.humidity = humidity;
        this.battery = battery;
        return this;
    }

    public void setConnectable(boolean connectable) {
        this.connectable = connectable;
    }

    public void setAdvertising(boolean advertising) {
        this.advertising = advertising;
    }

    /** Wi-Fi reachability as the cloud sees it; going offline also ends a provisioned session. */
    public void setWifiOnline(boolean online) {
        this.wifiOnline = online;
    }

    /** A device provisioned earlier: it holds this network's name and password and joins it. */
    public Device joined(String ssid, String password) {
        this.ssid = ssid;
        this.password = password;
        joinWifi();
        return this;
    }

    // ---------------------------------------------------------------- getters

    public String getMac() { return mac; }
    public String getName() { return name; }
    public int getDeviceClass() { return deviceClass; }
    public int getDeviceType() { return deviceType; }
    public String getPid() { return pid; }
    public String getScanUuid() { return scanUuid; }
    public String getWlanMac() { return wlanMac; }
    public String getCloudName() { return cloudName; }
    public boolean isWifiDevice() { return wlanMac != null; }
    public boolean isConfigNet2() { return configNet2; }
    public String getFirmware() { return firmware; }
    public int getRssi() { return rssi; }
    public int getMtu() { return mtu; }
    public boolean isConnectable() { return connectable; }
    public boolean isAdvertising() { return advertising; }
    public String getSsid() { return ssid; }
    public String getPassword() { return password; }
    public String getGroupId() { return groupId; }
    public boolean isBound() { return bound; }
    public boolean hasCertificate() { return certificate; }
    public boolean isWifiOnline() { return wifiOnline; }
    public long getAuthCode() { return authCode; }
    public long getBleAuthCode() { return bleAuthCode; }
    public int getTemperature() { return temperature; }
    public int getHumidity() { return humidity; }
    public int getBattery() { return battery; }

    /** The status record as the status query (0x10, 0x70 for P01B) answers it. */
    public synchronized byte[] status() {
        return status.clone();
    }

    public synchronized int status(int offset) {
        return status[offset] & 0xFF;
    }

    public synchronized Device status(int offset, int... values) {
        for (int i = 0; i < values.length; i++) status[offset + i] = (byte) values[i];
        return this;
    }

    /** Switch byte of the status record (offset 1 for P01B lights). */
    public boolean isOn() {
        return status(statusCmd == 0x70 ? 1 : 0) == 1;
    }

    /** Data the last frame of a set command left in the device, or null. */
    public synchronized byte[] register(int cmd) {
        byte[] r = registers.get(cmd & 0xFF);
        return r == null ? null : r.clone();
    }

    /** The data of the last whole packet transfer of this curtain data command (packets joined), or null. */
    public synchronized byte[] transfer(int cmd) {
        byte[] t = transfers.get(cmd & 0xFF);
        return t == null ? null : t.clone();
    }

    public String getCameraVersion() { return cameraVersion; }

    /** The picture the camera last sent (as it went out), or null. */
    public byte[] sentPicture() {
        byte[] p = sentPicture;
        return p == null ? null : p.clone();
    }

    /** The camera firmware the module last fetched and took, or null. */
    public byte[] cameraImage() {
        byte[] c = cameraImage;
        return c == null ? null : c.clone();
    }

    /** The camera's 10 anchor points (x, y LE16 each). */
    public synchronized byte[] anchors() {
        return anchors.clone();
    }

    /** The QC custom scene last assembled from 0xA3 or 0xA1 packets: [mode, effect, brightness, speed, colours...], or null. */
    public synchronized byte[] customScene() {
        return customScene == null ? null : customScene.clone();
    }

    /** Save times (LE32 at the start of their data) of the animations and bins the curtain holds. */
    public synchronized java.util.Set<Long> savedAnimations() {
        return new java.util.TreeSet<>(savedAnimations.keySet());
    }

    /** Every frame written to the device (BLE packets joined into frames, cloud frames), in order. */
    public List<byte[]> written() {
        return new ArrayList<>(written);
    }

    /** Data of the last frame written with this command, or null. */
    public byte[] lastWritten(int cmd) {
        for (int i = written.size() - 1; i >= 0; i--) {
            byte[] f = written.get(i);
            if (f.length >= 5 && (f[0] & 0xFF) == HEAD_IN && (f[1] & 0xFF) == (cmd & 0xFF)) {
                return Arrays.copyOfRange(f, 3, f.length - 2);
            }
        }
        return null;
    }

    /** Every frame the device sent (answers and reports), in order. */
    public List<byte[]> answered() {
        return new ArrayList<>(answered);
    }

    // ---------------------------------------------------------------- links

    public void attach(Link link) {
        links.add(link);
    }

    public void detach(Link link) {
        links.remove(link);
        synchronized (this) {
            rx.reset();
            if (links.isEmpty()) stopFireworks();
        }
    }

    /** Drops every BLE link, as a device that is switched off or walks out of range. */
    public void dropLinks() {
        for (Link l : links) {
            links.remove(l);
            l.onDropped();
        }
        synchronized (this) {
            stopFireworks();
        }
    }

    /** Sends a frame on the device's own account (state change, OTA progress) to every link. */
    public void report(int cmd, byte... data) {
        byte[] f = frame(HEAD_OUT, cmd, data);
        answered.add(f);
        for (Link l : links) l.onFrame(f);
    }

    /** Sends a later answer to a command back on the link the command came on (to every link when it came on none). */
    private void reply(Link to, int cmd, byte... data) {
        if (to == null) {
            report(cmd, data);
            return;
        }
        byte[] f = frame(HEAD_OUT, cmd, data);
        answered.add(f);
        if (links.contains(to)) to.onFrame(f);
    }

    /** Changes a humiture reading; the new values go out with the next advertisement. */
    public synchronized void setReading(int temperatureTenths, int humidity, int battery) {
        humiture(temperatureTenths, humidity, battery);
    }

    // ---------------------------------------------------------------- receiving

    /**
     * Takes bytes written over BLE on this link (one packet; packets of a longer frame are joined)
     * and returns the frames the device answers, in order.
     */
    public synchronized List<byte[]> receivePacket(Link from, byte[] packet) {
        List<byte[]> out = new ArrayList<>();
        rx.write(packet, 0, packet.length);
        byte[] buf = rx.toByteArray();
        int pos = 0;
        while (pos < buf.length) {
            int head = buf[pos] & 0xFF;
            int need;
            if (head == HEAD_IN && buf.length - pos >= 3) {
                need = (buf[pos + 2] & 0xFF) + 2;
            } else if ((head == 0xB1 || head == 0xB2 || head == 0xB3 || head == 0xA6) && buf.length - pos >= 2) {
                need = (buf[pos + 1] & 0xFF) + 2;
            } else if (head == 0xA5 || head == 0xA7) { // fixed 6 bytes: A5|length(4)|01, A7|06|sum(4)
                need = 6;
            } else if (head == HEAD_IN || head == 0xB1 || head == 0xB2 || head == 0xB3 || head == 0xA6) {
                break;
            } else {
                need = buf.length - pos;
            }
            if (buf.length - pos < need) break;
            out.addAll(receive(from, Arrays.copyOfRange(buf, pos, pos + need)));
            pos += need;
        }
        rx.reset();
        rx.write(buf, pos, buf.length - pos);
        return out;
    }

    /** Takes one whole frame (BLE, or relayed by the cloud) and returns the answer frames. */
    public synchronized List<byte[]> receive(byte[] frame) {
        return receive(null, frame);
    }

    /** As receive(frame), the frame come on this link: what the device answers later goes back on it. */
    public synchronized List<byte[]> receive(Link from, byte[] frame) {
        asker = from;
        written.add(frame.clone());
        List<byte[]> out = new ArrayList<>();
        int head = frame.length > 0 ? frame[0] & 0xFF : 0;
        if (head == 0xB1 || head == 0xB2 || head == 0xB3) {
            ota(head, Arrays.copyOfRange(frame, 2, frame.length), out);
        } else if (head == 0xA5 || head == 0xA6 || head == 0xA7) {
            cert(head, frame, out);
        } else if (head == HEAD_IN && frame.length >= 5 && (frame[2] & 0xFF) == frame.length - 2
                && crc16(frame, 0, frame.length - 2) == crcOf(frame)) {
            int cmd = frame[1] & 0xFF;
            byte[] data = Arrays.copyOfRange(frame, 3, frame.length - 2);
            if (a3Acks.contains(cmd)) {
                registers.put(cmd, data);
                out.add(packetAck(cmd, frame));
            } else if (deviceClass == 42 && isCurtainData(cmd) && data.length >= 4) {
                curtainPacket(cmd, data, frame, out);
            } else if (!common(cmd, data, out)) {
                classCommand(cmd, data, out);
            }
            if (deviceClass == 2 || deviceClass == 48) fireworks(cmd, out);
        }
        answered.addAll(out);
        return out;
    }

    private static boolean isCurtainData(int cmd) {
        return cmd == 0x08 || cmd == 0x09 || cmd == 0x0A || cmd == 0x28 || cmd == 0x48 || cmd == 0x46
                || cmd == 0x49 || cmd == 0x44 || cmd == 0x45 || cmd == 0x47 || cmd == 0x52;
    }

    /**
     * One packet of a curtain transfer (0x52 carries a rhythm picture bin): total (LE16), index (LE16), then its part of the data.
     * Each is confirmed with A3; after the last one the joined data is kept and the command is
     * answered A1|cmd|01. Animations (0x09, 0x49) and bins (0x44, 0x45, 0x47) are kept under the
     * save time their data starts with (LE32), the key 0x1C asks by.
     */
    private void curtainPacket(int cmd, byte[] data, byte[] frame, List<byte[]> out) {
        int total = (data[0] & 0xFF) | (data[1] & 0xFF) << 8;
        int index = (data[2] & 0xFF) | (data[3] & 0xFF) << 8;
        if (a3Withheld.contains(cmd)) return;
        if (index == 0) transfer.reset();
        transfer.write(data, 4, data.length - 4);
        out.add(packetAck(cmd, frame));
        if (index != total - 1) return;
        byte[] whole = transfer.toByteArray();
        transfer.reset();
        transfers.put(cmd, whole);
        registers.put(cmd, whole);
        boolean keyed = cmd == 0x09 || cmd == 0x49 || cmd == 0x44 || cmd == 0x45 || cmd == 0x47 || cmd == 0x52;
        if (keyed && whole.length >= 4) savedAnimations.put(le32(whole), whole);
        answer(out, cmd, (byte) 1);
    }

    private void answer(List<byte[]> out, int cmd, byte... data) {
        out.add(frame(HEAD_OUT, cmd, data));
    }

    // ---------------------------------------------------------------- commands every device knows

    private boolean common(int cmd, byte[] data, List<byte[]> out) {
        switch (cmd) {
            case 0x00: // first handshake: answers CCHIP + its two challenge bytes
                answer(out, 0x00, concat(SHAKE, new byte[]{challenge(0), challenge(1)}));
                return true;
            case 0x01: // second handshake: challenge bytes come back XOR 0x24 / 0x4C
                boolean ok = data.length >= 7 && startsWith(data, SHAKE)
                        && data[5] == (byte) (challenge(0) ^ 0x24) && data[6] == (byte) (challenge(1) ^ 0x4C);
                answer(out, 0x01, concat(SHAKE, new byte[]{(byte) (ok ? 0 : 1)}));
                return true;
            case 0x82: // handshake by Wi-Fi auth code
                answer(out, 0x82, (byte) (data.length == 4 && authCode != 0 && le32(data) == authCode ? 1 : 0));
                return true;
            case 0x6A: // handshake by BLE auth code
                answer(out, 0x6A, (byte) (data.length == 4 && bleAuthCode != 0 && le32(data) == bleAuthCode ? 1 : 0));
                return true;
            case 0x69: // hands out the BLE auth code
                if (bleAuthCode == 0) bleAuthCode = (macByte(4) << 24 | macByte(5) << 16 | macByte(3) << 8 | 1) & 0xFFFFFFFFL;
                answer(out, 0x69, concat(new byte[]{2}, toLe32(bleAuthCode)));
                return true;
            case 0x41: // firmware version, three numbers
                answer(out, 0x41, versionBytes(firmware));
                return true;
            case 0x99: // SSIDs the device sees: "start", one frame per network, "end"
                answer(out, 0x99, concat("start".getBytes(StandardCharsets.US_ASCII), new byte[]{0}));
                for (Devices.Network n : Devices.networks()) {
                    answer(out, 0x99, concat(new byte[]{3, (byte) n.rssi},
                            concat(n.ssid.getBytes(StandardCharsets.UTF_8), new byte[]{0})));
                }
                answer(out, 0x99, concat("end".getBytes(StandardCharsets.US_ASCII), new byte[]{0}));
                return true;
            case 0x94: // rolling code
                answer(out, 0x94, (byte) macByte(2), (byte) macByte(3), (byte) macByte(4), (byte) macByte(5));
                return true;
            case 0x92: // communication quality test start
                qualityTests = 0;
                answer(out, 0x92, (byte) (wifiOnline ? 1 : 0));
                return true;
            case 0x95: // one test packet
                if (qualityTests >= 0) qualityTests++;
                return true;
            case 0x93: // stop: answers how many test packets reached it
                answer(out, 0x93, (byte) Math.max(qualityTests, 0));
                qualityTests = -1;
                return true;
            case 0x8E: // reset: forgets Wi-Fi and binding
                ssid = "";
                password = "";
                groupId = "";
                bound = false;
                wifiOnline = false;
                answer(out, 0x8E, (byte) 1);
                return true;
        }
        int[] f = wifiFamily();
        int which = indexOf(f, cmd);
        if (which < 0) return false;
        switch (which) {
            case 0: // Wi-Fi name
                ssid = text(data);
                answer(out, cmd, ssid.getBytes(StandardCharsets.UTF_8));
                break;
            case 1: // Wi-Fi password (a single 0 means none)
                password = data.length == 1 && data[0] == 0 ? "" : text(data);
                answer(out, cmd, password.getBytes(StandardCharsets.UTF_8));
                break;
            case 2: // Wi-Fi on/off; on joins the network and reports the result
                answer(out, cmd, (byte) 1);
                if (data.length > 0 && data[0] == 1) {
                    joinWifi();
                    answer(out, f[3], (byte) wifiResult);
                    if (wifiResult == 1) answer(out, f[4], (byte) 1);
                } else {
                    wifiOnline = false;
                    wifiResult = 0;
                }
                break;
            case 3: // Wi-Fi state
                answer(out, cmd, (byte) wifiResult);
                break;
            case 4: // cloud (MQTT) state
                answer(out, cmd, (byte) (wifiOnline ? 1 : 0));
                break;
            case 5: // user group id
                groupId = text(data);
                answer(out, cmd, groupId.getBytes(StandardCharsets.UTF_8));
                break;
            case 6: // bind / bind result
                bound = data.length > 0 && data[0] == 1;
                answer(out, cmd, (byte) 1);
                break;
            case 7: { // read configuration: 2 SSID, 3 password, 4 cloud name, 6 bound, 7 certificate
                int sel = data.length > 0 ? data[0] : 4;
                byte[] v;
                if (sel == 2) v = ssid.getBytes(StandardCharsets.UTF_8);
                else if (sel == 3) v = password.getBytes(StandardCharsets.UTF_8);
                else if (sel == 6) v = new byte[]{(byte) (bound ? 1 : 0)};
                else if (sel == 7) v = new byte[]{(byte) (certificate ? 1 : 0)};
                else v = cloudName == null ? new byte[0] : cloudName.getBytes(StandardCharsets.UTF_8);
                answer(out, cmd, concat(new byte[]{(byte) sel}, v));
                break;
            }
            case 8: // time zone
                registers.put(cmd, data);
                answer(out, cmd, (byte) 1);
                break;
            case 9: // IP address on the joined network: this machine (loopback), where the device stands in
                answer(out, cmd, wifiOnline ? new byte[]{127, 0, 0, 1} : new byte[4]);
                break;
            case 10: // Wi-Fi signal
                answer(out, cmd, (byte) (wifiOnline ? 1 : 0), (byte) wifiRssi);
                break;
        }
        return true;
    }

    /** name, password, on/off, state, cloud state, group, bind, read config, time zone, IP, RSSI */
    private int[] wifiFamily() {
        if (configNet2) return new int[]{0x84, 0x85, 0x8B, 0x8C, 0x8D, 0x86, 0x89, 0x8A, 0x8F, 0x90, 0x91};
        if (deviceClass == 1) return new int[]{0x02, 0x03, 0x04, 0x05, 0x06, 0x07, 0x08, 0x09, 0x0D, 0x36, 0x0F};
        return new int[]{0x72, 0x73, 0x74, 0x75, 0x76, 0x77, 0x78, 0x79, 0x7D, 0x7E, 0x7F};
    }

    /** Joins the network named by ssid: 1 joined, 2 wrong password, 3 not found, 4 too weak. */
    private void joinWifi() {
        Devices.Network n = Devices.network(ssid);
        if (wlanMac == null || n == null) wifiResult = 3;
        else if (!n.password.equals(password)) wifiResult = 2;
        else if (n.rssi < -85) wifiResult = 4;
        else wifiResult = 1;
        wifiOnline = wifiResult == 1;
        wifiRssi = n == null ? 0 : n.rssi;
    }

    // ---------------------------------------------------------------- the device class's own commands

    private void classCommand(int cmd, byte[] data, List<byte[]> out) {
        if (cmd == statusCmd && status.length > 0) {
            answer(out, cmd, status.clone());
        } else if (statusCmd == 0x70 && cmd == 0x72) { // P01B effect read, answered on the effect command
            byte[] e = registers.get(0x73);
            answer(out, 0x73, e == null ? new byte[]{1} : e);
        } else if (deviceClass == 3 && cmd >= 0x60 && cmd <= 0x64) {
            pirMode(cmd, data, out);
        } else if (cmd == 0x34 && deviceClass != 39 && data.length == 7) { // clocks, kept by clock number
            clocks.put(data[0] & 0xFF, data);
            answer(out, cmd, (byte) 1);
        } else if (cmd == 0x35 && deviceClass != 39 && deviceClass != 43) {
            ByteArrayOutputStream all = new ByteArrayOutputStream();
            for (byte[] c : clocks.values()) all.write(c, 0, c.length);
            answer(out, cmd, all.toByteArray());
        } else if (deviceClass == 1 && (cmd == 0xA3 || cmd == 0xA1) && data.length >= 3) {
            customScenePacket(cmd, data, out);
        } else if (deviceClass == 48 && camera(cmd, data, out)) {
            return;
        } else if (deviceClass == 42 && cmd == 0x1C) { // is the animation saved at this time (LE32) here?
            answer(out, cmd, (byte) (data.length >= 4 && savedAnimations.containsKey(le32(data)) ? 1 : 0));
        } else if (deviceClass == 42 && cmd == 0x36) {
            curtainCountdown(data, out);
        } else if (cmd == 0x52 || cmd == 0x55) {
            wifiOta(cmd, data, out);
        } else if (deviceClass == 39 && plug(cmd, data, out)) {
            return;
        } else if (readsOf.containsKey(cmd)) {
            int src = readsOf.get(cmd);
            byte[] v;
            if (src < 0) { // read straight out of the status record
                int off = -src - 1;
                v = Arrays.copyOfRange(status, off, off + readLengths.get(cmd));
            } else {
                v = registers.get(src);
                v = Arrays.copyOf(v == null ? new byte[0] : v, Math.max(v == null ? 0 : v.length, readLengths.get(cmd)));
            }
            answer(out, cmd, v);
        } else if (data.length > 0 && (cmd == 0x61 || cmd == 0x62) && (deviceClass == 2 || deviceClass == 48)) {
            // [0] reads the flag, [1, flag] sets it
            if (data[0] == 1 && data.length > 1) registers.put(cmd, new byte[]{data[1]});
            byte[] v = registers.get(cmd);
            answer(out, cmd, data[0], v == null ? 0 : v[0]);
        } else {
            registers.put(cmd, data);
            Integer off = setOffsets.get(cmd);
            if (off != null) {
                int n = Math.min(data.length, setLengths.getOrDefault(cmd, data.length));
                System.arraycopy(data, 0, status, off, Math.min(n, status.length - off));
            }
            keep(cmd, data);
            if (echoes.containsKey(cmd)) answer(out, cmd, data);
            else answer(out, cmd, (byte) 1);
        }
    }

    /**
     * The plug's own records, in the layouts SocketProtocol and TimeStringUtil read: timers of 11
     * bytes (the 10 set bytes, then enabled), the countdown [on, total h/m/s, action, left h/m/s]
     * that runs and switches the plug when it ends, the loop task [on, its 11 set bytes], vacation
     * modes padded to 9 bytes, and a switch log of [seconds LE32, 1 on / 0 off], 20 a page, newest
     * first. Status flags [4] timers, [5] countdown, [6] loop task follow them.
     */
    private boolean plug(int cmd, byte[] data, List<byte[]> out) {
        switch (cmd) {
            case 0x34: // a timer, kept by id, enabled
                if (data.length < 10) return false;
                byte[] t = Arrays.copyOf(data, 11);
                t[10] = 1;
                records.put(data[0] & 0xFF, t);
                break;
            case 0x30: { // [id, on]
                byte[] r = data.length > 1 ? records.get(data[0] & 0xFF) : null;
                if (r != null) r[10] = data[1];
                answer(out, cmd, (byte) (r != null ? 1 : 0));
                status[4] = (byte) records.size();
                return true;
            }
            case 0x33:
                for (byte id : data) records.remove(id & 0xFF);
                break;
            case 0x35: {
                ByteArrayOutputStream all = new ByteArrayOutputStream();
                for (byte[] r : records.values()) all.write(r, 0, r.length);
                answer(out, cmd, all.toByteArray());
                return true;
            }
            case 0x36: // [1, h, m, s, action] starts, zeros cancel
                if (countdown != null) countdown.cancel();
                countdown = null;
                countdownSet = data.length >= 5 && data[0] == 1 ? data.clone() : null;
                if (countdownSet != null) {
                    long ms = ((data[1] & 0xFF) * 3600L + (data[2] & 0xFF) * 60L + (data[3] & 0xFF)) * 1000L;
                    countdownEnd = System.currentTimeMillis() + ms;
                    countdown = new java.util.Timer("plug-countdown", true);
                    countdown.schedule(new java.util.TimerTask() {
                        @Override
                        public void run() {
                            countdownEnded();
                        }
                    }, ms);
                }
                status[5] = (byte) (countdownSet != null ? 1 : 0);
                answer(out, cmd, (byte) 1);
                return true;
            case 0x37: {
                byte[] c = new byte[8];
                if (countdownSet != null) {
                    long left = Math.max(0, (countdownEnd - System.currentTimeMillis() + 999) / 1000);
                    System.arraycopy(countdownSet, 0, c, 0, 5);
                    c[5] = (byte) (left / 3600);
                    c[6] = (byte) (left / 60 % 60);
                    c[7] = (byte) (left % 60);
                }
                answer(out, cmd, c);
                return true;
            }
            case 0x2F:
                loopTask = concat(new byte[]{1}, data);
                status[6] = 1;
                break;
            case 0x32:
                loopTask = null;
                status[6] = 0;
                break;
            case 0x2E:
                answer(out, cmd, loopTask != null ? loopTask : new byte[12]);
                return true;
            case 0x3A: {
                byte[] v = registers.get(0x38);
                answer(out, cmd, Arrays.copyOf(v == null ? new byte[0] : v, 9));
                return true;
            }
            case 0x67:
                answer(out, cmd, (byte) Math.min(switchLog.size(), 255));
                return true;
            case 0x68: {
                int page = data.length > 0 ? data[0] & 0xFF : 0;
                ByteArrayOutputStream b = new ByteArrayOutputStream();
                for (int i = switchLog.size() - 1 - page * 20, n = 0; i >= 0 && n < 20; i--, n++) {
                    byte[] e = switchLog.get(i);
                    b.write(e, 0, e.length);
                }
                answer(out, cmd, b.toByteArray());
                return true;
            }
            case 0x11:
                if (data.length > 0 && (data[0] & 0xFF) != status[0]) logSwitch(data[0]);
                return false;
            default:
                return false;
        }
        registers.put(cmd, data);
        status[4] = (byte) records.size();
        answer(out, cmd, (byte) 1);
        return true;
    }

    /** Curtain countdown: [1, h, m, s] starts it, and the curtain switches off when it ends; [0] cancels. */
    private void curtainCountdown(byte[] data, List<byte[]> out) {
        if (countdown != null) countdown.cancel();
        countdown = null;
        registers.put(0x36, data);
        countdownSet = data.length >= 4 && data[0] == 1 ? new byte[]{1, data[1], data[2], data[3], 0} : null;
        if (countdownSet != null) {
            long ms = ((data[1] & 0xFF) * 3600L + (data[2] & 0xFF) * 60L + (data[3] & 0xFF)) * 1000L;
            countdownEnd = System.currentTimeMillis() + ms;
            countdown = new java.util.Timer("curtain-countdown", true);
            countdown.schedule(new java.util.TimerTask() {
                @Override
                public void run() {
                    countdownEnded();
                }
            }, ms);
        }
        answer(out, 0x36, (byte) 1);
    }

    /**
     * QC custom scene, sent in packets of [number from 1, total, index from 0, up to 12 bytes]: 0xA3
     * carries [mode, effect, brightness, speed, colours (R, G, B, W[, RGB index])(, 0)], 0xA1
     * [0xC2, colours] for lamps that take mode, brightness and speed by 0x12, 0x13 and 0x16. Each
     * packet is answered A1|cmd|01; the joined scene is kept (customScene()) and its mode, effect,
     * brightness and speed go to status [1..4], so the status read shows the scene.
     */
    private void customScenePacket(int cmd, byte[] data, List<byte[]> out) {
        int total = data[1] & 0xFF, index = data[2] & 0xFF;
        if (index == 0) transfer.reset();
        transfer.write(data, 3, data.length - 3);
        answer(out, cmd, (byte) 1);
        if (index != total - 1) return;
        byte[] whole = transfer.toByteArray();
        transfer.reset();
        transfers.put(cmd, whole);
        if (cmd == 0xA3 && whole.length >= 4) {
            customScene = whole;
            System.arraycopy(whole, 0, status, 1, 4);
        } else if (cmd == 0xA1 && whole.length >= 1) {
            customScene = concat(Arrays.copyOfRange(status, 1, 5), Arrays.copyOfRange(whole, 1, whole.length));
        }
    }

    /**
     * HC and TV strips: while the firework mode runs (switched on), each rocket is reported on its
     * own, 0x60 [01] as it rises and [02] as it bursts: once right after the mode is set, then one
     * report a second until the mode changes, the strip is switched off or its last link goes.
     */
    private void fireworks(int cmd, List<byte[]> out) {
        boolean on = status[0] == 1 && (status[1] & 0xFF) == FIREWORKS;
        if (on && cmd == 0x12) {
            rocket = 1;
            answer(out, 0x60, rocket);
        }
        if (!on) {
            stopFireworks();
        } else if (fireworks == null) {
            java.util.Timer t = new java.util.Timer("device-fireworks", true);
            fireworks = t;
            t.schedule(new java.util.TimerTask() {
                @Override
                public void run() {
                    byte next;
                    synchronized (Device.this) {
                        if (fireworks != t) return;
                        if (links.isEmpty()) {
                            stopFireworks();
                            return;
                        }
                        rocket = (byte) (rocket == 1 ? 2 : 1);
                        next = rocket;
                    }
                    report(0x60, next);
                }
            }, 1000, 1000);
        }
    }

    private void stopFireworks() {
        if (fireworks != null) fireworks.cancel();
        fireworks = null;
    }

    /**
     * The TV light's camera module. 0xC3: its version, three numbers. 0xCC [URL]: fetches the
     * phone's address and answers 01 when it got an answer (the device is on the phone's network),
     * else 00. 0xB6 [0, address]: takes a picture, answers the task [01, size LE32, MD5 16], sends
     * the picture to the address (the phone's server: the JPEG as the body; the cloud's
     * uploadPicData: a zip of its hex text, with the device's cloud name) and reports 0xB7 [1 sent,
     * 0 not]. 0xB8 reads the 10 anchor points (x, y LE16 each, picture pixels x 2.667), 0xB9 sets
     * them, 0xC8 puts back the factory ones and answers them. 0xC0 [size LE32, MD5 16, URL]: fetches
     * the module's firmware (answers 01, then reports 0xC1 progress, 253 taken, 251 wrong size or
     * MD5, 252 fetch failed); 0xC2 stops it. The later 0xCC and 0xB7 go back on the link the
     * command came on, as the light answers on the channel it was asked on.
     */
    private boolean camera(int cmd, byte[] data, List<byte[]> out) {
        boolean lan = wifiOnline && sameLan;
        Link to = asker;
        switch (cmd) {
            case 0xC3:
                answer(out, cmd, versionBytes(cameraVersion));
                return true;
            case 0xCC: {
                String url = text(data);
                background("device-lan-check", () -> reply(to, 0xCC, (byte) (lan && reachable(url) ? 1 : 0)));
                return true;
            }
            case 0xB6: {
                String address = data.length > 1 ? new String(data, 1, data.length - 1, StandardCharsets.UTF_8) : "";
                byte[] picture = Camera.picture();
                answer(out, cmd, concat(concat(new byte[]{1}, toLe32(picture.length)), md5(picture)));
                byte[] sent = picture.clone();
                if (garblePicture) sent[sent.length / 2] ^= 0x5A;
                boolean online = wifiOnline;
                background("device-camera-upload", () -> {
                    sentPicture = sent;
                    reply(to, 0xB7, (byte) (online && upload(address, sent) ? 1 : 0));
                });
                return true;
            }
            case 0xB9:
                if (data.length == 40) anchors = data.clone();
                answer(out, cmd, (byte) (data.length == 40 ? 1 : 0));
                return true;
            case 0xC8:
                anchors = factoryAnchors();
                answer(out, cmd, anchors.clone());
                return true;
            case 0xB8:
                answer(out, cmd, anchors.clone());
                return true;
            case 0xC0: {
                boolean ok = data.length > 20;
                answer(out, cmd, (byte) (ok ? 1 : 0));
                if (!ok) return true;
                long size = le32(data);
                byte[] md5 = Arrays.copyOfRange(data, 4, 20);
                String url = new String(data, 20, data.length - 20, StandardCharsets.UTF_8);
                Thread t = new Thread(() -> cameraFetch(url, size, md5, lan), "device-camera-ota");
                cameraOta = t;
                t.setDaemon(true);
                t.start();
                return true;
            }
            case 0xC2:
                cameraOta = null;
                answer(out, cmd, (byte) 1);
                return true;
            default:
                return false;
        }
    }

    private void cameraFetch(String url, long size, byte[] md5, boolean lan) {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        boolean fetched = false;
        if (lan) {
            try {
                java.net.HttpURLConnection c = onThisMachine(url);
                c.setConnectTimeout(5000);
                c.setReadTimeout(5000);
                try (java.io.InputStream in = c.getInputStream()) {
                    byte[] buf = new byte[512];
                    int last = -1;
                    for (int n; (n = in.read(buf)) > 0; ) {
                        b.write(buf, 0, n);
                        int p = size > 0 ? (int) Math.min(99, b.size() * 100L / size) : 0;
                        if (p / 25 != last / 25 && cameraOta == Thread.currentThread()) report(0xC1, (byte) p);
                        last = p;
                    }
                    fetched = c.getResponseCode() == 200;
                }
            } catch (java.io.IOException e) {
                fetched = false;
            }
        }
        if (cameraOta != Thread.currentThread()) return; // stopped
        cameraOta = null;
        byte[] image = b.toByteArray();
        if (!fetched) {
            report(0xC1, (byte) 252);
        } else if (image.length != size || !Arrays.equals(md5(image), md5)) {
            report(0xC1, (byte) 251);
        } else {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("(\\d+)\\.(\\d+)\\.(\\d+)")
                    .matcher(new String(image, StandardCharsets.ISO_8859_1));
            if (m.find()) cameraVersion = m.group();
            cameraImage = image;
            report(0xC1, (byte) 100);
            report(0xC1, (byte) 253);
        }
    }

    /** The 10 anchor points the camera comes with: the TV screen's outline in Camera.picture(). */
    private static byte[] factoryAnchors() {
        int[][] p = Camera.outline();
        byte[] a = new byte[40];
        for (int i = 0; i < 10; i++) {
            int x = Math.round(p[i][0] * 2.667f), y = Math.round(p[i][1] * 2.667f);
            a[i * 4] = (byte) x;
            a[i * 4 + 1] = (byte) (x >> 8);
            a[i * 4 + 2] = (byte) y;
            a[i * 4 + 3] = (byte) (y >> 8);
        }
        return a;
    }

    /** Whether an HTTP GET of the URL gets any answer. */
    private static boolean reachable(String url) {
        try {
            java.net.HttpURLConnection c = onThisMachine(url);
            c.setConnectTimeout(5000);
            c.setReadTimeout(5000);
            c.getResponseCode();
            c.disconnect();
            return true;
        } catch (java.io.IOException | IllegalArgumentException e) {
            return false;
        }
    }

    /**
     * POSTs the picture: to the cloud's uploadPicData as a multipart form (deviceName, and a zip
     * holding the picture as hex text), anywhere else (the phone's server) as the body. True when
     * the receiver took it.
     */
    private boolean upload(String address, byte[] picture) {
        try {
            boolean cloud = address.endsWith("/uploadPicData");
            byte[] body = picture;
            String type = "image/jpeg";
            if (cloud) {
                ByteArrayOutputStream zip = new ByteArrayOutputStream();
                try (java.util.zip.ZipOutputStream z = new java.util.zip.ZipOutputStream(zip)) {
                    z.putNextEntry(new java.util.zip.ZipEntry("pic.txt"));
                    StringBuilder h = new StringBuilder();
                    for (byte x : picture) h.append(String.format("%02X", x));
                    z.write(h.toString().getBytes(StandardCharsets.US_ASCII));
                    z.closeEntry();
                }
                String boundary = "----camera" + Long.toHexString(System.nanoTime());
                ByteArrayOutputStream form = new ByteArrayOutputStream();
                form.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"deviceName\"\r\n\r\n"
                        + cloudName + "\r\n--" + boundary + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\"pic.zip\"\r\n"
                        + "Content-Type: application/zip\r\n\r\n").getBytes(StandardCharsets.UTF_8));
                form.write(zip.toByteArray());
                form.write(("\r\n--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
                body = form.toByteArray();
                type = "multipart/form-data; boundary=" + boundary;
            }
            java.net.HttpURLConnection c = onThisMachine(address);
            c.setConnectTimeout(5000);
            c.setReadTimeout(40000);
            c.setDoOutput(true);
            c.setRequestMethod("POST");
            c.setRequestProperty("Content-Type", type);
            c.setFixedLengthStreamingMode(body.length);
            try (java.io.OutputStream o = c.getOutputStream()) {
                o.write(body);
            }
            String answer;
            try (java.io.InputStream in = c.getInputStream()) {
                answer = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            return c.getResponseCode() == 200 && (!cloud || answer.matches("(?s).*\"code\"\\s*:\\s*1\\b.*"));
        } catch (java.io.IOException | IllegalArgumentException e) {
            return false;
        }
    }

    /**
     * Opens an address the app handed the device. The phone and the cloud stand in on this machine,
     * so the device reaches every host it is given here, on loopback, at the given port and path
     * (the phone may name its LAN address, or none when it has no network but loopback).
     */
    private static java.net.HttpURLConnection onThisMachine(String address) throws java.io.IOException {
        java.net.URL u = new java.net.URL(address);
        return (java.net.HttpURLConnection) new java.net.URL(u.getProtocol(), "127.0.0.1", u.getPort(), u.getFile()).openConnection();
    }

    private static void background(String name, Runnable r) {
        Thread t = new Thread(r, name);
        t.setDaemon(true);
        t.start();
    }

    /** Seconds left of the running countdown, or -1 when none runs. */
    public synchronized long countdownLeft() {
        return countdownSet == null ? -1 : Math.max(0, (countdownEnd - System.currentTimeMillis() + 999) / 1000);
    }

    private synchronized void countdownEnded() {
        if (countdownSet == null) return;
        byte on = countdownSet[4];
        countdownSet = null;
        countdown = null;
        if (deviceClass == 39) status[5] = 0;
        if (on != status[0]) logSwitch(on);
        status[0] = on;
        report(0x10, status.clone());
    }

    private void logSwitch(byte on) {
        switchLog.add(concat(toLe32(System.currentTimeMillis() / 1000), new byte[]{(byte) (on == 0 ? 0 : 1)}));
    }

    /**
     * PIR lights keep one parameter record per work mode (first byte = mode), as long as the app's
     * parser reads it for that mode (manual 5, PIR 11, photodiode 5, combined 13 bytes); 0x63
     * restores the factory records; 0x64 measures the ambient light for the combined mode.
     */
    private void pirMode(int cmd, byte[] data, List<byte[]> out) {
        if (cmd == 0x61 && data.length > 0) {
            records.put(data[0] & 0xFF, data);
            answer(out, cmd, data);
            return;
        }
        if (cmd == 0x63) {
            records.clear();
            currentRecord = 0;
            answer(out, cmd, (byte) 1);
            return;
        }
        if (cmd == 0x64) { // [3 = combined mode, light level, 1 = dark enough to turn on]
            answer(out, cmd, (byte) 3, (byte) ambientLight, (byte) (ambientLight < 30 ? 1 : 0));
            return;
        }
        if (cmd == 0x60 && data.length > 0) currentRecord = data[0] & 0xFF;
        byte[] r = records.get(currentRecord);
        if (r == null) {
            r = new byte[new int[]{5, 11, 5, 13}[Math.min(currentRecord, 3)]];
            r[0] = (byte) currentRecord;
        }
        answer(out, cmd, r);
    }

    private void ota(int head, byte[] payload, List<byte[]> out) {
        if (head == 0xB1) {
            ota.reset();
            otaSize = payload.length == 4 ? be32(payload) : -1;
            answer(out, 0xB1, (byte) 1);
        } else if (head == 0xB2) {
            ota.write(payload, 0, payload.length);
            answer(out, 0xB2, (byte) 1);
        } else {
            byte[] file = ota.toByteArray();
            CRC32 crc = new CRC32();
            crc.update(file);
            long sum = 0;
            for (byte b : file) sum += b & 0xFF;
            boolean ok = payload.length == 8 && (otaSize < 0 || otaSize == file.length)
                    && le32(Arrays.copyOfRange(payload, 0, 4)) == crc.getValue()
                    && le32(Arrays.copyOfRange(payload, 4, 8)) == (sum & 0xFFFFFFFFL);
            answer(out, 0xB3, (byte) (ok ? 1 : 0));
            if (ok) install(file);
        }
    }

    /**
     * Runs an accepted image: its version is the first "x.y.z" written in it (the cloud's images
     * carry it in their name), and the device restarts into it, dropping its BLE links a moment
     * after its last answer has gone out.
     */
    private void install(byte[] image) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(\\d+)\\.(\\d+)\\.(\\d+)")
                .matcher(new String(image, StandardCharsets.ISO_8859_1));
        if (m.find()) firmware = m.group();
        Thread reboot = new Thread(() -> {
            try {
                Thread.sleep(300);
            } catch (InterruptedException e) {
                return;
            }
            dropLinks();
        }, "device-restart");
        reboot.setDaemon(true);
        reboot.start();
    }

    /**
     * Wi-Fi firmware 2.0: 0x52 [type, URL] makes the device fetch the image itself and report the
     * download on 0x53 (percent, then 0xFD done or 0xFB failed); 0x55 [1] restarts it into the
     * fetched image, 0x55 [2] stops the update.
     */
    private void wifiOta(int cmd, byte[] data, List<byte[]> out) {
        if (cmd == 0x55) {
            answer(out, cmd, (byte) 1);
            byte[] image = fetched;
            fetched = null;
            if (data.length > 0 && data[0] == 2) fetching = null;
            else if (data.length > 0 && data[0] == 1 && image != null) install(image);
            return;
        }
        boolean online = wifiOnline && data.length > 1;
        answer(out, cmd, (byte) (online ? 1 : 0));
        if (!online) return;
        String url = new String(data, 1, data.length - 1, StandardCharsets.UTF_8);
        Thread t = new Thread(() -> fetch(url), "device-wifi-ota");
        fetching = t;
        t.setDaemon(true);
        t.start();
    }

    private void fetch(String url) {
        byte[] image = null;
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
            int size = c.getContentLength();
            try (java.io.InputStream in = c.getInputStream()) {
                ByteArrayOutputStream b = new ByteArrayOutputStream();
                byte[] buf = new byte[512];
                int last = -1;
                for (int n; (n = in.read(buf)) > 0; ) {
                    b.write(buf, 0, n);
                    int p = size > 0 ? (int) (b.size() * 100L / size) : 0;
                    if (p / 25 != last / 25 && p < 100 && fetching == Thread.currentThread()) report(0x53, (byte) p);
                    last = p;
                }
                if (c.getResponseCode() == 200 && b.size() > 0) image = b.toByteArray();
            }
        } catch (java.io.IOException e) {
            image = null;
        }
        if (fetching != Thread.currentThread()) return; // stopped
        if (image != null) {
            fetched = image;
            report(0x53, (byte) 100);
        }
        report(0x53, (byte) (image != null ? 0xFD : 0xFB));
    }

    /**
     * Certificate burning: A5 announces the length (4 bytes, high first), A6 packets carry the file
     * (A6|n|n bytes), A7 ends with the byte sum (4 bytes, low first); each is answered A1|A5..A7|01,
     * and a whole file of the announced length with the right sum becomes the device's certificate.
     */
    private void cert(int head, byte[] frame, List<byte[]> out) {
        if (head == 0xA5) {
            cert.reset();
            certSize = frame.length == 6 ? be32(Arrays.copyOfRange(frame, 1, 5)) : -1;
            answer(out, 0xA5, (byte) (certSize > 0 ? 1 : 0));
        } else if (head == 0xA6) {
            cert.write(frame, 2, frame.length - 2);
            answer(out, 0xA6, (byte) 1);
        } else {
            byte[] file = cert.toByteArray();
            long sum = 0;
            for (byte b : file) sum += b & 0xFF;
            boolean ok = frame.length == 6 && certSize == file.length
                    && le32(Arrays.copyOfRange(frame, 2, 6)) == (sum & 0xFFFFFFFFL);
            if (ok) certificate = true;
            answer(out, 0xA7, (byte) (ok ? 1 : 0));
        }
    }

    private byte[] packetAck(int cmd, byte[] frame) {
        byte lo = frame[frame.length - 2], hi = frame[frame.length - 1];
        byte[] f = {(byte) HEAD_PACKET, (byte) cmd, lo, hi, 0, 0};
        int crc = crc16(f, 2, 2);
        f[4] = (byte) crc;
        f[5] = (byte) (crc >> 8);
        return f;
    }

    /**
     * Status record layout and which set command writes where, per device class, as the app's
     * parsers (com/th/common/protocol/*, protocol/MagicProtocol) read them.
     */
    private void profile() {
        setOffsets.clear();
        setLengths.clear();
        readsOf.clear();
        readLengths.clear();
        echoes.clear();
        statusCmd = 0x10;
        clocks.clear(); // clock 1 switches on, clock 2 off; both unset
        for (int n = 1; n <= 2; n++) clocks.put(n, new byte[]{(byte) n, 0, 0, 0, 0, 0, (byte) (n == 1 ? 1 : 0)});
        if ("P01B".equalsIgnoreCase(pid)) { // [1] switch [2] brightness [3] speed
            statusCmd = 0x70;
            status = new byte[]{0, 1, 100, 50};
            setOffsets.put(0x71, 0);
            echoes.put(0x73, 0x73);
        } else if (deviceClass == 1 && (deviceType == 0x04 || deviceType == 0x05 || deviceType == 0x0E || deviceType == 0x0F)) {
            // one-line / line-2 lights: [0] switch [2] effect [3] brightness [4] speed [6] cw [7] cw switch
            status = new byte[]{1, 0, 1, 100, 50, 0, 50, 0};
            setOffsets.put(0x11, 0);
            setOffsets.put(0x12, 2);
            setOffsets.put(0x13, 3);
            setOffsets.put(0x16, 4);
            setOffsets.put(0x20, 6);
            setOffsets.put(0x19, 7);
        } else if (deviceClass == 2 || deviceClass == 48) {
            // [0] switch [1] mode [3] brightness [4] speed [5] sensitivity [7] segment brightness,
            // 20 x RGB+brightness from [8], [88] mic, [90] gradient on, [92..94] RGB order, [95] min
            // pixels, [96..97] pixels, [98] gradient supported, [101] power-on reaction, [102] pixels
            // adjustable; TV lights go on to [117] (see keep)
            status = new byte[deviceClass == 48 ? 118 : 103];
            status(0, 1, 0xC8, 0, 100, 50, 50, 0, 100);
            for (int i = 0; i < 20; i++) status(8 + i * 4, 255, 0, 0, 100);
            status(88, 1);
            status(92, 0, 1, 2, 20, 0, 60, 1, 0, 0, 0, 1);
            if (deviceClass == 48) status(103, 100, 100, 100, 100, 0, 1, 0, 0, 0, 0, 50, 50, 0, 0, 50);
            setOffsets.put(0x11, 0);
            setOffsets.put(0x13, 3);
            setOffsets.put(0x17, 5);
            setOffsets.put(0x02, 96);
            setOffsets.put(0x22, 92);
            setOffsets.put(0x5C, 101);
            readStatus(0x14, 96, 2);
            readStatus(0x5A, 101, 1);
            registers.put(0x25, new byte[]{0x03, (byte) 0xE8});
            read(0x25, 0x25, 2);
        } else if (deviceClass == 39) {
            // [0] on [1] child lock [2] memory/outage type [3] pilot lamp [4] timers [5] countdown
            // [6] loop task [7] net pilot lamp [8] time zone [17] vacation [18] sunrise/sunset
            status = new byte[19];
            status(0, 1, 0, 0, 1);
            setOffsets.put(0x11, 0);
            setOffsets.put(0x5D, 1);
            setOffsets.put(0x5C, 2);
            setOffsets.put(0x5E, 3);
            setOffsets.put(0x5B, 7);
            setOffsets.put(0x38, 17);
            setLengths.put(0x38, 1);
            setOffsets.put(0x39, 18);
            setLengths.put(0x39, 1);
            read(0x3B, 0x39, 7);
        } else if (deviceClass == 42) {
            // [0] switch [1..4] mode levels [5] brightness [6] speed [7] sensitivity [8] animation,
            // [10]x[11] resolution, [13] gallery picture, [30..32] animation colour, [35] flip, [36..38] RGB order
            status = new byte[39];
            status(0, 1, 1, 0, 0, 0, 100, 40, 50);
            status(10, 20, 20); // 20 rows of 20 columns, as the app's DIY grid (getWriteChunkSize)
            status(36, 0, 1, 2);
            setOffsets.put(0x11, 0);
            setOffsets.put(0x12, 1); // mode, sub mode, level 3
            setOffsets.put(0x13, 5);
            setOffsets.put(0x16, 6);
            setOffsets.put(0x17, 7);
            setOffsets.put(0x1B, 8);
            setOffsets.put(0x15, 30);
            setOffsets.put(0x1E, 35);
            setOffsets.put(0x22, 36);
        } else if (deviceClass == 3) {
            status = new byte[0];
        } else if (deviceClass == 43) {
            status = new byte[0];
        } else {
            // QC lights: [0] switch [1] mode [2] sub mode [3] brightness [4] speed [5] sensitivity
            // [6..9] RGBW [10..12] RGB order [13] mic [22] vacation [23] sunrise/sunset
            status = new byte[24];
            status(0, 1, 1, 0, 100, 50, 50, 255, 0, 0, 0, 0, 1, 2, 1);
            setOffsets.put(0x11, 0);
            setOffsets.put(0x12, 1);
            setOffsets.put(0x13, 3);
            setOffsets.put(0x16, 4);
            setOffsets.put(0x17, 5);
            setOffsets.put(0x15, 6);
            setLengths.put(0x15, 4); // a 6-byte 0x15 carries an RGB index after RGBW
            setLengths.put(0x12, 2); // mode, sub mode
            setOffsets.put(0x38, 22);
            setLengths.put(0x38, 1);
            setOffsets.put(0x39, 23);
            setLengths.put(0x39, 1);
            read(0x3A, 0x38, 9);
            read(0x3B, 0x39, 7);
            registers.put(0x58, new byte[]{1});
            read(0x58, 0x58, 1);
        }
    }

    /** Set commands whose value lands in the status record by a rule of their own, not one offset. */
    private void keep(int cmd, byte[] data) {
        if (data.length == 0) return;
        if (deviceClass == 42 && cmd == 0x5A) { // a gallery picture: gallery mode 5 (as the bins' 0x12 05), its number in galleryType [13]
            status(1, 5, 0, 0);
            status[13] = data[0];
        }
        if (deviceClass == 1 && statusCmd == 0x10 && cmd == 0x20 && data.length == 4 && status.length > 9) {
            status[9] = data[3]; // QC white: [FF, FF, 255 - w, w]
        }
        if (deviceClass != 2 && deviceClass != 48) return;
        switch (cmd) {
            case 0x12: // [mode] or [mode, speed]
                status[1] = data[0];
                if (data.length > 1) status[4] = data[1];
                break;
            case 0x06: // DIY [order, brightness, speed, segments, 0]
                status[1] = data[0];
                if (data.length > 2) status(3, data[1] & 0xFF, data[2] & 0xFF);
                break;
            case 0x04: // [R, G, B, segment numbers from 1]
                for (int i = 3; i < data.length; i++) {
                    int seg = (data[i] & 0xFF) - 1;
                    if (seg >= 0 && seg < 20 && data.length >= 3) System.arraycopy(data, 0, status, 8 + seg * 4, 3);
                }
                break;
            case 0x1D: { // all 20 segments [R, G, B, pixels(, colour index)], a closing 0 with indexes
                int step = data.length >= 101 ? 5 : 4;
                for (int i = 0; i < 20 && i * step + 2 < data.length; i++) System.arraycopy(data, i * step, status, 8 + i * 4, 3);
                break;
            }
            case 0x03: // [brightness, segment numbers from 1]
                status[7] = data[0];
                for (int i = 1; i < data.length; i++) {
                    int seg = (data[i] & 0xFF) - 1;
                    if (seg >= 0 && seg < 20) status[8 + seg * 4 + 3] = data[0];
                }
                break;
            case 0x23: // [255 - w, w] cold/warm white, or [w] of RGBW
                status[1] = (byte) (data.length > 1 ? 0x23 : 0xB5);
                break;
            case 0x05:
                status[90] = data[0];
                break;
            case 0x02: // the pixel count comes low byte first and is read back high byte first
                if (data.length > 1) status(96, data[1] & 0xFF, data[0] & 0xFF);
                break;
            case 0x1A:
                status[88] = data[0];
                break;
            default:
                if (deviceClass == 48) keepTv(cmd, data);
        }
    }

    /** TV light record: [103..106] brightness per side, [107] orientation, [108] fluency, [109] scene,
     * [110..112] empty-screen setting, detection, seconds, [113..114] saturation, white balance,
     * [115] letterbox, [116] sound effects, [117] softness. */
    private void keepTv(int cmd, byte[] data) {
        switch (cmd) {
            case 0xBC: // pairs [side, brightness]
                for (int i = 0; i + 1 < data.length; i += 2) if ((data[i] & 0xFF) < 4) status[103 + data[i]] = data[i + 1];
                break;
            case 0xB5: status[107] = data[0]; break;
            case 0xBA: status[108] = data[0]; break;
            case 0xBB: status[109] = data[0]; break;
            case 0xBF: System.arraycopy(data, 0, status, 110, Math.min(3, data.length)); break;
            case 0xBD: System.arraycopy(data, 0, status, 113, Math.min(2, data.length)); break;
            case 0xBE: status[115] = data[0]; break;
            case 0xC4: status[116] = data[0]; break;
            case 0xC5: status[117] = data[0]; break;
        }
    }

    private void read(int readCmd, int setCmd, int length) {
        readsOf.put(readCmd, setCmd);
        readLengths.put(readCmd, length);
    }

    private void readStatus(int readCmd, int offset, int length) {
        readsOf.put(readCmd, -offset - 1);
        readLengths.put(readCmd, length);
    }

    // ---------------------------------------------------------------- advertisement

    /**
     * The advertising record: flags, complete local name, the scan service UUID (16 or 128 bit)
     * and, for a Wi-Fi device or a humiture meter, one manufacturer-specific entry whose company
     * id is the first two bytes of the Wi-Fi MAC and whose value is the other four MAC bytes,
     * followed by the connection type (and flag byte) for Wi-Fi devices, or by temperature (2
     * bytes, big-endian), humidity and battery for a humiture meter. So "%04X" of the company id
     * plus the value in hex starts with the 12 hex digits of the Wi-Fi MAC.
     */
    public synchronized byte[] scanRecord() {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        b.write(2);
        b.write(0x01);
        b.write(0x06);
        byte[] n = name.getBytes(StandardCharsets.UTF_8);
        b.write(n.length + 1);
        b.write(0x09);
        b.write(n, 0, n.length);
        String u = scanUuid.replace("-", "");
        if (u.length() == 4) {
            int v = Integer.parseInt(u, 16);
            b.write(3);
            b.write(0x03);
            b.write(v & 0xFF);
            b.write(v >> 8);
        } else {
            byte[] be = hex(u);
            b.write(17);
            b.write(0x07);
            for (int i = be.length - 1; i >= 0; i--) b.write(be[i]);
        }
        byte[] m = null;
        byte[] wl = wlanMac == null ? new byte[6] : hex(wlanMac.replace(":", ""));
        if (deviceClass == 43) {
            m = concat(wl, new byte[]{(byte) (temperature >> 8), (byte) temperature, (byte) humidity, (byte) battery});
        } else if (wlanMac != null) {
            m = flags >= 0 ? concat(wl, new byte[]{(byte) connectType, (byte) flags}) : concat(wl, new byte[]{(byte) connectType});
        }
        if (m != null) {
            b.write(m.length + 1);
            b.write(0xFF);
            b.write(m[1]);
            b.write(m[0]);
            b.write(m, 2, m.length - 2);
        }
        return b.toByteArray();
    }

    // ---------------------------------------------------------------- frame rules

    /** head | cmd | data.length + 3 | data | CRC16 low byte | CRC16 high byte */
    public static byte[] frame(int head, int cmd, byte... data) {
        byte[] f = new byte[data.length + 5];
        f[0] = (byte) head;
        f[1] = (byte) cmd;
        f[2] = (byte) (data.length + 3);
        System.arraycopy(data, 0, f, 3, data.length);
        int crc = crc16(f, 0, data.length + 3);
        f[f.length - 2] = (byte) crc;
        f[f.length - 1] = (byte) (crc >> 8);
        return f;
    }

    /** CRC-16/Modbus: initial 0xFFFF, reflected polynomial 0xA001. */
    public static int crc16(byte[] b, int off, int len) {
        int crc = 0xFFFF;
        for (int i = off; i < off + len; i++) {
            crc ^= b[i] & 0xFF;
            for (int k = 0; k < 8; k++) crc = (crc & 1) != 0 ? (crc >> 1) ^ 0xA001 : crc >> 1;
        }
        return crc;
    }

    private static int crcOf(byte[] f) {
        return (f[f.length - 2] & 0xFF) | (f[f.length - 1] & 0xFF) << 8;
    }

    // ---------------------------------------------------------------- helpers

    private byte challenge(int i) {
        return (byte) (macByte(4 + i) ^ 0x5A);
    }

    private int macByte(int i) {
        return Integer.parseInt(mac.replace(":", "").substring(i * 2, i * 2 + 2), 16);
    }

    private static int indexOf(int[] a, int v) {
        for (int i = 0; i < a.length; i++) if (a[i] == v) return i;
        return -1;
    }

    private static String text(byte[] b) {
        return new String(b, StandardCharsets.UTF_8);
    }

    private static boolean startsWith(byte[] a, byte[] p) {
        return a.length >= p.length && Arrays.equals(Arrays.copyOf(a, p.length), p);
    }

    static byte[] concat(byte[] a, byte[] b) {
        byte[] r = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, r, a.length, b.length);
        return r;
    }

    static byte[] hex(String s) {
        byte[] r = new byte[s.length() / 2];
        for (int i = 0; i < r.length; i++) r[i] = (byte) Integer.parseInt(s.substring(i * 2, i * 2 + 2), 16);
        return r;
    }

    private static byte[] versionBytes(String version) {
        String[] p = version.replace("v", "").split("\\.");
        byte[] v = new byte[3];
        for (int i = 0; i < 3 && i < p.length; i++) v[i] = (byte) Integer.parseInt(p[i].trim());
        return v;
    }

    private static byte[] md5(byte[] b) {
        try {
            return java.security.MessageDigest.getInstance("MD5").digest(b);
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static long le32(byte[] b) {
        return (b[0] & 0xFFL) | (b[1] & 0xFFL) << 8 | (b[2] & 0xFFL) << 16 | (b[3] & 0xFFL) << 24;
    }

    private static long be32(byte[] b) {
        return (b[3] & 0xFFL) | (b[2] & 0xFFL) << 8 | (b[1] & 0xFFL) << 16 | (b[0] & 0xFFL) << 24;
    }

    private static byte[] toLe32(long v) {
        return new byte[]{(byte) v, (byte) (v >> 8), (byte) (v >> 16), (byte) (v >> 24)};
    }

    /**
     * What the TV light's camera sees: a dark room and the TV (320 x 180 pixels) showing four colour
     * bars, as a JPEG; the screen's outline gives the factory anchor points.
     */
    private static final class Camera {
        private static byte[] picture;

        static int[][] outline() {
            return new int[][]{{40, 20}, {120, 20}, {200, 20}, {280, 20}, {280, 90},
                    {280, 160}, {200, 160}, {120, 160}, {40, 160}, {40, 90}};
        }

        static synchronized byte[] picture() {
            if (picture == null) {
                java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(320, 180, java.awt.image.BufferedImage.TYPE_INT_RGB);
                int[] bars = {0xE02020, 0x20C040, 0x2040E0, 0xF0F0F0};
                for (int y = 0; y < 180; y++) {
                    for (int x = 0; x < 320; x++) {
                        boolean screen = x >= 40 && x < 280 && y >= 20 && y < 160;
                        img.setRGB(x, y, screen ? bars[(x - 40) / 60] : 0x18181C);
                    }
                }
                ByteArrayOutputStream b = new ByteArrayOutputStream();
                try {
                    javax.imageio.ImageIO.write(img, "jpg", b);
                } catch (java.io.IOException e) {
                    throw new IllegalStateException(e);
                }
                picture = b.toByteArray();
            }
            return picture.clone();
        }
    }

    @Override
    public String toString() {
        return "Device{" + mac + " " + name + " class=" + deviceClass + " type=" + deviceType + "}";
    }
}
