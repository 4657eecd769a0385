// Stand-in for Compose UI's LocalClipboard.
package unnamed;

public final class LocalClipboard {
    public static final u81 f = new u81() {
        @Override
        public Object current(Composer composer) {
            return new Clipboard(composer.context);
        }
    };
}
