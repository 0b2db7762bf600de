/*
 * Writes info logs under one fixed tag, which the autocomplete tests filter on, and measures
 * elapsed wall-clock time between a start timestamp and a stop call.
 */
package com.ralvirex.premiumapp3.debug;

import android.util.Log;

public class Debug {
    private static final String TAG = "premiumapp3";

    /**
     * Logs the name of the calling method.
     */
    public static void info() {
        // Frame 0 is this method, where the Throwable is made, so frame 1 is whoever called it.
        info(new Throwable().getStackTrace()[1].getMethodName());
    }

    public static void info(String message) {
        Log.i(TAG, message);
    }

    public static long StopWatchStart() {
        return System.currentTimeMillis();
    }

    public static void StopWatchStop(String message, long start) {
        // The message is joined straight to the number, so it needs its own trailing space: "load
        // " with 42 ms elapsed logs "load 42 ms".
        info(message + (System.currentTimeMillis() - start) + " ms");
    }
}
