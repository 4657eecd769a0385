/*
 * Both overloads return the modifier unchanged, unlike Compose, whose padding adds space around
 * the content.
 */
package unnamed;

/** Stand-in for Compose foundation's padding modifier. */
public final class Paddings {
    public static Modifier padding(Modifier modifier, float horizontal, float vertical) {
        return modifier;
    }

    public static Modifier padding(Modifier modifier, float horizontal, float vertical, int mask) {
        return modifier;
    }
}
