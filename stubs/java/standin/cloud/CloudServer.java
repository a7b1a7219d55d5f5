/*
 * Stand-in for the app's cloud server (REST + WebSocket), run on loopback. Not the real service: it keeps
 * accounts, devices, groups, shares, messages and the rest in memory, built from the requests it gets, and
 * serves the curated lists (device models, modes, help, ads, firmware) from stubs/data/cloud.json as given.
 *
 * Start: java standin.cloud.CloudServer [port] [dataDir]   or in-process CloudServer.start(port) / stop().
 * Settings (system properties): standin.cloud.port (18080), standin.cloud.wsPort (port + 1),
 * standin.cloud.bind (127.0.0.1), standin.cloud.data (stubs/data), standin.cloud.codeSeconds (600).
 * App wiring: manifest meta-data CHANNEL_HOST = http://127.0.0.1:18080/ and
 * CHANNEL_WEBSOCKET = ws://127.0.0.1:18081/iot (the app opens CHANNEL_WEBSOCKET + "/" + token).
 * Envelope {code, message, data}: 1 success, 401 invalid token, other codes listed in CloudApi.
 * Pages and files: GET files/NAME (uploads and generated files, else stubs/data/files/NAME) and the Alexa/Google
 * instruction pages help/NAME.html (stubs/data/help/NAME.html) are served as they are.
 * The first start in a process binds a guard port (port + 2) and keeps it until the process ends: another
 * process (a second test run on this machine) waits for it, so the two never swap servers on the fixed ports.
 * Email codes are not mailed: each is printed as "[cloud] email code for <mail>: <code>" and readable
 * with lastCode(mail).
 */
package standin.cloud;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ExecutorService;

public final class CloudServer {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final Object LOCK = new Object();
    static final Map<String, Handler> ROUTES = new HashMap<>();
    /** Uploaded and generated files, served at GET /files/name. */
    static final Map<String, byte[]> FILES = new ConcurrentHashMap<>();

    static JsonObject data = new JsonObject();
    static File dataDir;
    static String host = "127.0.0.1";
    static int httpPort, wsPort;
    static long codeMillis = 600_000L;
    static CloudApi api;
    private static HttpServer http;
    private static ExecutorService pool;
    private static CloudSocket socket;

    private CloudServer() {
    }

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** An answer with a code other than 1. */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("standin.cloud.port", 18080);
        if (args.length > 1) System.setProperty("standin.cloud.data", args[1]);
        start(port);
        System.out.println("[cloud] REST " + baseUrl() + "  WebSocket " + socketUrl() + "  (Ctrl+C stops)");
    }

    public static void start(int port) {
        start(port, Integer.getInteger("standin.cloud.wsPort", port + 1));
    }

    /** Starts REST on port and the WebSocket on wsPort with fresh in-memory state. */
    public static synchronized void start(int port, int wsPort) {
        if (http != null) stop();
        host = System.getProperty("standin.cloud.bind", "127.0.0.1");
        holdPorts(port + 2);
        codeMillis = Long.getLong("standin.cloud.codeSeconds", 600L) * 1000L;
        dataDir = findDataDir();
        data = loadData(new File(dataDir, "cloud.json"));
        FILES.clear();
        api = new CloudApi();
        ROUTES.clear();
        api.register(ROUTES);
        try {
            http = HttpServer.create(new InetSocketAddress(host, port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("cloud stand-in: cannot listen on " + host + ":" + port, e);
        }
        httpPort = http.getAddress().getPort();
        pool = Executors.newFixedThreadPool(8);
        http.setExecutor(pool);
        http.createContext("/", CloudServer::exchange);
        http.start();
        socket = new CloudSocket(new InetSocketAddress(host, wsPort));
        socket.startAndWait();
        CloudServer.wsPort = socket.getPort();
        log("started: " + baseUrl() + " and " + socketUrl() + ", data " + dataDir);
    }

    private static void holdPorts(int guardPort) {
        long start = System.currentTimeMillis();
        // Test classes run in several class loaders of one process: the guard is kept process-wide.
        while (System.getProperties().get("standin.cloud.guard") == null) {
            try {
                System.getProperties().put("standin.cloud.guard", new java.net.ServerSocket(guardPort, 1, java.net.InetAddress.getByName(host)));
            } catch (IOException busy) {
                if (System.currentTimeMillis() > start + 30 * 60_000L) throw new IllegalStateException("cloud stand-in: ports held by another process", busy);
                if (System.currentTimeMillis() - start < 2000) log("ports held by another process; waiting");
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return;
                }
            }
        }
    }

    public static synchronized void stop() {
        if (socket != null) socket.shutdown();
        if (http != null) http.stop(0);
        if (pool != null) pool.shutdownNow();
        if (api != null) api.shutdown();
        DeviceLink.detachAll();
        socket = null;
        http = null;
        pool = null;
        log("stopped");
    }

    public static String baseUrl() {
        return "http://" + host + ":" + httpPort + "/";
    }

    public static String socketUrl() {
        return "ws://" + host + ":" + wsPort + "/iot";
    }

    /** The last email code made for this address (any purpose), or null. */
    public static String lastCode(String email) {
        synchronized (LOCK) {
            return api == null ? null : api.lastCode(email);
        }
    }

    /** Publishes a new app release (the fields of the app's AppVersionBean, e.g. appVersion, versionBullet, appUpdate). */
    public static void releaseApp(String releaseJson) {
        synchronized (LOCK) {
            data.add("appUpdate", JsonParser.parseString(releaseJson).getAsJsonObject());
        }
    }

    /** The feedback the server received so far, each as its JSON text (fields as sent, plus user and time). */
    public static java.util.List<String> feedback() {
        synchronized (LOCK) {
            java.util.List<String> out = new java.util.ArrayList<>();
            if (api != null) api.feedback.forEach(f -> out.add(f.toString()));
            return out;
        }
    }

    /** The usage and diagnostic reports the server received so far (stats/*, mall view log), each as its JSON text plus "path". */
    public static java.util.List<String> stats() {
        synchronized (LOCK) {
            java.util.List<String> out = new java.util.ArrayList<>();
            if (api != null) api.stats.forEach(s -> out.add(s.toString()));
            return out;
        }
    }

    /** Runs the automations due at this time, as the server's clock does each minute (a test need not wait for it). */
    public static void runAutomations(java.util.Calendar at) {
        synchronized (LOCK) {
            if (api != null) api.runScenes(at);
        }
    }

    /** The help article with this id as the server holds it now (with its "good"/"bad" rating counts), as JSON text, or null. */
    public static String helpArticle(int helpId) {
        synchronized (LOCK) {
            for (JsonElement e : data.getAsJsonArray("help")) if (e.getAsJsonObject().get("helpId").getAsInt() == helpId) return e.toString();
            return null;
        }
    }

    // ---- hooks for the device stand-in (a Wi-Fi device joining/leaving, unsolicited frames, sensor readings)

    /** A Wi-Fi device with this cloud name came online or went offline. */
    public static void deviceOnline(String cloudName, boolean online) {
        if (api != null) api.deviceOnline(cloudName, online);
    }

    /** An unsolicited frame from a Wi-Fi device; pushed to the apps that subscribed to it. */
    public static void deviceReport(String cloudName, byte[] frame) {
        if (api != null) api.deviceReport(cloudName, frame);
    }

    /** A temperature/humidity meter reading (values as the meter reports them). */
    public static void humitureReport(String cloudName, int temp, int humi, int battery) {
        if (api != null) api.humitureReport(cloudName, temp, humi, battery);
    }

    static CloudSocket socket() {
        return socket;
    }

    static void log(String s) {
        System.out.println("[cloud] " + s);
    }

    // ---- HTTP plumbing

    private static void exchange(HttpExchange ex) throws IOException {
        String raw = ex.getRequestURI().toString(); // not getPath(): "//smart/..." would parse "smart" as a host
        String path = URLDecoder.decode(raw.replaceAll("[?#].*", ""), StandardCharsets.UTF_8).replaceAll("/+", "/").replaceAll("^/", "");
        try {
            if (path.startsWith("files/") || path.startsWith("help/") && path.endsWith(".html")) {
                byte[] b = path.startsWith("files/") ? FILES.get(path.substring(6)) : null;
                File f = new File(dataDir, path);
                if (b == null && f.isFile()) b = Files.readAllBytes(f.toPath());
                send(ex, b == null ? 404 : 200, b == null ? new byte[0] : b, path.endsWith(".html") ? "text/html;charset=utf-8" : "application/octet-stream");
                return;
            }
            Req r = new Req(ex, path);
            Handler h = ROUTES.get(path);
            JsonObject env = new JsonObject();
            if (h == null) {
                log("no route " + path);
                send(ex, 404, "{\"code\":404,\"message\":\"not found\"}".getBytes(StandardCharsets.UTF_8), "application/json");
                return;
            }
            try {
                Object out;
                synchronized (LOCK) {
                    out = h.handle(r);
                }
                env.addProperty("code", 1);
                env.addProperty("message", "success");
                env.add("data", out == null ? JsonNull.INSTANCE : out instanceof JsonElement ? (JsonElement) out : GSON.toJsonTree(out));
            } catch (Fail f) {
                env.addProperty("code", f.code);
                env.addProperty("message", f.getMessage());
                env.add("data", JsonNull.INSTANCE);
            }
            log(path + " " + r.body + " -> " + env.get("code"));
            send(ex, 200, GSON.toJson(env).replace("{base}", r.base).getBytes(StandardCharsets.UTF_8), "application/json;charset=utf-8");
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, ("{\"code\":500,\"message\":\"" + e + "\"}").getBytes(StandardCharsets.UTF_8), "application/json");
        }
    }

    private static void send(HttpExchange ex, int status, byte[] b, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, b.length == 0 ? -1 : b.length);
        if (b.length > 0) try (OutputStream o = ex.getResponseBody()) {
            o.write(b);
        }
        ex.close();
    }

    /** One request: JSON, form or multipart body merged with the query into one object. */
    static final class Req {
        final String path, token, base, remote, appVersion;
        final JsonObject body = new JsonObject();
        byte[] file;
        String fileName;

        Req(HttpExchange ex, String path) throws IOException {
            this.path = path;
            this.token = ex.getRequestHeaders().getFirst("Authorization");
            this.appVersion = ex.getRequestHeaders().getFirst("appVersion");
            String h = ex.getRequestHeaders().getFirst("Host");
            this.base = "http://" + (h == null ? host + ":" + httpPort : h) + "/";
            this.remote = ex.getRemoteAddress().getAddress().getHostAddress();
            String uri = ex.getRequestURI().toString();
            if (uri.contains("?")) form(uri.substring(uri.indexOf('?') + 1).replaceAll("#.*", ""));
            byte[] raw = readAll(ex.getRequestBody());
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).toLowerCase(Locale.ROOT);
            if (type.startsWith("multipart/")) multipart(raw, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
            else if (type.contains("x-www-form-urlencoded")) form(new String(raw, StandardCharsets.UTF_8));
            else if (raw.length > 0) {
                String s = new String(raw, StandardCharsets.UTF_8).trim();
                if (s.startsWith("{")) JsonParser.parseString(s).getAsJsonObject().entrySet().forEach(e -> body.add(e.getKey(), e.getValue()));
                else if (!s.isEmpty() && !s.startsWith("[")) { file = raw; fileName = "upload.bin"; }
            }
        }

        private void form(String s) {
            for (String kv : s.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) body.addProperty(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8),
                        URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
            }
        }

        private void multipart(byte[] raw, String boundary) {
            byte[] sep = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int at = indexOf(raw, sep, 0);
            while (at >= 0) {
                int headStart = at + sep.length + 2, headEnd = indexOf(raw, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headStart);
                if (headEnd < 0) break;
                int next = indexOf(raw, sep, headEnd + 4);
                if (next < 0) break;
                String head = new String(raw, headStart, headEnd - headStart, StandardCharsets.UTF_8);
                byte[] value = java.util.Arrays.copyOfRange(raw, headEnd + 4, Math.max(headEnd + 4, next - 2));
                String name = attr(head, "name"), fn = attr(head, "filename");
                if (fn != null) { file = value; fileName = fn; } else if (name != null) body.addProperty(name, new String(value, StandardCharsets.UTF_8));
                at = next;
            }
        }

        private static String attr(String head, String key) {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
            return m.find() ? m.group(1) : null;
        }

        String s(String k) {
            JsonElement e = body.get(k);
            return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        String need(String k) {
            String v = s(k);
            if (v == null || v.trim().isEmpty()) throw new Fail(1013, "missing " + k);
            return v.trim();
        }

        long l(String k, long def) {
            try {
                String v = s(k);
                return v == null || v.isEmpty() ? def : (long) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                return def;
            }
        }

        int i(String k, int def) {
            return (int) l(k, def);
        }

        JsonArray arr(String k) {
            JsonElement e = body.get(k);
            if (e != null && e.isJsonArray()) return e.getAsJsonArray();
            JsonArray a = new JsonArray();
            String v = s(k);
            if (v != null) for (String p : v.replaceAll("[\\[\\]\" ]", "").split(",")) if (!p.isEmpty()) a.add(p);
            return a;
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        in.transferTo(o);
        return o.toByteArray();
    }

    static int indexOf(byte[] a, byte[] p, int from) {
        outer:
        for (int i = Math.max(0, from); i <= a.length - p.length; i++) {
            for (int j = 0; j < p.length; j++) if (a[i + j] != p[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static File findDataDir() {
        String p = System.getProperty("standin.cloud.data");
        if (p != null) return new File(p);
        for (File d = new File("").getAbsoluteFile(); d != null; d = d.getParentFile()) {
            File f = new File(d, "stubs/data");
            if (new File(f, "cloud.json").isFile()) return f;
        }
        return new File("stubs/data");
    }

    private static JsonObject loadData(File f) {
        try {
            return JsonParser.parseString(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            log("no data file " + f + " (curated lists empty)");
            return new JsonObject();
        }
    }
}
