/*
 * Immutable pair that DownloadJSON reads in its background step: getUrl gives the address to GET
 * and getType the class Gson fills.
 */
package com.ralvirex.premiumapp3.feed;

import android.os.Bundle;

/**
 * A download request: the url and the class its JSON fills. The request's defaults in the bundle
 * are not sent.
 */
public class ResultType {
    private final String mUrl;
    private final Class<?> mType;

    public ResultType(String url, Class<?> type, Bundle bundle) {
        mUrl = url;
        mType = type;
    }

    public String getUrl() {
        return mUrl;
    }

    public Class<?> getType() {
        return mType;
    }
}
