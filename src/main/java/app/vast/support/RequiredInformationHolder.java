/*
 * Bundles what the required information screen needs: a result listener, an image cache, platform
 * data, a preloaded VAST cache, UI components and the list of required items, all kept as final
 * fields set once in the constructor.
 */
package app.vast.support;

import com.hyprmx.android.sdk.activity.HyprMXRequiredInformationActivity;

import app.imagecache.ImageCache;
import app.presentation.ActivityResultListener;
import parameters.PlatformData;
import parameters.PreloadedVastCache;
import offer.RequiredInfo;
import offer.UiComponents;

import java.util.List;

public final class RequiredInformationHolder {

    public final ActivityResultListener activityResultListener;
    public final ImageCache imageCacheManager;
    public final PlatformData platformData;
    public final PreloadedVastCache preloadedVastData;
    public final UiComponents uiComponents;
    public final List<RequiredInfo> requiredInformation;

    @SuppressWarnings("unchecked")
    public RequiredInformationHolder(HyprMXRequiredInformationActivity activity, ActivityResultListener activityResultListener, ImageCache imageCacheManager, PlatformData platformData, PreloadedVastCache preloadedVastData, UiComponents uiComponents, List<? extends RequiredInfo> requiredInformation) {
        this.activityResultListener = activityResultListener;
        this.imageCacheManager = imageCacheManager;
        this.platformData = platformData;
        this.preloadedVastData = preloadedVastData;
        this.uiComponents = uiComponents;
        // The unchecked cast only widens the element type so that a list of any RequiredInfo
        // subtype fits the field; the caller's list itself is stored, not a copy.
        this.requiredInformation = (List<RequiredInfo>) requiredInformation;
    }
}
