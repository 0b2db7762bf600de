/*
 * Constructing one makes it the single target of ServiceAPI's static calls, so a later instance
 * replaces an earlier one. Startup is handled synchronously on the caller's thread. An
 * autocomplete request hands off to a download that is returned to the caller and reports back
 * through complete.
 */
package com.ralvirex.premiumapp3.services;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;

import com.ralvirex.premiumapp3.ApplicationInstance;
import com.ralvirex.premiumapp3.events.EVENT_UI_STATE_RESPONSE;
import com.ralvirex.premiumapp3.feed.AutocompleteLookup;
import com.ralvirex.premiumapp3.feed.BaseClass;
import com.ralvirex.premiumapp3.feed.CompleteInterface;

/**
 * Carries out what ServiceAPI sends and posts the results on ApplicationInstance.mBus.
 */
public class ProcessingService implements CompleteInterface {
    private final BusinessLogic mBusinessLogic = new BusinessLogic();

    public ProcessingService(Context context) {
        ServiceAPI.sProcessingService = this;
    }

    AsyncTask process(MessageTypes.InternalMessages message, Bundle bundle) {
        switch (message) {
            case APPLICATION_STARTUP:
                mBusinessLogic.processApplicationStartup();
                // Posted only after the state has changed, so subscribers see LOGIN or HOME, never
                // BOOTSTRAP.
                ApplicationInstance.mBus.post(new EVENT_UI_STATE_RESPONSE(mBusinessLogic.getUIState()));
                return null;
            case AUTOCOMPLETE_REQUEST:
                // Passes this service as the download's callback; the task that comes back is
                // returned to ServiceAPI's caller.
                return AutocompleteLookup.performDownload(bundle, this);
            default:
                return null;
        }
    }

    @Override
    public void complete(BaseClass result) {
        // Posts the success event that the result itself supplies.
        ApplicationInstance.mBus.post(result.getEventTypeSuccess());
    }
}
