// Stand-in for EasyHttp (com.hjq.http), which no registry serves; written from the calls in the tree.
package com.hjq.http.config;

/** Where request logs go; the tree's DefaultHttpLogStrategy is the one EasyConfig uses. */
public interface IHttpLogStrategy {

    void printJson(String tag, String json);

    void printKeyValue(String tag, String key, String value);

    void printStackTrace(String tag, StackTraceElement[] elements);

    void printThrowable(String tag, Throwable throwable);

    void printLog(String tag, String message);
}
