// Stand-in for the NanoHTTPD 3 API (org.nanohttpd.protocols.http), which no registry serves: it hands
// on to the served NanoHTTPD 2.3.1 (package fi.iki.elonen), which does the real serving.
package org.nanohttpd.protocols.http;

import org.nanohttpd.protocols.http.request.Method;
import org.nanohttpd.protocols.http.response.Response;
import org.nanohttpd.protocols.http.threading.IAsyncRunner;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** An HTTP server on a port: subclasses answer each request in serve(session). */
public abstract class NanoHTTPD {

    private final Server mServer;

    public NanoHTTPD(int port) {
        mServer = new Server(port);
    }

    public abstract Response serve(IHTTPSession session);

    public void setAsyncRunner(IAsyncRunner asyncRunner) {
        mServer.setAsyncRunner(new RunnerBridge(asyncRunner));
    }

    /** Starts listening; timeout is the socket read timeout in ms, daemon for the listening thread. */
    public void start(int timeout, boolean daemon) throws IOException {
        mServer.start(timeout, daemon);
    }

    public void stop() {
        mServer.stop();
    }

    public static String getMimeTypeForFile(String uri) {
        return fi.iki.elonen.NanoHTTPD.getMimeTypeForFile(uri);
    }

    /** The 2.3.1 server, answering through serve(IHTTPSession). */
    private final class Server extends fi.iki.elonen.NanoHTTPD {
        Server(int port) {
            super(port);
        }

        @Override
        public fi.iki.elonen.NanoHTTPD.Response serve(fi.iki.elonen.NanoHTTPD.IHTTPSession session) {
            return NanoHTTPD.this.serve(new Session(session)).served();
        }
    }

    private static final class Session implements IHTTPSession {
        private final fi.iki.elonen.NanoHTTPD.IHTTPSession mServed;

        Session(fi.iki.elonen.NanoHTTPD.IHTTPSession served) {
            mServed = served;
        }

        @Override
        public String getUri() {
            return mServed.getUri();
        }

        @Override
        public Map<String, String> getHeaders() {
            return mServed.getHeaders();
        }

        @Override
        public Method getMethod() {
            fi.iki.elonen.NanoHTTPD.Method method = mServed.getMethod();
            return method == null ? null : Method.valueOf(method.name());
        }

        @Override
        public InputStream getInputStream() {
            return mServed.getInputStream();
        }
    }

    /** Lets the 2.3.1 server run its handlers through the given runner, one wrapper per handler. */
    private static final class RunnerBridge implements fi.iki.elonen.NanoHTTPD.AsyncRunner {
        private final IAsyncRunner mRunner;
        private final Map<fi.iki.elonen.NanoHTTPD.ClientHandler, ClientHandler> mHandlers = new ConcurrentHashMap<>();

        RunnerBridge(IAsyncRunner runner) {
            mRunner = runner;
        }

        @Override
        public void closeAll() {
            mRunner.closeAll();
            mHandlers.clear();
        }

        @Override
        public void closed(fi.iki.elonen.NanoHTTPD.ClientHandler served) {
            ClientHandler handler = mHandlers.remove(served);
            if (handler != null) {
                mRunner.closed(handler);
            }
        }

        @Override
        public void exec(fi.iki.elonen.NanoHTTPD.ClientHandler served) {
            ClientHandler handler = new ClientHandler(served);
            mHandlers.put(served, handler);
            mRunner.exec(handler);
        }
    }
}
