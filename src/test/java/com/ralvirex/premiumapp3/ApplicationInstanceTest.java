/*
 * Robolectric tests of the application's start: notification channels, crash reporting driven by
 * the stored flag, static session flags, and the UI state posted on startup together with JudoPay
 * initialisation. Crashlytics.values, Fabric.kits and JudoPay.initialised are static records of
 * the calls made to those libraries. The assertions read them, and they are reset before each
 * test. restart stores chosen values and runs onCreate again. Bus events from it arrive at once
 * because the test thread is the main looper's thread.
 */
package com.ralvirex.premiumapp3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.NotificationManager;

import com.crashlytics.android.Crashlytics;
import com.judopay.JudoPay;
import com.ralvirex.premiumapp3.events.EVENT_UI_STATE_RESPONSE;
import com.ralvirex.premiumapp3.services.BusinessLogic.UI_STATE;
import com.squareup.otto.Subscribe;

import io.fabric.sdk.android.Fabric;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ApplicationInstanceTest {
    private ApplicationInstance app;
    /**
     * Every UI state posted while this test object is registered, in posting order.
     */
    private final List<UI_STATE> states = new ArrayList<>();

    @Subscribe
    public void onUIState(EVENT_UI_STATE_RESPONSE event) {
        states.add(event.getUIState());
    }

    @Before
    public void setUp() {
        // Robolectric has already created the app and run its onCreate by now. The resets below
        // drop what that first start recorded, which would otherwise reach the assertions.
        app = (ApplicationInstance) RuntimeEnvironment.getApplication();
        Crashlytics.values.clear();
        Fabric.kits.clear();
        JudoPay.initialised = false;
    }

    /** Starts the app again, as a relaunch with these stored values would. */
    private void restart(boolean crashReporting, int userId) {
        // USER_NAME holds the email and FULL_NAME the display name; the crash-report test expects
        // them back as userEmail and userName.
        Prefs.getInstance(app).edit().putBoolean(Prefs.CRASHLYTICS_ENABLED, crashReporting)
                .putInt(Prefs.USER_ID, userId).putString(Prefs.USER_NAME, "ann@example.com")
                .putString(Prefs.FULL_NAME, "Ann Lee").commit();
        // Otto's unregister throws for an object that is not registered, so this relies on the
        // first onCreate having registered the app. Removing it first keeps the app registered
        // only once after onCreate runs again.
        ApplicationInstance.mBus.unregister(app);
        app.onCreate();
    }

    @Test
    public void startCreatesNotificationChannels() {
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        assertEquals(app.getString(R.string.event_channel_name), manager.getNotificationChannel("EVENT_SERVICE_CHANNEL_ID").getName());
        assertEquals(app.getString(R.string.market_channel_name), manager.getNotificationChannel("MARKETING_SERVICE_CHANNEL_ID").getName());
        assertSame(app, ApplicationInstance.getContext());
    }

    @Test
    public void crashReportingOffReportsNothing() {
        // A stored user with id 7 is still not reported while the flag is off.
        restart(false, 7);
        assertTrue(Crashlytics.values.isEmpty());
        assertTrue(Fabric.kits.isEmpty());
    }

    @Test
    public void crashReportingReportsUserOnlyWhenStored() {
        // With the flag on but no user (id 0), Fabric gets two kits and the build values are set,
        // but no user keys are.
        restart(true, 0);
        assertEquals(2, Fabric.kits.size());
        assertEquals(BuildConfig.AGENT_ID, Crashlytics.values.get("AGENT_ID"));
        assertEquals(BuildConfig.FLAVOR, Crashlytics.values.get("FLAVOR"));
        assertFalse(Crashlytics.values.containsKey("userIdentifier"));

        // Fabric.kits is not cleared before this second start, so its size is asserted only after
        // the first. Id 7 is reported as the string "7".
        restart(true, 7);
        assertEquals("7", Crashlytics.values.get("userIdentifier"));
        assertEquals("ann@example.com", Crashlytics.values.get("userEmail"));
        assertEquals("Ann Lee", Crashlytics.values.get("userName"));
    }

    @Test
    public void sessionState() {
        // Login and registration exclude each other: setting one clears the other, so after
        // setLogin then setRegistration only registration holds.
        ApplicationInstance.setLogin();
        ApplicationInstance.setRegistration();
        assertTrue(ApplicationInstance.isRegistration());
        assertFalse(ApplicationInstance.isLogin());

        // clearStartTime leaves 0, and the next setLogin sets a positive start time.
        ApplicationInstance.clearStartTime();
        assertEquals(0, ApplicationInstance.getStartTime());
        ApplicationInstance.setLogin();
        assertTrue(ApplicationInstance.isLogin());
        assertFalse(ApplicationInstance.isRegistration());
        assertTrue(ApplicationInstance.getStartTime() > 0);

        assertFalse(ApplicationInstance.isUpdatedSettings());
        ApplicationInstance.setUpdatedSettings();
        assertTrue(ApplicationInstance.isUpdatedSettings());

        // With no instance, getContext gives null and logs "bad context" as the latest line.
        ApplicationInstance.mInstance = null;
        assertNull(ApplicationInstance.getContext());
        assertEquals("bad context", ShadowLog.getLogs().get(ShadowLog.getLogs().size() - 1).msg);
    }

    @Test
    public void startUpStateTellsWhetherUserIsStoredAndInitialisesJudoPay() {
        // Registered after Robolectric's first start, so only the two restarts' states are
        // collected: LOGIN for id 0, then HOME for id 7. MainThreadBus delivers them during
        // onCreate because the test runs on the main thread, so no looper idling is needed.
        ApplicationInstance.mBus.register(this);
        restart(false, 0);
        restart(false, 7);
        assertEquals(List.of(UI_STATE.LOGIN, UI_STATE.HOME), states);
        assertTrue(JudoPay.initialised);
    }

    @Test
    public void bootstrapStateDoesNotInitialiseJudoPay() {
        // BOOTSTRAP is posted directly, with no start. setUp cleared the flag, so only this post
        // could have set it.
        ApplicationInstance.mBus.post(new EVENT_UI_STATE_RESPONSE(UI_STATE.BOOTSTRAP));
        assertFalse(JudoPay.initialised);
    }
}
