/*
 * Callback that ProcessingService gives a download so the parsed result comes back to it.
 */
package com.ralvirex.premiumapp3.feed;

public interface CompleteInterface {
    void complete(BaseClass result);
}
