// Stand-in for foundation's layout weight modifier (obfuscated name).
package unnamed;

public final class oi2 extends Modifier {
    public oi2(float weight, boolean fill) {
        super(null, null, null);
    }
}
