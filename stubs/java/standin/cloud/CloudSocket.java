/*
 * Stand-in for the cloud server's WebSocket (part of CloudServer). The app connects to <CHANNEL_WEBSOCKET>/<token>.
 * Heartbeat "heart" is echoed. Device messages {topic, time, type, data, classify}: type 0 subscribe, 1 unsubscribe
 * (answered with desired.type 0/1 and the same time), 2 command: the hex frame goes to each device in topic
 * (comma-separated for groups) through DeviceLink and each answer frame comes back as desired.type 2 with the
 * command's time; a command the device does not answer is acknowledged with desired.type 3. Support chat
 * (type 3 connect, 4 leave, 5 message) gets plain replies as code 3 messages.
 */
package standin.cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

final class CloudSocket extends WebSocketServer {

    /** Per connection: the account id and the device cloud names it subscribed to. */
    static final class Session {
        final long user;
        final Set<String> topics = ConcurrentHashMap.newKeySet();

        Session(long user) {
            this.user = user;
        }
    }

    private final CountDownLatch started = new CountDownLatch(1);
    private volatile Exception startError;
    private final Map<WebSocket, Session> sessions = new ConcurrentHashMap<>();

    CloudSocket(InetSocketAddress address) {
        super(address);
        setReuseAddr(true);
        setConnectionLostTimeout(0);
    }

    void startAndWait() {
        start();
        try {
            if (!started.await(10, TimeUnit.SECONDS) || startError != null)
                throw new IllegalStateException("cloud stand-in: WebSocket did not start on " + getAddress(), startError);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    void shutdown() {
        try {
            stop(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        String path = conn.getResourceDescriptor();
        String token = path.substring(path.lastIndexOf('/') + 1);
        Long user;
        synchronized (CloudServer.LOCK) {
            user = CloudServer.api.tokenUser(token);
        }
        if (user == null) {
            CloudServer.log("ws refused token " + token);
            conn.send("{\"code\":401,\"message\":\"token invalid\"}");
            conn.close(1000, "token invalid");
            return;
        }
        sessions.put(conn, new Session(user));
        CloudServer.log("ws open for user " + user);
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        sessions.remove(conn);
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        if (conn == null) {
            startError = ex;
            started.countDown();
        } else ex.printStackTrace();
    }

    @Override
    public void onMessage(WebSocket conn, String text) {
        Session s = sessions.get(conn);
        if (s == null) return;
        if ("heart".equals(text) || "\"heart\"".equals(text)) {
            conn.send("heart");
            return;
        }
        JsonObject m;
        try {
            m = JsonParser.parseString(text).getAsJsonObject();
        } catch (RuntimeException e) {
            CloudServer.log("ws bad message " + text);
            return;
        }
        int type = m.has("type") ? m.get("type").getAsInt() : -1;
        if (m.has("messageType")) chat(conn, s, type, m);
        else device(conn, s, type, m);
    }

    private void device(WebSocket conn, Session s, int type, JsonObject m) {
        String time = m.has("time") ? m.get("time").getAsString() : null;
        String data = m.has("data") && !m.get("data").isJsonNull() ? m.get("data").getAsString() : "";
        for (String topic : (m.has("topic") ? m.get("topic").getAsString() : "").split(",")) {
            if (topic.isEmpty()) continue;
            int denied;
            boolean online;
            synchronized (CloudServer.LOCK) {
                denied = CloudServer.api.access(s.user, topic);
                online = denied == 0 && CloudServer.api.isOnline(topic);
            }
            if (denied != 0) {
                JsonObject err = new JsonObject(), d = new JsonObject();
                d.addProperty("topics", topic);
                err.addProperty("code", denied);
                err.addProperty("message", denied == 702 ? "device not registered" : "device bound to another account");
                err.add("data", d);
                send(conn, err);
                continue;
            }
            if (type == 0) {
                s.topics.add(topic);
                DeviceLink.watch(topic);
                send(conn, CloudApi.desired(topic, 0, "", time));
            } else if (type == 1) {
                s.topics.remove(topic);
                send(conn, CloudApi.desired(topic, 1, "", time));
            } else if (type == 2) {
                if (!online) {
                    JsonObject err = new JsonObject();
                    err.addProperty("code", 1031);
                    err.addProperty("message", "device offline");
                    send(conn, err);
                    continue;
                }
                List<byte[]> answers = DeviceLink.send(topic, CloudApi.hex(data));
                for (byte[] a : answers) send(conn, CloudApi.desired(topic, 2, CloudApi.hexOf(a), time));
                if (answers.isEmpty()) send(conn, CloudApi.desired(topic, 3, "", time));
            }
        }
    }

    private void chat(WebSocket conn, Session s, int type, JsonObject m) {
        int messageType = m.get("messageType").getAsInt();
        if (type == 4) return; // the app leaves the chat
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 3);
        reply.addProperty("messageTime", String.valueOf(System.currentTimeMillis() / 1000));
        reply.addProperty("messageAdminName", "Support");
        if (type == 3 && messageType == 5) { // connect: offer the common questions
            JsonArray asks;
            synchronized (CloudServer.LOCK) {
                asks = CloudServer.api.wantAsk();
            }
            if (asks.size() == 0) return;
            reply.addProperty("messageType", 3);
            reply.add("messageInfo", asks);
        } else if (type == 3 && messageType == 7) { // reconnect: nothing is left unread here
            reply.addProperty("messageType", 6);
            reply.add("messageInfo", new JsonArray());
        } else if (type == 5) {
            String info = m.has("messageInfo") ? m.get("messageInfo").getAsString() : "";
            String answer;
            synchronized (CloudServer.LOCK) {
                reply.addProperty("messageUser", CloudServer.api.userName(s.user));
                answer = messageType == 1 ? CloudServer.api.supportReply(info) : CloudServer.api.supportReply("");
            }
            CloudServer.log("support chat from user " + s.user + ": " + info);
            reply.addProperty("messageType", 1);
            reply.addProperty("messageInfo", answer);
        } else return;
        send(conn, reply);
    }

    void pushToUser(long user, JsonObject msg) {
        for (Map.Entry<WebSocket, Session> e : sessions.entrySet()) if (e.getValue().user == user) send(e.getKey(), msg);
    }

    void pushToSubscribers(String cloudName, JsonObject msg) {
        for (Map.Entry<WebSocket, Session> e : sessions.entrySet()) if (e.getValue().topics.contains(cloudName)) send(e.getKey(), msg);
    }

    private static void send(WebSocket conn, JsonElement msg) {
        if (conn.isOpen()) conn.send(CloudServer.GSON.toJson(msg));
    }
}
