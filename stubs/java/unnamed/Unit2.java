// Stand-in for Compose UI's ContentScale constants.
package unnamed;

public final class Unit2 {
    public static final DefaultModifier DEFAULT = new DefaultModifier();

    private Unit2() {
    }
}
