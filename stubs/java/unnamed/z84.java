// Stand-in for Material's LocalShapes (obfuscated name).
package unnamed;

public final class z84 {
    public static final u81 a = new u81() {
        @Override
        public Object current(Composer composer) {
            return y84.DEFAULT;
        }
    };
}
