// Stand-in for the NanoHTTPD 3 API (org.nanohttpd.protocols.http), which no registry serves: it hands
// on to the served NanoHTTPD 2.3.1 (package fi.iki.elonen), which does the real serving.
package org.nanohttpd.protocols.http;

import org.nanohttpd.protocols.http.request.Method;

import java.io.InputStream;
import java.util.Map;

/** One request being served. Header names are lower case. */
public interface IHTTPSession {

    String getUri();

    Map<String, String> getHeaders();

    Method getMethod();

    InputStream getInputStream();
}
