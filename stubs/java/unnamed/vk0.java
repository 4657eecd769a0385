// Stand-in for Compose UI's LocalClipboard (obfuscated name).
package unnamed;

public final class vk0 {
    public static final u81 f = new u81() {
        @Override
        public Object current(Composer composer) {
            return new pe0(composer.context);
        }
    };
}
