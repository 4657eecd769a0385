// Stand-in for the runtime's CompositionLocalMap (obfuscated name).
package unnamed;

public final class bf3 {
    public static final bf3 EMPTY = new bf3();
}
