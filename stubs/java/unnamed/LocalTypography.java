// Stand-in for Material's LocalTypography.
package unnamed;

public final class LocalTypography {
    public static final u81 a = new u81() {
        @Override
        public Object current(Composer composer) {
            return Typography.DEFAULT;
        }
    };
}
