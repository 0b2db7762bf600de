package com.ralvirex.premiumapp3.feed;

import android.os.Bundle;

/**
 * A download request: the url, the class its JSON fills and the request's defaults.
 */
public class ResultType {
    private final String mUrl;
    private final Class<?> mType;
    private final Bundle mBundle;

    public ResultType(String url, Class<?> type, Bundle bundle) {
        mUrl = url;
        mType = type;
        mBundle = bundle;
    }

    public String getUrl() {
        return mUrl;
    }

    public Class<?> getType() {
        return mType;
    }
}
