// Stand-in for a Compose effect target.
package unnamed;

public interface uj0 {
}
