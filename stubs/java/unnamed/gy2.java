// Stand-in for a Compose value an effect is paired with.
package unnamed;

public final class gy2 {
}
