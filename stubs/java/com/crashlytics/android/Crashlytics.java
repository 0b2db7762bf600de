// Stand-in for the Crashlytics crash-report kit, which no registry serves: it keeps the values it
// is given.
package com.crashlytics.android;

import java.util.HashMap;
import java.util.Map;

public class Crashlytics {
    /**
     * Values are only stored here; the real kit attaches them to crash reports.
     */
    public static final Map<String, String> values = new HashMap<>();

    public static void setString(String key, String value) {
        values.put(key, value);
    }

    public static void setUserIdentifier(String identifier) {
        values.put("userIdentifier", identifier);
    }

    public static void setUserEmail(String email) {
        values.put("userEmail", email);
    }

    public static void setUserName(String name) {
        values.put("userName", name);
    }
}
