// Stand-in for Material's LocalColorScheme.
package unnamed;

public final class LocalColorScheme {
    public static final ProvidableCompositionLocal a = new ProvidableCompositionLocal() {
        @Override
        public Object current(Composer composer) {
            return ColorScheme.DEFAULT;
        }
    };
}
