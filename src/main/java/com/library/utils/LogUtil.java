/*
 * Logs at error level and protects android.util.Log from a null message.
 */
package com.library.utils;

import android.util.Log;

public class LogUtil {

    /**
     * A null message is logged as "null" (android.util.Log rejects null).
     */
    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
