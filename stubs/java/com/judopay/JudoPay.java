// Stand-in for the JudoPay payment SDK, which no registry serves: it only records that it was
// initialised. The app holds no payment credentials.
package com.judopay;

public class JudoPay {
    public static boolean initialised;

    public static void initialise() {
        initialised = true;
    }
}
