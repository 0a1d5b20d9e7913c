// Stand-in for the Open Measurement SDK (obfuscated package e0), which no registry serves under
// these names: it keeps the session state the project code reads and measures nothing.
package e0;

public enum ImpressionType {
    BEGIN_TO_RENDER,
    DEFINED_BY_JAVASCRIPT
}
