/*
 * Pretty-prints, chunks and shapes text for the HTTP layer's logging. printJson, printKeyValue and
 * printStackTrace each end in printLog. JSON is formatted and split into pieces of at most 3072
 * characters, a key/value pair becomes one "key = value" line, and a stack trace is reduced to the
 * first caller frame outside the com.hjq.http package.
 */
package com.hjq.http.config;

import android.text.TextUtils;

import com.hjq.http.EasyUtils;

public final class DefaultHttpLogStrategy implements IHttpLogStrategy {


    @Override
    public void printJson(String tag, String json) {

        String formatterJson = EasyUtils.formatJson(json);

        if (TextUtils.isEmpty(formatterJson)) {
            return;
        }

        // The leading space and newline put the JSON on its own line, and those two characters
        // count toward the 3072 limit.
        formatterJson = " \n" + formatterJson;
        if ((long) formatterJson.length() <= 3072) {
            printLog(tag, formatterJson);
            return;
        }

        // 如果字符的长度已经大于了打印的阀值，那么就分批次打印
        while (formatterJson.length() > 3072) {
            // For example, 7000 characters after the prefix print as 3072, then 3072, then the
            // 856-character remainder at the final printLog call.
            String printStr = formatterJson.substring(0, 3072);
            formatterJson = formatterJson.substring(3072);
            printLog(tag, printStr);
        }

        printLog(tag, formatterJson);
    }

    @Override
    public void printKeyValue(String tag, String key, String value) {
        String logContent = key + " = " + value;
        printLog(tag, logContent);
    }

    @Override
    public void printStackTrace(String tag, StackTraceElement[] elements) {
        // 找到第一个不属于本框架且有行号的调用位置
        int lineNumber;
        String className;
        // Frames with a non-positive line number or inside com.hjq.http are skipped. An empty
        // array, or one with no qualifying frame, prints nothing.
        for (StackTraceElement stackTraceElement : elements) {
            lineNumber = stackTraceElement.getLineNumber();
            className = stackTraceElement.getClassName();
            if (lineNumber > 0 && !className.startsWith("com.hjq.http")) {
                String crashInfo = "RequestCode = (" + stackTraceElement.getFileName() + ":" + lineNumber + ") ";
                printLog(tag, crashInfo);
                break;
            }
        }
    }

    @Override
    public void printThrowable(String tag, Throwable throwable) {
        throwable.getMessage();
    }

    @Override
    public void printLog(String tag, String message) {

    }
}
