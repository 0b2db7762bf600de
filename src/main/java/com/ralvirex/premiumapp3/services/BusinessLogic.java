/*
 * Holds the UI state, which stays BOOTSTRAP until startup is processed; ProcessingService then
 * reads it and posts it.
 */
package com.ralvirex.premiumapp3.services;

import com.ralvirex.premiumapp3.feed.UserProfile;

public class BusinessLogic {
    public enum UI_STATE { BOOTSTRAP, LOGIN, HOME }

    private UI_STATE mUIState = UI_STATE.BOOTSTRAP;

    /**
     * Leaves bootstrap for home when a user is stored, else for login.
     */
    void processApplicationStartup() {
        // An id of 7 gives HOME; 0, the default when none is stored, or any negative id gives
        // LOGIN.
        mUIState = UserProfile.getInstance().getUserId() > 0 ? UI_STATE.HOME : UI_STATE.LOGIN;
    }

    UI_STATE getUIState() {
        return mUIState;
    }
}
