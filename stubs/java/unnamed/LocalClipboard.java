// Stand-in for Compose UI's LocalClipboard.
package unnamed;

public final class LocalClipboard {
    public static final ProvidableCompositionLocal f = new ProvidableCompositionLocal() {
        @Override
        public Object current(Composer composer) {
            // Makes a new Clipboard on every read, where Compose provides one shared instance from
            // its owner.
            return new Clipboard(composer.context);
        }
    };
}
