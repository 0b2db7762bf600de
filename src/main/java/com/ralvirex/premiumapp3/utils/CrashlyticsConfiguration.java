/*
 * Tells whether crash reporting is on by reading the stored flag each time it is asked, so a
 * change to that preference applies at the next check.
 */
package com.ralvirex.premiumapp3.utils;

import android.content.Context;

import com.ralvirex.premiumapp3.Prefs;

public class CrashlyticsConfiguration {
    private final Context mContext;

    public CrashlyticsConfiguration(Context context) {
        mContext = context;
    }

    /**
     * Crash reporting is off unless the stored flag turns it on.
     */
    public boolean getIsEnabled() {
        return Prefs.getInstance(mContext).getBoolean(Prefs.CRASHLYTICS_ENABLED, false);
    }
}
