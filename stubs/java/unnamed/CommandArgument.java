// Stand-in for Play services' Feature, one entry of a task call's feature list.
package unnamed;

public final class CommandArgument {
}
