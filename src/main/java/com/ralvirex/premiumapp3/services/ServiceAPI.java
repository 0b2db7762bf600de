/*
 * Forwards each request to the ProcessingService constructed last. One must be constructed first:
 * until then the field is null and every call throws NullPointerException.
 */
package com.ralvirex.premiumapp3.services;

import android.os.AsyncTask;
import android.os.Bundle;

/**
 * Static front through which the app sends its requests to the ProcessingService that
 * ApplicationInstance creates.
 */
public class ServiceAPI {
    static ProcessingService sProcessingService;

    public static void sendApplicationStartup() {
        // Startup runs at once on this thread, so there is no task to return.
        sProcessingService.process(MessageTypes.InternalMessages.APPLICATION_STARTUP, null);
    }

    /**
     * The bundle is keyed by AutocompleteLookup.MetaData. Returns the download so it can be
     * cancelled.
     */
    public static AsyncTask sendAutocompleteRequest(Bundle bundle) {
        return sProcessingService.process(MessageTypes.InternalMessages.AUTOCOMPLETE_REQUEST, bundle);
    }
}
