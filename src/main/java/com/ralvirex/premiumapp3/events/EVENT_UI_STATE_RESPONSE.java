/*
 * Immutable event carrying the UI state that ProcessingService posts once it has handled
 * application startup.
 */
package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.services.BusinessLogic;

public class EVENT_UI_STATE_RESPONSE {
    private final BusinessLogic.UI_STATE mUIState;

    public EVENT_UI_STATE_RESPONSE(BusinessLogic.UI_STATE uiState) {
        mUIState = uiState;
    }

    public BusinessLogic.UI_STATE getUIState() {
        return mUIState;
    }
}
