// Stand-in for the unidentified library state that ConnectionGuard's transitions go between.
package unnamed;

public final class Selection2 {
}
