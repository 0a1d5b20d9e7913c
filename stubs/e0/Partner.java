// Stand-in for the Open Measurement SDK (obfuscated package e0), which no registry serves under
// these names: it keeps the session state the project code reads and measures nothing.
package e0;

public final class Partner {
    public final String name;
    public final String version;

    public Partner(String name, String version) {
        this.name = name;
        this.version = version;
    }
}
