// Stand-in for a Compose transform scope handed to a lambda group.
package unnamed;

public final class tq4 {
}
