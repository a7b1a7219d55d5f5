/*
 * Stand-in for the cloud server: the REST routes and the in-memory state they build (part of CloudServer).
 * Error codes it answers (the app turns them into text in RequestHandler.getFailString):
 *   401 missing/invalid token, 1002 unknown account, 1003 wrong password, 1004 wrong code or link,
 *   1005 code expired, 1006 account already registered, 1008 passwords differ, 1009 bad email address,
 *   1013 missing parameter, 1016 unknown device/model or not yours, 1018 unknown group/scene/message,
 *   1020 device bound to another account, 1021 cannot share with yourself, 1031 device offline,
 *   1032 device not registered, 1043 already shared, 1044 share waiting for acceptance.
 * Paths of request classes missing from the tree (the stand-in serves these names):
 *   PasswordLoginApi public/app/user/login, EmailCodeLoginApi public/app/user/emailLogin,
 *   https.SendEmailCodeApi public/app/captcha/emailLogin, FeedbackFileApi feedback/multi/app/addFeedbackFile
 *   (data {feedbackSrc, feedbackSrcType}), ThirdPartyBindStateApi /alexa/app/getBindStatus,
 *   automatic AutomaticListApi/CreateAutomaticApi/DeleteAutomaticApi/EnableAutomaticApi/FindAutomaticByIDApi/
 *   UpdateAutomaticApi smart/scenes/app/{page,create,delete,enable,info,update}, curtains RhythmClassApi
 *   rhythm/multi/app/getRhythmCurtainClass, RhythmListApi rhythm/multi/app/getRhythmCurtainList; curtains
 *   GalleryClassApi gallery/multi/app/getGalleryClass, GalleryPageApi gallery/multi/app/getGalleryPage (data
 *   {totalPage, currPage, list}).
 * Paged lists (HttpListData) answer data {pageIndex, pageSize, totalNumber, lastPage, items}.
 */
package standin.cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Predicate;

import standin.cloud.CloudServer.Fail;
import standin.cloud.CloudServer.Handler;
import standin.cloud.CloudServer.Req;

final class CloudApi {

    static final int NONE = -1280;

    static final class Account {
        long id;
        String email, name, pwd, identity, amazonId, fcm;
        int tour; // 0 account with an email, 1 guest
        boolean alexa, google;
        final Set<String> exportEmails = new LinkedHashSet<>();
    }

    static final class Device {
        long id, owner;
        String name, mac, wlanMac = "", pid, typeName, productKey, authCode, firmware;
        int subclass, type, switchStatus;
        boolean joined;
        JsonObject settings; // humiture settings
        final List<long[]> readings = new ArrayList<>(); // {time, temp, humi, battery}
        final List<JsonObject> log = new ArrayList<>();
        final Map<String, JsonElement> plug = new HashMap<>();
        long lastExport;
    }

    static final class Bind {
        long id, dev, user;
        String groupName, androidName;
        int share;
    }

    static final class Share {
        long dev, owner, pushId;
        String mail, time;
        int status;
    }

    private final AtomicLong seq = new AtomicLong(1000);
    private final SecureRandom rnd = new SecureRandom();
    final Map<Long, Account> accounts = new LinkedHashMap<>();
    final Map<String, Long> tokens = new HashMap<>();
    private final Map<String, String[]> codes = new HashMap<>(); // email -> {code, expiry}
    private final Map<String, String> lastCodes = new HashMap<>();
    private final Map<String, String> uuids = new HashMap<>(); // uuid -> email
    final Map<Long, Device> devices = new LinkedHashMap<>();
    final Map<Long, Bind> binds = new LinkedHashMap<>();
    private final Map<Long, JsonObject> groups = new LinkedHashMap<>(), tapRuns = new LinkedHashMap<>(), scenes = new LinkedHashMap<>();
    private final Map<Long, JsonObject> messages = new LinkedHashMap<>();
    private final List<Share> shares = new ArrayList<>();
    private final Set<String> hooked = new LinkedHashSet<>(), pending = new LinkedHashSet<>();
    private final Map<String, Boolean> seen = new HashMap<>();
    private final Map<String, JsonArray> patLights = new HashMap<>();
    private final Map<Long, Map<Integer, Integer>> collects = new HashMap<>(); // user -> modelId -> speed
    final List<JsonObject> feedback = new ArrayList<>(), stats = new ArrayList<>();
    final List<JsonObject> exports = new ArrayList<>(); // humiture exports (no mail is sent)
    private final Map<String, String> pictures = new HashMap<>();
    private final Timer timer = new Timer("cloud-standin", true);

    CloudApi() {
        timer.schedule(new TimerTask() { // watches the devices' reachability and runs the automations
            @Override
            public void run() {
                synchronized (CloudServer.LOCK) {
                    for (Device d : new ArrayList<>(devices.values())) if (d.owner != 0) check(d.name);
                    long minute = System.currentTimeMillis() / 60_000L;
                    if (minute != lastMinute) {
                        lastMinute = minute;
                        runScenes(Calendar.getInstance());
                    }
                }
            }
        }, 1000, 1000);
    }

    private long lastMinute;

    /** Runs the enabled automations due now: smartScenesBody[{time:[hour, minute], devices:[{deviceName, actions}]}] on
     * smartScenesDay (1 Monday .. 7 Sunday; empty or [0] once, then the scene switches itself off). */
    void runScenes(Calendar now) {
        int day = (now.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1;
        for (JsonObject s : new ArrayList<>(scenes.values())) {
            try {
                runScene(s, now, day);
            } catch (RuntimeException e) { // one broken automation must not stop the timer (reachability, OTA progress)
                CloudServer.log("automation " + str(s, "smartScenesId") + " failed: " + e);
            }
        }
    }

    private void runScene(JsonObject s, Calendar now, int day) {
        if (!s.has("smartScenesEnable") || s.get("smartScenesEnable").getAsInt() != 1 || !s.has("smartScenesBody")) return;
        JsonArray days = s.has("smartScenesDay") && s.get("smartScenesDay").isJsonArray() ? s.getAsJsonArray("smartScenesDay") : new JsonArray();
        boolean once = days.size() == 0 || (days.size() == 1 && days.get(0).getAsInt() == 0);
        if (!once && !has(days, String.valueOf(day))) return;
        for (JsonElement b : s.getAsJsonArray("smartScenesBody")) {
            JsonObject body = b.getAsJsonObject();
            JsonArray t = body.has("time") && body.get("time").isJsonArray() ? body.getAsJsonArray("time") : null;
            if (t == null || t.size() < 2 || t.get(0).getAsInt() != now.get(Calendar.HOUR_OF_DAY) || t.get(1).getAsInt() != now.get(Calendar.MINUTE)) continue;
            if (body.has("devices")) for (JsonElement e : body.getAsJsonArray("devices")) {
                JsonObject dev = e.getAsJsonObject();
                Device d = byName(str(dev, "deviceName"));
                if (d == null || bindOf(s.get("user").getAsLong(), d) == null || !isOnline(d)) continue;
                for (String frame : String.valueOf(str(dev, "actions")).replaceAll("[\\[\\]\" ]", "").split(","))
                    if (!frame.isEmpty()) relay(d.name, hex(frame));
            }
            if (once) s.addProperty("smartScenesEnable", 0);
            CloudServer.log("automation " + str(s, "smartScenesId") + " ran");
        }
    }

    /**
     * The stored time points with the sent ones applied, each action as the app reads it back: {deviceId, deviceName,
     * actions "[f1, f2]", localId}. change 3 drops the action with that localId, 2 moves or replaces it, 1 (or no
     * localId) adds it under a new id, 0 leaves it; time points left with no action are dropped.
     */
    private JsonArray sceneBody(Account a, JsonArray stored, JsonArray sent) {
        JsonArray out = stored.deepCopy();
        for (JsonElement b : sent) {
            JsonObject sentPoint = b.getAsJsonObject();
            if (!sentPoint.has("devices")) continue;
            for (JsonElement e : sentPoint.getAsJsonArray("devices")) {
                JsonObject act = e.getAsJsonObject().deepCopy();
                int change = act.has("change") ? act.remove("change").getAsInt() : 1;
                long localId = act.has("localId") ? act.get("localId").getAsLong() : 0;
                if (change == 0 && localId > 0) continue;
                if (localId > 0) for (JsonElement p : out)
                    for (java.util.Iterator<JsonElement> it = p.getAsJsonObject().getAsJsonArray("devices").iterator(); it.hasNext(); )
                        if (it.next().getAsJsonObject().get("localId").getAsLong() == localId) it.remove();
                if (change == 3) continue;
                if (change == 1 || localId <= 0) act.addProperty("localId", seq.incrementAndGet());
                List<String> frames = new ArrayList<>();
                JsonElement f = act.get("actions");
                if (f != null && f.isJsonArray()) for (JsonElement x : f.getAsJsonArray()) frames.add(x.getAsString());
                else if (f != null) for (String x : f.getAsString().replaceAll("[\\[\\]\" ]", "").split(",")) if (!x.isEmpty()) frames.add(x);
                act.addProperty("actions", "[" + String.join(", ", frames) + "]");
                String name = str(act, "deviceName");
                Device d = name != null && !name.isEmpty() ? byName(name) : devices.get(act.has("deviceId") ? act.get("deviceId").getAsLong() : 0L);
                if (d != null && bindOf(a.id, d) != null) {
                    act.addProperty("deviceId", d.id);
                    act.addProperty("deviceName", d.name);
                }
                JsonObject point = null;
                for (JsonElement p : out) if (p.getAsJsonObject().get("time").equals(sentPoint.get("time"))) point = p.getAsJsonObject();
                if (point == null) {
                    point = new JsonObject();
                    point.add("time", sentPoint.get("time"));
                    point.add("devices", new JsonArray());
                    out.add(point);
                }
                point.getAsJsonArray("devices").add(act);
            }
        }
        for (int i = out.size() - 1; i >= 0; i--) if (out.get(i).getAsJsonObject().getAsJsonArray("devices").size() == 0) out.remove(i);
        return out;
    }

    void shutdown() {
        timer.cancel();
    }

    // ---------------------------------------------------------------- routing

    void register(Map<String, Handler> routes) {
        // accounts
        routes.put("public/app/user/isUserAccount", r -> { account(r.need("account")); return null; });
        routes.put("public/app/captcha/emailRegister", r -> {
            String e = email(r, "userEmail");
            if (byEmail(e) != null) throw new Fail(1006, "account already registered");
            return sendCode(e);
        });
        routes.put("public/app/captcha/validateRegisterEmail", r -> checkEmail(email(r, "userEmail"), r.s("captchaCode")));
        routes.put("public/app/user/register", r -> {
            String e = email(r, "account");
            uuid(r.s("uuid"), e);
            if (byEmail(e) != null) throw new Fail(1006, "account already registered");
            Account a = newAccount(e, 0);
            a.pwd = password(r.need("password"), r.s("passwordConfirm"));
            return login(a);
        });
        routes.put("public/app/captcha/emailPassword", r -> sendCode(account(r.need("userEmail")).email));
        routes.put("public/app/captcha/validateEmailPassword", r -> checkEmail(account(r.need("userEmail")).email, r.s("captchaCode")));
        routes.put("public/app/user/updPassword", r -> {
            Account a = account(r.need("account"));
            uuid(r.s("uuid"), a.email);
            a.pwd = password(r.need("password"), r.s("passwordConfirm"));
            return login(a);
        });
        Handler loginCode = r -> sendCode(email(r, "userEmail"));
        routes.put("public/app/captcha/emailNewCode", loginCode);
        routes.put("public/app/captcha/emailLogin", loginCode);
        routes.put("public/app/user/emailLogin", r -> {
            String e = email(r, "account");
            checkCode(e, r.s("code"));
            Account a = byEmail(e);
            return login(a != null ? a : newAccount(e, 0));
        });
        routes.put("public/app/user/login", r -> {
            Account a = account(r.need("account"));
            if (a.pwd == null || !a.pwd.equals(r.s("password"))) throw new Fail(1003, "wrong password");
            return login(a);
        });
        routes.put("public/app/captcha/emailTourBing", r -> {
            String e = email(r, "userEmail");
            if (byEmail(e) != null) throw new Fail(1006, "account already registered");
            return sendCode(e);
        });
        routes.put("user/app/touristBind", r -> {
            Account a = user(r);
            String e = email(r, "email");
            if (byEmail(e) != null) throw new Fail(1006, "account already registered");
            checkCode(e, r.s("code"));
            a.email = e;
            a.name = e;
            a.tour = 0;
            return login(a);
        });
        routes.put("public/app/captcha/emailAmazonBing", r -> sendCode(email(r, "userEmail")));
        routes.put("public/app/user/loginByAmazon", r -> {
            String amazonId = r.s("amazonUserId");
            if (r.s("amazonToken") != null) amazonId = amazonUser(r.s("amazonToken"));
            if (amazonId == null) throw new Fail(1013, "missing amazonToken");
            for (Account a : accounts.values()) if (amazonId.equals(a.amazonId)) return login(a);
            if (r.s("email") == null) {
                JsonObject o = new JsonObject();
                o.addProperty("amazonUserId", amazonId);
                o.addProperty("emailFlag", 0);
                return o;
            }
            String e = email(r, "email");
            checkCode(e, r.s("code"));
            Account a = byEmail(e) != null ? byEmail(e) : newAccount(e, 0);
            a.amazonId = amazonId;
            return login(a);
        });
        routes.put("user/app/touristAdd", r -> {
            String identity = r.need("identity");
            for (Account a : accounts.values()) if (a.tour == 1 && identity.equals(a.identity)) return login(a);
            Account a = newAccount(null, 1);
            a.identity = identity;
            return login(a);
        });
        routes.put("user/app/getAppUser", r -> {
            Account a = user(r);
            JsonObject o = new JsonObject();
            o.addProperty("userGroup", a.id);
            o.addProperty("userMailbox", a.tour == 1 ? a.name : a.email);
            o.addProperty("userName", a.name);
            o.addProperty("userPwd", a.pwd == null ? 0 : 1);
            o.addProperty("userOta", 0);
            o.addProperty("userTourType", a.tour);
            return o;
        });
        routes.put("user/app/isEmailPassword", r -> checkEmail(account(r.need("email")).email, r.s("code")));
        routes.put("user/app/emailPassword", r -> {
            Account a = account(r.need("email"));
            String uuid = r.s("uuid");
            uuid(uuid, a.email);
            a.pwd = password(r.need("newPwd"), r.s("confirmPwd"));
            return emailUuid(a.email, uuid);
        });
        routes.put("user/app/fcm/update", r -> { user(r).fcm = r.s("fcmToken"); return null; });
        routes.put("user/app/mallDayBetterUpd", r -> { user(r); return null; });
        routes.put("user/app/out", r -> { user(r); tokens.remove(r.token); return null; });
        routes.put("user/app/outUser", r -> { deleteAccount(user(r)); return null; });
        routes.put("system/captcha/mail/app/send", r -> sendCode(email(r, "receiverEmail")));
        // voice assistants (sign-in services: a plain stand-in that records the link state)
        routes.put("alexa/app/alexaAppAuthorize", r -> {
            Account a = user(r);
            a.alexa = true; // the skill is linked once the user approves (Alexa's code exchange is not here)
            JsonObject o = new JsonObject();
            o.addProperty("alexaAppRedirectUri", r.need("redirectUri"));
            o.addProperty("code", hash(UUID.randomUUID().toString()).substring(0, 20));
            o.addProperty("state", r.s("state"));
            return o;
        });
        routes.put("google/app/appAuthorize", r -> {
            Account a = user(r);
            a.google = true;
            JsonObject o = new JsonObject();
            o.addProperty("alexaAppRedirectUri", r.base + "google/app/linked");
            o.addProperty("code", hash(UUID.randomUUID().toString()).substring(0, 20));
            o.addProperty("state", String.valueOf(a.id));
            return o;
        });
        routes.put("alexa/app/getRedirectUrl", r -> r.base + "alexa/app/link?user=" + user(r).id + "&urlType=" + r.s("urlType"));
        routes.put("alexa/app/submitCode", r -> { user(r).alexa = r.need("code") != null; return "linked"; });
        routes.put("alexa/app/unbindSkill", r -> { user(r).alexa = false; return "unlinked"; });
        routes.put("google/app/unbindAction", r -> { user(r).google = false; return "unlinked"; });
        routes.put("alexa/app/getBindStatus", r -> {
            Account a = user(r);
            JsonObject o = new JsonObject();
            o.addProperty("alexaBingStatus", a.alexa ? 1 : 0);
            o.addProperty("googleBingStatus", a.google ? 1 : 0);
            return o;
        });

        // devices
        routes.put("device/app/getDeviceMac", r -> {
            Account a = user(r);
            Device d = byMac(r.need("deviceMac"));
            if (d == null) throw new Fail(1032, "device not registered");
            JsonObject o = new JsonObject();
            o.addProperty("isBind", d.owner != 0 ? 1 : 0);
            o.addProperty("isOwn", d.owner == a.id || bindOf(a.id, d) != null ? 1 : 0);
            o.addProperty("isType", isOnline(d) ? 1 : 0);
            return o;
        });
        routes.put("device/app/confNetSecond", r -> {
            Account a = user(r);
            JsonObject model = model(r.need("devicePid"));
            String mac = r.need("deviceMAC").toLowerCase(Locale.ROOT), name = r.need("deviceName");
            Device d = byMac(mac) != null ? byMac(mac) : byName(name);
            if (d != null && d.owner != 0 && d.owner != a.id) throw new Fail(1020, "device bound to another account");
            if (d == null) {
                d = new Device();
                d.id = seq.incrementAndGet();
                devices.put(d.id, d);
            }
            d.name = name;
            d.mac = mac;
            if (r.s("deviceWlanMAC") != null) d.wlanMac = r.s("deviceWlanMAC").toLowerCase(Locale.ROOT);
            d.pid = str(model, "deviceMoldPid");
            d.typeName = r.s("deviceClass") != null ? r.s("deviceClass") : str(model, "deviceTypeName");
            d.subclass = model.get("deviceClass").getAsInt();
            d.type = model.get("deviceType").getAsInt();
            d.productKey = r.s("deviceProductKey");
            d.firmware = r.s("firmware");
            d.owner = a.id;
            if (d.authCode == null) d.authCode = String.valueOf(100000 + rnd.nextInt(900000));
            d.authCode = DeviceLink.authCode(d.name, d.authCode);
            if (bindOf(a.id, d) == null) bind(a.id, d, 0);
            JsonObject o = new JsonObject();
            o.addProperty("deviceName", d.name);
            if (isOnline(d)) {
                d.joined = true;
                o.addProperty("deviceAuthCode", d.authCode);
                o.addProperty("confNet", 1);
                o.addProperty("resultWait", 1);
            } else {
                pending.add(d.name);
                o.addProperty("confNet", 0);
                o.addProperty("resultWait", 0);
            }
            return o;
        });
        routes.put("device/app/confNetSecond/getResult", r -> {
            Account a = user(r);
            Device d = byName(r.need("deviceName"));
            if (d == null || d.owner != a.id) throw new Fail(1016, "unknown device");
            JsonObject o = new JsonObject();
            boolean ok = isOnline(d);
            if (ok) { d.joined = true; pending.remove(d.name); }
            o.addProperty("deviceName", d.name);
            o.addProperty("deviceAuthCode", ok ? d.authCode : "");
            o.addProperty("confNet", ok ? 1 : 0);
            o.addProperty("resultWait", 1);
            return o;
        });
        routes.put("device/app/resetDeviceMac", r -> {
            Account a = user(r);
            Device d = byMac(r.need("deviceMac"));
            if (d == null) return null; // never registered: no binding to clear
            if (d.owner != 0 && d.owner != a.id) throw new Fail(1020, "device bound to another account");
            unbindAll(d, a.id);
            return null;
        });
        routes.put("device/app/getDevice", r -> {
            Account a = user(r);
            JsonArray out = new JsonArray();
            JsonObject group = groups.get(r.l("groupId", 0));
            JsonArray members = group != null && group.get("user").getAsLong() == a.id ? group.getAsJsonArray("deviceIdList") : null;
            for (Bind b : binds.values()) {
                Device d = devices.get(b.dev);
                if (b.user == a.id && d != null && d.joined && (members == null || members.contains(new JsonPrimitive(String.valueOf(d.id))))) {
                    sample(d);
                    out.add(deviceBean(b, d));
                }
            }
            return out;
        });
        routes.put("device/app/updDeviceName", r -> {
            Account a = user(r);
            Bind b = myBind(a, byName(r.need("deviceName")));
            if (r.s("deviceAndroidName") != null) b.androidName = r.s("deviceAndroidName");
            if (r.s("deviceGroupName") != null) b.groupName = r.s("deviceGroupName");
            return null;
        });
        routes.put("device/app/romeDevice", r -> {
            Account a = user(r);
            for (JsonElement e : r.arr("deviceGroupIds")) removeBind(a, e.getAsLong());
            return null;
        });
        routes.put("device/app/romeGroupDevice", r -> { removeBind(user(r), r.l("deviceGroupId", 0)); return null; });
        Handler control = r -> {
            Account a = user(r);
            Device d = devices.get(r.l("deviceId", 0));
            myBind(a, d);
            if (r.s("data") != null && !r.s("data").isEmpty()) {
                if (!isOnline(d)) throw new Fail(1031, "device offline");
                relay(d.name, hex(r.s("data")));
            }
            setSwitch(d, r.i("deviceSwitchStatus", d.switchStatus), a.id);
            return null;
        };
        routes.put("device/app/controlDeviceInList", control);
        routes.put("addition/app/switchSocket", control);
        routes.put("device/app/uplodaBluetoothGroupStatus", r -> {
            Account a = user(r);
            for (JsonElement e : r.arr("deviceIds")) {
                String k = e.getAsString();
                Device d = k.matches("\\d+") ? devices.get(Long.parseLong(k)) : byName(k);
                if (d != null && bindOf(a.id, d) != null) setSwitch(d, r.i("deviceSwitchStatus", 0), a.id);
            }
            return null;
        });
        routes.put("device/app/uploadBlueToothControl", r -> {
            Account a = user(r);
            Device d = byName(r.need("deviceName"));
            if (d != null && bindOf(a.id, d) != null && r.s("on") != null) setSwitch(d, r.i("on", 0), a.id);
            return new JsonArray();
        });
        routes.put("device/app/getDeviceCert", r -> cert(r, "user" + user(r).id));
        routes.put("device/app/getDeviceCertMID", r -> { user(r); return cert(r, r.need("deviceMID")); });
        routes.put("public/app/ota/setOtaUrl", r -> {
            Account a = user(r);
            Device d = byName(r.need("deviceName"));
            myBind(a, d);
            if (!isOnline(d)) throw new Fail(1031, "device offline");
            JsonObject fw = newest("firmware", "otaDevice", r.s("otaDevice"), d.firmware, "otaNumber");
            if (fw == null) throw new Fail(1016, "no firmware for this model");
            wifiOta(d, str(fw, "otaNumber"));
            return null;
        });
        routes.put("addition/app/getSocket", r -> {
            Account a = user(r);
            Device d = byName(r.need("deviceName"));
            Bind b = myBind(a, d);
            JsonObject o = deviceBean(b, d);
            o.addProperty("deviceVersion", d.firmware);
            return o;
        });
        routes.put("switch/log/getSocketLog", r -> {
            Device d = devices.get(r.l("deviceId", 0));
            myBind(user(r), d);
            JsonArray out = new JsonArray();
            d.log.forEach(out::add);
            return out;
        });
        routes.put("addition/app/socketCirculate", r -> { socket(r).put("loop", r.body.deepCopy()); return null; });
        routes.put("addition/app/getCirculate", r -> socket(r).get("loop"));
        routes.put("addition/app/socketCountdown", r -> { socket(r).put("countdown", r.body.deepCopy()); return null; });
        routes.put("addition/app/cancelCountdown", r -> { socket(r).remove("countdown"); return null; });
        routes.put("timed/app/addTimedTasks", r -> {
            JsonObject t = r.body.deepCopy();
            t.addProperty("timedTasksId", seq.incrementAndGet());
            timed(socket(r)).add(t);
            return null;
        });
        routes.put("timed/app/delTimedTasks", r -> {
            JsonArray all = timed(socket(r)), keep = new JsonArray();
            for (JsonElement t : all) if (t.getAsJsonObject().get("timedTasksId").getAsLong() != r.l("timedTasksId", -1)) keep.add(t);
            socket(r).put("timed", keep);
            return null;
        });
        routes.put("timed/app/getTimedTasks", r -> timed(socket(r)));
        routes.put("help/custom/app/getChatList", r -> { user(r); return new JsonArray(); });

        // groups
        routes.put("group/app/addGroup", r -> {
            Account a = user(r);
            long id = r.l("groupId", 0);
            JsonObject g = id != 0 ? groups.get(id) : null;
            if (id != 0 && (g == null || g.get("user").getAsLong() != a.id)) throw new Fail(1018, "unknown group");
            if (g == null) {
                g = new JsonObject();
                id = seq.incrementAndGet();
                g.addProperty("groupId", id);
                g.addProperty("user", a.id);
                g.addProperty("groupType", r.i("groupType", 0));
                g.addProperty("groupTime", now());
                groups.put(id, g);
            }
            if (r.s("groupName") != null) g.addProperty("groupName", r.s("groupName"));
            JsonArray ids = new JsonArray();
            for (JsonElement e : r.arr("deviceIdList")) ids.add(e.getAsString());
            g.add("deviceIdList", ids);
            return id;
        });
        routes.put("group/app/delGroup", r -> {
            Account a = user(r);
            JsonObject g = groups.get(r.l("groupId", 0));
            if (g == null || g.get("user").getAsLong() != a.id) throw new Fail(1018, "unknown group");
            groups.remove(g.get("groupId").getAsLong());
            return list(groups, a.id, "user");
        });
        routes.put("group/app/groupListNew", r -> list(groups, user(r).id, "user"));

        // tap-to-run shortcuts
        routes.put("smart/tapRun/create", r -> {
            Account a = user(r);
            JsonObject t = new JsonObject();
            long id = seq.incrementAndGet();
            t.addProperty("tapToRunId", id);
            t.addProperty("user", a.id);
            t.addProperty("tapToRunName", r.s("tapToRunName"));
            t.add("tapToRunBody", r.arr("tapToRunBody"));
            tapRuns.put(id, t);
            JsonObject o = new JsonObject();
            o.addProperty("tapToRunId", id);
            return o;
        });
        routes.put("smart/tapRun/list", r -> list(tapRuns, user(r).id, "user"));
        routes.put("smart/tapRun/partByRunId", r -> {
            Account a = user(r);
            JsonArray body = new JsonArray();
            for (JsonElement e : own(tapRuns, a, r.l("tapToRunId", 0)).getAsJsonArray("tapToRunBody")) {
                JsonObject item = e.getAsJsonObject().deepCopy();
                Device d = byName(str(item, "tapToRunDeviceCode"));
                Bind b = d == null ? null : bindOf(a.id, d);
                item.addProperty("deviceNickName", b == null || b.groupName == null ? str(item, "tapToRunDeviceCode") : b.groupName);
                body.add(item);
            }
            JsonObject o = new JsonObject();
            o.add("tapToRunBody", body);
            return o;
        });
        routes.put("smart/tapRun/remove", r -> { own(tapRuns, user(r), r.l("tapToRunId", 0)); tapRuns.remove(r.l("tapToRunId", 0)); return null; });
        routes.put("smart/tapRun/update", r -> {
            JsonObject t = own(tapRuns, user(r), r.l("tapToRunId", 0));
            if (r.s("tapToRunName") != null) t.addProperty("tapToRunName", r.s("tapToRunName"));
            if (r.body.has("tapToRunBody")) t.add("tapToRunBody", r.arr("tapToRunBody"));
            return null;
        });
        routes.put("smart/tapRun/run", r -> {
            Account a = user(r);
            int targets = 0, sent = 0;
            for (JsonElement e : own(tapRuns, a, r.l("tapToRunId", 0)).getAsJsonArray("tapToRunBody")) {
                JsonObject item = e.getAsJsonObject();
                Device d = byName(str(item, "tapToRunDeviceCode"));
                targets++;
                if (d == null || bindOf(a.id, d) == null || !isOnline(d)) continue;
                for (String frame : String.valueOf(str(item, "actions")).split(",")) if (!frame.isEmpty()) relay(d.name, hex(frame));
                sent++;
            }
            if (targets > 0 && sent == 0) throw new Fail(1031, "devices offline");
            return null;
        });

        // automations
        routes.put("smart/scenes/app/create", r -> {
            Account a = user(r);
            JsonObject s = r.body.deepCopy();
            long id = seq.incrementAndGet();
            s.addProperty("smartScenesId", id);
            if (!s.has("smartScenesEnable")) s.addProperty("smartScenesEnable", 1);
            s.addProperty("user", a.id);
            s.add("smartScenesBody", sceneBody(a, new JsonArray(), r.arr("smartScenesBody")));
            scenes.put(id, s);
            return null;
        });
        routes.put("smart/scenes/app/update", r -> {
            Account a = user(r);
            long id = r.l("smartScenesId", 0);
            JsonObject old = own(scenes, a, id);
            JsonObject s = r.body.deepCopy();
            s.addProperty("smartScenesId", id);
            s.addProperty("user", a.id);
            s.add("smartScenesBody", sceneBody(a, old.has("smartScenesBody") ? old.getAsJsonArray("smartScenesBody") : new JsonArray(), r.arr("smartScenesBody")));
            scenes.put(id, s);
            return null;
        });
        routes.put("smart/scenes/app/info", r -> strip(own(scenes, user(r), r.l("smartScenesId", 0))));
        routes.put("smart/scenes/app/delete", r -> { own(scenes, user(r), r.l("smartScenesId", 0)); scenes.remove(r.l("smartScenesId", 0)); return null; });
        routes.put("smart/scenes/app/enable", r -> {
            JsonObject s = own(scenes, user(r), r.l("smartScenesId", 0));
            s.addProperty("smartScenesEnable", r.i("smartScenesEnable", 1));
            return null;
        });
        routes.put("smart/scenes/app/page", r -> {
            JsonArray all = list(scenes, user(r).id, "user");
            int page = Math.max(1, r.i("page", 1)), limit = Math.max(1, r.i("limit", 20));
            JsonObject o = new JsonObject();
            JsonArray items = new JsonArray();
            for (int i = (page - 1) * limit; i < Math.min(all.size(), page * limit); i++) items.add(all.get(i));
            o.addProperty("totalCount", all.size());
            o.addProperty("pageSize", limit);
            o.addProperty("totalPage", (all.size() + limit - 1) / limit);
            o.addProperty("currPage", page);
            o.add("list", items);
            return o;
        });

        // sharing and system messages
        routes.put("device/socket/app/startShareUser", r -> {
            Account a = user(r);
            Device d = devices.get(r.l("deviceId", 0));
            if (d == null || d.owner != a.id) throw new Fail(1016, "unknown device");
            Account to = account(r.need("shareUserMail"));
            if (to.id == a.id) throw new Fail(1021, "cannot share with yourself");
            for (Share s : shares)
                if (s.dev == d.id && s.mail.equals(to.email)) throw new Fail(s.status == 1 ? 1043 : 1044, "already shared");
            Share s = new Share();
            s.dev = d.id;
            s.owner = a.id;
            s.mail = to.email;
            s.time = now();
            JsonObject content = new JsonObject();
            content.addProperty("deviceId", d.id);
            content.addProperty("shareOwnerMail", a.email);
            content.addProperty("deviceClass", d.subclass);
            content.addProperty("deviceName", d.name);
            s.pushId = message(to.id, 1, 0, content.toString());
            shares.add(s);
            JsonObject body = new JsonObject();
            body.addProperty("pushId", s.pushId);
            body.addProperty("shareOwnerMail", a.email);
            push2(to.id, 1, body);
            return null;
        });
        routes.put("device/socket/app/shareUser", r -> {
            Account a = user(r);
            long dev = r.l("deviceId", 0);
            for (Share s : shares)
                if (s.dev == dev && s.mail.equals(a.email)) {
                    if (s.status == 0) {
                        s.status = 1;
                        s.time = now();
                        Device d = devices.get(dev);
                        if (d != null && bindOf(a.id, d) == null) bind(a.id, d, 1);
                        JsonObject m = messages.get(s.pushId);
                        if (m != null) m.addProperty("pushStatus", 3);
                    }
                    return null;
                }
            throw new Fail(1016, "no share for this device");
        });
        routes.put("device/socket/app/unShareUser", r -> {
            Account a = user(r);
            Device d = devices.get(r.l("deviceId", 0));
            if (d == null || d.owner != a.id) throw new Fail(1016, "unknown device");
            String mail = r.need("shareUserMail").toLowerCase(Locale.ROOT);
            Account to = byEmail(mail);
            shares.removeIf(s -> s.dev == d.id && s.mail.equals(mail));
            if (to != null) {
                binds.values().removeIf(b -> b.dev == d.id && b.user == to.id);
                push2(to.id, 4, new JsonObject());
            }
            return null;
        });
        routes.put("device/socket/app/getShareUsers", r -> {
            Account a = user(r);
            long dev = r.l("deviceId", 0);
            JsonArray out = new JsonArray();
            for (Share s : shares) if (s.dev == dev && s.owner == a.id) out.add(contact(s));
            return out;
        });
        routes.put("device/socket/app/getShareUsersNewly", r -> {
            Account a = user(r);
            Map<String, JsonObject> recent = new LinkedHashMap<>();
            for (int i = shares.size() - 1; i >= 0; i--)
                if (shares.get(i).owner == a.id) recent.putIfAbsent(shares.get(i).mail, contact(shares.get(i)));
            JsonArray out = new JsonArray();
            recent.values().forEach(out::add);
            return out;
        });
        routes.put("system/server/push/app/getMessages", r -> {
            Account a = user(r);
            List<JsonElement> mine = new ArrayList<>();
            for (JsonObject m : messages.values()) if (m.get("user").getAsLong() == a.id) mine.add(0, strip(m));
            return page(mine, r.i("page", 1), r.i("limit", 20));
        });
        routes.put("system/server/push/app/deleteMessage", r -> {
            Account a = user(r);
            for (JsonElement e : r.arr("pushIds")) {
                JsonObject m = messages.get(e.getAsLong());
                if (m != null && m.get("user").getAsLong() == a.id) messages.remove(e.getAsLong());
            }
            return null;
        });

        // feedback, uploads, statistics
        routes.put("feedback/multi/app/addFeedback", r -> {
            JsonObject f = r.body.deepCopy();
            f.addProperty("user", user(r).id);
            f.addProperty("time", now());
            feedback.add(f);
            CloudServer.log("feedback: " + f);
            return null;
        });
        routes.put("feedback/multi/app/addFeedbackFile", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("feedbackSrc", store(r));
            o.addProperty("feedbackSrcType", String.valueOf(r.fileName).matches("(?i).*\\.(mp4|mov|3gp|avi)$") ? 2 : 1);
            return o;
        });
        routes.put("help/multi/app/addHelpFile", r -> {
            String url = store(r);
            JsonObject o = new JsonObject();
            o.addProperty("helpSrc", url);
            int w = 0, h = 0;
            try {
                java.awt.image.BufferedImage img = javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(r.file));
                if (img != null) { w = img.getWidth(); h = img.getHeight(); }
            } catch (Exception ignored) {
            }
            o.addProperty("helpSrcWidth", w);
            o.addProperty("helpSrcHeight", h);
            o.addProperty("helpSrcType", w > 0 ? 1 : 2);
            return o;
        });
        routes.put("model/multi/app/addPatLightSrc", this::store);
        routes.put("stats/file/addConfignetLog", r -> { stat(r).addProperty("file", store(r)); return null; });
        for (String p : new String[]{"stats/device/app/deviceInteraction", "stats/device/app/deviceInteraction/bluetooth",
                "stats/device/app/devicesOwned", "stats/device/app/devicesSearch"})
            routes.put(p, r -> { stat(r); return "ok"; });
        routes.put("stats/log/add/addGeneralLog", r -> { stat(r); return null; });
        routes.put("stats/user/email/addUserEmailLog", r -> { stat(r); return null; });
        routes.put("deviceDataToApp/colorPicker/uploadPicData", r -> {
            String name = r.s("deviceName") != null ? r.s("deviceName") : r.s("topic");
            pictures.put(String.valueOf(name), store(r));
            return null;
        });
        routes.put("deviceDataToApp/colorPicker/getTvPicUrl", r -> {
            Device d = byName(r.need("deviceName"));
            myBind(user(r), d);
            String url = pictures.get(d.name);
            if (url == null) throw new Fail(1016, "no picture uploaded yet");
            JsonObject o = new JsonObject();
            o.addProperty("picUrl", url);
            return o;
        });

        // collections of light modes
        routes.put("collect/app/editCollectModel", r -> {
            Map<Integer, Integer> c = collects.computeIfAbsent(user(r).id, k -> new LinkedHashMap<>());
            int id = r.i("modelId", 0);
            if (modelById(id) == null) throw new Fail(1018, "unknown mode");
            if (c.remove(id) == null) c.put(id, -1);
            return null;
        });
        routes.put("collect/app/editCollectModelSpeed", r -> {
            Map<Integer, Integer> c = collects.computeIfAbsent(user(r).id, k -> new LinkedHashMap<>());
            if (c.containsKey(r.i("modelId", 0))) c.put(r.i("modelId", 0), r.i("modelSpeed", 0));
            return null;
        });
        routes.put("collect/app/collectModelPage", r -> {
            List<JsonElement> items = new ArrayList<>();
            int cls = r.i("collectType", 0);
            for (Map.Entry<Integer, Integer> e : collects.getOrDefault(user(r).id, Map.of()).entrySet()) {
                JsonObject m = modelById(e.getKey());
                if (m == null || (cls != 0 && m.has("modelClassId") && m.get("modelClassId").getAsInt() != cls)) continue;
                m = m.deepCopy();
                m.addProperty("modelCollect", 1);
                if (e.getValue() >= 0) m.addProperty("modelSpeed", e.getValue());
                items.add(m);
            }
            return page(items, r.i("page", 1), r.i("limit", 20));
        });
        routes.put("collect/app/collectModelTable", r -> {
            Set<Integer> classes = new LinkedHashSet<>();
            for (Integer id : collects.getOrDefault(user(r).id, Map.of()).keySet()) {
                JsonObject m = modelById(id);
                if (m != null && m.has("modelClassId")) classes.add(m.get("modelClassId").getAsInt());
            }
            JsonArray out = new JsonArray();
            for (JsonElement c : catalog("model/multi/app/getModelClass"))
                if (classes.contains(c.getAsJsonObject().get("modelClassId").getAsInt())) out.add(c);
            return out;
        });
        routes.put("model/multi/app/getPatLight", r ->
                patLights.getOrDefault(r.s("patLightPid") + "/" + r.s("patLightMac"), catalog("model/multi/app/getPatLight")));
        routes.put("model/multi/app/operatePatLight", r -> {
            patLights.put(r.s("patLightPid") + "/" + r.s("patLightMac"), r.arr("patLightList"));
            return null;
        });

        // humiture meters
        humiture(routes);

        // curated lists served as given (stubs/data/cloud.json)
        routes.put("devicemold/multi/app/getAppDevice", r -> catalog("deviceModels"));
        routes.put("ad/multi/app/getAppAd", r -> filter(catalog("ads"), "adPlace", r.s("type")));
        routes.put("ad/multi/app/getAppDeviceAd", r -> first(filter(catalog("deviceAds"), "deviceAdMold", r.s("deviceAdMold"))));
        routes.put("model/multi/app/getAppInit", r -> {
            JsonObject o = obj("appInit").deepCopy();
            o.add("adQoList", filter(catalog("ads"), "adPlace", "1"));
            o.add("urlLanguageQo", obj("privacy"));
            JsonObject u = obj("appUpdate"); // the newest release, offered to apps that run an older version
            if (u.size() > 0 && r.appVersion != null && compare(str(u, "appVersion"), r.appVersion) > 0) {
                JsonObject q = u.deepCopy();
                q.addProperty("versionSame", 0);
                o.add("appUpdateQo", q);
            }
            return o;
        });
        routes.put("model/multi/app/getUrlLanguage", r -> obj("privacy"));
        routes.put("mall/multi/app/getMallInit", r -> obj("mallInit"));
        routes.put("mall/multi/app/getMallBanners", r -> catalog("mallBanners"));
        routes.put("mall/multi/app/addViewLogHomepage", r -> { stat(r); return null; });
        routes.put("model/multi/app/getDeviceIp", r -> {
            JsonObject o = obj("location").deepCopy();
            o.addProperty("ip", r.remote);
            return o;
        });
        routes.put("public/app/update/checkUpdate", r -> {
            JsonObject u = obj("appUpdate");
            return u.size() > 0 && compare(str(u, "appVersion"), r.s("appVersion")) > 0 ? u : null;
        });
        routes.put("system/app/rssithreshold/get", r -> obj("rssi"));
        routes.put("system/app/rssithreshold/getByPid", r -> {
            JsonObject o = first(filter(catalog("rssiByPid"), "devicePid", r.s("devicePid")));
            return o != null ? o : obj("rssi");
        });
        routes.put("public/app/ota/getOTA", r -> image(newest("firmware", "otaDevice", r.s("otaDevice"), r.s("otaNumber"), "otaNumber")));
        routes.put("public/app/ota/getTvColorFinderOTA", r -> image(newest("hardwareFirmware", "otaDevice", r.s("otaDevice"), r.s("otaNumber"), "otaNumber")));
        routes.put("system/app/otaUpdate/checkOtaUpdate", r -> orNoUpdate(newest("otaUpdates", "pid", r.s("pid"), r.s("otaVersion"), "otaVersion")));
        routes.put("system/app/otaUpdate/checkTvColorFinderOtaUpdate", r -> orNoUpdate(newest("tvColorFinderOtaUpdates", "pid", r.s("pid"), r.s("otaVersion"), "otaVersion")));
        routes.put("help/multi/app/getPage", r -> helpPage());
        routes.put("help/multi/app/getHelpTitle", r -> helpTitles(r));
        routes.put("help/multi/app/getAnswerById", r -> helpAnswer(h -> h.get("helpId").getAsInt() == r.i("helpId", -1)));
        routes.put("help/multi/app/getAnswerCode", r -> helpAnswer(h -> has(h.getAsJsonArray("helpCodes"), r.s("helpCodeCode"))));
        routes.put("help/multi/app/goodSupport", r -> {
            JsonObject h = help(x -> x.get("helpId").getAsInt() == r.i("helpId", -1));
            String k = r.i("goodSupport", 1) == 1 ? "good" : "bad";
            h.addProperty(k, (h.has(k) ? h.get(k).getAsInt() : 0) + 1);
            return null;
        });
        routes.put("help/multi/app/getWantAskList", r -> wantAsk());
        routes.put("fullcolor/multi/app/getFullColorClassList", r -> catalog("fullcolor/multi/app/getFullColorClassList"));
        routes.put("fullcolor/multi/app/getFullColorList", r -> filter(catalog("fullcolor/multi/app/getFullColorList"), "fullColorClassId", r.s("fullColorClass")));
        routes.put("rhythm/multi/app/getRhythmCurtainClass", r -> catalog("rhythm/multi/app/getRhythmCurtainClass"));
        // rhythm class 0 (no class chosen, the first rhythm screen) lists every class
        routes.put("rhythm/multi/app/getRhythmCurtainList", r -> filter(catalog("rhythm/multi/app/getRhythmCurtainList"), "rhythmCurtainClass", "0".equals(r.s("rhythmClass")) ? null : r.s("rhythmClass")));
        routes.put("gallery/multi/app/getGalleryClass", r -> catalog("gallery/multi/app/getGalleryClass"));
        routes.put("gallery/multi/app/getGalleryPage", r -> {
            JsonArray all = filter(catalog("gallery/multi/app/getGalleryPage"), "galleryClassId", r.s("galleryClassId"));
            int page = Math.max(1, r.i("page", 1)), limit = Math.max(1, r.i("limit", 20));
            JsonObject o = new JsonObject();
            JsonArray items = new JsonArray();
            for (int i = (page - 1) * limit; i < Math.min(all.size(), page * limit); i++) items.add(all.get(i));
            o.addProperty("totalPage", (all.size() + limit - 1) / limit);
            o.addProperty("currPage", page);
            o.add("list", items);
            return o;
        });
        for (String p : new String[]{"model/multi/app/getModelClass", "model/multi/app/getDiyModelNewEdition", "model/multi/app/getDiyModel"})
            routes.put(p, r -> catalog(p));
        routes.put("model/multi/app/getRhythmModel", r -> obj("model/multi/app/getRhythmModel"));
        for (String p : new String[]{"model/multi/app/getNewModelPage", "model/multi/app/getModelNewEditionPage"})
            routes.put(p, r -> {
                List<JsonElement> items = new ArrayList<>();
                Set<Integer> mine = r.token != null && tokens.containsKey(r.token) ? collects.getOrDefault(tokens.get(r.token), Map.of()).keySet() : Set.of();
                for (JsonElement e : filter(catalog("modes"), "modelClassId", r.s("modelClassId"))) {
                    JsonObject m = e.getAsJsonObject().deepCopy();
                    m.addProperty("modelCollect", mine.contains(m.get("modelId").getAsInt()) ? 1 : 0);
                    items.add(m);
                }
                return page(items, r.i("page", 1), r.i("limit", 1000));
            });
        routes.put("model/multi/app/getModelClassicsPage", r -> {
            List<JsonElement> items = new ArrayList<>();
            catalog("classics").forEach(items::add);
            return page(items, r.i("page", 1), r.i("limit", 20));
        });
    }

    // ---------------------------------------------------------------- humiture meters

    private void humiture(Map<String, Handler> routes) {
        routes.put("sensor/humiture/app/settings/data", r -> settings(r));
        routes.put("sensor/humiture/app/device/fastData", r -> settings(r));
        routes.put("sensor/humiture/app/device/homepage/data", r -> homeBean(meter(r)));
        routes.put("sensor/humiture/app/homepage/data", r -> {
            Account a = user(r);
            Device first = null;
            for (Bind b : binds.values()) {
                Device d = devices.get(b.dev);
                if (b.user != a.id || d == null || d.subclass != 43 || !d.joined) continue;
                sample(d);
                if (first == null) first = d;
                if (settings(d).get("deviceHomeDisplay").getAsInt() == 1) return homeBean(d);
            }
            return first == null ? null : homeBean(first);
        });
        routes.put("sensor/humiture/app/history/day", r -> {
            Device d = meter(r);
            Calendar c = Calendar.getInstance();
            String t = r.s("time");
            boolean recent = r.i("current", 1) == 1 || t == null;
            if (!recent && t != null) c.setTime(parse(t.length() > 10 ? t.substring(0, 10) : t, "yyyy-MM-dd"));
            if (recent) c.add(Calendar.HOUR_OF_DAY, -24);
            else { c.set(Calendar.HOUR_OF_DAY, 0); }
            int step = r.i("current", 1) == 1 ? 5 : 60; // the meter page's last day: a value every 5 minutes, 289 in all
            c.set(Calendar.MINUTE, c.get(Calendar.MINUTE) / step * step);
            c.set(Calendar.SECOND, 0);
            c.set(Calendar.MILLISECOND, 0);
            StringBuilder temps = new StringBuilder(), humis = new StringBuilder();
            for (int h = 0; h <= 1440 / step; h++) {
                long from = c.getTimeInMillis();
                c.add(Calendar.MINUTE, step);
                long[] avg = stat(d, from, c.getTimeInMillis())[2];
                temps.append(h == 0 ? "" : ",").append(avg[0]);
                humis.append(h == 0 ? "" : ",").append(avg[1]);
            }
            JsonObject o = new JsonObject();
            o.addProperty("temps", temps.toString());
            o.addProperty("humis", humis.toString());
            return o;
        });
        routes.put("sensor/humiture/app/history/month", r -> {
            Device d = meter(r);
            Calendar c = Calendar.getInstance();
            c.setTime(parse(r.need("time"), "yyyy-MM"));
            return maxMin(d, c, Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
        });
        routes.put("sensor/humiture/app/history/year", r -> {
            Device d = meter(r);
            Calendar c = Calendar.getInstance();
            c.setTime(parse(r.need("time"), "yyyy"));
            return maxMin(d, c, Calendar.MONTH, 12);
        });
        routes.put("sensor/humiture/app/report/timezone", r -> { settings(meter(r)).addProperty("timezone", r.i("timezone", 0)); return null; });
        routes.put("sensor/humiture/app/settings/collect/mode", r -> set(r, "deviceCollectMode", "mode", "deviceCollectModeValue", "value"));
        routes.put("sensor/humiture/app/settings/confirmOTA", r -> {
            settings(meter(r)).addProperty("firmwareConfirmed", r.s("firmwareVersionNew")); // the red dot goes out for it
            return null;
        });
        routes.put("sensor/humiture/app/settings/temperature/display", r -> set(r, "deviceTempDisplayType", "display"));
        routes.put("sensor/humiture/app/settings/warn/humidity", r -> set(r, "deviceHumiWarn", "mode", "deviceHumiWarnValue", "value"));
        routes.put("sensor/humiture/app/settings/warn/temperature", r -> set(r, "deviceTempWarn", "mode", "deviceTempWarnValue", "value"));
        routes.put("sensor/humiture/v2.0/app/settings/warn/battery", r -> set(r, "deviceBaerttyWarn", "mode", "deviceBaerttyWarnValue", "value"));
        routes.put("sensor/humiture/v2.0/app/settings/warn/humidity", r -> set(r, "deviceHumiWarn", "mode", "deviceHumiWarnValue", "value",
                "deviceHumiWarnMaxValue", "maxValue", "deviceHumiWarnMinValue", "minValue"));
        routes.put("sensor/humiture/v2.0/app/settings/warn/temperature", r -> set(r, "deviceTempWarn", "mode", "deviceTempWarnValue", "value",
                "deviceTempWarnMaxValue", "maxValue", "deviceTempWarnMinValue", "minValue"));
        routes.put("sensor/humiture/v2.0/app/settings/difference", r -> set(r, "deviceHumiDifference", "valueH", "deviceTempDifference", "valueT"));
        routes.put("sensor/humiture/app/settings/homepage/display", r -> {
            Account a = user(r);
            Device d = meter(r);
            int display = r.i("display", 1);
            JsonObject o = new JsonObject();
            for (Bind b : binds.values()) {
                Device other = devices.get(b.dev);
                if (b.user != a.id || other == null || other == d || other.subclass != 43) continue;
                if (display == 1 && settings(other).get("deviceHomeDisplay").getAsInt() == 1) {
                    if (r.i("confirm", 1) != 1) {
                        o.addProperty("deviceNickName", b.groupName != null ? b.groupName : other.name);
                        o.addProperty("otherOnDisplay", 1);
                        return o;
                    }
                    settings(other).addProperty("deviceHomeDisplay", 0);
                }
            }
            settings(d).addProperty("deviceHomeDisplay", display);
            o.addProperty("otherOnDisplay", 0);
            return o;
        });
        routes.put("sensor/humiture/v2.0/app/export/email/verify", r -> {
            Account a = user(r);
            String e = email(r, "receiverEmail");
            checkCode(e, r.s("captcha"));
            a.exportEmails.add(e);
            return null;
        });
        routes.put("sensor/humiture/v2.0/app/export/email/verifyed/list", r -> {
            JsonArray out = new JsonArray();
            user(r).exportEmails.forEach(out::add);
            return out;
        });
        routes.put("sensor/humiture/v2.0/app/export/email/verifyed/delete", r -> {
            user(r).exportEmails.remove(r.need("receiverEmail").toLowerCase(Locale.ROOT));
            return null;
        });
        routes.put("sensor/humiture/v2.0/app/export/email", r -> {
            Account a = user(r);
            Device d = meter(r);
            JsonArray to = r.arr("receiverEmails");
            for (JsonElement e : to) {
                String mail = e.getAsString().toLowerCase(Locale.ROOT);
                if (!a.exportEmails.contains(mail) && !mail.equals(a.email)) throw new Fail(1004, "address not verified");
            }
            long from = bound(r.s("timeStart"), false, 0), till = bound(r.s("timeEnd"), true, Long.MAX_VALUE);
            JsonObject o = new JsonObject();
            long wait = d.lastExport + 60_000L - System.currentTimeMillis();
            o.addProperty("exportEnable", wait > 0 ? 0 : 1);
            o.addProperty("exportTime", wait > 0 ? (wait + 999) / 1000 : 0);
            if (wait > 0) return o;
            d.lastExport = System.currentTimeMillis();
            StringBuilder csv = new StringBuilder("time,temperature,humidity,battery\n");
            int rows = 0;
            for (long[] x : d.readings) if (x[0] >= from && x[0] <= till) {
                csv.append(fmt(x[0])).append(',').append(x[1]).append(',').append(x[2]).append(',').append(x[3]).append('\n');
                rows++;
            }
            String name = "export_" + d.name + "_" + d.lastExport + ".csv";
            CloudServer.FILES.put(name, csv.toString().getBytes(StandardCharsets.UTF_8));
            CloudServer.log("export of " + d.name + " for " + to + " (no mail sent): " + CloudServer.baseUrl() + "files/" + name);
            JsonObject sent = new JsonObject();
            sent.addProperty("deviceName", d.name);
            sent.add("receiverEmails", to);
            sent.addProperty("from", fmt(from));
            sent.addProperty("till", fmt(till));
            sent.addProperty("rows", rows);
            exports.add(sent);
            settings(d).addProperty("lastExport", now());
            return o;
        });
        routes.put("sensor/humiture/v2.0/app/export/lastTime", r -> {
            JsonObject o = new JsonObject();
            JsonElement t = settings(meter(r)).get("lastExport");
            o.addProperty("exportTTime", t == null ? "" : t.getAsString());
            return o;
        });
    }

    /** Per-plug records kept for the plug routes (loop task, countdown, timed tasks). */
    private Map<String, JsonElement> socket(Req r) {
        Device d = r.s("deviceId") != null ? devices.get(r.l("deviceId", 0)) : byName(r.s("deviceName"));
        myBind(user(r), d);
        return d.plug;
    }

    private static JsonArray timed(Map<String, JsonElement> plug) {
        return plug.computeIfAbsent("timed", k -> new JsonArray()).getAsJsonArray();
    }

    private Device meter(Req r) {
        Device d = byName(r.need("deviceName"));
        myBind(user(r), d);
        sample(d);
        return d;
    }

    /**
     * An online meter uploads its current reading (kept when it changed or a minute passed). A model that supports
     * data calibration uploads humidity in tenths of a percent (as the app reads it); the device stand-in holds whole percent.
     * Such a meter adds its saved offsets (tenths of a degree and of a percent) to what it uploads.
     */
    private void sample(Device d) {
        int[] v = d.subclass == 43 ? DeviceLink.reading(d.name) : null;
        if (v == null) return;
        if (model(d.pid).get("deviceSupportDataCalibrate").getAsInt() == 1) {
            v[0] += settings(d).get("deviceTempDifference").getAsInt();
            v[1] = v[1] * 10 + settings(d).get("deviceHumiDifference").getAsInt();
        }
        long[] last = d.readings.isEmpty() ? null : d.readings.get(d.readings.size() - 1);
        if (last != null && last[1] == v[0] && last[2] == v[1] && last[3] == v[2] && System.currentTimeMillis() - last[0] < 60_000L) return;
        humitureReport(d.name, v[0], v[1], v[2]);
    }

    private JsonObject settings(Req r) {
        Device d = meter(r);
        JsonObject o = settings(d).deepCopy();
        long[] last = d.readings.isEmpty() ? null : d.readings.get(d.readings.size() - 1);
        o.addProperty("deviceId", d.id);
        o.addProperty("firmwareVersion", d.firmware == null ? "" : d.firmware); // "" when no version was reported
        o.addProperty("temp", last == null ? NONE : last[1]);
        o.addProperty("humi", last == null ? NONE : last[2]);
        JsonObject fw = newest("firmware", "deviceMoldPid", d.pid, d.firmware, "otaNumber");
        o.addProperty("firmwareVersionNew", fw == null ? o.get("firmwareVersion").getAsString() : str(fw, "otaNumber"));
        // the red dot: newer firmware is listed for the meter's model and version, and its update was not confirmed yet
        o.addProperty("firmwareRedDot", fw != null && !str(fw, "otaNumber").equals(str(o, "firmwareConfirmed")) ? 1 : 0);
        return o;
    }

    JsonObject settings(Device d) {
        if (d.settings == null) {
            d.settings = obj("humitureDefaults").deepCopy();
            d.settings.addProperty("deviceHomeDisplay", 0);
            d.readings.addAll(0, HumitureHistory.logged(d.pid));
        }
        return d.settings;
    }

    private Object set(Req r, String... pairs) {
        JsonObject s = settings(meter(r));
        for (int i = 0; i < pairs.length; i += 2) {
            String v = r.s(pairs[i + 1]);
            if (v == null) continue;
            if (v.matches("-?\\d+(\\.0+)?")) s.addProperty(pairs[i], (long) Double.parseDouble(v));
            else s.addProperty(pairs[i], v);
        }
        return null;
    }

    private JsonObject homeBean(Device d) {
        long[] last = d.readings.isEmpty() ? null : d.readings.get(d.readings.size() - 1);
        JsonObject s = settings(d), o = new JsonObject();
        o.addProperty("deviceName", d.name);
        o.addProperty("temp", String.valueOf(last == null ? NONE : last[1]));
        o.addProperty("humi", String.valueOf(last == null ? NONE : last[2]));
        o.addProperty("battery", last == null ? 0 : last[3]);
        o.addProperty("time", last == null ? "" : fmt(last[0]));
        o.addProperty("type", s.get("deviceTempDisplayType").getAsInt());
        o.addProperty("online", isOnline(d) ? 1 : 0);
        for (String k : new String[]{"deviceBaerttyWarn", "deviceBaerttyWarnValue", "deviceHumiDifference", "deviceTempDifference"})
            o.add(k, s.get(k));
        return o;
    }

    /** {max, min, avg} of {temp, humi} over [from, till); NONE where there is no reading. */
    private long[][] stat(Device d, long from, long till) {
        long[][] out = {{NONE, NONE}, {NONE, NONE}, {NONE, NONE}};
        long n = 0, st = 0, sh = 0;
        for (long[] x : d.readings) {
            if (x[0] < from || x[0] >= till) continue;
            out[0][0] = n == 0 ? x[1] : Math.max(out[0][0], x[1]);
            out[0][1] = n == 0 ? x[2] : Math.max(out[0][1], x[2]);
            out[1][0] = n == 0 ? x[1] : Math.min(out[1][0], x[1]);
            out[1][1] = n == 0 ? x[2] : Math.min(out[1][1], x[2]);
            st += x[1];
            sh += x[2];
            n++;
        }
        if (n > 0) out[2] = new long[]{Math.round((double) st / n), Math.round((double) sh / n)};
        return out;
    }

    private JsonObject maxMin(Device d, Calendar c, int field, int count) {
        StringBuilder[] sb = {new StringBuilder(), new StringBuilder(), new StringBuilder(), new StringBuilder()};
        boolean any = false;
        for (int i = 0; i < count; i++) {
            long from = c.getTimeInMillis();
            c.add(field, 1);
            long[][] s = stat(d, from, c.getTimeInMillis());
            any |= s[0][0] != NONE;
            long[] v = {s[0][0], s[1][0], s[0][1], s[1][1]};
            for (int k = 0; k < 4; k++) sb[k].append(i == 0 ? "" : ",").append(v[k]);
        }
        JsonObject o = new JsonObject();
        String[] keys = {"tempsMax", "tempsMin", "humisMax", "humisMin"};
        for (int k = 0; k < 4; k++) o.addProperty(keys[k], any ? sb[k].toString() : "");
        return o;
    }

    // ---------------------------------------------------------------- hooks used by CloudServer/CloudSocket

    void deviceOnline(String cloudName, boolean on) {
        synchronized (CloudServer.LOCK) {
            if (on) hooked.add(cloudName);
            else hooked.remove(cloudName);
            check(cloudName);
        }
    }

    /** Pushes a change of a device's reachability (desired.type 4) and finishes a provisioning that waited for it (type 9). */
    private void check(String cloudName) {
        Device d = byName(cloudName);
        boolean on = isOnline(d);
        Boolean before = seen.put(cloudName, on);
        if (d == null || (before != null && before == on)) return;
        CloudServer.log("device " + cloudName + (on ? " online" : " offline"));
        CloudSocket s = CloudServer.socket();
        if (on && pending.remove(cloudName) && d.owner != 0) {
            d.joined = true;
            JsonObject nine = new JsonObject();
            nine.addProperty("deviceName", d.name);
            nine.addProperty("deviceAuthCode", d.authCode);
            nine.addProperty("confNet", 1);
            if (s != null) s.pushToUser(d.owner, code2(9, nine));
        }
        if (s != null && before != null) for (long u : usersOf(cloudName)) s.pushToUser(u, desired(cloudName, 4, on ? "1" : "0", null));
    }

    /** Sends a frame to the device stand-in and pushes its answers to the apps subscribed to it. */
    void relay(String cloudName, byte[] frame) {
        for (byte[] answer : DeviceLink.send(cloudName, frame)) deviceReport(cloudName, answer);
    }

    void deviceReport(String cloudName, byte[] frame) {
        CloudSocket s = CloudServer.socket();
        if (s != null) s.pushToSubscribers(cloudName, desired(cloudName, 2, hexOf(frame), null));
    }

    void humitureReport(String cloudName, int temp, int humi, int battery) {
        JsonObject msg = new JsonObject();
        List<Long> users;
        synchronized (CloudServer.LOCK) {
            Device d = byName(cloudName);
            if (d == null) return;
            d.readings.add(new long[]{System.currentTimeMillis(), temp, humi, battery});
            JsonObject data = new JsonObject();
            data.addProperty("temp", temp);
            data.addProperty("humi", humi);
            data.addProperty("battery", battery);
            data.addProperty("deviceTempDisplayType", settings(d).get("deviceTempDisplayType").getAsInt());
            data.addProperty("deviceName", cloudName);
            msg.addProperty("code", 1046);
            msg.add("data", data);
            users = usersOf(cloudName);
        }
        CloudSocket s = CloudServer.socket();
        if (s != null) for (long u : users) s.pushToUser(u, msg);
    }

    /** Whether this account may send to/subscribe to the device: 0 yes, else the WebSocket error code. */
    int access(long user, String cloudName) {
        Device d = byName(cloudName);
        if (d == null || !d.joined) return 702;
        return bindOf(user, d) != null ? 0 : 1020;
    }

    boolean isOnline(Device d) {
        return d != null && (hooked.contains(d.name) || DeviceLink.online(d.name));
    }

    boolean isOnline(String cloudName) {
        return isOnline(byName(cloudName));
    }

    String userName(long id) {
        Account a = accounts.get(id);
        return a == null ? "" : a.name;
    }

    Long tokenUser(String token) {
        return token == null ? null : tokens.get(token);
    }

    String lastCode(String email) {
        return email == null ? null : lastCodes.get(email.trim().toLowerCase(Locale.ROOT));
    }

    JsonArray wantAsk() {
        JsonArray out = new JsonArray();
        for (JsonElement e : catalog("help")) {
            JsonObject h = e.getAsJsonObject();
            if (!h.has("wantAsk") || !h.get("wantAsk").getAsBoolean()) continue;
            JsonObject p = new JsonObject();
            p.add("help_id", h.get("helpId"));
            p.add("help_problem_value", h.get("helpProblem"));
            out.add(p);
        }
        return out;
    }

    /** Plain support answer: the answer of a help article whose question shares words with the text, else the data file's reply. */
    String supportReply(String text) {
        String best = null;
        int score = 1;
        Set<String> words = new LinkedHashSet<>(List.of(String.valueOf(text).toLowerCase(Locale.ROOT).split("\\W+")));
        for (JsonElement e : catalog("help")) {
            JsonObject h = e.getAsJsonObject();
            int s = 0;
            for (String w : str(h, "helpProblem").toLowerCase(Locale.ROOT).split("\\W+")) if (w.length() > 3 && words.contains(w)) s++;
            if (s > score || (s == score && best == null && s > 1)) { score = s; best = str(h, "helpAnswer").replaceAll("<[^>]+>", " ").trim(); }
        }
        return best != null ? best : data().has("supportReply") ? data().get("supportReply").getAsString() : "Thanks, support received your message.";
    }

    // ---------------------------------------------------------------- helpers

    private Account user(Req r) {
        Long id = tokenUser(r.token);
        Account a = id == null ? null : accounts.get(id);
        if (a == null) throw new Fail(401, "token invalid");
        return a;
    }

    private Account byEmail(String e) {
        if (e == null) return null;
        e = e.trim().toLowerCase(Locale.ROOT);
        for (Account a : accounts.values()) if (e.equals(a.email) || (a.tour == 1 && e.equals(a.name))) return a;
        return null;
    }

    private Account account(String e) {
        Account a = byEmail(e);
        if (a == null) throw new Fail(1002, "account not registered");
        return a;
    }

    private static String email(Req r, String k) {
        String e = r.need(k).toLowerCase(Locale.ROOT);
        if (!e.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Fail(1009, "bad email address");
        return e;
    }

    private Account newAccount(String email, int tour) {
        Account a = new Account();
        a.id = seq.incrementAndGet();
        a.tour = tour;
        a.email = email;
        a.name = email != null ? email : "guest" + a.id;
        accounts.put(a.id, a);
        return a;
    }

    private JsonObject login(Account a) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, a.id);
        JsonObject o = new JsonObject();
        o.addProperty("amazonUserId", a.amazonId);
        o.addProperty("emailFlag", a.email != null ? 1 : 0);
        o.addProperty("userGroup", a.id);
        o.addProperty("userMailbox", a.tour == 1 ? a.name : a.email);
        o.addProperty("userName", a.name);
        o.addProperty("userToken", token);
        o.addProperty("userTourType", a.tour);
        return o;
    }

    private static String password(String pwd, String confirm) {
        if (confirm != null && !confirm.equals(pwd)) throw new Fail(1008, "passwords differ");
        return pwd;
    }

    private Object sendCode(String email) {
        String code = String.format(Locale.ROOT, "%06d", rnd.nextInt(1_000_000));
        codes.put(email, new String[]{code, String.valueOf(System.currentTimeMillis() + CloudServer.codeMillis)});
        lastCodes.put(email, code);
        // The code only goes to the log and to lastCode here, and no mail is sent; the service
        // this imitates mails the code to the address.
        CloudServer.log("email code for " + email + ": " + code);
        return null;
    }

    private void checkCode(String email, String code) {
        String[] c = codes.get(email);
        if (c == null || code == null || !c[0].equals(code.trim())) throw new Fail(1004, "wrong verification code");
        if (Long.parseLong(c[1]) < System.currentTimeMillis()) throw new Fail(1005, "verification code expired");
        codes.remove(email);
    }

    private JsonObject checkEmail(String email, String code) {
        checkCode(email, code);
        String uuid = UUID.randomUUID().toString();
        uuids.put(uuid, email);
        return emailUuid(email, uuid);
    }

    private static JsonObject emailUuid(String email, String uuid) {
        JsonObject o = new JsonObject();
        o.addProperty("email", email);
        o.addProperty("uuid", uuid);
        return o;
    }

    private void uuid(String uuid, String email) {
        if (uuid == null || !email.equalsIgnoreCase(uuids.get(uuid))) throw new Fail(1004, "verification expired, ask for a new code");
    }

    private void deleteAccount(Account a) {
        for (Device d : new ArrayList<>(devices.values())) if (d.owner == a.id) unbindAll(d, a.id);
        binds.values().removeIf(b -> b.user == a.id);
        shares.removeIf(s -> s.owner == a.id || s.mail.equals(a.email));
        Predicate<JsonObject> mine = o -> o.get("user").getAsLong() == a.id;
        groups.values().removeIf(mine);
        tapRuns.values().removeIf(mine);
        scenes.values().removeIf(mine);
        messages.values().removeIf(mine);
        tokens.values().removeIf(id -> id == a.id);
        collects.remove(a.id);
        accounts.remove(a.id);
    }

    Device byName(String name) {
        if (name == null) return null;
        for (Device d : devices.values()) if (name.equals(d.name)) return d;
        return null;
    }

    private Device byMac(String mac) {
        if (mac == null) return null;
        for (Device d : devices.values()) if (mac.equalsIgnoreCase(d.mac) || mac.equalsIgnoreCase(d.wlanMac)) return d;
        return null;
    }

    private Bind bindOf(long user, Device d) {
        for (Bind b : binds.values()) if (b.user == user && b.dev == d.id) return b;
        return null;
    }

    private Bind myBind(Account a, Device d) {
        Bind b = d == null ? null : bindOf(a.id, d);
        if (b == null) throw new Fail(1016, "unknown device");
        return b;
    }

    private void bind(long user, Device d, int share) {
        Bind b = new Bind();
        b.id = seq.incrementAndGet();
        b.dev = d.id;
        b.user = user;
        b.share = share;
        binds.put(b.id, b);
    }

    private List<Long> usersOf(String cloudName) {
        List<Long> out = new ArrayList<>();
        Device d = byName(cloudName);
        if (d != null) for (Bind b : binds.values()) if (b.dev == d.id) out.add(b.user);
        return out;
    }

    private void removeBind(Account a, long bindId) {
        Bind b = binds.get(bindId);
        if (b == null || b.user != a.id) throw new Fail(1016, "unknown device");
        Device d = devices.get(b.dev);
        if (d != null && d.owner == a.id) unbindAll(d, a.id);
        else {
            binds.remove(bindId);
            if (d != null) shares.removeIf(s -> s.dev == d.id && s.mail.equals(a.email));
        }
    }

    /** The owner gives the device up: every binding and share goes, the other users are told. */
    private void unbindAll(Device d, long by) {
        JsonObject body = new JsonObject();
        body.addProperty("deviceName", d.name);
        CloudSocket s = CloudServer.socket();
        for (Bind b : new ArrayList<>(binds.values()))
            if (b.dev == d.id) {
                binds.remove(b.id);
                if (b.user != by && s != null) s.pushToUser(b.user, code2(7, body));
            }
        shares.removeIf(x -> x.dev == d.id);
        d.owner = 0;
        d.joined = false;
        pending.remove(d.name);
    }

    private void setSwitch(Device d, int status, long by) {
        d.switchStatus = status;
        JsonObject entry = new JsonObject();
        entry.addProperty("logContent", status);
        entry.addProperty("logSocketId", d.id);
        entry.addProperty("logUploadTime", now());
        d.log.add(entry);
        JsonObject body = new JsonObject();
        body.addProperty("deviceName", d.name);
        body.addProperty("switch", status);
        CloudSocket s = CloudServer.socket();
        if (s != null) for (long u : usersOf(d.name)) if (u != by) s.pushToUser(u, code2(0, body));
    }

    private JsonObject deviceBean(Bind b, Device d) {
        JsonObject o = new JsonObject();
        long[] last = d.readings.isEmpty() ? null : d.readings.get(d.readings.size() - 1);
        o.addProperty("deviceId", d.id);
        o.addProperty("deviceName", d.name);
        o.addProperty("deviceMac", d.mac);
        o.addProperty("deviceWlanMac", d.wlanMac);
        o.addProperty("deviceMoldPid", d.pid);
        o.addProperty("deviceClass", d.typeName);
        o.addProperty("deviceSubclass", d.subclass);
        o.addProperty("deviceType", d.type);
        o.addProperty("deviceAuthCode", d.authCode);
        o.addProperty("deviceSwitchStatus", d.switchStatus);
        o.addProperty("deviceState", isOnline(d) ? 1 : 0);
        o.addProperty("deviceShare", b.share);
        o.addProperty("deviceGroupId", b.id);
        o.addProperty("deviceGroupName", b.groupName);
        o.addProperty("deviceAndroidName", b.androidName);
        o.addProperty("deviceGroupGroup", b.user);
        Account a = accounts.get(b.user);
        o.addProperty("deviceAlexa", a != null && a.alexa ? 1 : 0);
        o.addProperty("deviceGoogle", a != null && a.google ? 1 : 0);
        if (d.subclass == 43) {
            o.addProperty("deviceTemp", String.valueOf(last == null ? NONE : last[1]));
            o.addProperty("deviceHumi", String.valueOf(last == null ? NONE : last[2]));
            o.addProperty("deviceBatt", String.valueOf(last == null ? 0 : last[3]));
            o.addProperty("deviceTempDisplayType", settings(d).get("deviceTempDisplayType").getAsInt());
        }
        return o;
    }

    private JsonObject cert(Req r, String mid) {
        String name = "cert_" + mid.replaceAll("[^A-Za-z0-9_-]", "_") + ".pem";
        byte[] b = CloudServer.FILES.get(name);
        if (b == null) {
            byte[] key = new byte[96];
            rnd.nextBytes(key);
            // A placeholder PEM that holds base64 text and random bytes, not a parsable
            // certificate; the service this imitates hands out a real device certificate.
            b = ("-----BEGIN CERTIFICATE-----\n" + java.util.Base64.getMimeEncoder().encodeToString(
                    ("stand-in device certificate for " + mid + " issued " + now() + "\n").getBytes(StandardCharsets.UTF_8))
                    + "\n" + java.util.Base64.getMimeEncoder().encodeToString(key) + "\n-----END CERTIFICATE-----\n").getBytes(StandardCharsets.UTF_8);
            CloudServer.FILES.put(name, b);
        }
        JsonObject o = new JsonObject();
        o.addProperty("deviceCertUrl", r.base + "files/" + name);
        o.addProperty("deviceCertMd5", md5(b));
        return o;
    }

    /** Wi-Fi firmware update: tells the device, then pushes progress (type 11) the way the app reads it. */
    private void wifiOta(Device d, String version) {
        DeviceLink.ota(d.name, version);
        int[] steps = {255, 0, 25, 50, 75, 100, 253};
        for (int i = 0; i < steps.length; i++) {
            int step = steps[i];
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    List<Long> users;
                    synchronized (CloudServer.LOCK) {
                        if (step == 253) d.firmware = version;
                        users = usersOf(d.name);
                    }
                    CloudSocket s = CloudServer.socket();
                    if (s != null) for (long u : users) s.pushToUser(u, desired(d.name, 11, String.valueOf(step), null));
                }
            }, 300L * (i + 1));
        }
    }

    private long message(long user, int type, int status, String content) {
        JsonObject m = new JsonObject();
        long id = seq.incrementAndGet();
        m.addProperty("pushId", id);
        m.addProperty("user", user);
        m.addProperty("pushType", type);
        m.addProperty("pushStatus", status);
        m.addProperty("pushContent", content);
        m.addProperty("pushTime", new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()));
        messages.put(id, m);
        return id;
    }

    private static void push2(long user, int type, JsonObject body) {
        CloudSocket s = CloudServer.socket();
        if (s != null) s.pushToUser(user, code2(type, body));
    }

    private JsonObject contact(Share s) {
        JsonObject o = new JsonObject();
        o.addProperty("shareStatus", s.status);
        o.addProperty("shareTime", s.time);
        o.addProperty("shareUserMail", s.mail);
        return o;
    }

    private String store(Req r) {
        if (r.file == null) throw new Fail(1013, "missing file");
        String ext = r.fileName != null && r.fileName.contains(".") ? r.fileName.substring(r.fileName.lastIndexOf('.')) : ".bin";
        String name = "up" + seq.incrementAndGet() + ext.replaceAll("[^A-Za-z0-9.]", "");
        CloudServer.FILES.put(name, r.file);
        return r.base + "files/" + name;
    }

    private JsonObject stat(Req r) {
        JsonObject s = r.body.deepCopy();
        s.addProperty("path", r.path);
        stats.add(s);
        return s;
    }

    private static JsonObject own(Map<Long, JsonObject> map, Account a, long id) {
        JsonObject o = map.get(id);
        if (o == null || o.get("user").getAsLong() != a.id) throw new Fail(1018, "not found");
        return o;
    }

    private static JsonArray list(Map<Long, JsonObject> map, long user, String key) {
        JsonArray out = new JsonArray();
        for (JsonObject o : map.values()) if (o.get(key).getAsLong() == user) out.add(strip(o));
        return out;
    }

    private static JsonObject strip(JsonObject o) {
        JsonObject c = o.deepCopy();
        c.remove("user");
        return c;
    }

    static JsonObject page(List<JsonElement> all, int page, int limit) {
        page = Math.max(1, page);
        limit = Math.max(1, limit);
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * limit; i < Math.min(all.size(), page * limit); i++) items.add(all.get(i));
        JsonObject o = new JsonObject();
        o.addProperty("pageIndex", page);
        o.addProperty("pageSize", limit);
        o.addProperty("totalNumber", all.size());
        o.addProperty("lastPage", page * limit >= all.size());
        o.add("items", items);
        return o;
    }

    static JsonObject desired(String deviceName, int type, String data, String time) {
        JsonObject d = new JsonObject(), m = new JsonObject(), o = new JsonObject();
        d.addProperty("type", type);
        d.addProperty("data", data);
        if (time != null) d.addProperty("time", time);
        m.addProperty("deviceName", deviceName);
        m.add("desired", d);
        o.addProperty("code", 1);
        o.add("data", m);
        return o;
    }

    static JsonObject code2(int type, JsonObject body) {
        JsonObject d = new JsonObject(), o = new JsonObject();
        d.addProperty("type", type);
        d.add("body", body);
        o.addProperty("code", 2);
        o.add("data", d);
        return o;
    }

    // ---- curated data

    private static JsonObject data() {
        return CloudServer.data;
    }

    private static JsonArray catalog(String key) {
        JsonElement e = data().get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private static JsonObject obj(String key) {
        JsonElement e = data().get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    private static JsonArray filter(JsonArray items, String field, String value) {
        if (value == null || value.isEmpty()) return items;
        JsonArray out = new JsonArray();
        for (JsonElement e : items) {
            JsonElement f = e.getAsJsonObject().get(field);
            if (f == null || f.getAsString().equalsIgnoreCase(value) || num(f.getAsString()) == num(value)) out.add(e);
        }
        return out;
    }

    private static double num(String s) {
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    private static JsonObject first(JsonArray a) {
        return a.size() == 0 ? null : a.get(0).getAsJsonObject();
    }

    private static JsonObject model(String pid) {
        JsonObject m = first(filter(catalog("deviceModels"), "deviceMoldPid", pid));
        if (m == null) throw new Fail(1016, "unknown device model " + pid);
        return m;
    }

    private static JsonObject modelById(int id) {
        for (String k : new String[]{"modes", "classics"})
            for (JsonElement e : catalog(k)) {
                JsonObject m = e.getAsJsonObject();
                if (m.has("modelId") && m.get("modelId").getAsInt() == id) return m;
                if (m.has("modelClassicsAppQoList"))
                    for (JsonElement c : m.getAsJsonArray("modelClassicsAppQoList"))
                        if (c.getAsJsonObject().get("modelId").getAsInt() == id) return c.getAsJsonObject();
            }
        return null;
    }

    /** The newest record in list key whose match field equals value and whose version is above current, or null. */
    /** The update check always answers with a record: updateEnable 0 where no newer firmware is listed. */
    private static JsonObject orNoUpdate(JsonObject newer) {
        if (newer != null) return newer;
        JsonObject none = new JsonObject();
        none.addProperty("updateEnable", 0);
        return none;
    }

    private static JsonObject newest(String key, String match, String value, String current, String versionField) {
        JsonObject best = null;
        for (JsonElement e : filter(catalog(key), match, value)) {
            JsonObject o = e.getAsJsonObject();
            if (!o.has(match)) continue;
            if (compare(str(o, versionField), current) > 0 && (best == null || compare(str(o, versionField), str(best, versionField)) > 0)) best = o;
        }
        return best;
    }

    /** A firmware record with its image: files/NAME from the data folder, else a stand-in image made from the name; MD5 filled in. */
    private static JsonObject image(JsonObject fw) {
        if (fw == null) return null;
        fw = fw.deepCopy();
        for (String k : new String[]{"otaSrc", "otaSrcTwo"}) {
            String src = str(fw, k);
            if (src == null || !src.contains("files/")) continue;
            String name = src.substring(src.lastIndexOf("files/") + 6);
            byte[] b = CloudServer.FILES.get(name);
            java.io.File f = new java.io.File(CloudServer.dataDir, "files/" + name);
            try {
                if (b == null) b = f.isFile() ? java.nio.file.Files.readAllBytes(f.toPath())
                        : ("stand-in firmware image " + name + "\n").repeat(64).getBytes(StandardCharsets.UTF_8);
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
            CloudServer.FILES.put(name, b);
            if (k.equals("otaSrc")) fw.addProperty("otaMD5", md5(b));
        }
        return fw;
    }

    static int compare(String a, String b) {
        String[] x = String.valueOf(a).replaceAll("[^0-9.]", "").split("\\."), y = String.valueOf(b).replaceAll("[^0-9.]", "").split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = i < x.length && !x[i].isEmpty() ? Long.parseLong(x[i]) : 0, q = i < y.length && !y[i].isEmpty() ? Long.parseLong(y[i]) : 0;
            if (p != q) return Long.compare(p, q);
        }
        return 0;
    }

    /** The Amazon user a token was issued to ("Atza|user|nonce"); a token of another form stands for itself. */
    static String amazonUser(String token) {
        String[] p = token.split("\\|");
        return p.length == 3 && p[1].startsWith("amzn1.account.") ? p[1] : "amzn1.account." + hash(token).substring(0, 24);
    }

    private JsonObject help(Predicate<JsonObject> p) {
        for (JsonElement e : catalog("help")) if (p.test(e.getAsJsonObject())) return e.getAsJsonObject();
        throw new Fail(1018, "no such help article");
    }

    private JsonObject helpAnswer(Predicate<JsonObject> p) {
        JsonObject h = help(p), o = new JsonObject();
        o.add("helpId", h.get("helpId"));
        o.add("helpAnswer", h.get("helpAnswer"));
        return o;
    }

    private JsonObject helpPage() {
        JsonArray classes = new JsonArray(), lists = new JsonArray();
        for (JsonElement c : catalog("helpClasses")) {
            JsonObject cls = c.getAsJsonObject(), l = cls.deepCopy();
            classes.add(cls);
            JsonArray vo = new JsonArray();
            for (JsonElement e : filter(catalog("help"), "helpClassId", str(cls, "helpClassId"))) {
                JsonObject t = new JsonObject();
                t.add("helpId", e.getAsJsonObject().get("helpId"));
                t.add("helpProblem", e.getAsJsonObject().get("helpProblem"));
                vo.add(t);
            }
            l.add("helpVoList", vo);
            lists.add(l);
        }
        JsonObject o = new JsonObject();
        o.add("helpClassVoList", classes);
        o.add("helpListVoList", lists);
        return o;
    }

    private JsonArray helpTitles(Req r) {
        JsonArray out = new JsonArray();
        String q = r.s("helpProblem"), pid = r.s("helpPid"), cls = r.s("helpClass");
        for (JsonElement e : catalog("help")) {
            JsonObject h = e.getAsJsonObject();
            if (q != null && !str(h, "helpProblem").toLowerCase(Locale.ROOT).contains(q.toLowerCase(Locale.ROOT))) continue;
            if (pid != null && !has(h.getAsJsonArray("helpPids"), pid)) continue;
            if (cls != null && num(cls) != h.get("helpClassId").getAsDouble()) continue;
            JsonObject t = new JsonObject();
            t.add("helpId", h.get("helpId"));
            t.add("helpProblem", h.get("helpProblem"));
            out.add(t);
        }
        return out;
    }

    private static boolean has(JsonArray a, String v) {
        if (a == null || v == null) return false;
        for (JsonElement e : a) if (e.getAsString().equalsIgnoreCase(v)) return true;
        return false;
    }

    // ---- small utilities

    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static String now() {
        return fmt(System.currentTimeMillis());
    }

    static String fmt(long t) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(t));
    }

    private static Date parse(String s, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.US).parse(s);
        } catch (java.text.ParseException e) {
            throw new Fail(1013, "bad time " + s);
        }
    }

    /** A `yyyy-MM` bound: the first millisecond of that month, or with end its last one; other forms as time() reads them. */
    private static long bound(String s, boolean end, long def) {
        if (s == null || !s.matches("\\d{4}-\\d{1,2}")) return time(s, def);
        Calendar c = Calendar.getInstance();
        c.setTime(parse(s, "yyyy-MM"));
        if (end) c.add(Calendar.MONTH, 1);
        return c.getTimeInMillis() - (end ? 1 : 0);
    }

    private static long time(String s, long def) {
        if (s == null || s.isEmpty()) return def;
        if (s.matches("\\d{10,}")) return s.length() == 10 ? Long.parseLong(s) * 1000 : Long.parseLong(s);
        return parse(s.length() == 10 ? s + " 00:00:00" : s, "yyyy-MM-dd HH:mm:ss").getTime();
    }

    static byte[] hex(String s) {
        s = s.replaceAll("\\s", "");
        byte[] b = new byte[s.length() / 2];
        for (int i = 0; i < b.length; i++) b[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        return b;
    }

    static String hexOf(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x & 0xff));
        return sb.toString();
    }

    private static String hash(String s) {
        try {
            return hexOf(MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String md5(byte[] b) {
        try {
            return hexOf(MessageDigest.getInstance("MD5").digest(b));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
