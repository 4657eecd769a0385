// Stand-in for Compose UI's empty Modifier (obfuscated name).
package unnamed;

public final class bw2 extends Modifier {
    public static final bw2 a = new bw2();

    private bw2() {
        super(null, null, null);
    }
}
