// Stand-in for a camera surface.
package unnamed;

public final class Surface2 {
}
