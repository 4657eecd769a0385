// Stand-in for Compose UI's Painter: something drawn at an intrinsic size.
package unnamed;

public abstract class LazyItem {
}
