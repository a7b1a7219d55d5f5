// Stand-in for the NanoHTTPD 3 API (org.nanohttpd.protocols.http), which no registry serves: it hands
// on to the served NanoHTTPD 2.3.1 (package fi.iki.elonen), which does the real serving.
package org.nanohttpd.protocols.http.response;

import java.io.InputStream;

import fi.iki.elonen.NanoHTTPD;

/** A response: wraps the 2.3.1 response that is sent. */
public class Response {

    private final NanoHTTPD.Response mServed;

    private Response(NanoHTTPD.Response served) {
        mServed = served;
    }

    public static Response newFixedLengthResponse(Status status, String mimeType, String text) {
        return new Response(NanoHTTPD.newFixedLengthResponse(status.served, mimeType, text));
    }

    public static Response newFixedLengthResponse(Status status, String mimeType, InputStream data, long totalBytes) {
        return new Response(NanoHTTPD.newFixedLengthResponse(status.served, mimeType, data, totalBytes));
    }

    public void addHeader(String name, String value) {
        mServed.addHeader(name, value);
    }

    /** The 2.3.1 response, for the server. */
    public NanoHTTPD.Response served() {
        return mServed;
    }
}
