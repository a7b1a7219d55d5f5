// Stand-in for the NanoHTTPD 3 API (org.nanohttpd.protocols.http), which no registry serves: it hands
// on to the served NanoHTTPD 2.3.1 (package fi.iki.elonen), which does the real serving.
package org.nanohttpd.protocols.http;

import fi.iki.elonen.NanoHTTPD;

/** Serves one client connection when run; close() drops the connection. */
public class ClientHandler implements Runnable {

    private final NanoHTTPD.ClientHandler mServed;

    ClientHandler(NanoHTTPD.ClientHandler served) {
        mServed = served;
    }

    public void close() {
        mServed.close();
    }

    @Override
    public void run() {
        mServed.run();
    }
}
