// Stand-in for Material's LocalColorScheme (obfuscated name).
package unnamed;

public final class bg0 {
    public static final u81 a = new u81() {
        @Override
        public Object current(Composer composer) {
            return zf0.DEFAULT;
        }
    };
}
