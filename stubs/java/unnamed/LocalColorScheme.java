// Stand-in for Material's LocalColorScheme.
package unnamed;

public final class LocalColorScheme {
    public static final u81 a = new u81() {
        @Override
        public Object current(Composer composer) {
            return ColorScheme.DEFAULT;
        }
    };
}
