// Stand-in for Material's LocalTypography.
package unnamed;

public final class LocalTypography {
    public static final ProvidableCompositionLocal a = new ProvidableCompositionLocal() {
        @Override
        public Object current(Composer composer) {
            return Typography.DEFAULT;
        }
    };
}
