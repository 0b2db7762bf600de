/*
 * Shares one pool of four threads for internet downloads: at most four run at once, and further
 * tasks wait in the pool's unbounded queue.
 */
package com.ralvirex.premiumapp3.utils;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class ThreadPoolManager {
    private static final Executor sInternetDownloadExecutor = Executors.newFixedThreadPool(4);

    public static Executor getInternetDownloadThreadPoolExecutor() {
        return sInternetDownloadExecutor;
    }
}
