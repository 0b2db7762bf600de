/*
 * Shared accessor for the signed-in user's stored details. It holds no state of its own, so every
 * getter reads the preferences afresh and a value written elsewhere is seen on the next call.
 */
package com.ralvirex.premiumapp3.feed;

import android.content.SharedPreferences;

import com.ralvirex.premiumapp3.ApplicationInstance;
import com.ralvirex.premiumapp3.Prefs;

/**
 * The stored user. Each getter reads the app's preferences when it is called.
 */
public class UserProfile {
    private static final UserProfile sInstance = new UserProfile();

    public static UserProfile getInstance() {
        return sInstance;
    }

    private static SharedPreferences getPrefs() {
        return Prefs.getInstance(ApplicationInstance.getContext());
    }

    /**
     * 0 when no id is stored; BusinessLogic treats only an id above 0 as a stored user.
     */
    public int getUserId() {
        return getPrefs().getInt(Prefs.USER_ID, 0);
    }

    public String getUserName() {
        return getPrefs().getString(Prefs.USER_NAME, null);
    }

    public String getFullName() {
        return getPrefs().getString(Prefs.FULL_NAME, null);
    }

    public String getToken() {
        return getPrefs().getString(Prefs.TOKEN, null);
    }
}
