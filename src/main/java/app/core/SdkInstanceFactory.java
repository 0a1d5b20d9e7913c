/*
 * Creates a HyprMXController from a context, distributor id, user id and consent status.
 */
package app.core;

import android.content.Context;

import com.hyprmx.android.sdk.consent.ConsentStatus;

/**
 * Default class for creating an instance of the SDK
 */
public final class SdkInstanceFactory implements SdkFactory {
    @Override
    public HyprMXController create(
        Context context,
        String distributorId,
        String userId,
        ConsentStatus consentStatus
    ) {
        // The controller gets the application context instead of the passed context, so it holds
        // no reference to a short-lived Activity.
        Context applicationContext = context.getApplicationContext();
        return new HyprMXController(
            applicationContext,
            distributorId,
            userId,
            consentStatus
        );
    }
}
