/*
 * Logging helpers over android.util.Log; d(msg) logs under the shell's own tag.
 */
package com.obvavo.core.tool;

import android.util.Log;

public class LogTool {
    private static final String TAG = "obvavo";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg, Throwable throwable) {
        Log.e(tag, msg, throwable);
    }
}
