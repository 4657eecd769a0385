// Stand-in for the runtime's State (obfuscated name).
package unnamed;

public final class kf4 extends MutableState {
    public kf4(Object value) {
        super(value);
    }
}
