/*
 * Pairs an Ad with a web traffic header, a footer and two flags, and answers every Ad getter by
 * calling the wrapped ad. The header, footer and flags are reachable only through the public final
 * fields, so code that needs them must hold an AdWithHeaders reference rather than a plain Ad.
 */
package offer;

import kotlin.jvm.internal.Intrinsics;

import header.WebTrafficHeader;
import footer.Footer;

public final class AdWithHeaders implements Ad {
    public final Ad ad;
    public final boolean rewardable;
    public final boolean autoClose;
    public final WebTrafficHeader webTrafficHeader;
    public final Footer footer;

    /**
     * The header and the footer must be non-null.
     */
    public AdWithHeaders(Ad ad, boolean rewardable, boolean autoClose, WebTrafficHeader webTrafficHeader, Footer footer) {
        // The null checks run before any field is assigned, so a null ad, header or footer throws
        // and no partly built instance escapes; the two booleans need no check.
        Intrinsics.checkParameterIsNotNull(ad, "ad");
        Intrinsics.checkParameterIsNotNull(webTrafficHeader, "webTrafficHeader");
        Intrinsics.checkParameterIsNotNull(footer, "footer");
        this.ad = ad;
        this.rewardable = rewardable;
        this.autoClose = autoClose;
        this.webTrafficHeader = webTrafficHeader;
        this.footer = footer;
    }

    /**
     * Each override from here down returns the inner ad's value as is, so wrapping an ad never
     * changes what the Ad interface reports for it.
     */
    @Override
    public String getBaseUrl() {
        return this.ad.getBaseUrl();
    }

    @Override
    public int getWidth() {
        return this.ad.getWidth();
    }

    @Override
    public String getCreativeId() {
        return this.ad.getCreativeId();
    }

    @Override
    public Orientation getOrientation() {
        return this.ad.getOrientation();
    }

    @Override
    public int getDuration() {
        return this.ad.getDuration();
    }

    @Override
    public String getSessionToken() {
        return this.ad.getSessionToken();
    }

    @Override
    public boolean isReady() {
        return this.ad.isReady();
    }

    @Override
    public String getId() {
        return this.ad.getId();
    }

    @Override
    public String getType() {
        return this.ad.getType();
    }

    @Override
    public AdSize getSize() {
        return this.ad.getSize();
    }

    @Override
    public String getRewardToken() {
        return this.ad.getRewardToken();
    }

    @Override
    public int getPageReadyTimeout() {
        return this.ad.getPageReadyTimeout();
    }
}
