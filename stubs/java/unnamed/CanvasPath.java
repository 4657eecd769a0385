// Stand-in for Compose graphics' Path.
package unnamed;

public interface CanvasPath {
}
