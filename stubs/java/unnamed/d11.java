// Stand-in for a when-mapping table R8 left unused (obfuscated name).
package unnamed;

public final class d11 {
    public static final ir3 a = null;
}
