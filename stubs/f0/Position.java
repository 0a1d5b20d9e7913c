// Stand-in for the Open Measurement SDK (obfuscated package f0), which no registry serves under
// these names: it keeps the session state the project code reads and measures nothing.
package f0;

public enum Position {
    STANDALONE
}
