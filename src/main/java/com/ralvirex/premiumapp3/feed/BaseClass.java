/*
 * Base type for feed responses. Subclasses supply the acknowledgement message and the success
 * event, while the error and timeout hooks return null unless overridden. The static helpers write
 * shared request parameters into the caller's Bundle and return that same Bundle.
 */
package com.ralvirex.premiumapp3.feed;

import android.os.Bundle;

import com.ralvirex.premiumapp3.BuildConfig;
import com.ralvirex.premiumapp3.services.MessageTypes;

public abstract class BaseClass {
    public static final String PERFORMANCE_MONITORING = "Performance Monitoring";

    public static class MetaData {
        public static String AGENT_ID = "agentId";
        public static String CLIENT_APPLICATION = "clientApplication";
        public static String TOKEN = "token";
    }

    protected static Bundle getDefaults(Bundle bundle) {
        bundle.putString(MetaData.CLIENT_APPLICATION, BuildConfig.CLIENT_API_APPLICATION_ID);
        bundle.putString(MetaData.AGENT_ID, BuildConfig.AGENT_ID);

        return bundle;
    }

    protected static Bundle getToken(Bundle bundle) {
        // The token is read from UserProfile when this runs, so it reflects the current login.
        bundle.putString(MetaData.TOKEN, UserProfile.getInstance().getToken());
        return bundle;
    }

    public abstract MessageTypes.InternalMessages getAcknowledgement();

    public abstract Object getEventTypeSuccess();

    public Object getEventTypeError() {
        return null;
    }

    public Object getEventTypeTimeout() {
        return null;
    }

    public MessageTypes.InternalMessages getTimeoutMessage() {
        return null;
    }

    public MessageTypes.InternalMessages getErrorMessage() {
        return null;
    }
}
