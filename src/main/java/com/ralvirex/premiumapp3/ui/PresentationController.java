/*
 * Has no fields or methods, so nothing in it takes part in the app's flow.
 */
package com.ralvirex.premiumapp3.ui;

public class PresentationController {
}
