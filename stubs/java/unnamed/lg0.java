// Stand-in for foundation's ColumnScope (obfuscated name).
package unnamed;

public final class lg0 {
    public static final lg0 INSTANCE = new lg0();
}
