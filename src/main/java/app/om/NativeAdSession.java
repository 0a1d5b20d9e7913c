/*
 * Runs an Open Measurement session for a native VAST video ad. registerAdView builds a native
 * AdSessionContext from the ad's verification scripts and the OM javascript, then creates the
 * session with native ownership. It next attaches the ad view, creates ad and media events and
 * starts the session. Finally it signals the load with the ad's skip settings and calls the ad
 * events' b. Errors at each step are logged rather than thrown, so later steps run with whatever
 * earlier ones produced. createVideoEvents returns a VideoEventsTracker only after registerAdView
 * has produced media events.
 */
package app.om;

import android.view.View;

import app.vast.VastAd;
import app.vast.VastResource;
import app.vast.VastVerification;
import app.vast.support.PageWebViewClient.PageEventListener.WebViewHelper;
import app.video.VideoEvents;

import com.hyprmx.android.sdk.assert_.ThreadAssert;
import com.hyprmx.android.sdk.utility.HyprMXLog;

import e0.AdEvents;
import e0.AdSessionConfiguration;
import e0.AdSessionContext;
import e0.AdSessionContextType;
import e0.CreativeType;
import e0.FriendlyObstructionPurpose;
import e0.ImpressionType;
import e0.Owner;
import e0.Partner;
import e0.VerificationScriptResource;

import f0.MediaEvents;
import f0.Position;
import f0.VastProperties;

import kotlin.jvm.internal.Intrinsics;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public final class NativeAdSession implements AdSession {
    public final Partner omPartner;
    public final String omJsContent;
    public final VastAd vastAd;
    public final String customReferenceData;
    public final ThreadAssert threadAssert;
    /**
     * Null until registerAdView creates it; it stays null if building the context or the
     * configuration fails.
     */
    public e0.b_2 adSession;
    /**
     * Both event objects are set in registerAdView only when a session exists; if creating ad
     * events throws, media events are not created either.
     */
    public AdEvents adEvents;
    public MediaEvents videoEvents;

    @Override
    public void registerAdView(View adView) {
        Intrinsics.checkNotNullParameter(adView, "adView");

        // Native code owns both impressions and media events here, with a video creative and the
        // BEGIN_TO_RENDER impression type.
        Owner videoOwner = Owner.NATIVE;
        List<VastVerification> verifications = vastAd.getVerifications();
        try {
            AdSessionContext adSessionContext = createVerificationContext(verifications);

            // With a null context the session stays null, and every later step except
            // WebViewHelper.startSession is skipped.
            if (adSessionContext == null) {
                HyprMXLog.e("OM AdSessionContext is null.");

            } else {
                CreativeType creativeType = CreativeType.VIDEO;
                ImpressionType impressionType = ImpressionType.BEGIN_TO_RENDER;

                WebViewHelper.checkNotNull(creativeType, "CreativeType is null");
                WebViewHelper.checkNotNull(impressionType, "ImpressionType is null");
                WebViewHelper.checkNotNull(videoOwner, "Impression owner is null");
                WebViewHelper.validateOwnership(videoOwner, creativeType, impressionType);
                setAdSession(e0.b_2.createAdSession(new AdSessionConfiguration(creativeType, impressionType, videoOwner, videoOwner, false), adSessionContext));
                if (getAdSession() == null) {
                    HyprMXLog.e("OM AdSession is null.");
                }
            }
        } catch (IllegalArgumentException e) {
            HyprMXLog.e("Error creating or configuring open measurement ad session: " + e.getLocalizedMessage());
        }


        Intrinsics.checkNotNullParameter(adView, "adView");
        e0.b_2 adSessionLocal = getAdSession();
        if (adSessionLocal != null) {
            Intrinsics.checkNotNullParameter(adView, "adView");
            // The cast expects the created session to be an e0.l_2; the view is attached only
            // while its g field is false and adView differs from what its e() returns.
            e0.l_2 adSessionImpl = (e0.l_2) adSessionLocal;
            if (!adSessionImpl.g) {
                WebViewHelper.checkNotNull(adView, "AdView is null");
                if (adSessionImpl.e() != adView) {
                    adSessionImpl.d(adView);
                    adSessionImpl.e.m();
                    // the view now belongs to this session: release it from any other session
                    Collection collection = Collections.unmodifiableCollection(g0.a_2.c.a);
                    if (collection != null && collection.size() > 0) {
                        for (e0.l_2 otherSession : (Collection<e0.l_2>) collection) {
                            if (otherSession != adSessionImpl && otherSession.e() == adView) {
                                otherSession.d.clear();
                            }
                        }
                    }
                }
            }
        }

        // AdEvents is created first, so an exception there leaves videoEvents null too; both
        // exception types are only logged.
        e0.b_2 adSessionLocal1 = adSession;
        if (adSessionLocal1 != null) {
            try {
                adEvents = AdEvents.createAdEvents(adSessionLocal1);
                videoEvents = MediaEvents.createMediaEvents(adSession);
            } catch (IllegalArgumentException e) {
                HyprMXLog.e("Error creating ad or video events with error msg - " + e.getLocalizedMessage());
            } catch (IllegalStateException e) {
                HyprMXLog.e("Error creating ad or video events with error msg - " + e.getLocalizedMessage());
            }
        }

        // Runs whether or not a session or its events were created.
        WebViewHelper.startSession(this);

        try {
            MediaEvents videoEvents = this.videoEvents;
            if (videoEvents != null) {
                VastProperties vastProperties;
                // A skippable ad with offset 5 gives VastProperties(true, 5, true, STANDALONE); a
                // non-skippable ad passes false and a null offset.
                if (vastAd.isSkippable()) {
                    float skipOffset = vastAd.getSkipOffset();
                    Position standalone = Position.STANDALONE;
                    WebViewHelper.checkNotNull(standalone, "Position is null");
                    vastProperties = new VastProperties(true, skipOffset, true, standalone);
                } else {
                    Position standalone = Position.STANDALONE;
                    WebViewHelper.checkNotNull(standalone, "Position is null");
                    vastProperties = new VastProperties(false, null, true, standalone);
                }
                videoEvents.loaded(vastProperties);
            }
        } catch (Exception e) {
            HyprMXLog.e("Error signaling ad load event with error msg - " + e.getLocalizedMessage());
        }

        try {
            // Runs last, after startSession and the load signal; IllegalArgument and IllegalState
            // exceptions from b are logged.
            AdEvents omAdEvents = adEvents;
            if (omAdEvents != null) {
                omAdEvents.b();
            }
        } catch (IllegalArgumentException e) {
            HyprMXLog.e("Error signaling impression with error msg - " + e.getLocalizedMessage());
        } catch (IllegalStateException e) {
            HyprMXLog.e("Error signaling impression with error msg - " + e.getLocalizedMessage());
        }
    }

    @Override
    public void sendImpression() {
        WebViewHelper.removeAllFriendlyObstructions(this);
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

    @Override
    public VideoEvents createVideoEvents(float videoDuration, float initialVolume) {
        // Media events are also null when session or event creation failed inside registerAdView,
        // so those cases get the no-op tracker as well.
        MediaEvents omMediaEvents = videoEvents;
        if (omMediaEvents == null) {
            // no registered ad view yet, can't create video events
            return new NoOpVideoEvents();
        }

        return new VideoEventsTracker(omMediaEvents, videoDuration, initialVolume, threadAssert);
    }

    // creates the native AdSessionContext from the vast ad verifications; null without OM javascript
    public final AdSessionContext createVerificationContext(List<VastVerification> verifications) {
        // omJsContent is never null here because the constructor requires it.
        boolean isEmpty = omJsContent.length() == 0;
        if (isEmpty) {
            return null;
        }

        List<VerificationScriptResource> verificationScriptResources = new ArrayList<>();
        // create a VerificationScriptResource for each of the vast ad verifications
        for (VastVerification vastVerification : verifications) {
            for (VastResource vastResource : vastVerification.getResources()) {
                try {
                    VerificationScriptResource verificationScriptResource;
                    String verificationParameters = vastVerification.getVerificationParameters();
                    // Parameters are attached only when present; present parameters must pass the
                    // non-empty check, while null parameters produce a resource without them.
                    if (verificationParameters != null) {
                        String vendorKey = vastVerification.getVendorKey();
                        URL resourceUrl = new URL(vastResource.url);
                        WebViewHelper.checkNotEmpty(vendorKey, "VendorKey is null or empty");
                        WebViewHelper.checkNotNull(resourceUrl, "ResourceURL is null");
                        WebViewHelper.checkNotEmpty(verificationParameters, "VerificationParameters is null or empty");
                        verificationScriptResource = new VerificationScriptResource(vendorKey, resourceUrl, verificationParameters);
                    } else {
                        String vendorKey = vastVerification.getVendorKey();
                        URL resourceUrl = new URL(vastResource.url);
                        WebViewHelper.checkNotEmpty(vendorKey, "VendorKey is null or empty");
                        WebViewHelper.checkNotNull(resourceUrl, "ResourceURL is null");
                        verificationScriptResource = new VerificationScriptResource(vendorKey, resourceUrl, null);
                    }

                    Intrinsics.checkNotNullExpressionValue(verificationScriptResource, "verificationScriptResource");
                    verificationScriptResources.add(verificationScriptResource);

                } catch (Exception e) {
                    HyprMXLog.e("Error converting vast AdVerification to OM VerificationScriptResource - " + e.getLocalizedMessage());
                }
            }
        }

        // These checks sit outside the loop's try, so their exceptions reach registerAdView's
        // catch instead of skipping a single resource.
        WebViewHelper.checkNotNull(omPartner, "Partner is null");
        WebViewHelper.checkNotNull(omJsContent, "OM SDK JS script content is null");
        WebViewHelper.checkNotNull(verificationScriptResources, "VerificationScriptResources is null");
        if (customReferenceData != null) {
            WebViewHelper.checkMaxLength(customReferenceData, 256, "CustomReferenceData is greater than 256 characters");
        }
        // A VAST ad without verifications still yields a context, with an empty script resource
        // list.
        return new AdSessionContext(
                omPartner, null, omJsContent, verificationScriptResources, null, customReferenceData, AdSessionContextType.NATIVE
        );
    }

    /**
     *
     * @param omPartner the partner name and version
     * @param omJSContent the OM SDK javascript
     * @param vastAd the vast ad whose verifications are tracked
     * @param customReferenceData the custom reference data of the session context
     */
    public NativeAdSession(Partner omPartner, String omJSContent, VastAd vastAd, String customReferenceData, ThreadAssert threadAssert) {
        // customReferenceData is required non-null here, so createVerificationContext always
        // checks it against 256 characters.
        Intrinsics.checkNotNullParameter(omPartner, "omPartner");
        Intrinsics.checkNotNullParameter(omJSContent, "omJSContent");
        Intrinsics.checkNotNullParameter(vastAd, "vastAd");
        Intrinsics.checkNotNullParameter(customReferenceData, "customReferenceData");
        Intrinsics.checkNotNullParameter(threadAssert, "assert");

        this.omPartner = omPartner;
        this.omJsContent = omJSContent;
        this.vastAd = vastAd;
        this.customReferenceData = customReferenceData;
        this.threadAssert = threadAssert;
    }

    @Override
    public void setAdSession(e0.b_2 omAdSession) {
        this.adSession = omAdSession;
    }

    @Override
    public e0.b_2 getAdSession() {
        return this.adSession;
    }
}
