// Stand-in for Material's LocalShapes.
package unnamed;

public final class LocalShapes {
    public static final u81 a = new u81() {
        @Override
        public Object current(Composer composer) {
            return MaterialShapes.DEFAULT;
        }
    };
}
