package app.vast;

/**
 * A verification script's address.
 */
public final class VastResource {
    public final String url;

    public VastResource(String url) {
        this.url = url;
    }
}
