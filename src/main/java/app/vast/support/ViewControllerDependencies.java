/*
 * Holds an ActivityResultListener and UiComponents pair as an AdLoader, with both fields final,
 * set once in the constructor and not validated.
 */
package app.vast.support;

import app.presentation.ActivityResultListener;

import offer.UiComponents;

public final class ViewControllerDependencies implements AdLoader {
    public final UiComponents uiComponents;
    public final ActivityResultListener activityResultListener;

    public ViewControllerDependencies(ActivityResultListener activityResultListener, UiComponents uiComponents) {
        this.activityResultListener = activityResultListener;
        this.uiComponents = uiComponents;
    }
}
