/*
 * Requests that ProcessingService handles; AUTOCOMPLETE_ACKNOWLEDGEMENT reaches its default case,
 * which does nothing and returns null.
 */
package com.ralvirex.premiumapp3.services;

public class MessageTypes {
    public enum InternalMessages {
        APPLICATION_STARTUP,
        AUTOCOMPLETE_REQUEST,
        AUTOCOMPLETE_ACKNOWLEDGEMENT
    }
}
