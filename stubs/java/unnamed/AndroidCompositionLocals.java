// Stand-in for Compose UI's LocalContext (b) and LocalResources (c).
package unnamed;

public final class AndroidCompositionLocals {
    public static final u81 b = new u81() {
        @Override
        public Object current(Composer composer) {
            return composer.context;
        }
    };

    public static final u81 c = new u81() {
        @Override
        public Object current(Composer composer) {
            return composer.resources;
        }
    };
}
