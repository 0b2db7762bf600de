/*
 * One shared Settings holds one TranslatedSettings. Its getter reads the stored directions key
 * from the app's preferences on every call rather than caching it, so a key stored while the app
 * runs takes effect at the next call.
 */
package com.ralvirex.premiumapp3.utils;

import com.ralvirex.premiumapp3.ApplicationInstance;
import com.ralvirex.premiumapp3.Prefs;

public class Settings {
    private static final Settings sInstance = new Settings();
    private final TranslatedSettings mTranslatedSettings = new TranslatedSettings();

    public static Settings getInstance() {
        return sInstance;
    }

    public TranslatedSettings getTranslatedSettings() {
        return mTranslatedSettings;
    }

    public static class TranslatedSettings {
        /**
         * The stored directions key, or null when none is stored.
         */
        public String getAndroidDirectionsAPIKey() {
            return Prefs.getInstance(ApplicationInstance.getContext()).getString(Prefs.DIRECTIONS_API_KEY, null);
        }
    }
}
