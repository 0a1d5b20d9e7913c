/*
 * Attaches a priority and a label to an Ad, and answers every Ad getter by calling the wrapped ad
 * unchanged.
 */
package offer;

import kotlin.jvm.internal.Intrinsics;

public final class WrappedAd implements Ad {

    public final Ad ad;
    public final int priority;
    /**
     * Not final and not null-checked, so the label may be null and can be replaced after
     * construction, while ad and priority stay fixed.
     */
    public String label;

    /**
     * Only ad is checked for null; priority is stored as given, and no range is enforced on it
     * here.
     */
    public WrappedAd(Ad ad, int priority, String label) {
        Intrinsics.checkParameterIsNotNull(ad, "ad");
        this.ad = ad;
        this.priority = priority;
        this.label = label;
    }

    @Override
    public String getBaseUrl() {
        return ad.getBaseUrl();
    }

    @Override
    public int getWidth() {
        return ad.getWidth();
    }

    @Override
    public String getCreativeId() {
        return ad.getCreativeId();
    }

    @Override
    public Orientation getOrientation() {
        return ad.getOrientation();
    }

    @Override
    public int getDuration() {
        return ad.getDuration();
    }

    @Override
    public String getSessionToken() {
        return ad.getSessionToken();
    }

    @Override
    public boolean isReady() {
        return ad.isReady();
    }

    @Override
    public String getId() {
        return ad.getId();
    }

    @Override
    public String getType() {
        return ad.getType();
    }

    @Override
    public AdSize getSize() {
        return ad.getSize();
    }

    @Override
    public String getRewardToken() {
        return ad.getRewardToken();
    }

    @Override
    public int getPageReadyTimeout() {
        return ad.getPageReadyTimeout();
    }
}
