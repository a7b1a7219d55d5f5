// Stand-in for the NanoHTTPD 3 API (org.nanohttpd.protocols.http), which no registry serves: it hands
// on to the served NanoHTTPD 2.3.1 (package fi.iki.elonen), which does the real serving.
package org.nanohttpd.protocols.http.threading;

import org.nanohttpd.protocols.http.ClientHandler;

/** Runs the client handlers: exec starts one, closed is told when one ends, closeAll on stop. */
public interface IAsyncRunner {

    void closeAll();

    void closed(ClientHandler clientHandler);

    void exec(ClientHandler code);
}
