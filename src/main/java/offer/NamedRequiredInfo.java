package offer;

/**
 * A required-information entry's title (shown as its hint) and name.
 */
public final class NamedRequiredInfo implements RequiredInfo {
    public final String title;
    public final String name;

    public NamedRequiredInfo(String title, String name) {
        this.title = title;
        this.name = name;
    }

    @Override
    public String getHint() {
        return title;
    }

    @Override
    public String getName() {
        return name;
    }
}
