// Stand-in for Compose UI's LocalContext (b) and LocalResources (c).
package unnamed;

public final class AndroidCompositionLocals {
    public static final ProvidableCompositionLocal b = new ProvidableCompositionLocal() {
        @Override
        public Object current(Composer composer) {
            return composer.context;
        }
    };

    public static final ProvidableCompositionLocal c = new ProvidableCompositionLocal() {
        @Override
        public Object current(Composer composer) {
            return composer.resources;
        }
    };
}
