/*
 * Holds process-wide state and runs app startup. onCreate records a start time and registers this
 * object on the shared bus. It then stores itself in mInstance and, if enabled, sets up crash
 * reporting tagged with the current user. Finally it creates the notification channels and touches
 * several singletons so they are built during startup. The static accessors for start time and the
 * login, registration and settings flags read fields of mInstance, so they need onCreate to have
 * run first.
 */
package com.ralvirex.premiumapp3;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.support.multidex.MultiDexApplication;

import com.ralvirex.premiumapp3.debug.Debug;
import com.ralvirex.premiumapp3.events.EVENT_UI_STATE_RESPONSE;
import com.ralvirex.premiumapp3.feed.UserProfile;
import com.ralvirex.premiumapp3.services.BusinessLogic;
import com.ralvirex.premiumapp3.services.ProcessingService;
import com.ralvirex.premiumapp3.services.ServiceAPI;
import com.ralvirex.premiumapp3.ui.PresentationController;
import com.ralvirex.premiumapp3.utils.CrashlyticsConfiguration;
import com.ralvirex.premiumapp3.utils.DownloadQueue;
import com.ralvirex.premiumapp3.utils.LocationClient;
import com.ralvirex.premiumapp3.utils.MainThreadBus;
import com.ralvirex.premiumapp3.utils.Settings;
import com.ralvirex.premiumapp3.utils.Utility;
import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.squareup.otto.Subscribe;
import com.squareup.otto.ThreadEnforcer;

import io.fabric.sdk.android.Fabric;

public class ApplicationInstance extends MultiDexApplication {
    /**
     * Shared bus created with Otto's main-thread enforcer; onCreate registers this instance so
     * handleUIStateResponse receives UI state events.
     */
    public static MainThreadBus mBus = new MainThreadBus(ThreadEnforcer.MAIN);
    /**
     * Static and independent of mInstance; stays null until setPresentationController is called.
     */
    private static PresentationController presentationController;
    /**
     * Assigned in onCreate only after ProcessingService is constructed and the bus registration,
     * so it is null before that point.
     */
    public static ApplicationInstance mInstance;
    /**
     * Set at creation and again by setLogin; clearStartTime sets it to 0, which getStartTime then
     * returns.
     */
    private long startTime;
    private boolean isRegistration;
    private boolean isLogin;
    private boolean isUpdatedSettings;

    public static void setPresentationController(PresentationController controller) {
        presentationController = controller;
    }

    public static PresentationController getPresentationController() {
        return presentationController;
    }

    public static long getStartTime() {
        return mInstance.startTime;
    }

    public static void clearStartTime() {
        mInstance.startTime = 0;
    }

    /**
     * Clearing isLogin here and isRegistration in setLogin keeps at most one of the two flags
     * true; unlike setLogin, this leaves startTime unchanged.
     */
    public static void setRegistration() {
        mInstance.isLogin = false;
        mInstance.isRegistration = true;
    }

    public static boolean isRegistration() {
        return mInstance.isRegistration;
    }

    public static void setLogin() {
        // Restarting the timer means getStartTime measures from the latest login rather than from
        // app creation.
        mInstance.startTime = System.currentTimeMillis();
        mInstance.isRegistration = false;
        mInstance.isLogin = true;
    }

    public static boolean isLogin() {
        return mInstance.isLogin;
    }

    /**
     * Only ever set to true here; nothing in this class resets it.
     */
    public static void setUpdatedSettings() {
        mInstance.isUpdatedSettings = true;
    }

    public static boolean isUpdatedSettings() {
        return mInstance.isUpdatedSettings;
    }

    @Override
    public void onCreate() {
        Debug.info();
        // Taken before super.onCreate so the recorded start covers the whole initialisation.
        startTime = System.currentTimeMillis();
        long stopWatch = Debug.StopWatchStart();
        super.onCreate();

        // Runs before mInstance is assigned, so getContext still returns null while this
        // constructor executes.
        new ProcessingService(this);
        mBus.register(this);
        mInstance = this;

        CrashlyticsConfiguration crashlyticsConfiguration = new CrashlyticsConfiguration(this.getApplicationContext());

        // User details are attached only when the stored profile has a positive user id. The user
        // name is passed as the email.
        if (crashlyticsConfiguration.getIsEnabled()) {
            Fabric.with(this, new Answers(), new Crashlytics());
            Crashlytics.setString("AGENT_ID", BuildConfig.AGENT_ID);
            Crashlytics.setString("FLAVOR", BuildConfig.FLAVOR);

            UserProfile userProfile = UserProfile.getInstance();
            if (userProfile.getUserId() > 0) {
                Crashlytics.setUserIdentifier(String.valueOf(userProfile.getUserId()));
                Crashlytics.setUserEmail(userProfile.getUserName());
                Crashlytics.setUserName(userProfile.getFullName());
            }
            Debug.info("userId = " + UserProfile.getInstance().getUserName());
        }

        // Channels must exist before notifications on Android 8.0+ can be posted to the IDs
        // created there.
        createNotificationChannel();

        // Calling these getters here creates the singletons during startup, inside the timed
        // section.
        LocationClient.getInstance();
        Prefs.getInstance(this);
        Settings.getInstance();
        DownloadQueue.getInstance();
        ServiceAPI.sendApplicationStartup();

        Debug.StopWatchStop("application init took ", stopWatch);
    }

    /**
     * Creates the notification channels in devices running 8.0+.
     * This does nothing on pre-8.0 devices because pre-8.0 notifications have no concept of a channel.
     */
    private void createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = this.getSystemService(NotificationManager.class);

            if (manager != null) {
                String name = getString(R.string.event_channel_name);
                // Notifications must use these exact channel IDs. Creating a channel that already
                // exists does not change its importance, so repeated startups are harmless.
                NotificationChannel channel = new NotificationChannel("EVENT_SERVICE_CHANNEL_ID", name, NotificationManager.IMPORTANCE_HIGH);
                manager.createNotificationChannel(channel);

                name = getString(R.string.market_channel_name);
                channel = new NotificationChannel("MARKETING_SERVICE_CHANNEL_ID", name, NotificationManager.IMPORTANCE_DEFAULT);
                manager.createNotificationChannel(channel);
            }

        }
    }

    /**
     * Logs when called before onCreate but still returns the null instance.
     */
    public static Context getContext() {
        if (mInstance == null)
            Debug.info("bad context");
        return mInstance;
    }

    /**
     * Handle UI state response message from eventbus.
     * Initialises JudoPay once the UI state is no longer bootstrap.
     */
    @Subscribe
    public void handleUIStateResponse(EVENT_UI_STATE_RESPONSE event) {
        BusinessLogic.UI_STATE uiState = event.getUIState();

        if (uiState != BusinessLogic.UI_STATE.BOOTSTRAP)
        {
            Utility.judoPayInitialise();
        }
    }

}
