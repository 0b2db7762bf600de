/*
 * Android Address with a place id fixed at construction, which the autocomplete tests read back
 * from each posted address.
 */
package com.ralvirex.premiumapp3.utils;

import android.location.Address;

import java.util.Locale;

/**
 * An address that keeps the id of the place it was made from.
 */
public class PlacesAddress extends Address {
    private final String mPlaceId;

    public PlacesAddress(Locale locale, String placeId) {
        super(locale);
        mPlaceId = placeId;
    }

    public String getPlaceId() {
        return mPlaceId;
    }
}
