// Stand-in for foundation's fill modifiers (obfuscated name).
package unnamed;

public final class sh1 extends Modifier {
    public sh1() {
        super(null, null, null);
    }
}
