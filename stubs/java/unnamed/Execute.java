// Stand-in for the Compose class that owns the localToScreen function reference.
package unnamed;

public final class Execute {
}
