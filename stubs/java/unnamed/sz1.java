// Stand-in for Compose UI's RectangleShape type (obfuscated name).
package unnamed;

public final class sz1 implements u84 {
    @Override
    public xz1 a(long size, Object layoutDirection, CacheDrawScope density) {
        return new xz1();
    }
}
