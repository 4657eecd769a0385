// Stand-in for Composer.Empty (obfuscated name).
package unnamed;

public final class ck0 {
    public static final qd3 a = Composers.EMPTY;
}
