/*
 * Names the preference keys the app reads and gives every caller the same private preferences
 * file, named after the app's package, so UserProfile, CrashlyticsConfiguration, Settings and the
 * tests all share one store.
 */
package com.ralvirex.premiumapp3;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's SharedPreferences, where the stored user, settings and crash reporting flag live.
 */
public class Prefs {
    public static final String USER_ID = "userId";
    public static final String USER_NAME = "userName";
    public static final String FULL_NAME = "fullName";
    public static final String TOKEN = "token";
    public static final String CRASHLYTICS_ENABLED = "crashlyticsEnabled";
    public static final String DIRECTIONS_API_KEY = "androidDirectionsAPIKey";

    public static SharedPreferences getInstance(Context context) {
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }
}
