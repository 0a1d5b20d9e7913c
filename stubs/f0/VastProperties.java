// Stand-in for the Open Measurement SDK (obfuscated package f0), which no registry serves under
// these names: it keeps the session state the project code reads and measures nothing.
package f0;

public final class VastProperties {
    public final boolean skippable;
    public final Float skipOffset;
    public final boolean autoPlay;
    public final Position position;

    public VastProperties(boolean skippable, Float skipOffset, boolean autoPlay, Position position) {
        this.skippable = skippable;
        this.skipOffset = skipOffset;
        this.autoPlay = autoPlay;
        this.position = position;
    }
}
