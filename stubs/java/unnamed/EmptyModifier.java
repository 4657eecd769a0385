// Stand-in for Compose UI's empty Modifier.
package unnamed;

public final class EmptyModifier extends Modifier {
    public static final EmptyModifier a = new EmptyModifier();

    private EmptyModifier() {
        super(null, null, null);
    }
}
