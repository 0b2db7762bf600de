// Stand-in for the Answers analytics kit of the crash-report SDK, which no registry serves.
package com.crashlytics.android.answers;

/**
 * Empty here; the SDK's Answers class has event logging methods.
 */
public class Answers {
}
