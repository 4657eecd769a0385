// Stand-in for the default path fill type (obfuscated name).
package unnamed;

public final class b45 {
    public static final int a = 0;
}
