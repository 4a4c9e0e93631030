/*
 * Stand-in for KLog (com.socks.library), a logging helper that is not served here:
 * only e(Object), written to android.util.Log under a fixed tag.
 */
package com.socks.library;

import android.util.Log;

public final class KLog {
    public static final String TAG = "KLog";

    private KLog() {
    }

    /** null 也可以: 记为 "null". */
    public static void e(Object msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
