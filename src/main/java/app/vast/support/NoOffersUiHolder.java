/*
 * Groups the activity result listener and the UI components used by the no offers screen into one
 * object whose two final fields are set once in the constructor.
 */
package app.vast.support;

import com.hyprmx.android.sdk.activity.HyprMXNoOffersActivity;

import app.presentation.ActivityResultListener;
import offer.UiComponents;

public final class NoOffersUiHolder {

    public final ActivityResultListener activityResultListener;
    public final UiComponents uiComponents;

    public NoOffersUiHolder(HyprMXNoOffersActivity activity, ActivityResultListener activityResultListener, UiComponents uiComponents) {
        this.activityResultListener = activityResultListener;
        this.uiComponents = uiComponents;
    }
}
