/*
 * Holds one shared SharedValue, created once at class load by ParseVersion.create(0).
 */
package unnamed;

public class SharedDefaults {
    public static final SharedValue DEFAULT = ParseVersion.create(0);
}
