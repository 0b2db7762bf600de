/*
 * Lets events be posted from any thread while subscribers always run on the main thread. A post
 * made on the main thread goes to Otto at once. One made elsewhere is queued on the main looper
 * and delivered when that looper reaches it.
 */
package com.ralvirex.premiumapp3.utils;

import android.os.Handler;
import android.os.Looper;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

/**
 * Bus that hands events posted from other threads to the main thread.
 */
public class MainThreadBus extends Bus {
    public MainThreadBus(ThreadEnforcer enforcer) {
        super(enforcer);
    }

    @Override
    public void post(final Object event) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.post(event);
        } else {
            new Handler(Looper.getMainLooper()).post(() -> MainThreadBus.super.post(event));
        }
    }
}
