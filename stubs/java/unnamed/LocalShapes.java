// Stand-in for Material's LocalShapes.
package unnamed;

public final class LocalShapes {
    public static final ProvidableCompositionLocal a = new ProvidableCompositionLocal() {
        @Override
        public Object current(Composer composer) {
            return MaterialShapes.DEFAULT;
        }
    };
}
