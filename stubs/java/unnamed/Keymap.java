// Stand-in for Compose's KeyMapping.
package unnamed;

public final class Keymap {
}
