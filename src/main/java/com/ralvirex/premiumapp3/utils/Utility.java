/*
 * Static helper that calls JudoPay's initialise.
 */
package com.ralvirex.premiumapp3.utils;

import com.judopay.JudoPay;

public class Utility {
    public static void judoPayInitialise() {
        JudoPay.initialise();
    }
}
