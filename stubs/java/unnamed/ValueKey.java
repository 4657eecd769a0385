// Stand-in for the key a Compose value node carries.
package unnamed;

public interface ValueKey {
}
