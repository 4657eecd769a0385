// Stand-in for Tink's FIPS flag holder.
package unnamed;

public final class SecurityFlags {
    public static int flags;

    private SecurityFlags() {
    }
}
