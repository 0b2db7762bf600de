/*
 * Gives out one shared instance, created when the class loads; the class holds nothing else.
 */
package com.ralvirex.premiumapp3.utils;

public class LocationClient {
    private static final LocationClient sInstance = new LocationClient();

    public static LocationClient getInstance() {
        return sInstance;
    }
}
