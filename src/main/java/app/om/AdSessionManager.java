/*
 * Builds and keeps a single current Open Measurement session. Factory.create calls c0.a_2.a.a with
 * the application context, validates the partner name and version, builds the manager and launches
 * a DefaultEventController coroutine on it with the SDK URL. startSession creates a
 * NativeAdSession only when no session is current, a partner exists and the javascript content is
 * non-empty. registerObstruction forwards to that session, and endSession finishes it and clears
 * it. Each of these entry points asserts the main thread.
 */
package app.om;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;

import android.content.Context;
import android.view.View;

import app.vast.VastAd;
import app.vast.support.PageWebViewClient.PageEventListener.WebViewHelper;

import com.hyprmx.android.sdk.assert_.ThreadAssert;
import com.hyprmx.android.sdk.network.NetworkController;
import com.hyprmx.android.sdk.utility.HyprMXLog;

import e0.FriendlyObstructionPurpose;
import e0.Partner;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;

import org.json.JSONException;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

/**
 * Holds the Open Measurement partner and javascript and runs one native ad session at a time.
 */
public final class AdSessionManager implements CoroutineScope, AdSessionHost {

    public static final Factory factory = new Factory(null);
    public final CompletableJob job;
    /**
     * Null when Factory.create fails the c0.a_2.a.a call or the partner checks, which makes every
     * startSession return false.
     */
    public final Partner omPartner;
    public final NetworkController networkController;
    public final ThreadAssert threadAssert;
    /**
     * Null until startSession stores a session and again after endSession; any non-null value
     * makes startSession refuse a new one.
     */
    public AdSession currentSession;
    /**
     * Javascript passed to each NativeAdSession; startSession refuses while it is null or empty.
     */
    public String omJsContent;

    @Override
    public void endSession() {
        // Finishes the current session if there is one and always clears the field, so a later
        // startSession can create a new session.
        threadAssert.runningOnMainThread();
        AdSession adSession = currentSession;
        if (adSession != null) {
            adSession.finish();
        }
        currentSession = null;
    }

    @Override
    public void registerObstruction(View friendlyObstruction, FriendlyObstructionPurpose purpose, String detailedReason) {
        Intrinsics.checkNotNullParameter(friendlyObstruction, "friendlyObstruction");
        Intrinsics.checkNotNullParameter(purpose, "purpose");
        threadAssert.runningOnMainThread();

        // Obstructions are dropped when no session is current; an IllegalArgumentException from
        // the session is logged rather than thrown.
        try {
            AdSession adSession = currentSession;
            if (adSession != null) {
                adSession.addFriendlyObstruction(friendlyObstruction, purpose, detailedReason);
            }
        } catch (IllegalArgumentException e) {
            HyprMXLog.e("Error registering obstruction with error msg - " + e.getLocalizedMessage());
        }
    }

    @Override
    public boolean startSession(View adView, VastAd vastAd, String customData) {
        Intrinsics.checkNotNullParameter(adView, "adView");
        Intrinsics.checkNotNullParameter(vastAd, "vastAd");
        Intrinsics.checkNotNullParameter(customData, "customData");
        threadAssert.runningOnMainThread();

        // Checks run in this order, so an existing session is reported before a missing partner or
        // script; each failure only logs and returns false.
        if (currentSession != null) {
            HyprMXLog.d("Existing Ad Session already exists.");
            return false;

        } else if (omPartner == null) {
            HyprMXLog.d("OM Partner does not exist");
            return false;

        } else if (omJsContent == null || omJsContent.length() == 0) {
            HyprMXLog.d("OM JS does not exist or is empty");
            return false;

        } else {
            try {
                NativeAdSession adSession = new NativeAdSession(omPartner, omJsContent, vastAd, customData, threadAssert);
                // The session is stored before registerAdView runs, so if that call throws
                // JSONException the session stays current and the method returns false.
                currentSession = adSession;
                currentSession.registerAdView(adView);
                return true;
            } catch (JSONException e) {
                HyprMXLog.d("Error starting native om ad session - " + e.getLocalizedMessage());
                return false;
            }
        }
    }

    public AdSessionManager(Partner omPartner, NetworkController networkController, ThreadAssert threadAssert) {
        this.omPartner = omPartner;
        this.networkController = networkController;
        this.threadAssert = threadAssert;
        this.job = JobKt.Job(null);
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        // Coroutines on this scope run on the main dispatcher under this manager's own job.
        return this.job.plus(Dispatchers.getMain());
    }

    public static final class Factory {
        public Factory(DefaultConstructorMarker defaultConstructorMarker) {}

        /**
         * Activates the Open Measurement SDK and creates an AdSessionHost for the given partner.
         * When the SDK fails to activate, the host has no partner and starts no sessions.
         *
         * @param appContext The application context
         */
        public AdSessionHost create(Context appContext, String omPartnerName, String omApiVersion, String omSdkUrl, NetworkController networkController, ThreadAssert threadAssert) {
            Intrinsics.checkNotNullParameter(appContext, "appContext");
            Intrinsics.checkNotNullParameter(omPartnerName, "omPartnerName");
            Intrinsics.checkNotNullParameter(omApiVersion, "omApiVersion");
            Intrinsics.checkNotNullParameter(omSdkUrl, "omSdkUrl");
            Intrinsics.checkNotNullParameter(networkController, "networkController");
            Intrinsics.checkNotNullParameter(threadAssert, "assert");
            threadAssert.runningOnMainThread();

            // Only an IllegalArgumentException from the c0.a_2.a.a call takes this branch; the
            // manager is then built without a partner and no coroutine is launched.
            boolean omSdkActivated = true;
            try {
                c0.a_2.a.a(appContext.getApplicationContext());
            } catch (IllegalArgumentException e) {
                HyprMXLog.e("Open Measurement SDK failed to activate with exception: " + e.getLocalizedMessage());
                omSdkActivated = false;
            }

            if (!omSdkActivated) {
                HyprMXLog.e("Open Measurement SDK failed to activate");
                return new AdSessionManager(null, networkController, threadAssert);

            } else {
                Partner omPartner;
                try {
                    // If either check throws IllegalArgumentException, the partner stays null, yet
                    // the manager is still built and its coroutine launched, so startSession then
                    // always returns false.
                    WebViewHelper.checkNotEmpty(omPartnerName, "Name is null or empty");
                    WebViewHelper.checkNotEmpty(omApiVersion, "Version is null or empty");
                    omPartner = new Partner(omPartnerName, omApiVersion);

                } catch (IllegalArgumentException e) {
                    HyprMXLog.e("Error creating Open Measurement Partner with error: " + e.getLocalizedMessage());
                    omPartner = null;
                }

                AdSessionManager adSessionManager = new AdSessionManager(omPartner, networkController, threadAssert);
                // The manager is itself the scope, so DefaultEventController receives the manager
                // and omSdkUrl and runs on the main dispatcher.
                BuildersKt.launch(
                        adSessionManager, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DefaultEventController(adSessionManager, omSdkUrl)
                );
                return adSessionManager;
            }
        }
    }
}
