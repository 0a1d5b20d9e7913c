/*
 * Captures the inputs needed for a required-information screen and, on demand, builds a
 * RequiredInformationHolder around a given activity from those stored references.
 */
package app.vast.support;

import app.imagecache.ImageCache;
import app.presentation.ActivityResultListener;

import com.hyprmx.android.sdk.activity.HyprMXRequiredInformationActivity;

import parameters.PlatformData;
import parameters.PreloadedVastCache;

import offer.RequiredInfo;
import offer.UiComponents;

import java.util.List;

public final class RequiredInformationActivityFactory implements AdViewController {
    public final ActivityResultListener activityResultListener;
    public final ImageCache imageCacheManager;
    public final PlatformData platformData;
    public final PreloadedVastCache preloadedVastData;
    public final UiComponents uiComponents;
    public final List<RequiredInfo> requiredInformation;

    public RequiredInformationActivityFactory(ActivityResultListener activityResultListener, ImageCache imageCache, PlatformData platformData, PreloadedVastCache preloadedVastCache, UiComponents uiComponents, List<? extends RequiredInfo> list) {
        this.activityResultListener = activityResultListener;
        this.imageCacheManager = imageCache;
        this.platformData = platformData;
        this.preloadedVastData = preloadedVastCache;
        this.uiComponents = uiComponents;
        // Unchecked cast of the wildcard list to List<RequiredInfo>: the caller's list object
        // itself is kept, not copied, so later changes to it show through to every presenter built
        // afterwards.
        this.requiredInformation = (List<RequiredInfo>) list;
    }

    /**
     * Each call creates a new holder, but all holders from one factory share the same six stored
     * references.
     */
    public RequiredInformationHolder createRequiredInformationPresenter(HyprMXRequiredInformationActivity hyprMXRequiredInformationActivity) {
        return new RequiredInformationHolder(hyprMXRequiredInformationActivity, this.activityResultListener, this.imageCacheManager, this.platformData, this.preloadedVastData, this.uiComponents, this.requiredInformation);
    }
}
