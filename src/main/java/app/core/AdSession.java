/*
 * Describes what one ad session exposes on top of the app-wide ApplicationModule services: the ad,
 * its placement and start time, a channel of ad content, and per-ad page, web view, network and
 * tracking helpers.
 */
package app.core;

import app.imagecache.InternetConnectionDialog;
import app.imagecache.MraidJSInterface;
import app.presentation.ActivityResultListener;
import app.vast.AdContent;
import app.vast.support.PageReadyTimer;
import app.vast.support.PageWebViewClient;
import app.vast.support.RequiredInformationActivityResultHandler;

import analytics.AdProgressTracking;

import kotlinx.coroutines.channels.ReceiveChannel;

import net.NetworkConnectionMonitor;

import offer.Ad2;

import tracking.PageTimeRecorder;
import tracking.VideoTrackingDelegate;

public interface AdSession extends ApplicationModule {
    Ad2 getAd();

    String getCatalogFrameParamsText();

    PageWebViewClient getWebViewClient();

    PageReadyTimer getPageReadyTimer();

    AdProgressTracking getAdProgressTracking();

    NetworkConnectionMonitor getNetworkConnectionMonitor();

    VideoTrackingDelegate getVideoTrackingDelegate();

    ActivityResultListener getActivityResultListener();

    MraidJSInterface getMraidJSInterface();

    long getStartTime();

    /**
     * Consumers take AdContent items from this channel; the interface only hands out the receiving
     * end.
     */
    ReceiveChannel<AdContent> getTrampolineChannel();

    InternetConnectionDialog getInternetConnectionDialog();

    PageTimeRecorder getPageTimeRecorder();

    String getPlacementName();

    /** No screen asks for required information here, so there is no handler. */
    default RequiredInformationActivityResultHandler getRequiredInfoActivityResultHandler() {
        return null;
    }
}
