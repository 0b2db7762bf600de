/*
 * Immutable event pairing the addresses found with the search term that produced them, so a
 * subscriber can tell which request a list answers.
 */
package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.utils.PlacesAddress;

import java.util.List;

public class EVENT_ADDRESS_PLACE_AVAILABLE {
    private final List<PlacesAddress> mAddressList;
    private final String mSearchTerm;

    public EVENT_ADDRESS_PLACE_AVAILABLE(List<PlacesAddress> addressList, String searchTerm, boolean fromHistory) {
        mAddressList = addressList;
        mSearchTerm = searchTerm;
    }

    public List<PlacesAddress> getAddressList() {
        return mAddressList;
    }

    public String getSearchTerm() {
        return mSearchTerm;
    }
}
