// Stand-in for Material's LocalTypography (obfuscated name).
package unnamed;

public final class vy4 {
    public static final u81 a = new u81() {
        @Override
        public Object current(Composer composer) {
            return ty4.DEFAULT;
        }
    };
}
