// Stand-in for the Compose base class PlaceholderState extends.
package unnamed;

public abstract class PlaceholderBase {
}
