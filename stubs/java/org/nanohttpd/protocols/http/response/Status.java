// Stand-in for the NanoHTTPD 3 API (org.nanohttpd.protocols.http), which no registry serves: it hands
// on to the served NanoHTTPD 2.3.1 (package fi.iki.elonen), which does the real serving.
package org.nanohttpd.protocols.http.response;

import fi.iki.elonen.NanoHTTPD;

/** Response statuses the server sends, each the 2.3.1 status of the same name. */
public enum Status {
    OK(NanoHTTPD.Response.Status.OK),
    PARTIAL_CONTENT(NanoHTTPD.Response.Status.PARTIAL_CONTENT),
    NOT_MODIFIED(NanoHTTPD.Response.Status.NOT_MODIFIED),
    BAD_REQUEST(NanoHTTPD.Response.Status.BAD_REQUEST),
    FORBIDDEN(NanoHTTPD.Response.Status.FORBIDDEN),
    NOT_FOUND(NanoHTTPD.Response.Status.NOT_FOUND),
    METHOD_NOT_ALLOWED(NanoHTTPD.Response.Status.METHOD_NOT_ALLOWED),
    RANGE_NOT_SATISFIABLE(NanoHTTPD.Response.Status.RANGE_NOT_SATISFIABLE),
    INTERNAL_ERROR(NanoHTTPD.Response.Status.INTERNAL_ERROR);

    final NanoHTTPD.Response.Status served;

    Status(NanoHTTPD.Response.Status served) {
        this.served = served;
    }
}
