// Stand-in for foundation's LazyItemScope (obfuscated name).
package unnamed;

public final class ui2 {
    public static final ui2 INSTANCE = new ui2();
}
