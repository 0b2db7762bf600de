/*
 * Gives out one shared instance, created when the class loads; the class holds nothing else.
 */
package com.ralvirex.premiumapp3.utils;

public class DownloadQueue {
    private static final DownloadQueue sInstance = new DownloadQueue();

    public static DownloadQueue getInstance() {
        return sInstance;
    }
}
