// Stand-in for the library host a modifier holder is made for.
package unnamed;

public final class Host {
}
