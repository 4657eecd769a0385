// Stand-in for Compose graphics' Paint.
package unnamed;

public interface CanvasPaint {
}
