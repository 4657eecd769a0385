// Stand-in for the value a Compose node hands on.
package unnamed;

public final class xw3 {
}
