// Stand-in for a camera-pipe request-list separator.
package unnamed;

public final class Separator {
}
