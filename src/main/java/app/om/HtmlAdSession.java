/*
 * Opens an Open Measurement session for an HTML ad shown in a WebView, with its settings read from
 * JSON session data. registerAdView parses that data, builds an HTML AdSessionContext and
 * configuration, stores the created session and then calls WebViewHelper.startSession.
 * Obstructions, impressions and finishing are handed to WebViewHelper together with this session.
 */
package app.om;

import android.view.View;
import android.webkit.WebView;

import app.vast.support.PageWebViewClient.PageEventListener.WebViewHelper;
import app.video.VideoEvents;

import com.hyprmx.android.sdk.utility.HyprMXLog;

import e0.AdSessionConfiguration;
import e0.AdSessionContext;
import e0.AdSessionContextType;
import e0.FriendlyObstructionPurpose;
import e0.Owner;
import e0.Partner;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;

public final class HtmlAdSession implements AdSession {
    public final Partner omPartner;
    public final String sessionData;
    public e0.b_2 adSession;

    @Override
    public void registerAdView(View adView) throws JSONException {
        Intrinsics.checkNotNullParameter(adView, "adView");

        // A JSONException from parsing is thrown to the caller before any session is created or
        // started.
        AdSessionConfig adSessionConfig = AdSessionConfig.factory.parse(sessionData);

        // Impressions always belong to javascript; video events get the same owner only when
        // forVideo is true, so forVideo false gives video owner NONE.
        Owner videoOwner = Owner.NONE, impressionOwner = Owner.JAVASCRIPT;
        if (adSessionConfig.forVideo) {
            videoOwner = impressionOwner;
        }

        try {
            WebViewHelper.checkNotNull(omPartner, "Partner is null");
            WebViewHelper.checkNotNull(adView, "WebView is null");
            // customData may be absent; only present data is checked against the 256 character
            // limit.
            if (adSessionConfig.customData != null) {
                WebViewHelper.checkMaxLength(adSessionConfig.customData, 256, "CustomReferenceData is greater than 256 characters");
            }
            // The cast needs adView to be a WebView; any other view throws ClassCastException,
            // which the catch below does not handle.
            AdSessionContext adSessionContext = new AdSessionContext(
                    omPartner, (WebView) adView, null, null, null, adSessionConfig.customData, AdSessionContextType.HTML
            );

            WebViewHelper.checkNotNull(impressionOwner, "Impression owner is null");
            WebViewHelper.validateOwnership(impressionOwner, null, null);
            setAdSession(e0.b_2.createAdSession(new AdSessionConfiguration(null, null, impressionOwner, videoOwner, false), adSessionContext));
            if (getAdSession() == null) {
                HyprMXLog.e("OM AdSession is null.");
            }
        } catch (IllegalArgumentException e) {
            HyprMXLog.e("Error creating or configuring open measurement ad session: " + e.getLocalizedMessage());
        }
        // An IllegalArgumentException from the checks or creation above is only logged, and this
        // call still runs even when no session was stored.
        WebViewHelper.startSession(this);
    }

    @Override
    public VideoEvents createVideoEvents(float videoDuration, float initialVolume) {
        // html sessions report no native video events
        return new NoOpVideoEvents();
    }

    /**
     * Both arguments are required; sessionData is parsed only later, when registerAdView runs.
     */
    public HtmlAdSession(Partner omPartner, String sessionData) {
        Intrinsics.checkNotNullParameter(omPartner, "omPartner");
        Intrinsics.checkNotNullParameter(sessionData, "sessionData");
        this.omPartner = omPartner;
        this.sessionData = sessionData;
    }

    @Override
    public void sendImpression() {
        WebViewHelper.removeAllFriendlyObstructions(this);
    }

    @Override
    public void setAdSession(e0.b_2 omAdSession) {
        this.adSession = omAdSession;
    }

    @Override
    public e0.b_2 getAdSession() {
        return this.adSession;
    }

    @Override
    public void addFriendlyObstruction(View friendlyObstruction, FriendlyObstructionPurpose purpose, String detailedReason) {
        Intrinsics.checkNotNullParameter(friendlyObstruction, "friendlyObstruction");
        Intrinsics.checkNotNullParameter(purpose, "purpose");

        WebViewHelper.registerFriendlyObstruction(this, friendlyObstruction, purpose);
    }

    @Override
    public void finish() {
        WebViewHelper.endSession(this);
    }
}
